/*
 * Holds one campaign as parseAdListResponse fills it from an ad list response; PokktState keeps it
 * under the AdConfig it was requested for. Every member is a plain field with a getter and setter,
 * and nothing here is validated or derived, except that setVc(String) parses text into a float.
 * Many numeric server values, such as expiry days, video time and skip, stay as the strings sent.
 * Maps are stored and returned by reference, so a caller that changes a returned map changes the
 * campaign itself.
 */
package com.app.pokktsdk.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.app.pokktsdk.enums.FollowUpType;

/**
 * Campaign that the ad server offers to play.
 */
public class AdCampaign {

	/**
	 * For a video campaign from the pokkt network, ParserTest expects parsing to fail with No
	 * Campaign Available ! when this URL is missing; for another network it is the value the test
	 * supplies.
	 */
	private String campaignFormUrl;
	/**
	 * Network the response came from; ParserTest expects the very Network object that was passed
	 * to the parser.
	 */
	private Network network;
	/**
	 * Stays null for a campaign from another network (ParserTest asserts null); for the pokkt
	 * network a missing offer id makes parsing fail with Invalid offer id !.
	 */
	private String offerId;
	private String campaignId;
	private String campaignDescription;
	private String maxLead;
	private String adId;
	private String trackId;
	/**
	 * Starts as video_banner_src, but ParserTest shows a survey or calendar follow-up replacing it
	 * with the follow-up's own banner_src, e.g. s.png.
	 */
	private String bannerSrc;
	private String bannerClickUrl;
	/**
	 * ParserTest expects BANNER when the response has a video_banner_src, and SURVEY or CALENDAR
	 * when the follow_up type says so.
	 */
	private FollowUpType followUpType;
	private String surveyUrl;
	private String surveyFallbackUrl;
	/** Percent of the video played before the survey is fetched */
	private int surveyPrefetchProgress = 50;
	/**
	 * Filled from a calendar follow-up; ParserTest reads the title Sale back through it.
	 */
	private CalendarEventInfo calendarEventInfo;
	private String contentTargetingId;
	/**
	 * This and the other int flags stay 0 when the response never sets them.
	 */
	private int backButtonDisableFlag;
	/**
	 * Raw text of the response's video_cache_ttl, e.g. "2", not converted to a number here.
	 */
	private String expiryDays;
	private String branding;
	private String customSkipMessage;
	private int allowMute;
	private int allowSkipConfirm;
	private String skipConfirmYesLabel;
	private String skipConfirmNoLabel;
	private String skipTimerMessage;
	private String incentiveMessage;
	private String gratificationMessage;
	private int gratificationTime;
	private String interstitialCreative;
	/** Virtual coins given for watching the video */
	private float vc = 0f;
	private String interstitialBaseUrl;
	private String offerTitle;
	private String videoTime;
	private String campSuccessLimit;
	private String videoType;
	private String skip;
	private String videoClickUrl;
	/**
	 * Takes analytics_key from the response, e.g. "moat1".
	 */
	private String moatPartnerId;
	/**
	 * One entry per analytics_data key, e.g. level1 to L1 and slicer2 to S2 gives two entries.
	 * Declared as a HashMap, so the setter accepts only that class.
	 */
	private HashMap<String, String> moatAdIds;
	/**
	 * Maps an event name to its tracker URLs. ParserTest shows the URLs trimmed and non-array
	 * events, such as 'skip':'x', left out, so {'start':[two urls],'skip':'x'} gives one entry.
	 */
	private Map<String, List<String>> trackers;

	public String getCampaignFormUrl() {
		return campaignFormUrl;
	}

	public void setCampaignFormUrl(String campaignFormUrl) {
		this.campaignFormUrl = campaignFormUrl;
	}

	public Network getNetwork() {
		return network;
	}

	public void setNetwork(Network network) {
		this.network = network;
	}

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getCampaignDescription() {
		return campaignDescription;
	}

	public void setCampaignDescription(String campaignDescription) {
		this.campaignDescription = campaignDescription;
	}

	public String getMaxLead() {
		return maxLead;
	}

