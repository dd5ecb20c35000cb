package com.app.pokktsdk.util;

import android.content.Context;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.PokktState;
import com.app.pokktsdk.enums.FollowUpType;
import com.app.pokktsdk.exceptions.PokktException;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.CalendarEventInfo;
import com.app.pokktsdk.model.Network;
import com.app.pokktsdk.model.PokktNotification;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * This is utility class for parsing of web service responses.<br>
 * 
 */

public class Parser {

	/**
	 * Returns total campaign available to run
	 * 
	 * @param campaign_list_json
	 * @param context
	 * @return
	 */
	public static int getCampaignAvailableCount(String campaign_list_json,
			Context context) {

		// Any failure returns 0, the same as an empty campaign list.
		try {
			JSONObject obj = filterCampaignList(campaign_list_json, context);
			JSONArray campaignArray = obj.getJSONArray("campaigns");
			return campaignArray.length();

		} catch (JSONException e) {
			Logger.printStackTrace(
					"MyJavaScriptInterface:: filtering campaign_list_json gave error ...",
					e);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}

		return 0;
	}
	/**
	 * Returns the filtered campaign list.
	 * 
	 * @param context
	 * @return
	 */
	public static String getCampaignAvailable(String campaign_list_json,
			Context context) {

		try {
			return filterCampaignList(campaign_list_json, context).toString();
		} catch (PokktException e) {

			Logger.printStackTrace(e);
		}

		// Null signals a failed parse.
		return null;

	}// end of getCampaignAvailable

	/**
	 * @param context
	 * @return filtered campaign list json
	 */
	private static JSONObject filterCampaignList(String campaign_list_json,
			Context context) throws PokktException {

		ArrayList<Integer> pos = new ArrayList<Integer>();
		try {
			JSONObject obj = new JSONObject(campaign_list_json);

			// Only "1" stores true, any other non-empty value stores false, and an absent key
			// leaves the stored flag as it was. Both settings are saved even if filtering fails
			// later.
			String isCloseOnSuccess = obj.optString("close_on_success");
			if (PokktUtils.hasValue(isCloseOnSuccess)) {

				if (isCloseOnSuccess.equalsIgnoreCase("1")) {
					PokktStorage.getStore(context).setPreCloseOnSuccessFlag(
							true);
				} else {
					PokktStorage.getStore(context).setPreCloseOnSuccessFlag(
							false);
				}
			}

			String coinValueLimit = obj.optString("coin_value_limit");
			if (PokktUtils.hasValue(coinValueLimit)) {
				PokktStorage.getStore(context).setPreAssetValue(coinValueLimit);
			}

			JSONArray array = obj.getJSONArray("campaigns");

			for (int i = 0; i < array.length(); i++) {

				JSONObject campaignObj = array.getJSONObject(i);
				String packageName = campaignObj.optString("package_name");

				// campaigns whose package is already installed are dropped
				if (AndroidDeviceInfo.isPackageInstalled(context, packageName)) {
					// Indices are added in increasing order, which removeFromJSONArray relies on.
					pos.add(i);
				}
			}

			JSONArray filteredArray = removeFromJSONArray(array, pos);
			obj.put("campaigns", filteredArray);
			return obj;
		} catch (JSONException e) {
			Logger.printStackTrace(e);
			// Every failure reaches callers as PokktException.
			throw new PokktException("JSON Exception while filtering campaign list");
		} catch (Exception e) {
			Logger.printStackTrace(e);
			throw new PokktException("Exception in filtering campaign list !");
		}

	}// end of filterCampaignList

