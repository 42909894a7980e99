/*
 * Runs one hidden-object level: a background larger than the screen with ten tappable objects, a
 * fixed list of their names, and a running clock. Setup follows the engine's order, onLoadEngine,
 * onLoadResources, then onLoadScene, and onSetContentView puts the render view and an ad banner in
 * one layout. Tapping an object passes its name to talalat, which records it once in foundObjects,
 * strikes its name through in the list and removes the sprite on the update thread. Other touches
 * feed the scroll detector, which pans the camera. A half-second timer updates the clock and, once
 * all ten names are found, saves progress to save.dat and shows a Next Level menu that opens
 * Level6, while Back opens LevelsMenu.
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
 * The activity listens to scene touches, to the scroll detector and to menu item clicks, so
 * touches, drags and the Next Level choice all come back to methods here.
 */
public class Level5 extends BaseGameActivity implements
        ScrollDetector.IScrollDetectorListener,
        Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
    private static final String TAG = "AndEngineTest";
    /**
     * Camera viewport in scene units; RatioResolutionPolicy keeps this 3:2 aspect on the device.
     */
    static final int CAMERA_WIDTH = 480;
    static final int CAMERA_HEIGHT = 320;

    /**
     * Index of the scene layer that holds the object sprites; createSprites attaches to it and
     * removeObject detaches from it, so both must use the same value.
     */
    static final int LAYER_OBJECTS = 1;

    private Scene scene;
    private HUD hud;
    private ChangeableText timeText;
    // background
    private Texture mBackgroundTexture;
    private TextureRegion mBackgroundTextureRegion;
    // menu
    private Texture mMenuTexture;
    private TextureRegion mMenuTextureRegion;
    // sprites
    private Texture mSprite1Texture, mSprite2Texture, mSprite3Texture,
            mSprite4Texture, mSprite5Texture, mSprite6Texture,
            mSprite7Texture, mSprite8Texture, mSprite9Texture,
            mSprite10Texture;
    private TextureRegion mSprite1TextureRegion, mSprite2TextureRegion,
            mSprite3TextureRegion, mSprite4TextureRegion,
            mSprite5TextureRegion, mSprite6TextureRegion,
            mSprite7TextureRegion, mSprite8TextureRegion,
            mSprite9TextureRegion, mSprite10TextureRegion;

    private Sprite sprite1, sprite2, sprite3, sprite4, sprite5, sprite6,
            sprite7, sprite8, sprite9, sprite10;

    // fonts
    private Texture mFontTexture, mFontTexture2;
    private Font mFont, mFont2;

    /**
     * Kept as a field because onScroll pans it, onLoadScene gives it the HUD and createMenuScene
     * builds the menu against it.
     */
    private ZoomCamera mCamera;
    private SurfaceScrollDetector mScrollDetector;
    // menu
    protected MenuScene mMenuScene;
    protected static final int MENU_NEXTLEVEL = 0;
    // level
    private int nextLevel;
    /**
     * Private app file holding one int, the highest level reached; saveNextLevel reads and
     * rewrites it.
     */
    private final String FILENAME = "save.dat";
    
    private AdView adView;
    /**
     * Names in the order createSprites adds them; createTexts lays out the list in this order and
     * createLine finds a row with indexOf, so both depend on it.
     */
    private Vector<String> objectNames = new Vector<String>(10);
    /**
     * A name appears here at most once because talalat checks contains before adding, so a size of
     * 10 means every object was found.
     */
    private Vector<String> foundObjects = new Vector<String>(10);

    /**
     * Replaces the engine's default content view, so it must create the RenderSurfaceView and give
     * it mEngine itself; mEngine already exists because onLoadEngine runs before this.
     */
    @Override
    protected void onSetContentView() {

        /* Create the Layouts. */
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);

        /* Create the AdView. */
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

        /* Request a generic Ad from AdMob. */
        final AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(mEngine);

        /* Now define the Layout for the RenderSurfaceView. */
        final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
                super.createSurfaceViewLayoutParams());
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        /* Create the LayoutParams for the AdView, aligned to the top right. */
        final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                super.createSurfaceViewLayoutParams());
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The params start from the surface params and are then shrunk to the banner's own size,
        // so the banner sits as a small box in the top-right corner instead of covering the game.
        adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        relativeLayout.addView(this.mRenderSurfaceView,
                surfaceViewLayoutParams);
        // Added after the surface view, so the RelativeLayout draws the banner over the game.
        relativeLayout.addView(this.adView, adViewLayoutParams);

        this.setContentView(relativeLayout, relativeLayoutLayoutParams);
    }

    public void onLoadComplete() {

    }

    public Engine onLoadEngine() {
        mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // The camera shows a 480x320 window, and the bounds keep that window inside x 0..1400 and
        // y 0..960, so scrolling stops at the scene edges.
        mCamera.setBounds(0, 1400, 0, 960);
        mCamera.setBoundsEnabled(true);
        // true requests full screen; the policy scales the 480x320 view to the screen and keeps
        // its aspect ratio.
        return new Engine(new EngineOptions(true,
                EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
                        CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
    }

    /**
     * Each texture is loaded into the texture manager right after its region is cut, and each font
     * into the font manager, so onLoadScene can build sprites and texts from them.
     */
    public void onLoadResources() {
        // fonts
        mFontTexture = new Texture(256, 256,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Bold default typeface at size 16 in black; it draws the clock and the name list and sets
        // the row spacing that createLine uses.
        mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,
                Typeface.BOLD), 16, true, Color.BLACK);
        mEngine.getTextureManager().loadTexture(mFontTexture);
        mEngine.getFontManager().loadFont(mFont);
        // font2
        mFontTexture2 = new Texture(256, 256,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // This sets a shared base path, so Plok.ttf is read from the font folder of the assets;
        // later asset fonts would use the same prefix.
        FontFactory.setAssetBasePath("font/");
        mFont2 = FontFactory.createFromAsset(mFontTexture2, this,
                "Plok.ttf", 24, true, Color.WHITE);
        mEngine.getTextureManager().loadTexture(mFontTexture2);
        mEngine.getFontManager().loadFont(mFont2);
        // menu
        mMenuTexture = new Texture(128, 512,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mMenuTextureRegion = TextureRegionFactory
                .createFromAsset(mMenuTexture, this, "gfx/menu.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mMenuTexture);
        // 1 hat
        mSprite1Texture = new Texture(32, 32,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite1TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite1Texture, this, "gfx/5hat.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSprite1Texture);
        // 2 airplane
        mSprite2Texture = new Texture(64, 64,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite2TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite2Texture, this, "gfx/5airplane.png", 0,
                        0);
        mEngine.getTextureManager().loadTexture(mSprite2Texture);
        // 3 raven
        mSprite3Texture = new Texture(32, 32,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite3TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite3Texture, this, "gfx/5raven.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSprite3Texture);
        // 4 frog
        mSprite4Texture = new Texture(32, 32,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite4TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite4Texture, this, "gfx/5frog.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSprite4Texture);
        // 5 snail
        mSprite5Texture = new Texture(32, 32,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite5TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite5Texture, this, "gfx/5snail.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSprite5Texture);
        // 6 football ball
        mSprite6Texture = new Texture(32, 32,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite6TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite6Texture, this,
                        "gfx/5football.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSprite6Texture);
        // 7 dog
        mSprite7Texture = new Texture(64, 64,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite7TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite7Texture, this, "gfx/5dog.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSprite7Texture);
        // 8 bootle
        mSprite8Texture = new Texture(64, 64,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite8TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite8Texture, this, "gfx/5bootle.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSprite8Texture);
        // 9 spades
        mSprite9Texture = new Texture(32, 32,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite9TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite9Texture, this, "gfx/5spades.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSprite9Texture);
        // 10 sparrow
        mSprite10Texture = new Texture(32, 32,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite10TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite10Texture, this, "gfx/5sparrow.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSprite10Texture);
        // background
        mBackgroundTexture = new Texture(2048, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBackgroundTextureRegion = TextureRegionFactory
                .createFromAsset(mBackgroundTexture, this, "gfx/lvl5.jpg", 0, 0);
        mEngine.getTextureManager().loadTexture(mBackgroundTexture);

    }

    /**
     * Builds the scene graph after resources are loaded: the background and objects go in the
     * scene, and the names and clock go in a HUD that stays fixed to the camera while the scene
     * scrolls.
     */
    public Scene onLoadScene() {
        this.mEngine.registerUpdateHandler(new FPSLogger());
        // Scene with two layers; LAYER_OBJECTS, value 1, is the second of them.
        scene = new Scene(2);
        // Touch areas are tried from the last registered to the first when they overlap.
        scene.setOnAreaTouchTraversalFrontToBack();

        mScrollDetector = new SurfaceScrollDetector(this);
        // The detector turns drags on the scene into onScroll calls.
        mScrollDetector.setEnabled(true);
        // attach background
        Sprite background = new Sprite(120, 0, mBackgroundTextureRegion);
        // The background is attached before createSprites adds the objects, so the objects are
        // drawn over it.
        scene.getLastChild().attachChild(background);
        // attach sprites
        createSprites();

        scene.setOnSceneTouchListener(this);
        // With binding on, once a touch down lands on an object, that object gets the same
        // pointer's move and up events rather than the scene.
        scene.setTouchAreaBindingEnabled(true);
        // HUD
        hud = new HUD();
        Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
        hud.attachChild(menu);
        // A capacity of 5 characters fits mm:ss up to 99:59; the text shows 00:00 until the first
        // timer tick.
        timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
        hud.attachChild(timeText);
        // Must come after createSprites, which fills objectNames; called earlier it would draw an
        // empty list.
        createTexts();
        // Attaching the HUD to the camera keeps the menu sprite, clock and list fixed on screen
        // while the camera scrolls.
        mCamera.setHUD(hud);

        // Repeats every 0.5 s while this scene updates.
        scene.registerUpdateHandler(new TimerHandler(0.5f, true,
                new ITimerCallback() {
                    public void onTimePassed(
                            final TimerHandler pTimerHandler) {
                        String t = "";
                        // Total engine time is cut to whole seconds and then split: 754 s gives 12
                        // minutes and 34 seconds, shown as 12:34, and 65 s gives 01:05.
                        int seconds = (int) Level5.this.mEngine
                                .getSecondsElapsedTotal();
                        int minutes = seconds / 60;
                        seconds %= 60;
                        if (minutes < 10)
                            t += "0";
                        t += String.valueOf(minutes) + ":";
                        if (seconds < 10)
                            t += "0";
                        t += String.valueOf(seconds);
                        Level5.this.timeText.setText(t);
                        // all objects found: store progress and offer the next level
                        if(Level5.this.foundObjects.size()==10) {
                        	Level5.this.saveNextLevel();
                        	Level5.this.mMenuScene = Level5.this.createMenuScene();
                            // Modal update and modal touch stop this scene's own updates, this
                            // timer included, and send touches only to the menu, so the save and
                            // the menu creation run once and the clock text stops; modal draw
                            // false keeps the level visible behind the menu.
                            Level5.this.scene.setChildScene(Level5.this.mMenuScene,false,true,true);
                        }
                    }
                }));

        return scene;

    }

    public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
            float pDistanceX, float pDistanceY) {
        // The camera moves opposite to the finger's travel, so the scene follows the drag, and the
        // camera bounds clamp the result at the edges.
        mCamera.offsetCenter(-pDistanceX, -pDistanceY);

    }

    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Only touches that no object consumed arrive here; returning true marks them handled.
        this.mScrollDetector.onTouchEvent(pSceneTouchEvent);

        return true;
    }

    /**
     * Every object follows one pattern: a sprite at fixed scene coordinates whose touch sends its
     * name and itself to talalat, the same name appended to objectNames, then attachment to the
     * objects layer and registration as a touch area. A sprite attached but not registered would
     * be visible but could not be tapped.
     */
    private void createSprites() {
    	// 1
    	sprite1 = new Sprite(1131, 542, mSprite1TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("hat",this);
                // Returning true consumes the tap, so it does not also reach the scroll detector.
                return true;
            }
        };
        objectNames.add("hat");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
        this.scene.registerTouchArea(sprite1);
    	// 2
    	sprite2 = new Sprite(822, 317, mSprite2TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("airplane",this);
                return true;
            }
        };
        objectNames.add("airplane");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
        this.scene.registerTouchArea(sprite2);
    	// 3
    	sprite3 = new Sprite(1323, 434, mSprite3TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("raven",this);
                return true;
            }
        };
        objectNames.add("raven");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
        this.scene.registerTouchArea(sprite3);
    	// 4
    	sprite4 = new Sprite(344, 887, mSprite4TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("frog",this);
                return true;
            }
        };
        objectNames.add("frog");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
        this.scene.registerTouchArea(sprite4);
    	// 5
    	sprite5 = new Sprite(1174, 930, mSprite5TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("snail",this);
                return true;
            }
        };
        objectNames.add("snail");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
        this.scene.registerTouchArea(sprite5);
    	// 6
    	sprite6 = new Sprite(352, 712, mSprite6TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("football",this);
                return true;
            }
        };
        objectNames.add("football");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
        this.scene.registerTouchArea(sprite6);
    	// 7
    	sprite7 = new Sprite(154, 532, mSprite7TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("dog",this);
                return true;
            }
        };
        objectNames.add("dog");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
        this.scene.registerTouchArea(sprite7);
    	// 8
    	sprite8 = new Sprite(880, 730, mSprite8TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("bottle",this);
                return true;
            }
        };
        objectNames.add("bottle");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
        this.scene.registerTouchArea(sprite8);
    	// 9
    	sprite9 = new Sprite(668, 662, mSprite9TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("spades",this);
                return true;
            }
        };
        objectNames.add("spades");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
        this.scene.registerTouchArea(sprite9);
    	// 10
    	sprite10 = new Sprite(1236, 475, mSprite10TextureRegion) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                talalat("sparrow",this);
                return true;
            }
        };
        objectNames.add("sparrow");
        this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
        this.scene.registerTouchArea(sprite10);

    }
    
    /**
     * The first tap on a name records it and strikes it out. The sprite is removed on every call,
     * so a second tap that arrives before the queued removal runs leaves the found list unchanged.
     */
    private void talalat(String objectName, Sprite removable){
    	if(!foundObjects.contains(objectName)) {
    		foundObjects.add(objectName);
    		// indexOf needs the name to match its objectNames entry exactly; a name not in the
    		// list would give -1 and place the line at 50 minus half a line height, above the
    		// first row.
    		createLine(objectNames.indexOf(objectName));
    	}
	    removeObject(removable);

    }

    // strikes through the name of a found object in the HUD list
    private void createLine(int index) {
    	// Row i of createTexts has its top at 50+i*(lh+2), so this y is that top plus lh/2 plus 2,
    	// just below the middle of the row. With a line height of 20, index 0 gives 22+50-10 = 62
    	// for the row spanning 50 to 70. The line runs from x 5 to 115 and is 3 wide.
    	Line line = new Line(5,(index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2,115,(index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2,3);
    	line.setColor(1,0,0);
    	hud.attachChild(line);
    }

    private void createTexts() {
    	Text t;
    	for(int i=0;i<objectNames.size();i++){
    		// Rows start at y 50 and are spaced by the font's line height plus 2 pixels;
    		// createLine reuses this spacing to hit the same rows.
    		t = new Text(5,(mFont.getLineHeight()+2)*i+50,mFont,objectNames.get(i));
    		hud.attachChild(t);
    	}
    }

    protected void removeObject(final Sprite removable) {
        // Detaching and unregistering are queued to the update thread, because the touch is
        // handled on another thread while the engine may be walking the layer's children and touch
        // areas.
        this.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                Level5.this.scene.getLayer(LAYER_OBJECTS).detachChild(
                        removable);
                // Unregistering as well as detaching stops the removed sprite from still catching
                // taps.
                Level5.this.scene.unregisterTouchArea(removable);
            }
        });
    }

    /**
     * Keeps the highest level reached: it reads the stored int, raises it to at least 5 and writes
     * it back, so a stored 7 stays 7, while a stored 3 or a missing file gives 5. Errors are
     * caught and ignored, so the caller never sees a failure.
     */
    public void saveNextLevel() {
        DataInputStream is = null;
        DataOutputStream os = null;
        int lastLevel = 0;
        try {
            FileInputStream fis = this.openFileInput(FILENAME);
            is = new DataInputStream(fis);
            try {
                // readInt needs four bytes; a shorter file throws EOFException, an IOException,
                // and lastLevel stays 0.
                lastLevel = is.readInt();
            } finally {
                is.close();
            }
        } catch (FileNotFoundException e) {
        } catch (ObjectStreamException e) {
        } catch (IOException e) {
        }
        try {
            // MODE_PRIVATE replaces the file's content and keeps the file private to this app.
            FileOutputStream fos = this.openFileOutput(FILENAME,
                    MODE_PRIVATE);
            os = new DataOutputStream(fos);
            if (lastLevel < 5)
                lastLevel = 5;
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
    
    /**
     * Builds a one-item menu over the camera; the decorator's two RGB triples tint the item red
     * while selected and white otherwise.
     */
    protected MenuScene createMenuScene() {
        final MenuScene menuScene = new MenuScene(this.mCamera);

        final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(
                new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0f,
                0, 0, 1.0f,1.0f,1.0f);
        // Alpha blending, so the text's transparent edges mix with the level behind it.
        nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);
        menuScene.buildAnimations();

        // With the background off, the level stays visible behind the menu text.
        menuScene.setBackgroundEnabled(false);

        // Subtracting half the measured width centres the text on x 300, and y 160 puts its top at
        // the camera's vertical middle.
        nextLevelMenuItem.setPosition(300 - this.mFont2.getStringWidth("Next Level") / 2, 160);
        menuScene.addMenuItem(nextLevelMenuItem);


        // Clicks come back to onMenuItemClicked.
        menuScene.setOnMenuItemClickListener(this);

        return menuScene;
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
            float pMenuItemLocalX, float pMenuItemLocalY) {
        // Only MENU_NEXTLEVEL is handled; any other id returns false, so the menu treats it as
        // unhandled.
        switch (pMenuItem.getID()) {
        case MENU_NEXTLEVEL:
            // finish removes this level from the back stack, so Back in Level6 does not return
            // here; the explicit class name opens Level6 in the same package.
            this.finish();
            Intent i = new Intent();
            i.setClassName("com.zallara.hiddenobject8",
                    "com.zallara.hiddenobject8.Level6");
            this.startActivity(i);
            return true;
        default:
            return false;
        }
    }
    
    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        // Only the Back press is intercepted: it closes the level and opens LevelsMenu, and every
        // other key goes to the base activity's handling.
        if (pKeyCode == KeyEvent.KEYCODE_BACK
                && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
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
