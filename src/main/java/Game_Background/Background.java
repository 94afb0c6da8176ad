/*
 * Runs the in-game HUD and overlay screens: the cloud layer, the health and experience bars, the
 * counters and icons, the pause menu, and the win, lose, respawn and purchase panels. Init loads
 * the bitmaps and resets per-level state, and it must run before any render call, because the
 * render methods index those arrays and use bs_sx/bs_sy. Each frame, update and update1 advance
 * the animation counters, then render, render_kuang and render_paush draw from them. TochDown only
 * records which button lies under a press; TochUp acts on the release. Static flags shared with
 * GameVeiw, GameData and DJManager decide which screen is live.
 */
package Game_Background;

import BossManager.BossManager;

import TalvoRio.DJManager;

import Player.Player;

import Tools.Colormatrix;
import Tools.Draw;
import Tools.ImageTools;
import Tools.Tools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.cores.SnsColor;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;

import com.meltetia.shengjiang.R;

import java.util.Random;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

public class Background{
	//判断是否因为每个的重生还是进入下一关而运行初始后的提值
	public static boolean REPLAY=false;
	/**
	 * Set when the player picks replay on the lost screen; read outside this class along with
	 * return_choselevels.
	 */
	public static boolean replaye=false;
	/**
	 * Set by the level-select button on both the win and the lost screen before switching to the
	 * loading canvas.
	 */
	public static boolean return_choselevels=false;
	public static boolean cj_logo;
	/**
	 * Blink phase of the item logo; update flips it while ID is 1 to 4, and render draws the logo
	 * only while it is true.
	 */
	public static boolean dj_logo;
	/**
	 * Which item logo to blink (1 bullet, 2 life, 3 shield, 4 special); update sets it back to 0
	 * after four blinks.
	 */
	public static int ID;
	public Bitmap[] background;//背景数组
	public Bitmap[] player_bs;//装备升级开关
	public Bitmap[] xuetiaokuang;
	public Bitmap[] xuetiao;
	public Bitmap[] jingyan;
	Bitmap[] buylevels;
	Bitmap[] button_set;//音乐开关按钮
	/**
	 * Press-highlight flags: TochDown sets each one while the finger is on its button, and TochUp
	 * runs the action and clears it.
	 */
	public boolean set,game_set,qianghua,return_menu,continue_game,paush;//是否暂停界面
	/**
	 * bjwu_y is the vertical position of the cloud layer; bs_t and bs_fi pick the warning-icon
	 * frame; bs_temp drives its pulse.
	 */
	int bjwu_y,background_y,bs_t,bs_temp,bs_fi;
	/**
	 * Draw size of the pulsing warning icons; Init seeds it from the bitmap size and update grows
	 * and shrinks it around that value.
	 */
	public static float bs_sx,bs_sy;
	/**
	 * cloud is the cloud image chosen for the current pass (-1 means none yet); clound_t counts
	 * frames until the next pass.
	 */
	int cloud,clound_t;
	boolean clound_true;
	int button_fi,fi;
	int temp2;
	Random random=new Random();
	public static int SCORE;
	public static float PLAYER_LIFE;//玩家血量
	public static boolean SHOW_BS,SHOW_HUJIA;//展示必杀怪、护甲怪
	//引导
	public static boolean YINGDAO;
	/**
	 * t and m are the blink counters for the item logo.
	 */
	public static int t,m,time;
	/**
	 * temp_yingdao times the flashing guide arrow on the pause screen.
	 */
	int temp,temp1,temp_yingdao;//展示暂停界面temp_yingdao
	//显示血条加速
	int jiasu,suofangstate,jiasu_t;
	public static boolean win=false;//判断是否赢得本关
	
