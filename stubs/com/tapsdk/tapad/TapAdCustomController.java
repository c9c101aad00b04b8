// Stand-in for the ad SDK's controller: the media says what the SDK may use, and supplies what
// the SDK may not read itself.
package com.tapsdk.tapad;

public abstract class TapAdCustomController {
    public abstract boolean isCanUseLocation();

    /** The location to use when the SDK may not read it itself. */
    public abstract TapAdLocation getTapAdLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseWriteExternal();

    public abstract String getDevOaid();

    /** Whether the SDK may read the list of installed apps. */
    public abstract boolean alist();

    public abstract boolean isCanUseAndroidId();

    public abstract CustomUser provideCustomUser();
}
