/*
 * Keeps a fixed pool of 100 player projectiles, creates them from a type number with a matching
 * bitmap, and moves, draws and culls them each frame. During GAME_START, upDate tests every live
 * projectile against NPCManager.npc and then BossManager.Boss, subtracts damage that depends on
 * GameVeiw.NOW_PLANE, Player.ZD_levels and GameData.Teach, and shows a floating number through
 * v.player.createNum. An NPC whose Life reaches zero goes to npcDie, which grants rewards, spawns
 * pickups through v.djManager and may pause the game for a tutorial step. The static flags teachzd
 * and teachhz make each tutorial step fire once, until teach() clears them, which happens on every
 * Init.
 */
package RalreRo;

import BossManager.Boss;
import BossManager.BossManager;

import Game_Background.Background;

import MainInterface.Equip_intensify;

import NPCManager.NPCManager;

import Player.Player;

import TXManager.TXManager;

import Tools.Hit;
import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

public class ZDManager {
	/**
	 * Slot pool: null means free, and index order is the order in which projectiles are updated
	 * and drawn.
	 */
	public ZD[] zd;
	/**
	 * Indices 0 to 14 hold the projectile images, one per create type (type n uses im[n-1]); index
	 * 15 is an alternative image for the floating damage number.
	 */
	Bitmap im[];
	public ZDManager() {
		Init();
	}

	/**
	 * Used only in npcDie to pick a random pickup type.
	 */
	Random ran = new Random();
	/**
	 * Safe to call again: the pool and bitmaps are built only when null, so live projectiles and
	 * loaded images are kept, while the tutorial flags are always reset.
	 */
	public void Init() {

		if (zd == null) {
			zd = new ZD[100];

		}
		if (im == null) {

			im = new Bitmap[16];
			im[0] = ImageTools.readBitMap_name("player_zd/player1_zd1");
			im[1] = ImageTools.readBitMap_name("player_zd/player1_zd2");
			im[2] = ImageTools.readBitMap_name("player_zd/player1_zd3");
			im[3] = ImageTools.readBitMap_name("player_zd/player1_zd4");
			im[4] = ImageTools.readBitMap_name("player_zd/player1_zd5");
			im[5] = ImageTools.readBitMap_name("player_zd/player2_zd1");
			im[6] = ImageTools.readBitMap_name("player_zd/player2_zd2");
			im[7] = ImageTools.readBitMap_name("player_zd/player2_zd3");
			im[8] = ImageTools.readBitMap_name("player_zd/player2_zd4");
			im[9] = ImageTools.readBitMap_name("player_zd/player2_zd5");
			im[10] = ImageTools.readBitMap_name("player_zd/player3_zd1");
			im[11] = ImageTools.readBitMap_name("player_zd/player3_zd2");
			im[12] = ImageTools.readBitMap_name("player_zd/player3_zd3");
			im[13] = ImageTools.readBitMap_name("player_zd/player3_zd4");
			im[14] = ImageTools.readBitMap_name("player_zd/player3_zd5");
			im[15] = ImageTools.readBitMap_name("game/baoji");

		}
		// Resets the static tutorial flags, so the one-time tutorial drops in npcDie can fire
		// again.
		teach();
	}
	/**
	 * Empties every slot but keeps the bitmaps, so create can be used straight away.
	 */
	public void clear() {
		for (int i = 0; i < zd.length; i++) {
			if (zd[i] != null) {
				zd[i] = null;
			}
		}
	}
	/**
	 * Puts one projectile of type i (1 to 15) into the lowest free slot. If all 100 slots are
	 * taken, nothing is created and no error is raised.
	 */
	public void create(int i, float x, float y,float speed_x,float speed_y,float weizhi_y) {
		for (int j = 0; j < zd.length; j++) {
			if (zd[j] == null) {
				switch (i) {
				case 1:
					zd[j] = new ZD1(im[0], x, y, speed_x,speed_y,weizhi_y);
				break;
				case 2:
					zd[j] = new ZD2(im[1], x, y, speed_x,speed_y,weizhi_y);
				break;
				case 3:
					zd[j] = new ZD3(im[2], x, y, speed_x,speed_y,weizhi_y);
				break;
				case 4:
					zd[j] = new ZD4(im[3], x, y, speed_x,speed_y,weizhi_y);
				break;
				case 5:
					zd[j] = new ZD5(im[4], x, y, speed_x,speed_y,weizhi_y);
				break;
				case 6:
					zd[j] = new ZD6(im[5], x, y, speed_x,speed_y,weizhi_y);
				break;
				case 7:
					zd[j] = new ZD7(im[6], x, y, speed_x,speed_y,weizhi_y);
				break;
				case 8:
					zd[j] = new ZD8(im[7], x, y, speed_x,speed_y,weizhi_y);
				break;
				case 9:
					zd[j] = new ZD9(im[8], x, y, speed_x,speed_y,weizhi_y);
				break;
				case 10:
					zd[j] = new ZD10(im[9], x, y, speed_x,speed_y,weizhi_y);
				break;
				// Types 11 to 15 take no weizhi_y argument; upDate also culls them by a different
				// rule.
				case 11:
					zd[j] = new ZD11(im[10], x, y, speed_x,speed_y);
				break;
				case 12:
					zd[j] = new ZD12(im[11], x, y, speed_x,speed_y);
				    break;
				case 13:
					zd[j] = new ZD13(im[12], x, y, speed_x,speed_y);
				break;
				case 14:
					zd[j] = new ZD14(im[13], x, y, speed_x,speed_y);
				break;
				case 15:
					zd[j] = new ZD15(im[14], x, y, speed_x,speed_y);
				break;
				// An unknown type leaves the slot null, yet the loop still stops below, so no
				// projectile appears.
				default:
				break;

				}
				// Stops after filling one slot, so each call adds at most one projectile.
				break;
			}
		}
	}
	/**
	 * Hands the bitmaps to Tools.release and empties every slot; im itself stays non-null.
	 */
	public void release() {
		Tools.release(im);
		if (zd.length > 0) {
			for (int j = 0; j < zd.length; j++) {
				if (zd[j] != null) {
					zd[j] = null;
				}
			}
		}
	}

