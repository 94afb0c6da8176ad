/*
 * Keeps up to 100 pickups in a fixed array, moves them and applies each one's effect when it
 * overlaps the player, and drives the tutorial icons that fly toward the player or toward slots at
 * the bottom. Init must run before create, render and upDate, because it allocates the array and
 * bitmaps and teach reads djim[5..14]. On each frame upDate moves the pickups and checks
 * collisions, upDate_tx moves the tutorial icon and plays the seven-frame burst around the player,
 * and render draws the pickups, any flagged icon and the burst. Much of the state is static and
 * shared with GameVeiw, Player, Background and GameData.
 */
package TalvoRio;

import Game_Background.Background;

import Player.Player;

import TXManager.TXManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

public class DJManager {
	/**
	 * Fixed pool of 100 slots; a null slot is free, and a pickup is removed by setting its slot to
	 * null.
	 */
	DJ[] dj;
	/**
	 * Counts upDate_tx calls between steps of the burst frame index fi.
	 */
	int temp;
	/**
	 * Static and shared: indices 0 to 4 are pickup images and 5 to 14 are tutorial icons; Init
	 * loads them only while the field is null.
	 */
	public static Bitmap[] djim;
	Bitmap[] txBitmaps;
	/**
	 * Index into txBitmaps for the burst drawn over the player, from 0 to 6.
	 */
	static int fi;
	/**
	 * Draw width and height of icon djim[5]; sx1/sy1 through sx6/sy6 pair with djim[6] through
	 * djim[11] the same way and shrink in upDate_tx.
	 */
	public static float sx, sy;
	public static float sx1, sy1;
	public static float sx2, sy2;
	public static float sx3, sy3;
	public static float sx4, sy4;
	public static float sx5, sy5;
	public static float sx6, sy6;
	/**
	 * Each flag makes render draw one icon at (teach_x, teach_y); upDate_tx clears every one of
	 * them when the icon reaches the player.
	 */
	public static boolean teach_zd = false;
	public static boolean teach_jiguangdun = false;
	public static boolean teach_ceyi = false;
	public static boolean teach_hujia = false;
	public static boolean teach_huanxiang = false;
	public static boolean teach_twoplan = false;
	public static boolean teach_threeplan = false;
	/**
	 * True while the burst plays over the player.
	 */
	static boolean xstx = false;
	public static int teach_x, teach_y;
	/**
	 * Sizes of djim[12] to djim[14]; upDate shrinks them while zhuangtai1 to zhuangtai3 fly them
	 * to the bottom slots.
	 */
	public static float sx7, sy7;
	public static float sx8, sy8;
	public static float sx9, sy9;
	/**
	 * Chooses which icon size upDate_tx shrinks and what happens after the burst; upDate sets only
	 * 1 (bullet power) and 2 (shield).
	 */
	public static int m = 0;

	public static int teach_x1, teach_y1;
	public static int teach_x2, teach_y2;
	public static int teach_x3, teach_y3;
	/**
	 * When set, upDate moves point 1, 2 or 3 toward (150, 740), (200, 740) or (250, 740).
	 */
	public static boolean zhuangtai1 = false;
	public static boolean zhuangtai2 = false;
	public static boolean zhuangtai3 = false;

	/**
	 * Resets all tutorial state: icons start at (220, 340), and each size starts 70 wider and 50
	 * taller than its bitmap so it has room to shrink. djim must already be loaded.
	 */
	public static void teach() {
		xstx = false;
		fi = 0;
		teach_threeplan = false;
		teach_twoplan = false;
		teach_hujia = false;
		teach_huanxiang = false;
		teach_ceyi = false;
		teach_jiguangdun = false;
		teach_zd = false;
		zhuangtai3 = false;
		zhuangtai2 = false;
		zhuangtai1 = false;
		teach_x = 220;
		teach_y = 340;
		teach_x1 = 220;
		teach_y1 = 340;
		teach_x2 = 220;
		teach_y2 = 340;
		teach_x3 = 220;
		teach_y3 = 340;
		sx = djim[5].getWidth() + 70;
		sy = djim[5].getHeight() + 50;

		sx1 = djim[6].getWidth() + 70;
		sy1 = djim[6].getHeight() + 50;

		sx2 = djim[7].getWidth() + 70;
		sy2 = djim[7].getHeight() + 50;

		sx3 = djim[8].getWidth() + 70;
		sy3 = djim[8].getHeight() + 50;

		sx4 = djim[9].getWidth() + 70;
		sy4 = djim[9].getHeight() + 50;

		sx5 = djim[10].getWidth() + 70;
		sy5 = djim[10].getHeight() + 50;

		sx6 = djim[11].getWidth() + 70;
		sy6 = djim[11].getHeight() + 50;

		sx7 = djim[12].getWidth() + 70;
		sy7 = djim[12].getHeight() + 50;

		sx8 = djim[13].getWidth() + 70;
		sy8 = djim[13].getHeight() + 50;

		sx9 = djim[14].getWidth() + 70;
		sy9 = djim[14].getHeight() + 50;

	}

