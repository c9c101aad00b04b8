// Stand-in for the anti-addiction SDK (no SDK is served, and no age check is reached): no user's
// age is verified here, so the age limit is -1.
package com.tapsdk.antiaddiction;

public class AntiAddictionKit {
    private static int ageLimit = -1;

    public static int currentUserAgeLimit() {
        return ageLimit;
    }
}