	static boolean teachhz;
	static boolean teachzd;
	/**
	 * Static, so the reset applies to every ZDManager instance at once.
	 */
	public static void teach() {
		teachhz = false;
		teachzd = false;
	}
	/**
	 * Draws the live slots in index order through render_r, so higher slots are painted over lower
	 * ones.
	 */
	public void render(Canvas c,Paint p) {
		if (zd.length > 0) {
			for (int i = 0; i < zd.length; i++) {
				if (zd[i] != null) {
					zd[i].render_r(c, p);
				}
			}
		}
	}
	/**
	 * Per frame: move each projectile, cull it, then test it against NPCs and bosses. Each test
	 * checks zd[i] != null again, because an earlier step may have freed the slot in this same
	 * pass.
	 */
	public void upDate(GameVeiw v) {
		if (zd.length > 0) {
			for (int i = 0; i < zd.length; i++) {
				if (zd[i] != null) {
					zd[i].upDate(v);
					// Ids 11 to 15 are not removed at the screen edges. They are removed only once
					// they are more than the player's height plus 200 above the reference y.
					if (zd[i].id != 12 && zd[i].id != 11 && zd[i].id != 13 && zd[i].id != 14 && zd[i].id != 15) {

					// The bounds are strict, so a projectile at exactly x = 0 or y = 0 is removed
					// too.
					if (zd[i].x >= GameVeiw.KF_SW || zd[i].x <= 0
							|| zd[i].y >= GameVeiw.KF_SH || zd[i].y <= 0) {
						zd[i] = null;
					}
					} else if (GameVeiw.CANVASINDEX == GameVeiw.GAME_QH) {
						if (zd[i].y <= Equip_intensify.y - Player.h - 200) {
							zd[i] = null;
						}
					} else {
						if (zd[i].y <= Player.y - Player.h - 200) {
							zd[i] = null;
						}
					}
				}

				// 子弹和怪物相碰
				if (zd[i] != null && GameVeiw.CANVASINDEX == GameVeiw.GAME_START) {

					// Only NPCs inside the window -10 < x < 400 and -50 < y < 780 can be hit, so
					// off-screen spawns take no damage.
					for (int k = 0; k < NPCManager.npc.length; k++) {
						// Centre-distance overlap test that treats zd.x/zd.y as the projectile's
						// centre and npc.x/npc.y as the NPC's top-left corner. Example: widths 20
						// and 60 give a hit when the horizontal gap between centres is below 40.
						if (NPCManager.npc[k] != null
								&& NPCManager.npc[k].x > -10
								&& NPCManager.npc[k].x < 400
								&& NPCManager.npc[k].y > -50
								&& NPCManager.npc[k].y < 780
								&& Math.abs(zd[i].x - NPCManager.npc[k].x
										- NPCManager.npc[k].w / 2) < ((zd[i].w + NPCManager.npc[k].w)/2)
								&& Math.abs(zd[i].y - NPCManager.npc[k].y
										- NPCManager.npc[k].h / 2) < ((zd[i].h + NPCManager.npc[k].h)/2)) {

									// Freeing the slot and then breaking means a projectile
									// damages at most one NPC, and the boss test below skips it
									// because it is now null.
									zd[i] = null;
									// Sets touming to 130 on the hit NPC.
									NPCManager.npc[k].touming = 130;
									switch (GameVeiw.NOW_PLANE) {
									case 0:
										// Math.pow(1, level) is 1 for every level, so this plane
										// deals a flat 20.
										NPCManager.npc[k].Life -= (int) Math
												.pow(1, Player.ZD_levels) * 20;
										// Shrinks Life_kuang by the same share of Life1 that Life
										// lost, scaled by Life_kuang1, so the bar tracks remaining
										// life.
										NPCManager.npc[k].Life_kuang -= (int) Math
												.pow(1, Player.ZD_levels)
												* 20
												/ NPCManager.npc[k].Life1
												* NPCManager.npc[k].Life_kuang1;
										// Keeps the bar from going negative; Life itself is not
										// clamped.
										if (NPCManager.npc[k].Life_kuang <= 0) {
											NPCManager.npc[k].Life_kuang = 0;
										}
										// The number shown is drawn at random between 0.9 and 1.1
										// times the damage, here 18 to 22. It appears just right
										// of the NPC's centre and rises with y speed -4.
										v.player.createNum(NPCManager.npc[k].x
												+ NPCManager.npc[k].w
												/ 2
												+ 20,
												NPCManager.npc[k].y
														+ NPCManager.npc[k].h
														/ 2 - 10,
												0, -4,Tools.getRandomInt(
				(int)(0.9 * ((int) Math
				.pow(1, Player.ZD_levels)* 20)),(int)(1.1 * ((int) Math
				.pow(1, Player.ZD_levels)* 20))),v.background.background[21],5,0,1);
										break;
									case 1:
										NPCManager.npc[k].Life -= (int) Math
												.pow(1, Player.ZD_levels) * 40;
										// Same as plane 0 with base 40, so the number shown ranges
										// from 36 to 44.
										NPCManager.npc[k].Life_kuang -= (int) Math
												.pow(1, Player.ZD_levels)
												* 40
												/ NPCManager.npc[k].Life1
												* NPCManager.npc[k].Life_kuang1;
										if (NPCManager.npc[k].Life_kuang <= 0) {
											NPCManager.npc[k].Life_kuang = 0;
										}
										v.player.createNum(NPCManager.npc[k].x
												+ NPCManager.npc[k].w
												/ 2
												+ 20,
												NPCManager.npc[k].y
														+ NPCManager.npc[k].h
														/ 2 - 10,
												0, -4,Tools.getRandomInt(
					(int)(0.9 * ((int) Math
					.pow(1, Player.ZD_levels)* 40)),(int)(1.1 * ((int) Math
					.pow(1, Player.ZD_levels)* 40))),v.background.background[21],5,0,1);
										break;
									case 2:
										// This branch and its else differ in the damage added, the
										// image and the offset of the number shown.
										if(Tools.getRandom(1, 5)) {
										// The int cast applies to the power alone. Example: level
										// 2 gives pow 2.25, which becomes 2, then 2*60+50 = 170.
										NPCManager.npc[k].Life -= (int) Math
												.pow(1.5, Player.ZD_levels)
												* 60 + 50;
										NPCManager.npc[k].Life_kuang -= (((int) Math
												.pow(1.5, Player.ZD_levels)
												* 60) + 50)
												/ NPCManager.npc[k].Life1
												* NPCManager.npc[k].Life_kuang1;
										if (NPCManager.npc[k].Life_kuang <= 0) {
											NPCManager.npc[k].Life_kuang = 0;
										}
										// Draws the number with im[15], at +40 instead of +20, in
										// a range of 0.9 to 1.1 times 1.5 × (int)pow·60.
										v.player.createNum(NPCManager.npc[k].x
												+ NPCManager.npc[k].w
												/ 2
												+ 40,
												NPCManager.npc[k].y
														+ NPCManager.npc[k].h
														/ 2 - 10,
												0, -4,Tools.getRandomInt(
									(int)(0.9 * (1.5* ((int) Math
									.pow(1.5, Player.ZD_levels)* 60))),(int)(1.1 * (1.5* ((int) Math
									.pow(1.5, Player.ZD_levels)* 60)))),im[15],10,0,1);
									} else {
										// The other outcome adds Player.player3_shanghai instead
										// of the flat 50.
										NPCManager.npc[k].Life -= (int) Math
												.pow(1.5, Player.ZD_levels) * 60
												+ Player.player3_shanghai;
										NPCManager.npc[k].Life_kuang -= (((int) Math
												.pow(1.5, Player.ZD_levels)
												* 60) + Player.player3_shanghai)
												/ NPCManager.npc[k].Life1
												* NPCManager.npc[k].Life_kuang1;
										if (NPCManager.npc[k].Life_kuang <= 0) {
											NPCManager.npc[k].Life_kuang = 0;
										}
										v.player.createNum(NPCManager.npc[k].x
												+ NPCManager.npc[k].w
												/ 2
												+ 20,
												NPCManager.npc[k].y
														+ NPCManager.npc[k].h
														/ 2 - 10,
												0, -4,Tools.getRandomInt(
										(int)(0.9 * ((int) Math
										.pow(1.5, Player.ZD_levels)* 60) +
										Player.player3_shanghai),(int)(1.1 * ((int) Math
							.pow(1.5, Player.ZD_levels)* 60) + Player.player3_shanghai)),v.background.background[21],5,0,1);
									}
									break;
									}
									// Death is checked only after damage, so npcDie frees the NPC
									// slot itself.
									if (NPCManager.npc[k].Life <= 0) {
										npcDie(v, k);

									}
									// Only one NPC is processed per projectile.
									break;
						}
					}
				}

					// Skipped when the projectile already hit an NPC this frame, because that
					// freed the slot.
					if (zd[i] != null && GameVeiw.CANVASINDEX == GameVeiw.GAME_START) {
						for (int k = 0; k < BossManager.Boss.length; k++) {
							// Bosses with state 1 cannot be hit.
							if (BossManager.Boss[k] != null
									&& BossManager.Boss[k].state != 1) {

								// Both boxes are narrowed and shifted by fixed offsets, so a hit
								// needs overlap deeper than the raw sprite bounds.
								if (Hit.isCollition(zd[i].x - zd[i].w / 2 + 15,
										zd[i].y - zd[i].h / 2,
										zd[i].w / 2,
										zd[i].h,
										BossManager.Boss[k].x
                                                + BossManager.Boss[k].w
                                                / 2 + 60,
										BossManager.Boss[k].y + 20,
										BossManager.Boss[k].w / 2 - 30,
										BossManager.Boss[k].h - 20)) {
									// TXManager type 2 is spawned 50 pixels above the projectile;
									// the static Boss.touming below is shared by all bosses.
									TXManager.create(2, zd[i].x, zd[i].y - 50);
									Boss.touming = 130;
									// When GameData.Teach is set, damage scales by the level
									// number. Otherwise the flat values in the else branch apply.
									if(GameData.Teach) {
									switch (GameVeiw.NOW_PLANE) {
									case 0:
										// The float cast keeps the division fractional. Example:
										// GUAN_NUM 3 makes the divisor 4*1000 = 4000, so 300 *
										// 20/4000 = 1.5 life lost per hit.
										BossManager.Boss[k].life -= 300f
												* ((float) ((int) Math.pow(1, Player.ZD_levels)*20)/((int)Math.pow(2, GameVeiw.GUAN_NUM-1)
														*1000));
										v.player.createNum(zd[i].x + zd[i].w + 20,
												zd[i].y + zd[i].h - 200,
												0, -4,Tools.getRandomInt(
														(int)(0.9 * ((int) Math
																.pow(1, Player.ZD_levels)* 20)),(int)(1.1 * ((int) Math
																.pow(1, Player.ZD_levels)* 20))),v.background.background[21],5,0,1);
										break;
									case 1:
										BossManager.Boss[k].life -= 300f
												* ((float) ((int) Math.pow(1, Player.ZD_levels)*40)/((int)Math.pow(2, GameVeiw.GUAN_NUM-1)
														*1000));
										v.player.createNum(zd[i].x + zd[i].w + 20,
												zd[i].y + zd[i].h - 150,
												0, -4,Tools.getRandomInt(
														(int)(0.9 * ((int) Math
																.pow(1, Player.ZD_levels)* 40)),(int)(1.1 * ((int) Math
																.pow(1, Player.ZD_levels)* 40))),v.background.background[21],5,0,1);
										break;
									case 2:
										if(Tools.getRandom(1, 5)) {
										BossManager.Boss[k].life -= 300f
												* ((float) ((int)Math
														.pow(1.5, Player.ZD_levels)* 60)/((int)Math.pow(2, GameVeiw.GUAN_NUM-1)
														*1000));
										v.player.createNum(zd[i].x+zd[i].w/2 - 50,
												zd[i].y + zd[i].h - 300,
												0, -4,Tools.getRandomInt(
														(int)(0.9 * ((int) Math
																.pow(1.5, Player.ZD_levels)* 60)),(int)(1.1 * ((int) Math.pow(1.5, Player.ZD_levels)* 60))),im[15],5,0,1);
										} else {
										// Both outcomes remove the same life; only the image of
										// the number differs.
										BossManager.Boss[k].life -= 300f
												* ((float) ((int) Math
														.pow(1.5, Player.ZD_levels)* 60)/((int)Math.pow(2, GameVeiw.GUAN_NUM-1)
														*1000));
										v.player.createNum(zd[i].x  + zd[i].w/2 - 50,
												zd[i].y + zd[i].h - 300,
												0, -4,Tools.getRandomInt(
														(int)(0.9 * ((int) Math
																.pow(1.5, Player.ZD_levels)* 60)),(int)(1.1 * ((int) Math.pow(1.5, Player.ZD_levels)* 60))),v.background.background[21],5,0,1);
									}
										break;
									}
									} else {
										// Fixed damage of 0.1, 1 or 10 by plane, while the number
										// shown is still computed from ZD_levels.
										switch (GameVeiw.NOW_PLANE) {
										case 0:
											BossManager.Boss[k].life -= 0.1f;
											v.player.createNum(zd[i].x + zd[i].w + 20,
													zd[i].y + zd[i].h - 200,
													0, -4,Tools.getRandomInt(
															(int)(0.9 * ((int) Math
																	.pow(1.5, Player.ZD_levels)* 15)),(int)(1.1 * ((int) Math
																	.pow(1.5, Player.ZD_levels)* 15))),v.background.background[21],5,0,1);
											break;
										case 1:
											BossManager.Boss[k].life -= 1f;
											v.player.createNum(zd[i].x + zd[i].w + 20,
													zd[i].y + zd[i].h - 200,
													0, -4,Tools.getRandomInt(
															(int)(0.9 * ((int) Math
																	.pow(1.5, Player.ZD_levels)* 30)),(int)(1.1 * ((int) Math
																	.pow(1.5, Player.ZD_levels)* 30))),v.background.background[21],5,0,1);
											break;
										case 2:
											BossManager.Boss[k].life -= 10f;
											if(Tools.getRandom(1, 5)) {
											v.player.createNum(zd[i].x+zd[i].w/2 - 50,
													zd[i].y + zd[i].h - 300,
													0, -4,Tools.getRandomInt(
															(int)(0.9 * ((int) Math
																	.pow(1.5, Player.ZD_levels)* 50)),(int)(1.1 * ((int) Math
																	.pow(1.5, Player.ZD_levels)* 50))),im[15],5,0,1);
											} else {
												v.player.createNum(zd[i].x  + zd[i].w/2 - 50,
														zd[i].y + zd[i].h - 300,
														0, -4,Tools.getRandomInt(
																(int)(0.9 * ((int) Math
																		.pow(1.5, Player.ZD_levels)* 50)),(int)(1.1 * ((int) Math
																		.pow(1.5, Player.ZD_levels)* 50))),v.background.background[21],5,0,1);}
									break;
										}
									}
									// Freed only after createNum has read its x, y, w and h.
									zd[i] = null;
									// A boss left with between 0 and 50 life sets
									// BossManager.teach, and the kill checks are skipped for
									// this hit.
									if (BossManager.Boss[k].life > 0 && BossManager.Boss[k].life < 50) {
										BossManager.teach = true;
										break;
									}
									// Kill handling. The break after it stops the boss loop, and
									// the break at the end of the hit block means one projectile
									// affects at most one boss.
									if (BossManager.Boss[k].life <= 0) {
										// A kill here also adds the boss's jingyan as experience
										// and plays TXManager effect 1 at the corner saved below.
										if(GameData.Teach) {
										GameData.Add_PlayerJINGYAN(BossManager.Boss[k].jingyan);
										GameData.KONPC++;
										SoundManager.createMusic(SoundManager.sound,
												5, false);
										// Saves the boss's bottom-right corner in static fields
										// before the slot is nulled, since the fields cannot be
										// read afterwards.
										BossManager.boss_x = BossManager.Boss[k].x
												+ BossManager.Boss[k].w;
										BossManager.boss_y = BossManager.Boss[k].y
												+ BossManager.Boss[k].h;
										TXManager.create(1, BossManager.boss_x,
												BossManager.boss_y);
										BossManager.Boss[k] = null;
										BossManager.BOSS_DIE = true;

										} else {
											// Without Teach the kill adds no experience and no
											// effect, and sets GameData.Over_teach.
											GameData.KONPC++;
											SoundManager.createMusic(SoundManager.sound,
													5, false);
											BossManager.boss_x = BossManager.Boss[k].x
													+ BossManager.Boss[k].w;
											BossManager.boss_y = BossManager.Boss[k].y
													+ BossManager.Boss[k].h;
											BossManager.Boss[k] = null;
											BossManager.BOSS_DIE = true;
											GameData.Over_teach = true;
										}
										break;
									}
									break;

								}
							}
						}
					}

			}
		}

	}

