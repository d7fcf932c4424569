// Stand-in for Google Analytics' Tracker (Google Play services): a plain stand-in, not the real
// SDK. It keeps its screen name and every hit sent (each hit with the screen name set at the time,
// under "&cd").
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {

	private String screenName;
	private final List<Map<String, String>> sentHits = new ArrayList<>();

	Tracker() {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<>(params);
		if (screenName != null) {
			hit.put("&cd", screenName);
		}
		sentHits.add(hit);
	}

	public List<Map<String, String>> getSentHits() {
		return sentHits;
	}
}
