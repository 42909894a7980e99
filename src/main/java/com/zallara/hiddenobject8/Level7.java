/*
 * Runs one level of a hidden-object game, in which a large background scene holds ten tappable
 * object sprites, the player drags the view around to search, and a heads-up overlay shows a timer
 * and the list of object names. The engine calls onLoadEngine, onLoadResources and onLoadScene in
 * that order, so the textures and fonts exist before createSprites and createTexts use them. A
 * tapped sprite goes through talalat, which records its name in foundObjects, strikes the name
 * through on the list and removes the sprite. A half-second timer updates the clock and, once
 * foundObjects holds ten names, stores the reached level and shows a menu that opens the next
 * level.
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
 * Acts as its own listener for scroll gestures, whole-scene touches and menu clicks, so the engine
 * calls onScroll, onSceneTouchEvent and onMenuItemClicked on this instance.
 */
public class Level7 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener,
		Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	
	/*==================================================
	 * 					Variable-ok						
	 =================================================*/
	
	// save fájl neve
	private final String FILENAME = "save.dat";

	// reklám
	private AdView adView;

	// Logolási címke
	private static final String TAG = "AndEngineTest";

	// Kamera szélessége és magassága
	static final int CAMERA_WIDTH = 480;
	/**
	 * The camera shows a 480 by 320 window, and onLoadEngine lets that window move inside a larger
	 * area so the scene can be scrolled.
	 */
	static final int CAMERA_HEIGHT = 320;

	// Kamera
	private ZoomCamera mCamera;

	// A jelenet
	private Scene scene;

	// A következő szint menüpont azonosítója
	protected static final int MENU_NEXTLEVEL = 0;

	// Betűtípusok
	private Font mFont;
	/**
	 * mFont draws the timer and the object list on the HUD, while mFont2 draws the end-of-level
	 * menu item.
	 */
	private Font mFont2;

	// Betűtípusok textúrái
	private Texture mFontTexture;
	/**
	 * Each font renders its glyphs into its own 256 by 256 texture, which is loaded in
	 * onLoadResources.
	 */
	private Texture mFontTexture2;

	// Eltelt idő kijelzése
	private ChangeableText timeText;

	// A játék alatt látszott elemek
	private HUD hud;

	// Az objektumok rétege
	final static int LAYER_OBJECTS = 1;

	// Képernyőgörgetést segítő osztály (Gesztusfelismerés)
	private SurfaceScrollDetector mScrollDetector;

	// A szinten elrejtett objektumok
	private Vector<String> objectNames = new Vector<String>(10);

	// A talált objektumokat tartalmazza
	private Vector<String> foundObjects = new Vector<String>(10);

	// melyik szint következik
	private int nextLevel;

	/*==================================================
	 * 					Képek utak
	 =================================================*/

	// Objektumok textúrái, régiói
	private Texture mSprite1Texture;
	/**
	 * Each object has its own texture and region, and the region is what the matching sprite
	 * draws.
	 */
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

	// Háttér textúrája és régiója
	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	// A rejtett objektumok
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

	// Extra HUD menü textúráját és régióját tarolja
	private Texture mMenuTexture;
	/**
	 * Drawn at the HUD origin in onLoadScene as the backdrop for the timer and the name list.
	 */
	private TextureRegion mMenuTextureRegion;

	// A szint végén megjelenő menü
	protected MenuScene mMenuScene;
	
	/*==================================================
	 * 					Specifikus metódusok
	 =================================================*/
	
	@Override
	protected void onSetContentView() {

		// Builds the view hierarchy by hand rather than with the base class's default, so that an
		// ad banner can sit over the game surface.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		// A fresh AdRequest is sent as soon as the view exists, and the banner fills in when a
		// response arrives.
		adView.loadAd(new AdRequest());

		// mRenderSurfaceView and mEngine are fields of the base activity; mEngine is already set
		// here because onLoadEngine has run before the content view is built.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);

		// Copies the base class's surface parameters, which follow the resolution policy, and
		// centres the surface in the window.
		final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// The banner starts from the same parameters but is resized to wrap its content and pinned
		// to the top right corner.
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		relativeLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		
		// The surface is added first, so the banner added after it is drawn above it.
		relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView, relativeLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);

	}
	
	@Override
	public Engine onLoadEngine() {
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// With bounds enabled, the visible area is kept inside x 0 to 1400 and y 0 to 960, so the
		// camera moves made in onScroll are clamped to that rectangle.
		mCamera.setBounds(0, 1400, 0, 960);
		mCamera.setBoundsEnabled(true);
		// The first argument requests fullscreen, and RatioResolutionPolicy scales the 480 by 320
		// view to the screen while keeping its 3:2 ratio, which is why the surface may not fill
		// the window and is centred in onSetContentView.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Uses the bold default typeface at 16 px, anti-aliased and black.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 16, true, Color.BLACK);
		// Both the texture and the font have to be registered with the engine's managers before
		// any text using them can be drawn.
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);

		mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is a static setting, so the following call reads font/Plok.ttf.
		FontFactory.setAssetBasePath("font/");
		mFont2 = FontFactory.createFromAsset(mFontTexture2, this, "Plok.ttf",
				24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTexture2);
		mEngine.getFontManager().loadFont(mFont2);

		// A 128 by 512 texture holds the HUD menu image, placed at its 0,0 corner.
		mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenuTextureRegion = TextureRegionFactory.createFromAsset(mMenuTexture,
				this, "gfx/menu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mMenuTexture);

		/*
		 * Az objektumok textúrái
		 */
		mSprite1Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each image is placed at 0,0 of a power-of-two texture sized to fit it, which is 64 by 64
		// for most objects and 32 by 32 for the spider and the apple.
		mSprite1TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite1Texture, this, "gfx/7mouse.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite1Texture);

		mSprite2Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite2TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite2Texture, this, "gfx/7sausage.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite2Texture);

		mSprite3Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite3TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite3Texture, this, "gfx/7spider.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite3Texture);

		mSprite4Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite4TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite4Texture, this, "gfx/7oillamp.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite4Texture);

		mSprite5Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite5TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite5Texture, this, "gfx/7poster.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite5Texture);

		mSprite6Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite6TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite6Texture, this, "gfx/7pilers.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite6Texture);

		mSprite7Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite7TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite7Texture, this, "gfx/7apple.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite7Texture);

		mSprite8Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite8TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite8Texture, this, "gfx/7backpack.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite8Texture);

		mSprite9Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite9TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite9Texture, this, "gfx/7boots.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite9Texture);

		mSprite10Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite10TextureRegion = TextureRegionFactory.createFromAsset(
				mSprite10Texture, this, "gfx/7hammer.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite10Texture);

		// A háttér textúrák régiói
		this.mBackgroundTexture = new Texture(2048, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The background image goes into a 2048 by 1024 texture, the largest one in this level.
		this.mBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this,
						"gfx/lvl7.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(mBackgroundTexture);
	}



	/**
	 * Nothing is needed here, because all setup happens in onLoadScene.
	 */
	@Override
	public void onLoadComplete() {
		
	}
	
	
	
	
	

	// A jelenet létrehozása
	@Override
	public Scene onLoadScene() {

		// Monitorzó FPS napló
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Jelenet létrehozása
		this.scene = new Scene(2);
		// Front-to-back traversal checks the topmost touch area first, so where sprites overlap,
		// the one drawn on top receives the tap.
		this.scene.setOnAreaTouchTraversalFrontToBack();

		// Gesztusfelismerő osztály létrehozása
		mScrollDetector = new SurfaceScrollDetector(this);
		mScrollDetector.setEnabled(true);

		// A háttér létrehozása
		Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		// The background is attached before createSprites adds the objects, so it is drawn beneath
		// them.
		this.scene.getLastChild().attachChild(background);

		// Objektumok létrehozása
		createSprites();

		// érintés visszajelzés
		this.scene.setOnSceneTouchListener(this);
		// With binding on, a touch area that got the down event keeps receiving the move and up
		// events of that same gesture.
		this.scene.setTouchAreaBindingEnabled(true);

		// hud létrehozása és a menü háttér rárendezése
		hud = new HUD();
		// Attached first, so the timer and the texts attached later appear over it.
		final Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
		hud.attachChild(menu);

		// idő kiiratás létrehozása
		this.timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		// A maximum length of 5 characters fits the MM:SS format.
		hud.attachChild(this.timeText);
		
		// objekt nevek létrehozása
		createTexts();

		// hud hozzáadása kamerához
		mCamera.setHUD(hud);

		// Fires every half second and repeats; because it is registered on the scene, it stops
		// ticking once the end menu is set as a modal-update child scene.
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {

					public void onTimePassed(TimerHandler pTimerHandler) {
						String t = "";
						// Counts whole seconds since the engine started, so for example 125
						// seconds gives minutes 2 and secondsDisplay 5, shown as 02:05.
						final int seconds = (int) mEngine.getSecondsElapsedTotal();
						final int secondsDisplay = seconds % 60;
						final int minutes = seconds / 60;

						// Pads a single-digit minute with a leading zero, and the check below does
						// the same for seconds.
						if (minutes < 10)
							t += "0";

						t = t + String.valueOf(minutes) + ":";

						if (secondsDisplay < 10)
							t += "0";

						t += String.valueOf(secondsDisplay);
						timeText.setText(t);

						// Ten is the number of objects createSprites adds, so this only holds once
						// every object has been found.
						if (foundObjects.size() == 10) {
							saveNextLevel();
							mMenuScene = createMenuScene();
							// The arguments are modal draw, modal update and modal touch, so the
							// level stays visible behind the menu but stops updating and receiving
							// touches.
							scene.setChildScene(mMenuScene, false, true, true);
						}
					}
				}));

		return this.scene;
	}

	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, final float pDistanceX,
			final float pDistanceY) {
		// Moving the camera centre against the finger distance makes the scene follow the finger,
		// so a 30 px drag to the right shifts the centre 30 px to the left, within the camera
		// bounds.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}

	// Képernyõérintés figyelése
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
		// Every scene touch goes to the scroll detector, which turns drags into onScroll calls.
		mScrollDetector.onTouchEvent(event);
		return true;
	}

	/*==================================================
	 * 					Egyéb metódusok
	 =================================================*/

	private void createSprites() {
		// egér
		sprite1 = new Sprite(210f, 762f, mSprite1TextureRegion) {
			// Each sprite reports its own name to talalat, and that name must equal the string
			// added to objectNames, because createLine finds the list row by looking up that
			// string.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// onAreaTouched runs for any touch action on the sprite, not only for a press.
				talalat("mouse", this);
				return true;
			}
		};
		// The order of these adds sets the row of each name in createTexts and the index that
		// createLine strikes through.
		objectNames.add("mouse");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		// Registering the touch area is what makes onAreaTouched fire, and removeObject undoes it.
		scene.registerTouchArea(sprite1);

		// kolbász
		sprite2 = new Sprite(670f, 564f, mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("sausage", this);
				return true;
			}
		};
		objectNames.add("sausage");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		scene.registerTouchArea(sprite2);

		// pók
		sprite3 = new Sprite(728f, 235f, mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("spider", this);
				return true;
			}
		};
		objectNames.add("spider");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		scene.registerTouchArea(sprite3);

		// lámpás
		sprite4 = new Sprite(1327f, 475f, mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("oil lamp", this);
				return true;
			}
		};
		objectNames.add("oil lamp");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		scene.registerTouchArea(sprite4);

		// poszter
		sprite5 = new Sprite(478f, 204f, mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("poster", this);
				return true;
			}
		};
		objectNames.add("poster");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		scene.registerTouchArea(sprite5);

		// harapófogó
		sprite6 = new Sprite(900f, 879f, mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("pliers", this);
				return true;
			}
		};
		objectNames.add("pliers");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		scene.registerTouchArea(sprite6);

		// alma
		sprite7 = new Sprite(203f, 388f, mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("apple", this);
				return true;
			}
		};
		objectNames.add("apple");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		scene.registerTouchArea(sprite7);

		// hátizsák
		sprite8 = new Sprite(1073f, 551f, mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("backpack", this);
				return true;
			}
		};
		objectNames.add("backpack");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		scene.registerTouchArea(sprite8);

		// bakancs
		sprite9 = new Sprite(493f, 632f, mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("boots", this);
				return true;
			}
		};
		objectNames.add("boots");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		scene.registerTouchArea(sprite9);

		// kalapács
		sprite10 = new Sprite(757f, 392f, mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("hammer", this);
				return true;
			}
		};
		objectNames.add("hammer");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		scene.registerTouchArea(sprite10);

	}

	// talált objektuma kattintás
	private void talalat(String objectName, Sprite removable) {
		// The contains check keeps a repeated touch from adding a name twice, which would push
		// foundObjects toward ten early and draw a second line over the same row.
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		// The sprite is removed on every call, even for a name that was already found.
		removeObject(removable);
	}

	// talált objektumnevekre piros vonal rárajzolása
	private void createLine(int index) {
		// Row i's text starts at y = (h+2)*i + 50, where h is the font line height, and this y
		// works out to that top plus h/2 + 2; with h = 20, index 0 puts the text at 50 and the
		// line at 22 + 50 - 10 = 62, running from x 5 to 115 with a width of 3.
		Line l = new Line(5, (index + 1) * (this.mFont.getLineHeight() + 2) + 50
				- this.mFont.getLineHeight() / 2, 115,
				(index + 1) * (this.mFont.getLineHeight() + 2) + 50
						- this.mFont.getLineHeight() / 2, 3);
		// Sets the line to red, with each RGB component given in the range 0 to 1.
		l.setColor(1, 0, 0);
		// Attached to the HUD, so it stays over its list row while the camera scrolls.
		hud.attachChild(l);
	}

	// objektumnevek szöveggé alakítása
	private void createTexts() {
		for (int i = 0; i < objectNames.size(); i++) {
			// Each name gets its own row, spaced by the line height plus 2 px and starting 50 px
			// from the top, below the timer.
			Text t = new Text(5, (this.mFont.getLineHeight() + 2) * i + 50,
					mFont, objectNames.get(i));
			hud.attachChild(t);
		}
	}

	// adott objektum eltüntetése
	protected void removeObject(final Sprite removable) {
		// runOnUpdateThread defers the detach and unregister to the engine's update thread, so the
		// scene graph is changed between updates rather than while the touch is being dispatched.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Both steps are needed, since detaching hides the sprite and unregistering stops
				// taps on the now empty spot.
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	}

	// az elért szint mentése
	public void saveNextLevel() {
		// Defaults to 0 when the file does not exist or cannot be read, so a first save writes 7.
		int lastLevel = 0;
		try {
			FileInputStream fis = openFileInput(FILENAME);
			DataInputStream is = new DataInputStream(fis);
			try {
				try {
					// Reads a single int in the format that writeInt below produces.
					lastLevel = is.readInt();
				} finally {
					is.close();
				}
			} catch (ObjectStreamException e) {
			} catch (IOException e) {
			}
		} catch (FileNotFoundException e) {
		}

		try {
			// MODE_PRIVATE replaces the whole file with the one int written below.
			FileOutputStream fos = openFileOutput(FILENAME,
					Context.MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);
			try {
				// Keeps the higher level, so a stored 9 stays 9 while a stored 3 or a missing file
				// becomes 7, and replaying this level never lowers saved progress.
				if (lastLevel < 7)
					lastLevel = 7;
				try {
					os.writeInt(lastLevel);
				} finally {
					os.close();
				}
				fos.close();
			} catch (IOException e) {

			}
		} catch (FileNotFoundException e) {
		}
	}

	// A következő szintre léptető menü létrehozása
	protected MenuScene createMenuScene() {

		final MenuScene menuScene = new MenuScene(mCamera);

		// Wraps the text item so it is drawn red while selected and white otherwise.
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_NEXTLEVEL, mFont2, "Next Level"), 1.0f,
				0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		// Standard alpha blending lets the font's soft edges mix with the level behind the menu.
		nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();

		// With the menu background off, the level stays visible around the menu item.
		menuScene.setBackgroundEnabled(false);

		// Centres the text horizontally on x 300, placed 160 px from the top.
		nextLevelMenuItem.setPosition(300 - mFont2.getStringWidth("Next Level")
				/ 2, 160);
		menuScene.addMenuItem(nextLevelMenuItem);

		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// Only MENU_NEXTLEVEL is handled, and other ids return false so the click is not consumed.
		switch (pMenuItem.getID()) {
		// Következõ szint
		case MENU_NEXTLEVEL:
			// Finishes this level so it does not stay on the back stack, then starts the next
			// level by its explicit class name.
			this.finish();
			Intent i = new Intent();
			i.setClassName("com.zallara.hiddenobject8",
					"com.zallara.hiddenobject8.Level8");
			this.startActivity(i);
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Only a back press is intercepted here, and all other keys go to the base class.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// Leaves the level and returns to the level list without calling saveNextLevel, so
			// progress is only stored when all ten objects have been found.
			this.finish();
			Intent i = new Intent();
			i.setClassName("com.zallara.hiddenobject8",
					"com.zallara.hiddenobject8.LevelsMenu");
			this.startActivity(i);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

}
