/*
 * Drives TapTapADModule under Robolectric, recording each asynchronous reply as "success <ret>" or
 * "error <ret> <err>" in replies and reading the SDK's static config directly. setUp clears that
 * config so every test starts uninitialised. The tests cover init validation, the custom
 * controller built from init params, and loading and showing a reward video.
 */
package com.dorrobex.taptapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdSdk;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapTapADModuleTest {
    /**
     * Full init params; enableGetLocation is absent, so the controller must refuse location even
     * though coordinates are given.
     */
    private static final String INIT = "{mediaId:7,mediaName:'demo',mediaKey:'key',channel:'cn',enableGetPhoneState:true,"
            + "imei:'i-1',latitude:30.5,longitude:114.25,accuracy:10,user:{age:20,isNewUser:1}}";
    private static final String LOAD = "{spaceId:1001,rewardName:'coin',rewardAmount:5}";

    private final List<String> replies = new ArrayList<>();
    private TapTapADModule module;

    @Before
    public void setUp() {
        // The SDK keeps its configuration in a static: start each test uninitialised.
        TapAdSdk.init(null, null);
        module = new TapTapADModule(new UZWebView(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    private UZModuleContext call(String params) throws Exception {
        return new UZModuleContext(new JSONObject(params),
                (ok, ret, err) -> replies.add(ok ? "success " + ret : "error " + ret + " " + err));
    }

    @Test
    public void requestPermissionReportsTheRequest() throws Exception {
        module.jsmethod_requestPermission(call("{}"));
        // The permission call gives exactly one reply, a success.
        assertEquals(Arrays.asList("success {\"status\":true}"), replies);
    }

    @Test
    public void sdkInitNeedsTheMediaAndChannel() throws Exception {
        // Without channel the init fails and sets no config at all.
        module.jsmethod_sdkInit(call("{mediaId:7,mediaName:'demo',mediaKey:'key'}"));
        assertNull(TapAdSdk.getConfig());
        module.jsmethod_sdkInit(call(INIT));
        assertEquals(Arrays.asList("error {\"status\":false} {\"msg\":\"mediaId、mediaName、mediaKey or channel is null.\"}",
                "success {\"status\":true}"), replies);
    }

    @Test
    public void controllerAnswersFromTheInitParams() throws Exception {
        module.jsmethod_sdkInit(call(INIT));
        TapAdCustomController controller = TapAdSdk.getConfig().customController;
        assertTrue(controller.isCanUsePhoneState());
        assertFalse(controller.isCanUseLocation());
        assertEquals("i-1", controller.getDevImei());
        // Delta 0 is an exact comparison, which holds because 114.25 is 114 plus a quarter and so
        // exact in binary.
        assertEquals(114.25, controller.getTapAdLocation().longitude, 0);
        // The user object's age and isNewUser become realAge and newUserStatus.
        assertEquals(20, controller.provideCustomUser().realAge);
        assertEquals(1, controller.provideCustomUser().newUserStatus);

        // A later init without coordinates or user replaces the controller, whose location and
        // custom user are then null rather than kept from the first init.
        module.jsmethod_sdkInit(call("{mediaId:7,mediaName:'demo',mediaKey:'key',channel:'cn',enableGetLocation:true}"));
        controller = TapAdSdk.getConfig().customController;
        assertNull(controller.getTapAdLocation());
        assertNull(controller.provideCustomUser());
    }

    @Test
    public void loadRewardVideoAdNeedsInitAndTheReward() throws Exception {
        // Replies in order: load before init fails with a code (0), init succeeds (1), load
        // without rewardAmount fails validation (2), the full load succeeds (3).
        module.jsmethod_loadRewardVideoAd(call(LOAD));
        module.jsmethod_sdkInit(call(INIT));
        module.jsmethod_loadRewardVideoAd(call("{spaceId:1001,rewardName:'coin'}"));
        module.jsmethod_loadRewardVideoAd(call(LOAD));
        assertTrue(replies.get(0).startsWith("error {\"status\":false} {\"code\":"));
        assertEquals("error {\"status\":false} {\"msg\":\"spaceId、rewardName or rewardAmount is null.\"}", replies.get(2));
        assertEquals("success {\"status\":true}", replies.get(3));
    }

    @Test
    public void showRewardVideoAdPlaysTheLoadedAd() throws Exception {
        module.jsmethod_showRewardVideoAd(call("{}"));
        // With nothing loaded, show fails with this exact message.
        assertEquals("error {\"status\":false} {\"msg\":\"Ad is not Find.\"}", replies.get(0));
        replies.clear();

        module.jsmethod_sdkInit(call(INIT));
        module.jsmethod_loadRewardVideoAd(call(LOAD));
        // Clearing after init and load leaves only the show's four events in play order; the
        // reward event echoes LOAD's name and amount.
        replies.clear();
        module.jsmethod_showRewardVideoAd(call("{}"));
        assertEquals(Arrays.asList(
                "success {\"status\":true,\"evenType\":\"onAdShow\"}",
                "success {\"status\":true,\"evenType\":\"onVideoComplete\"}",
                "success {\"status\":true,\"evenType\":\"onRewardVerify\",\"rewardVerify\":true,\"rewardAmount\":5,"
                        + "\"rewardName\":\"coin\",\"code\":0,\"msg\":\"reward verified\"}",
                "success {\"status\":true,\"evenType\":\"onAdClose\"}"), replies);
    }
}
