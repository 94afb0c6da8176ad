package qy.sanguodaluandoudxn.com;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the tests that run the game: a 480x800 screen (so touches are in GameVeiw's own
 * coordinates), real drawing, and the game packages instrumented so the loop's clock is
 * Robolectric's (see GameLoop).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = { "AlnoZa", "BossManager",
		"ElreVo", "Game_Background", "MainInterface", "NPCManager", "Player", "RalreRo", "Story",
		"TXManager", "TalvoRio", "Tools", "qy.sanguodaluandoudxn.com" })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	protected GameLoop game;

	// Stops a game that a test left running, so its loop does not carry on into the next test. A
	// test that never set game skips this.
	@After
	public void stopGame() {
		if (game != null) {
			game.stop();
		}
	}
}
