package qy.sanguodaluandoudxn.com;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Test helper: starts MainActivity and steps GameVeiw's own loop thread one frame at a time. It
 * takes the place of the view's SurfaceHolder, which the loop locks once a frame after update and
 * drawing: there the loop waits for the next step, and the (instrumented) clock moves 40 ms so the
 * loop does not sleep. The game and the community SDK (EgameSns) keep their state in statics, as a
 * fresh process would have them; they are put back to their first values before each start.
 */
public class GameLoop implements SurfaceHolder {
	/**
	 * These are resource paths, with slashes. Every non-final static in their classes is reset at
	 * each start.
	 */
	static final String[] PACKAGES = { "AlnoZa", "BossManager", "ElreVo", "Game_Background",
			"MainInterface", "NPCManager", "Player", "RalreRo", "Story", "TXManager", "TalvoRio",
			"Tools", "qy/sanguodaluandoudxn/com", "cn/lorviria/sms", "mm/sms/purchasesdk",
			"cn/egame/terminal/snsforgame" };
	static List<Field> fields;
	static List<Object> firstValues;
	static List<Random> randoms = new ArrayList<Random>();     // reseeded at each start: same drops each run

	public MainActivity activity;
	public ActivityController<MainActivity> controller;    // to leave the app and come back
	public GameVeiw view;
	/**
	 * Both start at 0. go lets the loop run one frame, and parked is released when it waits in
	 * lockCanvas again.
	 */
	final Semaphore go = new Semaphore(0), parked = new Semaphore(0);
	/**
	 * Written by the test thread and read by the loop thread.
	 */
	volatile boolean stop;