	/**
	 * 游戏背景等初始化
	 */
	public void Init(){
		// The 90-slot array is filled sparsely, and only these indices are ever read. The null
		// check means a second Init keeps the loaded bitmaps and only resets the state below.
		if(background==null){
			background=new Bitmap[90];
			if(!GameData.Teach){
				background[41]=ImageTools.readBitMap_name("game/teach");
				background[42]=ImageTools.readBitMap_name("game/teach_zd");
				background[43]=ImageTools.readBitMap_name("game/teach_jiguagndun");
				background[46]=ImageTools.readBitMap_name("game/teach_huanying");
				background[47]=ImageTools.readBitMap_name("game/teach_bisha");
				background[48]=ImageTools.readBitMap_name("game/tx1");
				background[49]=ImageTools.readBitMap_name("game/tx2");
				background[50]=ImageTools.readBitMap_name("game/tx3");
				background[51]=ImageTools.readBitMap_name("game/tx4");
				background[52]=ImageTools.readBitMap_name("game/tx5");
				background[53]=ImageTools.readBitMap_name("game/tx6");
				background[54]=ImageTools.readBitMap_name("game/tx7");
				background[55]=ImageTools.readBitMap_name("game/teach_fireball");
				background[66]=ImageTools.readBitMap_name("game/teach_twoplane");
				background[67]=ImageTools.readBitMap_name("game/jiaqiang");
				background[70]=ImageTools.readBitMap_name("game/teach_money");
			}
			// These slots load in every mode. Slots 41 to 70 above are read only by code
			// elsewhere.
			background[6]=ImageTools.readBitMap_name("game/money");
			background[7]=ImageTools.readBitMap_name("game/paush");
			background[9]=ImageTools.readBitMap_name("background/money");
			background[10]=ImageTools.readBitMap_name("background/BS");
			background[11]=ImageTools.readBitMap_name("game/paush1");
			background[12]=ImageTools.readBitMap_name("game/continue");
			background[13]=ImageTools.readBitMap_name("game/continue1");
			background[14]=ImageTools.readBitMap_name("game/qianghua");
			background[15]=ImageTools.readBitMap_name("game/qianghua1");
			background[16]=ImageTools.readBitMap_name("game/back_mune");
			background[17]=ImageTools.readBitMap_name("game/back_mune1");
			background[19]=ImageTools.readBitMap_name("game/game_win");
			background[20]=ImageTools.readBitMap_name("game/game_lost");
			background[21]=ImageTools.readBitMap_name("game/over_num");
			background[28]=ImageTools.readBitMap_name("game/game_set");
			background[29]=ImageTools.readBitMap_name("game/game_set1");
			background[30]=ImageTools.readBitMap_name("DJ/zd_logo");
			background[31]=ImageTools.readBitMap_name("DJ/life_logo");
			background[32]=ImageTools.readBitMap_name("DJ/dun_logo");
			background[33]=ImageTools.readBitMap_name("DJ/bs_logo");
			background[34]=ImageTools.readBitMap_name("game/replay");
			background[35]=ImageTools.readBitMap_name("game/buy_bs");
			background[36]=ImageTools.readBitMap_name("game/buy_levels");
			background[37]=ImageTools.readBitMap_name("background/bj_wu");
			background[38]=ImageTools.readBitMap_name("background/cloud1");
			background[39]=ImageTools.readBitMap_name("background/cloud2");
			background[72]=ImageTools.readBitMap_name("game/show_hujia");
			background[73]=ImageTools.readBitMap_name("game/money1");
			background[74]=ImageTools.readBitMap_name("game/show_bs");
			background[76]=ImageTools.readBitMap_name("game/chose_qianghua");
			background[77]=ImageTools.readBitMap_name("game/bs1");
			background[78]=ImageTools.readBitMap_name("game/bs2");
			background[81]=ImageTools.readBitMap_name("game/hujia1");
			background[82]=ImageTools.readBitMap_name("game/hujia2");
			background[85]=ImageTools.readBitMap_name("game/chacha");
			background[86]=ImageTools.readBitMap_name("game/douqi");
		}
		// Buy-level images are loaded only when GameData.Teach is false, so render() must not
		// reach the BUY_LEVELS branch while Teach is true, or buylevels is null.
		if(buylevels==null&&!GameData.Teach){
			buylevels=new Bitmap[20];
			buylevels[0]=ImageTools.readBitMap_name("buy_levels/buy_levels");
			buylevels[1]=ImageTools.readBitMap_name("buy_levels/boss1_gongji1");
			buylevels[2]=ImageTools.readBitMap_name("buy_levels/boss1_gongji2");
			buylevels[3]=ImageTools.readBitMap_name("buy_levels/boss1_gongji3");
			buylevels[4]=ImageTools.readBitMap_name("buy_levels/boss1_gongji4");
			
			buylevels[5]=ImageTools.readBitMap_name("buy_levels/guanyu1");
			buylevels[6]=ImageTools.readBitMap_name("buy_levels/guanyu2");
			buylevels[7]=ImageTools.readBitMap_name("buy_levels/guanyu3");
			buylevels[8]=ImageTools.readBitMap_name("buy_levels/guanyu4");
			
			buylevels[9]=ImageTools.readBitMap_name("buy_levels/huangzhong1");
			buylevels[10]=ImageTools.readBitMap_name("buy_levels/huangzhong2");
			buylevels[11]=ImageTools.readBitMap_name("buy_levels/huangzhong3");
			buylevels[12]=ImageTools.readBitMap_name("buy_levels/huangzhong4");
		
			buylevels[13]=ImageTools.readBitMap_name("buy_levels/zhaoyun1");
			buylevels[14]=ImageTools.readBitMap_name("buy_levels/zhaoyun2");
			buylevels[15]=ImageTools.readBitMap_name("buy_levels/zhaoyun3");
			buylevels[16]=ImageTools.readBitMap_name("buy_levels/zhaoyun4");
			buylevels[17]=ImageTools.readBitMap_name("buy_levels/button_tx");
		}
		if(button_set==null){
			button_set=new Bitmap[2];
			button_set[0]=ImageTools.readBitMap_name("Game_menu/music");
			button_set[1]=ImageTools.readBitMap_name("Game_menu/music1");
		}
		if(player_bs==null){
			player_bs=new Bitmap[6];
			player_bs[0]=ImageTools.readBitMap_name("game/player1_bs1");
			player_bs[1]=ImageTools.readBitMap_name("game/player1_bs2");
			player_bs[2]=ImageTools.readBitMap_name("game/player2_bs1");
			player_bs[3]=ImageTools.readBitMap_name("game/player2_bs2");
			player_bs[4]=ImageTools.readBitMap_name("game/player3_bs1");
			player_bs[5]=ImageTools.readBitMap_name("game/player3_bs2");
		}
		if(xuetiao==null){
			xuetiao=new Bitmap[5];
			xuetiao[0]=ImageTools.readBitMap_name("game/xuetiao");
			xuetiao[1]=ImageTools.readBitMap_name("game/xuetiao1");
			xuetiao[2]=ImageTools.readBitMap_name("game/xuetiao2");
			xuetiao[3]=ImageTools.readBitMap_name("game/xuetiao3");
			xuetiao[4]=ImageTools.readBitMap_name("game/xuetiao4");
		}
		if(jingyan==null){
			jingyan=new Bitmap[2];
			jingyan[0]=ImageTools.readBitMap_name("game/jingyank");
			jingyan[1]=ImageTools.readBitMap_name("game/jingyant");
		}
		if(xuetiaokuang==null){
			xuetiaokuang=new Bitmap[5];
			xuetiaokuang[0]=ImageTools.readBitMap_name("game/xuetiaokuang");
			xuetiaokuang[1]=ImageTools.readBitMap_name("game/xuetiaokuang1");
			xuetiaokuang[2]=ImageTools.readBitMap_name("game/xuetiaokuang2");
			xuetiaokuang[3]=ImageTools.readBitMap_name("game/xuetiaokuang3");
			xuetiaokuang[4]=ImageTools.readBitMap_name("game/xuetiaokuang4");
		}
		// The cloud layer starts 1600 px above the screen, so the first pass takes 120 frames at
		// 20 px per frame to pass y=800.
		bjwu_y=-1600;
		background_y=-1600;
		set=false;
		game_set=false;
		qianghua=false;
		return_menu=false; 
		continue_game=false;
		paush=false;
		// Maximum life grows by 50 per armour level. For example, Intensify[3]=2 gives 200, and
		// render_kuang passes this value as the bar width.
		PLAYER_LIFE=100+GameData.Intensify[3]*50;
		SCORE=0;
		cloud=-1;
		clound_t=0;
		clound_true=false;
		REPLAY=false;
		replaye=false;
		return_choselevels=false;
		jiasu=5;
		jiasu_t=0;
		suofangstate=0;
		time=0;
		YINGDAO=false;
		SHOW_HUJIA=false;
		SHOW_BS=false;
		// This must come after background[77] is loaded. The two warning icons share one size,
		// taken from the first special-attack frame.
		bs_sx=background[77].getWidth();
		bs_sy=background[77].getHeight();
	}
	
