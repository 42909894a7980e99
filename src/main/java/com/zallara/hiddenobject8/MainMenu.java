/*
 * Runs the game's start screen as an AndEngine activity: the engine is sized to the device
 * display, a white font and a tiled background are loaded, and a text menu scene is laid over an
 * otherwise empty base scene. The render surface is wrapped in a relative layout that also holds a
 * row of tappable social icons at the bottom right and a banner ad at the top. Menu taps return
 * through onMenuItemClicked, which branches on the integer IDs given to the items in
 * createMenuScene. The Chartboost instance cb is set in onCreate and is used by the later
 * lifecycle callbacks, back handling and the sponsored item.
 */
package com.zallara.hiddenobject8;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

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
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class MainMenu extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MENU_NEWGAME = 0;
	/**
	 * IDs are chained from MENU_NEWGAME, so each item gets a distinct consecutive value: new game
	 * 0, more games 1, quit 2, about 3, sponsored 4. onMenuItemClicked switches on these, so they
	 * must stay unique.
	 */
	protected static final int MENU_MORE_GAMES = MENU_NEWGAME + 1;
	protected static final int MENU_QUIT = MENU_MORE_GAMES + 1;
	protected static final int MENU_ABOUT = MENU_QUIT + 1;
	protected static final int MENU_SPONSORED = MENU_ABOUT + 1;


	// ===========================================================
	// Fields
	// ===========================================================

	private int CAMERA_WIDTH = 480;
	/**
	 * Both dimensions start at 480 by 720, but onLoadEngine overwrites them with the display's
	 * pixel size before the camera, engine or background is built from them.
	 */
	private int CAMERA_HEIGHT = 720;

	/**
	 * Shared by the engine options and the menu scene. createMenuScene needs it non-null, which
	 * holds because onLoadEngine runs before onLoadScene.
	 */
	private Camera mCamera;

	/**
	 * Built in onLoadResources at camera size and attached to the root scene in onLoadScene.
	 */
	private RepeatingSpriteBackground mWoodBackground;

	protected MenuScene mMenuScene;

	private Texture mFontTexture;
	private Font mFont;

	/**
	 * A second 256 by 256 atlas holds a red 20-point font, loaded alongside the white one.
	 */
	private Texture mFontTextureRed;
	private Font mFontRed;

	Scene scene;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The shared Chartboost instance must be assigned here, because onStart, onStop, onDestroy
		// and onBackPressed all dereference cb.
		cb = Chartboost.sharedChartboost();
		
		// The app id and signature come from string resources and are passed to cb.onCreate with
		// no delegate.
		String appid = getResources().getString(R.string.appid);
		String appsignature = getResources().getString(R.string.appsignature);
		
		cb.onCreate(this, appid, appsignature, null);
		
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		// A session is started each time the activity becomes visible, before the matching onStart
		// call.
		cb.startSession();
		cb.onStart(this);
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		cb.onStop(this);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cb.onDestroy(this);
	}

	@Override
	public void onBackPressed() {
		// Let Chartboost handle the back press first; otherwise continue as normal.
		if (!cb.onBackPressed())
			super.onBackPressed();
	}

	@Override
	protected void onSetContentView() {
		// Horizontal row of icons with 3 px padding, later pinned to the bottom-right corner.
		final LinearLayout ll=new LinearLayout(this);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setPadding(3, 3, 3, 3);
		
		ImageView iv_share = new ImageView(this);
		iv_share.setBackgroundResource(R.drawable.share2);
		
		iv_share.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		    	// Preferences live in the private file named appsharer; the editor is handed to
		    	// AppSharer, which decides what to store.
		    	SharedPreferences settings = getSharedPreferences("appsharer", MODE_PRIVATE);
		        SharedPreferences.Editor editor = settings.edit();
		    	
		    	AppSharer.showShareDialog(MainMenu.this, editor);
		    	
		    	
		        // Returning false leaves ACTION_DOWN unconsumed. A plain ImageView is not
		        // clickable, so the rest of the gesture is not delivered and the handler normally
		        // runs once per touch.
		        return false;
		    }
		 });		
		ll.addView(iv_share);

		
		ImageView iv_google = new ImageView(this);
		iv_google.setBackgroundResource(R.drawable.google);
		
		iv_google.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
				 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/b/000000000000000000000/000000000000000000000/posts"));
				 // FLAG_ACTIVITY_NO_HISTORY keeps the opened page out of the back stack once the
				 // user leaves it; the other icons do the same.
				 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				 startActivity(i);
		        return false;
		    }
		 });		
		ll.addView(iv_google);
		
		ImageView iv_youtube = new ImageView(this);
		iv_youtube.setBackgroundResource(R.drawable.youtube);
		
		iv_youtube.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
				 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/examplestudiovideos"));
				 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				 startActivity(i);
		        return false;
		    }
		 });		
		ll.addView(iv_youtube);
		
		ImageView iv_fb = new ImageView(this);
		iv_fb.setBackgroundResource(R.drawable.facebook);
		
		iv_fb.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
				 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/pages/Example-Studio/000000000000000?sk=wall"));
				 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				 startActivity(i);
		        return false;
		    }
		 });		
		ll.addView(iv_fb);
		
		RelativeLayout relativeLayout=new RelativeLayout(this);
		FrameLayout.LayoutParams relativeLayoutLayoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);

		// A custom render surface replaces the base class's default view. setRenderer needs
		// mEngine, which onLoadEngine has already built by this point.
		mRenderSurfaceView= new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);

		// The base class sizes the surface from the engine's resolution policy; the surface is
		// then centred in the parent.
		RelativeLayout.LayoutParams surfaceViewLayoutParams=new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// The surface params are copied and then overridden to wrap content, so the icon row takes
		// only its natural size in the bottom-right corner.
		RelativeLayout.LayoutParams linearLayoutParams=new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		linearLayoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		linearLayoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
		
		final LinearLayout llAd=new LinearLayout(this);
		AdSize adSize = AdSize.BANNER;
		// A fixed BANNER-size ad view; loadAd only starts the request, and the ad fills in when it
		// arrives.
		AdView adView = new AdView(this, adSize, "YOUR_ADMOB_PUBLISHER_ID"); 
		AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
	    llAd.addView(adView);

		RelativeLayout.LayoutParams linearLayoutParamsAd=new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		linearLayoutParamsAd.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		linearLayoutParamsAd.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		linearLayoutParamsAd.width=ViewGroup.LayoutParams.WRAP_CONTENT;
		
		// Add order sets the z-order: the surface is drawn first and the icon row and ad overlay
		// it.
		relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(ll, linearLayoutParams);
		relativeLayout.addView(llAd, linearLayoutParamsAd);
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
		
	}
	
	@Override
	public Engine onLoadEngine() {
		//set values according to the different display sizes		
		Display d = getWindowManager().getDefaultDisplay(); 
		// Camera size equals the display's pixels. For example, a 480x800 portrait display gives a
		// 480x800 camera, and RatioResolutionPolicy keeps that 0.6 ratio, so the surface fills the
		// screen with no letterbox.
		CAMERA_WIDTH = d.getWidth();
		CAMERA_HEIGHT = d.getHeight();
		
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		boolean fullscreen = true;
		return new Engine(new EngineOptions(fullscreen, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// 256 by 256 keeps the font atlas a power of two; bilinear filtering with premultiplied
		// alpha smooths glyph edges.
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mFontTextureRed =  new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path must be set before createFromAsset, so "Plok.ttf" resolves to
		// font/Plok.ttf; the font is 30 points, antialiased and white.
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Plok.ttf", 30, true, Color.WHITE);
		// Both the texture and the font must be registered with the engine's managers, or the
		// glyphs never reach the GPU.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		mFontRed = FontFactory.createFromAsset(mFontTextureRed, this, "Plok.ttf", 20, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(this.mFontTextureRed);
		this.mEngine.getFontManager().loadFont(this.mFontRed);
		
		// Uses the display-derived camera size, so it depends on onLoadEngine having run first.
		this.mWoodBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(), new AssetTextureSource(this, "gfx/background.png"));
		
	}

	@Override
	public Scene onLoadScene() {
		
		// Logs the frame rate from the update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mMenuScene = this.createMenuScene();
		
		scene = new Scene(1);
		scene.setBackground(this.mWoodBackground);

		
		// The arguments are modalDraw false and modalUpdate and modalTouch true: the background is
		// still drawn behind the menu, while updates and touches go only to the menu.
		scene.setChildScene(mMenuScene, false, true, true);

		return scene;
	}

	@Override
	public void onLoadComplete() {
		
        // Both helpers get the activity only after the scene has finished loading.
        AppRater.app_launched(this);
        AppSharer.app_launched(this);
		
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
		boolean toReturn = true;
		
		// The back key is consumed here and returns true, so the default back handling does not
		// run for this key press. setCancelable(false) means only Yes or No closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you want to exit?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					MainMenu.this.finish();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			toReturn = super.onKeyDown(keyCode, event);
		}

		return toReturn; 
	}

	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		case MENU_QUIT:
			this.finish();
			return true;
							
		case MENU_NEWGAME:
			// The menu finishes before LevelsMenu starts by explicit class name, so it does not
			// remain in the back stack.
			this.finish();
			Intent i = new Intent();
			i.setClassName("com.zallara.hiddenobject8", "com.zallara.hiddenobject8.LevelsMenu");
			startActivity(i);
			return true;
			
		case MENU_SPONSORED:
			cb.showMoreApps();
			return true;
				
		case MENU_MORE_GAMES:
			 // A market: search URI opens the store app listing the publisher's games.
			 Intent ii = new Intent(Intent.ACTION_VIEW,
				     Uri.parse("market://search?q=pub:Example Studio"));
			 ii.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			 startActivity(ii);
			return true;
			
		case MENU_ABOUT:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so only OK dismisses the credits dialog.
			builder.setMessage("The pictures of the game are based on the photos of " + Html.fromHtml("<a href=\"http://commons.wikimedia.org/wiki/Main_Page\">wikimedia commons</a>") +  " (http://commons.wikimedia.org). All of the game's pictures are lincensed under CC-BY-SA. ")
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			return true;

		default:
			// Unknown IDs return false, leaving the click unhandled.
			return false;
		}
	}
	
	
	// ===========================================================
	// Methods
	// ===========================================================

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);
		
		
		// The decorator colours the text red (1,0,0) while selected and black (0,0,0) otherwise.
		// Items appear in the order they are added, not in ID order.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEWGAME, this.mFont, "New Game"),1,0,0,0,0,0);
		// Standard alpha blending lets the glyph edges blend over the background.
		newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(newGameMenuItem);

		final IMenuItem sponsoredMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_SPONSORED, this.mFont, "Top Offers"),1,0,0,0,0,0);
		sponsoredMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(sponsoredMenuItem);
		
		final IMenuItem moreGamesMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_MORE_GAMES, this.mFont, "More Games"),1,0,0,0,0,0);
		moreGamesMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(moreGamesMenuItem);
		
		final IMenuItem aboutMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_ABOUT, this.mFont, "About"),1,0,0,0,0,0);
		aboutMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(aboutMenuItem);
		
		final IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, this.mFont, "Quit"),1,0,0,0,0,0);
		quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(quitMenuItem);


		// Lays out the items already added, so it must follow the last addMenuItem call; items
		// added afterwards would not be placed.
		menuScene.buildAnimations();

		// With its own background off, the menu shows the root scene's tiled background behind it.
		menuScene.setBackgroundEnabled(false);


		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}
	
	
	public void share(){
		// Builds a plain-text ACTION_SEND with a subject and a store link, and lets the user pick
		// the target app through a chooser.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Cool Android game!");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hey! I've foun this free and cool hidden object game. Try it out! :) http://play.google.com/store/apps/details?id=com.zallara.hiddenobject8");
		startActivity(Intent.createChooser(sharingIntent, "Select an action for sharing"));
	}	
     
    // ===========================================================
    // Fields
    // ===========================================================
	
    private Chartboost cb;

}
