/*
 * Runs the fourth hidden-object level as an AndEngine activity: it loads ten object images and a
 * large background, places the objects at fixed scene coordinates, and lets the player drag the
 * camera across the picture. A HUD fixed to the camera shows a clock and the list of object names.
 * Touching an object records its name in foundObjects, strikes through its row and removes the
 * sprite. A half-second timer updates the clock and, once ten names are found, stores the reached
 * level and shows a Next Level menu that opens Level5. The engine calls onLoadEngine,
 * onLoadResources and onLoadScene in that order, and each step uses fields the earlier ones
 * filled.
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

public class Level4 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String TAG = "AndEngineTest";

	/**
	 * Logical resolution of the view; the scroll bounds, the background offset and the
	 * RatioResolutionPolicy all derive from these two values.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;

	/**
	 * Menu item ID that createMenuScene assigns and onMenuItemClicked switches on; the two must
	 * match for the button to work.
	 */
	protected static final int MENU_NEXTLEVEL = 0;

	/**
	 * Index of the scene layer that holds both the background and the ten object sprites; with
	 * Scene(2) it is the second and last layer.
	 */
	static final int LAYER_OBJECTS = 1;

	// ===========================================================
	// Override
	// ===========================================================

	@Override
	protected void onSetContentView() {
		// Builds the view tree by hand instead of relying on the default content view, so a banner
		// ad can sit above the GL surface.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
        final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        
        // The ad view must exist before it is added to the layout below.
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        adView.loadAd(new AdRequest());
        
        
        mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine is the renderer, so it draws into this surface view.
		mRenderSurfaceView.setRenderer(mEngine);
		
		/* Now we are going to setup some Layout magic 
         * to make the AdView stick to the top right 
         * corner of the screen. */
        
        final RelativeLayout.LayoutParams surfaceViewLayoutParams =
            new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        // Keeps the game surface centred, so letterboxing from the ratio policy is split evenly on
        // both sides.
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        final RelativeLayout.LayoutParams adViewLayoutParams = 
            new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
         // The ad's params start as a copy of the surface params; these two rules and the
         // wrap-content sizes override that copy so the banner shrinks to its own size in the
         // top-right corner.
         adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
         adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT; 
         adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		
         // The surface is added before the ad, so the ad is drawn on top of it.
         relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
         relativeLayout.addView(adView, adViewLayoutParams);
         
         setContentView(relativeLayout, relativeLayoutLayoutParams);   
		
	}

	@Override
	public void onLoadComplete() {

	}

	// ===========================================================
	// Variables
	// ===========================================================

	private ZoomCamera mCamera;
	/**
	 * The scene is shared by createSprites, removeObject and the timer, so onLoadScene must assign
	 * it before any of them run.
	 */
	private Scene scene;

	private Texture mFontTexture;
	private Texture mFontTexture2;
	private Font mFont;
	private Font mFont2;

	private Texture mBackgroundTexture;

	private TextureRegion mBackgroundTextureRegion;

	private SurfaceScrollDetector mScrollDetector;

	/**
	 * Updated every half second by the timer in onLoadScene.
	 */
	private ChangeableText timeText;

	/**
	 * HUD children stay fixed on screen while the camera scrolls; the clock, the menu image, the
	 * name list and the strike-through lines all live here.
	 */
	private HUD hud;

	private AdView adView;

	private Texture mMenuTexture;

	private TextureRegion mMenuTextureRegion;

	protected MenuScene mMenuScene;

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


	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// A ZoomCamera is used for its setBounds support; the view starts at the top-left corner
		// of the scene.
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH,CAMERA_HEIGHT);
		// Arguments are minX, maxX, minY, maxY, so the camera may move over x 0..1400 and y 0..960
		// (320 * 3).
		mCamera.setBounds(0, 1400, 0, CAMERA_HEIGHT * 3);
		mCamera.setBoundsEnabled(true);

		// The first argument requests fullscreen, and the ratio policy keeps the 480:320 aspect on
		// any screen.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				mCamera));
	}

	@Override
	public void onLoadResources() {
		// The font atlas texture has to be loaded into the texture manager as well as the font
		// manager, or the glyphs cannot be drawn.
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(mFont);
		
		mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Sets the base path for asset lookups, so the file name on the next line resolves to
		// font/Plok.ttf.
		FontFactory.setAssetBasePath("font/");
		mFont2 = FontFactory.createFromAsset(mFontTexture2, this, "Plok.ttf",
				24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTexture2);
		mEngine.getFontManager().loadFont(mFont2);

		// Texture sizes are powers of two, and each image must fit its texture from the 0,0
		// origin.
		mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenuTextureRegion = TextureRegionFactory.createFromAsset(mMenuTexture, this, "gfx/menu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		//SPRITE1
		this.mSprite1Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this, "gfx/4oillamp.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
		
		//SPRITE2
		this.mSprite2Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/4stapler.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		//SPRITE3
		this.mSprite3Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this, "gfx/4teddybear.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		//SPRITE4
		this.mSprite4Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this, "gfx/4teapot.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		//SPRITE5
		this.mSprite5Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this, "gfx/4boots.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		
		//SPRITE6
		this.mSprite6Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Sprites 6, 8 and 10 use 32x32 textures, so their images must be no larger than that.
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this, "gfx/4ducktape.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		//SPRITE7
		this.mSprite7Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this, "gfx/4lipstick.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
		
		//SPRITE8
		this.mSprite8Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this, "gfx/4binoculars.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		
		//SPRITE9
		this.mSprite9Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this, "gfx/4mask.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		//SPRITE10
		this.mSprite10Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this, "gfx/4matchbox.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		
		// BACKGROUND
		this.mBackgroundTexture = new Texture(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				mBackgroundTexture, this, "gfx/lvl4.jpg", 0, 0);
		
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Creates two layers; everything in the level is attached to the second one, the same
		// layer that getLastChild returns.
		this.scene = new Scene(2);
		// The topmost sprite under the finger is asked first, and because every handler returns
		// true, only that sprite is counted for the touch.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		mScrollDetector = new SurfaceScrollDetector(this);
		mScrollDetector.setEnabled(true);

		// The background starts at x 120 (480 / 4) and is attached before createSprites, so the
		// objects are drawn above it on the same layer.
		final Sprite background = new Sprite(CAMERA_WIDTH/4,
				0, this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);
		
		// Must run before createTexts, because createSprites fills objectNames and createTexts
		// draws one row per entry.
		createSprites();

		this.scene.setOnSceneTouchListener(this);
		// Once a touch goes down on a sprite, its later move and up events go to that same sprite.
		this.scene.setTouchAreaBindingEnabled(true);

		this.hud = new HUD();
		final Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		this.hud.attachChild(menu);
		// The capacity of five characters matches the mm:ss format that the timer writes.
		this.timeText = new ChangeableText(5,10,this.mFont,"00:00",5);
		this.hud.attachChild(this.timeText);
		
		this.createTexts();

		// Attaching the HUD to the camera makes it ignore camera scrolling.
		this.mCamera.setHUD(this.hud);

		// Fires every 0.5 s; the clock reads total engine time, so it counts from engine start
		// rather than from the first touch.
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() 
		{                      
					public void onTimePassed(final TimerHandler pTimerHandler) 
					{
						String t = "";
						// Example: 125 s gives minutes 2 and seconds 5, and the zero padding below
						// turns that into "02:05".
						int totalseconds = (int) mEngine.getSecondsElapsedTotal();
						int minutes = totalseconds / 60;
						int seconds = totalseconds % 60;
						if(minutes<10) t += "0";
						t += minutes+":";
						if(seconds<10) t += "0";
						t += seconds;
						timeText.setText(t);
						
						
						// Ten equals the number of objects createSprites adds; if objects are
						// added or removed, this count must change too.
						if(foundObjects.size() == 10) {
							saveNextLevel();
						    mMenuScene = createMenuScene();
						    // Draw modality is off, so the level stays visible behind the menu;
						    // update and touch modality are on, so the level's handlers and touch
						    // areas pause while the menu is shown.
						    scene.setChildScene(mMenuScene, false, true, true);
						}
				      }
		}));

		return this.scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// The distances are negated so the picture moves with the finger; the bounds set in
		// onLoadEngine clamp the result.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}

	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Each scene touch is passed to the scroll detector, which calls onScroll. Returning true
		// consumes the event.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void createSprites() {
		
			//1. oillamp 1089 295
			this.sprite1 = new Sprite(1089, 295,
					this.mSprite1TextureRegion) {
				// Each sprite overrides onAreaTouched with its own display name; that string must
				// match the one added to objectNames just below, because talalat finds the HUD row
				// with indexOf.
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("oil lamp",this);
					return true;
				}
			};
			// The order of these add calls sets each object's row in the HUD list and the row its
			// strike-through line is drawn on.
			objectNames.add("oil lamp");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite1);
			// Registering the touch area is what lets onAreaTouched fire; attaching the sprite
			// only makes it visible.
			this.scene.registerTouchArea(this.sprite1);

			//2. stapler 1231 781
			this.sprite2 = new Sprite(1231, 781,
					this.mSprite2TextureRegion) {
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("stapler",this);
					return true;
				}
			};
			objectNames.add("stapler");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite2);
			this.scene.registerTouchArea(this.sprite2);
		
			//3. teddybear 720 864
			this.sprite3 = new Sprite(720, 864,
					this.mSprite3TextureRegion) {
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("teddy bear",this);
					return true;
				}
			};
			objectNames.add("teddy bear");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite3);
			this.scene.registerTouchArea(this.sprite3);
			
			//4. teapot 273 145
			this.sprite4 = new Sprite(273, 145,
					this.mSprite4TextureRegion) {
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("teapot",this);
					return true;
				}
			};
			objectNames.add("teapot");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite4);
			this.scene.registerTouchArea(this.sprite4);
			
			//5. boots 146 640
			this.sprite5 = new Sprite(146, 640,
					this.mSprite5TextureRegion) {
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("boots",this);
					return true;
				}
			};
			objectNames.add("boots");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite5);
			this.scene.registerTouchArea(this.sprite5);
			
			//6. ducttape 1280 488
			this.sprite6 = new Sprite(1280, 488,
					this.mSprite6TextureRegion) {
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("duct tape",this);
					return true;
				}
			};
			objectNames.add("duct tape");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite6);
			this.scene.registerTouchArea(this.sprite6);
			
			//7. lipstick 227 889
			this.sprite7 = new Sprite(227, 889,
					this.mSprite7TextureRegion) {
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("lipstick",this);
					return true;
				}
			};
			objectNames.add("lipstick");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite7);
			this.scene.registerTouchArea(this.sprite7);
			
			//8. binoculars 921 400
			this.sprite8 = new Sprite(921, 400,
					this.mSprite8TextureRegion) {
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("binoculars",this);
					return true;
				}
			};
			objectNames.add("binoculars");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite8);
			this.scene.registerTouchArea(this.sprite8);
			
			//9. mask 1274 304
			this.sprite9 = new Sprite(1274, 304,
					this.mSprite9TextureRegion) {
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("mask",this);
					return true;
				}
			};
			objectNames.add("mask");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite9);
			this.scene.registerTouchArea(this.sprite9);
			
			//10. matchbox 708 662
			this.sprite10 = new Sprite(708, 662,
					this.mSprite10TextureRegion) {
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
					talalat("matchbox",this);
					return true;
				}
			};
			objectNames.add("matchbox");
			this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite10);
			this.scene.registerTouchArea(this.sprite10);
	}
	
	/**
	 * A first touch on an object adds its name and crosses out its row. A repeated touch that
	 * arrives before the removal runs adds nothing, so foundObjects holds each name at most once
	 * and its size counts distinct finds. The sprite is scheduled for removal in both cases.
	 */
	private void talalat(String objectname, Sprite removable) {
		if(!foundObjects.contains(objectname) ) {
			foundObjects.add(objectname);
			// cross out the found object on the HUD list
			createLine(objectNames.indexOf(objectname));
		}
		removeObject(removable);
	}

	private void createLine(int i) {
		// The line is placed at the middle of row i's text. Example with a 20-pixel line height
		// and i 2: the text starts at 22*2+50 = 94 and the line sits at 3*22+50-10 = 106, running
		// from x 5 to x 115 with a width of 3.
		final Line line = new Line(5, (i+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2, 115, (i+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2, 3);
		// RGB values are in the 0..1 range, so this is pure red.
		line.setColor(1,0,0);
		this.hud.attachChild(line);
	}

	private void createTexts() {
		for(int i=0;i<objectNames.size();i++) {
			// Rows start at y 50, below the clock, and are spaced one line height plus 2 pixels
			// apart; createLine uses the same spacing.
			final Text t = new Text(5,(mFont.getLineHeight()+2)*(i)+50,mFont,objectNames.get(i));
			this.hud.attachChild(t);			
		}
	}

	protected void removeObject(final Sprite removable) {
		// The detach is deferred to the update thread, so the layer's child list and the scene's
		// touch areas are not changed while the engine is still handling this touch.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				Level4.this.scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				Level4.this.scene.unregisterTouchArea(removable);
			}
		});
	}
	
	/**
	 * Private app-internal file that holds a single int: the highest level reached.
	 */
	private final String FILENAME = "save.dat";
	private int nextLevel;
	/**
	 * Filled once by createSprites and then only read; the index of each name is its HUD row.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Grows by one entry per distinct object touched; the timer compares its size with 10.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);

	/**
	 * Keeps the larger of the stored value and 4. Example: stored 6 stays 6, stored 2 becomes 4,
	 * and a missing or unreadable file counts as 0 and becomes 4.
	 */
	public void saveNextLevel() {
		int lastLevel = 0;
		    try {
		    	// Any failure while reading is ignored and leaves lastLevel at 0, so the write
		    	// below still happens.
		    	FileInputStream fis = this.openFileInput(FILENAME);
		        DataInputStream is = new DataInputStream(fis);
		        try {
		            lastLevel = is.readInt();
		        } finally {
		            is.close();
		        }
		    } catch(java.io.FileNotFoundException e) {
		        // do nothing...
		    } catch(ObjectStreamException e2) {
		        // do nothing...
		    } catch (IOException e) {
		    	// do nothing...
			}

		    try {
		    	// MODE_PRIVATE replaces the file with a single int.
		    	FileOutputStream fos = this.openFileOutput(FILENAME, MODE_PRIVATE);
		        DataOutputStream os = new DataOutputStream(fos);
		        // Raising the value only upward means finishing this level never lowers progress
		        // already saved from a later level.
		        if(lastLevel<4) lastLevel = 4;
		        try {
		            os.writeInt(lastLevel);
		        } finally {
		            os.close();
		        }
		        // The DataOutputStream close above also closes this stream, so this second close
		        // is redundant.
		        fos.close();
		    } catch(java.io.FileNotFoundException e) {
		        // do nothing...
		    } catch (IOException e) {
		    	// do nothing...
			}
	}

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(mCamera);
		
		// The first three floats set the colour while the item is selected (red) and the last
		// three set it otherwise (white).
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, mFont2, "Next Level"), 1.0f, 0f, 0.0f, 1.0f, 1.0f, 1.0f);
		// Standard alpha blending, so the text's transparent edges mix with the level drawn behind
		// the menu.
		nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Lays out and animates the items; here that runs before the item is added.
		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);
		
		// Subtracting half the string width centres the label on x 300 at y 160 in camera
		// coordinates.
		nextLevelMenuItem.setPosition(300-mFont2.getStringWidth("Next Level")/2, 160);
		
		menuScene.addMenuItem(nextLevelMenuItem);
		
		// Click events go to onMenuItemClicked in this activity.
		menuScene.setOnMenuItemClickListener(this);
		
		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
			switch(pMenuItem.getID()) {
			case MENU_NEXTLEVEL:
				// The activity finishes before Level5 starts, so the back stack does not keep this
				// level.
				this.finish();
				final Intent i = new Intent(); 
				// The target activity is named by package and class string, so renaming Level5
				// requires changing this string.
				i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level5");
				startActivity(i);
				return true;
			default:
				return false;
			}
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
	{
		// Only the key-down of Back is handled; it goes to the levels menu instead of the default
		// back behaviour, and all other keys go to the superclass.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			this.finish();
			final Intent i = new Intent(); 
			// Like the Next Level path, this finishes the level first, so the levels menu does not
			// return to it.
			i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu");
			startActivity(i);
			return true;
		}
		else
		{
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

}
