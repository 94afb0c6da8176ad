/*
 * Drives the static EgameSns entry points under Robolectric and reads their effect off its
 * handler's queue. A message with what 1 means a score was queued, and what 3 is checked after
 * enterSns. Each check clears the queue first, so only the call under test can leave a message.
 */
package cn.egame.terminal.snsforgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.snsforgame.cores.SnsColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EgameSnsTest {

	/** Each call, accepted or not, takes the shared 500 ms slot, so the checks are spaced out. */
	private static boolean queuesScore(int score, String encrypt, String model, String dynamic) throws InterruptedException {
		Thread.sleep(510);
		// Leftovers from earlier calls are dropped, so hasMessages reflects this submit alone.
		EgameSns.handler.removeCallbacksAndMessages(null);
		EgameSns.submitScore(score, encrypt, model, dynamic);
		return EgameSns.handler.hasMessages(1);
	}

	@Test
	public void submitScoreChecksItsArgumentsAndEveryEntryPointSharesTheThrottle() throws Exception {
		// Score 0, an empty encrypt, a null model and a null dynamic are each refused. An empty
		// model is allowed, as the accepted call shows.
		assertFalse(queuesScore(0, "e", "", "d"));
		assertFalse(queuesScore(5, "", "", "d"));
		assertFalse(queuesScore(5, "e", null, "d"));
		assertFalse(queuesScore(5, "e", "", null));
		assertTrue(queuesScore(5, "e", "", "d"));

		// within 500 ms of the accepted call, any entry point is dropped
		EgameSns.handler.removeCallbacksAndMessages(null);
		// Made right after the accepted call with no sleep, so both this submit and enterSns fall
		// inside its 500 ms slot.
		EgameSns.submitScore(6, "e", "", "d");
		EgameSns.enterSns();
		assertFalse(EgameSns.handler.hasMessages(1));
		assertFalse(EgameSns.handler.hasMessages(3));
	}

	@Test
	public void getColorStringWrapsTextInTheColourOfItsSnsColor() {
		assertEquals("<font color='#ff642e'>3700</font>", EgameSns.getColorString("3700", SnsColor.RED));
		assertEquals("<font color='#429fff'>3700</font>", EgameSns.getColorString("3700", SnsColor.BLUE));
		// A null colour returns the text unchanged, without a font tag.
		assertEquals("3700", EgameSns.getColorString("3700", null));
	}
}
