/*
 * An AndEngine activity for one hidden-object level. It loads ten small object images and a large
 * background, places each object as a touchable sprite on a scrollable scene, and lists the object
 * names in a HUD column. Touching a sprite goes through talalat, which records the name once,
 * crosses out its HUD row with a red line and detaches the sprite. A half-second timer updates the
 * elapsed-time text and, once ten names are found, stores progress in save.dat and shows a "Next
 * Level" menu whose click starts Level7. The engine's lifecycle order matters: onLoadResources
 * must create every texture region before onLoadScene uses them, and createSprites must fill
 * objectNames before createTexts and createLine index into it.
 */
package com.zallara.hiddenobject8;

import android.content.Context;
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

public class Level6 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener,
		Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	private static final String TAG = "AndEngineTest";
	/**
	 * Index of the scene layer that holds the hidden objects; it is the last of the two layers the
	 * scene is built with, so onLoadScene's getLastChild reaches the same layer.
	 */
	static final int LAYER_OBJECTS = 1;

	/**
	 * Visible window size in scene units; the ratio resolution policy keeps this 3:2 shape on any
	 * screen and letterboxes the rest.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;

	private AdView adView;
	private ZoomCamera mCamera;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;

	private Font mFont;
	private Texture mFontTexture;
	private ChangeableText timeText;
	private HUD hud;

	private Font mFont2;
	private Texture mFontTexture2;

	// Objects
	private Sprite sprite1;
	private Texture mSprite1Texture;
	private TextureRegion mSprite1TextureRegion;
	private Sprite sprite2;
	private Texture mSprite2Texture;
	private TextureRegion mSprite2TextureRegion;
	private Sprite sprite3;
	private Texture mSprite3Texture;
	private TextureRegion mSprite3TextureRegion;
	private Sprite sprite4;
	private Texture mSprite4Texture;
	private TextureRegion mSprite4TextureRegion;
	private Sprite sprite5;
	private Texture mSprite5Texture;
	private TextureRegion mSprite5TextureRegion;
	private Sprite sprite6;
	private Texture mSprite6Texture;
	private TextureRegion mSprite6TextureRegion;
	private Sprite sprite7;
	private Texture mSprite7Texture;
	private TextureRegion mSprite7TextureRegion;
	private Sprite sprite8;
	private Texture mSprite8Texture;
	private TextureRegion mSprite8TextureRegion;

	private Scene scene;
	private SurfaceScrollDetector mScrollDetector;

	protected static final int MENU_NEXTLEVEL = 0;
	protected MenuScene mMenuScene;

	/**
	 * Private app file holding a single int, the highest level reached, shared with whatever
	 * screen reads progress.
	 */
	private final String FILENAME = "save.dat"; 
	private int nextLevel;
	/**
	 * Insertion order here fixes each name's HUD row: createTexts draws row i from index i, and
	 * createLine finds the row again with indexOf, so the names added in createSprites must match
	 * the strings passed to talalat exactly.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Holds each found name at most once because talalat checks contains first; the timer ends the
	 * level when its size reaches 10.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);
	
	private Sprite sprite9;
	private Texture mSprite9Texture;
	private TextureRegion mSprite9TextureRegion;
	private Sprite sprite10;
	private Texture mSprite10Texture;
	private TextureRegion mSprite10TextureRegion;
	

	@Override
	protected void onSetContentView() {
		// The surface view is centred and the banner is aligned top-right with wrap-content size;
		// it is added after the surface, so it draws over the game.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		this.adView.loadAd(new AdRequest());

		// This override replaces the base activity's own layout setup, so the render surface has
		// to be built and bound to the engine here or nothing would be drawn.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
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
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds are minX, maxX, minY, maxY, so scrolling is clamped to a 1400 by 958 world and
		// the 480 by 320 view cannot move past its edges.
		mCamera.setBounds(0, 1400, 0, 958);
		mCamera.setBoundsEnabled(true);

		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		/* Textures. */
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold 16-pixel black font whose glyphs are rendered into the 256 by 256 texture; it is
		// used for the timer, the HUD name list and the line spacing in createLine.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);

		mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path must be set before createFromAsset so that "Plok.ttf" is looked up under
		// the assets font folder.
		FontFactory.setAssetBasePath("font/");
		mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		mEngine.getFontManager().loadFont(this.mFont2);

		this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		// Each object gets its own power-of-two texture, 32 or 64 pixels square, large enough for
		// its image placed at the origin.
		this.mSprite1Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this,
				"gfx/6crab.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this,
				"gfx/6sandcastle.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		this.mSprite3Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this,
				"gfx/6umbrella.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		this.mSprite4Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this,
				"gfx/6yacth.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		this.mSprite5Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this,
				"gfx/6spades.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		
		this.mSprite6Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this,
				"gfx/6football.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		this.mSprite7Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this,
				"gfx/6turtle.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
		
		this.mSprite8Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this,
				"gfx/6towel.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		
		this.mSprite9Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this,
				"gfx/6seagul.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		this.mSprite10Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this,
				"gfx/6airplane.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		
		// A 2048 by 1024 texture holds the level background image; it is the largest texture
		// loaded here.
		this.mBackgroundTexture = new Texture(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this,
				"gfx/lvl6.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.scene = new Scene(2);
		// Touch areas are checked front to back, and every object's handler returns true, so one
		// tap is consumed by the first object it hits.
		scene.setOnAreaTouchTraversalFrontToBack();

		// The detector turns the raw touches forwarded by onSceneTouchEvent into onScroll calls on
		// this activity.
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// The background is attached before createSprites runs, so objects on the same layer draw
		// over it; its x offset of 120 keeps it clear of the HUD list on the left.
		final Sprite background = new Sprite(120, 0, mBackgroundTextureRegion);
		scene.getLastChild().attachChild(background);

		createSprites();

		scene.setOnSceneTouchListener(this);
		// With binding on, once a touch lands on an area the later move and up events of that
		// gesture go to the same area.
		scene.setTouchAreaBindingEnabled(true);

		this.hud = new HUD();
		final Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
		hud.attachChild(menu);

		// Capacity of five characters fits the "MM:SS" text the timer writes.
		timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		hud.attachChild(timeText);

		createTexts();
		
		
		this.mCamera.setHUD(hud);

		scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				String t = "";

				// Seconds since the engine started; for example 125 gives min 2 and sec 5, which
				// the padding below turns into "02:05".
				int totalSec = (int) mEngine.getSecondsElapsedTotal();
				int min = totalSec / 60;
				int sec = totalSec % 60;

				if (min < 10)
					t += "0";
				t = t + String.valueOf(min) + ":";
				if (sec < 10)
					t += "0";
				t += String.valueOf(sec);

				timeText.setText(t);
				
				// Ten is the number of objects registered in createSprites.
				if (foundObjects.size() == 10) {
					saveNextLevel();
					mMenuScene = createMenuScene();
					// The menu is shown with the level still drawn behind it; with modal update
					// and touch set, this scene's own updates, including this timer, and its
					// touches pause while the menu is open.
					scene.setChildScene(mMenuScene,  false, true, true);
				}
			}
		}));

		return this.scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, final float pDistanceX,
			final float pDistanceY) {
		// Distances are negated so the world follows the finger: dragging right by 10 moves the
		// camera centre left by 10, after which the camera bounds clamp the result.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Every scene touch reaches the scroll detector, including taps that missed the objects,
		// since object touches that hit are consumed earlier.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	@Override
	public void onLoadComplete() {
	}

	private void createSprites() {
		// Each object is placed at fixed world coordinates inside the background, and its handler
		// passes the exact name registered right after it so talalat can find the HUD row.
		sprite1 = new Sprite(1339, 828, mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("crab", this);
				return true;
			}
		};
		objectNames.add("crab");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		scene.registerTouchArea(sprite1);

		sprite2 = new Sprite(610, 606, mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("sandcastle", this);
				return true;
			}
		};
		objectNames.add("sandcastle");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		scene.registerTouchArea(sprite2);
		
		sprite3 = new Sprite(175, 475, mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("umbrella", this);
				return true;
			}
		};
		objectNames.add("umbrella");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		scene.registerTouchArea(sprite3);
		
		sprite4 = new Sprite(1264, 468, mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("yacht", this);
				return true;
			}
		};
		objectNames.add("yacht");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		scene.registerTouchArea(sprite4);
		
		sprite5 = new Sprite(198, 870, mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("spades", this);
				return true;
			}
		};
		objectNames.add("spades");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		scene.registerTouchArea(sprite5);
		
		sprite6 = new Sprite(653, 719, mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("football", this);
				return true;
			}
		};
		objectNames.add("football");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		scene.registerTouchArea(sprite6);
		
		sprite7 = new Sprite(1074, 656, mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("turtle", this);
				return true;
			}
		};
		objectNames.add("turtle");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		scene.registerTouchArea(sprite7);
		
		sprite8 = new Sprite(241, 571, mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("towel", this);
				return true;
			}
		};
		objectNames.add("towel");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		scene.registerTouchArea(sprite8);
		
		sprite9 = new Sprite(916, 240, mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("seagull", this);
				return true;
			}
		};
		objectNames.add("seagull");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		scene.registerTouchArea(sprite9);
		
		sprite10 = new Sprite(394, 150, mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				talalat("airplane", this);
				return true;
			}
		};
		objectNames.add("airplane");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		scene.registerTouchArea(sprite10);
	}

	/**
	 * Repeated touches on a sprite still being removed do not add a duplicate or draw a second
	 * line, because the name is recorded only when absent; removal is requested every time. For
	 * example, touching the yacht adds "yacht" and strikes row 3, its index in objectNames.
	 */
	private void talalat(String objectName, Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}

	private void createLine(int index) {
		// With h the font line height, row i's text starts at y = 50 + i(h + 2), and this line
		// sits at 50 + (i + 1)(h + 2) - h/2, about mid-height of that row; for h = 20 and index 0
		// the line is at y 62 while the text spans 50 to 70. It runs from x 5 to 115 and is 3
		// wide.
		Line l = new Line(5, ((index + 1) * (mFont.getLineHeight() + 2) + 50) - mFont.getLineHeight() / 2, 115,
				((index + 1) * (mFont.getLineHeight() + 2) + 50) - mFont.getLineHeight() / 2, 3);
		l.setColor(1.0f, 0, 0);
		hud.attachChild(l);
	}

	private void createTexts() {
		for (int i = 0; i < objectNames.size(); i++) {
			// Rows are spaced one line height plus two pixels, starting at y 50 below the timer,
			// in the order of objectNames.
			Text t = new Text(5, ((mFont.getLineHeight() + 2) * i + 50), mFont, objectNames.get(i));
			hud.attachChild(t);

		}
	}

	protected void removeObject(final Sprite removable) {
		// The detach and unregister are queued for the engine's update thread so the scene's child
		// and touch-area lists are not changed while the engine is iterating over them from its
		// own thread.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	}

	/**
	 * Progress only moves forward: a stored 8 is written back as 8, while a stored 3, a missing
	 * file or an unreadable one (all treated as 0) becomes 6. Read and write failures are
	 * swallowed, so the caller never sees an error.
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
			FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);
			// Keeps the larger of the stored level and this level's number.
			if (lastLevel < 6) lastLevel = 6;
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
	 * Builds a menu with a single item; it is drawn over the level because its background is
	 * disabled, and the scene's click listener is this activity.
	 */
	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);

		// The decorator colours the item red when selected and white otherwise.
		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2,
				"Next Level"), 1.0f, 0, 0, 1.0f, 1.0f, 1.0f);
		nextLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);

		// Centres the text horizontally on x 300 by subtracting half its measured width; y 160 is
		// the vertical middle of the 320-high camera.
		nextLevelMenuItem.setPosition(300 - this.mFont2.getStringWidth("Next Level") / 2, 160);

		menuScene.addMenuItem(nextLevelMenuItem);

		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
			// Finishing first takes this level off the back stack before the explicit intent opens
			// Level7 in the same package.
			finish();
			Intent i = new Intent();
			i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level7");
			startActivity(i);
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
	{
	    // Back goes to the level list instead of the previous activity, and this level is
	    // finished; any other key is left to the base activity.
	    if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)
	    {
	    	finish();
	    	Intent i = new Intent();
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
