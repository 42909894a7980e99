/*
 * Shows a level-select page of numbered items starting at 10, unlocked according to a progress
 * number read from the private file save.dat, and moves to other activities on a tap or the back
 * key. The engine lifecycle drives it: onLoadEngine sizes the camera to the screen,
 * onLoadResources loads fonts, the background and the saved progress into lastLevel, and
 * onLoadScene builds the menu, whose colours depend on that value. onMenuItemClicked checks the
 * same lastLevel thresholds, so an item drawn gray does nothing when tapped. Each navigation
 * finishes this activity before starting the next one by explicit class name.
 */
package com.zallara.hiddenobject8;

import android.content.Intent;
import android.graphics.Color;
import android.view.Display;
import android.view.KeyEvent;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectStreamException;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class LevelsMenu2 extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Private app file read by loadSave, which takes its first four bytes as the progress value.
	 */
	private static final String fileName = "save.dat";
	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MENU_NEXT = 0;
	/**
	 * Item IDs double as the switch labels in onMenuItemClicked. MENU_10 to MENU_18 equal the
	 * level number they open, and level N needs lastLevel of at least N - 1.
	 */
	protected static final int MENU_BACK = MENU_NEXT + 1;
	protected static final int MENU_10 = MENU_NEXT + 10;
	protected static final int MENU_11 = MENU_NEXT + 11;
	protected static final int MENU_12 = MENU_NEXT + 12;
	protected static final int MENU_13 = MENU_NEXT + 13;
	protected static final int MENU_14 = MENU_NEXT + 14;
	protected static final int MENU_15 = MENU_NEXT + 15;
	protected static final int MENU_16 = MENU_NEXT + 16;
	protected static final int MENU_17 = MENU_NEXT + 17;
	protected static final int MENU_18 = MENU_NEXT + 18;


	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	private Texture mFontTexture;

	private Font mFont;
	private Font mFontRed;

	private Texture mFontTextureRed;

	private RepeatingSpriteBackground mWoodBackground;

	protected MenuScene mMenuScene;

	/**
	 * These are defaults only. onLoadEngine replaces both with the real display size before the
	 * camera, the background and the layout use them.
	 */
	private int CAMERA_WIDTH = 480;
	private int CAMERA_HEIGHT = 720;

	Scene scene;
	/**
	 * Highest finished level as stored in the save file, or 0 when no save exists. It is read once
	 * per activity start, so a level finished elsewhere shows as unlocked only after this menu is
	 * recreated.
	 */
	private int lastLevel;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// Camera and resolution policy both use the display dimensions, so the layout math in
		// createMenuScene works in screen pixels.
		Display display = getWindowManager().getDefaultDisplay(); 
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// Each font gets its own 256x256 texture. Both the texture and the font must be loaded
		// into their managers before any text using them is drawn.
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontTextureRed = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Plok.ttf", 34, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture); 
		this.mEngine.getFontManager().loadFont(this.mFont); 
		// The larger red font is used for the title in onLoadScene and for the row spacing in
		// createMenuScene.
		this.mFontRed = FontFactory.createFromAsset(this.mFontTextureRed, this, "Plok.ttf", 36, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(this.mFontTextureRed); 
		this.mEngine.getFontManager().loadFont(this.mFontRed);

		// The background uses CAMERA_WIDTH and CAMERA_HEIGHT, which already hold the display size
		// because onLoadEngine runs first.
		this.mWoodBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(), new AssetTextureSource(this, "gfx/background.png"));
		// This must run here, before onLoadScene, because createMenuScene colours the items from
		// lastLevel.
		lastLevel = loadSave();
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger()); 
		this.mMenuScene = createMenuScene(); 
		this.scene = new Scene(1);
		this.scene.setBackground(this.mWoodBackground);

		// The menu is attached as a child scene that is not modal for drawing, so the parent's
		// wood background still shows. Updates and touches go only to the menu.
		this.scene.setChildScene(this.mMenuScene, false, true, true);
		final int lx=CAMERA_WIDTH/2;
		// Centres the title horizontally. On a 480 px screen with a 120 px wide string, x = 240 -
		// 60 = 180, and y = 10.
		Text levels = new Text(lx - mFontRed.getStringWidth("Levels")/2, 10, mFontRed, "Levels");  
		// Scene(1) has a single layer, which getLastChild returns, so the title is drawn on that
		// layer.
		scene.getLastChild().attachChild(levels);

		return scene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {

		// Every level case returns true even when the level is locked, so a tap on a gray item is
		// consumed without navigation.
		switch(pMenuItem.getID()) {

		case MENU_NEXT :

			// finish comes before startActivity so this page leaves the back stack, and pressing
			// back in the next screen does not return here.
			finish();
			Intent levels3 = new Intent();
			levels3.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu3");
			startActivity(levels3);
			return true;

		case MENU_BACK :
			finish();
			Intent levels = new Intent();
			levels.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu");
			startActivity(levels);
			return true;
		// Level 10 needs lastLevel >= 9. For example, lastLevel 12 opens levels 10 through 13 and
		// ignores IDs 14 to 18.
		case MENU_10:
			if(lastLevel>=9){
				finish();
				Intent level = new Intent();
				level.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level10");
				startActivity(level);
			}
			return true;
		case MENU_11:
			if(lastLevel>=10){
				finish();
				Intent level = new Intent();
				level.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level11");
				startActivity(level);
			}
			return true;
		case MENU_12:
			if(lastLevel>=11){
				finish();
				Intent level = new Intent();
				level.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level12");
				startActivity(level);
			}
			return true;
		case MENU_13:
			if(lastLevel>=12){
				finish();
				Intent level = new Intent();
				level.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level13");
				startActivity(level);
			}
			return true;
		case MENU_14:
			if(lastLevel>=13){
				finish();
				Intent level = new Intent();
				level.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level14");
				startActivity(level);
			}
			return true;
		case MENU_15:
			if(lastLevel>=14){
				finish();
				Intent level = new Intent();
				level.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level15");
				startActivity(level);
			}
			return true;
		case MENU_16:
			if(lastLevel>=15){
				finish();
				Intent level = new Intent();
				level.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level16");
				startActivity(level);
			}
			return true;
		case MENU_17:
			if(lastLevel>=16){
				finish();
				Intent level = new Intent();
				level.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level17");
				startActivity(level);
			}
			return true;
		case MENU_18:
			if(lastLevel>=17){
				finish();
				Intent level = new Intent();
				level.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level18");
				startActivity(level);
			}
			return true;
		// IDs not listed in the switch are reported as not handled.
		default:
			return false;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected MenuScene createMenuScene() {
		// The menu shares mCamera, so item positions below are in camera coordinates.
		final MenuScene menuScene = new MenuScene(this.mCamera);

		

		final IMenuItem level10MenuItem;
		final IMenuItem level11MenuItem;
		final IMenuItem level12MenuItem;

		final IMenuItem level13MenuItem;
		final IMenuItem level14MenuItem;
		final IMenuItem level15MenuItem;
		final IMenuItem level16MenuItem;
		final IMenuItem level17MenuItem;
		final IMenuItem level18MenuItem;
		

		final IMenuItem backMenuItem;
		final IMenuItem nextMenuItem;
		
		
		// ColorMenuItemDecorator takes the selected RGB, then the unselected RGB. Unlocked items
		// turn red when pressed and are black otherwise; locked ones stay gray in both states. The
		// threshold matches onMenuItemClicked, so change both together.
		if(lastLevel>=9){
			level10MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_10, this.mFont, "10"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		} else {
			level10MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_10, this.mFont, "10"), .5f, .5f, .5f, .5f, .5f, .5f);
		}
		// Standard alpha blending lets the glyph edges blend over the background.
		level10MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if(lastLevel>=10){
			level11MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_11, this.mFont, "11"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		} else {
			level11MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_11, this.mFont, "11"), .5f, .5f, .5f, .5f, .5f, .5f);
		}
		level11MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if(lastLevel>=11){
			level12MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_12, this.mFont, "12"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		} else {
			level12MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_12, this.mFont, "12"), .5f, .5f, .5f, .5f, .5f, .5f);
		}
		level12MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if(lastLevel>=12){
			level13MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_13, this.mFont, "13"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		} else {
			level13MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_13, this.mFont, "13"), .5f, .5f, .5f, .5f, .5f, .5f);
		}
		level13MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if(lastLevel>=13){
			level14MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_14, this.mFont, "14"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		} else {
			level14MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_14, this.mFont, "14"), .5f, .5f, .5f, .5f, .5f, .5f);
		}
		level14MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if(lastLevel>=14){
			level15MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_15, this.mFont, "15"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		} else {
			level15MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_15, this.mFont, "15"), .5f, .5f, .5f, .5f, .5f, .5f);
		}
		level15MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if(lastLevel>=15){
			level16MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_16, this.mFont, "16"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		} else {
			level16MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_16, this.mFont, "16"), .5f, .5f, .5f, .5f, .5f, .5f);
		}
		level16MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if(lastLevel>=16){
			level17MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_17, this.mFont, "17"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		} else {
			level17MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_17, this.mFont, "17"), .5f, .5f, .5f, .5f, .5f, .5f);
		}
		level17MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if(lastLevel>=17){
			level18MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_18, this.mFont, "18"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		} else {
			level18MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_18, this.mFont, "18"), .5f, .5f, .5f, .5f, .5f, .5f);
		}
		level18MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_BACK, this.mFont, "Back"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		backMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		nextMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXT, this.mFont, "Next"), 1.0f, 0, 0, 0.0f, 0.0f, 0.0f);
		nextMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();
		int lx=5;
		int ly=10;
		// Rows are spaced fh apart over the height left after two title line heights; columns are
		// spaced cw apart over the width minus a 25 px margin. For a 480x720 screen with a 40 px
		// line height: fh = (720-80)/3 = 213, ly = 10+40+106 = 156, cw = 151, lx = 80, which puts
		// the columns at x 80, 231 and 382.
		int y = mFontRed.getLineHeight();
		int fh = (CAMERA_HEIGHT-2*y)/3;
		ly += y + fh/2;
		int cw = (CAMERA_WIDTH-25)/3;
		lx += cw/2;

		
		
		level10MenuItem.setPosition(lx, ly);
		menuScene.addMenuItem(level10MenuItem);
		level11MenuItem.setPosition(lx+cw, ly);
		menuScene.addMenuItem(level11MenuItem);
		level12MenuItem.setPosition(lx+cw*2, ly);
		menuScene.addMenuItem(level12MenuItem);

		// The second row sits fh+1 below the first, at y 370 in the example above.
		level13MenuItem.setPosition(lx, ly+fh+1);
		menuScene.addMenuItem(level13MenuItem);
		level14MenuItem.setPosition(lx+cw, ly+fh+1);
		menuScene.addMenuItem(level14MenuItem);
		level15MenuItem.setPosition(lx+cw*2, ly+fh+1);
		menuScene.addMenuItem(level15MenuItem);
		
		// Back sits at the bottom-left, 5 px from the left edge and one line height plus 5 px
		// above the bottom.
		backMenuItem.setPosition(5, CAMERA_HEIGHT - mFont.getLineHeight()-5);
		menuScene.addMenuItem(backMenuItem);

		// Turning off the menu's own background keeps the parent scene's wood background visible.
		menuScene.setBackgroundEnabled(false);

		// Without this listener, taps never reach onMenuItemClicked.
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// The hardware back key goes to LevelsMenu, the same target as the Back item, rather than
		// to whatever started this activity.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			Intent levels = new Intent();
			levels.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu");
			startActivity(levels); 

			return true;
		} else{
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
	// LOAD SAVE
	public int loadSave(){
		// Returns 0 when the file is missing, too short or unreadable. That leaves every level
		// item here locked, since the lowest threshold is 9.
		int readInt = 0;
		try{
			FileInputStream fis = openFileInput(fileName);
			DataInputStream is = new DataInputStream(fis);
			try {
				// readInt reads four bytes, big-endian. A file shorter than four bytes throws
				// EOFException, an IOException that is caught below.
				readInt = is.readInt();
			} finally {
				// Closing the DataInputStream also closes the FileInputStream it wraps.
				is.close();
			}
		}catch(FileNotFoundException e){
			//Save does not exist, ignore
		} catch(ObjectStreamException e){
			// ignore
		} catch(IOException e){
			// CANT READ OR CLOSE FILE, IGNORE
		}
		return readInt;
	}

}
