package com.zaltato.qstoriesenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoryViewTest {

	/** Opens a story from the main screen, as the app does. */
	private static StoryView open(int position) throws Exception {
		MainActivity main = Device.startApp();
		MainActivityTest.choose(main, position);
		return (StoryView) Device.next(main);
	}

	/** Checks the page the story shows, and that the audio of that page is playing. */
	private static void assertPage(StoryView story, String storyId, int page, String text) {
		assertEquals(page - 1, story.gall.getSelectedItemPosition());
		TextView shown = story.gall.getSelectedView().findViewById(R.id.sl_txt);
		assertEquals(text, shown.getText().toString());
		assertEquals(DataSource.toDataSource(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/.qstoriesenlite/qstoriesenlite/" + storyId + "/" + page + ".wav"), shadowOf(story.mPlayer).getDataSource());
		assertTrue(story.mPlayer.isPlaying());
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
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
		click(story, R.id.st_play_pause);
		assertFalse(story.mPlayer.isPlaying());
		click(story, R.id.st_play_pause);
		assertTrue(story.mPlayer.isPlaying());
		click(story, R.id.next);
		click(story, R.id.next);
		assertPage(story, "1", 3, "She led the duckling home, and its mother thanked her.");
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
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Device.AUDIO_MILLIS));
		assertPage(story, "2", 2, "The stars sang softly, and the moon fell asleep.");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Device.AUDIO_MILLIS));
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
		assertFalse(end.isFinishing());
		click(end, R.id.button2);
		assertTrue(end.isFinishing());
		StoryView replay = (StoryView) Device.next(end);
		assertEquals("2", replay.getIntent().getStringExtra("story"));
		assertPage(replay, "2", 1, "The moon yawned high above the quiet town.");

		click(story, R.id.next);
		end = (EndStoryActivity) Device.next(story);
		click(end, R.id.button1);
		Intent main = shadowOf(end).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void aboutButtonsOpenTheSocialPages() throws Exception {
		MainActivity main = Device.startApp();
		click(main, R.id.foot1);
		Activity about = Device.next(main);
		String[] pages = {"http://facebook.com/examplestudio", "http://twitter.com/examplestudio",
				"http://www.youtube.com/user/examplestudio/"};
		int[] buttons = {R.id.head1, R.id.head2, R.id.head3};
		for (int i = 0; i < 3; i++) {
			click(about, buttons[i]);
			Intent visit = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, visit.getAction());
			assertEquals(Uri.parse(pages[i]), visit.getData());
		}
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.contains("Open Youtube page")));
	}
}
