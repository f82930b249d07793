package com.zaltato.qstoriesenlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * What a phone gives the app under Robolectric, and the system's part in joining its screens:
 * free storage, a media player that plays any file that exists, the launcher, and starting the
 * activity that an activity asked for.
 */
final class Device {

	static final int AUDIO_MILLIS = 600;

	/** Gives the external storage this many free bytes, and a media player. */
	static void give(long freeBytes) {
		// StatFs counts 4096-byte blocks: 256 MiB gives 65536 blocks and 7 MiB gives 1792. Sizes
		// from 8 TiB up overflow the int.
		int blocks = (int) (freeBytes / 4096);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
		// A source gets 600 ms of media only if a regular file with that path exists under
		// external storage; any other source gets no media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
				return files.anyMatch(file -> Files.isRegularFile(file) && DataSource.toDataSource(file.toString()).equals(source))
						? new ShadowMediaPlayer.MediaInfo(AUDIO_MILLIS, 0) : null;
			} catch (IOException e) {
				return null;
			}
		});
	}

	/** The intent the launcher starts the app with. */
	static Intent launcher() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	/** Starts the manifest's launcher activity from the launcher intent. */
	static Activity launch() {
		return start(launcher());
	}

	/** Starts the activity an intent names, as the system does. */
	static Activity start(Intent intent) {
		try {
			// An intent without a component throws NullPointerException, and a class that is not
			// an Activity throws ClassCastException.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() runs create, start, postCreate, resume and visible, as a real launch does.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the activity that the given one asked for last, or gives null when it asked for none. */
	static Activity next(Activity from) {
		// getNextStartedActivity removes the intent, so a second call sees the next intent or
		// null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Lets the splash unpack and wait, and starts the screen it opens. */
	static Activity throughSplash(Activity splash) throws InterruptedException {
		// Waits at most 1000 rounds of 10 ms, about ten seconds. The peek leaves the intent in
		// place for next() to take.
		for (int i = 0; i < 1000 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return next(splash);
	}

	/** The main screen, reached from the launcher through the splash on a phone with room to spare. */
	static MainActivity startApp() throws InterruptedException {
		// 256L << 20 is 256 MiB, far above the 8 MiB the splash needs.
		give(256L << 20);
		return (MainActivity) throughSplash(launch());
	}
}
