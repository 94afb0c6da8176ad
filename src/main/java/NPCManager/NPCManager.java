package NPCManager;

import BossManager.BossManager;

import Player.Player;

import TXManager.TXManager;

import Tools.Hit;
import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;


import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

/**
 * Ordinary enemies NPC1..NPC9: loads their frames, creates them on a frame timeline per level (and
 * in the tutorial), updates, removes and draws them, and calls the boss when the enemy phase ends.
 * A null slot in npc is free. Bullet kills are done by ZDManager; kills by the special attack are
 * done here the same way.
 */
public class NPCManager {
	public static NPC[] npc;                  //怪物列表
	public static int creat_time;             //本关已进行的帧数(只在isRUN时增加)

	public static final int BOSS_TIME=1500;       //普通关卡出BOSS的帧数
	public static final int TEACH_BISHA=560;      //教学：必杀提示
	public static final int TEACH_FIREBALL=640;   //教学：火球提示
	public static final int TEACH_BOSS=720;       //教学：出BOSS

	//每关出现的怪物种类，每波轮流取一种
	static final int[][] GUAN_NPC={
		{1,5,2,6},
		{1,6,3,8,5},
		{2,4,5,9,3},
		{3,7,6,8,1,4},
		{2,9,4,7,5,8},
		{1,4,2,5,3,6,7,8,9},
	};
	static final int[] TEACH_X={140,40,260};       //教学关NPC5的位置

	Bitmap[][][] im;                          //NPC1~3 [种类][行][帧]
	Bitmap[][][] im_ying;                     //NPC1~3 影子
	Bitmap[][] im1;                           //NPC4~9 [种类][帧]
	Bitmap[][] im_ying1;                      //NPC4~9 影子
	Bitmap[] txBitmap;                        //尾焰 0:134x133三格 1:167x165三格


//NPC初始化
	public void Init(){
		// The 50 slots live across Init calls. When all are taken, create drops new enemies
		// without notice.
		if(npc==null){                        //怪物对象
			npc=new NPC[50];
		}
		if(im==null){                         //NPC1~3，待机两帧、俯冲两帧
			im=new Bitmap[3][2][2];
			im_ying=new Bitmap[3][2][2];
			for(int i=0;i<3;i++){
				im[i][0][0]=ImageTools.readBitMap_name("npc/npc"+(i+1)+"_wait1");
				im[i][0][1]=ImageTools.readBitMap_name("npc/npc"+(i+1)+"_wait2");
				im[i][1][0]=ImageTools.readBitMap_name("npc/npc"+(i+1)+"_gongji1");
				im[i][1][1]=ImageTools.readBitMap_name("npc/npc"+(i+1)+"_gongji2");
				for(int j=0;j<2;j++){
					for(int k=0;k<2;k++){
						im_ying[i][j][k]=Tools.handleImage(im[i][j][k], 0, 0, 0, 20);      //NPC影子
					}
				}
			}
		}
		if(im1==null){                        //NPC4~9，NPC5和NPC9三帧，其余四帧
			im1=new Bitmap[6][];
			im_ying1=new Bitmap[6][];
			for(int i=0;i<6;i++){
				int n=(i==1||i==5)?3:4;
				im1[i]=new Bitmap[n];
				im_ying1[i]=new Bitmap[n];
				for(int k=0;k<n;k++){
					im1[i][k]=ImageTools.readBitMap_name("npc/npc"+(i+4)+"_"+(k+1));
					im_ying1[i][k]=Tools.handleImage(im1[i][k], 0, 0, 0, 20);          //NPC影子
				}
			}
		}
		if(txBitmap==null){                   //尾焰
			txBitmap=new Bitmap[2];
			txBitmap[0]=ImageTools.readBitMap_name("npc/npc_tx1");
			txBitmap[1]=ImageTools.readBitMap_name("npc/npc_tx2");
		}
		creat_time=0;
	}

	/**
	 * Takes the first free slot; when all are taken nothing is created. npc_State (path 0..3) is
	 * used by NPC4..9 only.
	 */
	public void create(int type,int x,int y,int npc_State){
		for(int i=0;i<npc.length;i++){
			if(npc[i]!=null){
				continue;
			}
			// A type outside 1 to 9 matches no case. It leaves the slot empty but still ends the
			// search, so nothing is created.
			switch(type){
			case 1:
				npc[i]=new NPC1(im[0],im_ying[0],txBitmap[0],x,y);
				break;
			case 2:
				npc[i]=new NPC2(im[1],im_ying[1],txBitmap[0],x,y);
				break;
			case 3:
				npc[i]=new NPC3(im[2],im_ying[2],txBitmap[0],x,y);
				break;
			case 4:
				npc[i]=new NPC4(im1[0],im_ying1[0],txBitmap[1],x,y,npc_State);
				break;
			case 5:
				npc[i]=new NPC5(im1[1],im_ying1[1],txBitmap[0],x,y,npc_State);
				break;
			case 6:
				npc[i]=new NPC6(im1[2],im_ying1[2],txBitmap[0],x,y,npc_State);
				break;
			case 7:
				npc[i]=new NPC7(im1[3],im_ying1[3],txBitmap[1],x,y,npc_State);
				break;
			case 8:
				npc[i]=new NPC8(im1[4],im_ying1[4],txBitmap[0],x,y,npc_State);
				break;
			case 9:
				npc[i]=new NPC9(im1[5],im_ying1[5],txBitmap[0],x,y,npc_State);
				break;
			}
			break;                            //生成NPC，返回
		}
	}

