package com.app.pokktsdk.enums;

/**
 * What is shown after the video of a campaign.
 */
public enum FollowUpType {
	BANNER, SURVEY, CALENDAR
}
