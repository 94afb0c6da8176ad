package qy.sanguodaluandoudxn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import Player.Player;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * One purchase of each group through the button its screen offers: not paid (the billing
 * stand-in's answer) grants nothing and the screen lets the game go on; paid (set here) grants
 * and saves.
 */
public class PurchaseTest extends GameTest {

	/**
	 * Taps a buy button, then runs the main looper so the billing answer has arrived before the
	 * test checks its effect.
	 */
	void buy(float x, float y) {
		game.tap(x, y);
		game.idleMain();                                     // the billing reply
	}

	static ElreVo.ConfigUtil saved() {
		return GameVeiw.configUtil;
	}

	@Test
	public void livesReviveTheHero() throws Exception {
		GameLoop.tutorialDone(1, 0, 0);
		game = GameLoop.start().level(1);
		Player.state = 3;                                   // the last life is gone (Player)
		GameData.LIFE = 0;
		GameVeiw.isRUN = false;
		GameVeiw.REPALY = true;
		buy(350, 285);                                        // 3 lives
		// Not paid: no life is added and the saved count stays at 1.
		assertEquals(0, GameData.LIFE);
		assertEquals(1, saved().loadInt("剩余生命"));
		assertTrue(GameVeiw.REPALY);                          // the offer and its skip stay
		// From here on, every purchase in this test is answered paid.
		SMSPurchase.setPaid(true);
		buy(350, 360);                                        // 8 lives
		assertEquals(8, GameData.LIFE);
		assertEquals(8, saved().loadInt("剩余生命"));
		assertFalse(GameVeiw.REPALY);
		assertTrue(GameVeiw.isRUN);
		assertEquals(0, Player.state);
	}

	@Test
	public void specialsFillTheStock() throws Exception {
		GameLoop.tutorialDone(3, 0, 1);
		game = GameLoop.start().level(1);
		game.tap(430, 740);                                   // special 1 with none left
		assertTrue(GameVeiw.BUY_BS);
		buy(350, 285);                                        // 5 specials
		assertEquals(0, GameData.BS_NUM);
		game.tap(428, 223);                                   // back
		assertFalse(GameVeiw.BUY_BS);
		assertTrue(GameVeiw.isRUN);
		// The level is drawn once after the offer closes, before the special button is tapped
		// again.
		game.frames(1);
		game.tap(430, 740);
		SMSPurchase.setPaid(true);
		buy(350, 435);                                        // 35 specials
		assertEquals(35, GameData.BS_NUM);
		assertEquals(35, saved().loadInt("剩余必杀"));
		assertFalse(GameVeiw.BUY_BS);
		assertTrue(GameVeiw.isRUN);
	}

	@Test
	public void allLevelsOpenAtTheEndOfTheTutorial() throws Exception {
		game = GameLoop.start().level(1);                     // the first run's tutorial
		GameData.Over_teach = true;                         // its boss fell, the hero left:
		GameVeiw.BUY_LEVELS = true;                           // Player raises the offer
		buy(241, 613);
		// Not paid: the offer stays up and the saved level stays 1.
		assertTrue(GameVeiw.BUY_LEVELS);
		assertEquals(1, saved().loadInt("Level"));
		SMSPurchase.setPaid(true);
		buy(241, 613);
		// Paid: Level 6 is saved together with 购买所有关卡.
		assertEquals(6, saved().loadInt("Level"));
		assertTrue(saved().loadBoolean("购买所有关卡"));
		// The bonus is checked only once the level select is on screen.
		game.until(() -> GameVeiw.CANVASINDEX == GameVeiw.GAME_CHOSE_LEVELS, 100);
		assertEquals(600, saved().loadInt("money"));          // the bonus that comes with it
	}

	/** From the menu to the strengthen shop, with no money. */
	void shop() throws Exception {
		GameLoop.tutorialDone(3, 0, 0);
		game = GameLoop.start().menu();
		game.tap(360, 680);
		assertEquals(GameVeiw.GAME_QH, GameVeiw.CANVASINDEX);
		game.frames(1);
	}

	@Test
	public void anUpgradeRaisesItsLevel() throws Exception {
		shop();
		buy(108, 533);                                        // bullet power
		assertEquals(0, GameData.Intensify[1]);
		assertEquals(0, saved().loadInt("zidanweili"));
		SMSPurchase.setPaid(true);
		buy(108, 533);
		assertEquals(1, GameData.Intensify[1]);
		assertEquals(1, saved().loadInt("zidanweili"));
		assertEquals(GameVeiw.GAME_QH, GameVeiw.CANVASINDEX);
	}

	@Test
	public void aShopItemIsBoughtOnce() throws Exception {
		shop();
		buy(108, 628);                                        // double rewards
		assertFalse(GameData.BUY_SHOP2);
		SMSPurchase.setPaid(true);
		buy(108, 628);
		assertTrue(GameData.BUY_SHOP2);
		assertTrue(saved().loadBoolean("双倍奖励"));
	}

	@Test
	public void aMoneyPackAddsMoney() throws Exception {
		shop();
		buy(228, 718);                                        // 1800
		assertEquals(0, GameData.MONEY);
		SMSPurchase.setPaid(true);
		buy(228, 718);
		assertEquals(1800, GameData.MONEY);
		assertEquals(1800, saved().loadInt("money"));
	}

	@Test
	public void heroGrowthGrowsTheHeroFully() throws Exception {
		shop();
		game.tap(46, 135);                                    // growth
		assertEquals(GameVeiw.GAME_CHENGZHANG, GameVeiw.CANVASINDEX);
		game.frames(1);
		game.tap(253, 768);                                   // upgrade
		buy(158, 484);                                        // confirm
		assertFalse(GameData.player1());
		// Upgrade is tapped again to bring the confirm back before the paid attempt.
		game.tap(253, 768);
		SMSPurchase.setPaid(true);
		buy(158, 484);
		assertTrue(GameData.player1());
		assertEquals(6, saved().loadInt("玩家等级0"));
		assertTrue(saved().loadBoolean("玩家一成长5"));
	}
}