	/**
	 * Allocates only what is still null, so repeated calls keep existing pickups and bitmaps, but
	 * every call resets tutorial state through teach.
	 */
	public void Init() {
		if (dj == null) {
			dj = new DJ[100];
		}
		if (djim == null) {
			djim = new Bitmap[15];
			djim[0] = ImageTools.readBitMap_name("DJ/jinbi");
			djim[1] = ImageTools.readBitMap_name("DJ/add_xue");
			djim[2] = ImageTools.readBitMap_name("DJ/add_bs");
			djim[3] = ImageTools.readBitMap_name("DJ/add_zidan");
			djim[4] = ImageTools.readBitMap_name("DJ/add_shield");
			djim[5] = ImageTools.readBitMap_name("DJ/add_zidanteach");// 子弹威力
			djim[6] = ImageTools.readBitMap_name("DJ/hujia1");
			djim[7] = ImageTools.readBitMap_name("DJ/player_1");
			djim[8] = ImageTools.readBitMap_name("DJ/xuetiao2");
			djim[9] = ImageTools.readBitMap_name("DJ/huanxiang");
			djim[10] = ImageTools.readBitMap_name("DJ/huanxiang1");
			djim[11] = ImageTools.readBitMap_name("DJ/three_huanying");
			djim[12] = ImageTools.readBitMap_name("DJ/zidan");
			djim[13] = ImageTools.readBitMap_name("DJ/fanghudun");
			djim[14] = ImageTools.readBitMap_name("DJ/huanying");
		}
		if (txBitmaps == null) {
			txBitmaps = new Bitmap[7];
			txBitmaps[0] = ImageTools.readBitMap_name("DJ/tx1");
			txBitmaps[1] = ImageTools.readBitMap_name("DJ/tx2");
			txBitmaps[2] = ImageTools.readBitMap_name("DJ/tx3");
			txBitmaps[3] = ImageTools.readBitMap_name("DJ/tx4");
			txBitmaps[4] = ImageTools.readBitMap_name("DJ/tx5");
			txBitmaps[5] = ImageTools.readBitMap_name("DJ/tx6");
			txBitmaps[6] = ImageTools.readBitMap_name("DJ/tx7");

		}

		teach();

	}

	/**
	 * Puts the pickup for id into the first free slot. Ids 3, 4 and 5 build DJ4, DJ5 and DJ3,
	 * whose sprite ids are 5, 4 and 6. If every slot is full, nothing is created.
	 */
	public void create(int id, float x, float y, int vx, int vy) {

		for (int i = 0; i < dj.length; i++) {
			if (dj[i] != null)
				continue;
			switch (id) {
			case 1:
				dj[i] = new DJ1(djim[0], x, y, vx, vy);
				break;
			case 2:
				dj[i] = new DJ2(djim[1], x, y, vx, vy);
				break;
			case 3:// 子弹
				dj[i] = new DJ4(djim[3], x, y, vx, vy);
				break;
			case 4:// 护盾
				dj[i] = new DJ5(djim[4], x, y, vx, vy);
				break;
			case 5:// 加必杀
				dj[i] = new DJ3(djim[2], x, y, vx, vy);
				break;
			}
			// Leave after the first free slot, so one call adds at most one pickup, even when id
			// matches no case.
			break;
		}

	}

	public void release() {
		Tools.release(djim);
		Tools.release(txBitmaps);
		for (int i = 0; i < dj.length; i++) {

			if (dj[i] != null) {
				dj[i] = null;
			}
		}
	}

