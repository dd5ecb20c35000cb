package com.app.pokktsdk;

/**
 * Configuration of an ad request; rewarded (incentivised) or not.
 */
public class AdConfig {

	private boolean rewarded;

	public boolean isRewarded() {
		return rewarded;
	}

	public void setRewarded(boolean rewarded) {
		this.rewarded = rewarded;
	}
}
