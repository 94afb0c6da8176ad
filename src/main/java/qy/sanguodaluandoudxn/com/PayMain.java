package qy.sanguodaluandoudxn.com;

import Game_Background.Background;

import Player.Player;

import android.widget.Toast;

import cn.lorviria.sms.SMSListener;
import cn.lorviria.sms.SMSMM;

/**
 * 计费: every purchase asks SMSMM.checkFee with its own fee name and a fee code that goes to the
 * billing order; the goods are granted and saved in smsOK only.
 * It is made inside the GameVeiw constructor, before MainActivity.instance is set, so only the
 * purchase calls (from touch handlers, later) touch MainActivity.
 */
public class PayMain implements SMSListener {
	GameVeiw gameVeiw;

	public PayMain(GameVeiw gameVeiw) {
		this.gameVeiw = gameVeiw;
	}

	/**
	 * The two-digit nn sits between a fixed prefix and suffix, so every fee code has the same
	 * length only while nn is exactly two characters.
	 */
	static String feeCode(String nn) {
		return "0011C110401102221777011102221770" + nn + "01MC099334000000000000000000000000";
	}

	/**
	 * Fee name and fee code of every purchase. Codes 11, 12 and 13 are granted by SMSMM without an
	 * order, so none is used here; hero growth uses 08, the one code SMSMM names nowhere (it is
	 * ordered with an empty pay code), shared with the 600 pack.
	 */
	public static final String[][] FEE = {
		{ "buylevels", feeCode("01") },
		{ "life3", feeCode("02") }, { "life8", feeCode("03") }, { "life18", feeCode("04") },
		{ "bs5", feeCode("05") }, { "bs15", feeCode("06") }, { "bs35", feeCode("07") },
		{ "money600", feeCode("08") }, { "money1800", feeCode("09") }, { "money3800", feeCode("10") },
		{ "up_player1", feeCode("08") }, { "up_player2", feeCode("08") }, { "up_player3", feeCode("08") },
		{ "zidanweili", feeCode("14") }, { "jishenhujia", feeCode("15") }, { "jiguangdun", feeCode("16") },
		{ "shuangbeidaoju", feeCode("17") }, { "shuangbeilingshi", feeCode("18") }, { "xiqulingshi", feeCode("19") },
	};

	/**
	 * Fee names in FEE are unique, so at most one checkFee is made. A name that is not in FEE
	 * orders nothing and shows no message.
	 */
	void order(String feeName) {
		for (int i = 0; i < FEE.length; i++) {
			if (FEE[i][0].equals(feeName)) {
				SMSMM.checkFee(feeName, MainActivity.instance, this, FEE[i][1], "购买" + feeName, "购买成功", false);
			}
		}
	}

	public void checkFeeGet3Life() { order("life3"); }
	public void checkFeeGet8Life() { order("life8"); }
	public void checkFeeGet18Life() { order("life18"); }
	public void checkFeeGet5BS() { order("bs5"); }
	public void checkFeeGet15BS() { order("bs15"); }
	public void checkFeeGet35BS() { order("bs35"); }
	public void checkFeeBuyLevels() { order("buylevels"); }
	public void checkFeeGet600Money() { order("money600"); }
	public void checkFeeGet1800Money() { order("money1800"); }
	public void checkFeeGet3800Money() { order("money3800"); }
	public void up_player1() { order("up_player1"); }
	public void up_player2() { order("up_player2"); }
	public void up_player3() { order("up_player3"); }
	public void zidanweili() { order("zidanweili"); }
	public void jishenhujia() { order("jishenhujia"); }
	public void jiguangdun() { order("jiguangdun"); }
	public void shuangbeidaoju() { order("shuangbeidaoju"); }
	public void shuangbeilingshi() { order("shuangbeilingshi"); }
	public void xiqulingshi() { order("xiqulingshi"); }

	//复活：与死后还有命时相同
	void addLife(int n) {
		GameData.LIFE += n;
		GameVeiw.configUtil.saveInt("剩余生命", GameData.LIFE);
		// The game restarts only while the revive offer is showing. Otherwise the lives are just
		// stocked and saved.
		if (GameVeiw.REPALY) {
			GameVeiw.REPALY = false;
			GameVeiw.AGAIN = true;
			// Full life for the armour level is 100 plus 50 per level. For example, Intensify[3] =
			// 2 gives 200.
			Background.PLAYER_LIFE = (100 + GameData.Intensify[3] * 50);
			Player.creatGame();
			GameVeiw.GAME_LOST = false;
			GameVeiw.isRUN = true;
			Player.touming = 100;
		}
	}

	void addBS(int n) {
		GameData.BS_NUM += n;
		GameVeiw.configUtil.saveInt("剩余必杀", GameData.BS_NUM);
		// Clears the specials offer and resumes the loop, whichever screen the purchase came from.
		GameVeiw.BUY_BS = false;
		GameVeiw.isRUN = true;
	}

	void addMoney(int n) {
		GameData.MONEY += n;
		// Money is capped before it is saved. For example, 99000 + 1800 stores 99999.
		if (GameData.MONEY > 99999) {
			GameData.MONEY = 99999;
		}
		GameVeiw.configUtil.saveInt("money", GameData.MONEY);
	}

