/*
 * A hidden-object level in which a 480 by 320 landscape camera scrolls over a larger background
 * holding ten touchable objects, while a fixed HUD lists their names and shows a clock. AndEngine
 * calls onLoadEngine, onLoadResources and onLoadScene in that order, so the camera exists before
 * textures load, and textures are loaded before sprites use them. Touching an object calls
 * talalat, which records the name once, strikes that name through in the HUD list and removes the
 * sprite. A half-second timer redraws the clock; while ten names are recorded, it saves progress
 * to a private file and shows a "Next Level" menu that starts Level11.
 */
package com.zallara.hiddenobject8;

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
 * The activity is its own listener in three roles: the scroll detector reports drags to onScroll,
 * the scene reports raw touches to onSceneTouchEvent, and the completion menu reports clicks to
 * onMenuItemClicked.
 */
public class Level10 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final String TAG = "AndEngineTest";

	/**
	 * Visible size of the camera in scene units; the same values set the ratio the resolution
	 * policy keeps when the view is scaled to the screen.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;

	/**
	 * Index of the scene layer that holds the background and every object sprite; with two layers
	 * this is the last one, which onLoadScene reaches through getLastChild.
	 */
	static final int LAYER_OBJECTS = 1;

	// ===========================================================
	// Fields
	// ===========================================================

	private ZoomCamera mCamera;

	private Texture mFontTexture;
	private Font mFont;
	private Font mFont2;
	private Texture mFontTexture2;

	private TextureRegion mBackgroundTextureRegion;
	private Texture mBackgroundTexture;
	private TextureRegion mMenuTextureRegion;
	private Texture mMenuTexture;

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

	private Scene scene;
	protected MenuScene mMenuScene;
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

	private int nextLevel;

	protected static final int MENU_NEXTLEVEL = 0;

	/**
	 * Private file, read and written only by saveNextLevel, that holds the highest level reached
	 * as a single int.
	 */
	private final String FILENAME = "save.dat";

	/**
	 * Object names in the order createSprites adds them; a name's index here is its row in the HUD
	 * list, which createTexts draws and createLine strikes through.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	private AdView adView;
	/**
	 * Names already touched; the timer treats a size of ten as completion of the level.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onSetContentView() {
		// The render surface and the ad banner share one RelativeLayout, so the banner is drawn
		// over the game view rather than beside it.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		final AdRequest request = new AdRequest();

		this.adView.loadAd(request);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		// The surface view's parameters come from the base activity's sizing and are centred, so
		// any border left by the ratio policy is the same on both sides.
		final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// The banner starts from the same parameters, but its size is then replaced by
		// wrap_content, so it takes only the space the ad needs in the top-right corner.
		final android.widget.RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = LayoutParams.WRAP_CONTENT;

		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds run x 0 to 1400 and y 0 to 960. With bounds enabled, scrolling cannot move the
		// 480 by 320 view past these edges, so at zoom 1 its centre stays between 240 and 1160
		// horizontally and between 160 and 800 vertically.
		this.mCamera.setBounds(0, 1400, 0, 960);
		this.mCamera.setBoundsEnabled(true);

		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// Each font renders its glyphs into its own texture, so the texture must be loaded with
		// the texture manager and the font with the font manager before any Text uses them.
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is static FontFactory state; it is set just before the call that
		// needs it, and any later createFromAsset call also loads from "font/".
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);

		// Every texture here has power-of-two sides, and each image is placed at its origin,
		// position 0,0.
		this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		this.mSprite1Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite1Texture, this, "gfx/10binoculars.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/10tedybear.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);

		this.mSprite3Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this, "gfx/10wine.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);

		this.mSprite4Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this, "gfx/10money.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

		this.mSprite5Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this, "gfx/10yarnball.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		this.mSprite6Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this, "gfx/10basket.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);

		this.mSprite7Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this, "gfx/10makeup.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this, "gfx/10ruler.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		this.mSprite9Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this, "gfx/10lipstick.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

		this.mSprite10Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this, "gfx/10mouse.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);

		// The background uses the largest texture, 2048 by 1024.
		this.mBackgroundTexture = new Texture(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/lvl10.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// The background is attached to the last layer before createSprites adds the objects to
		// that same layer, so the objects draw over it.
		this.scene = new Scene(2);
		// Front-to-back traversal offers a touch to the topmost overlapping area first; each
		// object's handler returns true, which ends the search there.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		// The detector turns the drags fed in by onSceneTouchEvent into onScroll calls.
		mScrollDetector = new SurfaceScrollDetector(this);
		mScrollDetector.setEnabled(true);

		final Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);

		createSprites();
		this.scene.setOnSceneTouchListener(this);
		// Binding keeps the later move and up events of a gesture going to the area that received
		// its down event.
		this.scene.setTouchAreaBindingEnabled(true);

		// The HUD is drawn in camera space, so the menu panel, clock and name list stay still
		// while the scene scrolls.
		hud = new HUD();
		final Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		hud.attachChild(menu);

		// A capacity of 5 characters fits the "MM:SS" string the timer writes.
		timeText = new ChangeableText(5, 10, mFont, "00:00", 5);

		hud.attachChild(timeText);

		// createTexts reads objectNames, so it must run after createSprites has filled the list.
		createTexts();

		mCamera.setHUD(hud);

		// Fires every 0.5 seconds and repeats. For example, an engine total of 125 seconds gives
		// mins 2 and secs 5, each padded to two digits, so the clock reads "02:05".
		scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				String t = "";
				int secs = (int) mEngine.getSecondsElapsedTotal();
				int mins = secs / 60;
				secs %= 60;
				if (mins < 10) {
					t += "0";
				}
				t += String.valueOf(mins) + ":";
				if (secs < 10) {
					t += "0";
				}
				t += String.valueOf(secs);
				timeText.setText(t);

				// On completion the timer saves progress, builds a fresh menu and attaches it as a
				// child scene. The draw flag is not modal, so the level stays visible behind the
				// menu, while the update and touch flags are modal.
				if (foundObjects.size() == 10) {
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

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY) {
		// Negating the drag moves the camera opposite the finger, so the scene appears to follow
		// it; the bounds set in onLoadEngine clamp the result.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector, and returning true marks it handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	/**
	 * Each object follows the same four steps: a sprite at fixed scene coordinates whose touch
	 * handler passes its name to talalat, the name appended to objectNames, the sprite attached to
	 * the objects layer, and the sprite registered as a touch area. Adding or dropping an object
	 * needs all four steps, and the count of ten in the timer must match the number of objects.
	 */
	private void createSprites() {
		this.sprite1 = new Sprite(1225, 517, this.mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("binoculars", this);
				return true;
			}
		};
		objectNames.add("binoculars");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		scene.registerTouchArea(sprite1);

		this.sprite2 = new Sprite(303, 472, this.mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("teddy bear", this);
				return true;
			}
		};
		objectNames.add("teddy bear");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		scene.registerTouchArea(sprite2);

		this.sprite3 = new Sprite(1207, 410, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("wine", this);
				return true;
			}
		};
		objectNames.add("wine");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		scene.registerTouchArea(sprite3);

		this.sprite4 = new Sprite(641, 582, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("money", this);
				return true;
			}
		};
		objectNames.add("money");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		scene.registerTouchArea(sprite4);

		this.sprite5 = new Sprite(500, 867, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("yarn ball", this);
				return true;
			}
		};
		objectNames.add("yarn ball");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		scene.registerTouchArea(sprite5);

		this.sprite6 = new Sprite(779, 445, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("basket", this);
				return true;
			}
		};
		objectNames.add("basket");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		scene.registerTouchArea(sprite6);

		this.sprite7 = new Sprite(901, 613, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("make-up", this);
				return true;
			}
		};
		objectNames.add("make-up");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		scene.registerTouchArea(sprite7);

		this.sprite8 = new Sprite(1265, 812, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("ruler", this);
				return true;
			}
		};
		objectNames.add("ruler");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		scene.registerTouchArea(sprite8);

		this.sprite9 = new Sprite(506, 499, this.mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("lipstick", this);
				return true;
			}
		};
		objectNames.add("lipstick");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		scene.registerTouchArea(sprite9);

		this.sprite10 = new Sprite(256, 699, this.mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				talalat("mouse", this);
				return true;
			}
		};
		objectNames.add("mouse");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		scene.registerTouchArea(sprite10);
	}

	/**
	 * Handles a touch on an object. A name already in foundObjects adds nothing and draws no
	 * second line, but the sprite is removed either way. The strike-through row comes from the
	 * name's position in objectNames.
	 */
	private void talalat(final String objectName, final Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}

	private void createLine(final int index) {
		// The y value sets the strike-through line near the middle of its row. Rows start at 50 +
		// (lineHeight + 2) * index, and this value is the next row's start minus half a line
		// height. With a line height of 20 and index 0, y = 50 + 22 - 10 = 62, two pixels below
		// the middle of the row spanning 50 to 70. The line runs from x 5 to 115 with width 3.
		Line l = new Line(5, 50 + ((mFont.getLineHeight() + 2) * (index + 1)) - (mFont.getLineHeight() / 2), 115, 50
				+ ((mFont.getLineHeight() + 2) * (index + 1)) - (mFont.getLineHeight() / 2), 3);
		l.setColor(1.0f, 0.0f, 0.0f);
		hud.attachChild(l);
	}

	private void createTexts() {
		for (int i = 0; i < objectNames.size(); i++) {
			// Rows are lineHeight + 2 apart, starting at y 50, below the clock at y 10.
			Text t = new Text(5, 50 + ((mFont.getLineHeight() + 2) * i), mFont, objectNames.get(i));
			hud.attachChild(t);
		}
	}

	/**
	 * The detach is posted to the update thread instead of being done inside the touch callback,
	 * so the layer's children and the touch-area list change outside the engine's pass over them.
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

	/**
	 * Reads the stored level, keeps it when it is already 10 or higher, otherwise raises it to 10,
	 * and writes it back. A missing or unreadable file leaves the read value at 0, so 10 is
	 * written; a stored 7 becomes 10 and a stored 12 stays 12. Write failures are ignored.
	 */
	public void saveNextLevel() {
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
			// MODE_PRIVATE replaces the file's contents, so the single int written here becomes
			// the whole file.
			FileOutputStream fos = openFileOutput(FILENAME, MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);

			if (lastLevel < 10) {
				lastLevel = 10;
			}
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
		final MenuScene menuScene = new MenuScene(this.mCamera);

		// Decorator colours: red while the item is selected, white otherwise.
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0f, 0.0f, 0.0f,
				1.0f, 1.0f, 1.0f);

		// Blending by source alpha lets the glyph edges mix with the level drawn behind the menu.
		nextLevelMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();

		// Without a background, the level stays visible behind the menu, matching the non-modal
		// draw flag used when the menu is attached.
		menuScene.setBackgroundEnabled(false);

		// Subtracting half the text width centres the label on x 300, the middle of the span from
		// 120, where the background starts, to the camera's right edge at 480.
		nextLevelMenuItem.setPosition(300 - mFont2.getStringWidth("Next Level") / 2, 160);

		menuScene.addMenuItem(nextLevelMenuItem);

		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// Only the next-level item exists; any other id is left unhandled and returns false.
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
			// finish ends this level's activity before Level11 starts, so pressing back in Level11
			// does not return here.
			finish();
			Intent i = new Intent();
			i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level11");
			startActivity(i);
			return true;
		default:
			return false;
		}
	}

	/* The back button closes this level and returns to the level menu */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Only the down action of the back key is handled here; every other key event goes to the
		// base activity.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			finish();

			Intent i = new Intent();
			i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu2");
			startActivity(i);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}
