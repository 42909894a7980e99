/*
 * Starts the activity that the package's launch intent names and idles the main looper for three
 * seconds. It then prints the activity's name, the engine clock, every Text of the scene with its
 * position, and every view of the window with its size and place. It asserts nothing, and its
 * output shows what the screen holds.
 */
package com.zallara.hiddenobject8;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the game as its host does and prints what the screen holds: mvn -q test -Dtest=StartGame */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zallara.hiddenobject8");
		// The class comes from the intent's component, so the run follows whichever activity is
		// the launcher entry, and it is cast to BaseGameActivity below.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		BaseGameActivity activity = (BaseGameActivity) Robolectric.buildActivity(main, launch).setup().get();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		System.out.println(activity.getClass().getSimpleName() + ", engine clock " + activity.getEngine().getSecondsElapsedTotal() + " s");
		print(activity.getEngine().getScene(), "");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(Entity entity, String indent) {
		if (entity instanceof Text) {
			System.out.println(indent + "\"" + ((Text) entity).getText() + "\" at " + entity.getX() + "," + entity.getY());
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			print(entity.getChild(i), indent);
		}
		// A child scene, such as the menu shown over the scene, is reached through getChildScene
		// rather than through the entity's children, so it is printed after them with a deeper
		// indent.
		if (entity instanceof org.anddev.andengine.entity.scene.Scene && ((org.anddev.andengine.entity.scene.Scene) entity).getChildScene() != null) {
			print(((org.anddev.andengine.entity.scene.Scene) entity).getChildScene(), indent + "  ");
		}
	}

	private static void print(View view, String indent) {
		// Views are indented one step per depth, while Text entities are indented only inside a
		// child scene.
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + " at " + view.getLeft() + "," + view.getTop());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