	/**
	 * 背景的触摸按下操作
	 */
	public void TochDown(float x,float y,final GameVeiw veiw){
		// The pause button responds only when no modal panel is open. In non-teach mode it arms
		// only while the game is running.
		if(!GameVeiw.GAME_LOST&&!GameVeiw.GAME_WIN&&!GameVeiw.BUY_BS&&!GameVeiw.REPALY&&!GameVeiw.BUY_LEVELS){
			if(!GameData.Teach){
				// The hit box is taken from the pause bitmap's size at (415,20). Pressing anywhere
				// else clears the pending pause.
				if(x>415&&y>20&&x<415+background[7].getWidth()&&y<20+background[7].getHeight()){
					if(GameVeiw.isRUN)paush=true;;
				}else if(GameVeiw.isRUN){
					paush=false;
				}
			}else
			if(x>415&&y>20&&x<415+background[7].getWidth()&&y<20+background[7].getHeight()){
				paush=true;
			}else{
				paush=false;
			}
		}
		// Each pause-menu flag is recomputed on every press, so at most the button under the
		// finger stays highlighted for TochUp.
		if(GameVeiw.isPaush){//暂停界面
			if(Tools.onChick(140, 213,184, 60, x,y)){//返回继续
				continue_game=true;
		     }else{
		    	continue_game=false;
		     }
			// 强化
			if(Tools.onChick(130, 293,204, 80, x,y)){
				qianghua=true;
		     }else{
		    	qianghua=false;
		     }
			// 返回主菜单
			if(Tools.onChick(140, 484,184, 60, x,y)){
				 return_menu=true;
		     }else{
		    	return_menu=false; 
		     }
			// 设置
			if(Tools.onChick(140, 385,184, 79, x,y)){
        		 game_set=true;
		     }else{
		    	game_set=false; 
		     }
			// 音乐设置
			if(Tools.onChick(392, 6,button_set[0].getWidth(),button_set[0].getHeight(), x,y)){
        		 set=true;
		     }else{
		    	set=false; 
		     }
		}
		// Respawn panel. The purchase calls hand off to the payment handler, and any life granted
		// is applied outside this class.
		if(GameVeiw.REPALY){//重生界面
			// Skipping the respawn offer turns the panel into the lost screen and submits the
			// score multiplied by 100, together with an encrypted copy of that number.
			if(Tools.onChick(402, 204,53, 39, x,y)){//跳过
				GameVeiw.REPALY=false;
				GameVeiw.GAME_LOST=true;
				EgameSns.submitScore(SCORE * 100, EgameSnsUtils.encrypt(SCORE * 100 + ""), "", "在游戏中提交了成绩"+EgameSns.getColorString(SCORE * 100 + "", SnsColor.RED)+"分"); 
			}
			// The three buttons share x=322 and sit 75 px apart: 271, 346 and 421. The
			// special-attack panel reuses the same layout.
			if(Tools.onChick(322, 271,61, 30, x,y)){//3条命
				GameVeiw.payMain.checkFeeGet3Life();
			}
			if(Tools.onChick(322, 346,61, 30, x,y)){//8条命
				GameVeiw.payMain.checkFeeGet8Life();
			}
			if(Tools.onChick(322, 421,61, 30, x,y)){//18条命
				GameVeiw.payMain.checkFeeGet18Life();
			}
		}
		//五个状态在运行画面
		if(!GameVeiw.isPaush&&!GameVeiw.GAME_LOST&&!GameVeiw.GAME_WIN&&!GameVeiw.BUY_BS&&!GameVeiw.REPALY&&!GameVeiw.BUY_LEVELS){
		     ///////////////购买////////////////////////
			if(SHOW_BS){
				// The left button accepts the offer. It keeps the game stopped and opens the
				// special-attack purchase panel; the right button closes the offer and resumes.
				if(Tools.onChick(112, 467,95, 51, x,y)){
					GameVeiw.isRUN=false;
					SHOW_BS=false;
					GameVeiw.BUY_BS=true;
				}
				if(Tools.onChick(266, 467,95, 51, x,y)){
					SHOW_BS=false;
					GameVeiw.isRUN=true;
				}
			}
			if(SHOW_HUJIA){
				// Accepting the armour offer opens the pause menu in guide mode (YINGDAO), where
				// only the enhance button responds, instead of buying directly.
				if(Tools.onChick(112, 467,95, 51, x,y)){
					SHOW_HUJIA=false;
					GameVeiw.isPaush=true;
					YINGDAO=true;
				}
				if(Tools.onChick(266, 467,95, 51, x,y)){
					SHOW_HUJIA=false;
					GameVeiw.isRUN=true;
				}
			}
			//-----------------购买-------------
		}
		//游戏购买等级
		if(GameVeiw.BUY_LEVELS){
			//购买
			if(Tools.onChick(154, 562,174, 102, x,y)){
				// BUYLEVELS is cleared to 0 before the payment check starts.
				SoundManager.createMusic(SoundManager.sound, 6, false);
				GameVeiw.BUYLEVELS=0;
				GameVeiw.payMain.checkFeeBuyLevels();
			}
			// 返回
			if(Tools.onChick(365, 155,55, 43, x,y)){
				// Leaving the level shop clears the bullet manager, saves three config flags as
				// false and goes through the loading-back canvas.
				SoundManager.createMusic(SoundManager.sound, 6, false);
				GameVeiw.BUY_LEVELS=false;
				GameVeiw.isRUN=true;
				veiw.zdManager.clear();
				GameVeiw.configUtil.saveBoolean("商店", false);
				GameVeiw.configUtil.saveBoolean("qianghua", false);
				GameVeiw.configUtil.saveBoolean("isLoad", false);
				GameVeiw.CANVASINDEX=GameVeiw.GAME_LOADING_BACK;
			}
		}
		// 购买必杀
		if(GameVeiw.BUY_BS){
			//返回
			if(Tools.onChick(402, 204,53, 39, x,y)){
				GameVeiw.BUY_BS=false;
				GameVeiw.isRUN=true;
			}
			if(Tools.onChick(322, 271,61, 30, x,y)){
				GameVeiw.payMain.checkFeeGet5BS();
			}
			if(Tools.onChick(322, 346,61, 30, x,y)){
				GameVeiw.payMain.checkFeeGet15BS();
			}
			if(Tools.onChick(322, 421,61, 30, x,y)){
				GameVeiw.payMain.checkFeeGet35BS();
			}
		}
		//赢游戏界面
		if(GameVeiw.GAME_WIN){
			//下一关
			if(Tools.onChick(253, 444,144, 71, x,y)){
					// Next level. win and GameVeiw.GAMEWIN tell the loading step to advance, and
					// music track 1 is swapped for track 3.
					veiw.zdManager.clear();
					win=true;
					SoundManager.stopMusic(SoundManager.music, 1);
					SoundManager.createMusic(SoundManager.music, 3, true);
					GameVeiw.GAMEWIN=true;
					GameVeiw.CANVASINDEX=GameVeiw.GAME_LOADING_BACK;
					GameVeiw.isRUN=true;
			}
			//关卡选择
			if(Tools.onChick(73, 442,144, 71, x,y)){
				win=true;
				return_choselevels=true;
				SoundManager.stopMusic(SoundManager.music, 1);
				SoundManager.createMusic(SoundManager.music, 3, true);
				veiw.zdManager.clear();
				GameVeiw.CANVASINDEX=GameVeiw.GAME_LOADING_BACK;
				GameVeiw.isRUN=true;
			}
		}
		//失败游戏界面
		if(GameVeiw.GAME_LOST){
			//重玩
			if(Tools.onChick(253, 444,144, 71, x,y)){
				// Replay stops both battle tracks (0 and 1), because either may be playing
				// depending on whether the boss has arrived.
				veiw.zdManager.clear();
				SoundManager.stopMusic(SoundManager.music, 1);
				SoundManager.stopMusic(SoundManager.music, 0);
				SoundManager.createMusic(SoundManager.music, 3, true);
				replaye=true;
				GameVeiw.CANVASINDEX=GameVeiw.GAME_LOADING_BACK;
				GameVeiw.isRUN=true;
			}
			//关卡选择
			if(Tools.onChick(73, 442,144, 71, x,y)){
				return_choselevels=true;
				SoundManager.stopMusic(SoundManager.music, 1);
				SoundManager.stopMusic(SoundManager.music, 0);
				SoundManager.createMusic(SoundManager.music, 3, true);
				veiw.zdManager.clear();
				GameVeiw.CANVASINDEX=GameVeiw.GAME_LOADING_BACK;
				GameVeiw.isRUN=true;
			}
		}
	}
	
