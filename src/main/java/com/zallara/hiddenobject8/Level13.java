/*
 * Runs one hidden-object level in AndEngine. It loads a large background and ten object sprites,
 * lets the player pan a bounded camera by dragging, and removes each object when it is tapped
 * while striking its name through in a list on the HUD. The base activity calls onLoadEngine,
 * onLoadResources and onLoadScene in that order, and the scene needs the textures and fonts loaded
 * by the second. objectNames and foundObjects are the shared state: a half-second timer compares
 * their sizes, and when they match it stores level progress in a private file and opens a menu
 * that starts Level14. The back key leaves for LevelsMenu2 instead.
 */
package com.zallara.hiddenobject8;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class Level13 extends BaseGameActivity implements
		ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener,
		MenuScene.IOnMenuItemClickListener {
	/**
	 * Names of the objects to find, in the order createSprites adds them; a name's index fixes
	 * both its row in the HUD list and where createLine draws its strike-through.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Names already tapped, each at most once, so its size reaches objectNames' size only when all
	 * ten have been found.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);
	private Sprite sprite1, sprite2, sprite3, sprite4, sprite5, sprite6, sprite7, sprite8, sprite9, sprite10;
	private ZoomCamera mCamera;
	private Scene scene;
	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	/**
	 * Private file holding a single int, the highest level recorded as reached.
	 */
	private final String FILENAME = "save.dat";
	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;
	protected static final int MENU_NEXTLEVEL = 0;
	protected MenuScene mMenuScene;
	private Texture mFontTexture, mFontTexture2;
	private Font mFont, mFont2;
	private ChangeableText timeText;
	private HUD hud;
    private AdView adView;

	private SurfaceScrollDetector mScrollDetector;
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	private Texture mSprite1Texture, mSprite2Texture, mSprite3Texture, mSprite4Texture;
	private TextureRegion mSprite1TextureRegion, mSprite2TextureRegion, mSprite3TextureRegion, mSprite4TextureRegion;
	private Texture mSprite5Texture, mSprite6Texture, mSprite7Texture;
	private TextureRegion mSprite5TextureRegion, mSprite6TextureRegion, mSprite7TextureRegion;
	private Texture mSprite8Texture, mSprite9Texture, mSprite10Texture;
	private TextureRegion mSprite8TextureRegion, mSprite9TextureRegion, mSprite10TextureRegion;
	private int nextLevel;
	private static final String TAG = "AndEngineTest";

	@Override
	public Engine onLoadEngine() {
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Limits camera movement to x from 0 to 2168 and y from 0 to 1362, so scrolling in
		// onScroll stops at these edges.
		mCamera.setBounds(0, 3534 - 1366, 0, 2160 - 798);

		mCamera.setBoundsEnabled(true);

		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		// Fonts and sprite images each get their own texture, sized as a power of two at least as
		// large as the image it holds.
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);
		mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path must be set before createFromAsset so that "Plok.ttf" is looked up
		// under font/.
		FontFactory.setAssetBasePath("font/");
		mFont2 = FontFactory.createFromAsset(mFontTexture2, this,
				"Plok.ttf", 24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTexture2);
		mEngine.getFontManager().loadFont(mFont2);
		
		this.mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(
				this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		this.mSprite1Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite1Texture, this, "gfx/13mask.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
		
		this.mSprite2Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite2Texture, this, "gfx/13bouqet.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		this.mSprite3Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite3Texture, this, "gfx/13teddybear.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		this.mSprite4Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite4Texture, this, "gfx/13pencil.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		this.mSprite5Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite5Texture, this, "gfx/13scissor.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		
		this.mSprite6Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite6Texture, this, "gfx/13crayon.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		this.mSprite7Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite7Texture, this, "gfx/13sponge.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
		
		this.mSprite8Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite8Texture, this, "gfx/13stapler.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		
		this.mSprite9Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite9Texture, this, "gfx/13sharpener.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		this.mSprite10Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite10Texture, this, "gfx/13ruler.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		
		// The background gets a 2048 by 2048 texture, the largest one here, to hold the whole
		// level image.
		this.mBackgroundTexture = new Texture(2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBackgroundTexture, this, "gfx/lvl13.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.scene = new Scene(2);
		// Touch areas are tested from front to back, so an object sprite drawn above others
		// receives the tap first.
		this.scene.setOnAreaTouchTraversalFrontToBack();

		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// The background is offset 120 pixels to the right and attached before createSprites runs,
		// so the objects added later are drawn over it.
		Sprite background = new Sprite(120, 0,
				mBackgroundTextureRegion);
		scene.getLastChild().attachChild(background);

		// createSprites must run before createTexts, because the HUD list is built from the names
		// it adds to objectNames.
		createSprites();

		scene.setOnSceneTouchListener(this);
		scene.setTouchAreaBindingEnabled(true);

		hud = new HUD();

		Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
		hud.attachChild(menu);

		// The text is given room for 5 characters, enough for the mm:ss form the timer writes.
		timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		hud.attachChild(timeText);
		
		createTexts();

		// The HUD is attached to the camera, so the menu image, clock and object list stay fixed
		// on screen while the level scrolls underneath.
		mCamera.setHUD(hud);

		// updates the clock and shows the next level menu once every object is found
		scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						String t = "";
						// Elapsed engine time is split into minutes and seconds, with a leading
						// zero where needed: 65 seconds gives m = 1 and seconds = 5, shown as
						// "01:05".
						int seconds = (int) mEngine.getSecondsElapsedTotal();
						int m = seconds / 60;
						seconds %= 60;
						if (m < 10)
							t += "0";
						t += String.valueOf(m) + ":";
						if (seconds < 10)
							t += "0";
						t += String.valueOf(seconds);

						timeText.setText(t);
						// The sizes match only after every listed object has been tapped;
						// saveNextLevel and createMenuScene then run on each tick of this
						// repeating timer.
						if (foundObjects.size() == objectNames.size()) {
							saveNextLevel();
							mMenuScene = createMenuScene();
							scene.setChildScene(mMenuScene, false, true, true);
						}
					}
				}));

		return scene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// The drag distance is negated so the level follows the finger: dragging right by 10 moves
		// the camera center 10 to the left, within the bounds set in onLoadEngine.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector and is reported as handled; taps on
		// objects are delivered separately through the registered touch areas.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}
	
	@Override
	protected void onSetContentView() {
		// Replaces the base activity's layout with a RelativeLayout that holds the game surface
		// and an ad banner on top of it.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
        final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      
        this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); 
        this.adView.loadAd(new AdRequest());

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // The surface must be given the engine as its renderer, or nothing from the scene would be
        // drawn.
        mRenderSurfaceView.setRenderer(mEngine);
                        
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		// The game surface is centered, so it keeps its ratio-based size from the resolution
		// policy.
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// The banner's size is reset to wrap its content and it is pinned to the top-right corner,
		// over the game surface.
		adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = LayoutParams.WRAP_CONTENT;
        
        relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        relativeLayout.addView(this.adView, adViewLayoutParams);
        this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	/**
	 * Each sprite is placed at fixed level coordinates and overrides onAreaTouched to report its
	 * name; registering it as a touch area is what lets a tap reach that override.
	 */
	private void createSprites() {
		sprite1 = new Sprite(833, 258, mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("mask", this);
				return true;
			}
		};
		// This add fixes "mask" at index 0 of objectNames, and later adds follow in the same
		// order, so the list rows and strike lines match this sequence.
		objectNames.add("mask");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		scene.registerTouchArea(sprite1);
		
		sprite2 = new Sprite(1783, 451, mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("bouqet", this);
				return true;
			}
		};
		objectNames.add("bouqet");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		scene.registerTouchArea(sprite2);
		
		sprite3 = new Sprite(667, 982, mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("teddy bear", this);
				return true;
			}
		};
		objectNames.add("teddy bear");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		scene.registerTouchArea(sprite3);

		sprite4 = new Sprite(2003, 1320, mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("pencil", this);
				return true;
			}
		};
		objectNames.add("pencil");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		scene.registerTouchArea(sprite4);
		
		sprite5 = new Sprite(570, 1294, mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("scissors", this);
				return true;
			}
		};
		objectNames.add("scissors");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		scene.registerTouchArea(sprite5);
		
		sprite6 = new Sprite(2063, 964, mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("crayon", this);
				return true;
			}
		};
		objectNames.add("crayon");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		scene.registerTouchArea(sprite6);
		
		sprite7 = new Sprite(1328, 658, mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("sponge", this);
				return true;
			}
		};
		objectNames.add("sponge");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		scene.registerTouchArea(sprite7);
		
		sprite8 = new Sprite(1272, 1063, mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("stapler", this);
				return true;
			}
		};
		objectNames.add("stapler");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		scene.registerTouchArea(sprite8);
		
		sprite9 = new Sprite(1570, 1272, mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("sharpener", this);
				return true;
			}
		};
		objectNames.add("sharpener");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		scene.registerTouchArea(sprite9);
		
		sprite10 = new Sprite(878, 912, mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				talalat("ruler", this);
				return true;
			}
		};
		objectNames.add("ruler");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		scene.registerTouchArea(sprite10);
	}

	static final int LAYER_OBJECTS = 1;

	/**
	 * Records a tapped object and hides its sprite. The contains check ignores repeat taps that
	 * arrive before the sprite is removed, so a name is counted and struck through only once; the
	 * sprite is removed in either case.
	 */
	private void talalat(String objectName, Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}

	private void createLine(int index) {
		Line line = new Line(5, (index + 1) * (mFont.getLineHeight() + 2) + 50
				- mFont.getLineHeight() / 2,
				CAMERA_WIDTH / 4 - 5,
				(index + 1) * (mFont.getLineHeight() + 2) + 50
						- mFont.getLineHeight() / 2, 3);
		line.setColor(1, 0, 0);
		hud.attachChild(line);
	}

	private void createTexts() {
		// Rows start at y = 50 and are spaced by the line height plus 2, the same spacing
		// createLine uses to find a row.
		for (int i = 0; i < objectNames.size(); ++i) {
			Text t = new Text(5, (mFont.getLineHeight() + 2) * i + 50, mFont, objectNames.get(i));
			hud.attachChild(t);
		}
	}

	/**
	 * Detaching is posted to the engine's update thread rather than done inside the touch
	 * callback, so the layer's children are not changed while the engine works through them.
	 */
	protected void removeObject(final Sprite removable) {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Removing the touch area as well keeps an invisible sprite from still catching
				// taps.
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	}

	public void saveNextLevel() {
		// Stays 0 when the file is missing or cannot be read, so the level written below is then
		// 13.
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
		} catch (IOException e) {
		}

		try {
			// MODE_PRIVATE replaces the whole file with the single int.
			FileOutputStream fos = openFileOutput(FILENAME, MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);
			// Keeps the saved value from going down: a stored 15 is written back as 15, while 0 or
			// 12 becomes 13.
			if (lastLevel < 13)
				lastLevel = 13;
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
		// Builds a menu with one "Next Level" item, shown over the level through setChildScene in
		// the timer.
		final MenuScene menuScene = new MenuScene(this.mCamera);

		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_NEXTLEVEL, mFont2, "Next Level"), 1, 0, 0, 1, 1, 1);
		nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();

		menuScene.setBackgroundEnabled(false);

		// Centers the label horizontally on x = 300 by subtracting half its measured width, and
		// sets its top at half the camera height, 160.
		nextLevelMenuItem.setPosition(300 - (mFont2.getStringWidth("Next Level")/2),
				CAMERA_HEIGHT / 2);
		menuScene.addMenuItem(nextLevelMenuItem);

		// Clicks come back to this activity's onMenuItemClicked, which handles the item by its
		// MENU_NEXTLEVEL id.
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
			// Finishing before starting Level14 drops this level from the back stack, so back from
			// the next level does not return here.
			finish();
			Intent intent = new Intent();
			intent.setClassName("com.zallara.hiddenobject8",
					"com.zallara.hiddenobject8.Level14");
			startActivity(intent);
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Only the key press of the back key is taken over; every other key, and every other
		// action, falls through to the base activity.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			Intent intent = new Intent();
			intent.setClassName("com.zallara.hiddenobject8",
					"com.zallara.hiddenobject8.LevelsMenu2");
			startActivity(intent);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}
