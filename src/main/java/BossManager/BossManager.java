/*
 * Runs the boss phase of a level: Init loads the boss sprites, warning banner, life bar and
 * portrait bitmaps and resets the shared static flags, then upDate is called once per frame and
 * render draws the result. A frame moves through warning flashes (SHOWBOSS/showboss), then
 * BOSS_COMEING, which spawns one boss after 50 frames through ZL or teach_ZL and create into the
 * static Boss slot array. Each live boss is updated, culled past GameVeiw.KF_SH, tested for
 * contact with the player and hit by the special attack. A kill sets BOSS_DIE, which drives a
 * burst of explosion effects and clears enemy bullets.
 */
package BossManager;

import Game_Background.Background;

import Player.Player;

import TXManager.BS;
import TXManager.TXManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

/**
 * Most flags are static so other game classes can read and set them without a BossManager
 * instance; Init must run before upDate, render or create, because the Boss array is made there.
 */
public class BossManager {
        /**
         * Set by upDate 100 frames after BOSS_COME becomes true while GameData.Teach is set; only
         * Init clears it.
         */
        public static boolean BJ_JIASU;                   //背景加速
	public static boolean teach;                   //开场教学
	public static boolean teach_plane;             //开场教学

	/**
	 * Clears both teaching flags; Init calls it, so teach must be set true again elsewhere after
	 * each Init for the teaching countdown in upDate to run.
	 */
	public static void teach()
	{
		teach_plane=false;
		teach=false;
	}
	
	//常用对象
	Bitmap[][] boss;
        /**
         * Shadow frames with the same [state][frame] layout as boss, each made from its matching
         * boss frame by Tools.handleImage.
         */
        Bitmap[][] boss_ying;
	Bitmap[] show;                          //boss显示图片
	Bitmap[] Life;                          //boss血量
        Bitmap[] boss_head;
        Bitmap[] boss_name;
	Bitmap txBitmap;

	Random random = new Random();
	/**
	 * Frame counter for the BJ_JIASU delay, advanced only while BOSS_COME and GameData.Teach are
	 * both true.
	 */
	int boss_time;

	/**
	 * Counts completed on/off flash cycles of the warning; the banner ends after show_num has
	 * reached 2 and a third shown phase runs out.
	 */
	int show_num;                          //红色通知闪烁次数
	int showTimer;                          //红色通知计时

        /**
         * Frames spent with no boss while teach is true; the teaching step fires when it reaches
         * exactly 50. Init does not reset it.
         */
        int temp;                                //教学计时
	/**
	 * Frames since BOSS_COMEING began; the spawn routines act only when it equals 50, so a single
	 * boss appears per Init.
	 */
	int creat_time;                                 //出boss时间

	boolean warn;                               //红色宠罩显示

	/**
	 * Number of explosion steps played since BOSS_DIE; die_time paces them at one step per three
	 * frames.
	 */
	int die;                                    //爆炸
	int die_fi;
	int die_time;

	/**
	 * Ten slots shared by all code; null means free. create and teach_ZL fill the first free slot,
	 * and a slot is cleared when the boss leaves the screen or its life falls to 0 or below.
	 */
	public static Boss[] Boss;               //boss
	/**
	 * Turned on once the death explosion sequence has run past ten steps.
	 */
	public static boolean player_move;        //玩家移动

	public static int LITTLE_BOSS;    //出BOSS的分数
	/**
	 * Also gates the HP bar in render, the special attack damage and the spawn calls in upDate.
	 */
	public static boolean BOSS_COMEING;   //boss马上出现背景停止
	/**
	 * Once set it stays set until Init; while it is set render removes every enemy bullet on each
	 * frame.
	 */
	public static boolean BOSS_DIE;       //出战斗数据的小BOSS的爆炸
	/**
	 * SHOWBOSS keeps the warning sequence running; showboss says whether the red banner is shown
	 * on the current frame.
	 */
	public static boolean SHOWBOSS;
	public static boolean showboss;

