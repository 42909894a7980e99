package com.zallara.hiddenobject8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the game as a player would: starts screens, taps and drags on the render surface, reads what it shows. */
final class Screen {
	private Screen() {
	}

	/** Starts an activity the way the game does, by an intent naming the class. */
	static <T extends Activity> T start(Class<T> activityClass) {
		Intent intent = new Intent().setClassName("com.zallara.hiddenobject8", activityClass.getName());
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		run(0.1);
		return activity;
	}

	static void run(double seconds) {
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction() + " " + next.getData();
	}

	static void writeSave(int level) throws IOException {
		try (DataOutputStream out = new DataOutputStream(RuntimeEnvironment.getApplication().openFileOutput("save.dat", 0))) {
			out.writeInt(level);
		}
	}

	static View surface(Activity activity) {
		return views(activity.getWindow().getDecorView(), RenderSurfaceView.class, new ArrayList<RenderSurfaceView>()).get(0);
	}

	/** The views of a type under a view, in the order they are laid out. */
	static <V extends View> List<V> views(View view, Class<V> type, List<V> into) {
		if (type.isInstance(view)) {
			into.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), type, into);
			}
		}
		return into;
	}

	static void clickDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		run(0.1);
	}

	/** One touch on the render surface, in surface pixels. */
	static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		surface(activity).dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at a point of the camera's view (scene coordinates less the camera's position). */
	static void tap(BaseGameActivity activity, float cameraX, float cameraY) {
		View surface = surface(activity);
		Camera camera = activity.getEngine().getCamera();
		float x = cameraX * surface.getWidth() / camera.getWidth(), y = cameraY * surface.getHeight() / camera.getHeight();
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		run(0.1);
	}

	/** Taps the middle of the menu item with this label, in the menu shown over the scene. */
	static void tapMenu(BaseGameActivity activity, String label) {
		Text item = text(activity.getEngine().getScene().getChildScene(), label);
		tap(activity, item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
	}

	static Text text(Entity root, String label) {
		for (Text text : texts(root)) {
			if (text.getText().equals(label)) {
				return text;
			}
		}
		throw new AssertionError("no text " + label);
	}

	static List<Text> texts(Entity root) {
		List<Text> texts = new ArrayList<Text>();
		collect(root, Text.class, texts);
		return texts;
	}

	static <E extends Entity> void collect(Entity entity, Class<E> type, List<E> into) {
		if (type.isInstance(entity)) {
			into.add(type.cast(entity));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChild(i), type, into);
		}
	}

	/** The objects still hidden in a level: the second layer's children after the picture. */
	static List<Entity> objects(BaseGameActivity level) {
		Entity layer = level.getEngine().getScene().getLayer(1);
		List<Entity> objects = new ArrayList<Entity>();
		for (int i = 1; i < layer.getChildCount(); i++) {
			objects.add(layer.getChild(i));
		}
		return objects;
	}

	/** Drags the picture until the scene point is in the middle of the view, or the bounds stop it. */
	static void dragTo(BaseGameActivity level, float sceneX, float sceneY) {
		Camera camera = level.getEngine().getCamera();
		View surface = surface(level);
		float scale = camera.getWidth() / surface.getWidth();
		for (int i = 0; i < 50; i++) {
			float minX = camera.getMinX(), minY = camera.getMinY();
			// The picture follows the finger: the camera moves back by the surface pixels dragged.
			float dx = clamp(minX + camera.getWidth() / 2 - sceneX), dy = clamp(minY + camera.getHeight() / 2 - sceneY);
			if (Math.abs(dx) < 1 && Math.abs(dy) < 1) {
				return;
			}
			float[] start = freeStart(level, scale, surface, dx, dy);
			touch(level, MotionEvent.ACTION_DOWN, start[0], start[1]);
			touch(level, MotionEvent.ACTION_MOVE, start[0] + dx, start[1] + dy);
			touch(level, MotionEvent.ACTION_UP, start[0] + dx, start[1] + dy);
			run(0.05);
			if (camera.getMinX() == minX && camera.getMinY() == minY) {
				return;
			}
		}
	}

	private static float clamp(float distance) {
		return Math.max(-80, Math.min(80, distance));
	}

	/**
	 * A start point from which the drag touches no object, before and after the camera moves: the
	 * bounds may stop it anywhere on the way, on either axis.
	 */
	private static float[] freeStart(BaseGameActivity level, float scale, View surface, float dx, float dy) {
		Camera camera = level.getEngine().getCamera();
		for (float x = Math.max(0, -dx); x + dx <= surface.getWidth() && x <= surface.getWidth(); x += 8) {
			for (float y = Math.max(0, -dy); y + dy <= surface.getHeight() && y <= surface.getHeight(); y += 8) {
				boolean free = free(level, x * scale + camera.getMinX(), y * scale + camera.getMinY());
				for (float tx = 0; tx <= 1 && free; tx += 0.1f) {
					for (float ty = 0; ty <= 1 && free; ty += 0.1f) {
						free = free(level, (x + dx) * scale + camera.getMinX() - dx * tx, (y + dy) * scale + camera.getMinY() - dy * ty);
					}
				}
				if (free) {
					return new float[] { x, y };
				}
			}
		}
		throw new AssertionError("no free place to drag from");
	}

	private static boolean free(BaseGameActivity level, float sceneX, float sceneY) {
		for (Entity object : objects(level)) {
			if (sceneX >= object.getX() - 4 && sceneX <= object.getX() + object.getWidth() + 4
					&& sceneY >= object.getY() - 4 && sceneY <= object.getY() + object.getHeight() + 4) {
				return false;
			}
		}
		return true;
	}

	/** Finds an object as a player does: drags it into view, then taps it. */
	static void find(BaseGameActivity level, Entity object) {
		float x = object.getX() + object.getWidth() / 2, y = object.getY() + object.getHeight() / 2;
		dragTo(level, x, y);
		Camera camera = level.getEngine().getCamera();
		tap(level, x - camera.getMinX(), y - camera.getMinY());
	}

	static Scene menu(BaseGameActivity activity) {
		return activity.getEngine().getScene().getChildScene();
	}
}
