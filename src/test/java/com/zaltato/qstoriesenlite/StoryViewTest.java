/*
 * Tests StoryView as it is opened from the main screen. The next, prev and play/pause buttons turn
 * the pages, and each page plays its audio. The page's end of audio turns the page by itself.
 * Going past the last page opens the end screen, which can replay the story or return to main.
 * Players are released as pages turn and when the screen is destroyed. A story that cannot be read
 * closes its screen. Escaped ampersands in titles and file names are read whole. The About buttons
 * open their pages and log an event.
 */
package com.zaltato.qstoriesenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoryViewTest {

	private final File stories = new File(Environment.getExternalStorageDirectory(), ".qstoriesenlite/qstoriesenlite");

	/** Opens a story from the main screen, as the app does. */
	private static StoryView open(int position) throws Exception {
		// Goes from the launcher through the splash, taps the cell, then starts the activity the
		// main screen asked for.
		MainActivity main = Device.startApp();
		MainActivityTest.choose(main, position);
		return (StoryView) Device.next(main);
	}

	/** Checks the page the story shows, and that the audio of that page is playing. */
	private static void assertPage(StoryView story, String storyId, int page, String text) {
		// Pages are counted from 1 and gallery positions from 0, so page 2 is position 1.
		assertEquals(page - 1, story.gall.getSelectedItemPosition());
		TextView shown = story.gall.getSelectedView().findViewById(R.id.sl_txt);
		assertEquals(text, shown.getText().toString());
		// The bundled stories name each page's audio "<id>/<page>.wav", so story 1, page 2 expects
		// ".../qstoriesenlite/1/2.wav".
		assertEquals(DataSource.toDataSource(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/.qstoriesenlite/qstoriesenlite/" + storyId + "/" + page + ".wav"), shadowOf(story.mPlayer).getDataSource());
		// Device's media info provider only knows files that exist, so playing also shows the
		// audio file was found.
		assertTrue(story.mPlayer.isPlaying());
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Running the main looper lets the work a click posts finish before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nextReadsTheStoryToItsEnd() throws Exception {
		StoryView story = open(0);
		assertPage(story, "1", 1, "A little fox lived at the edge of a big green wood.");
		click(story, R.id.next);
		assertPage(story, "1", 2, "One night she heard a lost duckling crying by the river.");
		click(story, R.id.prev);
		assertPage(story, "1", 1, "A little fox lived at the edge of a big green wood.");
		// play/pause toggles playback off and back on, on the same page.
		click(story, R.id.st_play_pause);
		assertFalse(story.mPlayer.isPlaying());
		click(story, R.id.st_play_pause);
		assertTrue(story.mPlayer.isPlaying());
		click(story, R.id.next);
		click(story, R.id.next);
		assertPage(story, "1", 3, "She led the duckling home, and its mother thanked her.");
		// Reaching the last page starts nothing; only the next click past it opens the end screen,
		// carrying the story's id and name.
		assertNull(shadowOf(story).getNextStartedActivity());
		click(story, R.id.next);
		Intent end = shadowOf(story).getNextStartedActivity();
		assertEquals(EndStoryActivity.class.getName(), end.getComponent().getClassName());
		assertEquals("1", end.getStringExtra("story"));
		assertEquals("The Brave Little Fox", end.getStringExtra("storyName"));
	}

	@Test
	public void movieTurnsThePageWhenItsAudioEnds() throws Exception {
		StoryView story = open(1);
		assertPage(story, "2", 1, "The moon yawned high above the quiet town.");
		// Waiting the 600 ms audio length lets the player complete, and with the default settings
		// that completion turns to page 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Device.AUDIO_MILLIS));
		assertPage(story, "2", 2, "The stars sang softly, and the moon fell asleep.");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Device.AUDIO_MILLIS));
		// The end of the last page's audio opens the end screen with the finish text for the
		// story's name.
		EndStoryActivity end = (EndStoryActivity) Device.next(story);
		assertEquals(end.getString(R.string.finish, "The Sleepy Moon"),
				((TextView) end.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void endScreenReplaysTheStoryOrGoesBackToMain() throws Exception {
		StoryView story = open(1);
		click(story, R.id.next);
		click(story, R.id.next);
		EndStoryActivity end = (EndStoryActivity) Device.next(story);
		end.onBackPressed();
		// Back is ignored on the end screen: it stays open.
		assertFalse(end.isFinishing());
		// button2 closes the end screen and starts StoryView again with the same id, from page 1.
		click(end, R.id.button2);
		assertTrue(end.isFinishing());
		StoryView replay = (StoryView) Device.next(end);
		assertEquals("2", replay.getIntent().getStringExtra("story"));
		assertPage(replay, "2", 1, "The moon yawned high above the quiet town.");

		// The first story screen is still on its last page, so one more next opens a fresh end
		// screen.
		click(story, R.id.next);
		end = (EndStoryActivity) Device.next(story);
		click(end, R.id.button1);
		Intent main = shadowOf(end).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Masking with CLEAR_TOP checks that flag alone, whatever other flags are set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void theStoryGoesOnAfterTheHomeScreenAndItsPlayersAreReleased() throws Exception {
		MainActivity main = Device.startApp();
		MainActivityTest.choose(main, 0);
		// A controller is used here so the test can drive the lifecycle directly, as leaving for
		// the home screen and coming back would.
		ActivityController<StoryView> controller = Robolectric.buildActivity(StoryView.class, shadowOf(main).getNextStartedActivity()).setup();
		StoryView story = controller.get();
		// EMULATE is set before the lifecycle calls, so calls in a wrong player state during them
		// do not throw.
		shadowOf(story.mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Coming back must keep the story open on page 1 with its audio playing.
		controller.pause().stop().restart().resume();
		assertFalse(story.isFinishing());
		assertPage(story, "1", 1, "A little fox lived at the edge of a big green wood.");
		MediaPlayer first = story.mPlayer;
		click(story, R.id.next);
		// Turning the page releases the previous player, and a new mPlayer plays the next page.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		controller.pause().stop().destroy();
		// Destroying the screen releases the player that was current.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(story.mPlayer).getState());
	}

	@Test
	public void aStoryThatCannotBeReadClosesItsScreen() throws Exception {
		MainActivity main = Device.startApp();
		// Story 2's index.xml is deleted after the main screen listed it, so StoryView cannot
		// parse it and finishes itself.
		new File(stories, "2/index.xml").delete();
		MainActivityTest.choose(main, 1);
		assertTrue(Device.next(main).isFinishing());
	}

	@Test
	public void anAmpersandInATitleOrAFileNameIsReadWhole() throws Exception {
		Device.startApp();
		File index = new File(stories, "index.xml"), story = new File(stories, "2/index.xml");
		// A SAX parser may split text at an entity, so the handlers must join the pieces to read
		// "Sun & Moon" and "2/sun&moon.wav" whole.
		Files.writeString(index.toPath(), Files.readString(index.toPath()).replace("The Sleepy Moon", "Sun &amp; Moon"));
		Files.writeString(story.toPath(), Files.readString(story.toPath()).replace("2/1.wav", "2/sun&amp;moon.wav"));
		// The audio file is renamed so the player finds it under the unescaped name.
		new File(stories, "2/1.wav").renameTo(new File(stories, "2/sun&moon.wav"));
		StoryView view = open(1);
		assertEquals("Sun & Moon", view.storyName);
		assertEquals(DataSource.toDataSource(stories + "/2/sun&moon.wav"), shadowOf(view.mPlayer).getDataSource());
	}

	@Test
	public void aboutButtonsOpenTheSocialPages() throws Exception {
		MainActivity main = Device.startApp();
		click(main, R.id.foot1);
		Activity about = Device.next(main);
		String[] pages = {"http://facebook.com/examplestudio", "http://twitter.com/examplestudio",
				"http://www.youtube.com/user/examplestudio/"};
		int[] buttons = {R.id.head1, R.id.head2, R.id.head3};
		// head1 to head3 each start an ACTION_VIEW intent for the page at the same index.
		for (int i = 0; i < 3; i++) {
			click(about, buttons[i]);
			Intent visit = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, visit.getAction());
			assertEquals(Uri.parse(pages[i]), visit.getData());
		}
		// The third button also logs an event under the "FlurryAgent" tag whose text contains
		// "Open Youtube page".
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.contains("Open Youtube page")));
	}
}
