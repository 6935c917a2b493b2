/*
 * Creates one output file for each FileAndroid mode and checks that each exists and that the app's
 * file list then holds four entries. It then unmounts external storage and checks that an SD card
 * recorder fails with an IOException.
 */
package com.gm.androidlibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

	@Test
	public void theAppsFilesAreCreatedInEveryModeAndARecorderWithoutStorageSaysSo() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Walks every mode constant from MODE_DEFAULT to MODE_READ_AND_WRITE and puts the mode in
		// each file name so no two files collide.
		for (int mode = FileAndroid.MODE_DEFAULT; mode <= FileAndroid.MODE_READ_AND_WRITE; mode++) {
			FileAndroid file = new FileAndroid(app, "record" + mode + ".3gp", FileAndroid.TYPE_FILE_OUT, mode);
			assertEquals(true, new File(file.getPathFile()).exists());
		}
		assertEquals(4, new FileAndroid(app).getListFile().size());

		// Unmounting before the recorder is built is what makes its constructor throw.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		try {
			new AudioRecorder(app, "records/lap.3gp", AudioRecorder.TYPE_STORAGE_SDCARD);
			fail("a recorder with no storage to record to must say so");
		} catch (IOException e) {
			// The message is matched exactly, so any change to its wording breaks this test.
			assertEquals("No esta montada la SD Card.  Esta unmounted.", e.getMessage());
		}
	}
}