	/**
	 * Draws pickups in slot order, then each flagged icon scaled to its current size, then the
	 * burst frame offset by (-w, -h) from the player's position.
	 */
	public void render(Canvas canvas, Paint paint) {
		for (int i = 0; i < dj.length; i++) {
			if (dj[i] != null) {
				dj[i].render(canvas, paint);
			}
		}
		if (teach_zd) {
			ImageTools.paintZoom(canvas, djim[5], teach_x, teach_y, sx,sy, paint);
		}
		if (teach_jiguangdun) {
			ImageTools.paintZoom(canvas, djim[6], teach_x, teach_y, sx1,sy1, paint);
		}
		if (teach_ceyi) {
			ImageTools.paintZoom(canvas, djim[7], teach_x, teach_y, sx2,sy2, paint);
		}
		if (teach_hujia) {
			ImageTools.paintZoom(canvas, djim[8], teach_x, teach_y,sx3, sy3, paint);
		}
		if (teach_huanxiang) {
			ImageTools.paintZoom(canvas, djim[9], teach_x, teach_y, sx4,sy4, paint);
		}
		if (teach_twoplan) {
			ImageTools.paintZoom(canvas, djim[10], teach_x, teach_y, sx5,sy5, paint);
		}

		if (teach_threeplan) {
			ImageTools.paintZoom(canvas, djim[11], teach_x, teach_y, sx6,sy6, paint);
		}
		if (xstx)
			canvas.drawBitmap(txBitmaps[fi], Player.x - Player.w,
					Player.y - Player.h, paint);
	}

