/*
 * Drives the main screen through Device, the same way a user reaches it. Choosing a story starts
 * StoryView with the story's id and brief. Low storage shows its message over an empty gallery.
 * The foot buttons open About and Settings, and turning sound off there changes how StoryView's
 * player behaves. A displayMessage broadcast ends as a toast. choose is shared with StoryViewTest.
 */
package com.zaltato.qstoriesenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Chooses a story on the main screen as a tap on its cell does. */
	static void choose(MainActivity main, int position) {
		Gallery gallery = main.findViewById(R.id.st_gall);
		// The cell comes from the adapter rather than from laid-out children, and the position
		// doubles as the id. performItemClick then calls onItemClick as a tap would.
		gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
	}

	@Test
	public void choosingTheSecondStoryOpensItInStoryView() throws Exception {
		MainActivity main = Device.startApp();
		choose(main, 1);
		// getNextStartedActivity gives the intent MainActivity sent, without starting StoryView.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(StoryView.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("story"));
		assertEquals("The Sleepy Moon", MainActivity.sname);
	}

	@Test
	public void underEightMegabytesTheMessageShowsOverAnEmptyGallery() throws Exception {
		// 7L << 20 is 7 MiB, under the eight megabytes the splash needs, so it sends SD_STATE 2.
		Device.give(7L << 20);
		Activity main = Device.throughSplash(Device.launch());
		assertEquals(main.getString(R.string.no_enought_space), ShadowToast.getTextOfLatestToast());
		// Nothing was unpacked, so parsing index.xml fails and the adapter has zero cells.
		assertEquals(0, ((Gallery) main.findViewById(R.id.st_gall)).getCount());
	}

	@Test
	public void footButtonsOpenAboutAndTheSettingsThatStoryViewReads() throws Exception {
		MainActivity main = Device.startApp();
		main.findViewById(R.id.foot1).performClick();
		assertEquals(AboutActivity.class, Device.next(main).getClass());
		main.findViewById(R.id.foot2).performClick();
		SettingsActivity settings = (SettingsActivity) Device.next(main);
		// Clicking the first settings row toggles the "sound" preference from its default of true
		// to false.
		settings.getListView().performItemClick(null, 0, 0);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("sound", true));

		choose(main, 0);
		StoryView story = (StoryView) Device.next(main);
		// With sound off, the story's player gets its data source but stays INITIALIZED, both on
		// opening and after next.
		assertEquals(ShadowMediaPlayer.State.INITIALIZED, shadowOf(story.mPlayer).getState());
		story.findViewById(R.id.next).performClick();
		assertEquals(ShadowMediaPlayer.State.INITIALIZED, shadowOf(story.mPlayer).getState());
		// EMULATE makes calls made in a wrong player state take the error path instead of
		// throwing.
		shadowOf(story.mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		story.findViewById(R.id.st_play_pause).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After play/pause with sound off and a run of the main looper, the second page, the one
		// next moved to, is still selected.
		assertEquals(1, story.gall.getSelectedItemPosition());
	}

	@Test
	public void displayMessageShowsItsText() throws Exception {
		MainActivity main = Device.startApp();
		// The idle lets the broadcast reach the receiver MainActivity registered in onCreate.
		CommonUtilities.displayMessage(main, "New stories are here");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("New stories are here", ShadowToast.getTextOfLatestToast());
	}
}
