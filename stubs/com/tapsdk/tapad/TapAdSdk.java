// Stand-in for the ad SDK's entry point (no SDK is served, and no ad service is reached): it
// keeps the configuration that loading ads then uses.
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdSdk {
    private static TapAdConfig config;

    public static void init(Context context, TapAdConfig tapAdConfig) {
        config = tapAdConfig;
    }

    /** The configuration given to init, or null before it. */
    public static TapAdConfig getConfig() {
        return config;
    }
}
