// Stand-in for the ad SDK's manager (no SDK is served): it asks for the phone state permission
// when it is missing, and hands out loaders.
package com.tapsdk.tapad;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();

    public static TapAdManager get() {
        return INSTANCE;
    }

    public void requestPermissionIfNecessary(Activity activity) {
        if (activity != null && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    public TapAdNative createAdNative(Activity activity) {
        return new TapAdNative();
    }
}
