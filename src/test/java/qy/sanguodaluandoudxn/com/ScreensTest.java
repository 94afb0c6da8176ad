/*
 * Walks the menus, shops, pause menu, back key and activity lifecycle, tapping in GameVeiw's
 * 480x800 coordinates. Each check reads GameVeiw and GameData statics or what GameVeiw.configUtil
 * has saved. Touch handling runs on the test thread, so most screen changes show without a frame.
 * A frame is run after entering a screen, before tapping on it. Dialogs and toasts are read
 * through Robolectric's shadows, and answer drains the main looper after a click so its work is
 * done before the next check. Money is saved with GameLoop.saved() before start, and prices are
 * worked out against it.
 */
package qy.sanguodaluandoudxn.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import Game_Background.Background;
import MainInterface.ChengZhang;
import MainInterface.Chose_plane;
import Tools.ImageTools;

/** The game's other screens, played through GameVeiw's touch handling and GameActivity's keys. */
public class ScreensTest extends GameTest {

	/**
	 * All three events use x 200. The help screen scrolls by the difference between the move and
	 * the down.
	 */
	void drag(float fromY, float toY) {
		game.touch(MotionEvent.ACTION_DOWN, 200, fromY);
		game.touch(MotionEvent.ACTION_MOVE, 200, toY);
		game.touch(MotionEvent.ACTION_UP, 200, toY);
	}

