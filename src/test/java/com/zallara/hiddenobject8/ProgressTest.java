/*
 * Finishes a level after preparing save.dat, then reads back the stored int. Progress must keep
 * the larger of the saved value and the finished level, and it must treat a short file as no
 * progress.
 */
package com.zallara.hiddenobject8;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.FileOutputStream;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Progress in save.dat when a level is finished. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	private static int finish(Class<? extends BaseGameActivity> levelClass) throws Exception {
		BaseGameActivity level = Screen.start(levelClass);
		for (Entity object : Screen.objects(level)) {
			Screen.find(level, object);
		}
		// One second lets the finished level write save.dat before it is read.
		Screen.run(1);
		try (DataInputStream in = new DataInputStream(RuntimeEnvironment.getApplication().openFileInput("save.dat"))) {
			return in.readInt();
		}
	}

	@Test
	public void finishingNeverLowersProgress() throws Exception {
		Screen.writeSave(14);
		// Saved progress 14 must stay 14, not drop to 3, after level 3 is finished.
		assertEquals(14, finish(Level3.class));
	}

	@Test
	public void shortSaveCountsAsNone() throws Exception {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("save.dat", 0)) {
			// Three bytes are too short for an int, so they count as progress 0 and finishing
			// level 2 stores 2.
			out.write(new byte[] { 0, 0, 1 });
		}
		assertEquals(2, finish(Level2.class));
	}
}
