/*
 * Drives NPCManager frame by frame through upDate, as the game loop would, and checks the enemies
 * spawned per level, the tutorial timeline, removal of enemies off screen, the special attack and
 * contact damage. Each test resets to a level through GameLoop and empties the slots with release,
 * so the static state NPCManager shares does not carry over between tests. The helpers onScreen
 * and count read the static npc array directly.
 */
package NPCManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import BossManager.BossManager;
import Game_Background.Background;
import Player.Player;
import qy.sanguodaluandoudxn.com.GameLoop;
import qy.sanguodaluandoudxn.com.GameTest;
import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.GameData;

/** NPCManager's rules, driven by calling its update as the game loop does (the loop stays parked). */
public class NPCManagerTest extends GameTest {
	NPCManager m;

	/**
	 * Starts a game at the given level, then empties npc so that only enemies the test makes are
	 * present.
	 */
	void level(int guan) throws Exception {
		game = GameLoop.start().level(guan);
		m = GameVeiw.npcManager;
		m.release();
	}

	/**
	 * Uses the same bounds upDate uses for the special attack's kill zone.
	 */
	static boolean onScreen(NPC e) {
		return e != null && e.x > -10 && e.x < 400 && e.y > -50 && e.y < 780;
	}

	@Test
	public void eachLevelSendsItsOwnEnemiesUntilItCallsTheBoss() throws Exception {
		// This comes before level(1); the tutorial test, which skips it, asserts that Teach is
		// false and gets teach_ZL instead of ZL.
		GameLoop.tutorialDone(3, 0, 0);
		level(1);
		// Level 1 draws types 1, 5, 2 and 6 from GUAN_NPC; level 6 draws all nine.
		List<Set<Class<?>>> expected = Arrays.asList(
				new HashSet<Class<?>>(Arrays.asList(NPC1.class, NPC2.class, NPC5.class, NPC6.class)),
				new HashSet<Class<?>>(Arrays.asList(NPC1.class, NPC2.class, NPC3.class, NPC4.class,
						NPC5.class, NPC6.class, NPC7.class, NPC8.class, NPC9.class)));
		int[] levels = { 1, 6 };
		for (int l = 0; l < 2; l++) {
			// The spawn interval is 70-5*level: 65 frames on level 1 and 40 on level 6.
			GameVeiw.GUAN_NUM = levels[l];
			m.Init();
			BossManager.BOSS_COME = false;
			Set<Class<?>> seen = new HashSet<Class<?>>();
			// Stops at frame 1499; upDate increments creat_time first, so the next call reaches
			// BOSS_TIME (1500) and sets BOSS_COME.
			while (NPCManager.creat_time < NPCManager.BOSS_TIME - 1) {
				m.upDate(game.view);
				// Classes are sampled every frame because enemies are dropped as soon as they
				// leave the screen.
				for (NPC e : NPCManager.npc) {
					if (e != null) {
						seen.add(e.getClass());
					}
				}
			}
			assertEquals(expected.get(l), seen);
			assertFalse(BossManager.BOSS_COME);
			m.upDate(game.view);
			assertTrue(BossManager.BOSS_COME);
			m.release();
			// Past BOSS_TIME, ZL spawns nothing and fires no fireball, so after release the slots
			// must stay empty.
			for (int f = 0; f < 300; f++) {
				m.upDate(game.view);
			}
			assertEquals(0, count());                 // no more enemies once the boss is called
		}
	}

