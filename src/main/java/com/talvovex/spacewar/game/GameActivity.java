/*
 * Runs one play session of a vertical space shooter: it sizes the engine to the screen, loads
 * textures, fonts and sounds, builds the scene for the current level, then fades in and flies the
 * ship in before play starts. While play is on, a 1.5 s timer spawns enemies from the level's
 * waves one entry per tick, and a per-frame handler tests every hit between the ship, enemies,
 * bullets, missiles, items and the boss. Game objects live in public static lists, each with a
 * matching reuse pool, and the static flags isGameReady and isGameOver decide whether spawning,
 * collisions and input do anything. Killing the boss leads to the next level, or from level 2 on
 * to the end screen and credits; health below zero leads to game over. The reached level, score
 * and armor are saved to preferences when the activity is destroyed.
 */
package com.talvovex.spacewar.game;

import android.content.Context;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.talvovex.common.MDialog;
import com.talvovex.spacewar.background.VerticalParallaxEntity;
import com.talvovex.spacewar.common.Constant;
import com.talvovex.spacewar.effects.Explosion;
import com.talvovex.spacewar.enemies.Boss;
import com.talvovex.spacewar.enemies.BossOne;
import com.talvovex.spacewar.enemies.BossThree;
import com.talvovex.spacewar.enemies.BossTwo;
import com.talvovex.spacewar.enemies.EnemyBullet;
import com.talvovex.spacewar.enemies.EnemyShip;
import com.talvovex.spacewar.enemies.Missile;
import com.talvovex.spacewar.hud.HealthBarHud;
import com.talvovex.spacewar.hud.HudScore;
import com.talvovex.spacewar.item.Item;
import com.talvovex.spacewar.level.Level;
import com.talvovex.spacewar.level.Wave;
import com.talvovex.spacewar.player.Bullet;
import com.talvovex.spacewar.player.BulletPool;
import com.talvovex.spacewar.player.PlayerShip;
import com.talvovex.spacewar.way.Way;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.collision.BaseCollisionChecker;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Listens for scene touches, pause-menu clicks, accelerometer changes and gestures; the ship
 * follows scroll gestures or tilt, depending on the sensor preference.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener,
		IAccelerometerListener, GestureDetector.OnGestureListener {

	private Camera camera;

	/**
	 * These defaults are overwritten in onLoadEngine with the real screen size, before any scene
	 * object is built.
	 */
	public static int CAMERA_HEIGHT = 800;
	public static int CAMERA_WIDTH = 480;

	/**
	 * Screen size divided by the default design size on each axis; SCALE is the smaller of the two
	 * and sizes the fonts and the pause menu.
	 */
	public static float SPRITE_X_SCALE;
	public static float SPRITE_Y_SCALE;
	public static float SCALE;

	private BuildableTexture mBuildableTexture;
	private AutoParallaxBackground mAutoParallaxBackground;
	private static TiledTextureRegion mShipTextureRegion;
	/**
	 * One tiled region per enemy type, indexed 0 to TOTALS_ENEMY_TYPE - 1, where index i comes
	 * from the asset enemy_(i+1).png.
	 */
	public static TiledTextureRegion[] mEnemyTextureRegion;
	public static TextureRegion mBulletTextureRegion;
	public static TextureRegion mEnemyBulletTextureRegion;
	private static TiledTextureRegion mExplosionTextureRegion;
	private TextureRegion mParallaxLayerBack;
	private static TiledTextureRegion mItemTextureRegion;
	public static TextureRegion mShipShieldTextureRegion;
	public static TextureRegion mMissileTextureRegion;
	public static TextureRegion mMissileSmokeTextureRegion;
	private TiledTextureRegion mBossTextureRegion;

	public static Way way;
	/**
	 * Public vertex buffers, each sized once in gameLoad from the matching texture region's size;
	 * mEnemiesRect uses the same type index as mEnemyTextureRegion.
	 */
	public static RectangleVertexBuffer mEnemyBulletRect;
	public static RectangleVertexBuffer mEnemiesRect[];
	public static RectangleVertexBuffer mBulletRect;
	public static RectangleVertexBuffer mExplosionRect;
	public static RectangleVertexBuffer mItemRect;
	public static BulletPool mBulletPool;

	private Texture mBossTexture;
	private Texture mAutoScrollBackgroundTexture;
	private TextureRegion mPausedTextureRegion;
	private Font font;
	private Texture font_texture;
	private Texture credit_font_texture;
	private Font credit_font;
	private ChangeableText reportText;
	private HealthBarHud healthHud;
	private MenuScene mMenuScene;
	private Texture mPauseTexture;

	private TextureRegion mMenuContinueTextureRegion;
	private TextureRegion mMenuQuitTextureRegion;
	/**
	 * MENU_QUIT is 1; the paused banner in createMenuScene uses ID 5, which neither case handles,
	 * so a click on it returns false.
	 */
	protected static final int MENU_CONTINUE = 0;
	protected static final int MENU_QUIT = MENU_CONTINUE + 1;

	public static Sound shotSound;
	private static Sound explosionSound;
	private static Sound gameOverSound;
	private Music music;
	/**
	 * Created in onLoadEngine, which runs before onLoadResources and onLoadScene, both of which
	 * read it.
	 */
	private SavePreference preference;

	/**
	 * Outer index is the enemy type; loadScene appends one live list and one reuse list per type,
	 * so both outer lists must be empty before it runs.
	 */
	public static ArrayList<ArrayList<EnemyShip>> enemies;
	public static ArrayList<ArrayList<EnemyShip>> enemiesToReuse;
	/**
	 * Each live list has a matching ToReuse pool; checkCollusions walks the live lists, and
	 * goToNextLevel empties both kinds before the next level is built.
	 */
	public static ArrayList<Bullet> bullets;
	public static ArrayList<EnemyBullet> enemyBullets;
	public static ArrayList<EnemyBullet> enemyBulletsToReuse;
	public static ArrayList<Explosion> explosions;
	public static ArrayList<Explosion> explosionsToReuse;
	public static ArrayList<Item> items;
	public static ArrayList<Item> itemsToReuse;
	public static ArrayList<Missile> missiles;
	public static ArrayList<Missile> missilesToReuse;
	/**
	 * Both flags gate the spawn timer, the collision handler and scroll input; isGameReady turns
	 * true only at the end of the READY/GO animation.
	 */
	public static boolean isGameOver;
	public static boolean isGameReady;

	private Rectangle fade;
	private static HudScore scoreHud;
	public static PlayerShip ship;
	private Boss boss;
	private Level level;
	private GestureDetector gestureDetector;
	/**
	 * Score at the moment the last item was dropped; generateItem compares the current score
	 * against it.
	 */
	private int last_getItem_score = 0;

	/**
	 * Static, so their values outlive one activity; onLoadEngine and onLoadResources set them from
	 * the preferences.
	 */
	public static boolean enable_music = false;
	public static boolean enable_soundeffect = false;
	public static boolean enable_vibration = false;
	public static boolean use_sensor = false;

	/**
	 * save_level is the level this activity was started with; save_score and save_armor are the
	 * values recorded when a new level was entered, and onDestroy writes them back.
	 */
	int save_level;
	int save_score;
	int save_armor;

	/**
	 * isBossFight turns true once all waves are spent and the field is clear, and false when the
	 * boss is killed; created_enemy is the index of the next entry in the current wave.
	 */
	private boolean isBossFight;
	private boolean isGameFinish;
	private int created_enemy = 0;

	@Override
	protected void onSetContentView() {
		super.setContentView(R.layout.main);
		RelativeLayout gameLayout = (RelativeLayout) findViewById(R.id.game_id);

		// The render surface is built here and put into the layout from R.layout.main, so the game
		// view shares the screen with the other views in that layout.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Passing false asks for an EGL configuration without a depth buffer.
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		gameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	}

	@Override
	public Engine onLoadEngine() {

		// Must come first, because the sound, music and vibration choices below and the later
		// loading steps all read the preferences.
		preference = new SavePreference(this);

		DisplayMetrics mDM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDM);
		float f_density = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		// Width is the full screen; height leaves out a strip 50 density-independent pixels tall,
		// e.g. 800 px tall at density 1.5 gives 800 - 75 = 725.
		CAMERA_WIDTH = mDM.widthPixels;
		CAMERA_HEIGHT = (int) (mDM.heightPixels - 50 * f_density);

		GameActivity.SPRITE_X_SCALE = GameActivity.CAMERA_WIDTH / Constant.DEFAULT_WIDTH;
		GameActivity.SPRITE_Y_SCALE = GameActivity.CAMERA_HEIGHT / Constant.DEFAULT_HEIGHT;
		GameActivity.SCALE = Math
				.min(GameActivity.SPRITE_X_SCALE, GameActivity.SPRITE_Y_SCALE);

		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fullscreen portrait; RatioResolutionPolicy keeps the camera's width-to-height ratio when
		// the surface is laid out.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);

		// The flags are static, so what an earlier game turned on is turned off first.
		enable_soundeffect = enable_music = use_sensor = false;
		// The engine only creates its sound and music managers when asked, so these options must
		// match what onLoadResources later tries to load.
		if (preference.getSoundEffects()) {
			enable_soundeffect = true;
			engineOptions.setNeedsSound(true);
		}
		if (preference.getMusic()) {
			enable_music = true;
			engineOptions.setNeedsMusic(true);
		}

		// Unlike the sound flags above, vibration is set in both branches, so a value left from an
		// earlier game is replaced here.
		if (preference.getVibrateOption())
			enable_vibration = true;
		else
			enable_vibration = false;

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// Most sprites are packed into this one 1024x512 atlas; regions are only placed when build
		// is called below.
		this.mBuildableTexture = new BuildableTexture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		TextureRegionFactory.setAssetBasePath("img/");

		// Player ship has three frames in one row.
		mShipTextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBuildableTexture, this, "player.png", 3, 1);
		mShipShieldTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "ss.png");

		// Enemy regions are loaded in type order, so type 0 is enemy_1.png and type 5 is
		// enemy_6.png.
		mEnemyTextureRegion = new TiledTextureRegion[Constant.TOTALS_ENEMY_TYPE];
		for (int i = 0; i < mEnemyTextureRegion.length; i++) {
			mEnemyTextureRegion[i] = TextureRegionFactory.createTiledFromAsset(
					this.mBuildableTexture, this, "enemy_" + (i + 1) + ".png",
					3, 1);
		}
		mBulletTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "ship_bullet.png");
		mEnemyBulletTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "boss_bullet.png");
		mExplosionTextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBuildableTexture, this, "explosion.png", 4, 2);

		mItemTextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBuildableTexture, this, "items.png", 4, 1);

		mMissileTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "missile.png");
		mMissileSmokeTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBuildableTexture, this, "smoke.png");

		// The boss gets its own texture because createBoss swaps the image per level, which would
		// not be possible inside the packed atlas.
		mBossTexture = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBossTextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBossTexture, this, "boss_0.png", 0, 0, 3, 1);

		// The atlas must be built after every region has been created from it and before it is
		// loaded; the builder packs the regions with 0 spacing between them.
		try {
			this.mBuildableTexture
					.build(new BlackPawnTextureBuilder(0));
		} catch (ITextureBuilder.TextureSourcePackingException e) {
		}

		// Separate 1024x1024 texture for the background, which loadScene clears and refills with
		// background_N.png for levels after 0.
		this.mAutoScrollBackgroundTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParallaxLayerBack = TextureRegionFactory.createFromAsset(
				this.mAutoScrollBackgroundTexture, this, "background_0.png", 0,
				0);

		// One 256x256 texture holds the paused banner at y 0, the resume button at y 50 and the
		// quit button at y 100.
		mPauseTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mPausedTextureRegion = TextureRegionFactory.createFromAsset(
				this.mPauseTexture, this, "paused.png", 0, 0);

		this.mMenuContinueTextureRegion = TextureRegionFactory.createFromAsset(
				this.mPauseTexture, this, "menu_resume.png", 0, 50);
		this.mMenuQuitTextureRegion = TextureRegionFactory.createFromAsset(
				this.mPauseTexture, this, "menu_quit.png", 0, 100);

		FontFactory.setAssetBasePath("font/");
		// Both fonts come from the same file, one at BIG_FONT and one at SMALL_FONT size, each
		// multiplied by SCALE.
		font_texture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createFromAsset(font_texture, this,
				"sansation_bold.ttf", scaled(Constant.BIG_FONT), true, 0xFFFFFFFF);

		credit_font_texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		credit_font = FontFactory.createFromAsset(credit_font_texture, this,
				"sansation_bold.ttf", scaled(Constant.SMALL_FONT), true, 0xFFFFFFFF);

		// Every texture created above must be listed here, or its regions would not be uploaded
		// for drawing.
		this.mEngine.getTextureManager().loadTextures(this.mBuildableTexture,
				font_texture, credit_font_texture,
				this.mAutoScrollBackgroundTexture, this.mPauseTexture,
				this.mBossTexture);
		this.mEngine.getFontManager().loadFont(this.font);
		this.mEngine.getFontManager().loadFont(this.credit_font);

		// Sounds are only created when the preference is on; every play() in this class is guarded
		// by enable_soundeffect, which onLoadEngine sets from the same preference.
		if (preference.getSoundEffects()) {
			SoundFactory.setAssetBasePath("snd/");
			try {
				shotSound = SoundFactory.createSoundFromAsset(
						this.mEngine.getSoundManager(), this, "shot.ogg");
				explosionSound = SoundFactory.createSoundFromAsset(
						this.mEngine.getSoundManager(), this, "explosion.ogg");
				gameOverSound = SoundFactory.createSoundFromAsset(
						this.mEngine.getSoundManager(), this, "gameover.ogg");
			} catch (final IOException e) {
			}
		}
		// Music loops; onLoadComplete starts it and onPause/onResume pause and resume it.
		if (preference.getMusic()) {
			MusicFactory.setAssetBasePath("snd/");
			try {
				music = MusicFactory.createMusicFromAsset(
						mEngine.getMusicManager(), this, "music.ogg");
				music.setLooping(true);
			} catch (final IOException e) {
			}
		}
		// use_sensor holds whether the engine actually enabled the accelerometer, and is false if
		// enabling throws.
		if (preference.useSensor()) {
			try {
				GameActivity.use_sensor = this.enableAccelerometerSensor(this);
			} catch (Exception e) {
				GameActivity.use_sensor = false;
			}
		}
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// The engine is stopped so nothing updates until onLoadComplete starts it after the scene
		// is ready.
		this.mEngine.stop();

		// Order matters: gameInit creates the level, HUDs, ship and lists that loadScene attaches
		// and fills.
		this.createMenuScene();
		gameInit();
		loadScene();

		return level.getScene();
	}

	/**
	 * Builds the playing field for level.getLevel() on the level's scene; onLoadScene and
	 * goToNextLevel call it, the latter after clearing the old handlers and lists.
	 */
	public void loadScene() {
		isGameOver = false;
		isGameReady = false;
		isGameFinish = false;
		isBossFight = false;
		created_enemy = 0;

		// reportText is kept across levels, so leftover animations and scale from the last level
		// are removed first.
		reportText.clearEntityModifiers();
		reportText.reset();

		// Level 0 uses background_0.png loaded in onLoadResources; any other level replaces that
		// texture's source with its own background file.
		if (level.getLevel() != 0) {
			this.mAutoScrollBackgroundTexture.clearTextureSources();
			mParallaxLayerBack = TextureRegionFactory.createFromAsset(
					this.mAutoScrollBackgroundTexture, this, "background_"
							+ level.getLevel() + ".png", 0, 0);
		}
		Sprite bg_back = new Sprite(0, 0, mParallaxLayerBack);
		// Takes the larger ratio so the image covers the whole screen: a 480x800 screen and a
		// 512x1024 image give max(0.9375, 0.78125) = 0.9375, so the image becomes 480x960 and
		// overflows vertically.
		float f_scale = Math.max(CAMERA_WIDTH / bg_back.getWidth(),
				CAMERA_HEIGHT / bg_back.getHeight());
		// Scaling about the top-left corner keeps the scaled image anchored at 0,0.
		bg_back.setScaleCenter(0, 0);
		bg_back.setScale(f_scale);

		// Black backdrop colour with a parallax change of 5 per second, applied through the
		// vertical layer holding the background sprite.
		mAutoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		mAutoParallaxBackground.attachParallaxEntity(new VerticalParallaxEntity(
				5, bg_back));
		level.getScene().setBackground(mAutoParallaxBackground);

		// reportText and fade go onto the scene's last child, and fade is attached last so it is
		// drawn over everything else, text included.
		scoreHud.addToScene(level.getScene());
		healthHud.addToScene(level.getScene());
		level.getScene().getLastChild().attachChild(reportText);
		level.getScene().getLastChild().attachChild(fade);

		// A new bullet pool is made for each level's scene.
		mBulletPool = new BulletPool(getEngine(), mBulletTextureRegion);

		// One live list and one reuse list per enemy type; the type index from the spawn timer
		// selects the list.
		for (int i = 0; i < Constant.TOTALS_ENEMY_TYPE; i++) {
			enemies.add(new ArrayList<EnemyShip>());
			enemiesToReuse.add(new ArrayList<EnemyShip>());
		}

		// Spawn timer: each 1.5 s tick creates one wave entry. When the current wave's entries are
		// all out, it waits for the field to clear and advances to the next wave; when no wave is
		// left and the field is clear, it starts the boss fight once.
		level.getScene().registerUpdateHandler(
				new TimerHandler(1.5f, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Resetting the handler makes it fire again every 1.5 s instead of only
						// once.
						pTimerHandler.reset();
						if (!isGameReady || isGameOver)
							return;
						// A null current wave means all waves are spent; isBossFight is set before
						// gameWarning so later ticks do not trigger the warning again.
						if (level.getScene().getWaves().getCurrentWave() == null) {
							if (getEnemiesCount() == 0
									&& !boss.isVisible()
									&& !isBossFight) {
								isBossFight = true;
								gameWarning();
							}
							return;
						}
						Wave wave = level.getScene().getWaves()
								.getCurrentWave();
						// created_enemy is reset only after the wave advances, so the next wave
						// starts at its first entry.
						if (created_enemy >= wave.size()) {
							if (getEnemiesCount() == 0) {
								level.getScene().getWaves().next();
								created_enemy = 0;
							}
							return;
						}
						String name = wave.getType(created_enemy);
						int type = 0;
						// Maps names enemy_1 to enemy_6 onto types 0 to 5; any other name leaves
						// type 0.
						if (name.equals("enemy_1")) {
							type = 0;
						} else if (name.equals("enemy_2")) {
							type = 1;
						} else if (name.equals("enemy_3")) {
							type = 2;
						} else if (name.equals("enemy_4")) {
							type = 3;
						} else if (name.equals("enemy_5")) {
							type = 4;
						} else if (name.equals("enemy_6")) {
							type = 5;
						}
						// The copy index m is passed as the delay, and createEnemyShip divides it
						// by 3, so copies 0, 1 and 2 start moving after 0, 0.33 and 0.67 s.
						for (int m = 0; m < level.getScene().getWaves()
								.getCurrentWave().getCount(created_enemy); m++) {
							createEnemyShip(type, m,
									wave.getLoop(created_enemy),
									wave.getExtraX(created_enemy),
									wave.getExtraY(created_enemy),
									wave.getPath(created_enemy, m));
						}
						created_enemy++;
					}
				}));
		// Per-frame handler: collisions are only tested while play is running and not over.
		level.getScene().registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (!isGameOver && isGameReady) {
					checkCollusions();
				}
			}
		});

		// The boss is built here above the screen but only added to the scene when gameWarning
		// finishes.
		createBoss(level.getLevel());

		// The ship starts 300 px below the bottom edge, horizontally centred, so gameGetReady can
		// fly it in.
		ship.setPosition(CAMERA_WIDTH / 2 - mShipTextureRegion.getTileWidth()
				/ 2, CAMERA_HEIGHT + 300);
		ship.addToScene(level.getScene());
		level.getScene().setOnSceneTouchListener(this);

	}

	/**
	 * Picks the boss for a level: level 1 gets BossTwo, level 2 BossThree, and level 0 or any
	 * other value BossOne, all placed at (200, -200) above the screen.
	 */
	private void createBoss(int level) {
		if (level != 0) {
			// The texture is cleared first so it holds only the new boss image at 0,0; level 0
			// keeps boss_0.png from onLoadResources.
			mBossTexture.clearTextureSources();
			mBossTextureRegion = TextureRegionFactory.createTiledFromAsset(
					this.mBossTexture, this, "boss_" + level + ".png", 0, 0, 3,
					1);
		}

		switch (level) {
		case 1:
			boss = new BossTwo(200, -200, mBossTextureRegion,
					mEnemyBulletTextureRegion, this.getEngine());
			break;
		case 2:
			boss = new BossThree(200, -200, mBossTextureRegion,
					mEnemyBulletTextureRegion, this.getEngine());
			break;
		case 0:
		default:
			boss = new BossOne(200, -200, mBossTextureRegion,
					mEnemyBulletTextureRegion, this.getEngine());
			break;
		}
	}

	/**
	 * Starts the music and the engine, then keeps the black fade fully opaque for 1 s and fades it
	 * out over 0.5 s before gameGetReady runs.
	 */
	@Override
	public void onLoadComplete() {
		if (preference.getMusic())
			music.play();
		mEngine.start();

		fade.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						gameGetReady();
					}
				}, new DelayModifier(1.0f), new AlphaModifier(0.5f, 1, 0)));

	}

	/**
	 * Creates the objects one game needs; gameLoad runs first because it needs the regions from
	 * onLoadResources and sets up the gesture detector.
	 */
	public void gameInit() {
		gameLoad();

		save_level = 0;
		save_score = 0;
		save_armor = 0;

		// Starts just off the right edge, with room for 100 characters.
		reportText = new ChangeableText(CAMERA_WIDTH, 0, this.font, "REPORT",
				HorizontalAlign.CENTER, 100);

		// Movement paths are built with the same screen scale factors used for sprite positions.
		way = new Way(getApplicationContext(), SPRITE_X_SCALE, SPRITE_Y_SCALE);

		enemies = new ArrayList<ArrayList<EnemyShip>>();
		enemiesToReuse = new ArrayList<ArrayList<EnemyShip>>();
		bullets = new ArrayList<Bullet>();
		enemyBullets = new ArrayList<EnemyBullet>();
		enemyBulletsToReuse = new ArrayList<EnemyBullet>();
		explosions = new ArrayList<Explosion>();
		explosionsToReuse = new ArrayList<Explosion>();
		items = new ArrayList<Item>();
		itemsToReuse = new ArrayList<Item>();
		missiles = new ArrayList<Missile>();
		missilesToReuse = new ArrayList<Missile>();
		level = new Level(this);

		// Full-screen black rectangle at alpha 1, so the scene starts hidden until onLoadComplete
		// fades it out.
		fade = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		fade.setColor(0, 0, 0);
		fade.setAlpha(1);

		healthHud = new HealthBarHud(CAMERA_WIDTH);
		scoreHud = new HudScore(credit_font);
		scoreHud.reset();

		ship = new PlayerShip(CAMERA_WIDTH / 2 - mShipTextureRegion.getTileWidth()
				/ 2, CAMERA_HEIGHT + 300, mShipTextureRegion,
				this.getEngine());

		// With no extras the lookup throws, the exception is ignored and save_level stays 0,
		// meaning a new game from level 0.
		try {
			save_level = getIntent().getExtras().getInt("level");
		} catch (Exception e) {
		}
		// Continuing from a saved level restores the saved score and armor and jumps the level
		// object to that level.
		if (save_level != 0) {
			save_score = preference.getSore();
			save_armor = preference.getArmor();
			level.setLevel(save_level);
			ship.setArmor(save_armor);
			scoreHud.setScore(save_score);
		}

	}

	/**
	 * Intro for a level: the ship flies from below the screen to 160 px above the bottom over 2 s,
	 * then READY!!! and GO!!! each slide in from the right, hold 0.5 s and slide out left; only
	 * after GO!!! leaves does play start.
	 */
	public void gameGetReady() {
		healthHud.setHealth(ship.getHealth());
		ship.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pShapeModifier, IEntity pShape) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// The text is set before measuring, since its width depends on the
								// new string.
								reportText.setText("READY!!!");
								reportText.setPosition(CAMERA_WIDTH,
										CAMERA_HEIGHT / 2 - 60);
								// For a 480 px screen and a 200 px text, the text stops at (480 -
								// 200) / 2 = 140 and leaves to -20 - 200 = -220, fully off the
								// left edge.
								final float w = reportText.getWidthScaled();
								reportText
										.registerEntityModifier(new SequenceEntityModifier(
												new IEntityModifier.IEntityModifierListener() {

													@Override
													public void onModifierFinished(
															IModifier<IEntity> pShapeModifier,
															IEntity pShape) {
														runOnUpdateThread(new Runnable() {
															@Override
															public void run() {
																reportText
																		.setText("GO!!!");
																reportText.setPosition(
																		CAMERA_WIDTH,
																		CAMERA_HEIGHT / 2 - 60);
																final float w = reportText
																		.getWidthScaled();
																reportText
																		.registerEntityModifier(new SequenceEntityModifier(
																				new IEntityModifier.IEntityModifierListener() {
																					@Override
																					public void onModifierFinished(
																							IModifier<IEntity> pShapeModifier,
																							IEntity pShape) {
																						// The only place that turns isGameReady on, which
																						// enables spawning, collisions and scroll or tilt
																						// movement.
																						isGameReady = true;
																					}
																				},
																				new MoveXModifier(
																						0.5f,
																						reportText
																								.getX(),
																						(CAMERA_WIDTH - w) / 2f),
																				new DelayModifier(
																						0.5f),
																				new MoveXModifier(
																						0.5f,
																						(CAMERA_WIDTH - w) / 2f,
																						-20f
																								- w)));

															}
														});
													}
												},
												new MoveXModifier(
														0.5f,
														reportText.getX(),
														(CAMERA_WIDTH - w) / 2f),
												new DelayModifier(0.5f),
												new MoveXModifier(
														0.5f,
														(CAMERA_WIDTH - w) / 2f,
														-20f - w)));
							}
						});
					}
				}, new PathModifier(
						2f,
						new PathModifier.Path(2).to(
								CAMERA_WIDTH / 2
										- mShipTextureRegion.getTileWidth() / 2,
								CAMERA_HEIGHT + 100).to(
								CAMERA_WIDTH / 2
										- mShipTextureRegion.getTileWidth() / 2,
								CAMERA_HEIGHT - 160), EaseSineInOut
								.getInstance())));
	}

	/**
	 * Ends a level: play stops, the shield is removed and health refilled to 100; LEVEL CLEARED
	 * scales in over 1 s, holds 1 s and scales out, then the ship flies off the top and
	 * goToNextLevel runs.
	 */
	public void gameLevelCleared() {
		isGameReady = false;
		ship.setProtected(false);
		ship.setHealth(100);

		reportText.setText("LEVEL CLEARED");
		reportText.setPosition((CAMERA_WIDTH - reportText.getWidth()) / 2f,
				CAMERA_HEIGHT / 2 - 60);
		reportText.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {

						ship.registerEntityModifier(new SequenceEntityModifier(
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										runOnUpdateThread(new Runnable() {

											@Override
											public void run() {
												goToNextLevel();
											}
										});
									}
								}, new PathModifier(2, new PathModifier.Path(2).to(
										ship.getX(), ship.getY()).to(
										ship.getX(), -100), EaseSineInOut
										.getInstance())));

					}
				}, new ScaleModifier(1.0f, 0, 1.0f), new DelayModifier(1.0f),
				new ScaleModifier(1.0f, 1.0f, 0)));
	}

	/**
	 * Tears down the finished level and builds the next one on the same activity, then fades to
	 * black over 0.5 s, waits 1 s, fades back over 0.5 s and replays the intro.
	 */
	private void goToNextLevel() {
		// loadScene registers a new spawn timer and collision handler, so the old ones are removed
		// first to avoid running both.
		mEngine.clearUpdateHandlers();
		level.getScene().clearUpdateHandlers();
		level.getScene().clearChildScene();
		level.getScene().clearTouchAreas();

		boolean isBossOne = boss instanceof BossOne;
		level.next();
		// Recorded after level.next(), so onDestroy saves the new level together with the armor
		// and score held on entering it.
		save_armor = (int) ship.getArmor();
		save_score = scoreHud.getScore();

		// The outer enemies lists are emptied so loadScene can rebuild exactly one inner list per
		// type.
		enemies.clear();
		enemyBullets.clear();
		explosions.clear();
		missiles.clear();

		enemiesToReuse.clear();
		enemyBulletsToReuse.clear();
		explosionsToReuse.clear();
		missilesToReuse.clear();
		items.clear();
		itemsToReuse.clear();

		loadScene();
		Log.i("Thong bao: ", "NEXT LEVEL.....");

		fade.setColor(0, 0, 0);
		fade.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						fade.setColor(0, 0, 0);
						fade.registerEntityModifier(new SequenceEntityModifier(
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										gameGetReady();
									}
								}, new DelayModifier(1f),
								new AlphaModifier(0.5f, 1, 0)));
					}
				}, new AlphaModifier(0.5f, 0, 1)));
	}

	/**
	 * Boss intro: enemy bullets are dropped from both lists, !WARNING! scales in over 1 s, holds 1
	 * s and scales out, then the boss is added and starts fighting.
	 */
	public void gameWarning() {

		enemyBullets.clear();
		enemyBulletsToReuse.clear();

		reportText.setText("!WARNING!");
		reportText.setPosition((CAMERA_WIDTH - reportText.getWidth()) / 2f,
				CAMERA_HEIGHT / 2 - 60);
		reportText.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						boss.addToScene();
						boss.fight();
					}
				}, new ScaleModifier(1.0f, 0, 1.0f), new DelayModifier(1.0f),
				new ScaleModifier(1.0f, 1.0f, 0)));
	}

	/**
	 * Spawns one enemy of a type: a new ship when that type's reuse pool is empty, otherwise one
	 * taken from the pool; the extra offsets are converted with the screen scale factors.
	 */
	public void createEnemyShip(final int type, final float delay,
			final int loop, final float extra_x, final float extra_y,
			final int path) {
		if (enemiesToReuse.get(type).isEmpty()) {
			EnemyShip enemy = new EnemyShip(type, loop, extra_x
					* SPRITE_X_SCALE, extra_y * SPRITE_Y_SCALE, this
					.getEngine());
			enemy.addToScene();
			// A delay of m makes the ship start after m/3 seconds, e.g. m = 3 gives 1 s.
			enemy.move(path, delay / 3f);
		} else {
			EnemyShip enemy = EnemyShip.reuse(type, loop, extra_x
					* SPRITE_X_SCALE, extra_y * SPRITE_Y_SCALE);
			enemy.move(path, delay / 3f);
		}
	}

	/**
	 * Sums the live enemies over all type lists; the spawn timer uses it to decide when a wave or
	 * the whole level is clear.
	 */
	private int getEnemiesCount() {
		int k = 0;
		for (int i = 0; i < enemies.size(); i++) {
			k += enemies.get(i).size();
		}
		return k;
	}

	/**
	 * Per-frame hit pass, in this order: enemy bullets and missiles against the ship, enemies
	 * ramming the ship, the boss body, player bullets against enemies and the boss, then item
	 * pickups.
	 */
	public void checkCollusions() {

		if (enemyBullets.size() > 0) {
			for (int i = 0; i < enemyBullets.size(); i++) {
				EnemyBullet eb = enemyBullets.get(i);
				// Only visible bullets count; once the boss is killed the ship takes no more
				// damage, though updateHealth still runs and vibrates.
				if (checkCollide(eb) && eb.isVisible()) {
					eb.removeFromScene();
					if (!boss.isKilled()) {
						ship.hit();
					}
					updateHealth();
				}
			}
		}
		if (!missiles.isEmpty()) {
			for (int i = 0; i < missiles.size(); i++) {
				Missile e = missiles.get(i);
				// A missile explodes either by touching the ship or when its boom flag is set;
				// only the touch damages the ship.
				if (checkCollide(e) && e.isVisible()) {
					if (enable_soundeffect)
						explosionSound.play();
					makeExplosion(e.getX(), e.getY());
					e.removeFromScene();
					if (!boss.isKilled()) {
						ship.hit();
					}
					updateHealth();
				} else if (e.boom) {
					e.removeFromScene();
					if (enable_soundeffect)
						explosionSound.play();
					makeExplosion(e.getX(), e.getY());
				}
			}
		}

		if (enemies.size() > 0) {
			for (int i = 0; i < enemies.size(); i++) {
				for (int j = 0; j < enemies.get(i).size(); j++) {
					EnemyShip enemy = enemies.get(i).get(j);
					// Ramming is ignored while the shield is on; each contact costs the enemy 1
					// hit and the ship one hit.
					if (checkCollide(enemy) && !enemy.isKilled()
							&& !ship.isProtected()) {
						enemy.hit(1);
						ship.hit();
						if (enemy.isKilled()) {
							if (enable_soundeffect)
								explosionSound.play();
							makeExplosion(enemy.getX(), enemy.getY());
							enemy.removeFromScene();
						}
						updateHealth();
					}
				}
			}
		}

		// The boss body only hurts while the fight is on and the boss is alive.
		if (isBossFight && boss != null && !boss.isKilled()) {
			if (checkCollide(boss)) {
				ship.hit();
				updateHealth();
			}
		}

		// Each player bullet is tested against every live enemy of every type and then the boss.
		if (bullets.size() > 0) {
			for (int i = 0; i < bullets.size(); i++) {
				Bullet b = bullets.get(i);
				if (enemies.size() > 0) {
					for (int j = 0; j < enemies.size(); j++) {
						for (int k = 0; k < enemies.get(j).size(); k++) {
							EnemyShip enemy = enemies.get(j).get(k);
							// A point is added for each hit, not only for kills.
							if (checkCollide(enemy, b) && !enemy.isKilled()) {

								scoreHud.addPoints();
								b.removeFromScene();
								enemy.hit(1);
								if (enemy.isKilled()) {
									if (enable_soundeffect)
										explosionSound.play();
									makeExplosion(enemy.getX(), enemy.getY());
								}
							}
						}
					}
				}

				// A boss hit scores a point, draws an explosion 15 px right and down from the boss
				// origin, and checks whether the boss is now dead.
				if (isBossFight && checkCollide(b, boss) && !boss.isKilled()) {
					scoreHud.addPoints();
					b.removeFromScene();

					if (enable_soundeffect)
						explosionSound.play();
					makeExplosion(boss.getX() + 15, boss.getY() + 15);

					boss.hit(1);
					checkLevelFinish();
				}

			}
		}

		// Any overlap with the ship picks the item up and applies its effect.
		if (items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				Item item = items.get(i);
				if (checkCollide(item)) {
					item.removeFromScene();
					performGetItemAction(item.getType());
				}
			}
		}
	}

	/**
	 * With one sprite, tests it against a box shrunk inside the ship; with two or more, tests the
	 * first two sprites' full boxes. A ship at (100, 600) sized 64x96 gives the box x 107 to 150
	 * and y 617 to 662. Every call passes at least one sprite.
	 */
	private boolean checkCollide(BaseSprite... e1) {
		if (e1.length < 2)
			return BaseCollisionChecker.checkAxisAlignedRectangleCollision(
					e1[0].getX(), e1[0].getY(),
					e1[0].getX() + e1[0].getWidth(),
					e1[0].getY() + e1[0].getHeight(), ship.getX() + 7,
					ship.getY() + 17, ship.getX() + ship.getWidth() - 14,
					ship.getY() + ship.getHeight() - 34);
		else
			return BaseCollisionChecker.checkAxisAlignedRectangleCollision(
					e1[0].getX(), e1[0].getY(),
					e1[0].getX() + e1[0].getWidth(),
					e1[0].getY() + e1[0].getHeight(), e1[1].getX(),
					e1[1].getY(), e1[1].getX() + e1[1].getWidth(),
					e1[1].getY() + e1[1].getHeight());
	}

	/**
	 * Called after each hit or heal check; it vibrates for 200 ms and refreshes the HUD from the
	 * ship's health.
	 */
	private void updateHealth() {

		// Queued onto the engine's update thread, so the HUD change and game-over switch happen
		// between frame updates.
		this.mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				vibrate(200);
				healthHud.setHealth(ship.getHealth() + 1);
				// Health 0 still counts as alive; only a negative value ends the game, once. The
				// HUD is given health + 1, so health 0 shows as 1.
				if (ship.getHealth() < 0 && !isGameOver) {
					if (enable_soundeffect)
						explosionSound.play();
					makeExplosion(ship.getX(), ship.getY());
					isGameOver = true;
					// Touch areas and scene animations are dropped so nothing else reacts while
					// the game-over sequence plays.
					level.getScene().clearTouchAreas();
					level.getScene().clearEntityModifiers();
					showGameOver();
				}
			}
		});

	}

	/**
	 * Applies a picked-up item: armor upgrade, health refill (HUD shown with the same +1 as
	 * updateHealth), shield, or a bomb; any other type does nothing.
	 */
	private void performGetItemAction(int type) {
		switch (type) {
		case Item.ARMOR:
			ship.upgradeArmor();
			break;
		case Item.BLOOD:
			ship.addHealth();
			healthHud.setHealth(ship.getHealth() + 1);
			break;
		case Item.SHIELD:
			ship.setProtected(true);
			break;
		// The bomb flashes the screen white and fades it over 2 s; outside the boss fight it deals
		// 5 hits to every enemy whose top-left corner lies strictly inside the screen, scoring a
		// point for each.
		case Item.BOMB:
			vibrate(500);
			fade.setColor(1, 1, 1);
			fade.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}
					}, new AlphaModifier(2, 1, 0)));
			if (!this.isBossFight)
				for (int i = 0; i < enemies.size(); i++)
					for (int j = 0; j < enemies.get(i).size(); j++) {
						EnemyShip enemy = enemies.get(i).get(j);
						if (enemy.getX() > 0 && enemy.getX() < CAMERA_WIDTH
								&& enemy.getY() > 0
								&& enemy.getY() < CAMERA_HEIGHT) {
							scoreHud.addPoints();
							enemy.hit(5);
							if (enemy.isKilled()) {
								if (enable_soundeffect)
									explosionSound.play();
								makeExplosion(enemy.getX(), enemy.getY());
								enemy.removeFromScene();
							}
						}
					}
			break;
		}
	}

	private void checkLevelFinish() {
		// Runs on the update thread. Killing the boss on level 2 or higher ends the game; earlier
		// levels go on to the next one. Only the first check after the kill acts, as it ends the
		// boss fight.
		this.mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if (boss.isKilled() && isBossFight) {
					isGameReady = false;
					isBossFight = false;
					if (enable_soundeffect)
						explosionSound.play();
					makeExplosion(boss.getX(), boss.getY());
					if (level.getLevel() >= 2) {
						showFinishGame();
					} else {
						gameLevelCleared();
					}
				}
			}
		});

	}

	/**
	 * Ending after the last boss: the ship flies off the top over 3 s, then CONGRATULATION shows,
	 * and the game ends with the high-score dialog or the credits. Nothing is animated if the
	 * engine is already stopped.
	 */
	public void showFinishGame() {
		isGameReady = false;
		isGameFinish = true;

		if (!this.mEngine.isRunning())
			return;

		ship.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pShapeModifier, IEntity pShape) {
						runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								reportText.setText("CONGRATULATION");
								// Scales the text to 80% of the screen width: a 400 px text on a
								// 480 px screen gets 0.8 * 480 / 400 = 0.96.
								reportText.setScale(0.8f * CAMERA_WIDTH
										/ reportText.getWidth());
								reportText.setPosition(
										(CAMERA_WIDTH - reportText.getWidth())
												/ 2, CAMERA_HEIGHT / 2 - 60);

								reportText
										.registerEntityModifier(new SequenceEntityModifier(
												new IEntityModifier.IEntityModifierListener() {

													@Override
													public void onModifierFinished(
															IModifier<IEntity> pShapeModifier,
															IEntity pShape) {

														ship.clearEntityModifiers();
														// The engine is stopped before the dialog;
														// showCredit starts it again for the credit scroll.
														mEngine.stop();
														final Highscore highscore = new Highscore(
																getApplicationContext());
														if (highscore
																.inHighscore(scoreHud
																		.getScore())) {
															runOnUiThread(new Runnable() {

																@Override
																public void run() {
																	// The dialog is created on the UI thread; true marks
																	// that the game was finished rather than lost.
																	final MDialog dialog = new MDialog(
																			GameActivity.this,
																			true,
																			highscore,
																			scoreHud.getScore());
																	dialog.show();
																}
															});
														} else {
															showCredit();
														}
													}
												},
												new ScaleModifier(1f, 0, 1f),
												new DelayModifier(2.0f),
												new ScaleModifier(1.0f, 1f, 0),
												new DelayModifier(1f)));

							}
						});
					}

				},
				new PathModifier(3f, new PathModifier.Path(2).to(ship.getX(), ship.getY())
						.to(ship.getX(), -200))));

	}

	/**
	 * Credits screen: restarts the engine, hides both HUDs and scrolls the credit text from the
	 * bottom edge to just above the top over 10 s, repeating forever.
	 */
	public void showCredit() {
		this.mEngine.start();
		scoreHud.invisible();
		healthHud.inivisble();

		String credit_string = getApplicationContext().getResources()
				.getString(R.string.credit);
		final Text credit = new Text(0, CAMERA_HEIGHT, this.credit_font,
				credit_string, HorizontalAlign.CENTER);
		credit.setPosition((CAMERA_WIDTH - credit.getWidth()) / 2,
				CAMERA_HEIGHT);
		this.mEngine.getScene().getLastChild().attachChild(credit);
		credit.registerEntityModifier(new LoopEntityModifier(
				new PathModifier(10F, new PathModifier.Path(2).to(credit.getX(),
						CAMERA_HEIGHT).to(credit.getX(), -credit.getHeight()))));
	}

	/**
	 * Shows an explosion, taking one from the pool when available, and every explosion also gets a
	 * chance to drop an item.
	 */
	public void makeExplosion(float pX, float pY) {
		if (explosionsToReuse.isEmpty())
			new Explosion(pX, pY, mExplosionTextureRegion, this.mEngine);
		else
			Explosion.reuse(pX, pY);
		generateItem(pX, pY);
	}

	/**
	 * Drops an item once the score has risen by at least GET_ITEM since the last drop, e.g. a last
	 * drop at 40 means the next one needs a score of 40 + GET_ITEM or more.
	 */
	private void generateItem(float posx, float posy) {
		if (scoreHud.getScore() - last_getItem_score >= Constant.GET_ITEM) {
			last_getItem_score = scoreHud.getScore();

			// Uniform random type 0 to 3.
			int type = (int) (Math.random() * 4);

			if (itemsToReuse.isEmpty()) {
				// Each new item gets its own clone of the tiled region rather than sharing the
				// loaded one.
				Item item = new Item(type, posx, posy,
						mItemTextureRegion.clone(), this.getEngine());
				item.addToScene();
			} else {
				Item.reuse(type, posx, posy);
			}
		}
	}

	/**
	 * Game over: the ship shrinks to nothing over 0.3 s and is removed and parked off-screen, GAME
	 * OVER scales in for 1 s, holds 2 s, scales out, then after 1 s the music and engine stop and
	 * the high-score dialog opens or the activity finishes.
	 */
	public void showGameOver() {
		ship.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pShapeModifier, IEntity pShape) {
						runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								isGameOver = true;
								if (enable_soundeffect)
									gameOverSound.play();
								ship.removeFromScene();
								ship.setPosition(-20, CAMERA_HEIGHT);

								reportText.setText("GAME\nOVER");
								reportText.setPosition(
										(CAMERA_WIDTH - reportText.getWidth())
												/ 2, CAMERA_HEIGHT / 2 - 60);

								reportText
										.registerEntityModifier(new SequenceEntityModifier(
												new IEntityModifier.IEntityModifierListener() {

													@Override
													public void onModifierFinished(
															IModifier<IEntity> pShapeModifier,
															IEntity pShape) {

														ship.clearEntityModifiers();
														if (enable_music && music != null)
															music.stop();
														mEngine.stop();
														final Highscore highscore = new Highscore(
																getApplicationContext());
														if (highscore
																.inHighscore(scoreHud
																		.getScore())) {
															runOnUiThread(new Runnable() {

																@Override
																public void run() {
																	// false tells the dialog the game was lost, unlike
																	// the true passed from showFinishGame.
																	final MDialog dialog = new MDialog(
																			GameActivity.this,
																			false,
																			highscore,
																			scoreHud.getScore());
																	dialog.show();
																}
															});
														} else {
															finish();
														}
													}
												},
												new ScaleModifier(1.0f, 0, 1.0f),
												new DelayModifier(2.0f),
												new ScaleModifier(1.0f, 1.0f, 0),
												new DelayModifier(1.0f)));

							}
						});
					}
				}, new ScaleModifier(0.3f, 1.0f, 0)));

	}

	/**
	 * Multiplies a design-size value by SCALE, e.g. a font size of 20 at SCALE 1.5 becomes 30.
	 */
	private float scaled(float flt) {
		return SCALE * flt;
	}

	/**
	 * Returns false so scene touches are not consumed; ship control comes from the activity's
	 * onTouchEvent and the accelerometer.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	/**
	 * Gestures steer the ship only when the sensor preference is off.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent me) {
		if (!preference.useSensor()) {
			return this.gestureDetector.onTouchEvent(me);
		}
		return false;
	}

	/**
	 * Back toggles the pause menu: it closes the menu when one is shown and opens it otherwise.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.level.getScene().hasChildScene()) {
				/* Remove the menu and reset it. */
				this.mMenuScene.back();
			} else {
				/*
				 * Attach the menu. Pause the game, when the menu is
				 * displayed.
				 */
				this.showMenu();
			}
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	/**
	 * Vibrates only when the vibration preference was on at engine load.
	 */
	public void vibrate(long time) {
		if (enable_vibration) {
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(time);
		}
	}

	/**
	 * Leaving the activity pauses the music and opens the pause menu, so play stays paused when
	 * the user comes back.
	 */
	@Override
	public void onPause() {
		if (enable_music && music != null)
			music.pause();
		this.showMenu();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Checks the preference instead of enable_music, and skips a null music object.
		if (preference.getMusic() && music != null) {
			music.resume();
		}
		super.onResume();
	}

	/**
	 * A finished game clears the saved progress; otherwise progress is saved only when a higher
	 * level than the starting one was reached, e.g. starting at 1 and reaching 2 saves level 2.
	 */
	@Override
	public void onDestroy() {
		if (isGameFinish) {
			preference.saveLevel(0, 0, 0);
		} else if (level.getLevel() > save_level) {
			preference.saveLevel(level.getLevel(), save_score, save_armor);
		}
		super.onDestroy();

	}

	/**
	 * Shows the pause menu scaled by 2 * SCALE around the screen centre; with these flags the game
	 * scene is still drawn but neither updated nor touched, which pauses play.
	 */
	private void showMenu() {
		this.mMenuScene.setScaleCenter(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
		this.mMenuScene.setScale(2f * SCALE);
		this.level.getScene().setChildScene(this.mMenuScene, false, true, true);
	}

	/**
	 * Builds the pause menu: a paused banner plus resume and quit items, each drawn with standard
	 * alpha blending, laid out by buildAnimations and shown without a background so the game stays
	 * visible.
	 */
	protected void createMenuScene() {
		this.mMenuScene = new MenuScene(this.camera);

		SpriteMenuItem pausedSprite = new SpriteMenuItem(5,
				this.mPausedTextureRegion);
		pausedSprite.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(pausedSprite);

		SpriteMenuItem resumeMenuItem = new SpriteMenuItem(MENU_CONTINUE,
				this.mMenuContinueTextureRegion);
		resumeMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(resumeMenuItem);

		SpriteMenuItem quitMenuItem = new SpriteMenuItem(MENU_QUIT,
				this.mMenuQuitTextureRegion);
		quitMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(quitMenuItem);

		this.mMenuScene.buildAnimations();

		this.mMenuScene.setBackgroundEnabled(false);

		this.mMenuScene.setOnMenuItemClickListener(this);

	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Continue detaches the menu and resets it for next time; Quit closes the activity.
		switch (pMenuItem.getID()) {
		case MENU_CONTINUE:
			level.getScene().clearChildScene();
			this.mMenuScene.reset();
			return true;
		case MENU_QUIT:
			finish();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Tilt moves the ship only while play is running; otherwise the ship is held still so it does
	 * not drift during intros and endings.
	 */
	@Override
	public void onAccelerometerChanged(AccelerometerData pData) {
		if (use_sensor)
			if (isGameReady)
				ship.move(pData);
			else
				ship.setVelocity(0, 0);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	/**
	 * Scroll distances are the previous minus the current finger position, so they are negated to
	 * move the ship with the finger: a 10 px drag to the right gives distanceX -10 and a move of
	 * +10.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (!isGameOver && isGameReady) {
			ship.move(-distanceX, -distanceY);
			return true;
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * super.onCreate runs the engine setup and onSetContentView, so the layout's ad view exists
	 * when it is looked up here.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		AdView adView = (AdView) findViewById(R.id.ad);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}

	/**
	 * Sizes the shared vertex buffers from the regions loaded in onLoadResources, one per sprite
	 * kind and one per enemy type, and creates the gesture detector used by onTouchEvent.
	 */
	private void gameLoad() {
		mEnemyBulletRect = new RectangleVertexBuffer(
				GLES11.GL_STATIC_DRAW);
		mEnemyBulletRect.update(mEnemyBulletTextureRegion.getWidth(),
				mEnemyBulletTextureRegion.getHeight());

		mBulletRect = new RectangleVertexBuffer(
				GLES11.GL_STATIC_DRAW);
		mBulletRect.update(mBulletTextureRegion.getWidth(),
				mBulletTextureRegion.getHeight());

		mExplosionRect = new RectangleVertexBuffer(
				GLES11.GL_STATIC_DRAW);
		mExplosionRect.update(mExplosionTextureRegion.getTileWidth(),
				mExplosionTextureRegion.getTileHeight());

		mItemRect = new RectangleVertexBuffer(
				GLES11.GL_STATIC_DRAW);
		mItemRect.update(mItemTextureRegion.getTileWidth(),
				mItemTextureRegion.getTileHeight());

		mEnemiesRect = new RectangleVertexBuffer[Constant.TOTALS_ENEMY_TYPE];
		for (int i = 0; i < mEnemiesRect.length; i++) {
			mEnemiesRect[i] = new RectangleVertexBuffer(
					GLES11.GL_STATIC_DRAW);
			mEnemiesRect[i].update(mEnemyTextureRegion[i].getTileWidth(),
					mEnemyTextureRegion[i].getTileHeight());
		}
		gestureDetector = new GestureDetector(this);
	}
}
