/*
 * Pools up to 200 projectiles in one array: Init loads bitmaps and allocates the pool, create and
 * create_r fill a free slot, and update then render walk the array each frame. update moves,
 * culls, and on contact with the player removes the projectile and charges its damage. Init must
 * run first, since the other methods read nzd without a null check.
 */
package AlnoZa;

import Game_Background.Background;

import Player.Player;

import TXManager.TXManager;

import Tools.Hit;
import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.GameData;

public class NZDManager {
	/**
	 * Scratch values for aimed shots: randin is the atan2 angle in radians, r the same angle in
	 * degrees.
	 */
	float r, randin;
	/**
	 * Only indices 0 to 10 are loaded; each create case uses a fixed index.
	 */
	Bitmap nzdim[];
	public NZD[] nzd;

	public void Init() {
		// Allocated once, so a repeated Init keeps projectiles already in flight.
		if (nzd == null) {
			nzd = new NZD[200];
		}

		if (nzdim == null) {
			nzdim = new Bitmap[15];
			nzdim[0] = ImageTools.readBitMap_name("player_zd/boss_zd1");
			nzdim[1] = ImageTools.readBitMap_name("player_zd/npc3_zd");
			nzdim[2] = ImageTools.readBitMap_name("player_zd/npc2_zd");
			nzdim[3] = ImageTools.readBitMap_name("player_zd/npc1_zd");
			nzdim[4] = ImageTools.readBitMap_name("player_zd/npc4_zd");
			nzdim[5] = ImageTools.readBitMap_name("player_zd/npc5_zd");
			nzdim[6] = ImageTools.readBitMap_name("player_zd/boss_zd2");
			nzdim[7] = ImageTools.readBitMap_name("player_zd/boss_zd3");
			nzdim[8] = ImageTools.readBitMap_name("player_zd/boss_zd4");
			nzdim[9] = ImageTools.readBitMap_name("player_zd/boss_zd5");
			nzdim[10] = ImageTools.readBitMap_name("player_zd/boss_zd6");
		}
		r = 0;
		randin = 0;
	}

	/**
	 * Fills the first null slot only; with all 200 slots used, or an ID outside 2 to 6, nothing is
	 * created.
	 */
	public void create(int ID, float x, float y, float vx, float vy) {
		for (int i = 0; i < nzd.length; i++) {
			if (nzd[i] == null) {
				switch (ID) {
				case 2:
					nzd[i] = new NZD2(nzdim[1], x, y, vx, vy);
					break;
				case 3:
					nzd[i] = new NZD3(nzdim[2], x, y, vx, vy);
					break;
				case 4:
					nzd[i] = new NZD4(nzdim[3], x, y, vx, vy);
					break;
				case 5:

					// Aims at (Player.x + Player.w, Player.y): a shooter straight above gives
					// atan2(0, negative) = pi, so r = -180 and NZD5 moves straight down.
					randin = (float) Math.atan2(x - Player.x - Player.w, y
							- Player.y);
					r = (float) (-180 * randin / 3.14159);
					nzd[i] = new NZD5(nzdim[4], x, y, vx, vy, r);
					break;
				case 6:
					nzd[i] = new NZD6(nzdim[5], x, y, vx, vy);
					break;
				}
				break;
			}
		}
	}

	/**
	 * Same slot search as create, passing r through, but the IDs map to other classes: 2 makes
	 * NZD7 and 6 makes NZD11.
	 */
	public void create_r(int ID, float x, float y, float vx, float vy, float r) {
		for (int i = 0; i < nzd.length; i++) {
			if (nzd[i] == null) {
				switch (ID) {
				case 1:
					nzd[i] = new NZD1(nzdim[0], x, y, vx, vy, r);
					break;
				case 2:
					nzd[i] = new NZD7(nzdim[6], x, y, vx, vy, r);
					break;
				case 3:
					nzd[i] = new NZD8(nzdim[7], x, y, vx, vy, r);
					break;
				case 4:
					nzd[i] = new NZD9(nzdim[8], x, y, vx, vy, r);
					break;
				case 5:
					nzd[i] = new NZD10(nzdim[9], x, y, vx, vy, r);
					break;
				case 6:
					nzd[i] = new NZD11(nzdim[10], x, y, vx, vy, r);
					break;
				}
				break;
			}
		}
	}

	public void release() {
		Tools.release(nzdim);
		for (int i = 0; i < nzd.length; i++) {
			if (nzd[i] != null) {
				nzd[i] = null;
			}
		}
	}

	public void render(Canvas canvas, Paint paint) {
		for (int i = 0; i < nzd.length; i++) {
			if (nzd[i] != null) {
				nzd[i].render_r(canvas, paint);
			}
		}
	}

