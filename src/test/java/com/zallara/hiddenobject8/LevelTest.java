/*
 * Runs each of Level1 to Level15 as a player would. The level starts, Screen.find drags to every
 * hidden object and taps it, and the checks follow each find: the HUD clock runs, the view stays
 * on the picture and a name is struck. Once the level is finished, save.dat must hold its number,
 * the clock must stop and the end menu must lead on.
 */
package com.zallara.hiddenobject8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Playing and leaving each of Level1 to Level15. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelTest {
	/**
	 * Each row holds one level number, so every test runs fifteen times, named Level1 to Level15.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "Level{0}")
	public static Collection<Object[]> levels() {
		List<Object[]> levels = new ArrayList<Object[]>();
		for (int n = 1; n <= 15; n++) {
			levels.add(new Object[] { n });
		}
		return levels;
	}

	private final int n;

	public LevelTest(int n) {
		this.n = n;
	}

	private BaseGameActivity startLevel() throws ClassNotFoundException {
		// Class.forName throws ClassNotFoundException when no class is named "Level" + n, which
		// fails that run.
		return (BaseGameActivity) Screen.start(Class.forName("com.zallara.hiddenobject8.Level" + n).asSubclass(BaseGameActivity.class));
	}

	@Test
	public void playLevel() throws Exception {
		BaseGameActivity level = startLevel();
		Scene hud = level.getEngine().getCamera().getHUD();
		List<Text> texts = Screen.texts(hud);
		// The first HUD text is the clock; text i + 1 is the name of object i, in the order
		// Screen.objects lists them.
		assertEquals("clock and ten names", 11, texts.size());
		Text clock = texts.get(0);
		String before = clock.getText();
		Screen.run(2);
		assertFalse("the clock counts up", before.equals(clock.getText()));

		List<Entity> objects = Screen.objects(level);
		assertEquals(10, objects.size());
		// Child 0 of layer 1 is the picture, and the children after it are the objects that
		// Screen.objects returns.
		Entity picture = level.getEngine().getScene().getLayer(1).getChild(0);
		Camera camera = level.getEngine().getCamera();
		for (int i = 0; i < objects.size(); i++) {
			Entity object = objects.get(i);
			Screen.find(level, object);
			assertTrue("the view stays on the picture", camera.getMinX() >= 0 && camera.getMinY() >= 0
					&& camera.getMinX() + camera.getWidth() <= picture.getX() + picture.getWidth()
					&& camera.getMinY() + camera.getHeight() <= picture.getY() + picture.getHeight());
			assertFalse("object " + i + " is removed", Screen.objects(level).contains(object));
			List<Line> strikes = new ArrayList<Line>();
			// Strikes are gathered again after each find, so the count grows by one: one after
			// object 0, ten after object 9.
			Screen.collect(hud, Line.class, strikes);
			assertEquals("a name is struck for each find", i + 1, strikes.size());
			Text name = texts.get(i + 1);
			float y = strikes.get(i).getY();
			assertTrue("the strike crosses the name of object " + i, y >= name.getY() && y <= name.getY() + name.getHeight());
		}
		// One second lets the finished level save its progress and show its end menu before the
		// checks below.
		Screen.run(1);

		try (DataInputStream in = new DataInputStream(RuntimeEnvironment.getApplication().openFileInput("save.dat"))) {
			assertEquals("progress saved", n, in.readInt());
		}
		boolean asked = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost")) {
			asked |= item.msg.equals("showInterstitial");
		}
		// Only levels 1, 9 and 15 ask for an interstitial; any showInterstitial entry under that
		// log tag counts.
		assertEquals("interstitial asked for", n == 1 || n == 9 || n == 15, asked);

		String shown = clock.getText();
		Screen.run(2);
		assertEquals("the clock stops once the menu shows", shown, clock.getText());
		Screen.tapMenu(level, n == 15 ? "More Games" : "Next Level");
		// Level 15 ends with a market search, which nextStarted reports as action and data; the
		// other levels start the next level class.
		assertEquals(n == 15 ? "android.intent.action.VIEW market://search?q=pub:Example Studio" : ".Level" + (n + 1), Screen.nextStarted(level));
	}

	@Test
	public void clockShowsMinutesAndSeconds() throws Exception {
		BaseGameActivity level = startLevel();
		Screen.run(65);
		// 65 seconds is 1 minute 5 seconds, each part padded to two digits.
		assertEquals("01:05", Screen.texts(level.getEngine().getCamera().getHUD()).get(0).getText());
	}

	@Test
	public void backLeavesLevel() throws Exception {
		BaseGameActivity level = startLevel();
		level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(level.isFinishing());
		// Levels 1 to 9 return to LevelsMenu, and 10 to 15 return to LevelsMenu2.
		assertEquals(n <= 9 ? ".LevelsMenu" : ".LevelsMenu2", Screen.nextStarted(level));
	}
}
