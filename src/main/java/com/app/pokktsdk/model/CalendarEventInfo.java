/*
 * Holds the calendar event that a CALENDAR follow-up describes, as plain string fields with
 * getters and setters. Frequency and times stay as the text sent; nothing here parses or checks
 * them, so readers must convert them.
 */
package com.app.pokktsdk.model;

/**
 * Calendar event that a campaign offers to add after its video.
 */
public class CalendarEventInfo {

	private String title;
	private String description;
	private String bannerSource;
	private String frequency;
	private String frequencyCount;
	/**
	 * No format is enforced, so an end before the start is stored as given.
	 */
	private String startTime;
	private String endTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBannerSource() {
		return bannerSource;
	}

	public void setBannerSource(String bannerSource) {
		this.bannerSource = bannerSource;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getFrequencyCount() {
		return frequencyCount;
	}

	public void setFrequencyCount(String frequencyCount) {
		this.frequencyCount = frequencyCount;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