	/** What the game keeps between runs ("LeiDian"), to be written before start(). */
	public static SharedPreferences.Editor saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("LeiDian", Context.MODE_PRIVATE).edit();
	}

	/** Saves what a finished tutorial leaves: lives, specials and hero 1's first growth steps. */
	public static void tutorialDone(int lives, int specials, int growth) {
		SharedPreferences.Editor e = saved().putBoolean("isLoad", true).putBoolean("游戏教学", true)
				.putBoolean("生命", true).putInt("剩余生命", lives)
				.putBoolean("必杀", true).putInt("剩余必杀", specials);
		for (int i = 0; i < 3; i++) {
			e.putFloat("攻击速度" + i, 1);
		}
		for (int k = 0; k < growth; k++) {
			e.putBoolean("玩家一成长" + k, true);
		}
		e.commit();
	}

	public static GameLoop start() throws Exception {
		// Statics are reset before the activity is built, so onCreate sees first values.
		freshStatics();
		GameLoop loop = new GameLoop();
		ActivityController<MainActivity> controller = loop.controller = Robolectric.buildActivity(MainActivity.class).create();
		loop.activity = controller.get();
		loop.view = loop.activity.gameVeiw;
		// From here every frame goes through this holder. acquire returns once the loop waits in
		// its first lockCanvas.
		loop.view.holder = loop;                     // the loop started in onCreate; park it
		loop.parked.acquire();
		controller.start().resume().visible();
		return loop;
	}

	/** Runs n frames of the game loop. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			go.release();
			// Exactly one frame per step. The test thread touches game state only while the loop
			// is parked.
			parked.acquireUninterruptibly();
		}
	}

	/** Runs frames until the condition holds; fails after max frames. */
	public int until(BooleanSupplier done, int max) {
		// Returns the frames run before the condition held, or 0 if it already held.
		for (int i = 0; i < max; i++) {
			if (done.getAsBoolean()) {
				return i;
			}
			frames(1);
		}
		throw new AssertionError("not reached in " + max + " frames, on screen " + GameVeiw.CANVASINDEX
				+ (GameVeiw.isRUN ? ", running" : ", held"));
	}

	/** Runs the logos and stops on the main menu. */
	public GameLoop menu() {
		until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_LOAD, 200);
		return this;
	}

	/** From the menu, loads level guan the way the story's "next" does, and stops on its first frame. */
	public GameLoop level(int guan) {
		menu();
		GameVeiw.GUAN_NUM = guan;
		view.loading.Init();
		// The screen is switched after Init, so the loop's next frame loads the level already set
		// up.
		GameVeiw.CANVASINDEX = GameVeiw.GAME_LOADING;
		until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_START, 100);
		return this;
	}

	public void touch(int action, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Runs what was posted to the main thread (billing replies, dialogs, toasts). */
	public void idleMain() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ends the loop thread (never the activity: its onDestroy ends the process). */
	public void stop() {
		stop = true;
		go.release();
	}

	public Canvas lockCanvas(Rect dirty) {
		// The 40 ms advance means the loop finds its frame time used up and goes straight on.
		ShadowSystemClock.advanceBy(Duration.ofMillis(40));
		parked.release();
		go.acquireUninterruptibly();
		if (stop) {
			// The Error only ends the loop thread. The empty handler keeps it from being reported
			// as a crash.
			Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { });
			throw new Error("loop stopped");
		}
		return null;
	}

	static void freshStatics() throws Exception {
		if (fields == null) {
			fields = new ArrayList<Field>();
			firstValues = new ArrayList<Object>();
			ClassLoader loader = GameLoop.class.getClassLoader();
			for (String p : PACKAGES) {
				for (URL url : Collections.list(loader.getResources(p))) {
					// Test classes are skipped. GameLoop shares a package with the game, and its
					// own statics must survive the reset.
					if (url.getPath().contains("test-classes")) {
						continue;
					}
					for (String f : new File(url.toURI()).list()) {
						// R classes are skipped. Class.forName with initialize true runs static
						// initializers now, so first values are those after them.
						if (f.endsWith(".class") && !f.startsWith("R$") && !f.startsWith("R.")) {
							keep(Class.forName(p.replace('/', '.') + "." + f.substring(0, f.length() - 6), true, loader));
						}
					}
				}
			}
		}
		for (int i = 0; i < fields.size(); i++) {
			// A fresh copy is handed out each time, so the game never writes into the kept first
			// values.
			fields.get(i).set(null, copy(firstValues.get(i)));
		}
		for (Random r : randoms) {
			// Random objects are reseeded in place with 7, not replaced. copy returns the same
			// object for them.
			r.setSeed(7);
		}
	}

	static void keep(Class<?> c) throws Exception {
		for (Field field : c.getDeclaredFields()) {
			int m = field.getModifiers();
			// Final fields cannot be set back, so only non-final statics are kept.
			if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
				field.setAccessible(true);
				fields.add(field);
				firstValues.add(copy(field.get(null)));
				if (field.get(null) instanceof Random) {
					randoms.add((Random) field.get(null));
				}
			}
		}
	}

	static Object copy(Object o) {
		// Only the outer array is cloned. For an int[][] the rows are shared with the first value.
		if (o instanceof Object[]) return ((Object[]) o).clone();
		if (o instanceof int[]) return ((int[]) o).clone();
		if (o instanceof float[]) return ((float[]) o).clone();
		if (o instanceof boolean[]) return ((boolean[]) o).clone();
		return o;
	}

	public Canvas lockCanvas() { return lockCanvas(null); }
	public void unlockCanvasAndPost(Canvas canvas) { }
	public void addCallback(Callback callback) { }
	public void removeCallback(Callback callback) { }
	public boolean isCreating() { return false; }
	public void setType(int type) { }
	public void setFixedSize(int width, int height) { }
	public void setSizeFromLayout() { }
	public void setFormat(int format) { }
	public void setKeepScreenOn(boolean screenOn) { }
	/**
	 * The surface reports the game's own KF_SW by KF_SH size.
	 */
	public Rect getSurfaceFrame() { return new Rect(0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH); }
	public Surface getSurface() { return null; }
}
