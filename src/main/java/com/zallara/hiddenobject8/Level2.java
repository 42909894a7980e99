/*
 * Runs one level of a hidden-object game on AndEngine: the player drags a bounded camera over a
 * large background to find ten sprites, while a fixed HUD shows their names and a running clock.
 * The base activity calls onLoadEngine, onLoadResources and onLoadScene in that order, so the
 * camera, textures and fonts exist before the scene uses them. Touching an object sends it through
 * talalat, which records it in foundObjects, strikes its name through in the HUD and detaches the
 * sprite on the update thread. A half-second timer refreshes the clock and, once ten objects are
 * found, stores progress in save.dat and shows a "Next Level" menu that opens Level3. The back key
 * leaves for LevelsMenu instead.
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
 * Registered as its own scroll listener, scene touch listener and menu click listener, so drags,
 * scene touches and menu choices all come back to methods of this activity.
 */
public class Level2 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener{
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	/**
	 * One camera serves the engine, the scroll handler, the HUD and the completion menu, so moving
	 * it moves every view that reads from it.
	 */
	private ZoomCamera mCamera;
	private HUD hud;
	private Scene scene;
	private final static String TAG = "AndEngineTest";
	private Texture mFontTexture;
	private Texture mFontTexture2;
	private Font mFont;
	private Font mFont2;
	private Texture mSprite1Texture;
	private TextureRegion mSprite1TextureRegion;
	private Sprite sprite1;
	private Texture mSprite3Texture;
	private TextureRegion mSprite3TextureRegion;
	private Sprite sprite3;
	private Texture mSprite2Texture;
	private Texture mSprite4Texture;
	private Texture mSprite5Texture;
	private Texture mSprite6Texture;
	private Texture mSprite7Texture;
	private Texture mSprite8Texture;
	private Texture mSprite9Texture;
	private Texture mSprite10Texture;
	private Texture mBackgroundTexture;
	private Texture mMenuTexture;
	private TextureRegion mSprite2TextureRegion;
	private TextureRegion mSprite4TextureRegion;
	private TextureRegion mSprite5TextureRegion;
	private TextureRegion mSprite6TextureRegion;
	private TextureRegion mSprite7TextureRegion;
	private TextureRegion mSprite8TextureRegion;
	private TextureRegion mSprite9TextureRegion;
	private TextureRegion mSprite10TextureRegion;
	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mMenuTextureRegion;
	private Sprite sprite2;
	private Sprite sprite4;
	private Sprite sprite5;
	private Sprite sprite6;
	private Sprite sprite7;
	private Sprite sprite8;
	private Sprite sprite9;
	private Sprite sprite10;
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Index of the scene layer that holds the touchable objects; removeObject detaches from the
	 * same layer, so the two must agree.
	 */
	static final int LAYER_OBJECTS = 1;
	private ChangeableText timeText;
	protected MenuScene mMenuScene;
	private int nextLevel;
	protected static final int MENU_NEXTLEVEL = 0;
	/**
	 * Private app file that holds a single int, the highest level reached, read and written by
	 * saveNextLevel.
	 */
	private final String FILENAME = "save.dat";
	/**
	 * objectNames fixes the HUD row of each object by insertion order, and foundObjects grows by
	 * one per distinct find; the timer treats a size of 10 as level complete.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	private Vector<String> foundObjects = new Vector<String>(10);
	
	private AdView adView;
	
	/**
	 * Replaces the base layout with a RelativeLayout holding the game surface centred and an ad
	 * banner in the top-right corner.
	 */
	protected void onSetContentView(){
		RelativeLayout relativeLayout = new RelativeLayout(this);
		android.widget.FrameLayout.LayoutParams relativeLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
	
		// Create the banner.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");	
		// Initiate a generic request to load it with an ad.
		adView.loadAd(new AdRequest());
		
		// The render surface is built here, so it relies on mEngine already existing from
		// onLoadEngine; without setRenderer nothing would draw.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		 // android:layout_centerInParent="true" 
		RelativeLayout.LayoutParams renderSurfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		// Centres the game view, so a screen whose aspect differs from 3:2 gets even borders.
		renderSurfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// android:layout_alignParentTop="true" android:layout_alignParentRight="true" 
		// android:layout_width="wrap_content" android:layout_height="wrap_content"
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The params were copied from the surface-view params, so width and height are reset to
		// wrap_content to size the banner by its own content and keep only the alignment rules.
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		
		
		// The banner is added after the surface, so it sits above the game view in drawing order.
		relativeLayout.addView(mRenderSurfaceView, renderSurfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);
		
		this.setContentView(relativeLayout, relativeLayoutParams);
	}
	
