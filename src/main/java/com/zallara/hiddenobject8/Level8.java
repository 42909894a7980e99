/*
 * A hidden-object level on AndEngine: a large background is loaded with ten findable sprites, the
 * camera is panned by dragging, and a HUD shows a clock and the list of names to find. Touching a
 * sprite runs talalat, which records the name once in foundObjects, draws a red strike line over
 * that name in the HUD list and detaches the sprite on the update thread. A half-second timer
 * updates the clock and, once foundObjects is as large as objectNames, stores progress through
 * saveNextLevel and shows a one-item menu that opens Level9. The Back key instead leaves for
 * LevelsMenu.
 */
package com.zallara.hiddenobject8;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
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

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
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
 * One activity acts as engine host, scroll listener for camera panning, scene touch listener that
 * feeds the scroll detector, and click listener for the end-of-level menu.
 */
public class Level8 extends BaseGameActivity implements
		ScrollDetector.IScrollDetectorListener,
		Scene.IOnSceneTouchListener,
		MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final String TAG = "AndEngineTest";
	/**
	 * ID given to the "Next Level" item and matched in onMenuItemClicked.
	 */
	protected static final int MENU_NEXTLEVEL = 0;
	/**
	 * Visible area in scene pixels, used both for the camera and for the ratio the resolution
	 * policy keeps.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	
	/**
	 * Layer index that holds the findable sprites; sprites are attached to and detached from this
	 * layer.
	 */
	static final int LAYER_OBJECTS = 1;
	/**
	 * Private app file holding one int, the highest level reached, read and rewritten by
	 * saveNextLevel.
	 */
	private final String FILENAME = "save.dat";
	// ===========================================================
	// Fields
	// ===========================================================
	private ZoomCamera mCamera;
	private SurfaceScrollDetector mScrollDetector;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;
	
	private Texture mFontTexture;
	private Texture mFontTexture2;
	private Font mFont;
	private Font mFont2;
	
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
	
	private int nextLevel;
	
	private HUD hud;
	protected MenuScene mMenuScene;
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

	private Scene scene;
	private ChangeableText timeText;
	private AdView adView;

	/**
	 * Names of the objects in the order createSprites adds them; a name's index picks its HUD text
	 * row and its strike line row.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Names already touched, each held once; the timer treats the level as done when its size
	 * equals objectNames' size.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);

	@Override
	protected void onSetContentView() {
		// Builds the view tree by hand so the ad banner can sit on top of the GL surface in one
		// RelativeLayout.
		RelativeLayout relativeLayout = new RelativeLayout(this);
        final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        this.adView.loadAd(new AdRequest());

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // The surface renders through the engine; without a renderer nothing of the scene would be
        // drawn.
        this.mRenderSurfaceView.setRenderer(mEngine);
 
        // Copies the engine's surface layout and centers it, so the letterboxing from the ratio
        // policy stays centered.
        final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Starts from the same base parameters but pins the banner to the top right corner and
        // lets it size itself through the WRAP_CONTENT values set below.
        final android.widget.RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
        adViewLayoutParams.width = LayoutParams.WRAP_CONTENT;
        
        // Views added later draw above earlier ones, so adding the banner second keeps it over the
        // game surface.
        relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        relativeLayout.addView(this.adView, adViewLayoutParams);

        this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// Starts at the scene's top left corner, 480 by 320 wide.
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds are minX, maxX, minY, maxY, so panning stays within 0..1400 horizontally and
		// 0..827 vertically, the area the background and sprites occupy.
		mCamera.setBounds(0, 1400, 0, 827);
		mCamera.setBoundsEnabled(true);
		// The first argument asks for full screen; the landscape orientation matches the 480 by
		// 320 camera.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));

	}

	@Override
	public void onLoadResources() {
		// A font texture must be loaded in the texture manager and the font in the font manager
		// before text built with it can render.
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Sets the asset folder used by the following createFromAsset, so "Plok.ttf" resolves
		// inside font/.
		FontFactory.setAssetBasePath("font/");
		mFont2 = FontFactory.createFromAsset(mFontTexture2, this, "Plok.ttf", 24, true, 0xFFFFFFFF);
		
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);
		
		// The menu image goes to region (0, 0) of a 128 by 512 texture, so the image must fit
		// those sizes.
		mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenuTextureRegion = TextureRegionFactory.createFromAsset(mMenuTexture, this, "gfx/menu.png", 0, 0);
		
		mEngine.getTextureManager().loadTexture(mMenuTexture);
		
		// Each findable object gets its own texture sized to its image (64 or 32 pixels square)
		// with the region at the origin.
		mSprite1Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite1TextureRegion = TextureRegionFactory.createFromAsset(mSprite1Texture, this, "gfx/8pineapple.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
		
		mSprite2Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite2TextureRegion = TextureRegionFactory.createFromAsset(mSprite2Texture, this, "gfx/8can.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		mSprite3Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite3TextureRegion = TextureRegionFactory.createFromAsset(mSprite3Texture, this, "gfx/8cheese.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		mSprite4Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite4TextureRegion = TextureRegionFactory.createFromAsset(mSprite4Texture, this, "gfx/8bottle.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		mSprite5Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite5TextureRegion = TextureRegionFactory.createFromAsset(mSprite5Texture, this, "gfx/8ladle.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		
		mSprite6Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite6TextureRegion = TextureRegionFactory.createFromAsset(mSprite6Texture, this, "gfx/8coffee.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		mSprite7Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite7TextureRegion = TextureRegionFactory.createFromAsset(mSprite7Texture, this, "gfx/8linzern.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
		
		mSprite8Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite8TextureRegion = TextureRegionFactory.createFromAsset(mSprite8Texture, this, "gfx/8calendar.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		
		mSprite9Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite9TextureRegion = TextureRegionFactory.createFromAsset(mSprite9Texture, this, "gfx/8bouqet.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		mSprite10Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite10TextureRegion = TextureRegionFactory.createFromAsset(mSprite10Texture, this, "gfx/8sponge.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		
		// The background needs a 2048 by 1024 texture because texture sides are powers of two and
		// the image spans the camera bounds.
		mBackgroundTexture = new Texture(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(mBackgroundTexture, this, "gfx/lvl8.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Two layers; getLastChild below returns the second one, index 1, the same layer that
		// LAYER_OBJECTS names.
		this.scene = new Scene(2);
		// Touch areas are tested from the frontmost entity back, so the top sprite under a finger
		// receives the touch.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		
		// The activity is the listener, so detected drags reach onScroll and move the camera.
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// Attached before createSprites, so the objects on the same layer are drawn over it; the x
		// offset of 120 leaves room for the HUD list on the left.
		Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);

		// createSprites must run after the scene exists, since it attaches to its layer and
		// registers touch areas.
		createSprites();
		
		this.scene.setOnSceneTouchListener(this);
		// Binding keeps a touch that starts on an area delivered to that area while the finger
		// moves.
		this.scene.setTouchAreaBindingEnabled(true);
	    
		hud = new HUD();
		
		// Items on the HUD stay fixed on screen while the camera scrolls.
		Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
		hud.attachChild(menu);
		
		// Capacity of five characters fits the "MM:SS" text written by the timer.
		timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		hud.attachChild(timeText);
		
		// createTexts reads objectNames, so it has to run after createSprites has filled it.
		createTexts();
		
		mCamera.setHUD(hud);
		
		// Repeats every 0.5 s; running twice a second keeps the displayed seconds close to the
		// real count.
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
        {
			public void onTimePassed(TimerHandler pTimerHandler)
            {
				// Example: 125 seconds elapsed gives 2 minutes and 5 seconds, padded to "02:05".
				int seconds = (int) mEngine.getSecondsElapsedTotal();
				int minutes = seconds / 60;
				seconds = seconds % 60;
				String t = "";
				if(minutes < 10) t += "0";
				t += String.valueOf(minutes) + ":";
				if(seconds < 10) t += "0";
				t += String.valueOf(seconds);
				
				timeText.setText(t);
				
				// With ten names this becomes true at the tenth distinct find; foundObjects never
				// holds duplicates, so repeated taps cannot reach the count early.
				if(foundObjects.size() == objectNames.size())
				{
					saveNextLevel();
					mMenuScene = createMenuScene();
					// Attached as a child scene, the menu takes input over the level.
					scene.setChildScene(mMenuScene, false, true, true);
				}
            }
        }));
		
		return this.scene;
	}

	@Override
	public void onLoadComplete() {

	}
	// ===========================================================
	// Methods
	// ===========================================================

	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// Drag distances are negated so the scene follows the finger: dragging right by 30 moves
		// the camera center left by 30.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector; returning true marks it as handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}
	
	

	/**
	 * Each object is a sprite subclass whose touch calls talalat with its own name and itself,
	 * then is added to objectNames, attached to LAYER_OBJECTS and registered as a touch area.
	 */
	private void createSprites()
	{
		// Position is in scene pixels inside the camera bounds; the name string passed to talalat
		// must equal the one added to objectNames, or indexOf gives -1 in createLine.
		this.sprite1 = new Sprite(721, 171, this.mSprite1TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("pineapple", this);
				return true;
			}
		};
		// Adding order sets the row: pineapple is index 0, the first line of the HUD list.
		objectNames.add("pineapple");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite1);
		this.scene.registerTouchArea(this.sprite1);
		
		this.sprite2 = new Sprite(1336, 778, this.mSprite2TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("can", this);
				return true;
			}
		};
		objectNames.add("can");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite2);
		this.scene.registerTouchArea(this.sprite2);
		

		this.sprite3 = new Sprite(467, 761, this.mSprite3TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("cheese", this);
				return true;
			}
		};
		objectNames.add("cheese");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite3);
		this.scene.registerTouchArea(this.sprite3);
		
		this.sprite4 = new Sprite(162, 640, this.mSprite4TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("bottle", this);
				return true;
			}
		};
		objectNames.add("bottle");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite4);
		this.scene.registerTouchArea(this.sprite4);
		
		this.sprite5 = new Sprite(956, 633, this.mSprite5TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("ladle", this);
				return true;
			}
		};
		objectNames.add("ladle");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite5);
		this.scene.registerTouchArea(this.sprite5);
		
		this.sprite6 = new Sprite(1063, 488, this.mSprite6TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("coffee", this);
				return true;
			}
		};
		objectNames.add("coffee");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite6);
		this.scene.registerTouchArea(this.sprite6);
		
		this.sprite7 = new Sprite(767, 490, this.mSprite7TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("linzern", this);
				return true;
			}
		};
		objectNames.add("linzern");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite7);
		this.scene.registerTouchArea(this.sprite7);
		
		this.sprite8 = new Sprite(1183, 347, this.mSprite8TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("calendar", this);
				return true;
			}
		};
		objectNames.add("calendar");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite8);
		this.scene.registerTouchArea(this.sprite8);
		
		this.sprite9 = new Sprite(575, 434, this.mSprite9TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("bouqet", this);
				return true;
			}
		};
		objectNames.add("bouqet");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite9);
		this.scene.registerTouchArea(this.sprite9);
		
		this.sprite10 = new Sprite(837, 763, this.mSprite10TextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				talalat("sponge", this);
				return true;
			}
		};
		objectNames.add("sponge");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite10);
		this.scene.registerTouchArea(this.sprite10);
	}
	
	/**
	 * Handles a find: only a name's first touch adds to foundObjects and draws a strike line, but
	 * the sprite is removed on every call.
	 */
	private void talalat(String objectName, Sprite removable)
	{
		// Guards the count the timer compares, so a second touch before removal completes cannot
		// count twice.
		if(!foundObjects.contains(objectName))
		{
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		// Removal is queued, so the sprite may still take touches until the next update, which the
		// check above absorbs.
		removeObject(removable);
	}
	
	private void createLine(int index)
	{
		// Draws across the row of name index, its y as in createTexts for index+1 less half the
		// line height. Example with line height 20: index 0 gives 22+50-10 = 62, inside the first
		// name's row which starts at 50. The line runs from x 5 to 115, 3 pixels thick.
		Line l = new Line(5, (index+1)*(mFont.getLineHeight()+2) + 50 - mFont.getLineHeight()/2, 115, (index+1)*(mFont.getLineHeight()+2) + 50 - mFont.getLineHeight()/2, 3.0f);
		// Red, so a struck name stands out from the black list text.
		l.setColor(1.0f, 0.0f, 0.0f);
		
		hud.attachChild(l);
	}
	
	private void createTexts()
	{		
		for(int i = 0; i < objectNames.size(); i++)
		{
			// Rows are one line height plus 2 pixels apart starting at y 50, below the clock at y
			// 10.
			Text t = new Text(5, (mFont.getLineHeight()+2)*i + 50, mFont, objectNames.get(i));
			hud.attachChild(t);
		}		
	}	
	
	protected void removeObject(final Sprite removable)
	{
		// The detach and unregister are posted to the engine's update thread rather than done
		// inside the touch callback, so the scene graph changes between updates.
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	}
	
	
	public void saveNextLevel()
	{
		// Stays 0 when the file is missing or unreadable, so the write below stores 8.
		int lastLevel = 0;
		try {
			FileInputStream fis = openFileInput(FILENAME);
			DataInputStream is = new DataInputStream(fis);
			try {
				// Reads the single int written by an earlier call; the finally closes the stream
				// even if the read fails.
				lastLevel = is.readInt();
			} finally {
				is.close();
			}
		} catch (FileNotFoundException e) {
		} catch (ObjectStreamException e) {
		} catch (IOException e) {
		}
		
		 try {          
			FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);   
			// Keeps the larger value: a stored 5 becomes 8, while a stored 10 stays 10, so
			// finishing this level never lowers progress.
			if(lastLevel < 8) lastLevel = 8;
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
	
	// -----------------------------------------------------------------------------
	// Menu Scene create
	// -----------------------------------------------------------------------------    
    protected MenuScene createMenuScene(){	
    	// The menu is bound to the same camera, so it is laid out in screen coordinates.
    	MenuScene menuScene = new MenuScene(this.mCamera);	

    	// Decorated so the item shows red when selected and white when not.
    	final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);	
    	nextLevelMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);	
    	menuScene.buildAnimations();	
    	menuScene.setBackgroundEnabled(false);		
    	
    	// Centers the text at x 300 by subtracting half its width measured with the same font; y
    	// is 160, the middle of the 320 pixel height.
    	nextLevelMenuItem.setPosition(300-mFont2.getStringWidth("Next Level")/2, 160);	
    	menuScene.addMenuItem(nextLevelMenuItem);		
    	
    	// Clicks come back to onMenuItemClicked, which matches MENU_NEXTLEVEL.
    	menuScene.setOnMenuItemClickListener(this);		
    	return menuScene;          
    }

    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {        
    	switch(pMenuItem.getID()) {                  
    	case MENU_NEXTLEVEL:                           
    		// Ends this activity and starts Level9 by explicit package and class name.
    		finish();
    		Intent i = new Intent();
    		i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level9");
    		startActivity(i);
    		return true;  	
    	default:                  
    		return false;        
    	}
    }
    
    @Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back leaves for LevelsMenu instead of the default behavior; other keys go to the base
		// class.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			Intent i = new Intent();
    		i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu");
    		startActivity(i);
    		return true;
		} else
			return super.onKeyDown(pKeyCode, pEvent);
	}
}
