// Stand-in for the ad SDK's loader (no SDK is served, and no ad service is reached): after
// TapAdSdk.init it builds the ad from the request at once, with what the controller allows.
package com.tapsdk.tapad;

public class TapAdNative {
    public static final int ERROR_NOT_INITIALIZED = -1;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        TapAdConfig config = TapAdSdk.getConfig();
        if (config == null) {
            listener.onError(ERROR_NOT_INITIALIZED, "TapAdSdk.init has not been called.");
            return;
        }
        TapAdCustomController controller = config.customController;
        // The SDK reads no location itself here, so it takes the media's when it may not.
        TapAdLocation location = controller.isCanUseLocation() ? null : controller.getTapAdLocation();
        TapRewardVideoAd ad = new TapRewardVideoAd(request, location, controller.provideCustomUser());
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
