// Stand-in for Google Analytics' HitBuilders (Google Play services): a plain stand-in, not the
// real SDK. A hit is a map of parameters; "&t" holds its type.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

	private HitBuilders() {
	}

	public static class AppViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<>();
			hit.put("&t", "appview");
			return hit;
		}
	}
}