	/**
	 * One wave of the given type. NPC1..3 come as a row of three; NPC4..9 take path n%4: a column
	 * going straight down, a pair that stops near y 300 and turns back, or one crossing from the
	 * top left or top right.
	 */
	public void wave(int n,int type){
		if(type<=3){
			// Three abreast at x 40, 180 and 320, starting above the top edge.
			create(type,40,-100,0);
			create(type,180,-100,0);
			create(type,320,-100,0);
			return;
		}
		switch(n%4){
		case 0:
			// x is 40 + (n*97)%300, so it falls between 40 and 339. For n = 4, 388%300 = 88 gives
			// x 128. Both enemies share that x and are 150 px apart.
			create(type,40+(n*97)%300,-150,0);
			create(type,40+(n*97)%300,-300,0);
			break;
		case 1:
			create(type,60,-200,1);
			create(type,280,-200,1);
			break;
		case 2:
			create(type,-200,-200,2);
			break;
		case 3:
			create(type,600,-200,3);
			break;
		}
	}

	//火球：对准主角飞来
	void fireball(){
		SoundManager.createMusic(SoundManager.sound,16,false);
		TXManager.create(7,Player.x+Player.w,0);
	}

	//根据关卡出NPC，敌人阶段结束时叫BOSS
	public void ZL(){
		// Level 1 gives 65 frames and level 6 gives 40. The wave number n and its type index both
		// come from creat_time/jiange.
		int jiange=70-5*GameVeiw.GUAN_NUM;          //出怪间隔，关卡越高越密
		if(creat_time<BOSS_TIME){
			if(creat_time%jiange==0){
				int n=creat_time/jiange;
				// GUAN_NPC has one row per level, so GUAN_NUM must be 1 to 6. Each entry is a
				// create() type 1 to 9.
				int[] zl=GUAN_NPC[GameVeiw.GUAN_NUM-1];
				wave(n,zl[n%zl.length]);
			}
			// Fireballs come at frames 250, 750 and 1250 of the enemy phase.
			if(creat_time%500==250){
				fireball();
			}
		}
		// creat_time only grows until the next Init, so this is set exactly once per run.
		if(creat_time==BOSS_TIME){
			BossManager.BOSS_COME=true;            //进入BOSS战
		}
	}

	//教学关：先出停留的NPC5(子弹和护盾教学要打得到)，再教必杀、火球，然后出BOSS
	public void teach_ZL(){
		// When n%3 is 0 or 1, a stopping NPC5 appears at TEACH_X[n%3]. Every third wave is a row
		// of NPC1.
		if(creat_time<TEACH_BISHA&&creat_time%50==0){
			int n=creat_time/50;
			if(n%3==2){
				wave(0,1);
			}else{
				create(5,TEACH_X[n%3],-200,1);
			}
		}
		// At frame 520 this adds an NPC5 pair on path 1 and one more NPC5 at x 140.
		if(creat_time==TEACH_BISHA-40){                //必杀教学时屏幕上要有敌人
			wave(1,5);
			create(5,140,-200,1);
		}
		// Shown only once: after xsteach_bisha is set, the pause is skipped.
		if(creat_time==TEACH_BISHA&&!GameVeiw.xsteach_bisha){
			GameVeiw.teach_bisha=true;
			GameVeiw.isRUN=false;
		}
		if(creat_time==TEACH_FIREBALL){
			fireball();
			GameVeiw.teach_fireball=true;
			GameVeiw.isRUN=false;
		}
		if(creat_time==TEACH_BOSS){
			BossManager.SHOWBOSS=true;
			BossManager.showboss=true;
		}
	}

	//NPC更新
	public void upDate(GameVeiw v){
		// The counter rises before the timelines run, so frame 0 is never seen after Init. The
		// first wave comes at creat_time = jiange, with n = 1.
		creat_time++;
		// GameData.Teach false runs the tutorial timeline, and true runs the level timeline.
		if(!GameData.Teach){
			teach_ZL();
		}else{
			ZL();
		}
		boolean pengzhuang=false;                        //每帧只算一次撞击
		for(int i=0;i<npc.length;i++){
			if(npc[i]==null){
				continue;
			}
			npc[i].update(v);                            //NPC自己发子弹
			//出了屏幕：从下面出去，或者折返后从上面出去
			if(npc[i].y>GameVeiw.KF_SH||(npc[i].npc_State!=0&&npc[i].m==1&&npc[i].y<-npc[i].h)){
				npc[i]=null;
				continue;
			}
			//必杀打死屏幕上的NPC
			if(Player.BS_2&&npc[i].x>-10&&npc[i].x<400&&npc[i].y>-50&&npc[i].y<780){
				v.zdManager.npcDie(v,i);               //与子弹打死相同
				continue;
			}
			// Contact counts only when GameData.Teach is true, the hero is not dying (state 3) and
			// it is fully opaque (touming 255).
			if(!pengzhuang&&Player.state!=3&&Player.touming==255&&GameData.Teach){
				// The hit box is the right part of the sprite: w/2 wide and h-20 tall, starting
				// w/2+23 from x and 20 below y.
				if(Hit.isCollition(npc[i].x,npc[i].y,npc[i].w,npc[i].h,
						Player.x+Player.w/2+23,Player.y+20,Player.w/2,Player.h-20)){
					BossManager.hit_player();           //撞到主角，与BOSS撞击相同
					pengzhuang=true;
				}
			}
		}
	}

	//释放NPC
	public void release(){
		// The fields keep their arrays, so the next Init reloads none of the NPC bitmaps.
		Tools.release(txBitmap);
		for(int i=0;i<npc.length;i++){
			if(npc[i]!=null){
				npc[i]=null;
			}
		}
	}

	//画NPC和血条
	public void render(Canvas canvas,Paint paint){
		for(int i=0;i<npc.length;i++){
			if(npc[i]!=null){
				npc[i].render(canvas,paint);
				npc[i].render_life(canvas,paint);
			}
		}
	}
}
