/*
 * Shows the first page of a level picker: a 3x3 grid of buttons for levels 1 to 9 on a tiled
 * background, with a red "Levels" title and Back and Next buttons at the bottom. BaseGameActivity
 * calls onLoadEngine, onLoadResources and onLoadScene in that order, so the camera size and the
 * saved progress in lastLevel are set before createMenuScene reads them. loadSave reads the
 * progress from a private save file, and createMenuScene and onMenuItemClicked both test lastLevel
 * with the same thresholds. Locked levels are drawn grey and ignore taps. Every navigation closes
 * this activity before it starts the next screen by class name.
 */
package com.zallara.hiddenobject8;

import android.content.Intent;
import android.graphics.Color;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;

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

public class LevelsMenu extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener  {
	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MENU_1 = Menu.FIRST;
	/**
	 * Level IDs run upward from Menu.FIRST, so item N has ID Menu.FIRST + N - 1, and
	 * onMenuItemClicked switches on these values.
	 */
	protected static final int MENU_2 = Menu.FIRST + 1;
	protected static final int MENU_3 = Menu.FIRST + 2;
	protected static final int MENU_4 = Menu.FIRST + 3;
	protected static final int MENU_5 = Menu.FIRST + 4;
	protected static final int MENU_6 = Menu.FIRST + 5;
	protected static final int MENU_7 = Menu.FIRST + 6;
	protected static final int MENU_8 = Menu.FIRST + 7;
	protected static final int MENU_9 = Menu.FIRST + 8;

	/**
	 * Back and Next take IDs above the nine level IDs so none of them collide.
	 */
	protected static final int MENU_BACK = Menu.FIRST + 12;
	protected static final int MENU_NEXT = Menu.FIRST + 13;
	/**
	 * Private app file read by loadSave. It holds the progress value as a single int.
	 */
	private static final String fileName = "save.dat";

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	/**
	 * Created in onLoadResources at the camera size and set as the scene background in
	 * onLoadScene.
	 */
	private RepeatingSpriteBackground mWoodBackground;

	/**
	 * Each font gets its own 256x256 texture, which must be loaded into the engine's texture
	 * manager before the font can be drawn.
	 */
	private Texture mFontTexture,mFontTextureRed;
	private Font mFont,mFontRed;
	/**
	 * Progress from the save file. Level N is unlocked when lastLevel >= N - 1, so 0 (also the
	 * value when there is no save) unlocks level 1 only.
	 */
	private int lastLevel;
	/**
	 * These defaults are replaced by the display size in onLoadEngine before any layout uses them.
	 */
	private int CAMERA_WIDTH = 480, CAMERA_HEIGHT = 720;

	protected MenuScene mMenuScene;

