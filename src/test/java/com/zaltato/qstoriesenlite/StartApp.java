package com.zaltato.qstoriesenlite;

import android.app.Activity;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on the Robolectric device, from the launcher through the splash, and prints the
 * screen it reaches and the stories listed there. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity main = Device.startApp();
		// -1 marks a missing SD_STATE, as distinct from 0 for a clean unpack.
		System.out.println("Reached " + main.getClass().getSimpleName() + " with SD_STATE "
				+ main.getIntent().getIntExtra(SplashActivity.SD_STATE, -1));
		Gallery gallery = main.findViewById(R.id.st_gall);
		for (int i = 0; i < gallery.getCount(); i++) {
			TextView brief = gallery.getAdapter().getView(i, null, gallery).findViewById(R.id.textView1);
			// Numbered from 1, as the story ids in the bundled index are.
			System.out.println("  story " + (i + 1) + ": " + brief.getText());
		}
	}
}
