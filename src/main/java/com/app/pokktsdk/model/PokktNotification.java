/*
 * Holds one server notification that parseNotification builds after it filters out those not meant
 * for this device. Every field is a string kept as sent, except updatedTime, which the parser
 * fills with milliseconds since the epoch, written as text. Getters and setters only; nothing is
 * validated.
 */
package com.app.pokktsdk.model;

/**
 * Notification that the server asks the app to show.
 */
public class PokktNotification {

	private String id;
	private String appId;
	private String header;
	private String body;
	private String imageUrl;
	private String timeStamp;
	private String uuid;
	private String repeatBy;
	private String frequency;
	private String dates;
	private String hour;
	private String days;
	/**
	 * Decimal milliseconds, e.g. Long.toString of the parsed insertdatetime. ParserTest shows an
	 * unreadable time falling back to the current time.
	 */
	private String updatedTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * The accessors spell UUID in capitals while the field is uuid, which matters to anything that
	 * maps properties by name.
	 */
	public String getUUID() {
		return uuid;
	}

	public void setUUID(String uuid) {
		this.uuid = uuid;
	}

	public String getRepeatBy() {
		return repeatBy;
	}

	public void setRepeatBy(String repeatBy) {
		this.repeatBy = repeatBy;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getDates() {
		return dates;
	}

	public void setDates(String dates) {
		this.dates = dates;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(String updatedTime) {
		this.updatedTime = updatedTime;
	}
}
