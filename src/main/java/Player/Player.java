/*
 * Controls the player's hero. It loads the hero bitmaps, turns touch drags into a position, spawns
 * objects through gameView.zdManager, and draws the hero, its Player_Hood overlay, showImage
 * entries and the portrait, level and name images. Nearly all state is static, so every instance
 * shares one position, one state value and one drag anchor. Init must run first, because creatGame
 * reads player_im[0] to size the hero. The touch handlers only record anchors and drag offsets.
 * Each tick, update applies them, runs the fire timer and steps the death and exit sequences
 * selected by state.
 */
package Player;

import BossManager.BossManager;

import TalvoRio.DJManager;

import Game_Background.Background;

import TXManager.TXManager;

import Tools.ImageTools;
import Tools.Tools;
import Tools.showImage;
import Tools.showNum;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;
import java.util.Vector;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

public class Player {


	/**
	 * Twelve body frames shared by all instances, four per hero in slots 0–3, 4–7 and 8–11. render
	 * picks one as 4 * GameVeiw.NOW_PLANE + frameIndex.
	 */
	public static Bitmap[] player_im;
	/**
	 * Refilled on every render call from the matching player_im frame through Tools.handleImage.
	 * It uses the same indexing as player_im.
	 */
	public static Bitmap[] player_im_ying;
	public Bitmap[] player_head;
	public Bitmap player_tx;
	/**
	 * Slots 0–3 are the Player_Hood bands chosen by Player_HoodLife. Slots 6–14 are the images
	 * queued by the touch buttons and the low-life effects.
	 */
	public Bitmap[] im;
	public Bitmap[] player_name;
	public Bitmap[] player_levels;

	/**
	 * Drag anchor: the hero position when the last touch ended. update adds touchLengthX/Y to it.
	 */
	public static int px;
	public static int py;
	public static int x, y;
	/**
	 * Point where the current touch went down; TochMove measures the drag from here.
	 */
	public static float touch_x, touch_y;
	/**
	 * Drag offset from touch_x/touch_y. It is cleared on touch-up so the hero stays where it was
	 * released.
	 */
	static float touchLengthX, touchLengthY;
	public static int w, h;	
	public static int zhuanx, zhuany;
	public static int player3_shanghai = 0;
	/**
	 * Selects the spawn pattern in player_zdfire, 0–4; any other value spawns nothing.
	 */
	public static  int ZD_levels;
	public static boolean zd_levels=false;
	
	/**
	 * When false, TochDown and TochMove ignore input outside GameData.Teach mode. teach() sets it
	 * true and the arrival step of states 4/5 sets it false.
	 */
	public static boolean TOUCH;
	Random random = new Random();

	/**
	 * Set when a button action fires. While set, the GameData.Teach-mode buttons in TochUp are
	 * ignored; creatGame clears it.
	 */
	public static boolean BS_2;		
	/**
	 * Guards the death drop so the four djManager items are created once per death; creatGame
	 * clears it.
	 */
	static boolean die_diaoluo;
	static int dieTimer;
	
	static boolean zlmove;	
	/**
	 * Body frame 0–3 in flight. In state 3 it counts up to 7, and render draws no body in that
	 * state.
	 */
	static int frameIndex;
	int temp = 0;
	int hoodFrame = 0;
	/**
	 * Tick counter that advances hoodFrame every third update.
	 */
	static int frameTick;
	int txFrame = 0;
	int fire;

	public static boolean Player_Hood;	
	public static int Player_Hood_num;	
	public static int Player_HoodLife;	
	static int HuanYfire_time;	

	/**
	 * 0–2 are normal flight (TochMove sets 1 or 2 by drag direction; update treats all three
	 * alike), 3 is the death sequence, and 4 and 5 are the exit sequences.
	 */
	public static int state;			

	/**
	 * Entries are drawn and pruned by drawImage and drawNum.
	 */
	Vector Imager_show = new Vector();
	Vector Num_show = new Vector();

	/**
	 * Alpha set before drawing the body; the respawn in update sets it to 100.
	 */
	public static int touming = 255;
	
	/**
	 * Tick accumulator for the fire timer when FIRE_TIME is above 1.
	 */
	static float temp_fi;

	public static boolean BS_NOW;
	
	static int fire_time;
	
	/**
	 * Each guards a low-life image so it is queued once; creatGame clears both.
	 */
	static boolean xs_name;
	static boolean xs_name_two;
	
	static boolean huixue;
	static int xuetime;
	/**
	 * Makes the second hero's low-life Player_Hood grant happen once per life.
	 */
	static boolean havejl;	