	/** Answers the dialog on screen with one of its buttons. */
	void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Drains the main looper after the click, so work the dialog posts has run before the test
		// goes on.
		dialog.getButton(button).performClick();
		game.idleMain();
	}

	static String toast() {
		// Returns the latest toast, so a check after a tap that shows none sees an older text.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theMainMenusButtons() throws Exception {
		game = GameLoop.start().menu();
		game.tap(430, 40);                                    // music off
		assertFalse(GameVeiw.isPlayMusic);
		game.frames(1);
		// The music-off image's pixel (40, 40) shows at buffer (432, 46), which fits the icon
		// drawn from (392, 6).
		assertEquals(ImageTools.readBitMap_name("Game_menu/music1").getPixel(40, 40), game.view.buf.getPixel(432, 46));
		game.tap(430, 40);
		assertTrue(GameVeiw.isPlayMusic);
		game.tap(140, 760);                                   // help
		assertEquals(GameVeiw.GAME_HELP, GameVeiw.CANVASINDEX);
		drag(600, 300);
		assertEquals(-300, game.view.touch_yy);
		drag(100, 700);                                       // no further than the top
		// From -300, a 600 px downward drag would give 300. It is held at 0.
		assertEquals(0, game.view.touch_yy);
		game.frames(1);
		game.tap(430, 40);                                    // back
		assertEquals(GameVeiw.GAME_LOAD, GameVeiw.CANVASINDEX);
		game.tap(230, 760);                                   // about
		assertEquals(GameVeiw.GAME_ABOUT, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(430, 40);
		assertEquals(GameVeiw.GAME_LOAD, GameVeiw.CANVASINDEX);
		game.tap(400, 600);                                   // more games
		Intent web = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://g.10086.cn", web.getDataString());
		game.tap(50, 760);                                    // quit
		// The negative button reads "返回游戏" and keeps the game, while the neutral one below quits.
		assertEquals("返回游戏", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		answer(DialogInterface.BUTTON_NEGATIVE);
		game.frames(2);
		assertEquals(GameVeiw.GAME_LOAD, GameVeiw.CANVASINDEX);
		assertFalse(game.activity.isFinishing());
		game.tap(50, 760);
		answer(DialogInterface.BUTTON_NEUTRAL);               // 退出游戏
		game.frames(1);
		// The neutral answer finishes the activity within one frame.
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void planeSelectSellsTheOtherHeroesForGameMoneyThenGoesOnToTheStory() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		// 4000 buys hero 2 but not hero 3 at 8000.
		GameLoop.saved().putInt("money", 4000).commit();
		game = GameLoop.start().menu();
		game.tap(180, 380);
		game.tap(250, 760);                                   // level 1
		assertEquals(GameVeiw.GAME_CHOSE_PLANE, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(372, 625);                                   // Guan Yu
		game.tap(227, 747);                                   // not bought: the buy dialog
		game.tap(162, 374);                                   // buy for 8000
		assertEquals("灵石不足！", toast());
		game.tap(321, 374);                                   // close "not enough money"
		// The close tap leaves hero 3 unbought and the money untouched.
		assertFalse(GameData.Buy[1]);
		game.tap(240, 625);                                   // Zhao Yun
		game.tap(227, 747);
		game.tap(162, 374);                                   // buy for 4000
		assertTrue(GameData.Buy[0]);
		assertTrue(GameVeiw.configUtil.loadBoolean("购买第二个飞机"));
		// 4000 - 4000 leaves 0 saved.
		assertEquals(0, GameVeiw.configUtil.loadInt("money"));
		// The money in GameData is what prices are checked against.
		GameData.MONEY = 8000;                              // earned in later levels
		game.tap(372, 625);
		game.tap(227, 747);
		game.tap(162, 374);
		assertTrue(GameData.Buy[1]);
		assertTrue(GameVeiw.configUtil.loadBoolean("购买第三个飞机"));
		// 8000 - 8000 again leaves 0.
		assertEquals(0, GameVeiw.configUtil.loadInt("money"));
		game.tap(227, 747);                                   // go
		assertEquals(GameVeiw.GAME_STORY, GameVeiw.CANVASINDEX);
		// The last hero tapped, index 2, is taken on to the story.
		assertEquals(2, GameVeiw.NOW_PLANE);
	}

	@Test
	public void theStrengthenShopSellsEachUpgradeAndItemForGameMoney() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		// The total price is 200 + 400 + 800 + 1200 for bullet power, 200 for armour and 200 for
		// the shield, plus 3 × 5000 for the items. That is exactly 18000, so the saved money ends
		// at 0.
		GameLoop.saved().putInt("money", 18000).commit();
		game = GameLoop.start().menu();
		game.tap(360, 680);                                   // 强化
		game.frames(1);
		for (int i = 0; i < 5; i++) {
			game.tap(108, 533);                               // bullet power: 200, 400, 800, 1200, top
		}
		assertEquals("已升到顶级！", toast());
		game.tap(228, 533);                                   // armour, 200
		game.tap(348, 533);                                   // shield, 200
		game.tap(108, 628);                                   // the three items, 5000 each
		game.tap(228, 628);
		game.tap(348, 628);
		// Index 1 holds bullet power, 3 armour and 4 the shield, matching the saved "zidanweili",
		// "jishenhujia" and "jiguangdun".
		assertArrayEquals(new int[] { 0, 4, 0, 1, 1 }, GameData.Intensify);
		assertTrue(GameData.BUY_SHOP2 && GameData.BUY_SHOP1 && GameData.BUY_SHOP4);
		ElreVo.ConfigUtil saved = GameVeiw.configUtil;
		assertEquals(0, saved.loadInt("money"));
		assertEquals(4, saved.loadInt("zidanweili"));
		assertEquals(1, saved.loadInt("jishenhujia"));
		assertEquals(1, saved.loadInt("jiguangdun"));
		assertTrue(saved.loadBoolean("双倍奖励") && saved.loadBoolean("百分百掉落") && saved.loadBoolean("终极幻象"));
		game.tap(228, 533);                                   // armour again, 400: short
		assertEquals("灵石不足！", toast());
		game.idleMain();
		assertEquals("购买失败", toast());                     // PayMain's order, answered not paid
		// With no money, the armour stays at level 1 after the unpaid order.
		assertEquals(1, GameData.Intensify[3]);
	}

	@Test
	public void theGrowthScreenShowsEachHeroAndSellsTheOthersForGameMoney() throws Exception {
		GameLoop.tutorialDone(3, 0, 6);                       // hero 1 fully grown
		// 5000 buys hero 2 for 4000 and leaves 1000, short of hero 3's 8000.
		GameLoop.saved().putInt("money", 5000).commit();
		game = GameLoop.start().menu();
		game.tap(360, 680);
		game.tap(46, 135);                                    // growth
		assertEquals(GameVeiw.GAME_CHENGZHANG, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(253, 768);                                   // upgrade
		// Six saved growth steps leave hero 1 nothing more to grow.
		assertEquals("已升至顶级", toast());
		game.tap(70, 390);                                    // Zhao Yun's tab
		assertEquals(1, ChengZhang.State);
		game.tap(253, 768);                                   // not bought: buy
		game.tap(162, 374);                                   // for 4000
		assertTrue(GameData.Buy[0]);
		assertTrue(GameVeiw.configUtil.loadBoolean("购买第二个飞机"));
		assertEquals(1000, GameVeiw.configUtil.loadInt("money"));
		game.tap(253, 768);                                   // bought: the upgrade dialog
		assertTrue(game.view.chengZhang.SHENGJI);
		game.tap(312, 484);                                   // cancel
		assertFalse(game.view.chengZhang.SHENGJI);
		game.tap(70, 514);                                    // Guan Yu's tab
		game.tap(253, 768);
		game.tap(162, 374);                                   // 8000: not enough
		assertEquals("灵石不足！", toast());
		assertFalse(GameData.Buy[1]);
		// The not-enough prompt leads on to the strengthen shop.
		game.tap(162, 454);                                   // to the strengthen shop
		assertEquals(GameVeiw.GAME_QH, GameVeiw.CANVASINDEX);
		// The growth screen and the shop both have their switch button at (46, 135), so taps move
		// between them.
		game.tap(46, 135);                                    // growth again,
		game.tap(46, 135);                                    // its 强化
		assertEquals(GameVeiw.GAME_QH, GameVeiw.CANVASINDEX);
		game.tap(46, 135);
		game.tap(430, 40);                                    // its back
		// The growth screen's back, reached through the shop, goes to the main menu.
		assertEquals(GameVeiw.GAME_LOAD, GameVeiw.CANVASINDEX);
	}

	@Test
	public void thePauseMenuInALevel() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		game = GameLoop.start().level(1);
		game.tap(440, 45);                                    // pause
		game.frames(1);
		// The pause tap plus a frame holds the game.
		assertTrue(GameVeiw.isPaush);
		assertFalse(GameVeiw.isRUN);
		game.tap(232, 243);                                   // continue
		assertFalse(GameVeiw.isPaush);
		assertTrue(GameVeiw.isRUN);
		game.tap(440, 45);
		// The pause menu has its own music switch at (400, 12).
		game.tap(400, 12);                                    // music off and on
		assertFalse(GameVeiw.isPlayMusic);
		game.tap(400, 12);
		assertTrue(GameVeiw.isPlayMusic);
		game.tap(232, 333);                                   // 强化
		assertEquals(GameVeiw.GAME_QH, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(430, 40);                                    // back to the level
		// The shop opened from the pause menu returns to the level, not the menu.
		assertEquals(GameVeiw.GAME_START, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(232, 425);                                   // 设置: the growth screen
		assertEquals(GameVeiw.GAME_CHENGZHANG, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(430, 40);
		assertEquals(GameVeiw.GAME_START, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(232, 514);                                   // back to the main menu?
		answer(DialogInterface.BUTTON_NEGATIVE);              // 否
		game.frames(1);
		// The negative answer keeps the level.
		assertEquals(GameVeiw.GAME_START, GameVeiw.CANVASINDEX);
		game.tap(232, 514);
		answer(DialogInterface.BUTTON_NEUTRAL);               // 是
		// The neutral answer leads to the menu within 100 frames.
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_LOAD, 100);
	}

	@Test
	public void theOffersInALevelThenTheLoseScreensLevelSelect() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);                       // no specials left
		// 200 pays for the first armour level below.
		GameLoop.saved().putInt("money", 200).commit();
		game = GameLoop.start().level(1);
		game.tap(430, 150);                                   // the specials' hint
		assertTrue(Background.SHOW_BS);
		assertFalse(GameVeiw.isRUN);
		assertTrue(GameVeiw.configUtil.loadBoolean("展示必杀"));
		game.tap(160, 492);                                   // yes: the specials' offer
		assertTrue(GameVeiw.BUY_BS);
		game.tap(428, 223);                                   // its back
		assertTrue(GameVeiw.isRUN);
		game.tap(430, 150);                                   // shown once only
		assertFalse(Background.SHOW_BS);
		Background.PLAYER_LIFE = 60;                          // hit by enemies
		game.tap(434, 244);                                   // the armour hint
		assertTrue(Background.SHOW_HUJIA);
		game.tap(160, 492);                                   // yes: a guide to the armour
		assertTrue(GameVeiw.isPaush);
		game.tap(232, 243);                                   // only 强化 answers
		assertTrue(GameVeiw.isPaush);
		game.tap(232, 333);
		assertEquals(GameVeiw.GAME_QH, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(430, 40);                                    // and in the shop only the armour
		assertEquals(GameVeiw.GAME_QH, GameVeiw.CANVASINDEX);
		game.tap(228, 533);
		assertEquals(1, GameData.Intensify[3]);
		// Buying one armour level takes the hero's life from 60 to 150.
		assertEquals(150, Background.PLAYER_LIFE, 0);
		game.tap(430, 40);
		game.tap(232, 243);                                   // continue
		assertTrue(GameVeiw.isRUN);
		// These two statics are what Player's last lost life would raise.
		GameVeiw.isRUN = false;                               // the last life lost (Player)
		GameVeiw.REPALY = true;
		game.tap(428, 223);                                   // skip: the lose screen
		assertTrue(GameVeiw.GAME_LOST);
		game.tap(145, 477);                                   // level select
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_CHOSE_LEVELS, 100);
	}

	void back(int stays) {
		// Sends a back key down straight to onKeyDown. The key must be consumed, and the screen
		// must be stays afterwards.
		assertTrue(game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(stays, GameVeiw.CANVASINDEX);
	}

	@Test
	public void theBackKeyOnEveryScreen() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		game = GameLoop.start();
		game.frames(1);
		// The back key does not leave either logo screen.
		back(GameVeiw.GAME_AIYOUXILOGO);
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_LOGO, 60);
		back(GameVeiw.GAME_LOGO);
		game.menu();
		back(GameVeiw.GAME_LOAD);                             // asks to quit
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Each row holds the tap's x, its y, and the screen it opens. Back from each must return
		// to the menu.
		int[][] fromMenu = { { 140, 760, GameVeiw.GAME_HELP }, { 230, 760, GameVeiw.GAME_ABOUT },
				{ 360, 680, GameVeiw.GAME_QH }, { 180, 380, GameVeiw.GAME_CHOSE_LEVELS } };
		for (int[] b : fromMenu) {
			game.tap(b[0], b[1]);
			assertEquals(b[2], GameVeiw.CANVASINDEX);
			game.frames(1);
			back(GameVeiw.GAME_LOAD);
		}
		game.tap(180, 380);
		game.tap(250, 760);                                   // plane select
		game.tap(240, 625);
		game.tap(227, 747);                                   // the buy dialog
		back(GameVeiw.GAME_CHOSE_PLANE);
		// The first back only closes the buy dialog.
		assertFalse(Chose_plane.buy);
		back(GameVeiw.GAME_LOAD);
		// The second back leaves for the menu with the hero choice back at 0, though hero 2 was
		// tapped.
		assertEquals(0, GameVeiw.NOW_PLANE);
		game.tap(180, 380);
		game.tap(250, 760);
		game.tap(227, 747);                                   // the story
		game.frames(1);
		back(GameVeiw.GAME_CHOSE_LEVELS);
		game.tap(250, 760);
		game.tap(227, 747);
		game.tap(239, 768);                                   // loading
		back(GameVeiw.GAME_LOADING);
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_START, 100);
		back(GameVeiw.GAME_START);                            // pauses
		assertTrue(GameVeiw.isPaush);
		game.tap(232, 333);                                   // 强化
		game.frames(1);
		// Back in the shop opened from pause returns to the level.
		back(GameVeiw.GAME_START);
		game.tap(232, 425);                                   // growth
		game.frames(1);
		back(GameVeiw.GAME_CHENGZHANG);                       // only its own back leaves
		game.tap(430, 40);
		game.tap(232, 514);
		answer(DialogInterface.BUTTON_NEUTRAL);               // back to the menu
		back(GameVeiw.GAME_LOADING_BACK);
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_LOAD, 100);
	}

	@Test
	public void leavingTheAppAndComingBack() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		game = GameLoop.start().menu();
		game.controller.pause();
		// Pausing the activity stops the loop's running state.
		assertFalse(GameVeiw.isRUN);
		game.controller.resume();
		game.frames(1);
		// The first frame after resuming is the black continue screen.
		assertEquals(Color.BLACK, game.view.buf.getPixel(10, 10));   // 点击继续
		game.tap(180, 380);                                   // the tap only takes it away
		assertFalse(GameVeiw.BACK_GAME);
		assertTrue(GameVeiw.isRUN);
		assertEquals(GameVeiw.GAME_LOAD, GameVeiw.CANVASINDEX);
		game.level(1);
		game.controller.pause();                              // in a level: the pause menu
		assertTrue(GameVeiw.isPaush);
		game.controller.resume();
		// Resuming in a level raises the continue screen over the pause menu, and a tap anywhere
		// clears it.
		assertTrue(GameVeiw.BACK_GAME);
		game.tap(240, 700);
		assertFalse(GameVeiw.BACK_GAME);
		game.tap(232, 243);                                   // continue
		assertTrue(GameVeiw.isRUN);
	}

	@Test
	public void progressIsKeptAcrossLaunches() throws Exception {
		// Nothing is saved beforehand, so this launch plays the tutorial.
		game = GameLoop.start().level(1);                     // a first launch plays the tutorial;
		GameData.Over_teach = true;                         // its boss fell, the hero left:
		GameVeiw.BUY_LEVELS = true;                           // Player raises the level offer
		game.tap(392, 176);                                   // closed
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_CHOSE_LEVELS, 100);
		back(GameVeiw.GAME_LOAD);
		game.level(1);
		GameData.MONEY = 10000;                             // what play brings: coins,
		GameData.PLAYER_JINGYAN[0] = 900;                   // experience (hero 1 grows),
		GameData.LIFE = 2;                                  // a life lost
		game.frames(1);
		// Taken after a frame, so the special tapped below is the one subtracted.
		int specials = GameData.BS_NUM - 1;
		game.tap(430, 740);                                   // a special
		GameVeiw.isRUN = false;                               // the level won (Player)
		GameVeiw.GAME_WIN = true;
		game.tap(325, 479);                                   // win screen: next level
		// The win screen's next level opens the strengthen shop first.
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_QH, 100);
		game.frames(1);
		game.tap(108, 533);                                   // bullet power, 200
		game.tap(108, 628);                                   // double rewards, 5000
		back(GameVeiw.GAME_STORY);                            // on to the next level's story
		assertEquals(2, GameVeiw.GUAN_NUM);
		back(GameVeiw.GAME_CHOSE_LEVELS);
		game.tap(250, 760);
		game.tap(240, 625);                                   // Zhao Yun, 4000
		game.tap(227, 747);
		game.tap(162, 374);
		// This run's loop ends before the next start replaces game.
		game.stop();

		game = GameLoop.start().menu();                       // the next launch
		assertTrue(GameData.Teach);
		// 10000 - 200 - 5000 - 4000 leaves the 800 saved.
		assertEquals(800, GameData.MONEY);
		assertEquals(2, GameData.LIFE);
		assertEquals(specials, GameData.BS_NUM);
		assertTrue(GameData.Buy[0]);
		assertEquals(1, GameData.Intensify[1]);
		assertTrue(GameData.BUY_SHOP2);
		// 900 experience raised hero 1 to level 1.
		assertEquals(1, GameData.PLAYER_LEVELS[0]);
		assertTrue(GameData.PLAYER1_CJ[0]);
		game.tap(180, 380);
		game.frames(1);
		// This uses the same cell formula as the level-select test: level 2's button, now open.
		game.tap(75 + ImageTools.readBitMap_name("chose_levels/game_levels_1").getWidth() + 40, 455);
		assertEquals(2, GameVeiw.GUAN_NUM);                   // level 2 is open
	}
}
