/*
 * Checks both level menus against a save.dat written beforehand. checkLevels taps every level
 * label: levels up to progress + 1 must finish the menu and start that level, and the rest must
 * leave the menu open with nothing started. checkLeave and checkBackKey check where the other
 * items and the back key lead.
 */
package com.zallara.hiddenobject8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.io.FileOutputStream;

import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LevelsMenu and LevelsMenu2: the saved progress decides which levels open. */
@RunWith(RobolectricTestRunner.class)
public class LevelsMenuTest {
	/** Taps each level of the screen; a level n opens once the progress is at least n - 1. */
	private static void checkLevels(Class<? extends BaseGameActivity> screen, int first, int last, int progress) {
		// Each level gets a fresh menu, because a tap that opens a level finishes the menu it was
		// made on.
		for (int n = first; n <= last; n++) {
			BaseGameActivity menu = Screen.start(screen);
			Screen.tapMenu(menu, String.valueOf(n));
			// With progress 3, levels 1 to 4 open and levels 5 to 9 stay locked.
			if (n <= progress + 1) {
				assertTrue("level " + n + " opens", menu.isFinishing());
				assertEquals(".Level" + n, Screen.nextStarted(menu));
			} else {
				assertFalse("level " + n + " stays locked", menu.isFinishing());
				assertNull(Screen.nextStarted(menu));
			}
		}
	}

	private static void checkLeave(Class<? extends BaseGameActivity> screen, String item, String target) {
		BaseGameActivity menu = Screen.start(screen);
		Screen.tapMenu(menu, item);
		assertEquals(target, Screen.nextStarted(menu));
	}

	private static void checkBackKey(Class<? extends BaseGameActivity> screen, String target) {
		BaseGameActivity menu = Screen.start(screen);
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		assertEquals(target, Screen.nextStarted(menu));
	}

	@Test
	public void chooseLevelOneToNine() throws Exception {
		Screen.writeSave(3);
		checkLevels(LevelsMenu.class, 1, 9, 3);
		checkLeave(LevelsMenu.class, "Next", ".LevelsMenu2");
		checkLeave(LevelsMenu.class, "Back", ".MainMenu");
		checkBackKey(LevelsMenu.class, ".MainMenu");
	}

	@Test
	public void chooseLevelTenToFifteen() throws Exception {
		Screen.writeSave(11);
		checkLevels(LevelsMenu2.class, 10, 15, 11);
		checkLeave(LevelsMenu2.class, "Back", ".LevelsMenu");
		checkBackKey(LevelsMenu2.class, ".LevelsMenu");
	}

	@Test
	public void missingOrShortSaveOpensOnlyTheFirstLevel() throws Exception {
		// There is no save.dat yet, so progress counts as 0: only level 1 opens, and level 10
		// stays locked.
		checkLevels(LevelsMenu.class, 1, 2, 0);
		checkLevels(LevelsMenu2.class, 10, 10, 0);
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("save.dat", 0)) {
			// Two bytes are fewer than the four an int needs; they must count as no progress
			// rather than make the menu fail.
			out.write(new byte[] { 0, 9 });
		}
		checkLevels(LevelsMenu.class, 1, 2, 0);
	}
}
