/*
 * Describes one ad network from the mediation response; parseMediationNetwork returns these in the
 * response's order. The five identity values are set only by the constructor and have no setters,
 * while the caching timeout and the incent flags are set afterwards and default to 0.
 */
package com.app.pokktsdk.model;

/**
 * Ad network that the mediation response lists, in order of priority.
 */
public class Network {

	private String name;
	private String className;
	private String integrationType;
	private String networkId;
	/**
	 * Holds custom_data as JSON text, e.g. {"k":"v"}.
	 */
	private String customData;
	/**
	 * In milliseconds; ParserTest shows a timeout of '30' stored as 30000.
	 */
	private long cachingTimeOut;
	private int isIncent;
	private int isNonIncent;

	public Network(String name, String className, String integrationType,
			String networkId, String customData) {
		this.name = name;
		this.className = className;
		this.integrationType = integrationType;
		this.networkId = networkId;
		this.customData = customData;
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}

	public String getIntegrationType() {
		return integrationType;
	}

	public String getNetworkId() {
		return networkId;
	}

	public String getCustomData() {
		return customData;
	}

	public long getCachingTimeOut() {
		return cachingTimeOut;
	}

	public void setCachingTimeOut(long cachingTimeOut) {
		this.cachingTimeOut = cachingTimeOut;
	}

	public int getIsIncent() {
		return isIncent;
	}

	public void setIsIncent(int isIncent) {
		this.isIncent = isIncent;
	}

	public int getIsNonIncent() {
		return isNonIncent;
	}

	public void setIsNonIncent(int isNonIncent) {
		this.isNonIncent = isNonIncent;
	}
}
