// Stand-in for the sign-in SDK's login helper (no SDK is served, and no sign-in service is
// reached): it answers from the current local user, and nobody is qualified for the test.
package com.taptap.sdk;

import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.net.Api;

public class TapLoginHelper {
    public static Profile getCurrentProfile() {
        TDSUser user = TDSUser.currentUser();
        return user == null ? null : user.getProfile();
    }

    public static void getTestQualification(Api.ApiCallback<Boolean> callback) {
        if (TDSUser.currentUser() == null) {
            callback.onError(new IllegalStateException("No user is logged in."));
            return;
        }
        callback.onSuccess(false);
    }
}
