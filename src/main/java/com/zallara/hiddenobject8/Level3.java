/*
 * Runs one hidden-object level as an AndEngine activity: a large background that the player drags
 * the camera across, ten tappable object sprites placed on it, and a fixed HUD showing a clock and
 * the list of objects to find. Setup follows the engine lifecycle of onLoadEngine, then
 * onLoadResources, then onLoadScene. Inside onLoadScene, createSprites must run before createTexts
 * because the HUD list is built from objectNames. A tap on an object goes through talalat, which
 * records the name in foundObjects, strikes through its HUD row and detaches the sprite on the
 * update thread. A half-second timer refreshes the clock and, once ten objects are found, stores
 * progress in a private file and shows a modal menu that opens the next level.
 */
package com.zallara.hiddenobject8;

import android.content.Context;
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
 * Acts as the scroll listener, scene touch listener and menu click listener for its own scene, so
 * all input for the level ends in methods of this activity.
 */
public class Level3 extends BaseGameActivity implements
		ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener,
		MenuScene.IOnMenuItemClickListener {

	private static final String TAG = "AndEngineTest";
	/**
	 * Moved by onScroll; the bounds set in onLoadEngine keep the view inside the level area.
	 */
	private ZoomCamera mCamera;

	private Texture mFontTexture;
	private Texture mFontTexture2;
	
	private Font mFont;
	private Font mFont2;

	private Scene scene;
	private SurfaceScrollDetector mScrollDetector;
	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	// Constants
	static final int CAMERA_WIDTH = 480;
	/**
	 * 480 by 320 is both the camera size and the aspect ratio kept by the resolution policy;
	 * CAMERA_WIDTH / 4 also gives the background's x offset of 120.
	 */
	static final int CAMERA_HEIGHT = 320;

	/**
	 * Index of the scene layer holding the object sprites; createSprites and removeObject must
	 * both use this same layer.
	 */
	static final int LAYER_OBJECTS = 1;

	/**
	 * Each object region is cut from its own texture at 0,0, so each image must fit that texture's
	 * 32 or 64 pixel square.
	 */
	private Texture mSprite1Texture;
	private Texture mSprite2Texture;
	private Texture mSprite3Texture;
	private Texture mSprite4Texture;
	private Texture mSprite5Texture;
	private Texture mSprite6Texture;
	private Texture mSprite7Texture;
	private Texture mSprite8Texture;
	private Texture mSprite9Texture;
	private Texture mSprite10Texture;

	private TextureRegion mSprite1TextureRegion;
	private TextureRegion mSprite2TextureRegion;
	private TextureRegion mSprite3TextureRegion;
	private TextureRegion mSprite4TextureRegion;
	private TextureRegion mSprite5TextureRegion;
	private TextureRegion mSprite6TextureRegion;
	private TextureRegion mSprite7TextureRegion;
	private TextureRegion mSprite8TextureRegion;
	private TextureRegion mSprite9TextureRegion;
	private TextureRegion mSprite10TextureRegion;

	/**
	 * Each sprite is an anonymous subclass that reports its own name to talalat when touched.
	 */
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

	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;

	private HUD hud;
	/**
	 * Rewritten every half second by the timer in onLoadScene.
	 */
	private ChangeableText timeText;

	/**
	 * File in the app's private storage holding one int, the highest level unlocked, as written by
	 * saveNextLevel.
	 */
	private final String FILENAME = "save.dat";

	/**
	 * Names in placement order; an object's index here is its row in the HUD list and the row
	 * createLine strikes through.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Names already found, with no duplicates; its size reaching 10 ends the level.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);
	
	private AdView adView;

	/**
	 * Item ID matched in onMenuItemClicked.
	 */
	protected static final int MENU_NEXTLEVEL = 0;
	protected MenuScene mMenuScene;

	private int nextLevel;

	@Override
	protected void onSetContentView() {
		// Replaces the default content view so the render surface and an ad banner share one
		// RelativeLayout, with the banner drawn over the top right corner of the game.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// Create the AdView
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.loadAd(new AdRequest());

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine already exists here, because the base activity calls onLoadEngine before it
		// sets the content view.
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final RelativeLayout.LayoutParams renderSurfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		renderSurfaceViewLayoutParams
				.addRule(RelativeLayout.CENTER_IN_PARENT);

		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Wrap content overrides the size copied from the surface params, so the banner takes only
		// its own size.
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

		relativeLayout.addView(mRenderSurfaceView,
				renderSurfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);
		

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	@Override
	public Engine onLoadEngine() {
		// The camera starts on the top-left 480 by 320 view; setBounds takes min x, max x, min y
		// and max y, so scrolling is clamped to x 0 to 1400 and y 0 to 960.
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.mCamera.setBounds(0, 1400, 0, 960);
		this.mCamera.setBoundsEnabled(true);

		// Fullscreen landscape; the ratio policy scales the 480 by 320 view to the screen while
		// keeping its 3:2 shape.
		return new Engine(
				new EngineOptions(true,
						EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
								CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// Create Timer font
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The clock and HUD list font is drawn into its own 256 square texture; both the texture
		// and the font must be loaded before any Text uses them.
		this.mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 16, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(mFont);

		this.mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Font assets are resolved under font/, so Plok.ttf is read from font/Plok.ttf; this font
		// is used only by the next-level menu.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(mFontTexture2, this, "Plok.ttf", 24,
				true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		mEngine.getFontManager().loadFont(mFont2);

		// Create menu textures
		this.mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(
				this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		// Create sprites
		this.mSprite1Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite1Texture, this,
						"gfx/3clock.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite2Texture, this,
						"gfx/3vase.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite2Texture);

		this.mSprite3Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite3Texture, this,
						"gfx/3newspaper.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite3Texture);

		this.mSprite4Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite4Texture, this,
						"gfx/3bouqet.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

		this.mSprite5Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite5Texture, this,
						"gfx/3mask.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		this.mSprite6Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite6Texture, this,
						"gfx/3tapemeasure.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite6Texture);

		this.mSprite7Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite7Texture, this,
						"gfx/3coffee.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite8Texture, this,
						"gfx/3flashlights.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		this.mSprite9Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite9Texture, this,
						"gfx/3pigeon.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		this.mSprite10Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite10Texture, this,
						"gfx/3champagne.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		

		// Level background
		this.mBackgroundTexture = new Texture(2048, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The 2048 by 1024 texture lets one power-of-two texture hold the whole level image.
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBackgroundTexture, this, "gfx/lvl3.jpg", 0,
				0);
		mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Two layers; getLastChild returns the top one, layer 1, so the background and the object
		// sprites share LAYER_OBJECTS, with the background attached first and so drawn beneath
		// them.
		this.scene = new Scene(2);
		// Touch areas are tested from the frontmost down, so an object lying over another one gets
		// the tap.
		this.scene.setOnAreaTouchTraversalFrontToBack();

		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// Create background sprite
		final Sprite background = new Sprite(CAMERA_WIDTH / 4, 0,
				this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);

		// Must run before createTexts, which reads the objectNames filled in here.
		createSprites();

		// Set event listeners
		this.scene.setOnSceneTouchListener(this);
		// Binding keeps move and up events on the sprite that got the down event, and its true
		// return keeps them from the scene listener, so a drag that starts on an object does not
		// scroll.
		this.scene.setTouchAreaBindingEnabled(true);

		this.hud = new HUD();

		// Create menu sprite
		final Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		this.hud.attachChild(menu);

		// A capacity of five characters holds the mm:ss format.
		timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		this.hud.attachChild(timeText);

		createTexts();

		// The HUD is attached to the camera, so the menu image, clock and list stay fixed while
		// the camera scrolls.
		mCamera.setHUD(hud);

		// Handle timer stuff
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {
					// Worked example: 705 seconds gives minute 11 and seconds 45, each padded to
					// two digits, shown as 11:45.
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Calculate time for example 11:45

						String s = "";

						// Time counts from the engine's start rather than from when the scene
						// appears, and is truncated to whole seconds.
						int elapsed = (int) mEngine.getSecondsElapsedTotal();
						int minute = elapsed / 60;
						int seconds = elapsed % 60;

						if (minute < 10)
							s += "0";
						s += String.valueOf(minute) + ":";
						if (seconds < 10)
							s += "0";
						s += String.valueOf(seconds);

						timeText.setText(s);

						// Check if all the objects are found
						if (foundObjects.size() == 10) {
							// Progress is saved before the menu appears, so leaving through the
							// menu or the back key keeps the unlock.
							saveNextLevel();
							mMenuScene = createMenuScene();
							// Modal update and modal touch pause this scene, including this timer,
							// and block taps on the level while the menu is up; drawing is not
							// modal, so the level stays visible behind the menu.
							scene.setChildScene(mMenuScene, false, true, true);
					
						}
					}
				}));

		return this.scene;
	}

	/*
	 * Added onScroll function, so we can handle the level
	 * background scroll
	 */
	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {

		// Moving the camera opposite to the finger keeps the background under the finger; the
		// camera bounds clamp the result.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);

	}

	/*
	 * Added onSceneTouchEvent, so the scene touches drive the
	 * background scroll
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Each scene touch that no object sprite takes goes to the scroll detector, which turns
		// drags into onScroll calls; returning true marks the event handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);

		return true;
	}

	/**
	 * Builds the ten object sprites at fixed level coordinates; pX and pY are zero, so each sprite
	 * sits at its literal position. Names are added to objectNames in the same order, which fixes
	 * each object's HUD row.
	 */
	private void createSprites() {
		final float pX = 0;
		final float pY = 0;

		sprite1 = new Sprite(pX + 843, pY + 429, this.mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// onAreaTouched fires for down, move and up events alike, so this can run several
				// times for one tap; talalat ignores the repeats.
				talalat("clock", this);
				return true;
			}
		};

		objectNames.add("clock");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		this.scene.registerTouchArea(sprite1);

		sprite2 = new Sprite(pX + 1306, pY + 313, this.mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("vase", this);
				return true;
			}
		};

		objectNames.add("vase");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		this.scene.registerTouchArea(sprite2);

		sprite3 = new Sprite(pX + 371, pY + 835, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("newspaper", this);
				return true;
			}
		};

		objectNames.add("newspaper");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		this.scene.registerTouchArea(sprite3);

		sprite4 = new Sprite(pX + 809, pY + 640, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("bouqet", this);
				return true;
			}
		};

		objectNames.add("bouqet");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		this.scene.registerTouchArea(sprite4);

		sprite5 = new Sprite(pX + 668, pY + 387, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("mask", this);
				return true;
			}
		};

		objectNames.add("mask");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		this.scene.registerTouchArea(sprite5);

		sprite6 = new Sprite(pX + 1336, pY + 719, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("measure", this);
				return true;
			}
		};

		objectNames.add("measure");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		this.scene.registerTouchArea(sprite6);

		sprite7 = new Sprite(pX + 964, pY + 699, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("coffee", this);
				return true;
			}
		};

		objectNames.add("coffee");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		this.scene.registerTouchArea(sprite7);

		sprite8 = new Sprite(pX + 123, pY + 872, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("flashlight", this);
				return true;
			}
		};

		objectNames.add("flashlight");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		this.scene.registerTouchArea(sprite8);

		sprite9 = new Sprite(pX + 1104, pY + 579, this.mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("pigeon", this);
				return true;
			}
		};

		objectNames.add("pigeon");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		this.scene.registerTouchArea(sprite9);
		
		sprite10 = new Sprite(pX + 398, pY + 550, this.mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("champagne", this);
				return true;
			}
		};

		objectNames.add("champagne");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		this.scene.registerTouchArea(sprite10);
		
	}

	/**
	 * The contains check keeps foundObjects free of repeats, so its size counts distinct objects:
	 * three events from one tap on the clock still add it once and draw one line.
	 */
	private void talalat(String objectName, Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);

			// indexOf relies on the name passed by the sprite matching its objectNames entry
			// exactly.
			int index = objectNames.indexOf(objectName);
			createLine(index);
		}
		removeObject(removable);
	}

	private void createLine(int index) {
		// createTexts puts the top of row i at (h+2)*i+50 for font line height h, and this line
		// sits at that row's top plus h+2 minus h/2. With h of 20 and index 0 that gives 22+50-10
		// = 62, inside the row spanning 50 to 70. The line runs from x 5 to 115 and is 3 wide.
		Line line = new Line(5, (index + 1) * (mFont.getLineHeight() + 2)
				+ 50 - mFont.getLineHeight() / 2, 115, (index + 1)
				* (mFont.getLineHeight() + 2) + 50 - mFont.getLineHeight() / 2,
				3);
		// Red, on a 0 to 1 color scale.
		line.setColor(1, 0, 0);
		hud.attachChild(line);
	}

	private void createTexts() {
		// Rows are two pixels taller than the font line and start 50 pixels down, below the clock
		// at y 10.
		for (int i = 0; i < objectNames.size(); i++) {
			Text objectName = new Text(5, (mFont.getLineHeight() + 2) * i + 50,
					mFont, objectNames.get(i));
			hud.attachChild(objectName);
		}
	}

	protected void removeObject(final Sprite removable) {
		// Detaching and unregistering are posted to the update thread, so the scene graph and the
		// touch area list are not changed while the engine is dispatching this touch.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Uses LAYER_OBJECTS, the layer createSprites attached the sprite to.
				Level3.this.scene.getLayer(LAYER_OBJECTS).detachChild(
						removable);
				Level3.this.scene.unregisterTouchArea(removable);
			}
		});
	}

	/**
	 * Reads the stored level, then writes back whichever is larger, it or 3, so finishing this
	 * level never lowers progress. A stored 5 stays 5, while a stored 2 or a missing or unreadable
	 * file becomes 3.
	 */
	public void saveNextLevel() {
		// Read last save data
		int lastLevel = 0;
		// Any read failure, including a file too short to hold an int, leaves lastLevel at 0,
		// which the write turns into 3.
		try {
			FileInputStream fileIn = openFileInput(FILENAME);
			DataInputStream dataIn = new DataInputStream(fileIn);

			try {
				lastLevel = dataIn.readInt();
			} finally {
				dataIn.close();
			}
		} catch (FileNotFoundException e) {
		} catch (ObjectStreamException e) {
		} catch (IOException e) {
		}

		// Write last save data
		try {

			// MODE_PRIVATE replaces the file's contents with the single int written below.
			FileOutputStream fileOut = openFileOutput(FILENAME,
					Context.MODE_PRIVATE);
			DataOutputStream dataOut = new DataOutputStream(fileOut);

			try {
				dataOut.writeInt((lastLevel < 3) ? 3 : lastLevel);
			} finally {
				dataOut.close();
			}
			fileOut.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	protected MenuScene createMenuScene() {
		// Built on the camera, so it draws in screen coordinates over the level.
		final MenuScene menuScene = new MenuScene(mCamera);

		// Red while selected, white otherwise.
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_NEXTLEVEL, mFont2, "Next Level"),
				1.0f, 0, 0, 1, 1, 1);
		// Standard alpha blending, so the text's edges blend over the level.
		nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();

		// No background, so the paused level shows through.
		menuScene.setBackgroundEnabled(false);

		// Centers the text on x 300 by subtracting half its width; y 160 is the middle of the 320
		// high view.
		nextLevelMenuItem.setPosition(300
				- mFont2.getStringWidth("Next Level") / 2, 160);

		menuScene.addMenuItem(nextLevelMenuItem);

		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// Only the next-level item is handled; other IDs return false, so the click is not
		// consumed.
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:

			// This level closes and Level4 is started by its explicit package and class name.
			finish();

			Intent intent = new Intent();
			intent.setClassName("com.zallara.hiddenobject8",
					"com.zallara.hiddenobject8.Level4");
			startActivity(intent);

			return true;

		default:
			return false;
		}
	}

	/*
	 * Handle back button
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down action is handled, so the release of the same press does not navigate
		// a second time.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Back closes the level and opens LevelsMenu in place of the default back behavior;
			// returning true consumes the key.
			finish();

			Intent intent = new Intent();
			intent.setClassName("com.zallara.hiddenobject8",
					"com.zallara.hiddenobject8.LevelsMenu");
			startActivity(intent);

			return true;
		}

		// Other keys keep the base activity's handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Nothing more is needed once loading completes, since onLoadScene builds the whole scene.
	 */
	@Override
	public void onLoadComplete() {

	}

}