	/**
	 * Loads each bitmap group only while its field is still null, so repeated calls reuse what is
	 * loaded. player_im is static, so it is loaded once for all instances. The method then resets
	 * the teaching flags and starts a life; it has to come first because creatGame reads
	 * player_im[0]'s size.
	 */
	public  void Init() {
		if (player_im == null) {
			player_im = new Bitmap[12];
			player_im_ying = new Bitmap[12];
			player_im[0] = ImageTools.readBitMap_name("player/huangzhong1");
			player_im[1] = ImageTools.readBitMap_name("player/huangzhong2");
			player_im[2] = ImageTools.readBitMap_name("player/huangzhong3");
			player_im[3] = ImageTools.readBitMap_name("player/huangzhong4");
			player_im[4] = ImageTools.readBitMap_name("player/zhaoyun1");
			player_im[5] = ImageTools.readBitMap_name("player/zhaoyun2");
			player_im[6] = ImageTools.readBitMap_name("player/zhaoyun3");
			player_im[7] = ImageTools.readBitMap_name("player/zhaoyun4");
			player_im[8] = ImageTools.readBitMap_name("player/guanyu1");
			player_im[9] = ImageTools.readBitMap_name("player/guanyu2");
			player_im[10] = ImageTools.readBitMap_name("player/guanyu3");
			player_im[11] = ImageTools.readBitMap_name("player/guanyu4");
		}
		if (player_head == null) {
			player_head = new Bitmap[3];
			player_head[0] = ImageTools.readBitMap_name("player/player1_head");
			player_head[1] = ImageTools.readBitMap_name("player/player2_head");
			player_head[2] = ImageTools.readBitMap_name("player/player3_head");
		}
		if (player_tx == null) {
			player_tx = ImageTools.readBitMap_name("tx/txdi");
		}
		if (player_name == null) {
			player_name = new Bitmap[3];
			player_name[0] = ImageTools.readBitMap_name("player/player1_name");
			player_name[1] = ImageTools.readBitMap_name("player/player2_name");
			player_name[2] = ImageTools.readBitMap_name("player/player3_name");
		}
		if (player_levels == null) {
			player_levels = new Bitmap[7];
			player_levels[0] = ImageTools.readBitMap_name("game/name0");
			player_levels[1] = ImageTools.readBitMap_name("game/name1");
			player_levels[2] = ImageTools.readBitMap_name("game/name2");
			player_levels[3] = ImageTools.readBitMap_name("game/name3");
			player_levels[4] = ImageTools.readBitMap_name("game/name4");
			player_levels[5] = ImageTools.readBitMap_name("game/name5");
			player_levels[6] = ImageTools.readBitMap_name("game/name6");
		}
		if (im == null) {
			im = new Bitmap[20];
			im[0] = ImageTools.readBitMap_name("player/hujia1");
			im[1] = ImageTools.readBitMap_name("player/hujia2");
			im[2] = ImageTools.readBitMap_name("player/hujia3");
			im[3] = ImageTools.readBitMap_name("player/hujia4");
			im[5] = ImageTools.readBitMap_name("story/teach1");
			im[6] = ImageTools.readBitMap_name("game/guanyu1");
			im[7] = ImageTools.readBitMap_name("game/guanyu2");
			im[8] = ImageTools.readBitMap_name("game/guanyu3");
			im[9] = ImageTools.readBitMap_name("game/huangzhong1");
			im[10] = ImageTools.readBitMap_name("game/huangzhong2");
			im[11] = ImageTools.readBitMap_name("game/huangzhong3");
			im[12] = ImageTools.readBitMap_name("game/zhaoyun1");
			im[13] = ImageTools.readBitMap_name("game/zhaoyun2");
			im[14] = ImageTools.readBitMap_name("game/zhaoyun3");
		}
		teach();
		creatGame();
	}

	public static int num;
	public static boolean teach;
	public static boolean teach_twoplanecome;
	public static boolean teach_twoplane;
	public static boolean teach1;
	public static boolean teach_twoplanecome1;
	public static boolean teach_twoplane1;
	
	/**
	 * Resets the teaching flags to their starting values, enables touch input and sets num back to
	 * 0.
	 */
	public static void teach(){
		teach = true;
		teach1 = true;
		TOUCH = true;
		teach_twoplanecome = false;
		teach_twoplane = false;
		teach_twoplanecome1 = false;
		teach_twoplane1 = false;
		num = 0;
	}
	
	/**
	 * Starts a life. It places the hero at (150, 580) with the drag anchor there, clears the
	 * death, action and timer state, and sets w and h to half of player_im[0]'s size, so player_im
	 * must already be loaded. update also calls it after a death when lives remain.
	 */
	public static void creatGame() {
		x = 150;
		y = 580;
		px = x;
		py = y;
		zhuanx = x;
		zhuany = y;
		BS_2 = false;
		die_diaoluo = false;
		touchLengthX = touchLengthY = 0.0f;
		zlmove = true;
		w = player_im[0].getWidth() / 2;
		h = player_im[0].getHeight() / 2;
		dieTimer = frameIndex = state = fire_time = HuanYfire_time = 0;
		BS_NOW = false;
		
		
		// If zd_levels is set, the shield count and shot level carry over. Otherwise they are
		// reloaded from GameData.Intensify slots 4 and 1.
		if (!zd_levels) {
			Player_Hood = false;
			Player_Hood_num = GameData.Intensify[4];
			ZD_levels = GameData.Intensify[1];
		}
		// Maps Player_Hood_num to Player_HoodLife: 1→30, 2→50, 3→70, 4→100. Any other count leaves
		// Player_HoodLife as it was.
		switch (Player_Hood_num) {
		case 1:
			Player_HoodLife = 30;
			break;
		case 2:
			Player_HoodLife = 50;
			break;
		case 3:
			Player_HoodLife = 70;
			break;
		case 4:
			Player_HoodLife = 100;
			break;
		}
		// Clearing these lets the low-life effects in update trigger again in the new life.
		havejl = false;
		temp_fi = 0;
		xuetime = frameTick = 0;
		huixue = false;
		xs_name = false;
		xs_name_two = false;
		player3_shanghai = 0;
	}

	/**
	 * Starts a drag by recording the touch point and returning state to 0. Outside GameData.Teach
	 * it needs TOUCH and is blocked in states 3, 4 and 5, so a death or exit sequence keeps
	 * running. In Teach mode only state 3 blocks it.
	 */
	public void TochDown(float x, float y) {	
		if(!GameData.Teach){
			if (TOUCH == true&&  state!=3&&state!=4&&state!=5) {
				state = 0;
				touch_x = x;
				touch_y = y;	
			}		
		}else{
			if(state!=3){
				state = 0;
				touch_x = x;
				touch_y = y;	
			}		
		}				
	}

	/**
	 * Stores the drag offset from the touch-down point; update adds it to px/py. Since x - (x -
	 * touchLengthX) equals touchLengthX, a rightward drag gives state 2, a leftward one gives 1,
	 * and no horizontal movement leaves 0. For example, touch_x 100 and x 130 give touchLengthX 30
	 * and state 2. The Teach branch records the offset without a direction.
	 */
	public void TochMove(float x, float y) {			
		if(!GameData.Teach){
			if (TOUCH == true&&  state!=3&&state!=4&&GameVeiw.isRUN&&state!=5) {
				state = 0;
				touchLengthX = x - touch_x;
				touchLengthY = y - touch_y;
				if (x > (x - touchLengthX)) {
					state = 2;
				}
				if (x < (x - touchLengthX)) {
					state = 1;
				}
			}
		}else{
			if (state!=3) {
				state = 0;
				touchLengthX = x - touch_x;
				touchLengthY = y - touch_y;
			}
		}				
	}
	
