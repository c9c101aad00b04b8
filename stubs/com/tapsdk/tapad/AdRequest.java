// Stand-in for the ad SDK's request for an ad: the ad space and the reward it gives.
package com.tapsdk.tapad;

public class AdRequest {
    public int spaceId;
    public String rewardName;
    public int rewardAmount;
    public String extra1;
    public String userId;

    public static class Builder {
        private final AdRequest built = new AdRequest();

        public Builder withSpaceId(int spaceId) {
            built.spaceId = spaceId;
            return this;
        }

        public Builder withRewordName(String rewardName) {
            built.rewardName = rewardName;
            return this;
        }

        public Builder withRewordAmount(int rewardAmount) {
            built.rewardAmount = rewardAmount;
            return this;
        }

        public Builder withExtra1(String extra1) {
            built.extra1 = extra1;
            return this;
        }

        public Builder withUserId(String userId) {
            built.userId = userId;
            return this;
        }

        public AdRequest build() {
            return built;
        }
    }
}
