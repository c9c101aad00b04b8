// Stand-in for the anti-addiction SDK's switches.
package com.tapsdk.antiaddiction.config;

public class AntiAddictionFunctionConfig {
    public boolean enablePaymentLimit;
    public boolean enableOnLineTimeLimit;
    public boolean showSwitchAccount;

    public static class Builder {
        private final AntiAddictionFunctionConfig built = new AntiAddictionFunctionConfig();

        public Builder enablePaymentLimit(boolean enablePaymentLimit) {
            built.enablePaymentLimit = enablePaymentLimit;
            return this;
        }

        public Builder enableOnLineTimeLimit(boolean enableOnLineTimeLimit) {
            built.enableOnLineTimeLimit = enableOnLineTimeLimit;
            return this;
        }

        public Builder showSwitchAccount(boolean showSwitchAccount) {
            built.showSwitchAccount = showSwitchAccount;
            return this;
        }

        public AntiAddictionFunctionConfig build() {
            return built;
        }
    }
}
