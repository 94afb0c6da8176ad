package qy.sanguodaluandoudxn.com;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.egame.terminal.snsforgame.EgameSns;
import community.CommunityServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test; surefire runs it only when named): MainActivity under Robolectric, its
 * game loop running in real time for -Dstart.seconds (default 10). What GameVeiw draws onto its
 * surface (the 480x800 frame) goes to target/start/: the first frame of every screen it shows and
 * one frame a second, named by frame number and screen (GameVeiw.CANVASINDEX). The local community
 * server (stubs/community) runs beside it on the port of egame.sns.server, which the build sets.
 *
 *   mvn -B test -Dtest=GameStart -Dstart.seconds=10
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
	final Bitmap frame = Bitmap.createBitmap(GameVeiw.KF_SW, GameVeiw.KF_SH, Bitmap.Config.ARGB_8888);
	final File dir = new File("target/start");
	int frames;
	/**
	 * Starts at 999 so the first frame is always saved, unless CANVASINDEX happens to be 999.
	 */
	int screen = 999;

	@Test
	public void start() throws Exception {
		dir.mkdirs();
		// Pictures from an earlier run are removed, so every file here carries this run's frame
		// numbers.
		for (File old : dir.listFiles()) {
			old.delete();
		}
		String address = System.getProperty("egame.sns.server");
		CommunityServer server = CommunityServer.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
		System.out.println("GameStart: community server " + server.getAddress());
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).create();
		// Set after create() but before start() and resume(), so the frames drawn after them land
		// in frame, and each post saves it.
		activity.get().gameVeiw.holder = new GameLoop() {     // GameLoop's surface, drawn into frame
			public Canvas lockCanvas(Rect dirty) {
				return new Canvas(frame);
			}

			public void unlockCanvasAndPost(Canvas canvas) {
				saveFrame();
			}
		};
		activity.start().resume().visible();
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 10);
		while (System.currentTimeMillis() < end) {
			// Runs the paused main looper 100 ms ahead on its clock, then waits 100 ms of real
			// time, so the two clocks advance together.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		System.out.println("GameStart: " + frames + " frames, pictures in " + dir.getAbsolutePath());
		System.out.println("GameStart: community player " + EgameSns.getNickname());
		server.stop();
	}

	void saveFrame() {
		frames++;
		// Saves on every change of screen and on each 25th frame, e.g. frames 25, 50 and 75,
		// however long a screen lasts.
		if (GameVeiw.CANVASINDEX != screen || frames % 25 == 0) {
			screen = GameVeiw.CANVASINDEX;
			try (FileOutputStream out = new FileOutputStream(new File(dir,
					String.format("frame%05d-screen%d.png", frames, screen)))) {
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
