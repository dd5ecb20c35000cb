/*
 * Runs the parser on two sample responses in a Robolectric app and prints the results without
 * asserting anything. The campaign list is filtered against installed packages. The ad list
 * response becomes a campaign that PokktState keeps under the same AdConfig object, which is then
 * used to read it back and print its fields.
 */
package com.app.pokktsdk;

import android.app.Application;

import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.Network;
import com.app.pokktsdk.util.Parser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example: the SDK's parsing of a campaign list and an ad list response, in a
 * Robolectric app. Run with: mvn -B test -Dtest=ParserExample
 */
@RunWith(RobolectricTestRunner.class)
public class ParserExample {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();

		// the app's own package counts as installed, so its campaign is dropped
		String campaignList = "{\"close_on_success\":\"1\",\"campaigns\":["
				+ "{\"package_name\":\"" + app.getPackageName() + "\",\"offer_title\":\"Own app\"},"
				+ "{\"package_name\":\"com.example.racer\",\"offer_title\":\"Racer\"}]}";
		// Should print 1, because only the Racer entry gets past the installed-package filter.
		System.out.println("Campaigns available: "
				+ Parser.getCampaignAvailableCount(campaignList, app));
		System.out.println("Filtered list: "
				+ Parser.getCampaignAvailable(campaignList, app));

		String adList = "{\"status\":\"1\",\"invalid_cached_offerids\":\"17\",\"others\":[{"
				+ "\"campaign_form_type\":\"video\",\"campaign_form_url\":\"http://ads.example/v.mp4\","
				+ "\"offer_id\":\"42\",\"offer_title\":\"Racer\",\"vc\":\"15\","
				+ "\"video_banner_src\":\"http://ads.example/b.png\","
				+ "\"trackers\":{\"start\":[\"http://track.example/s\"]}}]}";
		// AdConfig does not override equals, so PokktState finds the campaign only through this
		// same instance.
		AdConfig adConfig = new AdConfig();
		adConfig.setRewarded(true);
		// rewarded is true, so the response's vc of 15 is kept rather than left at 0.
		Parser.parseAdListResponse(adList, app, new Network("POKKT", "", "", "", ""), adConfig);

		AdCampaign campaign = PokktState.getAdCampaign(adConfig);
		System.out.println("Ad campaign: offer " + campaign.getOfferId() + " \""
				+ campaign.getOfferTitle() + "\" " + campaign.getCampaignFormUrl() + ", vc "
				+ campaign.getVc() + ", follow-up " + campaign.getFollowUpType()
				+ ", trackers " + campaign.getTrackers() + ", expired offers "
				+ PokktState.expiredOffers);
	}
}
