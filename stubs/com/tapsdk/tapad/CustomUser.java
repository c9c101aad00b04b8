// Stand-in for the ad SDK's description of the player, as the media supplies it.
package com.tapsdk.tapad;

public class CustomUser {
    public int realAge;
    public int realSex;
    public int avatarSex;
    public int avatarLevel;
    public int newUserStatus;
    public int payedUserStatus;
    public int beginMissionFinished;
    public int avatarPayedToolCnt;

    public static class Builder {
        private final CustomUser built = new CustomUser();

        public Builder withRealAge(int realAge) {
            built.realAge = realAge;
            return this;
        }

        public Builder withRealSex(int realSex) {
            built.realSex = realSex;
            return this;
        }

        public Builder withAvatarSex(int avatarSex) {
            built.avatarSex = avatarSex;
            return this;
        }

        public Builder withAvatarLevel(int avatarLevel) {
            built.avatarLevel = avatarLevel;
            return this;
        }

        public Builder withNewUserStatus(int newUserStatus) {
            built.newUserStatus = newUserStatus;
            return this;
        }

        public Builder withPayedUserStatus(int payedUserStatus) {
            built.payedUserStatus = payedUserStatus;
            return this;
        }

        public Builder withBeginMissionFinished(int beginMissionFinished) {
            built.beginMissionFinished = beginMissionFinished;
            return this;
        }

        public Builder withAvatarPayedToolCnt(int avatarPayedToolCnt) {
            built.avatarPayedToolCnt = avatarPayedToolCnt;
            return this;
        }

        public CustomUser build() {
            return built;
        }
    }
}