	/**
	 * Removes irrelevant object's position from JSONArray
	 * 
	 * @param jsonArray
	 * @param pos
	 * @return new JSONArray
	 */
	public static JSONArray removeFromJSONArray(JSONArray jsonArray,
			ArrayList<Integer> pos) throws PokktException {

		JSONArray finalJsonArray = new JSONArray();

		try {

			if (pos != null && pos.size() > 0) {
				// Walks pos from the front, so pos must hold ascending indices, and each matched
				// index is removed from the caller's list. Example: items [a,b,c,d] with pos [1,3]
				// give [a,c] and leave pos empty.
				for (int i = 0; i < jsonArray.length(); i++) {

					if (pos.size() > 0) {
						if (pos.get(0) != i)
							finalJsonArray.put(jsonArray.get(i));
						else
							pos.remove(0);
					} else {
						finalJsonArray.put(jsonArray.get(i));
					}
				}
			} else {
				// With no positions the same array object is returned, not a new one.
				finalJsonArray = jsonArray;
			}

			return finalJsonArray;
		} catch (Exception e) {

			Logger.printStackTrace( e);
			throw new PokktException("Exception in removing from JSON Array !");
		}

	}// end of removeFromJSONArray

	
	/**
	 * parse the input campaign ad information to {@link AdCampaign}
	 * 
	 * @param results
	 * @param adConfig
	 *            it is needed to parse the video type vs. incentive. 0. Non
	 *            Incentivized or 1. Incentivized
	 * @throws Exception
	 */
	public static void parseAdListResponse(String results, Context context,
			Network network, AdConfig adConfig) throws Exception {

		// TODO ; move it to suitable part !
		// recognize all key here
		final String OFFER_ID = "offer_id";
		final String CAMPAIGN_ID = "campaign_id";
		final String OFFER_TITLE = "offer_title";
		final String CAMPAIGN_DESCRIPTION = "campaign_description";
		final String CAMPAIGN_FORM_URL = "campaign_form_url";
		final String VIDEO_TIME = "video_time";
		final String MAX_LEAD = "maxlead";
		final String VIDEO_TYPE = "video_type";
		final String CAMP_SUCCESS_LIMIT = "camp_success_limit";
		final String AD_ID = "adid";
		final String SKIP = "skip";
		final String TRACK_ID = "track_id";
		final String BANNER_SRC = "video_banner_src";
		final String BANNER_CLICK_URL = "video_banner_click_thru";
		final String VIDEO_CLICK_URL = "video_click_thru";
		final String VIDEO_COINS = "vc";
		final String CONTENT_TARGETING_ID = "ctid";
		final String BACK_BUTTON_DISBALED = "back_disable_flag";
		final String EXPIRY = "video_cache_ttl";
		final String EXPIRED_OFFERS = "invalid_cached_offerids";
		final String VIDEO_CACHE_LIMIT = "max_cached_videos";
		final String NOTIFICATION_PULL_FREQ = "notification_pull_frequency";

		try {
			JSONObject mainJson = new JSONObject(results);

			String status = mainJson.optString("status");
			String messageFromServer = mainJson.optString("message");
			// A missing "others" array throws and fails the whole response.
			JSONArray othersArray = mainJson.getJSONArray("others");
			// DO WE NEED THESE VALUES !
			String branding = mainJson.optString("branding", "").trim();
			int skipConfirm = mainJson.optInt("skip_confirm_show_dialog");
			String skipMessage = mainJson.optString("skip_confirm_message", "")
					.trim();
			String skipYesLabel = mainJson.optString("skip_confirm_yes_label",
					"").trim();
			String skipNoLabel = mainJson
					.optString("skip_confirm_no_label", "").trim();
			String skipTimerMessage = mainJson.optString(
					"skip_confirm_timer_message", "").trim();
			String incentMessage = mainJson
					.optString("incent_message", "").trim();
			int mute = mainJson.optInt("show_mute");

			// Zero or an absent key keeps the stored timeout.
			int httpTimeOut = mainJson.optInt("http_requests_timeout");
			if (httpTimeOut != 0) {

				PokktStorage.getStore(context).setHttpTimeout(httpTimeOut);
			}

			// Only POKKT campaigns use this value. The three-day default applies when
			// video_cache_ttl is absent.
			String offerExpiry = "3"; // this is default 3 days cache time
			if ("POKKT".equalsIgnoreCase(network.getName())) {

				offerExpiry = mainJson.optString(EXPIRY, "3").trim();

				String cacheLimit = mainJson.optString(VIDEO_CACHE_LIMIT, "3")
						.trim();// default 3 limit for video caching
				PokktStorage.getStore(context).setMaxCachedVideos(cacheLimit);

				// List of invalid offers which should be removed from cache
				PokktState.expiredOffers = mainJson.optString(EXPIRED_OFFERS,
						"").trim();

				// Notification pull frequency
				String notificationPullFrequency = mainJson.optString(
						NOTIFICATION_PULL_FREQ, "60").trim();

				// A non-numeric frequency throws here and aborts the whole parse through the outer
				// handler.
				if (PokktUtils.hasValue(notificationPullFrequency)) {
					PokktStorage.getStore(context).setNotificationFrequency(
							Integer.parseInt(notificationPullFrequency));
				}

			} else {
				PokktState.expiredOffers = ""; // always expired for non Pokkt
												// ads
			}

			// FILL THE MODAL !

			for (int i = 0; i < othersArray.length(); i++) {

				JSONObject jsonObj = (JSONObject) othersArray.get(i);
				AdCampaign adCampaign = new AdCampaign();
				if ("1".equalsIgnoreCase(status)) {

					String campaignFormType = jsonObj.optString(
							"campaign_form_type").trim();

					String campaignUrl = jsonObj.optString("campaign_form_url",
							"").trim();
					
					// For POKKT, only the video form type needs a form URL here. Interstitial is
					// validated by its creative further down, and other form types pass without a
					// URL. Every other network needs a URL.
					if ("POKKT".equalsIgnoreCase(network.getName())) {

						if ("video".equalsIgnoreCase(campaignFormType)) { // case
																			// video
							if (PokktUtils.hasValue(campaignUrl))
								adCampaign.setCampaignFormUrl(campaignUrl);
							else
								throw new PokktException("No Campaign Available !");
						}
						// interstitial is checked later in the code.

					} else {
						if (PokktUtils.hasValue(campaignUrl))
							adCampaign.setCampaignFormUrl(campaignUrl);
						else
							throw new PokktException("No Campaign Available !");
					}
					adCampaign.setNetwork(network);
					if ("POKKT".equalsIgnoreCase(network.getName())) {
						// POKKT campaigns without an offer id fail the whole response.
						String offerId = jsonObj.optString(OFFER_ID).trim();

						Logger.e("Current offer id: " + offerId);
						if (PokktUtils.hasValue(offerId)) {

							adCampaign.setOfferId(offerId);
						} else
							throw new PokktException("Invalid offer id !");

						String campaignId = jsonObj.optString(CAMPAIGN_ID, "")
								.trim();
						adCampaign.setCampaignId(campaignId);

						String campaignDescription = jsonObj.optString(
								CAMPAIGN_DESCRIPTION, "").trim();
						adCampaign.setCampaignDescription(campaignDescription);

						String maxLead = jsonObj.optString(MAX_LEAD, "")
								.trim();
						adCampaign.setMaxLead(maxLead);

						String adId = jsonObj.optString(AD_ID, "").trim();
						adCampaign.setAdId(adId);

						String trackId = jsonObj.optString(TRACK_ID, "").trim();
						adCampaign.setTrackId(trackId);

						String bannerSrc = jsonObj.optString(BANNER_SRC, "")
								.trim();
						if (PokktUtils.hasValue(bannerSrc)) {

							adCampaign.setBannerSrc(bannerSrc);

							String bannerClickUrl = jsonObj.optString(
									BANNER_CLICK_URL, "").trim();
							if (PokktUtils.hasValue(bannerClickUrl))
								adCampaign.setBannerClickUrl(bannerClickUrl);

							adCampaign.setFollowUpType(FollowUpType.BANNER);
						}

						// Runs after the banner block, so a survey or calendar follow-up replaces
						// the banner source and follow-up type set above.
						String followUp = jsonObj.optString("follow_up");
						if (PokktUtils.hasValue(followUp)) {

							// follow_up may hold a nested object or its JSON text, since optString
							// yields the text in both cases.
							JSONObject followUpObj = new JSONObject(followUp);
							String followUpType = followUpObj.optString("type");

							if ("survey".equalsIgnoreCase(followUpType)) {

								// SURVEY
								adCampaign.setBannerSrc(followUpObj.optString(
										"banner_src", "").trim());
								adCampaign.setSurveyUrl(followUpObj.optString(
										"survey_url", "").trim());
								adCampaign.setSurveyFallbackUrl(followUpObj
										.optString("fallback_url", "").trim());

								int surveyPrefetchProgress = followUpObj
										.optInt("prefetch_threshold");
								// Zero stands for absent, so the campaign keeps its own default.
								if (surveyPrefetchProgress != 0) {
									adCampaign
											.setSurveyPrefetchProgress(surveyPrefetchProgress);
								}

								adCampaign.setFollowUpType(FollowUpType.SURVEY);
							} else if ("calendar".equalsIgnoreCase(followUpType)) {

								// Calendar
								CalendarEventInfo info = new CalendarEventInfo();
								info.setTitle(followUpObj.optString("title", "")
										.trim());
								info.setDescription(followUpObj.optString(
										"description", "").trim());
								info.setBannerSource(followUpObj.optString(
										"banner_src", "").trim());
								info.setFrequency(followUpObj.optString(
										"frequency", "").trim());
								info.setFrequencyCount(followUpObj.optString(
										"frequency_count", "").trim());
								info.setStartTime(followUpObj.optString(
										"start_time", "").trim());
								info.setEndTime(followUpObj
										.optString("end_time", "")
										.trim());

								adCampaign.setCalendarEventInfo(info);
								adCampaign
										.setBannerSrc(info.getBannerSource());
								adCampaign.setFollowUpType(FollowUpType.CALENDAR);
							}
						}

						String contentTargetingId = jsonObj.optString(
								CONTENT_TARGETING_ID, "").trim();
						adCampaign.setContentTargetingId(contentTargetingId);

						int backButtonDisableFlag = jsonObj.optInt(
								BACK_BUTTON_DISBALED, 0);
						adCampaign.setBackButtonDisableFlag(backButtonDisableFlag);

						adCampaign.setExpiryDays(offerExpiry);

						adCampaign.setBranding(branding);

						adCampaign.setCustomSkipMessage(skipMessage);

						// VERY IMPORTANT TO SHOW MUTE
						adCampaign.setAllowMute(mute);

						adCampaign.setAllowSkipConfirm(skipConfirm);
						adCampaign.setSkipConfirmYesLabel(skipYesLabel);
						adCampaign.setSkipConfirmNoLabel(skipNoLabel);
						adCampaign.setSkipTimerMessage(skipTimerMessage);
						adCampaign.setIncentiveMessage(incentMessage);

						adCampaign.setGratificationMessage(jsonObj.optString(
								"gratification_info", "").trim());
						adCampaign.setGratificationTime(jsonObj
								.optInt("gratification_time"));

						if ("interstitial".equalsIgnoreCase(campaignFormType)) {
							// INTERSTITIAL

							String interstitial = jsonObj.optString(
									"interstitial_creative").trim();

							// A missing creative clears the stored campaign for this adConfig
							// before throwing, so no earlier campaign stays in place. For
							// non-rewarded configs vc is forced to 0 here. For rewarded configs it
							// is set from "vc" further down.
							if (PokktUtils.hasValue(interstitial)) {
								adCampaign
										.setInterstitialCreative(interstitial);
							} else {

								// Clears out
								PokktState.clearAdCampaign(adConfig);
								Logger.d("Invalid interstitial : "
										+ interstitial);
								throw new PokktException("Invalid Interstitial !");
							}

							// non incentivised case
							if (!adConfig.isRewarded())
								adCampaign.setVc(0f);

						}

						String interstitialBaseUrl = jsonObj.optString(
								"webview_base_url").trim();
						if (PokktUtils.hasValue(interstitialBaseUrl))
							adCampaign.setInterstitialBaseUrl(
									interstitialBaseUrl);

					}// end of performing pokkt downloading cases.

					// All other Networks
					String offerTitle = jsonObj.optString(OFFER_TITLE, "")
							.trim();
					adCampaign.setOfferTitle(offerTitle);

					String videoTime = jsonObj.optString(VIDEO_TIME, "").trim();
					adCampaign.setVideoTime(videoTime);

					String campSuccessLimit = jsonObj.optString(
							CAMP_SUCCESS_LIMIT, "").trim();
					adCampaign.setCampSuccessLimit(campSuccessLimit);

					String vidType = jsonObj.optString(VIDEO_TYPE, "").trim();
					adCampaign.setVideoType(vidType);

					String campSkip = jsonObj.optString(SKIP, "").trim();
					adCampaign.setSkip(campSkip);

					// For non-rewarded configs that are not interstitial, vc is left as AdCampaign
					// sets it.
					if (adConfig.isRewarded())
						adCampaign.setVc(jsonObj.optString(VIDEO_COINS, "0")
								.trim());

					String videoClickUrl = jsonObj
							.optString(VIDEO_CLICK_URL, "").trim();

					adCampaign.setVideoClickUrl(videoClickUrl);

					String analyticsType = jsonObj.optString("analytics").trim();

					// Compared case-sensitively, unlike the other type checks in this method.
					if ("MOATANALYTICS".equals(analyticsType)) {

						adCampaign.setMoatPartnerId(jsonObj.optString(
								"analytics_key").trim());

						String moatData = jsonObj
								.optString("analytics_data").trim();
						if (PokktUtils.hasValue(moatData)) {

							Logger.d("Moat Analytics Data " + moatData);
							// Bad analytics data is only logged, and the campaign is still stored
							// without Moat ids.
							try {

								JSONObject moatJson = new JSONObject(moatData);

								HashMap<String, String> moatAdData = new HashMap<String, String>();

								String level1 = moatJson.optString("level1");
								if (PokktUtils.hasValue(level1))
									moatAdData.put("level1", level1);

								String level2 = moatJson.optString("level2");
								if (PokktUtils.hasValue(level2))
									moatAdData.put("level2", level2);

								String level3 = moatJson.optString("level3");
								if (PokktUtils.hasValue(level3))
									moatAdData.put("level3", level3);

								String level4 = moatJson.optString("level4");
								if (PokktUtils.hasValue(level4))
									moatAdData.put("level4", level4);

								String slicer1 = moatJson.optString("slicer1");
								if (PokktUtils.hasValue(slicer1))
									moatAdData.put("slicer1", slicer1);

								String slicer2 = moatJson.optString("slicer2");
								if (PokktUtils.hasValue(slicer2))
									moatAdData.put("slicer2", slicer2);

								adCampaign.setMoatAdIds(moatAdData);

							} catch (Exception e) {

								Logger.printStackTrace("Failed To Parse Moat Data !",
										e);
							}
						} else {
							
							Logger.i("MOAT data is Empty");
						}
					}

					// A tracker parse failure is logged, and the campaign is stored without
					// trackers.
					try {
						Map<String, List<String>> trackersMap = parseTrackers(jsonObj);
						adCampaign.setTrackers(trackersMap);
					} catch (Exception e) {
						Logger.printStackTrace("Failed To Parse Trackers !",
								e);
					}

					PokktState.setAdCampaign(adConfig, adCampaign);
					// When status is "1", only the first entry of "others" is used and later
					// entries are ignored.
					break;
				} else {
					// When status is not "1", every entry clears the stored campaign for this
					// adConfig. An empty "others" array leaves the stored campaign untouched.
					PokktState.clearAdCampaign(adConfig);
					Logger.i(messageFromServer);
				}
			}

		} catch (Exception e) {

			Logger.printStackTrace( e);
			// Every failure, including the PokktExceptions thrown above, is rethrown as a new
			// PokktException with this suffix.
			throw new PokktException(e.getMessage()
					+ " Failed to parse the response");
		}

	}// end of parseAdListResponse