	@Test
	public void theTutorialKeepsTargetsInTheShieldWindowThenRaisesItsPagesAndItsBoss() throws Exception {
		// Without tutorialDone, Teach stays false, so upDate runs teach_ZL.
		level(1);                                     // first run: the tutorial level
		assertFalse(GameData.Teach);
		m.Init();
		while (NPCManager.creat_time < NPCManager.TEACH_BOSS) {
			m.upDate(game.view);
			int t = NPCManager.creat_time;
			// From frame 300 to 500, and at TEACH_BISHA, some enemy must sit inside the kill zone;
			// the extra spawn at frame 520 covers the TEACH_BISHA frame.
			if (t > 300 && t < 500 || t == NPCManager.TEACH_BISHA) {
				assertTrue("target at " + t, Arrays.stream(NPCManager.npc).anyMatch(NPCManagerTest::onScreen));
			}
			// Each flag must be off before its frame and on from it, so a flag raised early or
			// late fails here.
			assertEquals(t >= NPCManager.TEACH_BISHA, GameVeiw.teach_bisha);
			assertEquals(t >= NPCManager.TEACH_FIREBALL, GameVeiw.teach_fireball);
			assertEquals(t >= NPCManager.TEACH_BOSS, BossManager.SHOWBOSS && BossManager.showboss);
		}
		// The bisha and fireball pages set isRUN false; calling upDate directly keeps creat_time
		// moving regardless.
		assertFalse(GameVeiw.isRUN);                  // the pages hold the game
	}

	@Test
	public void enemiesLeavingTheScreenAreRemovedButNotThoseComingIn() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		level(1);
		// Slot 0 starts at the bottom and is expected to go through the y > KF_SH check.
		m.create(4, 100, 797, 0);                     // going down, at the bottom
		m.create(5, 100, -300, 1);                    // coming in from the top
		m.create(5, 300, 100, 1);                     // turned back, at the top
		// Slot 0 has npc_State 0, so the top-exit rule cannot apply to it.
		NPCManager.npc[0].m = 1;
		NPC5 back = (NPC5) NPCManager.npc[2];
		// The turned-back enemy starts with its top just inside the screen; the rule y < -h needs
		// its own update to move it up more than 2 pixels.
		back.m = 1;
		back.npc_time = 40;
		back.y = 2 - back.h;
		m.upDate(game.view);
		assertNull(NPCManager.npc[0]);
		// Slot 1 is above the screen but its m was not set, so the top-exit rule leaves it.
		assertNotNull(NPCManager.npc[1]);
		assertNull(NPCManager.npc[2]);
	}

	@Test
	public void theSpecialKillsEnemiesOnScreenAndTouchingOneHurtsThePlayer() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		level(1);
		// Only the first enemy lies inside x -10..400 and y -50..780; the second, at y -200, is
		// above that zone.
		m.create(5, 100, 200, 1);
		m.create(5, 300, -200, 1);
		int kills = GameData.KONPC;
		int score = Background.SCORE;
		Player.BS_2 = true;
		// With BS_2 set, slot 0 goes to zdManager.npcDie, and the asserts show that adds one kill
		// and 3 points of score.
		m.upDate(game.view);
		// Cleared at once so later updates do not kill the enemies the test makes next.
		Player.BS_2 = false;
		assertNull(NPCManager.npc[0]);
		assertNotNull(NPCManager.npc[1]);
		assertEquals(kills + 1, GameData.KONPC);
		assertEquals(score + 3, Background.SCORE);

		m.release();
		// Placed at the hero's position so its box overlaps the hero's hit box.
		m.create(5, Player.x, Player.y, 1);       // on the hero
		float life = Background.PLAYER_LIFE;
		m.upDate(game.view);
		// One touch costs 5 life through BossManager.hit_player, and pengzhuang allows one hit per
		// frame.
		assertEquals(life - 5, Background.PLAYER_LIFE, 0);
		Player.Player_Hood = true;
		Player.Player_HoodLife = 30;
		// With the shield up, the same 5 comes off the shield while the hero's life stays
		// unchanged.
		m.upDate(game.view);
		assertEquals(25, Player.Player_HoodLife);   // the shield takes it
		assertEquals(life - 5, Background.PLAYER_LIFE, 0);
		// With Teach false, the contact check is skipped, so the shield keeps 25.
		GameData.Teach = false;                     // nothing hurts in the tutorial
		m.upDate(game.view);
		assertEquals(25, Player.Player_HoodLife);
	}

	/**
	 * Counts the occupied slots in the shared npc array.
	 */
	static int count() {
		int n = 0;
		for (NPC e : NPCManager.npc) {
			if (e != null) {
				n++;
			}
		}
		return n;
	}
}