	@Override
	public void onLoadComplete() {
		// Nothing to do after loading; the level starts as soon as the scene is returned.
		return;		
	}

	@Override
	public Engine onLoadEngine() {		
		// The view is 480x320 scene units, much smaller than the picture, so the player must
		// scroll.
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds run minX, maxX, minY, maxY, so the camera may show only x 0 to 1400 and y 0 to
		// 960; enabling them makes offsetCenter clamp at the edges.
		this.mCamera.setBounds(0, 1400, 0, 960);
		this.mCamera.setBoundsEnabled(true);
		// Fullscreen landscape engine whose resolution policy keeps the 480:320 ratio on any
		// screen.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// Black bold 16-pixel font for the timer and the object list; its line height drives the
		// row spacing in createTexts and createLine.
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		
		mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is set on the factory itself, so it also applies to any later
		// FontFactory asset loads.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTexture2);
		mEngine.getFontManager().loadFont(this.mFont2);
		
		// Each image gets its own texture, sized to a power of two that holds it at offset 0,0,
		// and must be loaded through the texture manager before a sprite can show it.
		this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		this.mSprite1Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this, "gfx/2trophy.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
		
		this.mSprite2Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/2football.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		this.mSprite3Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this, "gfx/2dices.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		this.mSprite4Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this, "gfx/2mobilephone.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		this.mSprite5Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this, "gfx/2mp3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		
		this.mSprite6Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this, "gfx/2camera.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		this.mSprite7Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this, "gfx/2yacht.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
		
		this.mSprite8Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this, "gfx/2cat.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		
		this.mSprite9Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this, "gfx/2pencil.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		this.mSprite10Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this, "gfx/2bag.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		
		// The largest texture, 2048x1024, holds the scrollable level picture.
		this.mBackgroundTexture = new Texture(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/lvl2.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate while the level runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		this.scene = new Scene(2);
		// Front-to-back traversal lets the sprite drawn on top get the touch first when objects
		// overlap.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);
		
		// The background goes in before createSprites adds the objects, so the objects draw over
		// it; it starts 120 units to the right of the scene origin.
		Sprite background = new Sprite(120,0,this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);
		
		// Must run before createTexts, which lists whatever objectNames holds at that moment;
		// called in the other order, the HUD list would be empty.
		this.createSprites();
		
		scene.setOnSceneTouchListener(this);
		// With binding on, a touch that starts on an area keeps reaching that area as the finger
		// moves.
		scene.setTouchAreaBindingEnabled(true);
		
		// The HUD is fixed to the camera, so the menu panel, clock, names and strike lines stay
		// put while the level scrolls.
		this.hud = new HUD();
		Sprite menu = new Sprite(0,0,this.mMenuTextureRegion);
		this.hud.attachChild(menu);
		
		// A capacity of 5 characters fits the "MM:SS" text the timer writes.
		this.timeText = new ChangeableText(5, 10, this.mFont, "00:00", 5);
		this.hud.attachChild(this.timeText);
		
		this.createTexts();
		
		this.mCamera.setHUD(this.hud);
		
		// Repeating timer that fires every 0.5 s on the update thread.
		this.scene.registerUpdateHandler(new TimerHandler(0.5f,true,new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				String t="";
				// Time comes from the engine's total elapsed seconds; e.g. 125 s gives minutes 2,
				// seconds 5 and the text "02:05".
				int seconds = (int) mEngine.getSecondsElapsedTotal();
				int minutes = seconds / 60;
				seconds = seconds % 60;
				if(minutes<10) t+="0";
				t+=String.valueOf(minutes)+":";
				if(seconds<10) t+="0";
				t+=String.valueOf(seconds);
				timeText.setText(t);
				// Ten is the number of objects createSprites adds, so this holds only after every
				// one has been found once.
				if(foundObjects.size()==10){
					saveNextLevel();
					mMenuScene = createMenuScene();
	                // The flags keep the level drawn under the menu but make update and touch
	                // modal, so input goes to the menu.
	                scene.setChildScene(mMenuScene, false, true, true);
				}
			}
		}
		));
		