	private static Map<String, List<String>> parseTrackers(JSONObject jsonObj)
			throws Exception {

		Map<String, List<String>> trackersMap = new HashMap<String, List<String>>();

		// Absent or empty trackers give an empty map, never null.
		String trackers = jsonObj.optString("trackers").trim();
		if (PokktUtils.hasValue(trackers)) {

			// parse it now
			JSONObject trackersObj = new JSONObject(trackers);
			// <key, url> where key = event_type

			@SuppressWarnings("rawtypes")
			Iterator keysIterator = trackersObj.keys();

			while (keysIterator.hasNext()) {

				String key = keysIterator.next().toString(); // Event type id
				JSONArray trackerArray = trackersObj.optJSONArray(key); // Get
																		// tracker
																		// for
																		// that
																		// event
																		// type
				if (trackerArray != null) {
					// Trackers map an event type to a list of URLs, e.g. {"start":["u1","u2"]}
					// gives start -> [u1, u2]. Keys whose value is not an array are skipped.
					List<String> list = new ArrayList<String>();
					for (int j = 0; j < trackerArray.length(); j++) {

						list.add(trackerArray.optString(j).trim());
					}
					trackersMap.put(key, list);
				}
			}
		}

		return trackersMap;
	}// end of parseTrackers

	/**
	 * This function will parse the JSON and create a list with the key values
	 * 0. status 1. points 2. t_id
	 * 
	 * @param response
	 *            JSON Response
	 * @return List of parsed Items
	 */
	public static List<String[]> parseTransaction(String response,
			Context context, PokktConfig pokktConfig) {

		JSONArray jsonArrResponse = null;
		Logger.e("parseServerResponse result " + response);

		// If decoding fails, the raw response is parsed as is.
		try {
			// In case of encoding enabled
			response = HashGeneratorUtils.getDecodedValue(response);
		} catch (Throwable t) {

			Logger.printStackTrace("CheckTransactionOperationTask Decoding Failed .. retry ...",
					t);
		}

		List<String[]> transactionsList = new ArrayList<String[]>();
		if (PokktUtils.hasValue(response)) {

			Logger.e("Parser: CheckTransactionOperationTask response for check transaction is "
					+ response);

			try {
				jsonArrResponse = new JSONArray(response);

				for (int i = 0; i < jsonArrResponse.length(); i++) {
					JSONObject jsonObjTransaction = jsonArrResponse
							.getJSONObject(i);

					String status = jsonObjTransaction.optString("status");
					String points = jsonObjTransaction.optString("points");
					String transactionId = jsonObjTransaction.optString("t_id");

					// Missing fields become empty strings. Each entry holds status, points and
					// t_id, in that order.
					transactionsList.add(new String[] { status, points,
							transactionId });
				}
			} catch (JSONException e) {
				// Entries parsed before the error are kept, and the returned list is never null.
				Logger.printStackTrace( e);
			}
		}

		return transactionsList;
	}// end of parseTransaction

