/*
 * Runs one hidden-object level: ten small object sprites sit on a large background in a two-layer
 * scene, and the player pans a bounded camera by dragging. A banner ad is laid over the render
 * surface. Touching a sprite records its name once in foundObjects, draws a red strike line
 * through that name in the HUD list and detaches the sprite on the update thread. A half-second
 * timer refreshes the elapsed-time text. Once all ten names are found, it stores the level reached
 * in a private file and shows a "Next Level" menu, which starts the next activity. The order in
 * which createSprites fills objectNames fixes the HUD row that each name and its strike line use.
 */
package com.zallara.hiddenobject8;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES10;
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
 * The activity is its own scroll listener (a drag pans the camera), scene touch listener (every
 * touch goes to the scroll detector) and listener for the completion menu.
 */
public class Level12 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	private static final String TAG = "AndEngineTest";
    /**
     * 480x320 is the logical screen size; RatioResolutionPolicy scales it to the device while
     * keeping the 3:2 ratio.
     */
    static final int CAMERA_WIDTH = 480;
    static final int CAMERA_HEIGHT = 320;

    private AdView adView;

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
     * ID of the only menu item; onMenuItemClicked switches on it.
     */
    protected static final int MENU_NEXTLEVEL = 0;

    private Texture mMenuTexture;
    private TextureRegion mMenuTextureRegion;
    
    private Scene scene;
    private HUD hud;
    
    private ZoomCamera mCamera;

    private Texture mFontTexture;
    private Font mFont;
    private Texture mFontTexture2;
    private Font mFont2;
    private ChangeableText timeText;
    
    /**
     * objectNames keeps the ten names in sprite creation order, so a name's index is its HUD row.
     * foundObjects holds each found name once, so its size reaching 10 means the level is
     * complete.
     */
    private Vector<String> objectNames;
    private Vector<String> foundObjects;
    
    /**
     * Index of the scene layer that holds the object sprites. In a two-layer scene this is also
     * the last child, where the background is attached.
     */
    static final int LAYER_OBJECTS = 1;
    

    protected MenuScene mMenuScene;

    /**
     * Both vectors must exist before onLoadScene runs, because createSprites and the touch
     * handlers add to them; the capacity of 10 matches the ten objects.
     */
    public Level12() {
    	objectNames = new Vector<String>(10); 
    	foundObjects = new Vector<String>(10);
    }

    @Override
    protected void onSetContentView() {
    	 // Replaces the default content view with a RelativeLayout. The game surface is centred in
    	 // it and the ad banner sits in the top-right corner above it.
    	 final RelativeLayout relativeLayout = new RelativeLayout(this);
         final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

         //Create the Ad and request an ad
         adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
         AdRequest adRequest = new AdRequest();
         adView.loadAd(adRequest);

         //Create the RenderSurfaceView
         this.mRenderSurfaceView = new RenderSurfaceView(this);
         // The surface renders through the engine, so this must be set before the view is added,
         // or the scene is never drawn.
         mRenderSurfaceView.setRenderer(mEngine);

         //Create Layout for surface View
         final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
         surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

         // Creating layout for Ad
         final android.widget.RelativeLayout.LayoutParams adViewLayoutParams = 
         new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
         // These params start as copies of the surface params, but the width and height are then
         // overwritten with wrap_content. Only these alignment rules and the size decide where the
         // banner goes.
         adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
         adViewLayoutParams.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
         adViewLayoutParams.width=RelativeLayout.LayoutParams.WRAP_CONTENT;   
             
         //Add everything
         relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
         relativeLayout.addView(adView, adViewLayoutParams);

         //Set main view
         this.setContentView(relativeLayout,relativeLayoutLayoutParams);
	}
  
    @Override
    public Engine onLoadEngine() {
        // The camera shows a 480x320 window of the world. The bounds are x 0..1120 and y 0..666,
        // and the camera keeps its whole view inside them, so its left edge ranges over 0..640 and
        // its top edge over 0..346.
        mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        mCamera.setBounds(0, 1120, 0, 666);
        mCamera.setBoundsEnabled(true);
        // The first argument requests fullscreen, and the orientation is fixed to landscape.
        return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
    }

    @Override
    public void onLoadResources() {
        /* Textures. */
    	mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // This 16px bold black font draws the clock and the object list, and its line height sets
        // the row spacing in createTexts and createLine.
        mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
        mEngine.getTextureManager().loadTexture(this.mFontTexture);
        mEngine.getFontManager().loadFont(this.mFont);
        
        mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The base path is prefixed to the asset name, so the menu font is read from
        // font/Plok.ttf.
        FontFactory.setAssetBasePath("font/");
        mFont2 = FontFactory.createFromAsset(mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
        
        mEngine.getTextureManager().loadTexture(this.mFontTexture2);
        mEngine.getFontManager().loadFont(this.mFont2);

        // Each texture must be at least as large as the image placed at 0,0 in it. The menu image
        // uses 128x512, and most objects use 32x32.
        mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mMenuTexture);
        
        mSprite1Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this, "gfx/12owl.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
        
        mSprite2Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/12mask.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
        
        mSprite3Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this, "gfx/12matchbox.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
        
        mSprite4Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this, "gfx/12dungbeetle.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

        mSprite5Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this, "gfx/12hedgehog.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

        mSprite6Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this, "gfx/12sparrow.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
        
        // The raven uses a 64x64 texture, unlike the 32x32 used for the other objects.
        mSprite7Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this, "gfx/12raven.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
        
        mSprite8Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this, "gfx/12toad.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

        mSprite9Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this, "gfx/12apple.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

        mSprite10Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this, "gfx/12can.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mSprite10Texture);

        // The background image is placed in a 1024x1024 texture, the largest one this activity
        // loads.
        mBackgroundTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/lvl12.jpg",
                0, 0);
        mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
    }

    @Override
    public Scene onLoadScene() {
        // Logs the frame rate while the scene runs.
        this.mEngine.registerUpdateHandler(new FPSLogger());
        this.scene = new Scene(2);
        // Touch areas are tested from the topmost first, so a sprite drawn over another gets the
        // touch.
        this.scene.setOnAreaTouchTraversalFrontToBack();

        mScrollDetector = new SurfaceScrollDetector(this);

        mScrollDetector.setEnabled(true);

        // The background starts at world x=120, not 0. At the starting camera position, the left
        // strip under the HUD list shows no background.
        Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
        // The background is attached before createSprites adds the objects to the same layer, so
        // it is drawn beneath them.
        this.scene.getLastChild().attachChild(background);

        // createSprites must run before createTexts, because createTexts builds the HUD list from
        // the names this call adds.
        createSprites();

        this.scene.setOnSceneTouchListener(this);
        // With binding enabled, a sprite that received a touch-down keeps getting that touch's
        // later events.
        this.scene.setTouchAreaBindingEnabled(true);
        
        hud = new HUD();
        
        Sprite menu;
        menu = new Sprite(0,0,this.mMenuTextureRegion);
        hud.attachChild(menu);
        
        // The text is capped at 5 characters, which fits the "mm:ss" format up to 99:59.
        timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
        hud.attachChild(timeText);
        
        createTexts();
        
        mCamera.setHUD(hud);
        
        // Fires every 0.5 s and repeats.
        scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
            	String t = "";
            	// Engine seconds are truncated and split into minutes and seconds. For example,
            	// 125.7 s gives 125, which is 2 minutes and 5 seconds, shown as "02:05" after zero
            	// padding.
            	int seconds = (int)mEngine.getSecondsElapsedTotal();
            	int minutes = seconds / 60;
            	seconds %= 60;
            	
            	
            	if (minutes < 10)
            		t+="0";
            	t += String.valueOf(minutes) + ":";
            	
            	if (seconds < 10)
            		t+="0";
            	t += String.valueOf(seconds);
            	
            	timeText.setText(t);
            	
            	// foundObjects only receives names that are not already in it, so a size of 10
            	// means each of the ten objects has been touched.
            	if(foundObjects.size()==10) 
            	{
                	saveNextLevel();
                	mMenuScene = createMenuScene();
            		// The menu is set as a child scene with modal update and touch. The level
            		// stays drawn, but its touches stop, and its own update handlers, including
            		// this timer, stop running. That freezes the clock and keeps this block from
            		// running again.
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
    public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY) {
        // The drag distance is negated so the world follows the finger. A 30-pixel drag to the
        // right moves the camera centre 30 pixels to the left.
        this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        // Every scene touch feeds the scroll detector, and returning true marks the touch as
        // handled.
        this.mScrollDetector.onTouchEvent(pSceneTouchEvent);

        return true;
    }
  
    /**
     * Each sprite is an anonymous subclass whose touch handler passes its own name and itself to
     * talalat. Each name is added right after its sprite is created, so the HUD rows run owl=0,
     * mask=1 and so on up to can=9.
     */
    private void createSprites() {    	
    	sprite1 = new Sprite(276, 149, this.mSprite1TextureRegion){
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		// Any touch action reaches this handler, whether down, move or up, and each one
        		// calls talalat.
        		talalat("owl",this);
        		return true;
                }
        }; 
        objectNames.add("owl");
    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
        this.scene.registerTouchArea(sprite1);
        
        sprite2 = new Sprite(784, 145, this.mSprite2TextureRegion){
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		talalat("mask",this);
        		return true;
                }
        }; 

        objectNames.add("mask");
    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
        this.scene.registerTouchArea(sprite2);

        sprite3 = new Sprite(773, 558, this.mSprite3TextureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		talalat("matchbox",this);
        		return true;
                }
        };
        objectNames.add("matchbox");
    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
        this.scene.registerTouchArea(sprite3);
        
        sprite4 = new Sprite(589, 603, this.mSprite4TextureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		talalat("dungbeetle",this);
        		return true;
                }
        };
        objectNames.add("dungbeetle");
    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
        this.scene.registerTouchArea(sprite4);

        sprite5 = new Sprite(221, 435, this.mSprite5TextureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		talalat("hedgehog",this);
        		return true;
                }
        };
        objectNames.add("hedgehog");
    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
        this.scene.registerTouchArea(sprite5);

        sprite6 = new Sprite(405, 356, this.mSprite6TextureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		talalat("sparrow",this);
        		return true;
                }
        };
        objectNames.add("sparrow");
    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
        this.scene.registerTouchArea(sprite6);
        
        sprite7 = new Sprite(1052, 183, this.mSprite7TextureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		talalat("raven",this);
        		return true;
                }
        };
        objectNames.add("raven");
    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
        this.scene.registerTouchArea(sprite7);
        
        sprite8 = new Sprite(241, 631, this.mSprite8TextureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		talalat("toad",this);
        		return true;
                }
        };
        objectNames.add("toad");
    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
        this.scene.registerTouchArea(sprite8);

        sprite9 = new Sprite(1073, 635, this.mSprite9TextureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		talalat("apple",this);
        		return true;
                }
        };
        objectNames.add("apple");
    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
        this.scene.registerTouchArea(sprite9);

        sprite10 = new Sprite(658, 416, this.mSprite10TextureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		talalat("can",this);
        		return true;
                }
        };
        objectNames.add("can");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
        this.scene.registerTouchArea(sprite10);

    }
    
    /**
     * The first touch of a name records it and strikes it out in the HUD. A repeat touch, such as
     * a second event that arrives before the deferred removal runs, skips both steps. Removal is
     * requested in either case.
     */
    private void talalat(String objectName, Sprite removable){
    	if(!foundObjects.contains(objectName))
    	{
    		foundObjects.add(objectName);
    		createLine(objectNames.indexOf(objectName));
    	}
    	removeObject(removable);
    }
    
    private void createLine(int index)
    {
	    // The line is drawn at the vertical middle of the name's HUD row. Rows start at
	    // (h+2)*i+50, and the line sits at (h+2)*(i+1)+50-h/2, using integer division. For
	    // example, if h were 20 and index 2, the row starts at 94 and the line sits at 106. The
	    // line runs from x 5 to 115 and is 3 pixels wide.
	    Line l = new Line(5,(index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2,115, (index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2,3);
	    l.setColor(1, 0, 0);
	    hud.attachChild(l);
    }
    
    private void createTexts()
    {
    	Text t;
    	for(int i=0; i<objectNames.size(); i++){
	    	// The rows are spaced by the line height plus 2 pixels and start at y=50, below the
	    	// clock.
	    	t = new Text(5,(mFont.getLineHeight()+2)*i+50,mFont,objectNames.get(i));
	    	hud.attachChild(t);
	    }
    }
    
	/**
	 * Detaching a sprite and unregistering its touch area are deferred to the update thread, so
	 * the scene's lists change between frames rather than during touch dispatch.
	 */
	protected void removeObject(final Sprite removable) {  
	    runOnUpdateThread(new Runnable() {  
	        @Override  
	        public void run() {  
	            scene.getLayer(LAYER_OBJECTS).detachChild(removable);
	            scene.unregisterTouchArea(removable);
	        }  
	    });  
	}
	
	private final String FILENAME = "save.dat";
	/**
	 * The file holds a single int, the highest level reached. If the file is missing or
	 * unreadable, the value stays 0. The file is then rewritten with the larger of the stored
	 * value and 12. For example, a stored 15 stays 15, while a stored 7 or no file at all becomes
	 * 12.
	 */
	public void saveNextLevel()
	{
		int lastLevel = 0;
		try {
			FileInputStream fis = openFileInput(FILENAME);
			DataInputStream is = new DataInputStream(fis);
			try {
				lastLevel = is.readInt();
			} finally {
				is.close();
			}
		} catch (FileNotFoundException e)
		{
			
		} catch (ObjectStreamException e)
		{		
		
		} catch (IOException e)
		{	
			
		}
		
		try{
			// MODE_PRIVATE replaces the file's previous contents, which is why the old value is
			// read first.
			FileOutputStream fos = openFileOutput(FILENAME, MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);
			if(lastLevel < 12)
				lastLevel = 12;
			try {
				os.writeInt(lastLevel);
			} finally {
				os.close();
			}
			fos.close();
		} catch (FileNotFoundException e)
		{	
		} catch (IOException e)
		{
		}
	}
	protected MenuScene createMenuScene()
	{
		// Builds the one-item completion menu shown over the level once every object has been
		// found.
		final MenuScene menuScene = new MenuScene(mCamera);

		// The decorator shows the item in red (1,0,0) while it is selected and in white otherwise.
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, mFont2, "Next Level"), 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		nextLevelMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.buildAnimations();
		// The menu background is disabled, so the finished level stays visible behind the item.
		menuScene.setBackgroundEnabled(false);

		// Centres the label horizontally on x=300, at y=160, which is half the 320-pixel camera
		// height.
		nextLevelMenuItem.setPosition(300-mFont2.getStringWidth("Next Level")/2, 160);
		menuScene.addMenuItem(nextLevelMenuItem);
		
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}
	
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// The "Next Level" item finishes this activity and starts Level13 by its explicit class
		// name. Any other ID returns false.
		switch(pMenuItem.getID()) {
			case MENU_NEXTLEVEL:
				finish();
				Intent i = new Intent();
				i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level13");
				startActivity(i);
				return true;
			default:
				return false;
		}
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back on key-down finishes the level and opens LevelsMenu2. Returning true stops the
		// default back handling from also running. Other keys go to the base class.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			Intent i = new Intent();
			i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu2");
			startActivity(i);
			return true;
		}
		else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}
