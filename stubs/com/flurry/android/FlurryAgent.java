/*
 * Stand-in for the Flurry analytics service, which is not rebuilt here: it writes each session and
 * event to the log (tag "FlurryAgent") and sends nothing anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	/**
	 * apiKey is ignored here, unlike in the real agent.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session started in " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session ended in " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "event: " + eventId);
	}
}
