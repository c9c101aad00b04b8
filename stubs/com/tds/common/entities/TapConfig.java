// Stand-in for the sign-in SDK's configuration (no SDK is served): what the game passes to
// TapBootstrap.init.
package com.tds.common.entities;

import android.content.Context;

public class TapConfig {
    public Context context;
    public String clientId;
    public String clientToken;
    public String serverUrl;
    public int regionType;

    public static class Builder {
        private final TapConfig built = new TapConfig();

        public Builder withAppContext(Context context) {
            built.context = context;
            return this;
        }

        public Builder withClientId(String clientId) {
            built.clientId = clientId;
            return this;
        }

        public Builder withClientToken(String clientToken) {
            built.clientToken = clientToken;
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            built.serverUrl = serverUrl;
            return this;
        }

        public Builder withRegionType(int regionType) {
            built.regionType = regionType;
            return this;
        }

        public TapConfig build() {
            return built;
        }
    }
}
