/*
 * One hidden-object level runs as an AndEngine activity with an ad banner laid over its render
 * surface. A 480×320 camera scrolls over a large background on which ten touchable object sprites
 * sit, while a fixed HUD shows a timer and the list of object names. Touching an object records
 * its name once, strikes that name through on the HUD and detaches the sprite. A half-second timer
 * refreshes the clock and, once all ten names are found, stores the level in a private save file
 * and shows a "Next Level" menu. Picking that item starts Level15, and the back key returns to
 * LevelsMenu2.
 */
package com.zallara.hiddenobject8;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Serves as its own scroll listener (drags move the camera), scene touch listener (feeds the
 * scroll detector) and menu click listener (handles the "Next Level" item).
 */
public class Level14 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	private AdView adView;

	/**
	 * Replaces the default content view so the banner can share the screen with the game: a
	 * RelativeLayout holds the render surface centred and the ad anchored top-right.
	 */
	protected void onSetContentView() {

		final RelativeLayout relativeLayout = new RelativeLayout(this);
		android.widget.FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
		        FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		// The banner starts loading here, before the layout is attached, so it can appear as soon
		// as the view is shown.
		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); //create the adView
		this.adView.loadAd(new AdRequest());

		this.mRenderSurfaceView = new RenderSurfaceView(this);

		// The surface must be given the engine as its renderer before it is added to the layout,
		// or nothing would be drawn on it.
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.
		        createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Starts from a copy of the surface's layout params and then overrides both sizes to
		// WRAP_CONTENT, so the banner takes only its own size rather than the full surface area.
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.
		        createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	private static final String TAG = "AndEngineTest";
	/**
	 * Logical screen size; the resolution policy scales it to the device while keeping the 3:2
	 * ratio.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	/**
	 * Index of the scene layer that holds the background and all object sprites; touches and
	 * removals look it up by this number.
	 */
	static final int LAYER_OBJECTS = 1;

	private ZoomCamera mCamera;
	private HUD hud;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private SurfaceScrollDetector mScrollDetector;

	private Texture mSprite1Texture;
	private TextureRegion mSprite1TextureRegion;
	private Texture mSprite2Texture;
	private TextureRegion mSprite2TextureRegion;
	private Texture mSprite3Texture;
	private TextureRegion mSprite3TextureRegion;
	private Texture mSprite4Texture;
	private TextureRegion mSprite4TextureRegion;
	private Texture mSprite5Texture;
	private TextureRegion mSprite5TextureRegion;
	private Texture mSprite6Texture;
	private TextureRegion mSprite6TextureRegion;
	private Texture mSprite7Texture;
	private TextureRegion mSprite7TextureRegion;
	private Texture mSprite8Texture;
	private TextureRegion mSprite8TextureRegion;
	private Texture mSprite9Texture;
	private TextureRegion mSprite9TextureRegion;
	private Texture mSprite10Texture;
	private TextureRegion mSprite10TextureRegion;

	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;

	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontTexture2;
	private Font mFont2;

	private ChangeableText timeText;
	private Scene scene;

	@Override
	public Engine onLoadEngine() {
		// Creating the camera with the screen size
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The right bound 2168 equals the background's x offset of 120 plus its 2048-wide texture.
		// Enabling bounds keeps scrolling from moving the view past the picture.
		this.mCamera.setBounds(0, 2168, 0, 1610);
		this.mCamera.setBoundsEnabled(true);

		// Full-screen landscape engine that renders through the zoom camera created above.
		return new Engine(
		        new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH,
		                CAMERA_HEIGHT), this.mCamera));
	}

	public void onLoadComplete() {
	}

	@Override
	public void onLoadResources() {
		// Load the Font, TextureRegion, etc..
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A bold black 16 px font used for the HUD timer and the object list. Its line height also
		// sets the list spacing and the strike-through positions.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true,
		        Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path is static state of FontFactory, so "Plok.ttf" is looked up under font/ in
		// the assets.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);

		// Each texture is created with power-of-two sides large enough for its image, and each
		// region is placed at 0,0 inside it. A texture must be loaded through the texture manager
		// before its region can be drawn.
		this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		this.mSprite1Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this,
		        "gfx/14lipstick.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
		this.mSprite2Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this,
		        "gfx/14wallcalendar.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		this.mSprite3Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this,
		        "gfx/14briefcase.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		this.mSprite4Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this,
		        "gfx/14spider.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		this.mSprite5Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this,
		        "gfx/14coffee.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		this.mSprite6Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this,
		        "gfx/14money.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		this.mSprite7Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this,
		        "gfx/14makeup.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
		this.mSprite8Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this,
		        "gfx/14clock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		this.mSprite9Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this,
		        "gfx/14psp.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		// The bonbon image gets a 128×128 texture, like the wall calendar; the others fit in
		// 64×64.
		this.mSprite10Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this,
		        "gfx/14bonbon.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);

		// The level picture is given a 2048×2048 texture, which sets how far the camera bounds
		// allow scrolling.
		this.mBackgroundTexture = new Texture(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this,
		        "gfx/lvl14.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	private final String FILENAME = "save.dat";
	private int nextLevel;

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// With two layers, the last child is the layer at index 1, the same layer LAYER_OBJECTS
		// names. The background attached below therefore shares that layer and, being attached
		// first, is drawn beneath the objects.
		this.scene = new Scene(2);

		// Front-to-back traversal gives a touch to the topmost registered area first. The
		// background is never registered, so touches on empty picture fall through to the scene
		// listener and become scrolls.
		scene.setOnAreaTouchTraversalFrontToBack();
		this.mScrollDetector = new SurfaceScrollDetector(this);
		mScrollDetector.setEnabled(true);

		// Offset 120 px to the right, leaving room on the left for the HUD menu strip when the
		// camera is at x 0.
		final Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);

		this.scene.getLastChild().attachChild(background);   //background

		// createSprites must run before createTexts, because it fills objectNames, which the HUD
		// list and the strike-through indices are built from.
		this.createSprites();

		scene.setOnSceneTouchListener(this);
		// With binding on, a touch area that takes a down event keeps receiving that gesture's
		// moves and ups, even if the finger leaves it.
		scene.setTouchAreaBindingEnabled(true);

		this.hud = new HUD();

		final Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		hud.attachChild(menu);

		// Capacity 5 fits the "mm:ss" format the timer writes.
		this.timeText = new ChangeableText(5, 10, this.mFont, "00:00", 5);
		this.hud.attachChild(timeText);

		createTexts();

		// Attaching the HUD to the camera keeps the timer and list fixed on screen while the scene
		// scrolls underneath.
		mCamera.setHUD(hud);

		// updates the elapsed time and shows the next level menu once every object is found
		scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				String t = "";
				// Uses the engine's total elapsed seconds, counted from the engine's start. For
				// example, 125 s gives minutes 2 and seconds 5, which the zero padding turns into
				// "02:05".
				final int time = (int)Level14.this.mEngine.getSecondsElapsedTotal();

				int minutes = time / 60;
				int seconds = time % 60;

				if(minutes < 10) {
					t += "0";
				}
				t += String.valueOf(minutes) + ":";

				if(seconds < 10) {
					t += "0";
				}
				t += String.valueOf(seconds);

				timeText.setText(t);

				// Ten is the number of sprites created in createSprites. Because foundObjects
				// never takes a name twice, this size is reached only when every object has been
				// touched.
				if(foundObjects.size() == 10) {
					saveNextLevel();
					mMenuScene = createMenuScene();
					// The arguments are modal draw false, modal update true and modal touch true.
					// The level stays drawn behind the menu, but it stops updating (including this
					// timer) and no longer gets touches.
					Level14.this.scene.setChildScene(mMenuScene, false, true, true);
				}
			}
		}));

		return this.scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, final float pDistanceX,
	        final float pDistanceY) {

		// The camera bounds clamp the new centre, so a drag past the picture's edge stops the view
		// at the edge.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);  // moves the camera along with the touch drag
	}

	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);         // passes the scroll touch event of image.

		// Always consumes the event, so every scene touch is handled by the scroll detector.
		return true;
	}

	private Sprite sprite1;
	private Sprite sprite2;
	private Sprite sprite3;
	private Sprite sprite4;
	private Sprite sprite5;
	private Sprite sprite6;
	private Sprite sprite7;
	private Sprite sprite8;
	private Sprite sprite9;
	private Sprite sprite10;

	/**
	 * Names in the order their sprites are created; a name's index here is also its row in the HUD
	 * list.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Names touched so far, each kept at most once; its size is the completion test in the timer.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);

	/**
	 * Places the ten objects at fixed picture coordinates on the object layer and registers each
	 * as a touch area. Every sprite's touch handler passes its own name and itself to talalat, and
	 * the name is appended to objectNames in the same order.
	 */
	private void createSprites() {

		this.sprite1 = new Sprite(1537, 791, this.mSprite1TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        // Returns true for any touch action, so a down, move or up on the object
				        // counts as finding it.
				        talalat("lipstick", this);
				        return true;
			        };
		        };
		this.objectNames.add("lipstick");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		this.scene.registerTouchArea(this.sprite1);

		this.sprite2 = new Sprite(252, 316, this.mSprite2TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        talalat("wall calendar", this);
				        return true;
			        };
		        };
		this.objectNames.add("wall calendar");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		this.scene.registerTouchArea(this.sprite2);

		this.sprite3 = new Sprite(727, 907, this.mSprite3TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        talalat("briefcase", this);
				        return true;
			        }
		        };
		this.objectNames.add("briefcase");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		this.scene.registerTouchArea(this.sprite3);

		this.sprite4 = new Sprite(2101, 545, this.mSprite4TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        talalat("spider", this);
				        return true;
			        }
		        };
		this.objectNames.add("spider");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		this.scene.registerTouchArea(this.sprite4);

		this.sprite5 = new Sprite(1714, 1008, this.mSprite5TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        talalat("coffee", this);
				        return true;
			        }
		        };
		this.objectNames.add("coffee");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		this.scene.registerTouchArea(this.sprite5);

		this.sprite6 = new Sprite(940, 1501, this.mSprite6TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        talalat("money", this);
				        return true;
			        }
		        };
		this.objectNames.add("money");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		this.scene.registerTouchArea(this.sprite6);

		this.sprite7 = new Sprite(129, 783, this.mSprite7TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        talalat("make up", this);
				        return true;
			        }
		        };
		this.objectNames.add("make up");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		this.scene.registerTouchArea(this.sprite7);

		this.sprite8 = new Sprite(1660, 390, this.mSprite8TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        talalat("clock", this);
				        return true;
			        }
		        };
		this.objectNames.add("clock");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		this.scene.registerTouchArea(this.sprite8);

		this.sprite9 = new Sprite(539, 925, this.mSprite9TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        talalat("psp", this);
				        return true;
			        }
		        };
		this.objectNames.add("psp");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		this.scene.registerTouchArea(this.sprite9);

		this.sprite10 = new Sprite(1553, 1140, this.mSprite10TextureRegion) {
			        @Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				        talalat("bonbon", this);
				        return true;
			        }
		        };
		this.objectNames.add("bonbon");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		this.scene.registerTouchArea(this.sprite10);
	}

	// marks the object as found, strikes its name through and removes its sprite
	private void talalat(String objectName, Sprite removable) {

		// Removal only happens later on the update thread, so a second touch can arrive while the
		// sprite is still registered. This check keeps such a touch from counting the object twice
		// or drawing a second line.
		if(!this.foundObjects.contains(objectName)) {
			this.foundObjects.add(objectName);

			// The index is taken from objectNames so the line lands on the same row createTexts
			// used for that name.
			this.createLine(this.objectNames.indexOf(objectName));
		}

		// Runs on every touch, duplicate or not; detaching a sprite that is already gone has no
		// further effect on the list.
		this.removeObject(removable);
	}

	// draws a red line through the name at the given index of the object list
	private void createLine(int index) {
		// Row i's text top is (h + 2) * i + 50, with h being the font's line height. The line's y
		// works out to that top plus h/2 + 2, near the middle of the text. With h = 20, index 0
		// gives text at y 50 and the line at y 62. The line spans x 5 to 115 and is 3 px wide.
		final Line l = new Line(5, (index + 1) * (this.mFont.getLineHeight() + 2) + 50 - (this.mFont.getLineHeight() / 2),
		        115, (index + 1) * (this.mFont.getLineHeight() + 2) + 50 - (this.mFont.getLineHeight() / 2), 3);
		l.setColor(1f, 0f, 0f);

		this.hud.attachChild(l);
	}

	private void createTexts() {
		for(int i = 0; i < this.objectNames.size(); i++) {
			// Rows are spaced by the line height plus 2 px, starting at y 50, which is below the
			// timer at y 10.
			final Text t = new Text(5, (this.mFont.getLineHeight() + 2) * i + 50, this.mFont, this.objectNames.get(i));

			this.hud.attachChild(t);
		}
	}

	protected void removeObject(final Sprite removable) {

		// Detaching and unregistering are queued to the update thread, so the scene graph and
		// touch areas change between frames rather than inside the touch dispatch that is
		// iterating them.
		this.runOnUpdateThread(new Runnable() {
			        @Override
			        public void run() {
				        Level14.this.scene.getLayer(LAYER_OBJECTS).detachChild(removable);  //detaches the child
				        Level14.this.scene.unregisterTouchArea(removable);
			        }
		        });
	}

	/**
	 * Keeps the highest level reached. It reads the stored int (0 if the file is missing or
	 * unreadable), raises it to at least 14, and rewrites the file. A stored 9 becomes 14, while a
	 * stored 17 stays 17.
	 */
	public void saveNextLevel() {
		int lastLevel = 0;

		try {
			FileInputStream fis = this.openFileInput(this.FILENAME);
			DataInputStream is = new DataInputStream(fis);

			try {
				// Reads the first four bytes as a big-endian int, matching what writeInt stores
				// below.
				lastLevel = is.readInt();
			} finally {
				is.close();
			}
		} catch(FileNotFoundException e) {
		} catch(ObjectStreamException e) {
		} catch(IOException e) {
		}

		try {
			FileOutputStream fos = this.openFileOutput(this.FILENAME, MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);

			// Never lowers saved progress that was read successfully, so replaying an earlier
			// level keeps later levels unlocked.
			if(lastLevel < 14) {
				lastLevel = 14;
			}
			try {
				os.writeInt(lastLevel);
			} finally {
				os.close();
			}
			fos.close();
		} catch(FileNotFoundException e) {
		} catch(IOException e) {
		}
	}

	// ===========================================================
	// MenuScene stuff
	// ===========================================================

	protected static final int MENU_NEXTLEVEL = 0;
	protected MenuScene mMenuScene;

	protected MenuScene createMenuScene() {
		// Builds a transparent menu with one text item, to be shown over the level as a child
		// scene.
		final MenuScene menuScene = new MenuScene(this.mCamera);

		// The decorator shows the item red (1,0,0) while pressed and white (1,1,1) otherwise. The
		// blend function lets the font's alpha edges blend with the scene behind.
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2,
		        "Next Level"), 1, 0, 0, 1, 1, 1);
		nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);

		// Centres the text horizontally on x 300 by subtracting half its measured width, at y 160,
		// half the 320 px camera height.
		nextLevelMenuItem.setPosition(300 - (this.mFont2.getStringWidth("Next Level") / 2), 160);
		menuScene.addMenuItem(nextLevelMenuItem);
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX,
	        final float pMenuItemLocalY) {
		// Only the item built in createMenuScene has an ID; any other ID is reported as unhandled.
		switch(pMenuItem.getID()) {
			case MENU_NEXTLEVEL:

				// Finishing first removes this level from the back stack, so backing out of
				// Level15 does not return here.
				this.finish();

				Intent i = new Intent();
				i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level15");
				startActivity(i);

				return true;
			default:
				return false;
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

		// Handles only the back key's down action. It closes the level and opens LevelsMenu2 by
		// explicit class name; every other key goes to the default handling.
		if((pKeyCode == KeyEvent.KEYCODE_BACK) && (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {        //if backbutton is pressed
			this.finish();

			Intent i = new Intent();
			i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu2");
			startActivity(i);

			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}
