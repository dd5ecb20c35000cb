package com.app.pokktsdk;

import java.util.HashMap;
import java.util.Map;

import com.app.pokktsdk.model.AdCampaign;

/**
 * State of the SDK shared while it runs: the campaign ready for each
 * {@link AdConfig} and the offers to remove from cache.
 */
public class PokktState {

	/** Offer ids, as the server sends them, whose cached videos are invalid */
	public static String expiredOffers = "";

	private static final Map<AdConfig, AdCampaign> adCampaigns = new HashMap<AdConfig, AdCampaign>();

	public static synchronized void setAdCampaign(AdConfig adConfig,
			AdCampaign adCampaign) {
		adCampaigns.put(adConfig, adCampaign);
	}

	public static synchronized AdCampaign getAdCampaign(AdConfig adConfig) {
		return adCampaigns.get(adConfig);
	}

	public static synchronized void clearAdCampaign(AdConfig adConfig) {
		adCampaigns.remove(adConfig);
	}
}