	public void upDate(GameVeiw v) {
		if (zhuangtai1) {
			// The step given to Tools.p2p is a fifth of the remaining gap on that axis, e.g. 70 /
			// 5 = 14 from x 220, so the icon slows as it nears; the y call already sees the new x.
			teach_x1 = Tools.p2p(teach_x1, teach_y1, 150, 740,
					Math.abs(150 - teach_x1) / 5).x;
			teach_y1 = Tools.p2p(teach_x1, teach_y1, 150, 740,
					Math.abs(740 - teach_y1) / 5).y;
			// Within 15 on both axes the icon snaps to its slot and gets its bitmap's size back,
			// before the integer step falls to 0 at a gap under 5; until then it shrinks by 2 by 1
			// on each update.
			if (Math.abs(teach_x1 - 150) < 15
					&& Math.abs(teach_y1 - 740) < 15) {
				teach_x1 = 150;
				teach_y1 = 740;
				sx7 = djim[12].getWidth();
				sy7 = djim[12].getHeight();
			} else {
				sx7 = sx7 - 2;
				sy7 = sy7 - 1;
			}
		}
		if (zhuangtai2) {
			teach_x2 = Tools.p2p(teach_x2, teach_y2, 200, 740,
					Math.abs(200 - teach_x2) / 5).x;
			teach_y2 = Tools.p2p(teach_x2, teach_y2, 200, 740,
					Math.abs(740 - teach_y2) / 5).y;
			if (Math.abs(teach_x2 - 200) < 15
					&& Math.abs(teach_y2 - 740) < 15) {
				teach_x2 = 200;
				teach_y2 = 740;
				sx8 = djim[13].getWidth();
				sy8 = djim[13].getHeight();
			} else {
				sx8 = sx8 - 2;
				sy8 = sy8 - 1;
			}
		}
		if (zhuangtai3) {
			teach_x3 = Tools.p2p(teach_x3, teach_y3, 250, 740,
					Math.abs(250 - teach_x3) / 5).x;
			teach_y3 = Tools.p2p(teach_x3, teach_y3, 250, 740,
					Math.abs(740 - teach_y3) / 5).y;
			if (Math.abs(teach_x3 - 250) < 15
					&& Math.abs(teach_y3 - 740) < 15) {
				teach_x3 = 250;
				teach_y3 = 740;
				sx9 = djim[14].getWidth();
				sy9 = djim[14].getHeight();
			} else {
				sx9 = sx9 - 2;
				sy9 = sy9 - 1;
			}
		}
		for (int i = 0; i < dj.length; i++) {
			if (dj[i] != null) {
				dj[i].upDate();
				// Only coins (id 1) are dropped once they fall below GameVeiw.KF_SH; the bouncing
				// pickups stay until collected.
				if(dj[i].id==1){
					if(dj[i].y>GameVeiw.KF_SH)dj[i]=null;
				}
			}
			// Checked again because the coin may just have been removed.
			if (dj[i] == null)
				continue;
			// No pickups are collected while Player.state is 3 or 4.
			if (Player.state == 3
					|| Player.state == 4)
				continue;
			// Overlap test against the point (Player.x + w, Player.y + h): on each axis the
			// distance must be under half the sum of the two sizes.
			if (Math.abs(dj[i].y - Player.y - Player.h) < (dj[i].h + Player.h)
					/ 2
					&& Math.abs(dj[i].x - Player.x - Player.w) < (dj[i].w + Player.w)
							/ 2) {
				// The switch uses the sprite's own id, not the id given to create.
				switch (dj[i].id) {
				case 1:// 金币
					SoundManager.createMusic(SoundManager.sound, 2, false);
					// Outside the tutorial, a coin pauses the game for the money lesson unless
					// v.xsteach_money is set; money then rises by 2, capped at 99999.
					if (!GameData.Teach) {
						if (!v.xsteach_money) {
							v.teach_money = true;
							v.isRUN = false;
						}
					}
					TXManager.create(3, dj[i].x, dj[i].y);
					dj[i] = null;
					GameData.MONEY += 2;
					if (GameData.MONEY >= 99999) {
						GameData.MONEY = 99999;
					}
					break;
				case 2:// 加血

					// Only the first life pickup sets and saves LIFE_LOGO and sets Background to
					// show logo ID 2.
					if (!GameData.LIFE_LOGO) {
						Background.t = 0;
						Background.dj_logo = false;
						Background.m = 0;
						Background.ID = 2;
						GameData.LIFE_LOGO = true;
						v.configUtil.saveBoolean("\u52a0\u8840\u9053\u5177",
								GameData.LIFE_LOGO);
					}
					SoundManager.createMusic(SoundManager.sound, 0, false);
					TXManager.create(3, dj[i].x, dj[i].y);
					dj[i] = null;
					// Life rises by 50, capped at Intensify[3] * 50 + 100, e.g. 250 when
					// Intensify[3] is 3.
					Background.PLAYER_LIFE += 50;
					if (Background.PLAYER_LIFE >= GameData.Intensify[3] * 50 + 100)
						Background.PLAYER_LIFE = GameData.Intensify[3] * 50 + 100;
					break;
				case 3:
					break;
				case 4:// 护盾
					SoundManager.createMusic(SoundManager.sound, 0, false);
					// Outside the tutorial, if the shield lesson has not been shown, raise icon 2
					// (m = 2) for upDate_tx and stop touch and play.
					if (!GameData.Teach) {
						if (!v.xsteach_jiguangdun) {
							teach_jiguangdun = true;
							Player.TOUCH = false;
							v.isRUN = false;
							m = 2;
						}
					}
					if (!GameData.DUN_LOGO) {
						Background.t = 0;
						Background.dj_logo = false;
						Background.m = 0;
						Background.ID = 3;
						GameData.DUN_LOGO = true;
						v.configUtil.saveBoolean("\u9632\u62a4\u76fe\u9053\u5177",
								GameData.DUN_LOGO);
					}
					TXManager.create(3, dj[i].x, dj[i].y);
					dj[i] = null;
					Player.Player_Hood = true;
					// Outside the tutorial the shield goes straight to level 4; otherwise each
					// pickup adds a level, up to 4.
					if (!GameData.Teach) {
						GameData.Intensify[4] = 4;
						Player.Player_Hood_num = 4;
					} else {
						Player.Player_Hood_num++;
						if (Player.Player_Hood_num >= 4) {
							Player.Player_Hood_num = 4;
						}
					}
					// Shield life follows the level: 30, 50, 70 or 90 for levels 1 to 4; any other
					// level leaves it unchanged.
					switch (Player.Player_Hood_num) {
					case 1:
						Player.Player_HoodLife = 30;
						break;
					case 2:
						Player.Player_HoodLife = 50;
						break;
					case 3:
						Player.Player_HoodLife = 70;
						break;
					case 4:
						Player.Player_HoodLife = 90;
						break;
					}

					break;
				case 5:

					SoundManager.createMusic(SoundManager.sound, 0, false);
					// Same lesson flow as the shield, using teach_zd and m = 1.
					if (!GameData.Teach) {
						if (!v.xsteach_zd) {
							teach_zd = true;
							Player.TOUCH = false;
							v.isRUN = false;
							m = 1;
						}
					}
					if (!GameData.ZD_LOGO) {
						Background.t = 0;
						Background.dj_logo = false;
						Background.m = 0;
						Background.ID = 1;
						GameData.ZD_LOGO = true;
						v.configUtil.saveBoolean("\u5b50\u5f39\u5a01\u529b\u9053\u5177",
								GameData.ZD_LOGO);

					}
					TXManager.create(3, dj[i].x, dj[i].y);
					dj[i] = null;
					// Bullet level jumps to 4 outside the tutorial, or else rises by one up to 4.
					if (!GameData.Teach) {
						GameData.Intensify[1] = 4;
						Player.ZD_levels = 4;
					} else {
						Player.ZD_levels++;
						if (Player.ZD_levels >= 4) {
							Player.ZD_levels = 4;
						}
					}
					break;
				case 6://必杀道具
					SoundManager.createMusic(SoundManager.sound, 0, false);
					// Only the first special pickup sets and saves BS_LOGO and shows logo ID 4.
					if (!GameData.BS_LOGO) {
						Background.t = 0;
						Background.dj_logo = false;
						Background.m = 0;
						Background.ID = 4;
						GameData.BS_LOGO = true;
						v.configUtil.saveBoolean("\u5fc5\u6740\u9053\u5177",
								GameData.BS_LOGO);
					}
					TXManager.create(3, dj[i].x, dj[i].y);
					dj[i] = null;
					GameData.BS_NUM++;//必杀+1
					break;
				}
			}
		}
	}

