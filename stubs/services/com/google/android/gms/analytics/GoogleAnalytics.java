// Stand-in for Google Analytics' GoogleAnalytics (Google Play services): a plain stand-in, not
// the real SDK. One instance per application; it keeps the trackers it has made.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Context context;
	private final List<Tracker> trackers = new ArrayList<>();

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new GoogleAnalytics(application);
		}
		return instance;
	}

	/**
	 * The config resource is ignored: every tracker starts bare.
	 */
	public Tracker newTracker(int configResId) {
		Tracker tracker = new Tracker();
		trackers.add(tracker);
		return tracker;
	}

	/** The trackers made so far, in order. */
	public List<Tracker> getTrackers() {
		return trackers;
	}
}