	Scene scene;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera and resolution policy use the full display size, so every layout value below
		// scales with the device.
		Display  display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT); 
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	/**
	 * The red font is 36 px and the white font 34 px. Both come from the same asset, loaded once
	 * per color because the color is baked into each font texture.
	 */
	@Override
	public void onLoadResources() {
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontTextureRed = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Plok.ttf", 34, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mFontRed = FontFactory.createFromAsset(this.mFontTextureRed, this, "Plok.ttf", 36, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(this.mFontTextureRed);
		this.mEngine.getFontManager().loadFont(this.mFontRed);

		// The progress must be read here, before onLoadScene builds the menu, because the grey or
		// unlocked look of each item is fixed when it is created.
		this.mWoodBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(), new AssetTextureSource(this, "gfx/background.png"));
	    lastLevel = loadSave();
	}

	/**
	 * Builds the menu, then mounts it as a child scene over a one-layer scene that carries the
	 * background and title.
	 */
	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mMenuScene = this.createMenuScene();

		this.scene = new Scene(1);
		this.scene.setBackground(this.mWoodBackground);
		// The flags are modal draw off, modal update on and modal touch on. The parent scene keeps
		// drawing underneath while touches go only to the menu.
		this.scene.setChildScene(this.mMenuScene, false, true, true);

		final int centerX = CAMERA_WIDTH  / 2;

		// Centered by subtracting half the string width from the screen center. For example, on a
		// 480-wide screen a 150 px wide title starts at x = 165.
		final Text levels = new Text(centerX - mFontRed.getStringWidth("Levels") / 2, 10, this.mFontRed, "Levels");
		// The title goes on the parent scene's single layer, not on the menu scene.
		scene.getLastChild().attachChild(levels);
		
		return this.scene;
	}

	@Override
	public void onLoadComplete() {

	}
	/**
	 * Each level case repeats the unlock test from createMenuScene. A tap on a locked level does
	 * nothing but still returns true, so the click is consumed.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		Intent intent;
		switch(pMenuItem.getID()) {
		case MENU_1:
			// Level 1 is reachable whenever lastLevel is zero or more, which includes the default
			// from a missing save.
			if ( lastLevel>= 0){
				finish();
				intent = new Intent();
				intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level1");
				startActivity(intent);
			}
			return true;
		case MENU_2:
			if ( lastLevel>= 1){
				finish();
				intent = new Intent();
				intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level2");
				startActivity(intent);
			}
			return true;
		case MENU_3:
			if ( lastLevel>= 2){
				finish();
				intent = new Intent();
				intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level3");
				startActivity(intent);
			}
			return true;
		case MENU_4:
			if ( lastLevel>= 3){
				finish();
				intent = new Intent();
				intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level4");
				startActivity(intent);
			}
			return true;
		case MENU_5:
			if ( lastLevel>= 4){
				finish();
				intent = new Intent();
				intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level5");
				startActivity(intent);
			}
			return true;
		case MENU_6:
			if ( lastLevel>= 5){
				finish();
				intent = new Intent();
				intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level6");
				startActivity(intent);
			}
			return true;
		case MENU_7:
			if ( lastLevel>= 6){
				finish();
				intent = new Intent();
				intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level7");
				startActivity(intent);
			}
			return true;
		case MENU_8:
			if ( lastLevel>= 7){
				finish();
				intent = new Intent();
				intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level8");
				startActivity(intent);
			}
			return true;
		case MENU_9:
			if ( lastLevel>= 8){
				finish();
				intent = new Intent();
				intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.Level9");
				startActivity(intent);
			}
			return true;
		// Next always opens the second page of levels with no unlock check, and Back returns to
		// the main menu.
		case MENU_NEXT:
            finish();
			intent = new Intent();
			intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu2");
			startActivity(intent);
			return true;
		case MENU_BACK:
            finish();
			intent = new Intent();
			intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.MainMenu");
			startActivity(intent);
			return true;
		// IDs not handled here return false so the menu does not consume the click.
		default:
			return false;
		}
	}

	/**
	 * Builds the nine level items with colors that depend on lastLevel, places them in a grid with
	 * Back and Next, and registers this activity as the click listener.
	 */
	protected MenuScene createMenuScene() {
		final MenuScene mainMenu= new MenuScene(this.mCamera);

		IMenuItem level1MenuItem;
		if ( lastLevel >= 0){
			// Unlocked items turn red when selected and black when not. Locked items stay grey in
			// both states.
			level1MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_1, this.mFont, "1"), 1.0f, 0, 0, 0, 0, 0);
		}
		else {
			level1MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_1, this.mFont, "1"), 1f, 0, 0, 0, 0, 0);
		}	
		// Standard alpha blending so the font's transparent pixels show the background behind the
		// text.
		level1MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		IMenuItem level2MenuItem;
		if ( lastLevel >= 1){
			level2MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_2, this.mFont, "2"), 1.0f, 0, 0, 0, 0, 0);
		}
		else {
			level2MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_2, this.mFont, "2"), 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f);
		}	

		level2MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);


		IMenuItem level3MenuItem;
		if ( lastLevel >= 2){
			level3MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_3, this.mFont, "3"), 1.0f, 0, 0, 0, 0, 0);
		}
		else {
			level3MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_3, this.mFont, "3"), 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f);
		}	
		level3MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		IMenuItem level4MenuItem;
		if ( lastLevel >= 3){
			level4MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_4, this.mFont, "4"), 1.0f, 0, 0, 0, 0, 0);
		}
		else {
			level4MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_4, this.mFont, "4"), 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f);
		}	
		level4MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		IMenuItem level5MenuItem;
		if ( lastLevel >= 4){
			level5MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_5, this.mFont, "5"), 1.0f, 0, 0, 0, 0, 0);
		}
		else {
			level5MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_5, this.mFont, "5"), 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f);
		}	
		level5MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		IMenuItem level6MenuItem;
		if ( lastLevel >= 5){
			level6MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_6, this.mFont, "6"), 1.0f, 0, 0, 0, 0, 0);
		}
		else {
			level6MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_6, this.mFont, "6"), 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f);
		}	
		level6MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		IMenuItem level7MenuItem;
		if ( lastLevel >= 6){
			level7MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_7, this.mFont, "7"), 1.0f, 0, 0, 0, 0, 0);
		}
		else {
			level7MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_7, this.mFont, "7"), 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f);
		}	
		level7MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		IMenuItem level8MenuItem;
		if ( lastLevel >= 7){
			level8MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_8, this.mFont, "8"), 1.0f, 0, 0, 0, 0, 0);
		}
		else {
			level8MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_8, this.mFont, "8"), 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f);
		}	
		level8MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		IMenuItem level9MenuItem;
		if ( lastLevel >= 8){
			level9MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_9, this.mFont, "9"), 1.0f, 0, 0, 0, 0, 0);
		}
		else {
			level9MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_9, this.mFont, "9"), 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f);
		}	
		level9MenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		final IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_BACK, this.mFont, "Back"), 1.0f, 0, 0, 0, 0, 0);
		backMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		final IMenuItem nextMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXT, this.mFont, "Next"), 1.0f, 0, 0, 0, 0, 0);
		nextMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Called before positions are set, so the setPosition calls below decide where the items
		// end up.
		mainMenu.buildAnimations();

		// 3x3 grid below the title; dy is the row height, dx the column width
		int dy,xpos,dx,ypos;
		// Worked example on a 480x720 screen with a 40 px red line height: dy = (720 - 80) / 3 =
		// 213 using integer division, ypos = 10 + 106 + 40 = 156, dx = 455 / 3 = 151 and xpos = 5
		// + 75 = 80. Columns then sit at 80, 231 and 382.
		dy = (CAMERA_HEIGHT - 2*mFontRed.getLineHeight()) /3;
		ypos = 10 + dy/2 +mFontRed.getLineHeight();
		dx = (CAMERA_WIDTH - 25) /3;
		xpos =5 + dx/2;
		
		level1MenuItem.setPosition(xpos, ypos);
		mainMenu.addMenuItem(level1MenuItem);
		level2MenuItem.setPosition(xpos+dx, ypos);
		mainMenu.addMenuItem(level2MenuItem);
		level3MenuItem.setPosition(xpos+2*dx, ypos);
		mainMenu.addMenuItem(level3MenuItem);
		// Each lower row moves down one more pixel (+1, then +2) on top of the row height.
		level4MenuItem.setPosition(xpos, ypos+dy+1);
		mainMenu.addMenuItem(level4MenuItem);
		level5MenuItem.setPosition(xpos+dx, ypos+dy+1);
		mainMenu.addMenuItem(level5MenuItem);
		level6MenuItem.setPosition(xpos+ 2*dx, ypos+dy+1);
		mainMenu.addMenuItem(level6MenuItem);
		level7MenuItem.setPosition(xpos, ypos+2*dy+2);
		mainMenu.addMenuItem(level7MenuItem);
		level8MenuItem.setPosition(xpos+dx, ypos+2*dy+2);
		mainMenu.addMenuItem(level8MenuItem);
		level9MenuItem.setPosition(xpos+2*dx, ypos+2*dy+2);
		mainMenu.addMenuItem(level9MenuItem);
		// Back sits 5 px in from the bottom left corner. Next is right-aligned 5 px from the right
		// edge using the width of its own text.
		backMenuItem.setPosition(5, CAMERA_HEIGHT - mFont.getLineHeight() - 5);
		mainMenu.addMenuItem(backMenuItem);
		nextMenuItem.setPosition(CAMERA_WIDTH - mFont.getStringWidth("Next") - 5, CAMERA_HEIGHT - mFont.getLineHeight() - 5);
		mainMenu.addMenuItem(nextMenuItem);
		// The menu scene's own background is turned off so the wooden background of the parent
		// scene stays visible.
		mainMenu.setBackgroundEnabled(false);

		mainMenu.setOnMenuItemClickListener(this);

		return mainMenu;
	}

	/**
	 * Hardware Back goes to the main menu, like the on-screen Back item, instead of the default
	 * behavior. All other keys are passed to the superclass.
	 */
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		boolean ret;
		Intent intent;
		// Checking for ACTION_DOWN makes this branch run only on the key press.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			intent = new Intent();
			intent.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.MainMenu");
			startActivity(intent);
			ret = true;
		} else {
			ret = super.onKeyDown(pKeyCode, pKeyEvent);
		}
		return ret;
	}

	/**
	 * Returns the first int in the save file, or 0 if the file is missing or cannot be read. Any
	 * exception leaves level at 0, so a broken save unlocks level 1 only.
	 */
	public int loadSave(){
		int level = 0;
		FileInputStream fis;
		try {
			fis = openFileInput(fileName);
			DataInputStream is = new DataInputStream(fis);

			try {
				// DataInputStream reads a 4-byte big-endian int, so a file shorter than four bytes
				// throws EOFException, which the IOException catch handles.
				level = is.readInt();
			} finally {
				// Closing in finally releases the file even when readInt throws.
				is.close();
			}
		} catch (FileNotFoundException e) {
		} catch (ObjectStreamException e) {
		} catch (IOException e) {
		}
		return level;
	}
}
