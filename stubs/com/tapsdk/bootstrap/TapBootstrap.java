// Stand-in for the sign-in SDK's entry point (no SDK is served, and no sign-in service is
// reached): it keeps the configuration that sign-in then uses.
package com.tapsdk.bootstrap;

import android.app.Activity;

import com.tds.common.entities.TapConfig;

public class TapBootstrap {
    private static TapConfig config;

    public static void init(Activity activity, TapConfig tapConfig) {
        config = tapConfig;
    }

    /** The configuration given to init, or null before it. */
    public static TapConfig getConfig() {
        return config;
    }
}
