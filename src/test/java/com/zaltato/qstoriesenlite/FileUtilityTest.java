/*
 * Checks FileUtility against Robolectric's emulated external storage. unzip must refuse an entry
 * whose path climbs out of the target folder. copyToExternal must do nothing when storage is not
 * mounted, and when it is mounted must copy either a folder tree or a single file. delFile must
 * remove a folder with its contents. copyFile and copyDir must throw FileNotFoundException for a
 * missing source.
 */
package com.zaltato.qstoriesenlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zaltato.qstoriesenlite.fileUitility.FileUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilityTest {

	private final File storage = Environment.getExternalStorageDirectory();

	@Test
	public void unzipRefusesAnEntryThatLeavesTheTargetFolder() throws Exception {
		// Builds a one-entry zip in memory. Joined to storage/target/, the name "../escaped.txt"
		// resolves to storage/escaped.txt.
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("../escaped.txt"));
			out.write(1);
		}
		assertThrows(IOException.class, () ->
				FileUtility.unzip(new ByteArrayInputStream(zip.toByteArray()), new File(storage, "target").getPath() + "/"));
		// Beyond the exception, nothing may have been written outside the target folder.
		assertFalse(new File(storage, "escaped.txt").exists());
	}

	@Test
	public void copyToExternalCopiesAFolderTreeOrAFileOnlyWhenStorageIsMounted() throws Exception {
		File source = new File(storage, "source");
		new File(source, "1").mkdirs();
		Files.write(new File(source, "1/page.txt").toPath(), new byte[] {1, 2, 3});

		// With storage removed, copyToExternal returns false and must not create the destination.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// The destination is relative to the storage root: "/copy" ends up as storage/copy, as the
		// read below shows.
		assertFalse(FileUtility.copyToExternal(source.getPath(), "/copy"));
		assertFalse(new File(storage, "copy").exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtility.copyToExternal(source.getPath(), "/copy");
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(storage, "copy/1/page.txt").toPath()));
		// The copy folder is deleted first, so the single-file copy that follows must create its
		// missing parent folder itself.
		assertTrue(FileUtility.delFile(new File(storage, "copy").getPath()));
		assertFalse(new File(storage, "copy").exists());

		FileUtility.copyToExternal(new File(source, "1/page.txt").getPath(), "/copy/page.txt");
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(storage, "copy/page.txt").toPath()));
	}

	@Test
	public void copyingAMissingFileGivesItsOwnError() {
		File missing = new File(storage, "missing.txt");
		// Both the file copy and the folder copy must report a missing source with
		// FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> FileUtility.copyFile(missing.getPath(), new File(storage, "a.txt").getPath()));
		assertThrows(FileNotFoundException.class, () -> FileUtility.copyDir(missing, new File(storage, "b.txt")));
	}
}