	/**
	 * 背景触摸后
	 */
	public void TochUp(float x, float y,final GameVeiw veiw) {
		if(!GameVeiw.isPaush&&!GameVeiw.GAME_LOST&&!GameVeiw.GAME_WIN&&!GameVeiw.BUY_BS&&!GameVeiw.REPALY&&!GameVeiw.BUY_LEVELS){
			// The special-attack offer appears once: GameData.SHOW_BS is saved after it is
			// shown, and the area is not live while the armour offer is open.
			if(GameData.BS_NUM==0&&!SHOW_HUJIA){
			    // The icon is live only while it is being drawn, which is when the special-attack
			    // count is zero and the offer has never been shown. Saving the flag keeps it from
			    // showing again.
			    if(Tools.onChick(403, 122,55, 55, x,y)&&!GameData.SHOW_BS){
			    	GameVeiw.isRUN=false;
			    	SHOW_BS=true;
			    	GameData.SHOW_BS=true;
			    	GameVeiw.configUtil.saveBoolean("展示必杀", GameData.SHOW_BS);
			    }
		    }
			// At armour level 4 no armour offer exists. Below that, the offer is live once life
			// drops more than 30 below the maximum, for example under 170 at level 2.
			if(GameData.Intensify[3]!=4){
				 if(PLAYER_LIFE<100+GameData.Intensify[3]*50-30){
				    if(Tools.onChick(407, 217,55, 55, x,y)&&!SHOW_BS&&!GameData.SHOW_HUJIA){
				    	GameVeiw.isRUN=false;
				    	SHOW_HUJIA=true;
				    	GameData.SHOW_HUJIA=true;
				    	GameVeiw.configUtil.saveBoolean("展示护甲", GameData.SHOW_HUJIA);
				    }
			    }
			}
		}
		// A press that armed paush opens the pause menu only on release, with a click sound.
		if(paush){
			SoundManager.createMusic(SoundManager.sound, 6, false);
			paush=false;
			GameVeiw.isPaush=true;
		}
		if(GameVeiw.isPaush){//暂停界面
			// In guide mode the continue, music, settings and main-menu actions are ignored, so
			// the player is steered to the enhance button.
			if(!YINGDAO){
				// continue_game can be true only if the press landed on the continue button while
				// the menu was open.
				if(continue_game){//继续
					SoundManager.createMusic(SoundManager.sound, 6, false);
					continue_game=false;
					GameVeiw.isPaush=false;
					veiw.zdManager.clear();
					// Teach mode resumes only if neither purchase offer is showing, because those
					// offers keep the game stopped themselves.
					if(GameData.Teach){
						if(!SHOW_BS&&!SHOW_HUJIA){
							GameVeiw.isRUN=true;
						}
					}else{
						// Resuming in this branch keeps the game stopped while any DJManager
						// teach flag or GameVeiw.teach is set, so a tutorial popup is not skipped.
						if(!DJManager.teach_ceyi&&!DJManager.teach_huanxiang&&!DJManager.teach_hujia&&!DJManager.teach_jiguangdun
							&&!DJManager.teach_threeplan&&!DJManager.teach_twoplan&&!DJManager.teach_zd&&!GameVeiw.teach){
							GameVeiw.isRUN=true;
						}								
					}
				}
				// 音乐设置
				if(set){	
					// The music toggle picks the track for the current mode: track 4 when Teach is
					// false, otherwise track 1 with the boss and track 0 without.
					set=false;
					SoundManager.createMusic(SoundManager.sound, 6, false);
					if(!GameVeiw.isPlayMusic){
						GameVeiw.isPlayMusic=true;
						if(GameData.Teach){
							if(BossManager.BOSS_COMEING){
								SoundManager.createMusic(SoundManager.music, 1, true);
							}else{
								SoundManager.createMusic(SoundManager.music, 0, true);
							}
						}else{
							SoundManager.createMusic(SoundManager.music, 4, true);
						}
					}else{
						GameVeiw.isPlayMusic=false;
						if(GameData.Teach){
							if(BossManager.BOSS_COMEING){
								SoundManager.stopMusic(SoundManager.music, 1);
							}else{
								SoundManager.stopMusic(SoundManager.music, 0);
							}
						}else{
							SoundManager.stopMusic(SoundManager.music, 4);
						}
					}
				}
			}
			//强化
			if(qianghua){
				// Enhance works even in guide mode. It sets back_num to 1, re-initialises both
				// upgrade screens and switches to the enhance canvas.
				SoundManager.createMusic(SoundManager.sound, 6, false);
				veiw.zdManager.clear();
				GameVeiw.back_num=1;
				veiw.chengZhang.Init();
				veiw.equip_intensify.Init();
				GameVeiw.CANVASINDEX=GameVeiw.GAME_QH;
				qianghua=false;
			}
			// //设置
			if(!YINGDAO){
				if(game_set){
					SoundManager.createMusic(SoundManager.sound, 6, false);
					game_set=false;
					GameVeiw.back_num=1;
					veiw.chengZhang.Init();
					veiw.equip_intensify.Init();
					GameVeiw.CANVASINDEX=GameVeiw.GAME_CHENGZHANG;
				}
			}
			// //返回主菜单
			if(!YINGDAO){
				// The confirmation dialog's callbacks run later on the UI thread. The game stays
				// paused until "yes" clears isPaush and leaves through the loading canvas.
				if(return_menu){
					veiw.zdManager.clear();
					new AlertDialog.Builder(GameVeiw.context).setIcon(R.drawable.ic_launcher).setTitle("是否返回主菜单？")
					.setNegativeButton("否", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							return_menu=false;
						}
					}).setNeutralButton("是", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// In teach mode both branches stop battle tracks 0 and 1 and start
							// track 3, whatever the value of win.
							if(GameData.Teach){
								if(win){
									SoundManager.stopMusic(SoundManager.music, 1);
									SoundManager.stopMusic(SoundManager.music, 0);
									SoundManager.createMusic(SoundManager.music, 3, true);
								}else{
									SoundManager.stopMusic(SoundManager.music, 1);
									SoundManager.stopMusic(SoundManager.music, 0);
									SoundManager.createMusic(SoundManager.music, 3, true);
								}
							}else{
								SoundManager.stopMusic(SoundManager.music, 4);
								SoundManager.createMusic(SoundManager.music, 3, true);
							}
							GameVeiw.CANVASINDEX=GameVeiw.GAME_LOADING_BACK;
							GameVeiw.isRUN=true;
							GameVeiw.isPaush=false;
							return_menu=false;
						}
					}).show();
				}
			}
		}
	}
	
	/**
	 * 内存释放
	 */
	public void release(){
		// Frees every bitmap array this class loads; Tools.release receives buylevels even when
		// Init did not load it.
		Tools.release(button_set);
		Tools.release(background);
		Tools.release(player_bs);
		Tools.release(xuetiaokuang);
		Tools.release(xuetiao);
		Tools.release(jingyan);
		Tools.release(buylevels);
	}
	
	/**
	 * 绘制背景
	 */
	public void render(Canvas canvas,Paint paint){
		// Only one cloud image is drawn per pass, at bjwu_y. cloud=-1 draws nothing until update
		// picks the first one.
		switch(cloud){
		case 0:
			canvas.drawBitmap(background[38], 165, bjwu_y, paint);
			break;
		case 1:
			canvas.drawBitmap(background[39], 0, bjwu_y, paint);
			break;
		case 2:
			canvas.drawBitmap(background[37], 0, bjwu_y, paint);
			break;
		}
	}
	
	/**
	 * 绘制各类血条
	 */
	public void render_kuang(Canvas canvas,Paint paint){
		// Picks the frame and bar bitmaps by armour level 0 to 4; any other value draws no health
		// bar.
		switch(GameData.Intensify[3]){
		case 0:
			canvas.drawBitmap(xuetiaokuang[0], 80, 742, paint);
			ImageTools.paintImage1(canvas, xuetiao[0],90, 751, 0, 0, 
					PLAYER_LIFE, 22, paint);
			break;
		case 1:
			canvas.drawBitmap(xuetiaokuang[1], 80, 742, paint);
			ImageTools.paintImage1(canvas, xuetiao[1],90, 751, 0, 0, 
					PLAYER_LIFE, 22, paint);
			break;
		case 2:
			canvas.drawBitmap(xuetiaokuang[2], 80, 742, paint);
			ImageTools.paintImage1(canvas, xuetiao[2],90, 751, 0, 0, 
					PLAYER_LIFE, 22, paint);
			break;
		case 3:
			canvas.drawBitmap(xuetiaokuang[3], 80, 742, paint);
			ImageTools.paintImage1(canvas, xuetiao[3],90, 751, 0, 0, 
					PLAYER_LIFE, 22, paint);
			break;
		case 4:
			canvas.drawBitmap(xuetiaokuang[4], 80, 742, paint);
			ImageTools.paintImage1(canvas, xuetiao[4],90, 751, 0, 0, 
					PLAYER_LIFE, 22, paint);
			break;
		}
		//经验值
		canvas.drawBitmap(jingyan[0], 36, 783, paint);
		// The experience fill uses the current plane's entry in JINGYANTIAO in the width position,
		// with height 10.
		ImageTools.paintImage1(canvas, jingyan[1],40, 787, 0, 0, 
				GameData.JINGYANTIAO[GameVeiw.NOW_PLANE], 10, paint);
		//绘制点亮的选项
		switch(GameVeiw.NOW_PLANE){
		case 0:
			// Equipment icons always draw. Locked ones go through a chroma colour filter. Index 2
			// goes in the upper slot and index 0 in the lower slot.
			if(GameData.PLAYER1_CJ[2]){//子弹装备
				canvas.drawBitmap(player_bs[0], 388, 624, paint);
			}else{
				paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix// 置黑白白
						.getChroma(0)));
				canvas.drawBitmap(player_bs[0], 388, 624, paint);
				// Paint.reset clears the colour filter and every other paint setting, so later
				// draws with this paint are not greyed.
				paint.reset();
			}
			if(GameData.PLAYER1_CJ[0]){//子弹装备
				canvas.drawBitmap(player_bs[1], 388, 698, paint);
			}else{
				paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix// 置黑白白
						.getChroma(0)));
				canvas.drawBitmap(player_bs[1], 388, 698, paint);
				paint.reset();
			}
			break;
		case 1:
			if(GameData.PLAYER2_CJ[2]){//子弹装备
				canvas.drawBitmap(player_bs[2], 388, 624, paint);
			}else{
				paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix// 置黑白白
						.getChroma(0)));
				canvas.drawBitmap(player_bs[2], 388, 624, paint);
				paint.reset();
			}
			if(GameData.PLAYER2_CJ[0]){//子弹装备
				canvas.drawBitmap(player_bs[3], 388, 698, paint);
			}else{
				paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix// 置黑白白
						.getChroma(0)));
				canvas.drawBitmap(player_bs[3], 388, 698, paint);
				paint.reset();
			}
			break;
		case 2:
			if(GameData.PLAYER3_CJ[2]){//子弹装备
				canvas.drawBitmap(player_bs[4], 388, 624, paint);
			}else{
				paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix// 置黑白白
						.getChroma(0)));
				canvas.drawBitmap(player_bs[4], 388, 624, paint);
				paint.reset();
			}
			if(GameData.PLAYER3_CJ[0]){//子弹装备
				canvas.drawBitmap(player_bs[5], 388, 698, paint);
			}else{
				paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix// 置黑白白
						.getChroma(0)));
				canvas.drawBitmap(player_bs[5], 388, 698, paint);
				paint.reset();
			}
			break;
		}
		canvas.drawBitmap(background[85], 152, 718, paint);
		canvas.drawBitmap(background[86], 210, 715, paint);
		//金钱必杀数
		canvas.drawBitmap(background[73], 89, 678, paint);
		ImageTools.paintNumber(canvas, background[9], GameData.MONEY, 120, 695, 5, 15, paint);
		//血数
		ImageTools.paintNumber(canvas, background[9], GameData.LIFE, 150, 725, 2, 15, paint);
		//必杀数
		ImageTools.paintNumber(canvas, background[9], GameData.BS_NUM, 275, 725, 2, 15, paint);
		//道具LOGO
		if(GameData.Teach){
			// Item logos are drawn only in teach mode, at the same spot, while the blink phase in
			// update has dj_logo on.
			switch(ID){
			case 1://子弹道具
				if(dj_logo){
					canvas.drawBitmap(background[30], 120, 238, paint);
				}
				break;
			case 2://生命道具
				if(dj_logo){
					canvas.drawBitmap(background[31], 120, 238, paint);
				}
				break;
			case 3://护盾道具
				if(dj_logo){
					canvas.drawBitmap(background[32], 120, 238, paint);
				}
				break;
			case 4://必杀道具
				if(dj_logo){
					canvas.drawBitmap(background[33], 120, 238, paint);
				}
				break;
			}
		}
		//必杀数为0时提示
		if(GameData.BS_NUM==0&&!GameData.SHOW_BS){
			// The frame alternates between 0 and 1 every third call. This counter is shared with
			// the low-life warning, so when both warnings show it advances twice per frame.
			bs_t++;
			if(bs_t>2){
				bs_fi++;
				if(bs_fi>1){
					bs_fi=0;
					bs_t=0;
				}
				bs_t=0;
			}
			// Frames 77 and 78 are drawn at the pulsing size bs_sx by bs_sy, which update changes.
			ImageTools.paintZoom(canvas,background[77+bs_fi],430,150,bs_sx,bs_sy,paint);
		}
		//血低了
		if(GameData.Intensify[3]!=4){
			 // The low-life warning shows under the same rule that makes the armour icon touchable
			 // in TochUp, and only until the offer has been shown once.
			 if(PLAYER_LIFE<100+GameData.Intensify[3]*50-30&&!GameData.SHOW_HUJIA){
				bs_t++;
				if(bs_t>2){
					bs_fi++;
					if(bs_fi>1){
						bs_fi=0;
						bs_t=0;
					}
					bs_t=0;
				}
				ImageTools.paintZoom(canvas,background[81+bs_fi],430,240,bs_sx,bs_sy,paint);
			 }
		}
		//暂停按钮
		if(!paush){
			 // The pause button is drawn at (395,5), while TochDown tests its hit box from
			 // (415,20).
			 canvas.drawBitmap(background[7], 395, 5, paint);
	    }else{
	    	 canvas.drawBitmap(background[11], 395, 5, paint);
	    }
		// fen is elapsed seconds: the timer's remaining milliseconds subtracted from 1000000000,
		// then divided by 1000. For example, 999,875,000 ms remaining gives 125 s, drawn as 2
		// minutes and 5 seconds.
		int fen=(int)(1000000000L-GameVeiw.cTimer.getSurplusMillis())/1000;
		//失败界面
		if(GameVeiw.GAME_LOST){
			// Each modal panel first dims the whole screen with a black fill at alpha 150.
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			//游戏失败界面
			canvas.drawBitmap(background[20], 44, 195, paint);
			//通关时间
			ImageTools.paintNumber(canvas, background[21],fen/60,200,342, 2, 18, paint);
			ImageTools.paintNumber(canvas, background[21],fen%60,265,342, 2, 18, paint);
			//击杀敌数
			ImageTools.paintNumber(canvas, background[21],GameData.KONPC,200,285, 5, 18, paint);
			//得分
			ImageTools.paintNumber(canvas, background[21],SCORE,200,396, 5, 18, paint);
		}
		//游戏胜利界面
		if(GameVeiw.GAME_WIN){
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			//游戏胜利界面
			canvas.drawBitmap(background[19], 44, 195, paint);
			//通关时间
			ImageTools.paintNumber(canvas, background[21],fen/60,200,342, 2, 18, paint);
			ImageTools.paintNumber(canvas, background[21],fen%60,265,342, 2, 18, paint);
			//击杀敌数
			ImageTools.paintNumber(canvas, background[21],GameData.KONPC,200,285, 5, 18, paint);
			//得分
			ImageTools.paintNumber(canvas, background[21],SCORE,200,396, 5, 18, paint);
		}
		//重生界面
		if(GameVeiw.REPALY){
			// The respawn panel sits at the same origin (23,202) as the special-attack purchase
			// panel, so both share the button rectangles in TochDown.
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			canvas.drawBitmap(background[34], 23, 202, paint);	
		}
		//绘制教程图片
		if(DJManager.zhuangtai1){
			// The three tutorial images come from DJManager, which owns their positions and scale;
			// this method only draws them.
			ImageTools.paintZoom(canvas, DJManager.djim[12],
					DJManager.teach_x1, DJManager.teach_y1,
					DJManager.sx7, DJManager.sy7,paint);
		}
		if(DJManager.zhuangtai2){
			ImageTools.paintZoom(canvas, DJManager.djim[13],
					DJManager.teach_x2, DJManager.teach_y2,
				     DJManager.sx8, DJManager.sy8,paint);
		}
		if(DJManager.zhuangtai3){
			ImageTools.paintZoom(canvas, DJManager.djim[14],
					DJManager.teach_x3, DJManager.teach_y3,
				     DJManager.sx9, DJManager.sy9,paint);
		}
		
		if(GameVeiw.BUY_BS){
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			canvas.drawBitmap(background[35], 23, 202, paint);
		}
		//游戏购买等级
		if(GameVeiw.BUY_LEVELS){
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			// fi (0 to 3) animates all four hero strips together: slots 1-4, 5-8, 9-12 and 13-16.
			canvas.drawBitmap(buylevels[0], 52, 133, paint);
			canvas.drawBitmap(buylevels[1+fi],118, 202, paint);
			canvas.drawBitmap(buylevels[5+fi], 65, 353, paint);
			canvas.drawBitmap(buylevels[13+fi],180, 357, paint);
			canvas.drawBitmap(buylevels[9+fi], 248, 338, paint);
			// The button is a strip of 204 px wide frames, and button_fi selects the source x. For
			// example, frame 3 reads from x=612.
			ImageTools.paintImage(canvas, buylevels[17], 133, 550, button_fi*204+0,
					 0,204, 126, paint);
		}
		if(SHOW_BS){
			canvas.drawBitmap(background[74], 25, 290, paint);
		}
		if(SHOW_HUJIA){
			canvas.drawBitmap(background[72], 25, 290, paint);
		}
	}
	
	/**
	 * 绘背景暂停界面
	 */
	public void render_paush(Canvas canvas, Paint paint) {
		if(GameVeiw.isPaush){//暂停界面		
			// isRUN is forced false on every paused frame, so nothing can restart the game until
			// TochUp clears isPaush.
			GameVeiw.isRUN=false;
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			if(!continue_game){
			    canvas.drawBitmap(background[12], 140, 213, paint);
			}else{
				canvas.drawBitmap(background[13], 140, 213, paint);
			}
			//强化
			if(!qianghua){
			    canvas.drawBitmap(background[14], 130, 293, paint);
			}else{
				canvas.drawBitmap(background[15], 130, 293, paint);
			}
			// 返回主菜单
			if(!return_menu){
			    canvas.drawBitmap(background[16], 140, 484, paint);
			}else{
				canvas.drawBitmap(background[17], 140, 484, paint);
			}
			// 设置
			if(!game_set){
			    canvas.drawBitmap(background[28], 140, 385, paint);
			}else{
				canvas.drawBitmap(background[29], 140, 385, paint);
			}
			//游戏强化引导
			if(YINGDAO){
				// The guide arrow is visible for counts 1 to 4 and hidden for 5 to 9; the count
				// returns to 0 at 10, a 10-frame blink.
				temp_yingdao++;
				if(temp_yingdao<5){
					canvas.drawBitmap(background[76], 200, 253, paint);
				}else if(temp_yingdao==10){
					temp_yingdao=0;
				}
			}
			// 音乐设置
			canvas.drawBitmap(button_set[GameVeiw.isPlayMusic?0:1], 392, 6, paint);
		}
	}
	/**
	 * 背景更新
	 */
	public void update(){

		// The button frame cycles 0 to 8, one step per update. The hero frame fi advances every
		// third update and wraps after 3.
		if(GameVeiw.BUY_LEVELS){
			button_fi++;
			if(button_fi>8){
				button_fi=0;	
			}
			temp2++;
			if(temp2>2){
				fi++;
				if(fi>3){
					fi=0;
					temp2=0;
				}
				temp2=0;
			}
		}
		// The && binds first: the icon pulses when the special-attack count is zero, or when
		// armour is below level 4 and life is low.
		if(GameData.BS_NUM==0||GameData.Intensify[3]!=4&&PLAYER_LIFE<100+GameData.Intensify[3]*50-30){
			bs_temp++;
			if(bs_temp<5){
				// Counts 1 to 4 grow by 2 each and counts 6 to 9 shrink by 2 each, so the size
				// returns to its start every 11 updates.
				bs_sx+=2;
				bs_sy+=2;
			}else if(bs_temp>5&&bs_temp<10){
				bs_sx-=2;
				bs_sy-=2;
			}else if(bs_temp>10){
				bs_temp=0;
			}
		}
		//云彩
		clound_t++;
		// clound_t equals 10 only once per pass, because it keeps counting while the cloud moves
		// and is reset only when the pass ends.
		if(clound_t==10){
			// The remainder of a negative int is negative, so abs keeps the choice in 0 to 2. For
			// example, -7 % 3 is -1, which gives 1.
			cloud=Math.abs(random.nextInt()%3);//环境
			clound_true=true;
		}
		if(clound_true){
			bjwu_y+=20;
			// After a pass the layer restarts at -3200, so each later pass takes 200 frames, plus
			// the 10-frame wait.
			if(bjwu_y>=800){
				bjwu_y=-3200;
				clound_true=false;
				clound_t=0;
			}
		}
		switch(ID){//道具LOGO闪烁
		case 1:
		case 2:
		case 3:
		case 4:
			// Off and on phases each last 11 updates, and m counts on-phases. After the fourth
			// on-phase, ID is set to 0 and the blinking stops.
			if(!dj_logo){
				t++;
				if(t>10){
					t=0;
					dj_logo=true;
				}
			}else{
				t++;
				if(t>10){
					m++;
					if(m<4){
						t=0;
						dj_logo=false;
					}else{
						m=0;
						t=0;
						dj_logo=false;
						ID=0;
					}
				}
			}
			break;
		}
	}
	
	/**
	 * 更新战机复活操作
	 */
	public void update1(final GameVeiw veiw) {
		// Either a respawn (REPLAY) or GameVeiw.AGAIN starts the count. On the 91st call,
		// Player.touming is set back to 255 and both flags clear.
		if(REPLAY||GameVeiw.AGAIN){
		    temp1++;
		    if(temp1>90){
		    	Player.touming=255;
		    	REPLAY=false;
		    	GameVeiw.AGAIN=false;
		    	temp1=0;
		    }
		}
	}
}