	/**
	 * A hit breaks out of the whole loop, so projectiles after it skip moving this tick.
	 */
	public void update(GameVeiw gv) {
		for (int i = 0; i < nzd.length; i++) {
			if (nzd[i] != null) {
				nzd[i].upDate();

				// The top limit is -50, so projectiles spawned just above the screen are not
				// culled at once.
				if (nzd[i].x > GameVeiw.KF_SW || nzd[i].x < 0
						|| nzd[i].y > GameVeiw.KF_SH || nzd[i].y < -50) {
					nzd[i] = null;
				}
				// Rechecked because the cull above may have emptied the slot.
				if (nzd[i] != null) {
					// No hits while the player is dead (state 3, set below), not fully opaque, or
					// the level is won.
					if (Player.state != 3 && Player.touming == 255
							&& !GameVeiw.GAME_WIN) {
						// With the shield up, damage goes to Player_HoodLife, and the shield drops
						// once that reaches zero or below.
						if (Player.Player_Hood) {
							// The projectile box starts at x - w/2 + 15, y - h/2 and spans w/2 by
							// h; the player box is 20 narrower than in the unshielded test.
							if (Hit.isCollition(nzd[i].x - nzd[i].w
									/ 2 + 15, nzd[i].y - nzd[i].h
									/ 2, nzd[i].w/2, nzd[i].h,
									Player.x + Player.w / 2 + 23,
									Player.y + 20, Player.w / 2 - 20,
									Player.h - 20)) {
								// Damage is charged only while GameData.Teach is true; the
								// projectile is removed either way.
								if (GameData.Teach) {
									Player.Player_HoodLife -= nzd[i].shanghai;

									if (Player.Player_HoodLife <= 0) {
										Player.Player_Hood = false;
									}
								}
								nzd[i] = null;
								break;
							}
						} else {

							if (Hit.isCollition(nzd[i].x - nzd[i].w
									/ 2 + 15, nzd[i].y - nzd[i].h
									/ 2, nzd[i].w/2, nzd[i].h,
									Player.x + Player.w / 2 + 23,
									Player.y + 20, Player.w / 2, Player.h
											- 20)) {

								// Each hit lowers the bullet level by one, floored at the saved
								// zidanweili value.
								if (GameData.Teach) {
									Player.ZD_levels--;
									if (Player.ZD_levels <= GameVeiw.configUtil
											.loadInt("zidanweili")) {
										Player.ZD_levels = GameVeiw.configUtil
												.loadInt("zidanweili");
									}
									// A NOW_PLANE outside 0 to 2 loses no life.
									switch (GameVeiw.NOW_PLANE) {
									case 0:
										if (GameData.PLAYER1_CJ[3]) {
											// This flag cuts damage by a quarter: shanghai 12
											// costs 9.
											Background.PLAYER_LIFE -= (nzd[i].shanghai - 0.25 * nzd[i].shanghai);
											if (Background.PLAYER_LIFE <= 0) {
												// State 3 stops further hits; TXManager effect 1
												// spawns at the player's bottom edge.
												Player.state = 3;
												TXManager.create(
														1,
														Player.x
																+ Player.w
																/ 2 + 20,
														Player.y
																+ Player.h);
											}
											break;
										} else {
											Background.PLAYER_LIFE -= nzd[i].shanghai;
											// 判断主角血量减为0后状态
											if (Background.PLAYER_LIFE <= 0) {
												Player.state = 3;
												TXManager.create(
														1,
														Player.x
																+ Player.w
																/ 2 + 20,
														Player.y
																+ Player.h);
											}
										}
									
										break;
									case 1:
										if (GameData.PLAYER2_CJ[1]) {
											// This flag cuts damage by 40%: shanghai 12 costs 7.2.
											Background.PLAYER_LIFE -= (nzd[i].shanghai - 0.4 * nzd[i].shanghai);
											if (Background.PLAYER_LIFE <= 0) {
												Player.state = 3;
												TXManager.create(
														1,
														Player.x
																+ Player.w
																/ 2 + 20,
														Player.y
																+ Player.h);
											}
											break;
										} else {
											Background.PLAYER_LIFE -= nzd[i].shanghai;
											// 判断主角血量减为0后状态
											if (Background.PLAYER_LIFE <= 0) {
												Player.state = 3;
												TXManager.create(
														1,
														Player.x
																+ Player.w
																/ 2 + 20,
														Player.y
																+ Player.h);
											}
										}
									
										break;
									case 2:
										if (GameData.PLAYER3_CJ[1]) {
											// This flag halves damage: shanghai 12 costs 6.
											Background.PLAYER_LIFE -= (nzd[i].shanghai - 0.5 * nzd[i].shanghai);
											if (Background.PLAYER_LIFE <= 0) {
												Player.state = 3;
												TXManager.create(
														1,
														Player.x
																+ Player.w
																/ 2 + 20,
														Player.y
																+ Player.h);
											}
											break;
										} else {
											Background.PLAYER_LIFE -= nzd[i].shanghai;
											// 判断主角血量减为0后状态
											if (Background.PLAYER_LIFE <= 0) {
												Player.state = 3;
												TXManager.create(
														1,
														Player.x
																+ Player.w
																/ 2 + 20,
														Player.y
																+ Player.h);
											}
										}
										
										break;
									}
								}
								nzd[i] = null;
								break;
							}
						}
					}
				}
			}
		}
	}
}
