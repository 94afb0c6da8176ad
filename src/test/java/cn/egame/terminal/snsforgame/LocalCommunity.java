package cn.egame.terminal.snsforgame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.egame.terminal.snsforgame.tasks.GetTakenTask;
import cn.egame.terminal.snsforgame.tasks.delegates.GetTakenDelegate;

import community.CommunityServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: the replacement community server (stubs/community) on the port the build reserved
 * for egame.sns.server, UrlConfig's switch address; the SDK's tasks run inline.
 */
public class LocalCommunity {

	public static CommunityServer start() throws IOException {
		// The property must be set; the port is the text after its last ':'.
		String address = System.getProperty("egame.sns.server");
		// Each AsyncTask's background work runs on the calling thread; results still come back
		// through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return CommunityServer.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
	}

	/** Runs the main looper, frames included, until done holds (the SDK's replies and worker threads come back there). */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 20 ms, about 4 s; the assert below fails the test if done never
		// holds.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// The real sleep lets the server and the SDK's worker threads make progress.
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** A token of the player the server knows by imsi, through the SDK's own task. */
	public static String token(String imsi) throws InterruptedException {
		final String[] got = new String[1];
		new GetTakenTask("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", imsi, new GetTakenDelegate() {
			@Override
			public void setResponse(int result, String token) {
				// A null token leaves got[0] unset, so the wait below fails.
				got[0] = token;
			}
		}).execute();
		idleUntil(() -> got[0] != null);
		return got[0];
	}
}
