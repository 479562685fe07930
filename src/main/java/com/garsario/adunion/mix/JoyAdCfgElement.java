/*
 * Holds one ad provider's five settings as plain strings with a getter and setter each; nothing is
 * checked, trimmed or defaulted here, so an unset field reads as null and judging blank or missing
 * values is left to the adapters that read them.
 */
package com.garsario.adunion.mix;

/**
 * One ad provider's settings, filled by the game: the adapters read the fields they need.
 */
public class JoyAdCfgElement {
	private String appId;
	private String appKey;
	private String appToken;
	private String appSecret;
	private String placement;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppToken() {
		return appToken;
	}

	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getPlacement() {
		return placement;
	}

	public void setPlacement(String placement) {
		this.placement = placement;
	}
}