	/**
	 * An NPC killed (by a bullet here, or by the special in NPCManager): kill count, experience,
	 * sound, score, the drops and tutorial pages, the explosion, then its slot is freed.
	 */
	public void npcDie(GameVeiw v, int k) {
		// Empties the life bar first. Everything below reads npc[k] fields, so the slot is nulled
		// only at the very end.
		NPCManager.npc[k].Life_kuang = 0;
		GameData.KONPC++;
		GameData.Add_PlayerJINGYAN(NPCManager.npc[k].jingyan);
		SoundManager.createMusic(SoundManager.sound,
				4,
				false);
		// Every kill adds 3 to the score, whichever branch follows.
		Background.SCORE += 3;
		// When GameData.Teach is false the drops follow the tutorial script; the else branch is
		// the normal random drop table.
		if(!GameData.Teach) {
			// On the first kill after teach(), pickup type 3 is dropped every time and the game
			// pauses for the tutorial step.
			if(!teachzd) {
			// Drops launch with positive speed when the NPC sits left of x = 240 and negative
			// speed otherwise.
			if (NPCManager.npc[k].x < 240) {
				v.djManager.create(3, NPCManager.npc[k].x + NPCManager.npc[k].w
						/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
			} else {
				v.djManager.create(3, NPCManager.npc[k].x + NPCManager.npc[k].w
						/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
			}
			teachzd = true;
			GameVeiw.teach_x = NPCManager.npc[k].x;
			GameVeiw.teach_y = NPCManager.npc[k].y;
			// Stops the game run and records where the tutorial should point, using the dead NPC's
			// position.
			GameVeiw.isRUN = false;
			GameVeiw.teach_zd = true;
			GameVeiw.teach_m = 0;
			} else {
				// Later kills drop type 1 only when Tools.getRandom(1, 2) is true.
				if (NPCManager.npc[k].x < 240) {
					if(Tools.getRandom(1, 2))
					v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
				} else {
					if(Tools.getRandom(1, 2))
					v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
				}
				// While NPCManager.creat_time is strictly between 300 and 500, the first kill
				// drops type 4 and starts the second tutorial step; later kills in that window
				// roll for type 1.
				if(NPCManager.creat_time > 300&&NPCManager.creat_time < 500) {
					if(!teachhz) {
						if (NPCManager.npc[k].x < 240) {
							v.djManager.create(4, NPCManager.npc[k].x + NPCManager.npc[k].w
									/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
						} else {
							v.djManager.create(4, NPCManager.npc[k].x + NPCManager.npc[k].w
									/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
						}
						teachhz = true;
						GameVeiw.teach_x = NPCManager.npc[k].x;
						GameVeiw.teach_y = NPCManager.npc[k].y;
						GameVeiw.isRUN = false;
						GameVeiw.teach_jiguangdun = true;
						GameVeiw.teach_m = 0;
					} else {
						if(Tools.getRandom(1, 3)) {
						if (NPCManager.npc[k].x < 240) {
							v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
									/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
						} else {
							v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
									/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
						}
						}
					}
				}
			}
		} else {
			// With BUY_SHOP2 each roll spawns two pickups: the second is offset by 10 and launched
			// at speed ±3 instead of ±5.
			if (GameData.BUY_SHOP2) {
				if(Tools.getRandom(1, 3)) {
				if (NPCManager.npc[k].x < 240) {
					v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
					v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2 + 10,NPCManager.npc[k].y+NPCManager.npc[k].h/2 + 10, 3, 3);
				} else {
					v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
					v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2 + 10,NPCManager.npc[k].y+NPCManager.npc[k].h/2 + 10, -3, -3);
				}
				}

				if(Tools.getRandom(1, 8)) {
				if (NPCManager.npc[k].x < 240) {
						// Gives a type from 1 to 4: nextInt()%4 lies between -3 and 3, abs maps
						// that to 0..3, then +1. Example: -7 % 4 = -3, so 3, then 4.
						v.djManager.create(Math.abs(ran.nextInt()%4)+1, NPCManager.npc[k].x + NPCManager.npc[k].w
								/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
					v.djManager.create(Math.abs(ran.nextInt()%4)+1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2 + 10,NPCManager.npc[k].y+NPCManager.npc[k].h/2 + 10, 3, 3);
				} else {
					v.djManager.create(Math.abs(ran.nextInt()%4)+1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
					v.djManager.create(Math.abs(ran.nextInt()%4)+1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2 + 10,NPCManager.npc[k].y+NPCManager.npc[k].h/2 + 10, -3, -3);
				}
				}

				// Type 5 has its own roll, independent of the rolls for types 1 to 4.
				if(Tools.getRandom(1, 40)) {
				if (NPCManager.npc[k].x < 240) {
						v.djManager.create(5, NPCManager.npc[k].x + NPCManager.npc[k].w
								/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
					v.djManager.create(5, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2 + 10,NPCManager.npc[k].y+NPCManager.npc[k].h/2 + 10, 3, 3);
				} else {
					v.djManager.create(5, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
					v.djManager.create(5, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2 + 10,NPCManager.npc[k].y+NPCManager.npc[k].h/2 + 10, -3, -3);
				}
				}

		} else {
			// Same rolls as above, one pickup each, for players without BUY_SHOP2.
			if(Tools.getRandom(1, 3)) {
			if (NPCManager.npc[k].x < 240) {
				v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
						/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
			} else {
				v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
						/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
			}
			}

			if(Tools.getRandom(1, 8)) {
			if (NPCManager.npc[k].x < 240) {
				v.djManager.create(Math.abs(ran.nextInt()%4)+1, NPCManager.npc[k].x + NPCManager.npc[k].w
						/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
			} else {
				v.djManager.create(Math.abs(ran.nextInt()%4)+1, NPCManager.npc[k].x + NPCManager.npc[k].w
						/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
			}
			}

			if(Tools.getRandom(1, 40)) {
			if (NPCManager.npc[k].x < 240) {
				v.djManager.create(5, NPCManager.npc[k].x + NPCManager.npc[k].w
						/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
			} else {
				v.djManager.create(5, NPCManager.npc[k].x + NPCManager.npc[k].w
						/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, -5, -5);
			}
			}



			// A plane-specific extra drop needs both the plane's CJ[4] flag and its own roll;
			// plane 2 has none, and this whole switch runs only without BUY_SHOP2.
			switch (GameVeiw.NOW_PLANE) {
			case 0:
				if (GameData.PLAYER1_CJ[4]&&Tools.getRandom(1, 20)) {
					v.djManager.create(2, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2 + 10, NPCManager.npc[k].y + NPCManager.npc[k].h
							/ 2 + 10, -5, 5);
				}
				break;
			case 1:
				if (GameData.PLAYER2_CJ[4]&&Tools.getRandom(1, 5)) {
					v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
							/ 2 + 10, NPCManager.npc[k].y + NPCManager.npc[k].h
							/ 2 + 10, 5, 5);
				}
				break;
			case 2:

				break;
			}
		}
		// Runs only in the Teach branch. BUY_SHOP1 makes a type 1 drop certain; otherwise it needs
		// a true roll, on top of the earlier rolls.
		if (GameData.BUY_SHOP1) {
			v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
					/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
		} else {
			if (Tools.getRandom(1, 3)) {
				v.djManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
						/ 2,NPCManager.npc[k].y+NPCManager.npc[k].h/2, 5, 5);
			}
		}
		}



		// The explosion is placed at the NPC's horizontal centre, 70 above its bottom edge.
		TXManager.create(1, NPCManager.npc[k].x + NPCManager.npc[k].w
				/ 2, NPCManager.npc[k].y + NPCManager.npc[k].h - 70);
		// Frees the NPC slot; callers must not touch npc[k] after this returns.
		NPCManager.npc[k] = null;
	}
}
