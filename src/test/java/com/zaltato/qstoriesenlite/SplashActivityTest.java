/*
 * Tests the splash: with room to spare it unpacks the bundled stories under
 * .qstoriesenlite/qstoriesenlite and opens the main screen with SD_STATE 0. Under eight megabytes
 * free it sends state 2 and copies nothing. An older unpacked folder is deleted before unpacking.
 * Pausing and resuming the splash while it unpacks still ends on the main screen.
 */
package com.zaltato.qstoriesenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private final File stories = new File(Environment.getExternalStorageDirectory(), ".qstoriesenlite/qstoriesenlite");

	private static int sdState(Activity main) {
		// The default of -1 tells a missing extra apart from state 0.
		return main.getIntent().getIntExtra(SplashActivity.SD_STATE, -1);
	}

	@Test
	public void unpacksTheBundledStoriesThenOpensMain() throws Exception {
		Activity main = Device.startApp();
		assertEquals(MainActivity.class, main.getClass());
		assertEquals(0, sdState(main));
		assertTrue(new File(stories, "index.xml").isFile());
		assertTrue(new File(stories, "1").isDirectory());
		assertTrue(new File(stories, "2/index.xml").isFile());
	}

	@Test
	public void underEightMegabytesFreeGivesState2AndCopiesNothing() throws Exception {
		Device.give(7L << 20);
		assertEquals(2, sdState(Device.throughSplash(Device.launch())));
		assertFalse(stories.exists());
	}

	@Test
	public void anOlderCopyIsDeletedAndUnpackedAgain() throws Exception {
		// A stray story folder "0" stands for an older copy that must not survive a new unpack.
		File old = new File(stories, "0/index.xml");
		old.getParentFile().mkdirs();
		old.createNewFile();
		Activity main = Device.startApp();
		assertEquals(0, sdState(main));
		assertFalse(old.exists());
		assertTrue(new File(stories, "1/index.xml").isFile());
	}

	@Test
	public void comingBackWhileItUnpacksStillOpensMain() throws Exception {
		Device.give(256L << 20);
		// The paused executor holds the splash's background work until runAll, so the lifecycle
		// calls below happen while the unpack is still pending.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, Device.launcher()).setup();
		splash.pause().stop().restart().resume();
		// Each round runs the queued background work, then the main-thread work it posted.
		// Repeating the round lets work queued during an earlier round run too.
		for (int i = 0; i < 3; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The splash must still start the main screen, with SD_STATE 0, after coming back.
		assertEquals(0, sdState(Device.next(splash.get())));
	}
}