	/**
	 * Only read in upDate, to start the boss_time countdown.
	 */
	public static boolean BOSS_COME; //进入BOSS战
	/**
	 * Death point of the last killed boss, stored as its x + w and y + h, and used as the centre
	 * of the random explosion spread.
	 */
	public static float boss_x,boss_y;

//BOSS初始化
	public void Init() {
                // The slot array is kept across Init calls; existing slots are not cleared here,
                // which release does instead.
                if(Boss==null){                                                                                         //BOSS对象
                         Boss=new Boss[10];
                 }
                 if (txBitmap == null) {                              //BOSS出现图片
			txBitmap = ImageTools.readBitMap_name("tx/tx_boss");
		}
                // Sprites load only when boss is null, so after release a later Init reloads them
                // for the current GameVeiw.GUAN_NUM. Row 0 holds the four wait frames and row 1
                // the four attack frames.
                if(boss==null){             //BOSS图片
			boss = new Bitmap[2][];
			boss_ying=new Bitmap[2][];
			boss_ying[0]=new Bitmap[4];
			boss_ying[1]=new Bitmap[4];
			boss[0] = new Bitmap[4];
			boss[1] = new Bitmap[4];
                        // With GameData.Teach false the level 3 sprites are always loaded,
                        // whatever the level number.
                        if(!GameData.Teach){
                            boss[0][0] = ImageTools.readBitMap_name("boss/boss3_wait1");      //第n个待机BOSS
                            boss[0][1] = ImageTools.readBitMap_name("boss/boss3_wait2");      //第n个待机BOSS
                            boss[0][2] = ImageTools.readBitMap_name("boss/boss3_wait3");      //第n个待机BOSS
                            boss[0][3] = ImageTools.readBitMap_name("boss/boss3_wait4");      //第n个待机BOSS

                            boss[1][0] = ImageTools.readBitMap_name("boss/boss3_gongji1");      //第n个扫射BOSS
                            boss[1][1] = ImageTools.readBitMap_name("boss/boss3_gongji2");      //第n个扫射BOSS
                            boss[1][2] = ImageTools.readBitMap_name("boss/boss3_gongji3");      //第n个扫射BOSS
                            boss[1][3] = ImageTools.readBitMap_name("boss/boss3_gongji4");      //第n个扫射BOSS
                            boss_ying[0][0]=Tools.handleImage(boss[0][0], 0, 0, 0, 20);          //BOSS影子
                            boss_ying[0][1]=Tools.handleImage(boss[0][1], 0, 0, 0, 20);          //BOSS影子
                            boss_ying[0][2]=Tools.handleImage(boss[0][2], 0, 0, 0, 20);          //BOSS影子
                            boss_ying[0][3]=Tools.handleImage(boss[0][3], 0, 0, 0, 20);          //BOSS影子

                            boss_ying[1][0]=Tools.handleImage(boss[1][0], 0, 0, 0, 20);          //BOSS影子
                            boss_ying[1][1]=Tools.handleImage(boss[1][1], 0, 0, 0, 20);          //BOSS影子
                            boss_ying[1][2]=Tools.handleImage(boss[1][2], 0, 0, 0, 20);          //BOSS影子
                            boss_ying[1][3]=Tools.handleImage(boss[1][3], 0, 0, 0, 20);          //BOSS影子
                            
                        }else{
                        // A level number outside 1 to 6 matches no case and leaves every frame
                        // slot null.
                        switch(GameVeiw.GUAN_NUM){
                               case 1:
                                boss[0][0] = ImageTools.readBitMap_name("boss/boss1_wait1");      //第n个待机BOSS
                                boss[0][1] = ImageTools.readBitMap_name("boss/boss1_wait2");      //第n个待机BOSS
                                boss[0][2] = ImageTools.readBitMap_name("boss/boss1_wait3");      //第n个待机BOSS
                                boss[0][3] = ImageTools.readBitMap_name("boss/boss1_wait4");      //第n个待机BOSS

                                boss[1][0] = ImageTools.readBitMap_name("boss/boss1_gongji1");      //第n个扫射BOSS
                                boss[1][1] = ImageTools.readBitMap_name("boss/boss1_gongji2");      //第n个扫射BOSS
                                boss[1][2] = ImageTools.readBitMap_name("boss/boss1_gongji3");      //第n个扫射BOSS
                                boss[1][3] = ImageTools.readBitMap_name("boss/boss1_gongji4");      //第n个扫射BOSS
                                boss_ying[0][0]=Tools.handleImage(boss[0][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][1]=Tools.handleImage(boss[0][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][2]=Tools.handleImage(boss[0][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][3]=Tools.handleImage(boss[0][3], 0, 0, 0, 20);          //BOSS影子

                                boss_ying[1][0]=Tools.handleImage(boss[1][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][1]=Tools.handleImage(boss[1][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][2]=Tools.handleImage(boss[1][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][3]=Tools.handleImage(boss[1][3], 0, 0, 0, 20);          //BOSS影子
                                
                                break;
			case 2:
                                boss[0][0] = ImageTools.readBitMap_name("boss/boss2_wait1");      //第n个待机BOSS
                                boss[0][1] = ImageTools.readBitMap_name("boss/boss2_wait2");      //第n个待机BOSS
                                boss[0][2] = ImageTools.readBitMap_name("boss/boss2_wait3");      //第n个待机BOSS
                                boss[0][3] = ImageTools.readBitMap_name("boss/boss2_wait4");      //第n个待机BOSS

                                boss[1][0] = ImageTools.readBitMap_name("boss/boss2_gongji1");      //第n个扫射BOSS
                                boss[1][1] = ImageTools.readBitMap_name("boss/boss2_gongji2");      //第n个扫射BOSS
                                boss[1][2] = ImageTools.readBitMap_name("boss/boss2_gongji3");      //第n个扫射BOSS
                                boss[1][3] = ImageTools.readBitMap_name("boss/boss2_gongji4");      //第n个扫射BOSS
                                boss_ying[0][0]=Tools.handleImage(boss[0][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][1]=Tools.handleImage(boss[0][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][2]=Tools.handleImage(boss[0][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][3]=Tools.handleImage(boss[0][3], 0, 0, 0, 20);          //BOSS影子

                                boss_ying[1][0]=Tools.handleImage(boss[1][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][1]=Tools.handleImage(boss[1][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][2]=Tools.handleImage(boss[1][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][3]=Tools.handleImage(boss[1][3], 0, 0, 0, 20);          //BOSS影子
                                
				break;
			case 3:
                                boss[0][0] = ImageTools.readBitMap_name("boss/boss3_wait1");      //第n个待机BOSS
                                boss[0][1] = ImageTools.readBitMap_name("boss/boss3_wait2");      //第n个待机BOSS
                                boss[0][2] = ImageTools.readBitMap_name("boss/boss3_wait3");      //第n个待机BOSS
                                boss[0][3] = ImageTools.readBitMap_name("boss/boss3_wait4");      //第n个待机BOSS

                                boss[1][0] = ImageTools.readBitMap_name("boss/boss3_gongji1");      //第n个扫射BOSS
                                boss[1][1] = ImageTools.readBitMap_name("boss/boss3_gongji2");      //第n个扫射BOSS
                                boss[1][2] = ImageTools.readBitMap_name("boss/boss3_gongji3");      //第n个扫射BOSS
                                boss[1][3] = ImageTools.readBitMap_name("boss/boss3_gongji4");      //第n个扫射BOSS
                                boss_ying[0][0]=Tools.handleImage(boss[0][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][1]=Tools.handleImage(boss[0][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][2]=Tools.handleImage(boss[0][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][3]=Tools.handleImage(boss[0][3], 0, 0, 0, 20);          //BOSS影子

                                boss_ying[1][0]=Tools.handleImage(boss[1][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][1]=Tools.handleImage(boss[1][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][2]=Tools.handleImage(boss[1][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][3]=Tools.handleImage(boss[1][3], 0, 0, 0, 20);          //BOSS影子
                                
				break;
			case 4:
                                boss[0][0] = ImageTools.readBitMap_name("boss/boss4_wait1");      //第n个待机BOSS
                                boss[0][1] = ImageTools.readBitMap_name("boss/boss4_wait2");      //第n个待机BOSS
                                boss[0][2] = ImageTools.readBitMap_name("boss/boss4_wait3");      //第n个待机BOSS
                                boss[0][3] = ImageTools.readBitMap_name("boss/boss4_wait4");      //第n个待机BOSS

                                boss[1][0] = ImageTools.readBitMap_name("boss/boss4_gongji1");      //第n个扫射BOSS
                                boss[1][1] = ImageTools.readBitMap_name("boss/boss4_gongji2");      //第n个扫射BOSS
                                boss[1][2] = ImageTools.readBitMap_name("boss/boss4_gongji3");      //第n个扫射BOSS
                                boss[1][3] = ImageTools.readBitMap_name("boss/boss4_gongji4");      //第n个扫射BOSS
                                boss_ying[0][0]=Tools.handleImage(boss[0][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][1]=Tools.handleImage(boss[0][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][2]=Tools.handleImage(boss[0][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][3]=Tools.handleImage(boss[0][3], 0, 0, 0, 20);          //BOSS影子

                                boss_ying[1][0]=Tools.handleImage(boss[1][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][1]=Tools.handleImage(boss[1][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][2]=Tools.handleImage(boss[1][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][3]=Tools.handleImage(boss[1][3], 0, 0, 0, 20);          //BOSS影子
                                
				break;
			case 5:
                                boss[0][0] = ImageTools.readBitMap_name("boss/boss5_wait1");      //第n个待机BOSS
                                boss[0][1] = ImageTools.readBitMap_name("boss/boss5_wait2");      //第n个待机BOSS
                                boss[0][2] = ImageTools.readBitMap_name("boss/boss5_wait3");      //第n个待机BOSS
                                boss[0][3] = ImageTools.readBitMap_name("boss/boss5_wait4");      //第n个待机BOSS

                                boss[1][0] = ImageTools.readBitMap_name("boss/boss5_gongji1"); //第n个扫射BOSS
                                boss[1][1] = ImageTools.readBitMap_name("boss/boss5_gongji2");      //第n个扫射BOSS
                                boss[1][2] = ImageTools.readBitMap_name("boss/boss5_gongji3");      //第n个扫射BOSS
                                boss[1][3] = ImageTools.readBitMap_name("boss/boss5_gongji4");      //第n个扫射BOSS
                                boss_ying[0][0]=Tools.handleImage(boss[0][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][1]=Tools.handleImage(boss[0][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][2]=Tools.handleImage(boss[0][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][3]=Tools.handleImage(boss[0][3], 0, 0, 0, 20);          //BOSS影子

                                boss_ying[1][0]=Tools.handleImage(boss[1][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][1]=Tools.handleImage(boss[1][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][2]=Tools.handleImage(boss[1][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][3]=Tools.handleImage(boss[1][3], 0, 0, 0, 20);          //BOSS影子
				break;
			case 6:
                                boss[0][0] = ImageTools.readBitMap_name("boss/boss6_wait1");      //第n个待机BOSS
                                boss[0][1] = ImageTools.readBitMap_name("boss/boss6_wait2");      //第n个待机BOSS
                                boss[0][2] = ImageTools.readBitMap_name("boss/boss6_wait3");      //第n个待机BOSS
                                boss[0][3] = ImageTools.readBitMap_name("boss/boss6_wait4");      //第n个待机BOSS

                                boss[1][0] = ImageTools.readBitMap_name("boss/boss6_gongji1");      //第n个扫射BOSS
                                boss[1][1] = ImageTools.readBitMap_name("boss/boss6_gongji2");      //第n个扫射BOSS
                                boss[1][2] = ImageTools.readBitMap_name("boss/boss6_gongji3");      //第n个扫射BOSS
                                boss[1][3] = ImageTools.readBitMap_name("boss/boss6_gongji4");      //第n个扫射BOSS
                                boss_ying[0][0]=Tools.handleImage(boss[0][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][1]=Tools.handleImage(boss[0][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][2]=Tools.handleImage(boss[0][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[0][3]=Tools.handleImage(boss[0][3], 0, 0, 0, 20);          //BOSS影子

                                boss_ying[1][0]=Tools.handleImage(boss[1][0], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][1]=Tools.handleImage(boss[1][1], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][2]=Tools.handleImage(boss[1][2], 0, 0, 0, 20);          //BOSS影子
                                boss_ying[1][3]=Tools.handleImage(boss[1][3], 0, 0, 0, 20);          //BOSS影子
				break;
		                }
                            }
                }
                // show[0] is the boss banner text, show[1] the full-screen red overlay and show[2]
                // a strip drawn lower on the screen; render uses them together.
                if(show==null){
		show=new Bitmap[3];
                show[0]=ImageTools.readBitMap_name("boss/showBoss");
		show[1]=ImageTools.readBitMap_name("boss/warn_hong");
		show[2]=ImageTools.readBitMap_name("boss/warn_hong1");
                }

		if (Life == null) {                      //BOSS血条
			Life = new Bitmap[2];
			Life[0] = ImageTools.readBitMap_name("boss/boss_life");
			Life[1] = ImageTools.readBitMap_name("boss/boss_life1");
		}

                // Both arrays are indexed by GameVeiw.GUAN_NUM - 1, so they cover levels 1 to 6.
                if(boss_head==null){
                  	boss_head = new Bitmap[6];
			boss_head[0]=ImageTools.readBitMap_name("boss/boss1_head");
                        boss_head[1]=ImageTools.readBitMap_name("boss/boss2_head");
                        boss_head[2]=ImageTools.readBitMap_name("boss/boss3_head");
                        boss_head[3]=ImageTools.readBitMap_name("boss/boss4_head");
                        boss_head[4]=ImageTools.readBitMap_name("boss/boss5_head");
                        boss_head[5]=ImageTools.readBitMap_name("boss/boss6_head");
                }
                 if(boss_name==null){
                    	boss_name = new Bitmap[6];
			boss_name[0]=ImageTools.readBitMap_name("boss/boss1_name");
                        boss_name[1]=ImageTools.readBitMap_name("boss/boss2_name");
                        boss_name[2]=ImageTools.readBitMap_name("boss/boss3_name");
                        boss_name[3]=ImageTools.readBitMap_name("boss/boss4_name");
                        boss_name[4]=ImageTools.readBitMap_name("boss/boss5_name");
                        boss_name[5]=ImageTools.readBitMap_name("boss/boss6_name");
                 }
		//参数初始化
		teach();
		// Returns every phase flag and counter to its start value so that a new boss phase begins
		// with no warning, no spawn and no explosion in progress.
		player_move=false;
		LITTLE_BOSS=0;
		BOSS_COMEING = false;
                BOSS_DIE=false;
		die_time=0;
		SHOWBOSS=false;
                showboss=false;
                BJ_JIASU=false;
		showTimer=0;
		show_num=0;
		creat_time=0;
		warn=false;
                die=0;
                die_fi=0;
                boss_x=boss_y=0;
                BOSS_COME=false;
                boss_time=0;
	}

	/**
	 * Returns true only when all ten slots are null, and false at the first occupied slot it
	 * finds.
	 */
	public boolean Isnull()
	{
	    boolean null_boss=false;
	    for (int i = 0; i < Boss.length; i++){
	    	if (Boss[i] != null) {
	    		return null_boss;
	    	}
	    }
	    null_boss=true;
	    return null_boss;
	}

        //根据关卡出BOSS
	public void ZL() {
				// Counts every call; the spawn below fires on the single call where the count
				// equals 50, and later calls pass it without effect until Init resets it.
				creat_time++;                                              //BOSS产生间隔
				// Starts the music with SoundManager.music and places the level's boss at a fixed
				// start offset per level, for example level 4 at (30, -300) and level 1 at (30,
				// -500).
				if (creat_time == 50) {
					SoundManager.createMusic(SoundManager.music, 1,true);
					switch (GameVeiw.GUAN_NUM) {
					case 1:
                                                create(1,30,-500);
						break;
					case 2:
						create(2,-40,-500);
						break;
					case 3:
						create(3,-30,-480);
						break;
					case 4:
						create(4,30,-300);
						break;
					case 5:
						create(5,-40,-480);
						break;
					case 6:
						create(6,20,-500);
						break;

					}
				}

	}

	/**
	 * Puts one boss of the given type into the first free slot and then stops. When all ten slots
	 * are taken nothing is created. A type outside 1 to 6 still ends the loop at the first free
	 * slot and leaves it empty.
	 */
	public void create(int type,int x,int y){
           		for (int i = 0; i < Boss.length; i++) {                         //boss循环列表
					if (Boss[i] != null) {
						continue;
					}
					// Every boss subclass receives the same shared sprite, effect and shadow
					// arrays, so all of them draw from whatever Init loaded.
					switch(type){
					case 1:
                                             Boss[i] = new Boss1(boss,txBitmap,boss_ying,x,y);
                                                 break;
					case 2:
                                              Boss[i] = new Boss2(boss,txBitmap,boss_ying,x,y);
                                                break;
					case 3:
                                              Boss[i] = new Boss3(boss,txBitmap,boss_ying,x,y);
                                                break;
					case 4:
                                              Boss[i] = new Boss4(boss,txBitmap,boss_ying,x,y);
                                                break;
					case 5:
                                              Boss[i] = new Boss5(boss,txBitmap,boss_ying,x,y);
                                                break;
					case 6:
                                              Boss[i] = new Boss6(boss,txBitmap,boss_ying,x,y);
                                                break;
					}
					// Leaving the loop here makes each call add at most one boss.
					break;                          //生成BOSS，返回

           		}
	}
        //释放BOSS
	public void release() {
           // Drops the sprite references and then the arrays, so that the next Init sees boss as
           // null and loads a new set.
           for(int i=0;i<boss.length;i++){
             for(int j=0;j<boss[0].length;j++){
                    boss[i][j]= null;
             }
          }
          for(int i=0;i<boss_ying.length;i++){
             for(int j=0;j<boss_ying[0].length;j++){
                    boss_ying[i][j]= null;
             }
          }
          boss= null;
          boss_ying=null;
	// Live bosses are removed as well, so no boss keeps drawing with the released sprites.
	for (int i = 0; i < Boss.length; i++) {
		if (Boss[i] != null) {
			Boss[i] = null;
		}
	}
        // These four arrays stay non-null afterwards, so Init's null checks will not reload them.
        Tools.release(boss_name);
        Tools.release(boss_head);
        Tools.release(Life);
        Tools.release(show);

	}

        //渲染屏幕HP显示
	public void render(Canvas canvas, Paint paint,GameVeiw veiw) {
		// Each live boss draws itself first; the HP bar and portrait are then drawn above it while
		// BOSS_COMEING is set.
		for (int i = 0; i < Boss.length; i++) {
			if (Boss[i] != null) {
				Boss[i].render(canvas, paint);
                            // The bar is drawn once for each live boss at the same screen
                            // position, so with several bosses the last slot drawn ends on top.
                            if(BOSS_COMEING){                  //////画BOSS血量 进度条逻辑
				canvas.drawBitmap(Life[0], 81, 36, paint);
				// Life[0] is the fixed frame at (81, 36); Life[1] is drawn through paintImage1 at
				// (92, 46) with the boss's current life among its arguments, so the drawn bar
				// depends on the remaining life.
				ImageTools.paintImage1(canvas, Life[1], 92, 46, 0, 0, Boss[i].life, 20, paint);
                                if(GameData.Teach){
                                    // GUAN_NUM must be between 1 and 6 here, since the portrait
                                    // and name arrays hold six entries.
                                    canvas.drawBitmap(boss_head[GameVeiw.GUAN_NUM-1],2,2, paint);
                                    canvas.drawBitmap(boss_name[GameVeiw.GUAN_NUM-1],87,9, paint);
                                }
                                else{
                                    // When GameData.Teach is false the third portrait and name
                                    // are shown, matching the Boss3 created in teach_ZL.
                                    canvas.drawBitmap(boss_head[2],2,2, paint);
                                    canvas.drawBitmap(boss_name[2],87,9, paint);
                                }
                            }
			}
		}
                // The three warning images are drawn only on the frames in which upDate has turned
                // showboss on.
                if(SHOWBOSS){                                          //BOSS出现提示
                   if(showboss) {
                       canvas.drawBitmap(show[1], 0, 0, paint);                             //背景图 红
        		canvas.drawBitmap(show[0], 0, 100, paint);                              //红色BOSS显示字体
        		canvas.drawBitmap(show[2], 0, 531, paint);
                    }
                }
                // While a boss is dying, every enemy bullet slot is cleared on each frame, so
                // bullets fired during the explosion vanish at once.
                if(BOSS_DIE){                                          //BOSS死亡，所有子弹无效
                    for (int i = 0; i < veiw.nzdManager.nzd.length; i++) {
	    		if (veiw.nzdManager.nzd[i] != null) {                                     //清除子弹
	    		 	veiw.nzdManager.nzd[i]=null;
	    		}
	    	}
                }
	}



/**
 * Runs the same 50-frame delay as ZL, but always places a Boss3 and starts the teaching timer,
 * with temp_teach reset to 0 and teach_plane set.
 */
public void teach_ZL(){
				creat_time++;                                              //BOSS产生间隔
				if (creat_time == 50) {
                                            temp_teach=0;
                                            teach_plane=true;
                                             for (int i = 0; i < Boss.length; i++) {                         //boss循环列表
                                                        if (Boss[i] != null) {
                                                                continue;
                                                        }

                                                      // The spawn here always uses Boss3 at a fixed
                                                      // offset, matching the boss3 sprites loaded when
                                                      // GameData.Teach is false.
                                                      Boss[i] = new Boss3(boss,txBitmap,boss_ying,-80,-500);
                                                        // Stops after filling one slot, so only one boss is
                                                        // created even when several slots are free.
                                                        break;
                                           }
				}
}

        //boss更新
        int temp_teach;
	/**
	 * Runs one frame of the boss phase, in this order: teaching timers, explosion sequence,
	 * warning flashes, spawning, boss movement and contact, and then special attack damage.
	 */
	public void upDate(GameVeiw veiw) {
                // Counts frames only while no boss exists; on the 50th frame the player moves to
                // state 4 and Player.teach_twoplane is set.
                if(Isnull()&&teach){
                    temp++;
                    if(temp==50){
                        Player.teach_twoplane=true;
                        Player.state = 4;
                    }
                }
                // Counts frames after teach_ZL spawns; at frames 200 and 400 a teaching screen
                // flag is raised, the game stops running and touch input is turned off.
                if(teach_plane)   {
                    temp_teach++;
                    switch(temp_teach){
                        case 200:
                            GameVeiw.teach_twoplane=true;
                            GameVeiw.isRUN=false;
                            Player.TOUCH=false;
                            break;
                         case 400:
                             GameVeiw.teach_threeplane=true;
                            GameVeiw.isRUN=false;
                            Player.TOUCH=false;
                            break;
                    }
                }
          // After 100 frames of boss fight BJ_JIASU is set; boss_time keeps counting, but the
          // equality test fires only once.
          if(BOSS_COME&&GameData.Teach){
               boss_time++;
                if(boss_time==100){
                  BJ_JIASU=true;
                }
          }

         // One explosion step every third frame: die_time rises to 3, then die grows and die_time
         // returns to 0. Steps 1 to 10 each spawn an effect within 100 units of the death point,
         // so there are ten effects over 30 frames, and on the 33rd frame die reaches 11 and
         // player_move is set.
         if(BOSS_DIE){
                 die_time++;
                 // die is never reset here, so after step 10 each third frame only sets
                 // player_move again.
                 if(die_time>2){                 //爆炸计数器
                         die++;
                 if(die>10){
                         die_fi=0;
                         die_time=0;                       //爆炸
                         player_move=true;
                 }
                  else{
                  // The x and y are each drawn at random from the range boss_x ± 100 and boss_y ±
                  // 100.
                  TXManager.create(1,Tools.getRandomFloat(boss_x-100, boss_x+100),Tools.getRandomFloat(boss_y-100, boss_y+100));
                 }
                  die_time=0;
                 }
	}
        //红色通知动画
	         if(SHOWBOSS){
                     // When GameData.Teach is false the warning ends the first time showboss is
                     // seen set. The other branch alternates showboss off and on, with a change
                     // every 11 frames.
                     if(!GameData.Teach){
                                if(showboss){
                                        SHOWBOSS=false;
                                        showboss=false;
                                        BOSS_COMEING=true;
                                 }
                     }
                  else{
                         // Each phase lasts 11 frames, because showTimer must pass 10. The sound
                         // plays each time the banner turns on, which gives three flashes and
                         // three sounds, about 66 frames in all, before BOSS_COMEING begins.
                         if(!showboss){
                           showTimer++;
                           if(showTimer>10){
                           SoundManager.createMusic(SoundManager.sound, 3,false);
                                 showboss=true;
                                 showTimer=0;
                            }
                         }
                         else{
                           showTimer++;
                           if(showTimer>10){
                              // After the first and second shown phases show_num rises to 1 and
                              // then 2. The third shown phase ends the sequence and resets the
                              // counters for the next warning.
                              if(show_num<2){
                                  showboss=false;
                                  show_num++;
                                  showTimer=0;
                               }
                               else{
                                        SHOWBOSS=false;
                                        showboss=false;
                                        BOSS_COMEING=true;
                                        showTimer=0;
                                        show_num=0;
                               }
                           }

                       }
                 }
	   }
        //出BOSS
        if(BOSS_COMEING){        //停止背景
	// The spawn routines run only while not paused, so creat_time does not advance during a pause.
	if(!GameVeiw.isPaush) {

             if(!GameData.Teach){
                 teach_ZL();
                }else{                                                    //填充BOSS，最多10个
                    ZL();
                   }
               }
         }
        // Each boss moves first and is then removed once its y reaches GameVeiw.KF_SH, which is
        // why the contact test has to check the slot for null again.
        for(int i = 0; i < Boss.length; i++) {
	    	if(Boss[i] != null)	  {
                        Boss[i].update(veiw);

                        	// Once removed, the boss gives no experience and does not trigger
                        	// BOSS_DIE; only a kill by the special attack below does.
                        	if (Boss[i].y>=GameVeiw.KF_SH){
                            Boss[i]=null;
                        } 
                        // Contact damage is applied only while the player is fully opaque (touming
                        // == 255). A faded player is therefore immune, and the GameData.Teach
                        // flag must also be set.
                        if(Boss[i]!=null&&Player.state!=3&&Player.touming==255&&GameData.Teach){
                        // Treats boss and player as boxes and compares centre offsets with half
                        // their summed sizes, using half the boss height and the full player
                        // height. The x test works the same way with the widths.
                        if ((Math.abs(Boss[i].y - Player.y - Player.h+Boss[i].h / 2 ) < (Boss[i].h / 2 + Player.h) / 2)) {
			        		      if ((Math.abs(Boss[i].x - Player.x - Player.w+Boss[i].w / 2) < (Boss[i].w / 2 + Player.w) / 2)) {
						hit_player();
					        // After the first hit the loop ends, so bosses in later slots are not
					        // updated on that frame.
					        break;                            //跳出小BOSS判断循环
				}
		       }

                      }
                }

             }
 // Each live boss takes damage once per frame in which BS_NOW is set; the flag is cleared inside
 // the loop but only checked before it, so all bosses in the array are hit.
 if (Player.BS_NOW&&GameData.Teach) {   //必杀技伤害BOSS
	for (int i = 0; i < Boss.length; i++) {
            if (Boss[i] != null&&BOSS_COMEING) {

            	switch (BS.state) {
				case 0: //激光弧
						switch ((GameVeiw.NOW_PLANE)) {
						   case 0:                                      //方系武器
			           		       	// The divisor grows with level, and the cast truncates it:
			           		       	// levels 1 and 2 both use 5000, so the weakest attack deals
			           		       	// 500/5000×300 = 30. Level 3 uses 3×5000 = 15000, which gives
			           		       	// 10, and level 4 uses 5×5000, which gives 6. At level 1 the
			           		       	// six weapon cases deal 30, 90, 150, 90, 150 and 300.
			           		       	Boss[i].life -= (500.0F/ ((5000* (int) Math.pow(1.8f,GameVeiw.GUAN_NUM - 1)))*300);
						  break;
						   case 1:                                      //圆系武器
			           		       	Boss[i].life -= (1500.0F/ ((5000* (int) Math.pow(1.8f,GameVeiw.GUAN_NUM - 1)))*300);
						  break;
						   case 2:
			           		       	Boss[i].life -= (2500.0F/ ((5000* (int) Math.pow(1.8f,GameVeiw.GUAN_NUM - 1)))*300);
                                                   break;
						   }
					break;
				case 1://风扫
						switch ((GameVeiw.NOW_PLANE)) {
						case 0:
                                                       	        Boss[i].life -= (1500.0F/ ((5000* (int) Math.pow(1.8f,GameVeiw.GUAN_NUM - 1)))*300);
						break;
						case 1:
                                                       	        Boss[i].life -= (2500.0F/ ((5000* (int) Math.pow(1.8f,GameVeiw.GUAN_NUM - 1)))*300);
						break;
						case 2:
                                                       	        Boss[i].life -= (5000.0F/ ((5000* (int) Math.pow(1.8f,GameVeiw.GUAN_NUM- 1)))*300);
						break;
						}
					break;

                 }
                     // A kill stores the death point, gives the boss's jingyan as experience,
                     // frees the slot, plays one explosion and starts the BOSS_DIE sequence.
                     if (Boss[i].life <= 0) {
				// The death point is taken at the boss's right and bottom edges, so the explosions
				// centre there and not on the sprite's top-left corner.
				boss_x=Boss[i].x+Boss[i].w;
				boss_y=Boss[i].y+Boss[i].h;
                                GameData.Add_PlayerJINGYAN(Boss[i].jingyan);
				Boss[i] = null;
				TXManager.create(1,boss_x,boss_y);
                                BOSS_DIE=true;
			 }

		  // The special attack is used up and all enemy bullets are cleared; this runs once for
		  // each live boss, even when the boss has just been killed.
		  Player.BS_NOW=false;
                   for (int j = 0; j < veiw.nzdManager.nzd.length; j++) {
	    		if (veiw.nzdManager.nzd[j] != null) {                                     //清除子弹
                             veiw.nzdManager.nzd[j]=null;
                          }
                  }
              }
           }
	}

    }

	/**
	 * A boss or an enemy touching the player: the shield takes it first, otherwise the player
	 * loses life.
	 */
	public static void hit_player(){
		// While the shield is up it takes 5 per hit instead of the player, and it turns off when
		// its life falls to 0 or below.
		if (Player.Player_Hood) {                 //盾是否开启
			Player.Player_HoodLife-=5;
			if(Player.Player_HoodLife<=0){
				Player.Player_Hood=false;
			}
		}
		else{
			// Each unshielded hit lowers Intensify[1] by one but not below the stored "zidanweili"
			// value. For example, with a floor of 2 a value of 4 drops to 3, and a value of 2
			// drops to 1 and is set back to 2.
			GameData.Intensify[1]--;
			if(GameData.Intensify[1]<=GameVeiw.configUtil.loadInt("zidanweili")){
				GameData.Intensify[1]=GameVeiw.configUtil.loadInt("zidanweili");
			}
			// Life falls by 5 per hit; at 0 or below the player enters state 3, which upDate's
			// contact test skips, and one explosion is placed near the player's lower centre.
			Background.PLAYER_LIFE-=5;
			if(Background.PLAYER_LIFE <=0){
				Player.state = 3;
				TXManager.create(1,Player.x+Player.w/2+20,Player.y+Player.h);
			}
		}
	}
}