	public static List<Network> parseMediationNetwork(Context context,
			String mediationJson) throws Exception {

		List<Network> networks = new ArrayList<Network>();

		Logger.i("Mediation response is " + mediationJson);

		// Absent or empty input gives an empty list.
		if (PokktUtils.hasValue(mediationJson)) {

			JSONObject mediationObj = new JSONObject(mediationJson);
			String status = mediationObj.optString("status");
			String message = mediationObj.optString("message");
			String others = mediationObj.optString("others");
			// NO HASH CHECK NEEDED HERE !

			// Facebook Enabled or not !
			String fbEnabled = mediationObj.optString("fb_enabled", "").trim();
			// These flags are only ever set to true here. A "0" does not clear an earlier true.
			if (PokktUtils.hasValue(fbEnabled) && "1".equalsIgnoreCase(fbEnabled))
				PokktStorage.getStore(context).setFacebookEnabled(true);

			// Google +
			String gpEnabled = mediationObj.optString("gp_enabled", "").trim();

			if (PokktUtils.hasValue(gpEnabled) && "1".equalsIgnoreCase(gpEnabled))
				PokktStorage.getStore(context).setGooglePlusEnabled(true);

			JSONObject networksObj;
			try {

				networksObj = new JSONObject(others);
			} catch (Exception e) {

				throw new PokktException("Invalid Response with message : "
						+ message, e);
			}

			// "others" is parsed before the status check, so a malformed body is reported as an
			// invalid response even when status is not "1".
			if (!"1".equalsIgnoreCase(status)) {
				throw new PokktException("Mediation Response Error:" + message);
			}

			JSONArray networksArray = networksObj.optJSONArray("Networks");

			if (networksArray == null) {
				Logger.i("No Network In Mediation Response");
				throw new PokktException("No Network In Mediation Response");
			}

			// Array order is treated as network priority, and null entries are skipped.
			for (int i = 0; i < networksArray.length(); i++) {
				try {

					JSONObject networkObj = networksArray.optJSONObject(i);

					if (networkObj != null) {

						Iterator<String> iterator = networkObj.keys();
						// Only the first key of each entry is read. It is the network name and
						// holds that network's settings.
						String name = iterator.next();

						JSONObject obj = networkObj.optJSONObject(name);

						String classname = obj.optString("className");
						String integrationType = obj
								.optString("integration_type");
						String networkId = obj.optString("id");
						String customData = obj.optString("custom_data");
						String timeout = obj.optString("timeout", "").trim();

						Network network = new Network(name, classname,
								integrationType, networkId, customData);

						// The timeout comes in seconds and is stored in milliseconds: "30" becomes
						// 30000. A non-numeric value throws and fails the whole list.
						if (PokktUtils.hasValue(timeout))
							network.setCachingTimeOut(Long.parseLong(timeout) * 1000);

						network.setIsIncent(obj.optInt("incent", 0));
						network.setIsNonIncent(obj.optInt("non_incent", 0));

						networks.add(network);
					} else {
						Logger.i("No Network At Priority" + i);
					}

				} catch (Exception e) {

					Logger.printStackTrace(e);
					// Any bad entry fails the whole list rather than being skipped.
					throw new PokktException("Error In Fetching Networks");
				}
			}// end of for
		}

		return networks;
	}

