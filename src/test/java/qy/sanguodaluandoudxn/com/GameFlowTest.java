/*
 * Plays the game end to end through GameLoop. Each test saves progress with GameLoop.tutorialDone
 * or saved(), starts MainActivity, then steps the view's loop thread with frames and until while
 * tapping in the 480x800 coordinate space. Checks read the game's statics (GameVeiw.CANVASINDEX,
 * GameData, NPCManager, BossManager) between frames, so each sees whole frames only. GameTest's
 * @After stops only the loop held in game, so a test that starts several runs stops each one
 * itself. count and onScreen tally filled slots in the game's fixed arrays.
 */
package qy.sanguodaluandoudxn.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import BossManager.Boss;
import BossManager.BossManager;
import Game_Background.Background;
import NPCManager.NPC;
import NPCManager.NPCManager;
import Player.Player;
import Tools.ImageTools;

/** The game's jobs, played through GameVeiw's touch handling and its own loop. */
public class GameFlowTest extends GameTest {

	@Test
	public void theLogosLeadToTheMainMenu() throws Exception {
		game = GameLoop.start();
		// One frame is run so the first logo is drawn into view.buf before its pixel at (10, 10)
		// is compared with the logo bitmap's.
		game.frames(1);
		assertEquals(GameVeiw.GAME_AIYOUXILOGO, GameVeiw.CANVASINDEX);
		assertEquals(ImageTools.readBitMap_name("logo/logo").getPixel(10, 10), game.view.buf.getPixel(10, 10));
		// until returns how many frames passed before the screen changed. At 40 ms of clock per
		// frame, 45 frames means the logo stays at least 1.8 s, and 48 frames below means 1.92 s.
		assertTrue(game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_LOGO, 60) >= 45);
		game.frames(1);
		assertEquals(ImageTools.readBitMap_name("logo/logo1").getPixel(10, 10), game.view.buf.getPixel(10, 10));
		assertTrue(game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_LOAD, 60) >= 48);
	}

	@Test
	public void theFirstStartPlaysTheTutorialWithItsPagesThenOpensLevelSelect() throws Exception {
		game = GameLoop.start().menu();
		game.tap(180, 380);                                   // start
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_START, 100);
		// No frames have run yet, so the start tap itself raised the intro page.
		assertTrue(GameVeiw.teach);                           // the intro page holds the game
		game.frames(5);
		// After 5 held frames the enemy timer is still 0. Compare the 10 after 10 running frames
		// in the level-select test.
		assertEquals(0, NPCManager.creat_time);
		game.tap(230, 495);
		List<String> pages = new ArrayList<String>();
		// The lambda runs before every frame. It notes each page the first time its flag is up and
		// taps the buttons the special pages ask for. It ends when the level offer appears, within
		// 2500 frames (100 s of game clock).
		game.until(() -> {
			page(pages, GameVeiw.teach_zd, "bullets");
			page(pages, GameVeiw.teach_jiguangdun, "shield");
			page(pages, GameVeiw.teach_bisha, "special");
			page(pages, GameVeiw.teach_fireball, "fireball");
			page(pages, GameVeiw.teach_twoplane, "second hero");
			page(pages, GameVeiw.teach_threeplane, "third hero");
			page(pages, GameVeiw.teach_chaobs, "special 2");
			if (GameVeiw.teach_bisha) {
				int kills = GameData.KONPC;
				game.tap(430, 740);                           // the special, as the page asks
				game.frames(1);
				// The special must add kills within a single frame.
				assertTrue(GameData.KONPC > kills);
			}
			if (GameVeiw.teach_chaobs) {
				game.tap(430, 660);
			}
			return GameVeiw.BUY_LEVELS;
		}, 2500);
		// Pages are noted in the order they first came up, so this also fixes their sequence.
		assertArrayEquals(new String[] { "bullets", "shield", "special", "fireball", "second hero",
				"third hero", "special 2" }, pages.toArray());
		game.tap(392, 176);                                   // close the level offer
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_CHOSE_LEVELS, 100);
		// This is the same flag GameLoop.tutorialDone saves.
		assertTrue(GameVeiw.configUtil.loadBoolean("游戏教学"));
	}

	/**
	 * Adds name only while its flag is up. It adds it once, because a page stays up over many
	 * frames.
	 */
	static void page(List<String> pages, boolean up, String name) {
		if (up && !pages.contains(name)) {
			pages.add(name);
		}
	}

	@Test
	public void levelSelectLeadsThroughPlaneSelectAndTheStoryToTheLevel() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		game = GameLoop.start().menu();
		game.tap(180, 380);
		// With the tutorial saved as done, the start tap goes straight to level select, with no
		// frame needed.
		assertEquals(GameVeiw.GAME_CHOSE_LEVELS, GameVeiw.CANVASINDEX);
		game.frames(1);
		// Level 2's button lies one cell right of level 1's at x 75: the level-1 image width plus
		// a 40 px gap. With a 100 px image the tap lands at 215.
		int cell = ImageTools.readBitMap_name("chose_levels/game_levels_1").getWidth() + 40;
		game.tap(75 + cell, 455);                             // level 2 is still locked
		assertEquals("关卡未开启", ShadowToast.getTextOfLatestToast());
		assertEquals(1, GameVeiw.GUAN_NUM);
		game.tap(75, 455);
		game.tap(250, 760);
		assertEquals(GameVeiw.GAME_CHOSE_PLANE, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(227, 747);                                   // go
		assertEquals(GameVeiw.GAME_STORY, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(239, 768);                                   // next
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_START, 100);
		game.frames(10);
		assertTrue(GameVeiw.isRUN);
		// The timer counts one for each running frame.
		assertEquals(10, NPCManager.creat_time);
	}

	@Test
	public void inALevelEnemiesComeShootDieAndDropThenTheBossFallsAndTheLevelIsWon() throws Exception {
		GameLoop.tutorialDone(3, 10, 3);
		game = GameLoop.start().level(1);
		game.until(() -> count(game.view.nzdManager.nzd) > 0, 300);      // enemy bullets
		game.until(() -> GameData.KONPC > 0, 600);                     // shot down
		game.until(() -> GameData.MONEY > 0, 900);                     // a dropped coin picked up
		// Waits until more than one enemy is in reach and Player.BS_2 is down, so the special
		// below has targets.
		game.until(() -> onScreen() > 1 && !Player.BS_2, 300);
		// Every enemy now in reach must be counted as a kill once special 1 has run for one frame.
		int kills = GameData.KONPC + onScreen();
		game.tap(430, 740);                                              // special 1
		game.frames(1);
		assertEquals(0, onScreen());
		assertTrue(GameData.KONPC >= kills);
		game.until(() -> count(BossManager.Boss) > 0, 2000);
		// Fires special 2 on each frame a boss is present and BS_2 is down, until the win screen
		// is raised.
		game.until(() -> {
			if (count(BossManager.Boss) > 0 && !Player.BS_2) {
				game.tap(430, 660);                                      // special 2 on the boss
			}
			return GameVeiw.GAME_WIN;
		}, 600);
		game.tap(145, 477);                                              // win screen: level select
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_CHOSE_LEVELS, 100);
		// The saved "Level" of 2 means finishing level 1 opened level 2.
		assertEquals(2, GameVeiw.configUtil.loadInt("Level"));
	}

	@Test
	public void aPlayerWithoutLivesLeftIsOfferedARevivalThenTheLoseScreen() throws Exception {
		GameLoop.tutorialDone(1, 0, 0);
		game = GameLoop.start().level(1);
		// With one life and no input, the hero dies within 1500 frames and the revival offer holds
		// the game.
		game.until(() -> GameVeiw.REPALY, 1500);
		assertFalse(GameVeiw.isRUN);
		game.tap(428, 223);                                              // skip
		assertTrue(GameVeiw.GAME_LOST);
		game.tap(325, 479);                                              // play again
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_CHOSE_PLANE, 100);
	}

	@Test
	public void theSecondHerosLastGrowthShieldsHimOnceHisLifeRunsLow() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		GameLoop.saved().putBoolean("玩家二成长5", true).commit();       // no shield bought
		game = GameLoop.start();
		// This is set after start(), which puts every static back to its first value, and before
		// level(1) loads the hero.
		GameVeiw.NOW_PLANE = 1;                                          // Zhao Yun
		game.level(1);
		Background.PLAYER_LIFE = 20;                                     // hit: under a quarter
		game.frames(2);
		assertTrue(Player.Player_Hood);
	}

	@Test
	public void theBossesOfLevelsFourToSixComeMoveAndFire() throws Exception {
		for (int guan = 4; guan <= 6; guan++) {
			GameLoop.tutorialDone(3, 0, 0);
			game = GameLoop.start().level(guan);
			// One frame short of BOSS_TIME, so the boss comes within the next frames instead of
			// after the enemy phase.
			NPCManager.creat_time = NPCManager.BOSS_TIME - 1;         // the enemy phase ends
			game.until(() -> count(BossManager.Boss) > 0, 600);
			Boss boss = BossManager.Boss[0];
			// Each level builds its own boss class, BossManager.Boss4 to Boss6.
			assertEquals("BossManager.Boss" + guan, boss.getClass().getName());
			float y = boss.y;
			game.view.nzdManager.release();
			game.until(() -> count(game.view.nzdManager.nzd) > 0, 200);  // it fires
			assertTrue(boss.y != y);
			// Each pass ends its own loop thread, because game is replaced on the next pass and
			// @After sees only the last one.
			game.stop();
		}
	}

	/**
	 * Counts the non-null slots. An empty array gives 0, and { a, null, b } gives 2.
	 */
	static int count(Object[] slots) {
		int n = 0;
		for (Object o : slots) {
			if (o != null) {
				n++;
			}
		}
		return n;
	}

	/** Enemies where player bullets (and the special) reach them. */
	static int onScreen() {
		// The bounds are exclusive and null slots are skipped. An enemy at x 400 or y 780 is not
		// counted.
		int n = 0;
		for (NPC e : NPCManager.npc) {
			if (e != null && e.x > -10 && e.x < 400 && e.y > -50 && e.y < 780) {
				n++;
			}
		}
		return n;
	}
}
