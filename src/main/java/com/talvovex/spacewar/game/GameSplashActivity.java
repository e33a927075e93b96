/*
 * Shows a fading logo and a frame-animated reflection on a black screen, then opens the main menu.
 * onLoadEngine sizes the camera to the real display and computes one uniform SCALE.
 * onLoadResources packs both images into one texture. onLoadScene uses that SCALE to centre the
 * sprites and chains their fades through modifier listeners. The listener at the end of the last
 * fade launches MenuActivity.
 */
package com.talvovex.spacewar.game;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.talvovex.spacewar.common.Constant;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;
import org.anddev.andengine.util.modifier.IModifier;

public class GameSplashActivity extends BaseSplashActivity {
	/**
	 * These defaults hold only until onLoadEngine overwrites both fields with the display's pixel
	 * size, which onLoadScene then uses for centring.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 800;
	private Texture texture;
	private TextureRegion logoRegion;
	private TiledTextureRegion logoReflecTextureRegion;
	private Camera camera;
	/**
	 * Scale factor shared by both sprites and their placement math; it is set in onLoadEngine
	 * before onLoadScene reads it.
	 */
	private float SCALE;

	@Override
	public Engine onLoadEngine() {
		DisplayMetrics mDM = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDM);
		GameSplashActivity.CAMERA_WIDTH = mDM.widthPixels;
		GameSplashActivity.CAMERA_HEIGHT = mDM.heightPixels;
		float SPRITE_X_SCALE = GameSplashActivity.CAMERA_WIDTH / Constant.DEFAULT_WIDTH;
		float SPRITE_Y_SCALE = GameSplashActivity.CAMERA_HEIGHT / Constant.DEFAULT_HEIGHT;
		// The smaller ratio wins so the logo fits both axes; for example, ratios of 1.5 and 1.2
		// give a SCALE of 1.2.
		SCALE = SPRITE_X_SCALE > SPRITE_Y_SCALE ? SPRITE_Y_SCALE : SPRITE_X_SCALE;
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests fullscreen, and the ratio policy uses the same size as the
		// camera, so one camera unit maps to one screen pixel.
		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// Both images share this 1024x256 texture, so each must be at most 256 pixels high, and
		// the logo must end before x 257, where the reflection strip begins.
		texture = new Texture(1024, 256, TextureOptions.BILINEAR);
		// The base path is static and must be set before the createFromAsset calls so the file
		// names resolve under img/.
		TextureRegionFactory.setAssetBasePath("img/");
		logoRegion = TextureRegionFactory.createFromAsset(texture, this, "talvovex_logo.png", 0, 0);
		// The reflection strip is split into 2 columns by 3 rows, giving the six frames that
		// animate() steps through.
		logoReflecTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "talvovex_logo_reflect.png", 257, 0, 2, 3);
		// Sprites can only draw the regions once the texture is loaded into the engine's texture
		// manager.
		mEngine.getTextureManager().loadTexture(texture);
	}

	@Override
	public Scene onLoadScene() {
		Scene scene = new Scene(1);
		scene.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));
		// perform in middle of screen
		final int x = (int) ((GameSplashActivity.CAMERA_WIDTH - logoRegion.getWidth() * SCALE) / 2);
		// Subtracting the full scaled height puts the logo's bottom edge at the vertical centre,
		// so the reflection starts there; with an 800 high screen, a 100 high logo and SCALE 1, y
		// is 300 and the reflection is at 400.
		final int y = (int) (GameSplashActivity.CAMERA_HEIGHT / 2 - logoRegion.getHeight() * SCALE);
		final Sprite logo = new Sprite(x, y, logoRegion);
		final AnimatedSprite logoReflect = new AnimatedSprite(x, (y + logo.getHeight() * SCALE), logoReflecTextureRegion);
		// Scaling about the top-left corner keeps the computed x and y as the on-screen corner;
		// scaling about the centre would shift the scaled sprites off those positions.
		logo.setScaleCenter(0, 0);
		logo.setScale(SCALE);
		logoReflect.setScaleCenter(0, 0);
		logoReflect.setScale(SCALE);
		logo.setAlpha(0.0f);
		logoReflect.setAlpha(0.0f);
		// The scene was built with one layer, so getLastChild returns that layer.
		scene.getLastChild().attachChild(logo);
		scene.getLastChild().attachChild(logoReflect);
		// Both sprites wait 1 second and then fade in over 0.5 seconds, so they appear together.
		logo.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
				new AlphaModifier(.5f, 0, 1)));
		// This listener runs when the reflection's fade-in ends, about 1.5 seconds in, and starts
		// the frame animation: 250 ms per frame with a loop count of 1.
		logoReflect.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierFinished(IModifier<IEntity> arg0,
							IEntity arg1) {
						logoReflect.animate(250, 1,
								new AnimatedSprite.IAnimationListener() {
									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {
										// After the frame animation, both sprites wait 1 second
										// and fade out over 0.5 seconds.
										logo.registerEntityModifier(new SequenceEntityModifier(
												new DelayModifier(1), new AlphaModifier(
														.5f, 1, 0)));
										logoReflect.registerEntityModifier(new SequenceEntityModifier(
												new IEntityModifier.IEntityModifierListener() {
													@Override
													public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
														// Calling finish() after starting the menu removes
														// the splash, so Back from the menu does not return
														// to it.
														Intent menu = new Intent(GameSplashActivity.this, MenuActivity.class);
														startActivity(menu);
														finish();
												    }
												}, 
												new DelayModifier(1),
												new AlphaModifier(.5f, 1, 0)));
									}
						});
					}
				}, new DelayModifier(1), new AlphaModifier(.5f, 0, 1)));
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * The base class's splash hooks go unused here, because the menu is started from the fade-out
	 * listener instead of through getFollowUpActivity.
	 */
	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return null;
	}

	@Override
	protected ITextureSource onGetSplashTextureSource() {
		return null;
	}

	@Override
	protected float getSplashDuration() {
		return 0;
	}

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return null;
	}
	
}
