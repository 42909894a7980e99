/*
 * One level of a hidden-object game: the player scrolls a camera over a large background, taps ten
 * hidden sprites, and each find strikes its name through in a list on a fixed heads-up display.
 * The engine calls onLoadEngine, onLoadResources and then onLoadScene in that order, so the
 * camera, textures and fonts already exist when the scene is built. Inside onLoadScene,
 * createSprites fills objectNames before createTexts draws the list from it. Sprite touches go
 * through talalat, which records finds in foundObjects and queues the sprite's removal. A
 * half-second timer shows the elapsed time and, once all ten are found, saves progress and shows a
 * menu leading to the next level.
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
 * Serves as engine activity, scroll listener, scene touch listener and menu click listener at
 * once, so the scroll detector, the scene and the menu scene all call back into this object.
 */
public class Level11 extends BaseGameActivity 
       					 implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final String TAG = "AndEngineTest";
	/**
	 * Size of the visible viewport in scene units; the background and object positions use a much
	 * larger coordinate space that the camera scrolls across.
	 */
	static final int CAMERA_WIDTH = 480, CAMERA_HEIGHT = 320;	
	/**
	 * Layer index shared by object attach, detach and touch lookups, so all ten sprites must live
	 * on this layer for removeObject to find them.
	 */
	static final int LAYER_OBJECTS = 1;
	/**
	 * Menu item ID matched in onMenuItemClicked; any other ID is left to the caller.
	 */
	protected static final int MENU_NEXTLEVEL = 0;
	private AdView adView; 
	// ===========================================================
	// Fields
	// ===========================================================
	private ZoomCamera mCamera;
	/**
	 * Turns raw scene touches into drag distances that onScroll applies to the camera.
	 */
	private SurfaceScrollDetector mScrollDetector;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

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

	private Texture mFontTexture, mFontTexture2;
	private Font mFont, mFont2;

	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;

	/**
	 * Overlay fixed to the camera, so the timer, the object list and the strike lines stay put
	 * while the scene scrolls.
	 */
	private HUD hud;


	/**
	 * Rewritten by the timer callback; its capacity of five characters fits "mm:ss" up to 99:59.
	 */
	private ChangeableText timeText;

	private Sprite sprite1, sprite2, sprite3, sprite4, sprite5, sprite6, sprite7, sprite8, sprite9, sprite10;
	/**
	 * Names in the order createSprites adds them; a name's index picks its row in the HUD list and
	 * the height of its strike line.
	 */
	private Vector<String> objectNames;
	/**
	 * Names already found, each at most once; reaching ten entries is what ends the level.
	 */
	private Vector<String> foundObjects;
	private Scene scene;
	protected MenuScene mMenuScene;
	private int nextLevel;

	/**
	 * Lives in the app's private file storage and holds a single int, the highest level reached.
	 */
	private final String FILENAME = "save.dat";
	

	// ===========================================================
	// Constructors
	// ===========================================================
	public Level11() {
		// Capacity matches the ten objects of this level.
		objectNames = new Vector<String>(10);
		foundObjects = new Vector<String>(10);
	}

	@Override
	protected void onSetContentView() {
		// Stacks the game surface and the ad banner in one parent, so the banner can sit over a
		// corner of the game view.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The banner starts loading as soon as the view is built, independent of the engine's own
		// loading.
		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		this.adView.loadAd(new AdRequest());

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		// Both layout params start as copies of the engine's surface params, but the banner's are
		// then changed to wrap its content and pin it top-right.
		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		// The surface is added first, so the banner, added second, draws on top of it.
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	public void onLoadComplete() {
	}

	public Engine onLoadEngine() {
		// The camera shows 480 by 320 units at a time; zooming is possible with this camera type
		// but nothing here changes the zoom.
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Limits the camera to x 0 to 1400 and y 0 to 850, which covers every object position used
		// in createSprites (largest x 1335, largest y 792).
		mCamera.setBounds(0, 1400, 0, 850);
		/* keep the camera inside the scene bounds while scrolling */
		mCamera.setBoundsEnabled(true);
		// Full screen, landscape, and the ratio policy scales the 480:320 viewport to the screen
		// while keeping its 3:2 shape.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, 
				new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT), mCamera));
	}

	public void onLoadResources() {
		/* Load the font we are going to use. */
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Black bold system font at size 16, used for the timer and the object list; its line
		// height sets the row spacing in createTexts and createLine.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);

		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		// Load the Fonts
		this.mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is a static setting, so it holds for every later createFromAsset
		// call on FontFactory.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this,
				"Plok.ttf", 24, true, Color.WHITE);

		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);
		// Menu background for the HUD, drawn at the top-left corner under the timer and list.
		mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenuTextureRegion = TextureRegionFactory.createFromAsset(
				mMenuTexture, this, "gfx/menu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mMenuTexture);

		// Each object gets its own small texture whose width and height are powers of two and at
		// least the image size; the hedgehog and bag use 64 instead of 32.
		this.mSprite1Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this, "gfx/11hat.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/11sparrow.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);

		this.mSprite3Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this, "gfx/11pigeon.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);

		this.mSprite4Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this, "gfx/11hedgehog.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

		this.mSprite5Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this, "gfx/11shoe.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		this.mSprite6Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this, "gfx/11bag.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);

		this.mSprite7Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this, "gfx/11squirrell.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this, "gfx/11newspaper.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		this.mSprite9Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this, "gfx/11bottle.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

		this.mSprite10Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this, "gfx/11cat.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);

		// One large texture holds the whole level background image.
		this.mBackgroundTexture = new Texture(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/lvl11.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

	}

	public Scene onLoadScene() {

		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Two layers; objects go on layer LAYER_OBJECTS, which with two layers is also the last
		// layer.
		this.scene = new Scene(2);

		// Touches are tried on the topmost area first, so an object drawn over the background gets
		// the tap.
		this.scene.setOnAreaTouchTraversalFrontToBack();

		/* Create the ScrollDetector. */
		this.mScrollDetector = new SurfaceScrollDetector(this);

		this.mScrollDetector.setEnabled(true);

		Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		// The background is attached before createSprites adds the objects to the same layer, so
		// the objects draw above it.
		this.scene.getLastChild().attachChild(background); 
		// Must run before createTexts, which lists whatever names this call has put into
		// objectNames.
		createSprites();

		// register the scene as ListenertoTouchEvent Methods and collect the
		// TouchEvents
		this.scene.setOnSceneTouchListener(this);
		// Once a touch goes down on an area, its move and up events keep going to that area.
		this.scene.setTouchAreaBindingEnabled(true);

		//HUD
		hud = new HUD();
		Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
		hud.attachChild(menu);
		// Make Time Text
		timeText = new ChangeableText(5, 10, mFont , "00:00", 5);
		hud.attachChild(timeText);
		// The list rows start at y 50, below the timer text at y 10.
		createTexts();

		// Attaching the HUD to the camera makes it ignore camera scrolling.
		mCamera.setHUD(hud);

		/* register update handler - update the time */
		scene.registerUpdateHandler(new TimerHandler(0.5f, true,new ITimerCallback() {


			// Runs every half second on the engine's update loop, repeating for as long as the
			// handler stays registered.
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				String t = "";
				// Elapsed time comes from the engine's total seconds, cut to whole seconds; for
				// 125 seconds it gives 2 minutes and 5 seconds, shown as "02:05".
				int i = (int) mEngine.getSecondsElapsedTotal();
				int seconds = i % 60;
				int minutes = i / 60;
				if (minutes  < 10)
					t += "0";

				t += String.valueOf(minutes) + ":";

				if (seconds  < 10)
					t += "0";

				t += String.valueOf(seconds);
				timeText.setText(t);

				// Size ten means every object has been found, since foundObjects never holds a
				// name twice.
				if (foundObjects.size() == 10) {
					saveNextLevel();
					mMenuScene = createMenuScene();
					// Drawing is not modal, so the level stays visible behind the menu, while
					// touches go to the menu.
					scene.setChildScene(mMenuScene, false, true, true);
				}
			}

			
		}));

		return scene;
	}

	/* overwrite the onScroll */
	public void onScroll(final ScrollDetector pScollDetector,final TouchEvent pTouchEvent, final float pDistanceX,final float pDistanceY) {
		// Moving the camera centre against the drag makes the scene follow the finger; the bounds
		// set in onLoadEngine stop it at the edges.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}

	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector, and returning true marks it handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

//////// IMPLEMENT ALL THE POSIBLE TOUCHABLE OBJECTS /////
	private void createSprites() {
		// Each object is a sprite at a fixed scene position whose touch handler passes its own
		// name and itself to talalat; returning true ends the touch there.
		sprite1 = new Sprite(1111, 418, this.mSprite1TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("hat", this);

				return true;
			}
		};

		// The name is added right after the sprite is built, so list order matches sprite order.
		objectNames.add("hat");
		// Attaching and registering go together: the sprite is drawn through the layer and touched
		// through the scene's area list.
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		scene.registerTouchArea(sprite1);

		sprite2 = new Sprite(1246, 771, this.mSprite2TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("sparrow", this);

				return true;
			}
		};

		objectNames.add("sparrow");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		scene.registerTouchArea(sprite2);

		sprite3 = new Sprite(203, 546, this.mSprite3TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("pigeon", this);

				return true;
			}
		};

		objectNames.add("pigeon");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		scene.registerTouchArea(sprite3);

		sprite4 = new Sprite(255, 792, this.mSprite4TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("hedgehog", this);

				return true;
			}
		};

		objectNames.add("hedgehog");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		scene.registerTouchArea(sprite4);

		sprite5 = new Sprite(186, 227, this.mSprite5TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("shoe", this);

				return true;
			}
		};

		objectNames.add("shoe");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		scene.registerTouchArea(sprite5);

		sprite6 = new Sprite(660, 444, this.mSprite6TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("bag", this);

				return true;
			}
		};

		objectNames.add("bag");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		scene.registerTouchArea(sprite6);

		sprite7 = new Sprite(842, 179, this.mSprite7TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("squirrel", this);

				return true;
			}
		};

		objectNames.add("squirrel");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		scene.registerTouchArea(sprite7);

		sprite8 = new Sprite(529, 612, this.mSprite8TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("newspaper", this);

				return true;
			}
		};

		objectNames.add("newspaper");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		scene.registerTouchArea(sprite8);

		sprite9 = new Sprite(1335, 287, this.mSprite9TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("bottle", this);

				return true;
			}
		};

		objectNames.add("bottle");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		scene.registerTouchArea(sprite9);

		sprite10 = new Sprite(703, 252, this.mSprite10TextureRegion){
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// check if is it among objectName
				talalat("cat", this);

				return true;
			}
		};

		objectNames.add("cat");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		scene.registerTouchArea(sprite10);

	}

	/**
	 * Handles a tap on any object: records the name the first time, strikes it in the list, and
	 * removes the sprite.
	 */
	private void talalat(String objectName, Sprite removable) {
		// Down, move and up events can all reach the sprite before its removal runs, so the check
		// stops the same name from being counted or struck twice.
		if(!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			// The name's index in objectNames picks which list row gets the strike line.
			createLine(objectNames.indexOf(objectName));
		}
		// Removal is queued even for a name already found, which covers repeat events from the
		// same touch.
		removeObject(removable);
	}

	private void createLine(int index) {
		// The line sits a little below the middle of row index; with a line height of 20, row 2's
		// text top is 22*2+50 = 94 and the line is at 3*22+50-10 = 106. It spans x 5 to 115 and is
		// 3 wide.
		Line l = new Line(5, ((index + 1) * (mFont.getLineHeight() + 2)) + 50 - mFont.getLineHeight() / 2, 
				115, ((index + 1) * (mFont.getLineHeight() +2)) + 50 - mFont.getLineHeight() / 2, 3);
		l.setColor(1, 0, 0);
		hud.attachChild(l);
	}

	private void createTexts() {
		for (int i = 0; i < objectNames.size(); i++) {
			// Rows are spaced by line height plus 2, starting at y 50; createLine uses the same
			// spacing so its lines land on these rows.
			Text t = new Text(5, (mFont.getLineHeight() + 2) * i + 50,  mFont, objectNames.get(i));
			hud.attachChild(t);
		}
	}

	protected void removeObject(final Sprite removable) {
		// The detach and unregister are queued for the engine's update thread, so the layer and
		// the touch-area list change between frames and not while the engine is going through
		// them.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// unregister touch and detach from layer
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	}

	public void saveNextLevel() {
		// Stays 0 if the file is missing or cannot be read, so the value written below is then 11.
		int lastLevel = 0;
		try {
			FileInputStream fis = openFileInput(FILENAME);
			DataInputStream is = new DataInputStream(fis);

			try {
				lastLevel = is.readInt();
			} finally {
				is.close();
			}

		} catch (FileNotFoundException e) {

		} catch (ObjectStreamException e) {
		} catch (IOException io) {
		}
		try {
			// MODE_PRIVATE opens the file fresh, so the single int written below replaces whatever was
			// there.
			FileOutputStream fos = openFileOutput(FILENAME, MODE_PRIVATE);
			// MODE_PRIVATE = 0
			DataOutputStream os = new DataOutputStream(fos);
			// Only raises the saved level: a saved 7 becomes 11, while a saved 14 stays 14.
			if (lastLevel < 11)
				lastLevel = 11;

			try {
				os.writeInt(lastLevel);
			} finally {
				os.close();
			}
			fos.close();
		} catch (FileNotFoundException e) {

		} catch (IOException io) {
		}
	}

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);

		// The decorator shows the text red when selected and white otherwise.
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.buildAnimations();

		// No background, so the level shows through around the single item; the item is then
		// centred on x 300 at y 160, half the camera height.
		menuScene.setBackgroundEnabled(false);

		///// setting the position of menu items
		nextLevelMenuItem.setPosition(300 - mFont2.getStringWidth("Next Level") / 2, 160);
	

		menuScene.addMenuItem(nextLevelMenuItem);

		// Clicks on the item come back to onMenuItemClicked in this activity.
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Only MENU_NEXTLEVEL is handled; returning false for other IDs leaves them unhandled.
		switch(pMenuItem.getID()) {

		case MENU_NEXTLEVEL:

			// This level's activity is finished and Level12 is started by its full class name
			// within the same package.
			finish();
			Intent i =new Intent();
			i.setClassName( "com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level12" );
			startActivity(i);

			return true;

		default:
			return false;
		}
	}
	
	 @Override
	 public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)    {
	         // Back on key down closes this level and opens the level menu, and returning true
	         // stops the default back handling.
	         if(pKeyCode == KeyEvent.KEYCODE_BACK
	                 && pEvent.getAction() == KeyEvent.ACTION_DOWN)  {
	        		 finish();
						Intent i =new Intent();
						i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu2");
						startActivity(i);
	        		 
	         return true;
	         } else {
	         // Every other key goes to the base activity's default handling.
	         return super.onKeyDown(pKeyCode, pEvent);
			}
	 }

}