		return this.scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		// Moves the camera opposite to the finger, so the picture follows the drag; a drag of +30
		// in x moves the centre by -30, clamped to the bounds.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every scene touch feeds the scroll detector, and returning true marks it handled.
		mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}
	
	/**
	 * Builds ten sprites at fixed scene positions; each one's touch handler passes talalat the
	 * same name that is appended to objectNames, so the strike line lands on the right row. Each
	 * handler returns true, so a tap on an object is consumed.
	 */
	private void createSprites(){
		this.sprite1 = new Sprite(708, 328, this.mSprite1TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("trophy", this);
				return true;
			}
		};
		this.objectNames.add("trophy");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite1);
		this.scene.registerTouchArea(this.sprite1);
		
		this.sprite2 = new Sprite(989, 449, this.mSprite2TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("football", this);
				return true;
			}
		};
		this.objectNames.add("football");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite2);
		this.scene.registerTouchArea(this.sprite2);
		
		this.sprite3 = new Sprite(1308, 887, this.mSprite3TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("dices", this);
				return true;
			}
		};
		this.objectNames.add("dices");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite3);
		this.scene.registerTouchArea(this.sprite3);
		
		this.sprite4 = new Sprite(304, 658, this.mSprite4TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("mobile", this);
				return true;
			}
		};
		this.objectNames.add("mobile");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite4);
		this.scene.registerTouchArea(this.sprite4);
		
		this.sprite5 = new Sprite(479, 912, this.mSprite5TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("mp3 player", this);
				return true;
			}
		};
		this.objectNames.add("mp3 player");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite5);
		this.scene.registerTouchArea(this.sprite5);
		
		this.sprite6 = new Sprite(120, 450, this.mSprite6TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("camera", this);
				return true;
			}
		};
		this.objectNames.add("camera");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite6);
		this.scene.registerTouchArea(this.sprite6);
		
		this.sprite7 = new Sprite(345, 286, this.mSprite7TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("yacht", this);
				return true;
			}
		};
		this.objectNames.add("yacht");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite7);
		this.scene.registerTouchArea(this.sprite7);
		
		this.sprite8 = new Sprite(1156, 710, this.mSprite8TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("cat", this);
				return true;
			}
		};
		this.objectNames.add("cat");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite8);
		this.scene.registerTouchArea(this.sprite8);
		
		this.sprite9 = new Sprite(644, 734, this.mSprite9TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("pencil", this);
				return true;
			}
		};
		this.objectNames.add("pencil");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite9);
		this.scene.registerTouchArea(this.sprite9);
		
		this.sprite10 = new Sprite(752, 575, this.mSprite10TextureRegion){
			@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				talalat("bag", this);
				return true;
			}
		};
		this.objectNames.add("bag");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite10);
		this.scene.registerTouchArea(this.sprite10);
	}
	
	// Marks the object as found, strikes its name through in the list and removes its sprite.
	private void talalat(String objectName, Sprite removable){
		// A repeated touch on the same object adds nothing and draws no second line, though the
		// sprite is still removed.
		if(!this.foundObjects.contains(objectName)) {
			this.foundObjects.add(objectName);
			// The row is the name's index in objectNames; e.g. "dices" was added third, so index
			// 2.
			this.createLine( this.objectNames.indexOf(objectName) );
		}
		this.removeObject(removable);
	}
	
	private void createLine(int index){
		// The line's y is the row's top plus the line height plus 2, minus half the line height;
		// with a line height of 19 and index 2 that is 3*21+50-9 = 104, against a row top of 92.
		// It runs from x 5 to 115, 3 pixels thick, in red.
		Line line = new Line(5,(index+1)*(this.mFont.getLineHeight()+2)+50-this.mFont.getLineHeight()/2,115,(index+1)*(this.mFont.getLineHeight()+2)+50-this.mFont.getLineHeight()/2,3);
		line.setColor(1,0,0);
		this.hud.attachChild(line);
	}
	
	private void createTexts(){
		Text t;
		for(int i=0; i<this.objectNames.size();i++){
			// Row i starts at y = 50 + i*(lineHeight+2), leaving a 2-pixel gap between names;
			// createLine uses the same spacing.
			t = new Text(5,(this.mFont.getLineHeight()+2)*i+50, this.mFont, this.objectNames.get(i));
			this.hud.attachChild(t);
		}
	}

	/**
	 * Detaching and unregistering run later on the update thread, so the layer's children and the
	 * touch areas don't change while the touch that caused the removal is still being dispatched.
	 */
	protected void removeObject(final Sprite removable){
		runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	
	}
	/**
	 * Stores max(stored level, 2), so progress never goes down; with no file it writes 2, and a
	 * stored 5 stays 5.
	 */
	public void saveNextLevel() {
        // Read the last reached level.
        int lastLevel = 0;
        try {
                FileInputStream fis = this.openFileInput(FILENAME);
                DataInputStream is = new DataInputStream(fis);
                try {
                    // An empty or short file throws an IOException here, which the catches below
                    // swallow, leaving lastLevel at 0.
                    lastLevel = is.readInt();
                } finally {
                    is.close();
                }

        } catch (FileNotFoundException e) {
                // It's ok if it doesn't exist.
        } catch (ObjectStreamException e) {
                // It's ok if it's corrupt.
        } catch (IOException e) {
        }

        // write the level
        try {
                // MODE_PRIVATE replaces the file's contents.
                FileOutputStream fos = this.openFileOutput(FILENAME, MODE_PRIVATE);
                DataOutputStream os = new DataOutputStream(fos);
                try {
                    // A stored value below 2 is raised to 2; anything higher is written back
                    // unchanged.
                    os.writeInt(lastLevel<2 ? 2 : lastLevel);
                } finally {
                    os.close();
                }
                fos.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        

    }
	
	protected MenuScene createMenuScene() {
        // The menu is bound to the same camera, so it appears over the current view wherever the
        // level was scrolled.
        final MenuScene mm = new MenuScene(this.mCamera);

        // The decorator colours the item red when selected and white otherwise.
        final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, mFont2, "Next Level"), 1f, 0, 0, 1f, 1f, 1f);
        nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mm.buildAnimations();
        mm.setBackgroundEnabled(false);
        // Centres the label on x = 300; e.g. a string width of 160 gives x = 220, with y fixed at
        // 160.
        nextLevelMenuItem.setPosition(300-mFont2.getStringWidth("Next Level")/2, 160);
        
        mm.addMenuItem(nextLevelMenuItem);
        
        mm.setOnMenuItemClickListener(this);

        return mm;
	}
	
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// MENU_NEXTLEVEL is the only item ID, so any other ID is left unhandled and returns false.
		switch(pMenuItem.getID()) {
            case MENU_NEXTLEVEL:
            	// Finishing first takes this level off the back stack, so back from Level3 does
            	// not return here; the target is named by its full class name.
            	this.finish();
        		Intent i = new Intent();
        		i.setClassName("com.zallara.hiddenobject8","com.zallara.hiddenobject8.Level3");
        		startActivity(i);
                return true;
            default:
                return false;
    	}

	}
	
	@Override    
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // A back press goes to LevelsMenu and ends this level; any other key falls through to the
	    // default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_DOWN) {
	    	this.finish();
    		Intent i = new Intent();
    		i.setClassName("com.zallara.hiddenobject8","com.zallara.hiddenobject8.LevelsMenu");
    		startActivity(i); 
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);    
	}
}
