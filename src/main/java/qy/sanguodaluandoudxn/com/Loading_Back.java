/*
 * Runs a loading screen whose progress bar is drawn from a timer, and at set timer values frees
 * the previous screen, builds the menu stages and then chooses the next screen while saving
 * progress. Init must run before render, because render draws from the bitmaps Init loads. Each
 * update call adds 5 to the timer, and the switch fires only on exact values. At 100 the previous
 * screen is freed, and from 200 to 260 the menu is built in seven steps. At 360 the images are
 * freed, the next CANVASINDEX is chosen from the tutorial and win/lose state, and saved data is
 * written through GameVeiw.configUtil.
 */
package qy.sanguodaluandoudxn.com;

import Game_Background.Background;

import Player.Player;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Loading_Back {
	/**
	 * Allocated with seven slots, of which only 0 to 2 are filled here: background, bar strip and
	 * bar frame.
	 */
	Bitmap[] images;
	/**
	 * Also drives how much of the bar is drawn. Because it starts at 0 and moves in steps of 5, it
	 * lands exactly on each case value in update once.
	 */
	int timer;// 苏醒定时器

	// 苏醒资源初始化
	public void Init() {
		// Bitmaps are loaded only while the array is null, but the timer is reset on every call,
		// so calling Init again restarts the progress.
		if (images == null) {
			images = new Bitmap[7];
			images[0] = ImageTools.readBitMap_name_jpg("loading/loading");
			images[1] = ImageTools.readBitMap_name("loading/loading_time");
			images[2] = ImageTools.readBitMap_name("loading/loading_time1");

		}
		timer = 0;
	}

	// 释放苏醒资源
	public void release() {
		Tools.release(images);
	}

	// 苏醒绘制程序
	public void render(Canvas canvas, Paint paint) {
		canvas.drawBitmap(images[0], 0, 0, paint);

		// The timer is passed in beside the fixed 28, so the part of the strip that is drawn
		// changes as the timer advances.
		ImageTools.paintImage(canvas, images[1], 55, 756, 0, 0, timer, 28,
				paint);
		// The frame is drawn after the strip so that it sits on top of it.
		canvas.drawBitmap(images[2], 47, 751, paint);
	}

	// 苏醒更新程序
	public void update(GameVeiw game) {
		// At 5 per update, case 100 fires on the 20th call, 200 on the 40th and 360 on the 72nd.
		// Past 360 no case matches.
		timer += 5;
		switch (timer) {

		case 100:

			game.GAME_START_release();
			break;
		case 200:
			// Each Init_Menu call comes after a new LODING_NUM from 1 to 7, one every two updates
			// (10 timer units).
			GameVeiw.LODING_NUM = 1;
			game.Init_Menu();
			break;

		case 210:
			GameVeiw.LODING_NUM = 2;
			game.Init_Menu();
			break;
		case 220:
			GameVeiw.LODING_NUM = 3;
			game.Init_Menu();
			break;
		case 230:
			GameVeiw.LODING_NUM = 4;
			game.Init_Menu();
			break;
		case 240:
			GameVeiw.LODING_NUM = 5;
			game.Init_Menu();
			break;
		case 250:
			GameVeiw.LODING_NUM = 6;
			game.Init_Menu();
			break;
		case 260:
			GameVeiw.LODING_NUM = 7;
			game.Init_Menu();
			break;

		case 360:

			// The images are freed first. Everything below only picks the next screen and saves
			// state.
			release();
			if (GameData.Teach) {
				if (Background.win) {
					// If the level just won is the one just before the saved "Level", the player
					// has cleared the newest unlocked level. For example, with NOWLEVEL 2 and a
					// saved 3, NOWLEVEL becomes 3 and the saved value becomes 4, raised only while
					// below 6. Otherwise this is a replay: NOWLEVEL is increased and capped at 5.
					if (GameVeiw.NOWLEVEL + 1 == GameVeiw.configUtil
							.loadInt("Level")) {
						GameVeiw.NOWLEVEL = GameVeiw.configUtil.loadInt("Level");
						if (GameVeiw.NOWLEVEL < 6) {
							GameVeiw.configUtil.saveInt("Level",
									GameVeiw.configUtil.loadInt("Level") + 1);
						}
					} else
					{
						GameVeiw.NOWLEVEL++;
						if(GameVeiw.NOWLEVEL>=5)
						{
							GameVeiw.NOWLEVEL=5;
						}
					}
					GameVeiw.chose_levels.setLevel();
					// Capped at 6, so winning again when GUAN_NUM is 5 or 6 leaves it at 6.
					GameVeiw.GUAN_NUM++;
					if (GameVeiw.GUAN_NUM >= 6) {
						GameVeiw.GUAN_NUM = 6;
					}
					// After a win, return_choselevels picks screen 19; otherwise screen 18, with
					// Player.zd_levels set.
					if (Background.return_choselevels) {
						GameVeiw.CANVASINDEX = GameVeiw.GAME_CHOSE_LEVELS;
					} else {
						Player.zd_levels = true;
						GameVeiw.CANVASINDEX = GameVeiw.GAME_QH;
					}
					// Cleared so that the next loading pass is not counted as another win.
					Background.win = false;

				} else {
					GameVeiw.NOW_PLANE = 0;
					// A loss without replay resets GUAN_NUM to 1 and goes to screen 1 (19 after the
					// lose screen's level select); with replay it goes to screen 6.
					if (!Background.replaye) {
						GameVeiw.GUAN_NUM=1;
						GameData.save_player_levels();
						GameVeiw.CANVASINDEX = Background.return_choselevels ? GameVeiw.GAME_CHOSE_LEVELS : GameVeiw.GAME_LOAD;
						
					} else {
						GameData.save_player_levels();
						GameVeiw.CANVASINDEX = GameVeiw.GAME_CHOSE_PLANE;
					}
				}

			} else {
				// Not in the tutorial state: music index 4 (teach_sound) is stopped and index 3
				// (menu_sound) is looped, following the order in SoundManager.initMusic.
				SoundManager.stopMusic(SoundManager.music, 4);
				SoundManager.createMusic(SoundManager.music, 3, true);
				if (GameData.Over_teach) {
					GameVeiw.NOW_PLANE = 0;
					// Each block below follows one pattern: if its saved flag is unset, it writes
					// defaults and sets the flag; otherwise it reloads the saved values.
					if (!GameVeiw.configUtil.loadBoolean("商店")) {
						GameData.BUY_SHOP1 = false;
						GameData.BUY_SHOP2 = false;
						GameData.BUY_SHOP3 = false;
						GameData.BUY_SHOP4 = false;
						GameVeiw.configUtil.saveBoolean("百分百 掉落",
								GameData.BUY_SHOP1);
						GameVeiw.configUtil.saveBoolean("双倍奖励",
								GameData.BUY_SHOP2);
						GameVeiw.configUtil.saveBoolean("幻象飞机",
								GameData.BUY_SHOP3);
						GameVeiw.configUtil.saveBoolean("终极幻象",
								GameData.BUY_SHOP4);
						GameVeiw.configUtil.saveBoolean("商店", true);
					} else {
						GameData.BUY_SHOP1 = GameVeiw.configUtil
								.loadBoolean("百分百掉落");
						GameData.BUY_SHOP2 = GameVeiw.configUtil
								.loadBoolean("双倍奖励");
						GameData.BUY_SHOP3 = GameVeiw.configUtil
								.loadBoolean("幻象飞机");
						GameData.BUY_SHOP4 = GameVeiw.configUtil
								.loadBoolean("终极幻象");
					}
					// 强化
					if (!GameVeiw.configUtil.loadBoolean("qianghua")) {
						GameData.Intensify[1] = 0;
						GameData.Intensify[2] = 0;
						GameData.Intensify[3] = 0;
						GameData.Intensify[4] = 0;
						GameVeiw.configUtil.saveInt("zidanweili",
								GameData.Intensify[1]);
						GameVeiw.configUtil.saveInt("ceyizidan",
								GameData.Intensify[2]);
						GameVeiw.configUtil.saveInt("jishenhujia",
								GameData.Intensify[3]);
						GameVeiw.configUtil.saveInt("jiguangdun",
								GameData.Intensify[4]);
						GameVeiw.configUtil.saveBoolean("qianghua", true);
					} else {
						GameData.Intensify[1] = GameVeiw.configUtil
								.loadInt("zidanweili");
						GameData.Intensify[2] = GameVeiw.configUtil
								.loadInt("ceyizidan");
						GameData.Intensify[3] = GameVeiw.configUtil
								.loadInt("jishenhujia");
						GameData.Intensify[4] = GameVeiw.configUtil
								.loadInt("jiguangdun");
					}
					// 生命
					if (!GameVeiw.configUtil.loadBoolean("isLoad")) {
						GameData.LIFE = 3;
						GameVeiw.configUtil.saveInt("剩余生命", GameData.LIFE);
						GameVeiw.configUtil.saveBoolean("isLoad", true);
					} else {
						GameData.LIFE = GameVeiw.configUtil.loadInt("剩余生命");
					}
					// 等级
					for (int i = 0; i < GameData.PLAYER_LEVELS.length; i++) {
						GameData.PLAYER_LEVELS[i] = 0;
						GameVeiw.configUtil.saveInt("玩家等级" + i,
								GameData.PLAYER_LEVELS[i]);
					}
					// 一成长
					for (int i = 0; i < GameData.PLAYER1_CJ.length; i++) {
						GameData.PLAYER1_CJ[i] = false;
						GameVeiw.configUtil.saveBoolean("玩家一成长" + i,
								GameData.PLAYER1_CJ[i]);
					}
					// 二成长
					for (int i = 0; i < GameData.PLAYER2_CJ.length; i++) {
						GameData.PLAYER2_CJ[i] = false;
						GameVeiw.configUtil.saveBoolean("玩家二成长" + i,
								GameData.PLAYER2_CJ[i]);
					}
					// 三成长
					for (int i = 0; i < GameData.PLAYER3_CJ.length; i++) {
						GameData.PLAYER3_CJ[i] = false;
						GameVeiw.configUtil.saveBoolean("玩家三成长" + i,
								GameData.PLAYER3_CJ[i]);
					}
					// 经验条
					for (int i = 0; i < GameData.PLAYER_JINGYAN.length; i++) {
						GameData.PLAYER_JINGYAN[i] = 0;
						GameVeiw.configUtil.saveInt("玩家经验" + i,
								GameData.PLAYER_JINGYAN[i]);
					}
					// 攻击速度
					for (int i = 0; i < GameData.FIRE_TIME.length; i++) {
						GameData.FIRE_TIME[i] = 1;
						GameVeiw.configUtil.saveFloat("攻击速度" + i,
								GameData.FIRE_TIME[i]);
					}
					for (int i = 0; i < GameData.JINGYANTIAO.length; i++) {
						GameData.JINGYANTIAO[i] = 0;
						GameVeiw.configUtil.saveFloat("经验" + i,
								GameData.JINGYANTIAO[i]);
					}

					// Once Teach is saved as true, later loading passes take the Teach branch
					// above instead.
					GameData.Teach = true;
					GameVeiw.configUtil.saveBoolean("游戏教学", GameData.Teach);
					// The 600 bonus is added and saved only when HAVE_MONEY is set.
					if (GameVeiw.HAVE_MONEY) {
						GameData.MONEY += 600;
						GameVeiw.configUtil.saveInt("money", GameData.MONEY);
					}

					GameVeiw.BUY_LEVELS = false;
					GameVeiw.CANVASINDEX = GameVeiw.GAME_CHOSE_LEVELS;
				} else {
					GameVeiw.NOW_PLANE = 0;
					GameVeiw.CANVASINDEX = GameVeiw.GAME_LOAD;
				}

			}
			// Runs at 360 whichever branch was taken.
			Background.cj_logo = false;
			Background.dj_logo = false;
			if (GameData.Teach) {
				GameVeiw.configUtil.saveInt("money", GameData.MONEY);
				GameVeiw.configUtil.saveInt("杀敌个数", GameData.KONPC);
				GameVeiw.configUtil.saveInt("剩余生命", GameData.LIFE);

				GameVeiw.configUtil.saveInt("剩余必杀", GameData.BS_NUM);
				GameData.save_player_levels();

			}
			// Reset so that the next loading screen starts with no menu step or game result left
			// over.
			GameVeiw.LODING_NUM = 0;
			GameVeiw.GAME_WIN = false;
			GameVeiw.GAME_LOST = false;
			break;

		}
	}
}
