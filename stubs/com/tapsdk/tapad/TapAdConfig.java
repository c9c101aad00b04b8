// Stand-in for the ad SDK's configuration (no SDK is served): the media's identity and the
// controller that says what the SDK may use.
package com.tapsdk.tapad;

public class TapAdConfig {
    public long mediaId;
    public String mediaName;
    public String mediaKey;
    public String mediaVersion;
    public String tapClientId;
    public boolean debug;
    public String gameChannel;
    public TapAdCustomController customController;

    public static class Builder {
        private final TapAdConfig built = new TapAdConfig();

        public Builder withMediaId(long mediaId) {
            built.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            built.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            built.mediaKey = mediaKey;
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            built.mediaVersion = mediaVersion;
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            built.tapClientId = tapClientId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            built.debug = debug;
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            built.gameChannel = gameChannel;
            return this;
        }

        public Builder withCustomController(TapAdCustomController customController) {
            built.customController = customController;
            return this;
        }

        public TapAdConfig build() {
            return built;
        }
    }
}
