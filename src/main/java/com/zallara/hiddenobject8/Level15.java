/*
 * Runs one hidden-object level. Ten small item sprites sit on a large background that the player
 * pans by dragging, and a fixed HUD lists the item names beside a running clock. The engine calls
 * onLoadEngine, then onLoadResources, then onLoadScene, and the scene build needs createSprites to
 * fill objectNames before createTexts turns that list into HUD rows, so a row's index equals the
 * list index. A touch on an item goes to talalat, which records the name once, crosses out its row
 * with a red line and detaches the sprite on the update thread. A half-second timer refreshes the
 * clock and, once all ten names are found, stores progress in a private file and lays a menu over
 * the level.
 */
package com.zallara.hiddenobject8;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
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

public class Level15 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	private Chartboost cb;
	private AdView adView;
	// ===========================================================
	// Konstansok
	// ===========================================================
	private static final String TAG = "AndEngineTest";

	// ===========================================================
	// Valtozok
	// ===========================================================
	private ZoomCamera mCamera;

	/**
	 * Backs mFont; it is loaded into the texture manager before any text is drawn with it.
	 */
	private Texture mFontTexture;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private Scene scene;
	private Font mFont;

	private Font mFont2;
	private SurfaceScrollDetector mScrollDetector;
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

	private Texture mFontTexture2;

	/**
	 * Names in sprite creation order. A name's index is its HUD row: createTexts uses it to place
	 * the text, and createLine uses it to place the red line.
	 */
	private Vector<String> objectNames;
	/**
	 * Names already touched, each at most once. When its size reaches 10, the number of sprites,
	 * the timer ends the level.
	 */
	private Vector<String> foundObjects;
	/**
	 * Attached to the camera, so everything on it stays fixed on screen while the camera pans.
	 */
	private HUD hud;
	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	/**
	 * Clock text with a capacity of 5 characters, which fits the "mm:ss" form up to 99:59.
	 */
	private ChangeableText timeText;
	/**
	 * Layer that holds both the background and the item sprites. In the two-layer scene it is also
	 * the last layer.
	 */
	static final int LAYER_OBJECTS = 1;
	private int nextLevel;
	/**
	 * Private app file holding a single int, the highest level reached, which saveNextLevel reads
	 * and rewrites.
	 */
	private final String FILENAME = "save.dat";
	protected MenuScene mMenuScene;
	/**
	 * ID of the single "More Games" menu item, so that onMenuItemClicked can match it.
	 */
	protected static final int MENU_NEXTLEVEL = 0;

	// ===========================================================
	// Konstruktorok
	// ===========================================================
	public Level15() {
		// Capacity 10 matches the ten items added in createSprites, though the vectors still grow
		// if more are added.
		objectNames = new Vector<String>(10);
		foundObjects = new Vector<String>(10);
	}

	// ===========================================================
	// Metodusok
	// ===========================================================

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		cb = Chartboost.sharedChartboost();
		String appId = getResources().getString(R.string.appid);
		String appSignature = getResources().getString(R.string.appsignature);
		// Chartboost is set up with the app id and signature from string resources; the later
		// lifecycle methods forward to the same shared instance.
		cb.onCreate(this, appId, appSignature, null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		cb.startSession();
		cb.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		cb.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cb.onDestroy(this);
	}

	@Override
	public void onBackPressed() {
		// Chartboost gets the first chance to consume back, and the default behaviour runs only
		// when it reports the event unhandled.
		if (!cb.onBackPressed())
			super.onBackPressed();
	}

	@Override
	protected void onSetContentView() {
		// Builds the view tree here so that an ad banner can sit over the game surface inside one
		// RelativeLayout.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		this.adView = new AdView(this, AdSize.BANNER,
				"YOUR_ADMOB_PUBLISHER_ID");
		this.adView.loadAd(new AdRequest());

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The surface draws with mEngine, so it must be created after onLoadEngine has produced
		// the engine.
		this.mRenderSurfaceView.setRenderer(mEngine);

		final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		// The surface keeps the size from createSurfaceViewLayoutParams and is centred, so any
		// letterbox space is split evenly.
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		final android.widget.RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The banner starts from the surface's params, but its size is reset to wrap its content
		// and it is pinned to the top-right corner.
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

		relativeLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);
		// Added after the surface, so the banner is drawn above the game.
		relativeLayout.addView(adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Panning is clamped to x 0..2168 and y 0..1362, so a scroll in onScroll cannot move the
		// 480x320 view past these limits.
		mCamera.setBounds(0, 2168, 0, 1362);
		mCamera.setBoundsEnabled(true);
		// Full-screen landscape. RatioResolutionPolicy scales the 480x320 camera to the display
		// while keeping its 3:2 ratio.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 16 px bold black font used for the clock and the name rows; its line height also sets
		// the row spacing in createTexts and createLine.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);

		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);

		this.mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path is set before createFromAsset, so "Plok.ttf" resolves to font/Plok.ttf.
		// mFont2 is used only by the menu item.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this,
				"Plok.ttf", 24, true, Color.WHITE);

		mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		mEngine.getFontManager().loadFont(this.mFont2);

		this.mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(
				this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		// Each item has its own texture, sized to hold its image at offset 0,0: 64 px for most,
		// 128 px for the basket and pliers, and 32 px for the matchbox.
		this.mSprite1Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite1Texture, this,
						"gfx/15mouse.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite2Texture, this,
						"gfx/15oillamp.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite2Texture);

		this.mSprite3Texture = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite3Texture, this,
						"gfx/15basket.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite3Texture);

		this.mSprite4Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite4Texture, this,
						"gfx/15roses.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

		this.mSprite5Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite5Texture, this,
						"gfx/15poster.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		this.mSprite6Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite6Texture, this, "gfx/15matryoshka.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite6Texture);

		this.mSprite7Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite7Texture, this, "gfx/15magnifyingglass.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite8Texture, this, "gfx/15matchbox.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		this.mSprite9Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite9Texture, this, "gfx/15binoculars.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

		this.mSprite10Texture = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite10Texture, this, "gfx/15pilers.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite10Texture);

		// The largest texture here; the background region is taken from its top-left corner.
		this.mBackgroundTexture = new Texture(2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this,
						"gfx/lvl15.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Two layers. getLastChild returns layer 1, the same layer as LAYER_OBJECTS, so the
		// background and the items share one layer.
		this.scene = new Scene(2);
		// When areas overlap, the most recently registered sprite is tested first.
		this.scene.setOnAreaTouchTraversalFrontToBack();

		// The detector reports drags to onScroll and is fed only from onSceneTouchEvent.
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// Attached before createSprites, so it is drawn beneath every item. It is never registered
		// as a touch area, so touching it only scrolls.
		Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);

		createSprites();

		this.scene.setOnSceneTouchListener(this);
		// With binding on, move and up events stay with the touch area that received the down
		// event.
		this.scene.setTouchAreaBindingEnabled(true);

		this.hud = new HUD();
		Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		this.hud.attachChild(menu);
		timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		this.hud.attachChild(timeText);
		// Must follow createSprites, because it reads objectNames to build the rows.
		createTexts();
		this.mCamera.setHUD(hud);

		// Repeats every 0.5 s as an update handler of the level scene.
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						String t = "";
						// Uses total engine seconds, truncated. For example, 125 gives p = 2 and s
						// = 5, and zero padding yields "02:05".
						int s = (int) mEngine.getSecondsElapsedTotal();
						int p = s / 60;
						s = s % 60;
						if (p < 10)
							t += "0";
						t += p + ":";
						if (s < 10)
							t += "0";
						t += s;
						timeText.setText(t);
						// Checked on every tick until the menu is attached, so the save and the
						// menu build happen on the first tick that sees all ten found.
						if (foundObjects.size() == 10) {
							saveNextLevel();
							mMenuScene = createMenuScene();
							// The arguments are modal draw off, modal update on and modal touch
							// on. The level stays drawn behind the menu, but the level's update
							// handlers, including this timer, and its touch areas stop.
							scene.setChildScene(mMenuScene, false, true, true);


						}
					}
				}));

		return this.scene;
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, final float pDistanceX,
			final float pDistanceY) {
		// Offsets are negated so the content follows the finger: a drag of 30 px to the right
		// moves the camera centre 30 px left, within the bounds set in onLoadEngine.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		// Returns true, so every scene touch counts as handled.
		return true;
	}

	private void createSprites() {
		// Each handler passes its display name and itself to talalat. The name must equal the
		// string added to objectNames just after; otherwise indexOf returns -1 and createLine
		// draws one row above the list.
		sprite1 = new Sprite(1500, 1075, this.mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("mouse", this);
				return true;
			}
		};
		objectNames.add("mouse");
		// Attached to the shared layer after the background so the item draws on top, and
		// registered so it receives area touches.
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		this.scene.registerTouchArea(sprite1);

		sprite2 = new Sprite(865, 665, this.mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("oil lamp", this);
				return true;
			}
		};
		objectNames.add("oil lamp");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		this.scene.registerTouchArea(sprite2);

		sprite3 = new Sprite(214, 919, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("basket", this);
				return true;
			}
		};
		objectNames.add("basket");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		this.scene.registerTouchArea(sprite3);

		sprite4 = new Sprite(1508, 669, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("roses", this);
				return true;
			}
		};
		objectNames.add("roses");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		this.scene.registerTouchArea(sprite4);

		sprite5 = new Sprite(613, 482, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("poster", this);
				return true;
			}
		};
		objectNames.add("poster");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		this.scene.registerTouchArea(sprite5);

		sprite6 = new Sprite(2087, 742, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("matryoshka", this);
				return true;
			}
		};
		objectNames.add("matryoshka");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		this.scene.registerTouchArea(sprite6);

		sprite7 = new Sprite(737, 821, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("magnifier", this);
				return true;
			}
		};
		objectNames.add("magnifier");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		this.scene.registerTouchArea(sprite7);

		sprite8 = new Sprite(344, 1306, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("matchbox", this);
				return true;
			}
		};
		objectNames.add("matchbox");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		this.scene.registerTouchArea(sprite8);

		sprite9 = new Sprite(1069, 820, this.mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("binoculars", this);
				return true;
			}
		};
		objectNames.add("binoculars");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		this.scene.registerTouchArea(sprite9);

		sprite10 = new Sprite(1680, 1215, this.mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("pliers", this);
				return true;
			}
		};
		objectNames.add("pliers");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		this.scene.registerTouchArea(sprite10);

	}

	/**
	 * The name is recorded and its line drawn only on the first touch. The sprite is removed every
	 * time, and once it is detached and unregistered it gets no further touches.
	 */
	private void talalat(String objectName, Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}

	/**
	 * The y value is 50 + (index + 1)(h + 2) - h/2, where h is the font line height (h/2 uses
	 * integer division). This equals the row top plus h/2 + 2. With h = 20 and index 0, y = 50 +
	 * 22 - 10 = 62, against a row spanning 50..70. The line runs from x 5 to 115 and is 3 px
	 * thick.
	 */
	private void createLine(int index) {
		Line l = new Line(5,
				50 + (index + 1) * (mFont.getLineHeight() + 2)
						- mFont.getLineHeight() / 2, 5 + 110,
				50 + (index + 1) * (mFont.getLineHeight() + 2)
						- mFont.getLineHeight() / 2, 3);
		l.setColor(1, 0, 0);
		this.hud.attachChild(l);
	}

	private void createTexts() {
		for (int i = 0; i < objectNames.size(); i++) {
			// Row i has its top at 50 + i(h + 2), leaving a 2 px gap. With h = 20, the rows start
			// at 50, 72 and 94.
			Text t = new Text(5, 50 + (mFont.getLineHeight() + 2) * i, mFont,
					objectNames.get(i));
			this.hud.attachChild(t);
		}
	}

	protected void removeObject(final Sprite removable) {
		// The detach and unregister are queued for the update thread, so the layer's child list
		// and the scene's touch-area list are not changed while a touch is being dispatched over
		// them.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);

			}
		});
	}

	/**
	 * Reads the stored int, raises it to 15 if it is lower, and writes it back, so stored progress
	 * never goes down. If the file is missing, 0 becomes 15; a stored 9 becomes 15; a stored 20
	 * stays 20. Any read error leaves 0, so the file ends up holding 15.
	 */
	public void saveNextLevel() {
		int lastLevel = 0;

		try {
			FileInputStream fis = openFileInput(this.FILENAME);
			DataInputStream is = new DataInputStream(fis);
			try {
				lastLevel = is.readInt();
			} finally {
				is.close();
			}
		} catch (FileNotFoundException | ObjectStreamException se) {

		} catch (IOException ioe) {

		}
		try {
			// MODE_PRIVATE replaces any earlier contents, so the file holds exactly the one int
			// written below.
			FileOutputStream fos = openFileOutput(this.FILENAME,
					Context.MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);
			if (lastLevel < 15)
				lastLevel = 15;
			try {
				os.writeInt(lastLevel);
			} finally {
				os.close();
			}
			fos.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}

	}

	protected MenuScene createMenuScene() {
		// An interstitial is requested each time the menu is built.
		cb.showInterstitial();
		final MenuScene menuScene = new MenuScene(this.mCamera);
		// Create the menu items
		final IMenuItem moreGamesMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "More Games"),
				1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		// The decorator shows the text red while selected and white otherwise. Alpha blending lets
		// the font's transparent edges mix with the level drawn behind it.
		moreGamesMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);

		// Centres the text on x = 300 at y = 160, half the camera height. For example, text 100 px
		// wide starts at x = 250.
		moreGamesMenuItem.setPosition(
				300 - this.mFont2.getStringWidth("More Games") / 2, 160);

		menuScene.addMenuItem(moreGamesMenuItem);
		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
			// Opens a store search with ACTION_VIEW. NO_HISTORY keeps that activity out of the
			// back stack once the user leaves it.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
			return true;
		default:
			// Any other item ID is left unhandled.
			return false;
		}
	}
	   @Override
	    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
	        // Back first lets Chartboost close an open ad. Otherwise it closes this level and opens
	        // LevelsMenu2 by explicit class name. Either way the event is consumed, so the default
	        // back handling does not run.
	        if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
	        	if (cb.onBackPressed())
	        		return true;
	        	finish();
	        	Intent i = new Intent();
	    		i.setClassName("com.zallara.hiddenobject8",
	    				"com.zallara.hiddenobject8.LevelsMenu2");
	    		startActivity(i);
	            return true;
	        } else {
	            // Other keys, and the back key's up event, fall through to the base activity's
	            // handling.
	            return super.onKeyDown(pKeyCode, pEvent);
	        }
	    }
}