	//角色成长全部开启，与第一次运行时的满级相同
	void upPlayer(int n, boolean[] cj) {
		for (int i = 0; i < cj.length; i++) {
			cj[i] = true;
		}
		GameData.PLAYER_LEVELS[n] = 6;
		GameData.JINGYANTIAO[n] = 400;
		GameData.PLAYER_JINGYAN[n] = 0;
		GameData.FIRE_TIME[n] = 0;
		// The fields are set first so that the saved values are the granted ones.
		GameData.save_player_levels();
		GameVeiw.configUtil.saveInt("玩家经验" + n, GameData.PLAYER_JINGYAN[n]);
		GameVeiw.configUtil.saveFloat("攻击速度" + n, GameData.FIRE_TIME[n]);
	}

	/**
	 * Grants the goods for feeName and saves each change, so the grant survives a restart. The
	 * toast below shows for every name, known or not.
	 */
	public void smsOK(String feeName) {
		if (feeName.equals("life3")) {
			addLife(3);
		} else if (feeName.equals("life8")) {
			addLife(8);
		} else if (feeName.equals("life18")) {
			addLife(18);
		} else if (feeName.equals("bs5")) {
			addBS(5);
		} else if (feeName.equals("bs15")) {
			addBS(15);
		} else if (feeName.equals("bs35")) {
			addBS(35);
		} else if (feeName.equals("buylevels")) {
			GameVeiw.configUtil.saveInt("Level", 6);
			GameVeiw.chose_levels.setLevel();
			// The purchase is recorded under 购买所有关卡 as well as by the saved Level 6.
			GameData.Buy[2] = true;
			GameVeiw.configUtil.saveBoolean("购买所有关卡", GameData.Buy[2]);
			GameVeiw.BUY_LEVELS = false;
			if (GameVeiw.BUYLEVELS == 0) {
				// 教学结束时购买：送600灵石，然后像关闭按钮一样离开
				GameVeiw.HAVE_MONEY = true;
				GameVeiw.isRUN = true;
				gameVeiw.zdManager.clear();
				GameVeiw.configUtil.saveBoolean("商店", false);
				GameVeiw.configUtil.saveBoolean("qianghua", false);
				GameVeiw.configUtil.saveBoolean("isLoad", false);
				GameVeiw.CANVASINDEX = 15;
			}
		} else if (feeName.equals("money600")) {
			addMoney(600);
		} else if (feeName.equals("money1800")) {
			addMoney(1800);
		} else if (feeName.equals("money3800")) {
			addMoney(3800);
		} else if (feeName.equals("up_player1")) {
			upPlayer(0, GameData.PLAYER1_CJ);
		} else if (feeName.equals("up_player2")) {
			upPlayer(1, GameData.PLAYER2_CJ);
		} else if (feeName.equals("up_player3")) {
			upPlayer(2, GameData.PLAYER3_CJ);
		} else if (feeName.equals("zidanweili")) {
			// Upgrades stop at 4. A purchase at the cap changes nothing, but the value is still
			// saved and the success toast still shows.
			if (GameData.Intensify[1] < 4) {
				GameData.Intensify[1]++;
				// ZD_levels is clamped on its own, since it can already stand above Intensify[1].
				Player.ZD_levels++;
				if (Player.ZD_levels >= 4) {
					Player.ZD_levels = 4;
				}
			}
			GameVeiw.configUtil.saveInt("zidanweili", GameData.Intensify[1]);
		} else if (feeName.equals("jishenhujia")) {
			if (GameData.Intensify[3] < 4) {
				GameData.Intensify[3]++;
				// Raising the armour refills life to the new maximum. For example, going from 3 to
				// 4 gives 300.
				Background.YINGDAO = false;
				Background.PLAYER_LIFE = GameData.Intensify[3] * 50 + 100;
			}
			GameVeiw.configUtil.saveInt("jishenhujia", GameData.Intensify[3]);
		} else if (feeName.equals("jiguangdun")) {
			if (GameData.Intensify[4] < 4) {
				GameData.Intensify[4]++;
				Player.Player_Hood_num++;
			}
			GameVeiw.configUtil.saveInt("jiguangdun", GameData.Intensify[4]);
		} else if (feeName.equals("shuangbeidaoju")) {
			GameData.BUY_SHOP2 = true;
			GameVeiw.configUtil.saveBoolean("双倍奖励", GameData.BUY_SHOP2);
		} else if (feeName.equals("shuangbeilingshi")) {
			GameData.BUY_SHOP1 = true;
			GameVeiw.configUtil.saveBoolean("百分百掉落", GameData.BUY_SHOP1);
		} else if (feeName.equals("xiqulingshi")) {
			GameData.BUY_SHOP4 = true;
			GameVeiw.configUtil.saveBoolean("终极幻象", GameData.BUY_SHOP4);
		}
		Toast.makeText(GameVeiw.context, "购买成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Not paid: nothing is granted and every screen stays as its own buttons leave it (the revive
	 * offer keeps "skip", the specials overlay and the level offers their close buttons, the shops
	 * stay open).
	 */
	public void smsCancel(String feeName, int errorCode) {
		Toast.makeText(GameVeiw.context, "购买失败", Toast.LENGTH_SHORT).show();
	}
}