	public void setMaxLead(String maxLead) {
		this.maxLead = maxLead;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public String getBannerSrc() {
		return bannerSrc;
	}

	public void setBannerSrc(String bannerSrc) {
		this.bannerSrc = bannerSrc;
	}

	public String getBannerClickUrl() {
		return bannerClickUrl;
	}

	public void setBannerClickUrl(String bannerClickUrl) {
		this.bannerClickUrl = bannerClickUrl;
	}

	public FollowUpType getFollowUpType() {
		return followUpType;
	}

	public void setFollowUpType(FollowUpType followUpType) {
		this.followUpType = followUpType;
	}

	public String getSurveyUrl() {
		return surveyUrl;
	}

	public void setSurveyUrl(String surveyUrl) {
		this.surveyUrl = surveyUrl;
	}

	public String getSurveyFallbackUrl() {
		return surveyFallbackUrl;
	}

	public void setSurveyFallbackUrl(String surveyFallbackUrl) {
		this.surveyFallbackUrl = surveyFallbackUrl;
	}

	/**
	 * 50 unless the follow-up's prefetch_threshold replaced it; with 30, the survey is fetched
	 * once 30 percent of the video has played.
	 */
	public int getSurveyPrefetchProgress() {
		return surveyPrefetchProgress;
	}

	/**
	 * No range check, so a value outside 0 to 100 is stored as given.
	 */
	public void setSurveyPrefetchProgress(int surveyPrefetchProgress) {
		this.surveyPrefetchProgress = surveyPrefetchProgress;
	}

	public CalendarEventInfo getCalendarEventInfo() {
		return calendarEventInfo;
	}

	public void setCalendarEventInfo(CalendarEventInfo calendarEventInfo) {
		this.calendarEventInfo = calendarEventInfo;
	}

	public String getContentTargetingId() {
		return contentTargetingId;
	}

	public void setContentTargetingId(String contentTargetingId) {
		this.contentTargetingId = contentTargetingId;
	}

	public int getBackButtonDisableFlag() {
		return backButtonDisableFlag;
	}

	public void setBackButtonDisableFlag(int backButtonDisableFlag) {
		this.backButtonDisableFlag = backButtonDisableFlag;
	}

	public String getExpiryDays() {
		return expiryDays;
	}

	public void setExpiryDays(String expiryDays) {
		this.expiryDays = expiryDays;
	}

	public String getBranding() {
		return branding;
	}

	public void setBranding(String branding) {
		this.branding = branding;
	}

	public String getCustomSkipMessage() {
		return customSkipMessage;
	}

	public void setCustomSkipMessage(String customSkipMessage) {
		this.customSkipMessage = customSkipMessage;
	}

	public int getAllowMute() {
		return allowMute;
	}

	public void setAllowMute(int allowMute) {
		this.allowMute = allowMute;
	}

	public int getAllowSkipConfirm() {
		return allowSkipConfirm;
	}

	public void setAllowSkipConfirm(int allowSkipConfirm) {
		this.allowSkipConfirm = allowSkipConfirm;
	}

	public String getSkipConfirmYesLabel() {
		return skipConfirmYesLabel;
	}

	public void setSkipConfirmYesLabel(String skipConfirmYesLabel) {
		this.skipConfirmYesLabel = skipConfirmYesLabel;
	}

	public String getSkipConfirmNoLabel() {
		return skipConfirmNoLabel;
	}

	public void setSkipConfirmNoLabel(String skipConfirmNoLabel) {
		this.skipConfirmNoLabel = skipConfirmNoLabel;
	}

	public String getSkipTimerMessage() {
		return skipTimerMessage;
	}

	public void setSkipTimerMessage(String skipTimerMessage) {
		this.skipTimerMessage = skipTimerMessage;
	}

	public String getIncentiveMessage() {
		return incentiveMessage;
	}

	public void setIncentiveMessage(String incentiveMessage) {
		this.incentiveMessage = incentiveMessage;
	}

	public String getGratificationMessage() {
		return gratificationMessage;
	}

	public void setGratificationMessage(String gratificationMessage) {
		this.gratificationMessage = gratificationMessage;
	}

	public int getGratificationTime() {
		return gratificationTime;
	}

	public void setGratificationTime(int gratificationTime) {
		this.gratificationTime = gratificationTime;
	}

	public String getInterstitialCreative() {
		return interstitialCreative;
	}

	public void setInterstitialCreative(String interstitialCreative) {
		this.interstitialCreative = interstitialCreative;
	}

	/**
	 * 0 when nothing set it; ParserTest shows a non-rewarded AdConfig keeping 0 even when the
	 * response carries vc.
	 */
	public float getVc() {
		return vc;
	}

	/**
	 * Overload for a value that is already a number; the String overload below parses.
	 */
	public void setVc(float vc) {
		this.vc = vc;
	}

	/**
	 * @param vc
	 *            virtual coins as the server sends them, a number
	 */
	public void setVc(String vc) {
		// Float.parseFloat trims the surrounding whitespace, so "2.5" gives 2.5f and "15" gives
		// 15.0f. Non-numeric text throws NumberFormatException and null throws
		// NullPointerException, and either way vc keeps its old value.
		this.vc = Float.parseFloat(vc);
	}

	public String getInterstitialBaseUrl() {
		return interstitialBaseUrl;
	}

	public void setInterstitialBaseUrl(String interstitialBaseUrl) {
		this.interstitialBaseUrl = interstitialBaseUrl;
	}

	public String getOfferTitle() {
		return offerTitle;
	}

	public void setOfferTitle(String offerTitle) {
		this.offerTitle = offerTitle;
	}

	public String getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}

	public String getCampSuccessLimit() {
		return campSuccessLimit;
	}

	public void setCampSuccessLimit(String campSuccessLimit) {
		this.campSuccessLimit = campSuccessLimit;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String getSkip() {
		return skip;
	}

	public void setSkip(String skip) {
		this.skip = skip;
	}

	public String getVideoClickUrl() {
		return videoClickUrl;
	}

	public void setVideoClickUrl(String videoClickUrl) {
		this.videoClickUrl = videoClickUrl;
	}

	public String getMoatPartnerId() {
		return moatPartnerId;
	}

	public void setMoatPartnerId(String moatPartnerId) {
		this.moatPartnerId = moatPartnerId;
	}

	/**
	 * Returns the stored map itself, so changes made by the caller show in the campaign.
	 */
	public HashMap<String, String> getMoatAdIds() {
		return moatAdIds;
	}

	public void setMoatAdIds(HashMap<String, String> moatAdIds) {
		this.moatAdIds = moatAdIds;
	}

	/**
	 * Also the stored map itself, not a copy.
	 */
	public Map<String, List<String>> getTrackers() {
		return trackers;
	}

	public void setTrackers(Map<String, List<String>> trackers) {
		this.trackers = trackers;
	}
}
