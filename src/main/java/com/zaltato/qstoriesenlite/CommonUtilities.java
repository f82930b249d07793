package com.zaltato.qstoriesenlite;

import android.content.Context;
import android.content.Intent;

/**
 * Constants shared by the push registration code and the UI that shows its messages.
 */
public final class CommonUtilities {

	// give your server registration url here
	public static final String SERVER_URL = "http://notifications.example:8585/AndroidNotification/";

	// Google project id
	public static final String SENDER_ID = "YOUR_SENDER_ID"; //Project Number

	/**
	 * Tag used on log messages.
	 */
	public static final String TAG = "GCMQStories";

	public static final String DISPLAY_MESSAGE_ACTION = "com.zaltato.qstoriesenlite.DISPLAY_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		// Receivers must register for DISPLAY_MESSAGE_ACTION and read the text from EXTRA_MESSAGE;
		// renaming either breaks delivery silently.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

}