	/**
	 * Ends a drag and handles two buttons, hit-tested with Tools.onChick at (395, 705) and (395,
	 * 628), 75 by 69. Re-anchoring px/py at the current position with a zero offset keeps the hero
	 * in place when the next drag starts.
	 */
	public void TochUp(float x, float y, GameVeiw gameVeiw) {			
		if(!GameData.Teach){
			if (state!=3&&state!=5) {
				if (TOUCH) {
					touchLengthX = touchLengthY = 0.0f;
					state = 0;
					px = Player.x;
					py = Player.y;
				}
				// In the GameVeiw.teach_bisha step, the first button fires with bs.state 0,
				// resumes the game and spends one BS_NUM. It needs PLAYER1_CJ[0] whichever hero is
				// active.
				if(GameVeiw.teach_bisha&&!GameVeiw.isPaush){
					if (Tools.onChick(395, 705, 75, 69, x, y)) {
						if(GameData.PLAYER1_CJ[0]){
							GameVeiw.xsteach_bisha=true;
							GameVeiw.teach_bisha=false;
							GameVeiw.isRUN=true;
							BS_2 = true;
							BS_NOW=true;
							SoundManager.createMusic(SoundManager.sound,1,false);
							createImager_show(45, 600, 0, -14, 0, im[9],20, 0, 1);
							gameVeiw.bs.state=0;
							GameData.BS_NUM--;
						}
					}
				}
			}
			// In the teach_chaobs step, the second button needs PLAYER3_CJ[2], sets bs.state 1 and
			// spends one BS_NUM. Unlike the block above, it is not gated by state.
			if(GameVeiw.teach_chaobs){
				if (Tools.onChick(395, 628, 75, 69, x, y)) {
					if(GameData.PLAYER3_CJ[2]){
						SoundManager.createMusic(SoundManager.sound,12,false);
						createImager_show(45, 600, 0, -14, 0, im[7],20, 0, 1);
						gameVeiw.bs.state=1;
						GameVeiw.xsteach_chaobs=true;
						GameVeiw.teach_chaobs=false;
						GameVeiw.isRUN=true;
						BS_2 = true;
						BS_NOW=true;
						GameData.BS_NUM--;
					}
				}
			}
		}else{
			if (state!=3) {
				state = 0;
				touchLengthX = touchLengthY = 0.0f;
				px = Player.x;
				py = Player.y;
				// The buttons respond only while no action is active and the game is running, not
				// paused and not won.
				if (!BS_2&&!GameVeiw.isPaush&&!GameVeiw.GAME_WIN&&GameVeiw.isRUN) {
					if (Tools.onChick(395, 705, 75, 69, x, y)) {
						// Needs one BS_NUM; with none, the game pauses and raises BUY_BS. If the
						// count is there but the active hero's CJ[0] flag is off, the press does
						// nothing and costs nothing.
						if (GameData.BS_NUM > 0) {
							// Each hero has its own sound id and image (im[9], im[12], im[6]); all
							// set bs.state to 0.
							switch (GameVeiw.NOW_PLANE) {
							case 0:		
								if (GameData.PLAYER1_CJ[0]) {
									SoundManager.createMusic(SoundManager.sound,1,false);
									createImager_show(45, 600, 0, -14, 0, im[9],20, 0, 1);
									gameVeiw.bs.state=0;
									BS_2 = true;
									BS_NOW=true;
									GameData.BS_NUM--;
								}	
								break;
							case 1:
								if (GameData.PLAYER2_CJ[0]) {
									SoundManager.createMusic(SoundManager.sound,8,false);
									createImager_show(45, 600, 0, -14, 0, im[12],20, 0, 1);
									gameVeiw.bs.state=0;
									BS_2 = true;
									BS_NOW=true;
									GameData.BS_NUM--;
								}
								break;
							case 2:
								if (GameData.PLAYER3_CJ[0]) {
									SoundManager.createMusic(SoundManager.sound,11,false);
									createImager_show(45, 600, 0, -14, 0, im[6],20, 0, 1);
									gameVeiw.bs.state=0;
									BS_2 = true;
									BS_NOW=true;
									GameData.BS_NUM--;
								}
								break;
							}
						}else{
							GameVeiw.isRUN=false;
							GameVeiw.BUY_BS=true;
						}
					}
					if (Tools.onChick(395, 628, 75, 69, x, y)) {
						// The second button costs two BS_NUM and sets bs.state 1. With fewer than
						// two it pauses and raises BUY_BS, so BS_NUM 1 opens it even though the
						// first button could still be used.
						if (GameData.BS_NUM >= 2) {
							switch (GameVeiw.NOW_PLANE) {
							case 0:		
								if (GameData.PLAYER1_CJ[2]) {
									SoundManager.createMusic(SoundManager.sound,10,false);
									createImager_show(45, 600, 0, -14, 0, im[10],20, 0, 1);
									gameVeiw.bs.state=1;
									BS_2 = true;
									BS_NOW=true;
									GameData.BS_NUM-=2;
								}
								
								break;
							case 1:
								if (GameData.PLAYER2_CJ[2]) {
									SoundManager.createMusic(SoundManager.sound,9,false);
									createImager_show(45, 600, 0, -14, 0, im[13],20, 0, 1);
									gameVeiw.bs.state=1;
									BS_2 = true;
									BS_NOW=true;
									GameData.BS_NUM-=2;
								}
								break;
							case 2:
								if (GameData.PLAYER3_CJ[2]) {
									SoundManager.createMusic(SoundManager.sound,12,false);
									createImager_show(45, 600, 0, -14, 0, im[7],20, 0, 1);
									gameVeiw.bs.state=1;
									BS_2 = true;
									BS_NOW=true;
									GameData.BS_NUM-=2;
								}
								break;
							}
						}else{
							GameVeiw.isRUN=false;
							GameVeiw.BUY_BS=true;
						}					
					}
				}
			}
		}
	}
	
	/**
	 * Queues a showImage built from the arguments unchanged. drawImage draws it every frame until
	 * it reports del.
	 */
	public void createImager_show(float x, float y, float sx, float sy, int fx,
			Bitmap im, int lifeTime, int curry, int lastry) {
		showImage s = new showImage(x, y, sx, sy, fx, im, lifeTime, curry,
				lastry);
		Imager_show.addElement(s);
	}

