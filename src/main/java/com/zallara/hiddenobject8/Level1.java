/*
 * Runs the first level of a hidden-object game: ten touchable sprites sit on a background larger
 * than the 480x320 camera, which the player scrolls, and a HUD shows their names and a running
 * clock. The engine calls onLoadEngine, onLoadResources and onLoadScene in turn, so fonts and
 * textures exist before createSprites and createTexts use them. createSprites must fill
 * objectNames before createTexts draws the list. Touching a sprite records its name in
 * foundObjects, strikes out its row and removes it. A half-second timer updates the clock and,
 * once ten names are found, saves progress and shows a Next Level menu, while Chartboost and an
 * AdMob banner are tied into the activity lifecycle and layout.
 */
package com.zallara.hiddenobject8;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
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
 * The activity is also its own scroll listener (camera panning), scene touch listener (feeds the
 * scroll detector) and menu click listener (Next Level).
 */
public class Level1 extends BaseGameActivity implements
		ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener,
		MenuScene.IOnMenuItemClickListener {

	/**
	 * Size of the visible camera area in scene units; the background and object coordinates extend
	 * well beyond it, so the player must scroll.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	/**
	 * Index of the second of the two layers made by new Scene(2). getLastChild() in onLoadScene
	 * returns this same layer, so the background and the objects share it, with the background
	 * attached first and drawn beneath.
	 */
	static final int LAYER_OBJECTS = 1;
	private static final String TAG = "AndEngineTest";
	private Scene scene;
	private Chartboost cb;
	private AdView adView;
	/**
	 * Private app file that saveNextLevel reads and rewrites as a single int.
	 */
	private final String FILENAME = "save.dat";
	// ===========================================================
	// Fields
	// ===========================================================

	// -------------------------------------
	// Texture
	// -------------------------------------

	private Texture mSprite1Texture, mSprite2Texture, mSprite3Texture,
			mSprite4Texture, mSprite5Texture, mSprite6Texture,
			mSprite7Texture, mSprite8Texture, mSprite9Texture,
			mSprite10Texture, mBackgroundTexture, mFontTexture,
			mFontTexture2, mMenuTexture;
	private TextureRegion mSprite1TextureRegion, mSprite2TextureRegion,
			mSprite3TextureRegion, mSprite4TextureRegion,
			mSprite5TextureRegion, mSprite6TextureRegion,
			mSprite7TextureRegion, mSprite8TextureRegion,
			mSprite9TextureRegion, mSprite10TextureRegion,
			mBackgroundTextureRegion, mMenuTextureRegion;
	private Font mFont, mFont2;

	// -------------------------------------
	// Misc
	// -------------------------------------

	private HUD hud;
	private ZoomCamera mCamera;
	private SurfaceScrollDetector mScrollDetector;
	private Sprite sprite1, sprite2, sprite3, sprite4, sprite5, sprite6,
			sprite7, sprite8, sprite9, sprite10;
	private ChangeableText timeText;
	/**
	 * Insertion order in createSprites fixes each name's HUD row: createTexts draws row i from
	 * get(i), and createLine strikes the row given by indexOf.
	 */
	private Vector<String> objectNames = new Vector<String>(
			10);
	/**
	 * Holds each distinct found name once, because talalat checks contains before adding; the
	 * timer ends the level when its size reaches 10.
	 */
	private Vector<String> foundObjects = new Vector<String>(
			10);

	// -------------------------------------
	// Menu
	// -------------------------------------

	protected static final int MENU_NEXTLEVEL = 0;
	protected MenuScene mMenuScene;
	private int nextLevel; 

	// ===========================================================
	// Lifecycle Callbacks
	// ===========================================================

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
	    super.onCreate(pSavedInstanceState);	   
	    
	    // Chartboost is set up here, before onStart calls startSession, using the app id and
	    // signature held in string resources.
	    cb = Chartboost.sharedChartboost();
	    String appId = getResources().getString(R.string.appid);
	    String appSignature = getResources().getString(R.string.appsignature);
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

	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onBackPressed() {
	    // If an interstitial is on screen, close it. Otherwise continue as normal.
	    if (cb.onBackPressed()) 
	        return;
	    else
	        super.onBackPressed();
	}
	
	
	/**
	 * Replaces the default content view with a RelativeLayout holding the game surface centred and
	 * an ad banner overlaid in the top-right corner.
	 */
	@Override
	protected void onSetContentView() {
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		adView = new AdView(this, AdSize.BANNER,
				"YOUR_ADMOB_PUBLISHER_ID");

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		// The surface renders through mEngine, which already exists because the engine is loaded
		// before the content view is set.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(this.mEngine);

		android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Starts from the surface's parameters only to get a RelativeLayout.LayoutParams object;
		// width and height are then reset to WRAP_CONTENT so the banner keeps its own size.
		android.widget.RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = LayoutParams.WRAP_CONTENT;

		relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Arguments are minX, maxX, minY, maxY; 1144 is the background's x offset of 120 plus the
		// 1024 width of its texture. With bounds enabled, scrolling stops at these edges.
		this.mCamera.setBounds(0, 1144, 0, 768);
		this.mCamera.setBoundsEnabled(true);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		/* Textures. */
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold 16-point black system font, used for the timer, the object list and the line
		// spacing in createLine and createTexts.
		this.mFont = new Font(this.mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true,
				Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		// The Plok.ttf file is looked up under the "font/" asset path set above; this white
		// 24-point font is used only for the Next Level item.
		this.mFont2 = FontFactory.createFromAsset(mFontTexture2, this,
				"Plok.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);

		/* Menu */
		this.mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(
				this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		/* Texture. */
		this.mSprite1Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each object image is loaded at 0,0 into its own power-of-two texture chosen large enough
		// for it, and that texture must be loaded into the manager before the sprite can draw.
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite1Texture, this, "gfx/1sponge.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		/* Texture. */
		this.mSprite2Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite2Texture, this, "gfx/1wallcalendar.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);

		/* Texture. */
		this.mSprite3Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite3Texture, this, "gfx/1rat.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);

		/* Texture. */
		this.mSprite4Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite4Texture, this, "gfx/1money.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

		/* Texture. */
		this.mSprite5Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite5Texture, this, "gfx/1orange.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		/* Texture. */
		this.mSprite6Texture = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite6Texture, this, "gfx/1umbrella.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);

		/* Texture. */
		this.mSprite7Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite7Texture, this, "gfx/1coffee.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		/* Texture. */
		this.mSprite8Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite8Texture, this, "gfx/1remotecontrol.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		/* Texture. */
		this.mSprite9Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite9Texture, this, "gfx/1briefcase.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

		/* Texture. */
		this.mSprite10Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite10Texture, this, "gfx/1wallclock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);

		/* Texture. */
		this.mBackgroundTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The background sits in a 1024x1024 texture; the sprite built from it is placed at x 120
		// in onLoadScene.
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBackgroundTexture, this, "gfx/lvl1.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Two layers are created; only the last one (LAYER_OBJECTS) is used, for both background
		// and objects.
		this.scene = new Scene(2);

		// Touch areas are tested from the front-most entity backwards, so an object drawn over the
		// background gets the touch first.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		/* Create the sprite and add it to the scene. */

		final Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		// Attached before createSprites so the objects, added later to the same layer, draw on top
		// of it.
		this.scene.getLastChild().attachChild(background);
		createSprites();

		// Touches not consumed by an object's onAreaTouched reach onSceneTouchEvent and drive
		// scrolling.
		this.scene.setOnSceneTouchListener(this);
		this.scene.setTouchAreaBindingEnabled(true);

		this.hud = new HUD();

		// HUD children are fixed to the camera, so the menu panel, clock and list stay in place
		// while the level scrolls.
		final Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		this.hud.attachChild(menu);

		// Capacity of 5 characters fits the "mm:ss" text the timer writes.
		this.timeText = new ChangeableText(5, 10, this.mFont, "00:00",
				5);
		this.hud.attachChild(this.timeText);

		createTexts();

		mCamera.setHUD(hud);

		// Fires every 0.5 s and repeats. Once the menu is set as a child scene with modal update,
		// this scene stops updating, so the clock freezes and the timer no longer fires.
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						String t = "";

						// Uses total engine time, so the clock counts from engine start. Example:
						// 605 s gives min 10 and s 5, which formats as "10:05"; 75 s formats as
						// "01:15".
						int s = (int) mEngine.getSecondsElapsedTotal();
						int min = s / 60;
						s %= 60;

						if (min <= 9) {
							t += "0";
						}
						t += min + ":";
						if (s <= 9) {
							t += "0";
						}
						t += s;
						timeText.setText(t);

						// Ten is the number of objects created in createSprites.
						if (foundObjects.size() == 10) {
							saveNextLevel();
							mMenuScene = createMenuScene();
							// Arguments are modal draw false, modal update true, modal touch true:
							// the level keeps drawing behind the menu, but only the menu receives
							// updates and touches.
							scene.setChildScene(mMenuScene, false, true,
									true);							
						}
					}
				}));
		return this.scene;
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, final float pDistanceX,
			final float pDistanceY) {
		// Distances are negated so the view moves with the finger; the camera bounds clamp the
		// result.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {

		// Always returns true, marking every scene touch as handled after passing it to the scroll
		// detector.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	// -------------------------------------
	// Create Sprites
	// -------------------------------------
	private void createSprites() {
		// Each object is an anonymous Sprite whose touch reports its list name to talalat and
		// consumes the event. Positions are scene coordinates on the background, which starts at x
		// 120.
		this.sprite1 = new Sprite(803, 432, this.mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("sponge", this);
				return true;
			}
		};
		// The name here must equal the one passed to talalat above, or indexOf in talalat returns
		// -1 and the strike line lands one row above the list.
		this.objectNames.add("sponge");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite1);
		// Without registration onAreaTouched is never called for this sprite.
		this.scene.registerTouchArea(this.sprite1);
		
		this.sprite2 = new Sprite(572, 290, this.mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("calendar", this);
				return true;
			}
		};
		this.objectNames.add("calendar");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite2);
		this.scene.registerTouchArea(this.sprite2);

		this.sprite3 = new Sprite(1098, 589, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("rat", this);
				return true;
			}
		};
		this.objectNames.add("rat");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite3);
		this.scene.registerTouchArea(this.sprite3);

		this.sprite4 = new Sprite(480, 647, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("money", this);
				return true;
			}
		};
		this.objectNames.add("money");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite4);
		this.scene.registerTouchArea(this.sprite4);
		
		this.sprite5 = new Sprite(708, 561, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("orange", this);
				return true;
			}
		};
		this.objectNames.add("orange");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite5);
		this.scene.registerTouchArea(this.sprite5);
		
		this.sprite6 = new Sprite(190, 478, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("umbrella", this);
				return true;
			}
		};
		this.objectNames.add("umbrella");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite6);
		this.scene.registerTouchArea(this.sprite6);
		
		this.sprite7 = new Sprite(528, 455, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("coffee", this);
				return true;
			}
		};
		this.objectNames.add("coffee");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite7);
		this.scene.registerTouchArea(this.sprite7);
		
		this.sprite8 = new Sprite(829, 179, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("remote control", this);
				return true;
			}
		};
		this.objectNames.add("remote control");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite8);
		this.scene.registerTouchArea(this.sprite8);
		
		this.sprite9 = new Sprite(922, 556, this.mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("briefcase", this);
				return true;
			}
		};
		this.objectNames.add("briefcase");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite9);
		this.scene.registerTouchArea(this.sprite9);
		
		this.sprite10 = new Sprite(287, 309, this.mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("clock", this);
				return true;
			}
		};
		this.objectNames.add("clock");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite10);
		this.scene.registerTouchArea(this.sprite10);
	}

	/**
	 * Handles a found object: the first touch records the name and strikes its HUD row, and the
	 * sprite is removed.
	 */
	private void talalat(String objectName, Sprite removable) {
		// Guards against counting the same name twice, keeping foundObjects.size() an exact count
		// of distinct finds.
		if (!this.foundObjects.contains(objectName)) {
			this.foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		// Called even for a repeat name; removal is queued, so a touch that arrives before it runs
		// still reaches here.
		removeObject(removable);
	}

	private void createLine(int index) {
		// Draws a 3-pixel line from x 5 to x 115 across row index. With a line height of 20 and
		// index 0, y = 1*22 + 50 - 10 = 62, about the middle of the row createTexts placed at y
		// 50.
		Line l = new Line(5, (index + 1) * (mFont.getLineHeight() + 2) + 50
				- mFont.getLineHeight() / 2, 115, (index + 1)
				* (mFont.getLineHeight() + 2) + 50 - mFont.getLineHeight() / 2,
				3);
		l.setColor(1f, 0, 0);
		this.hud.attachChild(l);
	}

	private void createTexts() {
		// Row i is drawn at y = 50 + i*(lineHeight + 2), the same spacing createLine uses to find
		// the row to strike.
		for (int i = 0; i < this.objectNames.size(); i++) {
			Text t = new Text(5, (mFont.getLineHeight() + 2) * i + 50,
					this.mFont, this.objectNames.get(i));
			this.hud.attachChild(t);
		}
	}

	protected void removeObject(final Sprite removable) {
		// Detach and unregister are queued to run on the engine's update thread instead of
		// changing the scene during the touch callback.
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	}
	
	/**
	 * Stores the level reached as an int in FILENAME, keeping a saved value of 1 or more and
	 * raising anything lower to 1. Example: no file yields 0, so 1 is written; a stored 3 is
	 * written back as 3.
	 */
	public void saveNextLevel() {
		// Stays 0 when the file is missing or cannot be read, since every read exception is
		// ignored.
		int lastLevel = 0;
		try { 
			FileInputStream fis = openFileInput(FILENAME);
			DataInputStream is = new DataInputStream(fis);
			try {
				lastLevel = is.readInt();
			} finally {
				is.close();
			}
		} catch( FileNotFoundException e ) {
		} catch( ObjectStreamException e ) {
		} catch (IOException e) {
		}
		// The file is opened for writing only after the read stream is closed, and MODE_PRIVATE
		// replaces the old contents.
		try {
			FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);
			if(lastLevel < 1) {
				lastLevel = 1;
			}
			try {
				os.writeInt(lastLevel);
			} finally {
				os.close();
			}
			fos.close();
		} catch( FileNotFoundException e ) {
		} catch( IOException e ) {
		}
	}
	
	/**
	 * Shows a Chartboost interstitial as a side effect, then builds a one-item menu over the
	 * level.
	 */
	protected MenuScene createMenuScene() {	
		cb.showInterstitial();
		
		final MenuScene menuScene = new MenuScene(this.mCamera);

		// The decorator colours the text red while selected and white otherwise.
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1f,
				0, 0, 1f, 1f, 1f);
		nextLevelMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();
		// With the background off, the frozen level stays visible behind the menu.
		menuScene.setBackgroundEnabled(false);

		// Centres the text horizontally on x 300, at y 160.
		nextLevelMenuItem.setPosition(
				300 - this.mFont2.getStringWidth("Next Level") / 2, 160);

		menuScene.addMenuItem(nextLevelMenuItem);

		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
			// Closes this level and starts Level2 by explicit class name.
			this.finish();
			Intent intent = new Intent();
	        intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level2");
	        startActivity(intent);
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Back first lets Chartboost close an open ad. Otherwise it leaves the level for LevelsMenu
		// instead of returning to the previous activity.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// Returns early so a back press that closes an ad does not also leave the level.
			if (cb.onBackPressed())
				return true;
			this.finish();
			Intent intent = new Intent();
	        intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu");
	        startActivity(intent);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}
