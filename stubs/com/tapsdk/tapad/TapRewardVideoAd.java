// Stand-in for the ad SDK's reward video (no video is played): showing it runs the whole play at
// once and verifies the request's reward.
package com.tapsdk.tapad;

import android.app.Activity;

public class TapRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    public final AdRequest request;
    public final TapAdLocation location;
    public final CustomUser user;
    private RewardAdInteractionListener listener;

    TapRewardVideoAd(AdRequest request, TapAdLocation location, CustomUser user) {
        this.request = request;
        this.location = location;
        this.user = user;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks all come inside this call, in the order show, complete, reward, close;
     * onVideoError and onSkippedVideo are never called here, unlike the SDK, whose ad plays and
     * reports these as the video runs.
     */
    public void showRewardVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, request.rewardAmount, request.rewardName, 0, "reward verified");
        listener.onAdClose();
    }
}
