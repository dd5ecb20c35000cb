/*
 * Checks each Parser entry point in a Robolectric app and inspects its SharedPreferences and
 * package manager. The ad list tests read results back from PokktState with a new AdConfig each
 * time; AdConfig keys compare by identity, so campaigns stored by other tests never match.
 * Failures are checked by their exact PokktException message, and settings by reading the keys
 * PokktStorage defines.
 */
package com.app.pokktsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.PokktState;
import com.app.pokktsdk.enums.FollowUpType;
import com.app.pokktsdk.exceptions.PokktException;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.Network;
import com.app.pokktsdk.model.PokktNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parser's methods as the SDK calls them; JSON is written with single quotes, which org.json reads. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	private Application app;
	private SharedPreferences prefs;
	/**
	 * The network named POKKT; otherNetworksNeedOnlyAFormUrl uses another name to reach the looser
	 * checks.
	 */
	private final Network pokkt = new Network("POKKT", "", "", "", "");

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Mode 0 is MODE_PRIVATE and the name is PokktStorage's file, so these prefs see what
		// Parser saved.
		prefs = app.getSharedPreferences(PokktStorage.PREFERENCES_NAME, 0);
	}

	// ---- campaign list

	@Test
	public void campaignListDropsInstalledPackagesAndSavesSettings() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		// Robolectric's shadow package manager now reports this package as installed, so the
		// campaign filter drops it.
		shadowOf(app.getPackageManager()).installPackage(installed);
		String list = "{'close_on_success':'1','coin_value_limit':'40','campaigns':["
				+ "{'package_name':'com.example.installed'},{'package_name':'com.example.new'}]}";

		// Two campaigns minus the installed one leaves 1, and the filtered JSON keeps only
		// com.example.new.
		assertEquals(1, Parser.getCampaignAvailableCount(list, app));
		JSONArray campaigns = new JSONObject(Parser.getCampaignAvailable(list, app)).getJSONArray("campaigns");
		assertEquals(1, campaigns.length());
		assertEquals("com.example.new", campaigns.getJSONObject(0).getString("package_name"));
		assertTrue(prefs.getBoolean(PokktStorage.PRE_CLOSE_ON_SUCCESS, false));
		assertEquals("40", prefs.getString(PokktStorage.PRE_ASSET_VALUE, null));

		// An empty campaigns list still saves the flag, and '0' turns it back to false.
		Parser.getCampaignAvailable("{'close_on_success':'0','campaigns':[]}", app);
		assertFalse(prefs.getBoolean(PokktStorage.PRE_CLOSE_ON_SUCCESS, true));
	}

	@Test
	public void badCampaignListGivesNoCampaigns() {
		// Truncated JSON gives a count of 0, and a list without a campaigns key gives null instead
		// of an exception.
		assertEquals(0, Parser.getCampaignAvailableCount("{'campaigns':", app));
		assertNull(Parser.getCampaignAvailable("{'close_on_success':'1'}", app));
	}

	@Test
	public void removeFromJSONArrayDropsAscendingPositions() throws Exception {
		// Removing positions 1 and 3 from a,b,c,d leaves a,c, and the call empties the position
		// list.
		ArrayList<Integer> pos = new ArrayList<Integer>(Arrays.asList(1, 3));
		JSONArray left = Parser.removeFromJSONArray(new JSONArray("['a','b','c','d']"), pos);
		assertEquals("[\"a\",\"c\"]", left.toString());
		assertTrue(pos.isEmpty());
	}

	// ---- ad list

	private AdConfig config(boolean rewarded) {
		AdConfig adConfig = new AdConfig();
		adConfig.setRewarded(rewarded);
		return adConfig;
	}

	private static String adList(String status, String others) {
		return "{'status':'" + status + "','message':'none','others':[" + others + "]}";
	}

	@Test
	public void adListStoresPokktCampaignAndSettings() throws Exception {
		AdConfig adConfig = config(true);
		String response = "{'status':'1','http_requests_timeout':20,'max_cached_videos':'5',"
				+ "'invalid_cached_offerids':'7,8','notification_pull_frequency':'30','video_cache_ttl':'2',"
				+ "'others':[{'campaign_form_type':'video','campaign_form_url':'http://ads/v.mp4','offer_id':'11',"
				+ "'vc':'2.5','video_banner_src':'http://ads/b.png','video_banner_click_thru':'http://ads/c',"
				+ "'analytics':'MOATANALYTICS','analytics_key':'moat1','analytics_data':{'level1':'L1','slicer2':'S2'},"
				+ "'trackers':{'start':['http://t/1',' http://t/2 '],'skip':'x'}},{'offer_id':'12'}]}";

		Parser.parseAdListResponse(response, app, pokkt, adConfig);

		AdCampaign campaign = PokktState.getAdCampaign(adConfig);
		assertEquals("11", campaign.getOfferId());
		assertEquals("http://ads/v.mp4", campaign.getCampaignFormUrl());
		assertEquals("2", campaign.getExpiryDays());
		assertEquals(2.5f, campaign.getVc(), 0f);
		assertEquals(FollowUpType.BANNER, campaign.getFollowUpType());
		assertEquals("http://ads/b.png", campaign.getBannerSrc());
		assertEquals("moat1", campaign.getMoatPartnerId());
		assertEquals(2, campaign.getMoatAdIds().size());
		assertEquals("S2", campaign.getMoatAdIds().get("slicer2"));
		assertEquals(1, campaign.getTrackers().size());
		assertEquals(Arrays.asList("http://t/1", "http://t/2"), campaign.getTrackers().get("start"));
		// Response settings land in storage: the timeout as int 20, max cached videos as the text
		// "5" and the notification frequency as int 30.
		assertEquals(20, prefs.getInt(PokktStorage.HTTP_TIMEOUT, 0));
		assertEquals("5", prefs.getString(PokktStorage.MAX_CACHED_VIDEOS, null));
		assertEquals(30, prefs.getInt(PokktStorage.NOTIFICATION_FREQUENCY, 0));
		// Kept exactly as the server sent it, comma-joined.
		assertEquals("7,8", PokktState.expiredOffers);
	}

	@Test
	public void surveyOrCalendarFollowUpReplacesBanner() throws Exception {
		AdConfig adConfig = config(false);
		String banner = "'campaign_form_type':'video','campaign_form_url':'u','offer_id':'1','video_banner_src':'b',";
		// Here follow_up is a JSON object; the second call sends it as a string holding JSON, and
		// both forms must parse.
		Parser.parseAdListResponse(adList("1", "{" + banner
				+ "'follow_up':{'type':'survey','banner_src':'s.png','survey_url':'http://survey','prefetch_threshold':30}}"),
				app, pokkt, adConfig);
		AdCampaign survey = PokktState.getAdCampaign(adConfig);
		assertEquals(FollowUpType.SURVEY, survey.getFollowUpType());
		// The follow-up's banner_src replaces video_banner_src, and prefetch_threshold 30 replaces
		// the default 50.
		assertEquals("s.png", survey.getBannerSrc());
		assertEquals("http://survey", survey.getSurveyUrl());
		assertEquals(30, survey.getSurveyPrefetchProgress());

		Parser.parseAdListResponse(adList("1", "{" + banner
				+ "'follow_up':'{\"type\":\"calendar\",\"title\":\"Sale\",\"banner_src\":\"c.png\"}'}"),
				app, pokkt, adConfig);
		// The AdConfig key is the same, so the calendar campaign overwrites the survey one.
		AdCampaign calendar = PokktState.getAdCampaign(adConfig);
		assertEquals(FollowUpType.CALENDAR, calendar.getFollowUpType());
		assertEquals("c.png", calendar.getBannerSrc());
		assertEquals("Sale", calendar.getCalendarEventInfo().getTitle());
	}

	@Test
	public void vcIsOnlyTakenForRewardedConfigs() throws Exception {
		String interstitial = "{'campaign_form_type':'interstitial','offer_id':'1','interstitial_creative':'<p>',"
				+ "'vc':'4'}";
		AdConfig rewarded = config(true);
		Parser.parseAdListResponse(adList("1", interstitial), app, pokkt, rewarded);
		// The rewarded config keeps vc '4' as 4.0; the non-rewarded one below keeps the default 0.
		assertEquals(4f, PokktState.getAdCampaign(rewarded).getVc(), 0f);
		assertEquals("<p>", PokktState.getAdCampaign(rewarded).getInterstitialCreative());

		AdConfig nonRewarded = config(false);
		Parser.parseAdListResponse(adList("1", interstitial), app, pokkt, nonRewarded);
		assertEquals(0f, PokktState.getAdCampaign(nonRewarded).getVc(), 0f);
	}

	private void assertAdListFails(String response, Network network, AdConfig adConfig, String message) {
		try {
			Parser.parseAdListResponse(response, app, network, adConfig);
			// fail throws an AssertionError, which is not an Exception, so it escapes the catch
			// below and fails the test.
			fail("expected PokktException");
		} catch (Exception e) {
			assertTrue(e instanceof PokktException);
			// The parser puts the reason first and then " Failed to parse the response", e.g.
			// "Invalid offer id ! Failed to parse the response".
			assertEquals(message + " Failed to parse the response", e.getMessage());
		}
	}

	@Test
	public void badAdListsFailOrClearTheCampaign() throws Exception {
		AdConfig adConfig = config(false);
		assertAdListFails(adList("1", "{'campaign_form_type':'video','offer_id':'1'}"), pokkt, adConfig,
				"No Campaign Available !");
		assertAdListFails(adList("1", "{'campaign_form_type':'video','campaign_form_url':'u'}"), pokkt, adConfig,
				"Invalid offer id !");
		// A failed parse leaves no campaign stored for this AdConfig.
		assertNull(PokktState.getAdCampaign(adConfig));

		String video = adList("1", "{'campaign_form_type':'video','campaign_form_url':'u','offer_id':'1'}");
		Parser.parseAdListResponse(video, app, pokkt, adConfig);
		// An interstitial without a creative fails, and it also removes the video campaign stored
		// just before.
		assertAdListFails(adList("1", "{'campaign_form_type':'interstitial','offer_id':'1'}"), pokkt, adConfig,
				"Invalid Interstitial !");
		assertNull(PokktState.getAdCampaign(adConfig));

		Parser.parseAdListResponse(video, app, pokkt, adConfig);
		// Status '0' does not throw, but it still clears the stored campaign.
		Parser.parseAdListResponse(adList("0", "{}"), app, pokkt, adConfig);
		assertNull(PokktState.getAdCampaign(adConfig));
	}

	@Test
	public void otherNetworksNeedOnlyAFormUrl() throws Exception {
		AdConfig adConfig = config(false);
		Network other = new Network("AdColony", "", "", "", "");
		// Set first so that the assertion below shows this parse clearing the shared value.
		PokktState.expiredOffers = "1";
		Parser.parseAdListResponse(adList("1", "{'campaign_form_url':'http://other','offer_title':'Other'}"),
				app, other, adConfig);
		AdCampaign campaign = PokktState.getAdCampaign(adConfig);
		assertEquals("http://other", campaign.getCampaignFormUrl());
		assertEquals("Other", campaign.getOfferTitle());
		assertEquals(other, campaign.getNetwork());
		assertNull(campaign.getOfferId());
		assertEquals("", PokktState.expiredOffers);

		// Even for another network, a campaign without a form URL fails with No Campaign Available
		// !.
		assertAdListFails(adList("1", "{'campaign_form_type':'interstitial'}"), other, adConfig, "No Campaign Available !");
	}

	// ---- transactions

	@Test
	public void transactionsParsePlainAndEncodedResponses() {
		String response = "[{'status':'1','points':'10','t_id':'t1'},{'points':'5'}]";
		for (String sent : new String[] { response,
				Base64.encodeToString(response.getBytes(), Base64.NO_WRAP) }) {
			List<String[]> transactions = Parser.parseTransaction(sent, app, null);
			assertEquals(2, transactions.size());
			assertEquals(Arrays.asList("1", "10", "t1"), Arrays.asList(transactions.get(0)));
			// Each entry is status, points, t_id in that order; missing fields become empty
			// strings.
			assertEquals(Arrays.asList("", "5", ""), Arrays.asList(transactions.get(1)));
		}
		// The non-object element 5 is skipped, leaving one transaction.
		assertEquals(1, Parser.parseTransaction("[{'t_id':'t1'},5]", app, null).size());
	}

	// ---- mediation

	@Test
	public void mediationGivesNetworksInOrderAndSavesFlags() throws Exception {
		// The null entry in Networks is skipped, so two networks come back in the order sent.
		List<Network> networks = Parser.parseMediationNetwork(app, "{'status':'1','fb_enabled':'1','gp_enabled':'0',"
				+ "'others':{'Networks':[{'POKKT':{'className':'c.Pokkt','timeout':'30','incent':1}},null,"
				+ "{'AdMob':{'id':'a1','custom_data':{'k':'v'},'non_incent':1}}]}}");
		assertEquals(2, networks.size());
		assertEquals("POKKT", networks.get(0).getName());
		assertEquals(30000, networks.get(0).getCachingTimeOut());
		assertEquals(1, networks.get(0).getIsIncent());
		assertEquals("AdMob", networks.get(1).getName());
		assertEquals("{\"k\":\"v\"}", networks.get(1).getCustomData());
		assertEquals(1, networks.get(1).getIsNonIncent());
		assertTrue(prefs.getBoolean(PokktStorage.FACEBOOK_ENABLED, false));
		// gp_enabled '0' writes nothing at all, while fb_enabled '1' stores true.
		assertFalse(prefs.contains(PokktStorage.GOOGLE_PLUS_ENABLED));
	}

	@Test
	public void badMediationResponsesThrow() throws Exception {
		// Status 0 puts the server message after the prefix. A response without Networks and a
		// non-numeric timeout each get their own message.
		String[][] cases = { { "{'status':'0','message':'down','others':{}}", "Mediation Response Error:down" },
				{ "{'status':'1','others':{}}", "No Network In Mediation Response" },
				{ "{'status':'1','others':{'Networks':[{'X':{'timeout':'soon'}}]}}", "Error In Fetching Networks" } };
		for (String[] c : cases) {
			try {
				Parser.parseMediationNetwork(app, c[0]);
				fail("expected PokktException for " + c[0]);
			} catch (PokktException e) {
				assertEquals(c[1], e.getMessage());
			}
		}
		// An empty response returns an empty list instead of throwing.
		assertTrue(Parser.parseMediationNetwork(app, "").isEmpty());
	}

	// ---- custom network data

	@Test
	public void customNetworkDataKeepsValuesAsText() {
		// Nested objects and numbers come back as their JSON text.
		Map<String, String> data = Parser.parseCustomNetworkData("{'appId':'a1','ids':{'x':1},'n':2}");
		assertEquals(3, data.size());
		assertEquals("a1", data.get("appId"));
		assertEquals("{\"x\":1}", data.get("ids"));
		assertEquals("2", data.get("n"));
	}

	// ---- notifications

	@Test
	public void notificationTakesItsFieldsAndUpdatedTime() throws Exception {
		List<PokktNotification> list = Parser.parseNotification("[{'id':'n1','platform':'android','header':'Hi',"
				+ "'country':['France','United States'],'insertdatetime':'2026-12-16 12:30:00'}]", app);
		assertEquals(1, list.size());
		assertEquals("n1", list.get(0).getId());
		assertEquals("Hi", list.get(0).getHeader());
		// The expected value parses the insert time to the minute in the local time zone; its
		// seconds are zero, so both give the same milliseconds.
		long noon = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse("2026-12-16 12:30").getTime();
		assertEquals(Long.toString(noon), list.get(0).getUpdatedTime());
	}

	@Test
	public void notificationsAreFilteredForThisDevice() throws Exception {
		// Last seen 3 days ago, i.e. 3*24*60*60*1000 = 259,200,000 ms before now.
		prefs.edit().putLong(PokktStorage.LAST_SEEN, System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L).commit();
		// Each one is dropped on its own: another platform, an unknown app version, a country list
		// without the device's country, an empty country list, a minimum of 4 days when 3 have
		// passed, and a maximum of 2.
		String[] dropped = { "{'platform':'ios'}", "{'app_version':'no-such-version'}", "{'country':['France']}",
				"{'country':[]}", "{'last_seen_min_days':'4'}", "{'last_seen_max_days':'2'}" };
		for (String notification : dropped) {
			assertTrue(notification, Parser.parseNotification("[" + notification + "]", app).isEmpty());
		}
		// A minimum and maximum of 3 both fit the 3 days that have passed, so this notification is
		// kept.
		assertEquals(1, Parser.parseNotification("[{'last_seen_min_days':'3','last_seen_max_days':'3'}]", app)
				.size());
	}

	@Test
	public void badNotificationDataFallsBackOrThrows() throws Exception {
		long before = System.currentTimeMillis();
		PokktNotification n = Parser.parseNotification("[{'insertdatetime':'yesterday'}]", app).get(0);
		// An unreadable insertdatetime falls back to the current time, so the value is at least
		// the time read before the call.
		assertTrue(Long.parseLong(n.getUpdatedTime()) >= before);
		try {
			// A top-level object instead of an array is rejected with this message.
			Parser.parseNotification("{}", app);
			fail("expected PokktException");
		} catch (PokktException e) {
			assertEquals("Failed To Parse Notification Response !", e.getMessage());
		}
	}
}