	public void createNum(float x, float y, float sx, float sy, int fx,
			Bitmap im, int lifeTime, int curry, int lastry) {
		showNum s = new showNum(x, y, sx, sy, fx, im, lifeTime, curry, lastry);
		Num_show.addElement(s);
	}

	/**
	 * Draws every entry and drops those whose del is set after drawing. The i-- makes the loop
	 * revisit the index the next element slid into after removeElement, so no entry is skipped.
	 */
	public void drawImage(Canvas c, Paint p) {
		for (int i = 0; i < Imager_show.size(); i++) {
			showImage s = (showImage) Imager_show.elementAt(i);
			s.draw(c);
			if (s.del) {
				i--;
				Imager_show.removeElement(s);
			}
		}
	}

	/**
	 * Same draw-and-prune loop as drawImage, for showNum entries.
	 */
	public void drawNum(Canvas c, Paint p) {
		for (int i = 0; i < Num_show.size(); i++) {
			showNum s = (showNum) Num_show.elementAt(i);
			s.draw(c);
			if (s.del) {
				i--;
				Num_show.removeElement(s);
			}
		}
	}

	/**
	 * Spawns one group through gameView.zdManager for the active hero at ZD_levels 0–4. The type
	 * id is 1–5 for the first hero, 6–10 for the second and 11–15 for the third. A NOW_PLANE or
	 * ZD_levels outside those ranges spawns nothing. The spawn x is x plus half of player_im[0]'s
	 * width for every hero, and the sound plays when Tools.getRandom(1, 2) is true.
	 */
	public void player_zdfire(GameVeiw gameView) {
		switch (GameVeiw.NOW_PLANE) {
		case 0:
			switch (ZD_levels) {
			case 0:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound, 7,false);
				}	
				gameView.zdManager.create(1, x + player_im[0].getWidth() / 2, y - 10,
						0, -25, 0);
				break;
			case 1:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound, 7,false);
				}
				gameView.zdManager.create(2, x + player_im[0].getWidth() / 2 + 5, y - 10,
						3, -25, 10);
				gameView.zdManager.create(2, x + player_im[0].getWidth() / 2 - 5, y - 10,
						-3, -25, -10);
				break;
			// For example, level 2 spawns three type-3 objects at x offsets −10, 0 and +10 with
			// trailing arguments (−3, −25, −10), (0, −25, 0) and (3, −25, 10). This is a fan whose
			// outer members mirror each other.
			case 2:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound, 7,false);
				}
				gameView.zdManager.create(3, x + player_im[0].getWidth() / 2 - 10,
						y - 10, -3, -25, -10);
				gameView.zdManager.create(3, x + player_im[0].getWidth() / 2, y - 5, 0,
						-25, 0);
				gameView.zdManager.create(3, x + player_im[0].getWidth() / 2 + 10,
						y - 10, 3, -25, 10);
				break;
			case 3:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound, 7,false);
				}
				gameView.zdManager.create(4, x + player_im[0].getWidth() / 2 - 20,
						y - 10, -3, -25, -10);
				gameView.zdManager.create(4, x + player_im[0].getWidth() / 2 - 10,
						y - 10, -1, -25, -3);
				gameView.zdManager.create(4, x + player_im[0].getWidth() / 2 + 10,
						y - 10, 1, -25, 3);
				gameView.zdManager.create(4, x + player_im[0].getWidth() / 2 + 20,
						y - 10, 3, -25, 10);
				break;
			case 4:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound, 7,false);
				}
				gameView.zdManager.create(5, x + player_im[0].getWidth() / 2 - 40,
						y - 10, -5, -25, -15);
				gameView.zdManager.create(5, x + player_im[0].getWidth() / 2 - 20,
						y - 10, -3, -25, -5);
				gameView.zdManager.create(5, x + player_im[0].getWidth() / 2, y - 10, 0,    
						-25, 0);
				gameView.zdManager.create(5, x + player_im[0].getWidth() / 2 + 20,
						y - 10, 3, -25, 5);
				gameView.zdManager.create(5, x + player_im[0].getWidth() / 2 + 40,
						y - 10, 5, -25, 15);
				break;
			}
			break;
		case 1:
			switch (ZD_levels) {
			// The second hero's objects start 70 below y - 10 and all get 0, −25, 0. Higher levels
			// differ only in count and start offsets.
			case 0:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,13,false);
				}	
				gameView.zdManager.create(6, x + player_im[0].getWidth() / 2, y - 10 + 70,
						0, -25, 0);
				break;
			case 1:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,13,false);
				}
				gameView.zdManager.create(7, x + player_im[0].getWidth() / 2 - 20, y - 10 + 70,
						0, -25, 0);
				gameView.zdManager.create(7, x + player_im[0].getWidth() / 2 + 20, y - 10 + 70,
						0, -25, 0);
				break;
			case 2:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,13,false);
				}
				gameView.zdManager.create(8, x + player_im[0].getWidth() / 2 - 40,
						y - 10 + 70, 0, -25, 0);
				gameView.zdManager.create(8, x + player_im[0].getWidth() / 2, 
						y - 50 + 70, 0,-25, 0);
				gameView.zdManager.create(8, x + player_im[0].getWidth() / 2 + 40,
						y - 10 + 70, 0, -25, 0);
				break;
			case 3:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,13,false);
				}
				gameView.zdManager.create(9, x + player_im[0].getWidth() / 2 - 50,
						y - 10 + 70, 0, -25, 0);
				gameView.zdManager.create(9, x + player_im[0].getWidth() / 2 - 30,
						y - 50 + 70, 0, -25, 0);
				gameView.zdManager.create(9, x + player_im[0].getWidth() / 2, 
						y - 50 + 70, 0, -25, 0);
				gameView.zdManager.create(9, x + player_im[0].getWidth() / 2 + 30,
						y - 10 + 70, 0, -25, 0);
				break;
			case 4:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,13,false);
				}
				gameView.zdManager.create(10, x + player_im[0].getWidth() / 2 - 40,
						y - 60 + 70, 0, -25, 0);
				gameView.zdManager.create(10, x + player_im[0].getWidth() / 2 - 20,
						y - 100 + 70, 0, -25, 0);
				gameView.zdManager.create(10, x + player_im[0].getWidth() / 2, y - 150 + 70, 0,    
						-25, 0);
				gameView.zdManager.create(10, x + player_im[0].getWidth() / 2 + 20,
						y - 100 + 70, 0, -25, 0);
				gameView.zdManager.create(10, x + player_im[0].getWidth() / 2 + 40,
						y - 60 + 70, 0, -25, 0);
				break;
			}
			break;
		case 2:
			switch (ZD_levels) {
			// The third hero spawns one object per call at x + 30; only the type id rises with the
			// level.
			case 0:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,14,false);
				}	
				gameView.zdManager.create(11, x + player_im[0].getWidth() / 2 + 30,
						y - 10, 0, -25, 0);
				break;
			case 1:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,14,false);
				}	
				gameView.zdManager.create(12, x + player_im[0].getWidth() / 2 + 30,
						y - 10, 0, -25, 0);
				break;
			case 2:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,14,false);
				}	
				gameView.zdManager.create(13, x + player_im[0].getWidth() / 2 + 30,
						y - 10, 0, -25, 0);
				break;
			case 3:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,14,false);
				}	
				gameView.zdManager.create(14, x + player_im[0].getWidth() / 2 + 30,
						y - 10, 0, -25, 0);
				break;
			case 4:
				if (Tools.getRandom(1, 2)) {
					SoundManager.createMusic(SoundManager.sound,14,false);
				}	
				gameView.zdManager.create(15, x + player_im[0].getWidth() / 2 + 30,
						y - 10, 0, -25, 0);
				break;
			}
			break;
		default:
			break;
		}
	}	

	/**
	 * Passes each of the hero's bitmap arrays to Tools.release.
	 */
	public void release() {
		player_tx = null;
		Tools.release(player_im_ying);
		Tools.release(im);
		Tools.release(player_im);
		Tools.release(player_head);
		Tools.release(player_name);
		Tools.release(player_levels);
	}

	/**
	 * Draws the body for the current state, then the Player_Hood overlay, then the portrait, level
	 * and name images and the queued entries. When TXManager.ZhenDong is on and the game is
	 * neither paused nor lost, the same drawing is offset by Tools.getRandom(6) + 10 on each axis.
	 * The canvas is shifted back afterwards so the fixed images stay in place. State 3 draws
	 * neither body nor overlay.
	 */
	public void render(Canvas canvas, Paint paint, GameVeiw gameView) {
		if(TXManager.ZhenDong&&!GameVeiw.isPaush&&!GameVeiw.GAME_LOST){
				// screen shake: draw with a random offset
				int rangeX=Tools.getRandom(6)+10;
				int rangeY=Tools.getRandom(6)+10;
				canvas.translate(rangeX, rangeY);
				paint.setAlpha(touming);
				switch (state) {
				case 0:
				case 1:
				case 2:
					// player_tx is a strip of 167-pixel cells. txFrame steps through 0, 1 and 2
					// every third call, giving source x 0, 167 and 334.
					temp++;
					if (temp>2) {
						txFrame++;
						if (txFrame > 2) {
							txFrame = 0;
							temp=0;
						}
						temp=0;
					}
					switch (GameVeiw.NOW_PLANE) {
					case 0:
						ImageTools.paintImage1(canvas, player_tx, x-10,y+15, 0+txFrame*167, 0, 167, 165, paint);
						break;
					case 1:
						ImageTools.paintImage1(canvas, player_tx, x-10,y+50, 0+txFrame*167, 0, 167, 165, paint);
						break;
					case 2:
						ImageTools.paintImage1(canvas, player_tx, x+20,y-20, 0+txFrame*167, 0, 167, 165, paint);
						break;
					}	
					// The body is drawn over a copy made by Tools.handleImage, painted at alpha
					// 100, offset by (+140, +200) or (+160, +200) and shrunk with paintZoom.
					// paint.reset then restores full alpha, so touming only affects the player_tx
					// strip here.
					switch (GameVeiw.NOW_PLANE) {
					case 0:
						paint.setAlpha(100);
						player_im_ying[0+frameIndex] = Tools.handleImage(player_im[0+frameIndex],0 ,0, 0,20);
						ImageTools.paintZoom(canvas, player_im_ying[0+frameIndex], x+140, y+200,player_im_ying[0+frameIndex].getWidth()-50, player_im_ying[0+frameIndex].getHeight()-50, paint);
						paint.reset();
						canvas.drawBitmap(player_im[0+frameIndex], x, y, paint);
						break;
					case 1:
						paint.setAlpha(100);
						player_im_ying[4+frameIndex] = Tools.handleImage(player_im[4+frameIndex],0 ,0, 0,20);
						ImageTools.paintZoom(canvas, player_im_ying[4+frameIndex], x+140, y+200,player_im_ying[4+frameIndex].getWidth()-30, player_im_ying[4+frameIndex].getHeight()-50, paint);
						paint.reset();
						canvas.drawBitmap(player_im[4+frameIndex], x, y, paint);
						break;
					case 2:
						paint.setAlpha(100);
						player_im_ying[8+frameIndex] = Tools.handleImage(player_im[8+frameIndex],0 ,0, 0,20);
						ImageTools.paintZoom(canvas, player_im_ying[8+frameIndex], x+160, y+200,player_im_ying[8+frameIndex].getWidth()-50, player_im_ying[8+frameIndex].getHeight()-20, paint);
						paint.reset();
						canvas.drawBitmap(player_im[8+frameIndex], x, y, paint);
						break;
					} 
					break;
				// In the exit states the body is drawn with the touming alpha, without the strip
				// or the copy.
				case 4:
				case 5:
				switch (GameVeiw.NOW_PLANE) {
					case 0:
						canvas.drawBitmap(player_im[frameIndex], x, y, paint);
						break;
					case 1:
						canvas.drawBitmap(player_im[4+frameIndex], x, y, paint);
						break;
					case 2:
						canvas.drawBitmap(player_im[8+frameIndex], x, y, paint);
						break;
					}
					break;
				}
				
				paint.reset();
				
				// Player_HoodLife bands pick the overlay: ≥80 uses im[0], 60–79 im[1], 40–59 im[2]
				// and 1–39 im[3]. For example, Player_Hood_num 3 starts at 70 and shows im[1]. At
				// 0 or below nothing is drawn and Player_Hood is cleared here, so rendering is
				// what ends it. The source x is hoodFrame * 117.
				if (Player_Hood&&state!=3) {
					switch (GameVeiw.NOW_PLANE) {
					case 0:
						if (Player_HoodLife >= 80){
							ImageTools.paintImage1(canvas, im[0], x+10,y+10, hoodFrame*117, 0, 117, 139, paint);
						}				
						if (Player_HoodLife >= 60&&Player_HoodLife < 80){
							ImageTools.paintImage1(canvas, im[1], x+10,y+10, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife >= 40&&Player_HoodLife < 60){
							ImageTools.paintImage1(canvas, im[2], x+10,y+10, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife > 0&&Player_HoodLife < 40){
							ImageTools.paintImage1(canvas, im[3], x+10,y+10, hoodFrame*117, 0, 117, 139, paint);
						}	
						if(Player_HoodLife<=0){
							Player_Hood = false;
						}
						break;
					case 1:
						if (Player_HoodLife >= 80){
							ImageTools.paintImage1(canvas, im[0], x+10,y+20, hoodFrame*117, 0, 117, 139, paint);
						}				
						if (Player_HoodLife >= 60&&Player_HoodLife < 80){
							ImageTools.paintImage1(canvas, im[1], x+10,y+20, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife >= 40&&Player_HoodLife < 60){
							ImageTools.paintImage1(canvas, im[2], x+10,y+20, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife > 0&&Player_HoodLife < 40){
							ImageTools.paintImage1(canvas, im[3], x+10,y+20, hoodFrame*117, 0, 117, 139, paint);
						}	
						if(Player_HoodLife<=0){
							Player_Hood = false;
						}
						break;
					case 2:
						if (Player_HoodLife >= 80){
							ImageTools.paintImage1(canvas, im[0], x+50,y, hoodFrame*117, 0, 117, 139, paint);
						}				
						if (Player_HoodLife >= 60&&Player_HoodLife < 80){
							ImageTools.paintImage1(canvas, im[1], x+50,y, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife >= 40&&Player_HoodLife < 60){
							ImageTools.paintImage1(canvas, im[2], x+50,y, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife > 0&&Player_HoodLife < 40){
							ImageTools.paintImage1(canvas, im[3], x+50,y, hoodFrame*117, 0, 117, 139, paint);
						}		
						if(Player_HoodLife<=0){
							Player_Hood = false;
						}
						break;
					}
				}
				// Undoes the shake offset before the fixed images are drawn.
				canvas.translate(-rangeX, -rangeY);	
		}else{

				// Same drawing as the offset branch, without any canvas translation.
				paint.setAlpha(touming);
				switch (state) {
				case 0:
				case 1:
				case 2:
					temp++;
					if (temp>2) {
						txFrame++;
						if (txFrame > 2) {
							txFrame = 0;
							temp=0;
						}
						temp=0;
					}
					switch (GameVeiw.NOW_PLANE) {
					case 0:
						ImageTools.paintImage1(canvas, player_tx, x-10,y+15, 0+txFrame*167, 0, 167, 165, paint);
						break;
					case 1:
						ImageTools.paintImage1(canvas, player_tx, x-10,y+50, 0+txFrame*167, 0, 167, 165, paint);
						break;
					case 2:
						ImageTools.paintImage1(canvas, player_tx, x+20,y-20, 0+txFrame*167, 0, 167, 165, paint);
						break;
					}	
					switch (GameVeiw.NOW_PLANE) {
					case 0:
						paint.setAlpha(100);
						player_im_ying[0+frameIndex] = Tools.handleImage(player_im[0+frameIndex],0 ,0, 0,20);
						ImageTools.paintZoom(canvas, player_im_ying[0+frameIndex], x+140, y+200,player_im_ying[0+frameIndex].getWidth()-50, player_im_ying[0+frameIndex].getHeight()-50, paint);
						paint.reset();
						canvas.drawBitmap(player_im[0+frameIndex], x, y, paint);
						break;
					case 1:
						paint.setAlpha(100);
						player_im_ying[4+frameIndex] = Tools.handleImage(player_im[4+frameIndex],0 ,0, 0,20);
						ImageTools.paintZoom(canvas, player_im_ying[4+frameIndex], x+140, y+200,player_im_ying[4+frameIndex].getWidth()-30, player_im_ying[4+frameIndex].getHeight()-50, paint);
						paint.reset();
						canvas.drawBitmap(player_im[4+frameIndex], x, y, paint);
						break;
					case 2:
						paint.setAlpha(100);
						player_im_ying[8+frameIndex] = Tools.handleImage(player_im[8+frameIndex],0 ,0, 0,20);
						ImageTools.paintZoom(canvas, player_im_ying[8+frameIndex], x+160, y+200,player_im_ying[8+frameIndex].getWidth()-50, player_im_ying[8+frameIndex].getHeight()-20, paint);
						paint.reset();
						canvas.drawBitmap(player_im[8+frameIndex], x, y, paint);
						break;
					} 
					break;
				case 4:
				case 5:
				switch (GameVeiw.NOW_PLANE) {
					case 0:
						canvas.drawBitmap(player_im[frameIndex], x, y, paint);
						break;
					case 1:
						canvas.drawBitmap(player_im[4+frameIndex], x, y, paint);
						break;
					case 2:
						canvas.drawBitmap(player_im[8+frameIndex], x, y, paint);
						break;
					}
					break;
				}
				
				paint.reset();
				
				if (Player_Hood&&state!=3) {
					switch (GameVeiw.NOW_PLANE) {
					case 0:
						if (Player_HoodLife >= 80){
							ImageTools.paintImage1(canvas, im[0], x+10,y+10, hoodFrame*117, 0, 117, 139, paint);
						}				
						if (Player_HoodLife >= 60&&Player_HoodLife < 80){
							ImageTools.paintImage1(canvas, im[1], x+10,y+10, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife >= 40&&Player_HoodLife < 60){
							ImageTools.paintImage1(canvas, im[2], x+10,y+10, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife > 0&&Player_HoodLife < 40){
							ImageTools.paintImage1(canvas, im[3], x+10,y+10, hoodFrame*117, 0, 117, 139, paint);
						}	
						if(Player_HoodLife<=0){
							Player_Hood = false;
						}
						break;
					case 1:
						if (Player_HoodLife >= 80){
							ImageTools.paintImage1(canvas, im[0], x+10,y+20, hoodFrame*117, 0, 117, 139, paint);
						}				
						if (Player_HoodLife >= 60&&Player_HoodLife < 80){
							ImageTools.paintImage1(canvas, im[1], x+10,y+20, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife >= 40&&Player_HoodLife < 60){
							ImageTools.paintImage1(canvas, im[2], x+10,y+20, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife > 0&&Player_HoodLife < 40){
							ImageTools.paintImage1(canvas, im[3], x+10,y+20, hoodFrame*117, 0, 117, 139, paint);
						}	
						if(Player_HoodLife<=0){
							Player_Hood = false;
						}
						break;
					case 2:
						if (Player_HoodLife >= 80){
							ImageTools.paintImage1(canvas, im[0], x+50,y, hoodFrame*117, 0, 117, 139, paint);
						}				
						if (Player_HoodLife >= 60&&Player_HoodLife < 80){
							ImageTools.paintImage1(canvas, im[1], x+50,y, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife >= 40&&Player_HoodLife < 60){
							ImageTools.paintImage1(canvas, im[2], x+50,y, hoodFrame*117, 0, 117, 139, paint);
						}
						if (Player_HoodLife > 0&&Player_HoodLife < 40){
							ImageTools.paintImage1(canvas, im[3], x+50,y, hoodFrame*117, 0, 117, 139, paint);
						}		
						if(Player_HoodLife<=0){
							Player_Hood = false;
						}
						break;
					}
				}		
		}
		
		// The level image is indexed by GameData.PLAYER_LEVELS for the active hero, which must
		// stay within the seven player_levels slots.
		canvas.drawBitmap(player_head[GameVeiw.NOW_PLANE], 2, 698, paint);
		canvas.drawBitmap(player_levels[GameData.PLAYER_LEVELS[GameVeiw.NOW_PLANE]], 19, 755, paint);
		canvas.drawBitmap(player_name[GameVeiw.NOW_PLANE], 88, 715, paint);

		drawNum(canvas, paint);
		drawImage(canvas, paint);
	}

	/**
	 * Advances one tick: it steps hoodFrame, then acts on state. States 0–2 run the low-life
	 * effects, the fire timer and movement. State 3 plays the death sequence, and states 4 and 5
	 * move the hero off screen and bring the next hero in.
	 */
	public void update(GameVeiw gameView) {	
		
		// hoodFrame cycles through 0, 1 and 2, advancing once every three ticks.
		frameTick++;
		if (frameTick>2) {
			hoodFrame++;
			if (hoodFrame > 2) {
				hoodFrame = 0;
				frameTick=0;
			}
			frameTick=0;
		}
		
		
		switch (state) {		
		case 3:// dying: drop items and play the death frames
			// The four djManager items are created at fixed points once per death.
			if (!die_diaoluo) {
				gameView.djManager.create(2, 100, 100, 5, 5);
				gameView.djManager.create(3, 150, 150, 5, 5);
				gameView.djManager.create(4, 200, 200, 5, 5);
				gameView.djManager.create(5, 250, 250, 5, 5);
				die_diaoluo=true;
			}
			dieTimer++;
			// frameIndex advances every third tick, so the sequence ends after 7 advances, or 21
			// ticks, and one life is spent. At zero lives LIFE is clamped to 0 and REPALY is
			// raised. Otherwise life refills to 100 + Intensify[3] * 50 (Intensify[3] = 2 gives
			// 200), creatGame resets state to 0, and play resumes with touming 100.
			if (dieTimer > 2) {
				frameIndex++;
				if (frameIndex >= 7) {
					GameVeiw.isRUN=false;
					GameData.LIFE--;
					if(GameData.LIFE<=0){
						GameData.LIFE=0;
						GameVeiw.REPALY=true;
					}else{
						GameVeiw.AGAIN=true;
						Background.PLAYER_LIFE=(100+GameData.Intensify[3]*50);
						creatGame();
						GameVeiw.GAME_LOST=false;
						GameVeiw.isRUN=true;
						touming = 100;
					}
					frameIndex = 0;
					dieTimer = 0;
				}
				dieTimer = 0;
			}
			break;
		case 4:// leaving the screen; the second hero flies in afterwards
			// Arrival of the next hero. Starting from y = 900 it climbs 15 per tick and stops
			// after 24 ticks at y = 540, the first value at or below 550. It then switches to
			// state 1, pauses the game, sets the DJManager teaching fields and turns TOUCH off.
			if(teach_twoplanecome){				
				num = 0;
				y -= 15;
				py -= 15;
				if (y <= 550) {
					state=1;
					px = x;
					py = y;
					zhuanx = x;
					zhuany = y;
					GameVeiw.Teach=0;
					GameVeiw.isRUN=false;
					DJManager.teach_x = 220;
					DJManager.teach_y = 340;
					DJManager.teach_twoplan=true;
					TOUCH=false;
					DJManager.m = 6;
					teach_twoplanecome=false;
				}
			}else if(GameData.Teach){
				y -= 15;
				py -= 15;
			}else{
				if(BossManager.BOSS_DIE){
					y -= 15;
					py -= 15;
				}else{
					x -= 15;
					px -= 15;
				}
			}	
			// Leaving past y = −250 ends the level only once teach_twoplane is set. It raises
			// BUY_LEVELS outside GameData.Teach and a win inside it.
			if(y<=-250&&teach_twoplane){
				if(!GameData.Teach){
					GameVeiw.BUY_LEVELS=true;
				}else{
					GameVeiw.isRUN=false;
					GameVeiw.GAME_WIN=true;
				}
			}		
			// Leaving leftward past −150 takes 21 ticks from x = 150, ending at −165. It then
			// swaps in the second hero: it is placed below the screen at (150, 900) and marked in
			// GameData.Buy[0], and the arrival branch takes over on the next tick.
			if(x<-150){
				x=150;
				y=900;
				px = x;
				py = y;
				zhuanx = x;
				zhuany = y;
				teach_twoplanecome=true;
				GameData.Buy[0]=true;
				GameVeiw.NOW_PLANE=1;
			}
			break;
		case 5:// leaving the screen; the third hero flies in afterwards
			// Same sequence as state 4 for the third hero, using the ...1 flags, num 1,
			// GameData.Buy[1] and NOW_PLANE 2.
			if(teach_twoplanecome1){				
				num = 1;
				y -= 15;
				py -= 15;
				if (y <= 550) {
					state=1;
					px = x;
					py = y;
					zhuanx = x;
					zhuany = y;
					GameVeiw.Teach=0;
					GameVeiw.isRUN=false;
					DJManager.teach_x = 220;
					DJManager.teach_y = 340;
					DJManager.teach_twoplan=true;
					TOUCH=false;
					DJManager.m = 6;
					teach_twoplanecome1=false;
				}
			}else if(GameData.Teach){
				y -= 15;
				py -= 15;
			}else{
				if(BossManager.BOSS_DIE){
					y -= 15;
					py -= 15;
				}else{
					x -= 15;
					px -= 15;
				}
			}	
			if(y<=-250&&teach_twoplane1){
				if(!GameData.Teach){
					GameVeiw.BUY_LEVELS=true;
				}else{
					GameVeiw.isRUN=false;
					GameVeiw.GAME_WIN=true;
				}
			}		
			if(x<-150){
				x=150;
				y=900;
				px = x;
				py = y;
				zhuanx = x;
				zhuany = y;
				teach_twoplanecome1=true;
				GameData.Buy[1]=true;
				GameVeiw.NOW_PLANE=2;
			} 
			break;
		case 0:
		case 1:
		case 2:// normal flight
			switch (GameVeiw.NOW_PLANE) {
			case 0:
				// Maximum life is 100 + Intensify[3] * 50, and the threshold is a quarter of it by
				// integer division; Intensify[3] = 1 gives 150 and 37. While life is under it,
				// life gains 0.5 each time xuetime passes 50, which is every 51 ticks, and im[11]
				// is queued once.
				if(GameData.PLAYER1_CJ[5]){// regenerate life while below a quarter
					if (Background.PLAYER_LIFE < (100+GameData.Intensify[3]*50)/4&&xs_name==false) {
						createImager_show(80, 600, 0, -14, 0, im[11],20, 0, 1);
						xs_name=true;
					}
					if (Background.PLAYER_LIFE < (100+GameData.Intensify[3]*50)/4) {
						huixue=false;
						if (huixue==false)
						{
							xuetime++;
							if (xuetime > 50) {
								Background.PLAYER_LIFE+=0.5f;
								if (Background.PLAYER_LIFE > (100+GameData.Intensify[3]*50)/2){
									huixue=true;
									xs_name=false;
								}
								xuetime = 0;
							}
						}
					}
				}
				break;
			case 1:
				if(GameData.PLAYER2_CJ[5]){// one-time shield while below a quarter of life
					if (Background.PLAYER_LIFE < (100+GameData.Intensify[3]*50)/4) {
						// havejl limits this shield to once per life, since creatGame clears it.
						// It comes with a full shield's life, as creatGame gives at level 4.
						if (havejl==false){
							havejl = true;
							Player_Hood=true;
							Player_HoodLife = 100;
						}
						if (xs_name_two==false){
							createImager_show(80, 600, 0, -14, 0, im[14],20, 0, 1);
							xs_name_two=true;
						}
					}
				}
				break;
			case 2:
				// player3_shanghai follows the threshold every tick: 50 below it and 0 otherwise.
				// im[8] is queued once per life.
				if(GameData.PLAYER3_CJ[5]){// extra damage while below a quarter of life
					if (Background.PLAYER_LIFE < (100+GameData.Intensify[3]*50)/4) {
						player3_shanghai=50;
					}else{
						player3_shanghai=0;
					}
					if (Background.PLAYER_LIFE < (100+GameData.Intensify[3]*50)/4&&xs_name_two==false) {
						createImager_show(80, 600, 0, -14, 0, im[8],20, 0, 1);
						xs_name_two=true;
					}
				}
				break;
			}			
			// A FIRE_TIME of 1 spawns every 5 ticks and animates every tick. Larger values advance
			// the frame once temp_fi exceeds FIRE_TIME and spawn only when the frame wraps from 3
			// to 0. For example, FIRE_TIME 2 advances every 3 ticks and spawns every 12.
			if (GameData.FIRE_TIME[GameVeiw.NOW_PLANE]==1) {
				fire++;
				if(fire==5){player_zdfire(gameView);fire=0;}
				frameIndex++;
				if (frameIndex > 3) {
					frameIndex = 0;
				}
			}else{
				temp_fi+=1;
				if (temp_fi > GameData.FIRE_TIME[GameVeiw.NOW_PLANE]) {
					frameIndex++;
					if (frameIndex > 3) {
						frameIndex = 0;
						temp_fi = 0;

						player_zdfire(gameView);
					}
					temp_fi = 0;
				}
			}	

			
			// While BossManager.player_move is set, the drag is ignored and the hero climbs 15 per
			// tick. Past y = −250 it raises BUY_LEVELS or the win on every following tick.
			if (BossManager.player_move){
				y -= 15;
				py -= 15;
				if(y<=-250){
					if(!GameData.Teach){
						GameVeiw.BUY_LEVELS=true;
					}else{
						GameVeiw.isRUN=false;
						GameVeiw.GAME_WIN=true;
					}
				}
			}	
			else  {
				// The position is the anchor plus the drag offset, truncated to int, so the hero
				// moves by as much as the finger instead of jumping to it.
				x = (int) (px + touchLengthX);
				y = (int) (py + touchLengthY);			
			}
			
			// Clamps the position to x 0–350, or 0–300 for the third hero, and y 0–700. This is
			// skipped while player_move lets the hero climb off screen.
			if (BossManager.player_move==false){
				if (x < 0) {
					x = 0;
				}
				if (GameVeiw.NOW_PLANE==2) {
					if (x > 300) {
						x = 300;
					}
				}else{
					if (x > 350) {
						x = 350;
					}
				}
				if (y < 0) {
					y = 0;
				}
				if (y > 700) {
					y = 700;
				}
			}
			break;
		}
		
	}

}
