/*
 * Runs one hidden-object level on AndEngine: it loads a large background and ten object images,
 * shows a 480 by 320 window onto a scrollable world, and overlays a HUD with the list of object
 * names and a running clock. Touching an object records its name, strikes through that name on the
 * HUD and takes the sprite out of the scene on the update thread. A half-second timer refreshes
 * the clock and, once all ten names are found, saves progress and opens a modal menu whose single
 * item starts Level10. The activity lifecycle and the back key are forwarded to Chartboost, and an
 * ad banner is laid over the game surface.
 */
package com.zallara.hiddenobject8;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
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

public class Level9 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener,
		Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	
	/**
	 * Chartboost handle obtained in onCreate; every lifecycle and back-key method below calls into
	 * it, so none of them may run before onCreate has set it.
	 */
	private Chartboost cb;
	
	private AdView adView;

	// ===========================================================
	// Constants
	// ===========================================================

	private static final String TAG = "AndEngineTest";

	/**
	 * Visible area in camera units; the ratio policy in onLoadEngine scales this 3:2 view to the
	 * screen, while the level world is larger and reached by scrolling.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	
	/**
	 * Index of the scene layer that holds the findable sprites; createSprites attaches to it and
	 * removeObject detaches from it, so both must use the same index.
	 */
	static final int LAYER_OBJECTS = 1;

	// ===========================================================
	// Fields
	// ===========================================================

	private Texture mBackgroundTexture;
	private Texture mMenuTexture;
	private Texture mFontTexture;
	private Texture mFontTexture2;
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

	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mMenuTextureRegion;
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

	private Font mFont;
	private Font mFont2;

	private ZoomCamera mCamera;
	
	private Scene scene;
	private HUD hud;
	private ChangeableText timeText;
	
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
	
	private SurfaceScrollDetector mScrollDetector;
	
	private final String FILENAME = "save.dat";
	private int nextLevel;
	
	/**
	 * Object names in the order createSprites adds them; the position of a name is both its HUD
	 * row in createTexts and the row createLine strikes through.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Names already touched, each stored at most once; its size reaching ten is the win condition
	 * the timer checks.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The base call sets up the engine and content view; Chartboost is configured afterwards
		// with its id and signature from string resources, which has to happen before onStart
		// starts its session.
		super.onCreate(pSavedInstanceState);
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

	/**
	 * Gives Chartboost the first chance to handle back, for example by closing its own view; the
	 * default back handling runs only when it reports it handled nothing.
	 */
	public void onBackPressed() {
        if (!cb.onBackPressed())
            super.onBackPressed();
    }
	@Override
	protected void onSetContentView() {
	    // Replaces the base activity's layout with a RelativeLayout that stacks the ad banner on
	    // top of the render surface.
	    final RelativeLayout relativeLayout = new RelativeLayout(this);
	    final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
	            ViewGroup.LayoutParams.FILL_PARENT,
	            ViewGroup.LayoutParams.FILL_PARENT);
	    
	    adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
	    this.mRenderSurfaceView = new RenderSurfaceView(this);
	    // mEngine is already built here, because the base activity calls onLoadEngine before
	    // onSetContentView.
	    mRenderSurfaceView.setRenderer(mEngine);

	    final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
	    		super.createSurfaceViewLayoutParams());
	    surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

	    // Starts from a copy of the surface parameters; the rules and wrap-content size below then
	    // pin the banner to the top-right corner, and adding it second draws it over the game.
	    final android.widget.RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
	    		super.createSurfaceViewLayoutParams());
	    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    adViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
	    adViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

	    relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
	    relativeLayout.addView(adView, adViewLayoutParams);

	    this.setContentView(relativeLayout, relativeLayoutLayoutParams);
		
	}

	@Override
	public Engine onLoadEngine() {
		// The camera shows 480 by 320 units at a time, and onScroll moves it around the bigger
		// world.
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Arguments are min x, max x, min y and max y, so scrolling stops at the edges of a 1400
		// by 950 world.
		mCamera.setBounds(0, 1400, 0, 950);
		mCamera.setBoundsEnabled(true); // activate bounds
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		// font loading
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold black 16-point font used for the object list and the clock; its line height also
		// sets the row spacing in createTexts and createLine.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		this.mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path must be set before createFromAsset, which then looks for Plok.ttf under
		// font/.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this,
				"Plok.ttf", 24, true, Color.WHITE);

		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);

		// menu.png loading
		this.mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(
				this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		// shapes loading
		this.mSprite1Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each object texture is a power-of-two square at least as large as its image, which is
		// placed at 0,0; an image bigger than its texture would not fit.
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite1Texture, this, "gfx/9boxer.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
		
		// shapes loading
		this.mSprite2Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite2Texture, this, "gfx/9pigeon.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		// shapes loading
		this.mSprite3Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite3Texture, this, "gfx/9sparrow.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		// shapes loading
		this.mSprite4Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite4Texture, this, "gfx/9basket.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		// shapes loading
		this.mSprite5Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite5Texture, this, "gfx/9raven.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		
		// shapes loading
		this.mSprite6Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite6Texture, this, "gfx/9dungbeetle.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		// shapes loading
		this.mSprite7Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite7Texture, this, "gfx/9newspaper.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
		
		// shapes loading
		this.mSprite8Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite8Texture, this, "gfx/9shoe.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		
		// shapes loading
		this.mSprite9Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite9Texture, this, "gfx/9hat.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		// shapes loading
		this.mSprite10Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite10Texture, this, "gfx/9broom.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		
		
		// background loading
		this.mBackgroundTexture = new Texture(2048, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The level picture gets a 2048 by 1024 texture, the largest loaded here.
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBackgroundTexture, this, "gfx/lvl9.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Two layers; the background is attached before createSprites runs, so the objects added
		// afterwards are drawn over it.
		this.scene = new Scene(2);
		// Touches are offered to the topmost touch area first, so an object lying over another one
		// gets the hit.
		this.scene.setOnAreaTouchTraversalFrontToBack();

		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);
		
		Sprite background = new Sprite(120, 0, mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);
		
		// Must run before createTexts, which builds one HUD row for each name this call puts into
		// objectNames.
		this.createSprites();
		
		this.scene.setOnSceneTouchListener(this);
		// Keeps the move and up events of a touch with the area that received the down event.
		this.scene.setTouchAreaBindingEnabled(true);
		
		// create the HUD and bind it to the camera
		this.hud = new HUD();
		Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		this.hud.attachChild(menu);
		
		// Room for five characters, exactly the MM:SS form the timer writes.
		this.timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		this.hud.attachChild(this.timeText);
		
		this.createTexts();
		
		this.mCamera.setHUD(this.hud);

		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				String t = "";
				// Uses the engine's total elapsed time; for example 125 seconds gives minutes 2
				// and seconds 5, and the zero padding turns that into "02:05".
				int seconds = (int) Level9.this.mEngine.getSecondsElapsedTotal();
				int minutes = seconds / 60;
				seconds %= 60;
				if (minutes < 10) { t += "0"; }
				t += String.valueOf(minutes) + ":";
				if (seconds < 10) { t += "0"; }
				t +=String.valueOf(seconds);
				Level9.this.timeText.setText(t);
				
				// The last two setChildScene flags make the menu modal for updates and touches, so
				// the level scene stops ticking this timer and stops receiving touches while the
				// menu is shown.
				if (foundObjects.size() == 10)
				{
					saveNextLevel();
					mMenuScene = createMenuScene();
					scene.setChildScene(mMenuScene, false, true, true);
				}
			}
		}));

		return this.scene;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// The scroll distance is negated so the world follows the finger: dragging right moves the
		// camera left.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every touch on the scene goes to the scroll detector, and returning true marks the event
		// as handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);

		return true;
	}
	
	// ===========================================================
	// Methods
	// ===========================================================

	private void createSprites()
	{
		sprite1 = new Sprite(1246, 494, mSprite1TextureRegion)
		{
			// Returns true for any touch action on this object, so the find is reported on the
			// first event, without waiting for the finger to lift; the other nine sprites follow
			// the same pattern with their own names.
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("boxer", this);
				return true;
			}			
		};
		// This name must match the string passed to talalat above, since talalat finds the HUD row
		// by looking that string up in objectNames.
		objectNames.add("boxer");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		this.scene.registerTouchArea(sprite1);
		
		sprite2 = new Sprite(473, 341, mSprite2TextureRegion)
		{
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("pigeon", this);
				return true;
			}			
		};
		objectNames.add("pigeon");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		this.scene.registerTouchArea(sprite2);
		
		sprite3 = new Sprite(283, 549, mSprite3TextureRegion)
		{
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("sparrow", this);
				return true;
			}			
		};
		objectNames.add("sparrow");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		this.scene.registerTouchArea(sprite3);
		
		sprite4 = new Sprite(949, 646, mSprite4TextureRegion)
		{
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("basket", this);
				return true;
			}			
		};
		objectNames.add("basket");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		this.scene.registerTouchArea(sprite4);
		
		sprite5 = new Sprite(398, 89, mSprite5TextureRegion)
		{
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("raven", this);
				return true;
			}			
		};
		objectNames.add("raven");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		this.scene.registerTouchArea(sprite5);
		
		sprite6 = new Sprite(362, 851, mSprite6TextureRegion)
		{
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("dungbeetle", this);
				return true;
			}			
		};
		objectNames.add("dungbeetle");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		this.scene.registerTouchArea(sprite6);
		
		sprite7 = new Sprite(906, 518, mSprite7TextureRegion)
		{
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("newspaper", this);
				return true;
			}			
		};
		objectNames.add("newspaper");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		this.scene.registerTouchArea(sprite7);
		
		sprite8 = new Sprite(1359, 753, mSprite8TextureRegion)
		{
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("shoe", this);
				return true;
			}			
		};
		objectNames.add("shoe");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		this.scene.registerTouchArea(sprite8);
		
		sprite9 = new Sprite(306, 192, mSprite9TextureRegion)
		{
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("hat", this);
				return true;
			}			
		};
		objectNames.add("hat");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		this.scene.registerTouchArea(sprite9);
		
		sprite10 = new Sprite(237, 450, mSprite10TextureRegion)
		{
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("broom", this);
				return true;
			}			
		};
		objectNames.add("broom");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		this.scene.registerTouchArea(sprite10);
		
	}
	
	private void talalat(String objectName, Sprite removable)
	{
		// Touch events can keep arriving until the deferred removal runs, so the contains check
		// makes each name count only once and get only one strike line.
		if (! this.foundObjects.contains(objectName))
		{
			this.foundObjects.add(objectName);
			this.createLine(this.objectNames.indexOf(objectName));
		}
		// Removal is requested on every touch, found before or not; the repeated requests are
		// queued on the update thread.
		removeObject(removable);
	}
	
	private void createLine(int index)
	{
		// The y value is half a line height above the top of the next row. With a line height of
		// 20, index 0 gives 1 * 22 + 50 - 10 = 62, which is 12 units below the top of row 0 at y
		// 50. The line runs from x 5 to x 115 and is 3 units wide.
		Line l = new Line(5, (index + 1) * (this.mFont.getLineHeight() + 2) + 50 - this.mFont.getLineHeight() / 2, 
				115, (index + 1) * (this.mFont.getLineHeight() + 2) + 50 - this.mFont.getLineHeight() / 2, 3);
		// Red strike line, attached to the HUD so it stays fixed on screen while the camera
		// scrolls.
		l.setColor(1, 0, 0);
		this.hud.attachChild(l);
	}
	
	private void createTexts()
	{
		for (int i = 0; i < this.objectNames.size(); i++)
		{
			// Rows are spaced line height plus 2, starting at y 50, so with a line height of 20
			// row 3 sits at y 116; createLine uses the same spacing.
			Text t = new Text(5, i * (this.mFont.getLineHeight() + 2) + 50, this.mFont, objectNames.get(i));
			this.hud.attachChild(t);
		}
	}
	
	protected void removeObject(final Sprite removable)
	{
		// The detach and unregister are deferred to the engine's update thread, so the scene's
		// child and touch-area lists are not changed from the touch callback while the engine may
		// be walking them.
		this.runOnUpdateThread(new Runnable() {
	        public void run() {
	    		scene.getLayer(LAYER_OBJECTS).detachChild(removable);
	    		scene.unregisterTouchArea(removable);
	        }
	    });
	}
	
	public void saveNextLevel()
	{
		// Stays 0 when the file is missing or can't be read, a case the empty catch blocks below
		// let through without error.
		int lastLevel = 0;
		try
		{ 
			FileInputStream fis = openFileInput(this.FILENAME);
			DataInputStream is = new DataInputStream(fis);
			try {
				lastLevel = is.readInt();
			} finally {
				is.close();
			}
		}
		catch (FileNotFoundException fnfe) {}
		catch (ObjectStreamException ose) {}
		catch (IOException ioe) {}
		
		try
		{
			FileOutputStream fos = openFileOutput(this.FILENAME, MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);
			try {
				// Keeps the larger of the stored level and 9, so progress never goes down: a
				// stored 5 becomes 9, and a stored 12 stays 12. MODE_PRIVATE replaces the file's
				// earlier contents.
				os.writeInt(lastLevel < 9 ? 9 : lastLevel);
			} finally {
				os.close();
			}
			fos.close();
		}
		catch (FileNotFoundException fnfe) {}
		catch (IOException ioe) {}
	}
	
	// Menu scene

	protected static final int MENU_NEXTLEVEL = 0;
	protected MenuScene mMenuScene;
	
	protected MenuScene createMenuScene() {
		
        // Asks Chartboost to show an interstitial each time the end-of-level menu is built.
        cb.showInterstitial();
		
		final MenuScene menuScene = new MenuScene(mCamera);

		// The decorator colours the item red while it is selected and white otherwise.
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(
				MENU_NEXTLEVEL, mFont2, "Next Level"), 1.0f, 0.0f, 0.0f,
				1.0f, 1.0f, 1.0f);
		nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.buildAnimations();

		// With no menu background, the finished level stays visible behind the menu.
		menuScene.setBackgroundEnabled(false);

		// Centres the label on x 300 by subtracting half its width in mFont2, at y 160.
		nextLevelMenuItem.setPosition(300-this.mFont2.getStringWidth("Next Level")/2, 160);
		menuScene.addMenuItem(nextLevelMenuItem);

		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
				// Closes this level before starting Level10 by its explicit class name, so back
				// from the next level doesn't return here.
				finish();
				final Intent i = new Intent();
				i.setClassName("com.zallara.hiddenobject8",
					"com.zallara.hiddenobject8.Level10");
				this.startActivity(i);
				return true;
		default:
			return false;
		}
	}
	
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back on key down first lets Chartboost close an open ad. Otherwise it ends this level and
		// returns to LevelsMenu instead of the default back handling.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (cb.onBackPressed())
				return true;
			finish();
			final Intent i = new Intent();
			i.setClassName("com.zallara.hiddenobject8",
				"com.zallara.hiddenobject8.LevelsMenu");
			this.startActivity(i);
			return true;
		} else {
			// Keys other than a back press are handled by the base activity as usual.
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}