	public static Map<String, String> parseCustomNetworkData(String networkJson) {

		Map<String, String> networkData = new HashMap<String, String>();

		if (PokktUtils.hasValue(networkJson)) {
			try {
				JSONObject jsonObject = new JSONObject(networkJson);
				Iterator objKeys = jsonObject.keys();

				while (objKeys.hasNext()) {
					String key = objKeys.next().toString();
					// Values are stored in string form, so nested objects become JSON text. A
					// parse failure returns the keys read so far.
					networkData.put(key, jsonObject.optString(key, ""));
				}

			} catch (Exception e) {
				Logger.printStackTrace(e);
			}
		}

		return networkData;
	}

	public static List<PokktNotification> parseNotification(String response,
			Context context) throws PokktException {

		ArrayList<PokktNotification> notificationList = new ArrayList<PokktNotification>();
		try {

			JSONArray mainArray = new JSONArray(response);

			// Whole days are taken by integer division before the float conversion, so 36 hours
			// (129,600,000 ms) gives 1.0, not 1.5.
			long difference = System.currentTimeMillis()
					- PokktStorage.getStore(context).getLastSeen();

			// whole days since last seen
			float days = difference / (1000 * 60 * 60 * 24);

			for (int i = 0; i < mainArray.length(); i++) {

				JSONObject notiObj = mainArray.optJSONObject(i);
				if (notiObj != null) {
					PokktNotification notification = new PokktNotification();
					String platform = notiObj.optString("platform");

					// An empty platform matches every platform.
					if ("Android".equalsIgnoreCase(platform)
							|| !PokktUtils.hasValue(platform)) {
					} else {
						Logger.e("This notification is not for android platform !");
						continue;
					}

					String appVersion = notiObj.optString("app_version");

					// An empty app_version matches every app version.
					if (AndroidDeviceInfo.appVersion(context)
							.equalsIgnoreCase(appVersion)
							|| !PokktUtils.hasValue(appVersion)) {
					} else {
						Logger.e("This notification is not for this application version !");
						continue;
					}

					// With no country array the notification applies to every country. With one,
					// it passes when the device country is listed or reported as "Unknown", and an
					// empty array filters it out.
					JSONArray countriesJson = notiObj.optJSONArray("country");
					if (countriesJson != null) {

						ArrayList<String> countryList = new ArrayList<String>();
						for (int j = 0; j < countriesJson.length(); j++) {

							if (AndroidDeviceInfo.getCountryName(context)
									.equalsIgnoreCase(countriesJson.optString(j))
									|| AndroidDeviceInfo.getCountryName(context)
											.equalsIgnoreCase("Unknown")) {
								countryList.add(countriesJson.optString(j));
								break;
							}
						}

						if (countryList.size() == 0) {
							Logger.e("This notification is not for this country !");
							continue;
						}
					}

					String lastSeenMin = notiObj.optString("last_seen_min_days");
					if (PokktUtils.hasValue(lastSeenMin)) {

						Logger.e("days : " + days + " lastSeenMin: "
								+ lastSeenMin);
						// Bounds are inclusive: a notification passes when min <= days <= max. A
						// non-numeric limit throws NumberFormatException, which the JSONException
						// handler below does not catch.
						if (days < Long.parseLong(lastSeenMin)) {
							Logger.e("user has launched application before min range !");
							continue;
						}
					}

					String lastSeenMax = notiObj.optString("last_seen_max_days");
					if (PokktUtils.hasValue(lastSeenMax)) {

						Logger.e("days : " + days + " lastSeenMax: "
								+ lastSeenMax);
						if (days > Long.parseLong(lastSeenMax)) {
							Logger.e("user has launched application after max range !");
							continue;
						}
					}

					notification.setId(notiObj.optString("id"));
					notification.setAppId(notiObj.optString("app_id"));
					notification.setHeader(notiObj.optString("header"));
					notification.setBody(notiObj.optString("body"));
					notification.setImageUrl(notiObj.optString("image"));

					notification.setTimeStamp(Long.toString(System
							.currentTimeMillis()));

					// A new UUID is drawn on each parse, so the same notification parsed twice
					// gets two ids.
					notification.setUUID(UUID.randomUUID().toString());
					notification.setRepeatBy(notiObj.optString("repeat_by"));
					notification.setFrequency(notiObj.optString("frequency"));

					notification.setDates(notiObj.optString("dates"));
					notification.setHour(notiObj.optString("hour"));
					notification.setDays(notiObj.optString("days"));

					String updateTime = notiObj.optString("insertdatetime");
					if (PokktUtils.hasValue(updateTime)) {

						// Parsed in the device's default time zone. A parse failure or an absent
						// value falls back to the current time.
						DateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
						try {
							Date d = sdf.parse(updateTime);
							notification.setUpdatedTime(Long.toString(d
									.getTime()));
						} catch (ParseException e) {

							Logger.e("Parsing of insertdatetime failed : "
									+ updateTime);
							notification.setUpdatedTime(Long
									.toString(System.currentTimeMillis()));
						}// end of try catch

					} else {
						notification.setUpdatedTime(Long.toString(System
								.currentTimeMillis()));
					}

					notificationList.add(notification);
				}// end of for each object
			}

		} catch (JSONException e) {
			Logger.printStackTrace( e);
			throw new PokktException("Failed To Parse Notification Response !");
		}

		return notificationList;
	}
}