	/**
	 * While any icon is shown, move it toward the player point (x + w, y + h) by a fifth of the
	 * gap on each axis, and shrink the icon chosen by m by 4 by 2.
	 */
	public void upDate_tx() {
		if (teach_zd || teach_jiguangdun || teach_ceyi || teach_hujia
				|| teach_huanxiang || teach_twoplan || teach_threeplan) {
			teach_x = Tools.p2p(teach_x, teach_y,
					Player.x + Player.w, Player.y + Player.h,
					Math.abs(Player.x + Player.w - teach_x) / 5).x;
			teach_y = Tools.p2p(teach_x, teach_y,
					Player.x + Player.w, Player.y + Player.h,
					Math.abs(Player.y + Player.h - teach_y) / 5).y;
			switch (m) {
			case 1:
				sx = sx - 4;
				sy = sy - 2;
				break;
			case 2:
				sx1 = sx1 - 4;
				sy1 = sy1 - 2;
				break;
			case 3:
				sx2 = sx2 - 4;
				sy2 = sy2 - 2;
				break;
			case 4:
				sx3 = sx3 - 4;
				sy3 = sy3 - 2;
				break;
			case 5:
				sx4 = sx4 -4;
				sy4 = sy4 -2;
				break;
			case 6:
				sx5 = sx5 - 4;
				sy5 = sy5 - 2;
				break;
			case 7:
				sx6 = sx6 - 4;
				sy6 = sy6 -2;
				break;
			}
			// Within 15 on both axes, hide all icons and start the burst.
			if (Math.abs(teach_x - (Player.x + Player.w)) < 15
					&& Math.abs(teach_y - (Player.y + Player.h)) < 15) {
				teach_x = Player.x + Player.w;
				teach_y = Player.y + Player.h;
				teach_zd = false;
				teach_jiguangdun = false;
				teach_ceyi = false;
				teach_hujia = false;
				teach_huanxiang = false;
				teach_twoplan = false;
				teach_threeplan = false;
				xstx = true;
			}
		}
		// fi advances on every second call: temp reaches 1, then 2 moves fi on and resets temp.
		// The burst ends when fi passes 6.
		if (xstx) {
			temp++;
			if (temp > 1) {
				fi++;
				if (fi > 6) {
					xstx = false;
					fi = 0;
					temp = 0;
					// For m 1 and 2, GameVeiw's bullet or shield lesson starts with play still
					// paused; m 3 to 7 resume play. Each of these cases gives touch back.
					GameVeiw.teach_m = 1;
					switch (m) {
					case 1:
						GameVeiw.teach_zd = true;
						GameVeiw.isRUN = false;
						Player.TOUCH = true;
						break;
					case 2:
						GameVeiw.teach_jiguangdun = true;
						GameVeiw.isRUN = false;
						Player.TOUCH = true;
						break;
					case 3:
						
						GameVeiw.isRUN = true;
						Player.TOUCH = true;
						break;
					case 4:
						GameVeiw.isRUN = true;
						Player.TOUCH = true;
						break;
					case 5:
						
						GameVeiw.isRUN = true;
						Player.TOUCH = true;
						break;
					case 6:
						GameVeiw.isRUN = true;
						Player.TOUCH = true;
						break;
					case 7:
						
						GameVeiw.isRUN = true;
						Player.TOUCH = true;
						break;
					}
				}
				// Restart the two-call count for the next burst frame.
				temp = 0;
			}
		}
	}

}
