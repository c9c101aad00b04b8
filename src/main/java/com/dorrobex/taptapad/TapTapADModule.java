/*
 * Connects script calls to the TapTap ad SDK: requesting permissions, initialising the SDK with
 * media credentials and privacy switches, loading a reward video, and showing it. Load and show
 * share the tapRewardVideoAd field. A load stores the ad there, and show needs that field set, so
 * the calls are expected in the order sdkInit, load, show. Every reply goes back through
 * moduleContext as a JSON object with a status flag. One-shot replies pass true as the second
 * argument. Show events pass false, because a single show call produces several events.
 */
package com.dorrobex.taptapad;

import android.text.TextUtils;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.CustomUser;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class TapTapADModule extends UZModule {

	/**
	 * Holds the ad from the most recent load that reported a loaded or cached ad. It stays null
	 * until then, each later load replaces it, and showing does not clear it.
	 */
	private TapRewardVideoAd tapRewardVideoAd;

	public TapTapADModule(UZWebView webView) {
		super(webView);
	}

	/**
	 * Reports status true no matter what the permission request leads to.
	 */
	public void jsmethod_requestPermission(final UZModuleContext moduleContext){
		TapAdManager.get().requestPermissionIfNecessary(activity());
		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", true);
		moduleContext.success(ret, true);
	}

	public void jsmethod_sdkInit(final UZModuleContext moduleContext){

		long mediaId = moduleContext.optLong("mediaId");
		String mediaName = moduleContext.optString("mediaName");
		String mediaKey = moduleContext.optString("mediaKey");
		String mediaVersion = moduleContext.optString("mediaVersion", "1");
		String clientId = moduleContext.optString("clientId");
		boolean debug = moduleContext.optBoolean("debug", false);
		String channel = moduleContext.optString("channel");

		// mediaId, mediaName, mediaKey and channel are required. A zero id or any empty one of
		// these strings ends the call with status false and skips init. mediaVersion defaults to
		// "1", debug defaults to false, and clientId may be empty.
		if(mediaId == 0 || TextUtils.isEmpty(mediaName) || TextUtils.isEmpty(mediaKey) || TextUtils.isEmpty(channel)){
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			setJSONObject(ret, "status", false);
			setJSONObject(err, "msg", "mediaId、mediaName、mediaKey or channel is null.");
			moduleContext.error(ret, err, true);
			return;
		}

		// The controller methods below read moduleContext each time the SDK calls them. Every
		// privacy switch, the device ids and the user profile therefore come from the parameters
		// of this sdkInit call.
		TapAdConfig tapAdConfig = new TapAdConfig.Builder()
				.withMediaId(mediaId)
				.withMediaName(mediaName)
				.withMediaKey(mediaKey)
				.withMediaVersion(mediaVersion)
				.withTapClientId(clientId)
				.enableDebug(debug)
				.withGameChannel(channel)
				.withCustomController(new TapAdCustomController() {
					@Override
					public boolean isCanUseLocation() {
						return moduleContext.optBoolean("enableGetLocation");
					}

					@Override
					public TapAdLocation getTapAdLocation() {
						// When enableGetLocation is true this returns null. A location is built
						// from latitude, longitude and accuracy only when that flag is false.
						if(moduleContext.optBoolean("enableGetLocation")){
							return null;
						}
						double latitude = moduleContext.optDouble("latitude");
						double longitude = moduleContext.optDouble("longitude");
						double accuracy = moduleContext.optDouble("accuracy");
						return new TapAdLocation(latitude, longitude, accuracy);
					}

					@Override
					public boolean isCanUsePhoneState() {
						return moduleContext.optBoolean("enableGetPhoneState");
					}

					@Override
					public String getDevImei() {
						return moduleContext.optString("imei");
					}

					@Override
					public boolean isCanUseWifiState() {
						return moduleContext.optBoolean("enableGetWifiState");
					}

					@Override
					public boolean isCanUseWriteExternal() {
						return moduleContext.optBoolean("enableWriteExternal");
					}

					@Override
					public String getDevOaid() {
						return moduleContext.optString("oaid");
					}

					@Override
					public boolean alist() {
						return moduleContext.optBoolean("enableGetAppList");
					}

					@Override
					public boolean isCanUseAndroidId() {
						return moduleContext.optBoolean("enableGetAndroidId");
					}

					@Override
					public CustomUser provideCustomUser() {
						// Without a "user" object no custom user is supplied. Missing numeric
						// fields inside it become 0, which is JSONObject.optInt's default.
						JSONObject userInfo = moduleContext.optJSONObject("user");
						if(userInfo == null){
							return null;
						}
						int age = userInfo.optInt("age");
						int sex = userInfo.optInt("sex");
						int avatarSex = userInfo.optInt("avatarSex");
						int avatarLevel = userInfo.optInt("avatarLevel");
						int isNewUser = userInfo.optInt("isNewUser");
						int isPayedUser = userInfo.optInt("isPayedUser");
						int isMissionFinished = userInfo.optInt("isMissionFinished");
						int toolCnt = userInfo.optInt("toolCnt");
						return new CustomUser.Builder()
								.withRealAge(age)
								.withRealSex(sex)
								.withAvatarSex(avatarSex)
								.withAvatarLevel(avatarLevel)
								.withNewUserStatus(isNewUser)
								.withPayedUserStatus(isPayedUser)
								.withBeginMissionFinished(isMissionFinished)
								.withAvatarPayedToolCnt(toolCnt)
								.build();
					}
				})
				.build();

		// Status true is reported as soon as init returns.
		TapAdSdk.init(context(), tapAdConfig);

		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", true);
		moduleContext.success(ret, true);
	}

	public void jsmethod_loadRewardVideoAd(final UZModuleContext moduleContext){

		int spaceId = moduleContext.optInt("spaceId");
		String rewardName = moduleContext.optString("rewardName");
		int rewardAmount = moduleContext.optInt("rewardAmount");
		String mediaExtra =  moduleContext.optString("extra1");
		String userId =  moduleContext.optString("userId");

		// spaceId and rewardAmount must be non-zero and rewardName non-empty. extra1 and userId
		// are passed on even when empty.
		if(spaceId == 0 || TextUtils.isEmpty(rewardName) || rewardAmount == 0){
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			setJSONObject(ret, "status", false);
			setJSONObject(err, "msg", "spaceId、rewardName or rewardAmount is null.");
			moduleContext.error(ret, err, true);
			return;
		}

		// A new TapAdNative is created from the current activity on every load.
		TapAdNative adNative = TapAdManager.get().createAdNative(activity());

		AdRequest adRequest = new AdRequest.Builder()
				.withSpaceId(spaceId)
				.withRewordName(rewardName)
				.withRewordAmount(rewardAmount)
				.withExtra1(mediaExtra)
				.withUserId(userId)
				.build();

		adNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {

			@Override
			public void onError(int code, String message) {
				JSONObject ret = new JSONObject();
				JSONObject err = new JSONObject();
				setJSONObject(ret, "status", false);
				setJSONObject(err, "code", code);
				setJSONObject(err, "msg", message);
				moduleContext.error(ret, err, true);
			}

			@Override
			public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
				tapRewardVideoAd = ad;
			}

			@Override
			public void onRewardVideoCached(TapRewardVideoAd ad) {
				tapRewardVideoAd = ad;

				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				moduleContext.success(ret, true);
			}
		});
	}

	public void jsmethod_showRewardVideoAd(final UZModuleContext moduleContext){
		// If no load has delivered an ad yet, the call fails with status false.
		if (tapRewardVideoAd == null) {
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			setJSONObject(ret, "status", false);
			setJSONObject(err, "msg", "Ad is not Find.");
			moduleContext.error(ret, err, true);
			return;
		}
		// A new listener is set on every show. Each callback sends one event to this call's
		// moduleContext under the "evenType" key, with status true even for onVideoError.
		tapRewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {

			@Override
			public void onAdShow() {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				setJSONObject(ret, "evenType", "onAdShow");
				moduleContext.success(ret, false);
			}

			@Override
			public void onAdClose() {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				setJSONObject(ret, "evenType", "onAdClose");
				moduleContext.success(ret, false);
			}

			@Override
			public void onVideoComplete() {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				setJSONObject(ret, "evenType", "onVideoComplete");
				moduleContext.success(ret, false);
			}

			@Override
			public void onVideoError() {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				setJSONObject(ret, "evenType", "onVideoError");
				moduleContext.success(ret, false);
			}

			@Override
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				setJSONObject(ret, "evenType", "onRewardVerify");
				setJSONObject(ret, "rewardVerify", rewardVerify);
				setJSONObject(ret, "rewardAmount", rewardAmount);
				setJSONObject(ret, "rewardName", rewardName);
				setJSONObject(ret, "code", code);
				setJSONObject(ret, "msg", msg);
				moduleContext.success(ret, false);
			}

			@Override
			public void onSkippedVideo() {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				setJSONObject(ret, "evenType", "onSkippedVideo");
				moduleContext.success(ret, false);
			}
		});
		// The listener is attached before showing so that events from this show reach this call's
		// context.
		tapRewardVideoAd.showRewardVideoAd(activity());
	}

	/**
	 * Wraps put so callers need no try/catch. On a JSONException the trace is printed and the key
	 * is left unset.
	 */
	private void setJSONObject(JSONObject jsonObject, String name, Object value){
		try {
			jsonObject.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
