/*
 * Runs the whole game on one SurfaceView. A background thread loops forever: it updates whichever
 * screen CANVASINDEX selects, paints that screen into a 480x800 off-screen bitmap, scales the
 * bitmap onto the real surface, then sleeps so each frame takes about 40 ms. Touches are mapped
 * from device pixels to those logical coordinates and routed by the same CANVASINDEX to the
 * current screen's handlers. Screen objects and managers are built once in Init, and their
 * resources are loaded and freed per screen; game resources load one step per LODING_NUM value.
 * Much of the state is static and shared with other classes, such as pause through isRUN, the
 * tutorial flags and the BACK_GAME overlay, so those classes read and write it directly.
 */
package qy.sanguodaluandoudxn.com;

import BossManager.BossManager;

import TalvoRio.DJManager;

import Game_Background.BJ;
import Game_Background.Background;

import ElreVo.ConfigUtil;
import ElreVo.Chose_levels;

import MainInterface.ChengZhang;
import MainInterface.Chose_plane;
import MainInterface.Equip_intensify;
import MainInterface.Game_Menu;

import NPCManager.NPCManager;

import AlnoZa.NZDManager;

import Player.Player;

import RalreRo.ZDManager;

import Story.Story;

import TXManager.BS;
import TXManager.TXManager;

import Tools.CountdownTimer;
import Tools.Draw;
import Tools.ImageTools;
import Tools.Music;
import Tools.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class GameVeiw extends SurfaceView implements GestureDetector.OnGestureListener,
Runnable, View.OnTouchListener {
	
	
	/**
	 * Help and about bitmaps. The array is allocated with 40 slots in GAME_HELP_Init, but only
	 * some slots are filled. It is null before that call and again after GAME_HELP_release.
	 */
	public Bitmap[] im;
	Paint paint = new Paint();
	/**
	 * Splash images: index 0 is drawn on the GAME_AIYOUXILOGO screen and index 1 on the GAME_LOGO
	 * screen.
	 */
	Bitmap[] logo1 = new Bitmap[2];
	int temp = 0;//计时器
	
	/**
	 * Replaced with a new GameData in the constructor, and again at menu loading step 1 while
	 * GameData.Teach is false.
	 */
	public static GameData gameData;
	public static boolean ISTOUCH=true;
	/**
	 * Logical y where a drag on the help or about screen began; ACTION_MOVE subtracts it to get
	 * touchLengthY.
	 */
	public static float touch_y1;//开始触摸的位置
	public static Context context;
	/***************游戏属性*************/
	public static boolean isEnter;
	/**
	 * When isRUN is false, run skips the per-screen update. On the game screen only the countdown
	 * pause and djManager.upDate_tx still run, so the game freezes but keeps being drawn.
	 */
	public static boolean isRUN=true,isPaush=false;
	public static boolean isPlayMusic=true;
	public static boolean GAME_LOST=false;
	public static boolean GAME_WIN=false;
	/**
	 * Logical resolution. Every frame is drawn at this size into buf and then scaled to the device
	 * screen.
	 */
	public static final int KF_SW=480;//屏幕宽
	public static final int KF_SH=800;//屏幕高
	/**
	 * Screen ids stored in CANVASINDEX. Panit, run and onTouchEvent all switch on them, so every
	 * id must stay distinct.
	 */
	public static final int GAME_STORY=17,GAME_LOADING=16,GAME_LOADING_BACK=15,
							GAME_QH=18,GAME_CHOSE_LEVELS=19,GAME_START=20,
							GAME_TEACH=166,GAME_CHENGZHANG=88;
	
	public static final int GAME_AIYOUXILOGO=-2;
	public static final int GAME_LOGO = -1, GAME_LOAD = 1,
			GAME_HELP = 2, GAME_ABOUT = 3 ,
			GAME_CHOSE_PLANE=6, GAME_QUIT = 42;
	
	
	SurfaceHolder holder;
	GestureDetector gd;
	Bitmap buf;
	Canvas buf_g;
	/**
	 * Currently shown screen. It starts at GAME_AIYOUXILOGO, and run and onTouchEvent move it
	 * between screens.
	 */
	public static int CANVASINDEX;
	
	public static int NOWHY=1;

	
	public static boolean HAVE_MONEY=false;//是否有钱
	Music menumusic;
	SoundManager sound;
	
	
	
	public static int NOW_PLANE;//所选飞机
	public ZDManager zdManager;//子弹
	public Game_Menu game_Menu;
	public Loading loading;
	public Loading_Back loading_Back;
	public Equip_intensify equip_intensify;
	public Story story;
	public ChengZhang chengZhang;
	
	public Chose_plane chose_plane;
	public static Chose_levels chose_levels;
	public static NPCManager npcManager;
	public static boolean BUY_BS=false;//购买方式true为金币,false为软币
	public DJManager djManager;
	public NZDManager nzdManager;
	public BossManager bossManager;
	
	public static ConfigUtil configUtil;
	public static CountdownTimer cTimer;
	
	public Background background;
	public Player player;
	
	
	public static PayMain payMain;
	
	/**
	 * True while the tutorial intro image is shown; tapping its button area clears it.
	 */
	public static boolean teach; 
	//控制教程
	public GameVeiw(Context context) {
		// Order matters here: the buffer, destination rect and all objects are created before the
		// thread starts, so run never sees them unset.
		super(context);
		isEnter = true;
		GameVeiw.context = context;
		
		holder = this.getHolder();
		this.setFocusable(true);
		this.setKeepScreenOn(true);
		this.setOnTouchListener(this);
		gd = new GestureDetector(this);
		gd.setIsLongpressEnabled(true);
		// Off-screen frame buffer; Panit always draws into it through buf_g, never directly to the
		// surface.
		buf = Bitmap.createBitmap(KF_SW, KF_SH, Bitmap.Config.ARGB_8888);
		buf_g = new Canvas(buf);
		// Destination covering the device screen. Drawing buf into it stretches 480x800 to the
		// device size.
		newRect = new Rect(0, 0, GameActivity.SJ_SW, GameActivity.SJ_SH);
		configUtil=new ConfigUtil(context, "LeiDian");
		// If the stored level reads 0, 1 is saved, so level progress starts at 1.
		if (configUtil.loadInt("Level")==0) {
			configUtil.saveInt("Level", 1);
		}
		gameData=new GameData();
		logo1[0] = ImageTools.createBitmapByStream("logo/logo");
		logo1[1] = ImageTools.createBitmapByStream("logo/logo1");
		// Init constructs the screen objects before Init_Menu1 calls their Init methods, so this
		// order cannot be swapped.
		Init();
		Init_Menu1();
		payMain=new PayMain(this);//刚启动时
		// The game starts on the first splash screen; run advances from there.
		CANVASINDEX = GAME_AIYOUXILOGO;
		new Thread(GameVeiw.this).start();
	}
	public static float teach_x;
	public static float teach_y;
	/**
	 * Set once the intro is dismissed; it gates all the per-stage tutorial prompts below.
	 */
	public static boolean teach_start;//开始教程
	
	/**
	 * Each prompt has a pair of flags: teach_x means the prompt is active, and xsteach_x means it
	 * has been shown and dismissed. A prompt is drawn only when teach_x is true and xsteach_x is
	 * false.
	 */
	public static boolean xsteach_zd;
	public static boolean teach_zd;//子弹教程
	
	public static boolean xsteach_jiguangdun;//识破教程
	public static boolean teach_jiguangdun;
	
	public static boolean xsteach_money;//金币教程
	public static boolean teach_money;
	
	public static boolean xsteach_chaobs;//超级护盾教程
	public static boolean teach_chaobs;
	
	public static boolean teach_twoplane;
	public static boolean xsteach_twoplane;

	public static boolean teach_threeplane;
	public static boolean xsteach_threeplane;
	
	public static boolean teach_bisha;
	public static boolean xsteach_bisha;
	
	public static boolean teach_fireball;
	public static boolean xsteach_fireball;
	
	/**
	 * 0 draws the animated hint at (teach_x-50, teach_y-30); 1 draws the full panel at (24,322).
	 */
	public static int teach_m;//0身下，1外框
	static int teach_t;
	/**
	 * Animation frame offset from 0 to 6, added to background index 48 for the hint images.
	 */
	static int tx_fi=0;//动画
	/**
	 * Resets every tutorial flag to its not-started state, with the intro shown and the counters
	 * at 0. Called from Init and from menu loading step 1.
	 */
	public static void teach() {
		teach=true;
		
		teach_start=false;
		
		xsteach_zd=false;
		teach_zd=false;

		xsteach_jiguangdun=false;
		teach_jiguangdun=false;
		
		xsteach_money=false;
		teach_money=false;
		
		xsteach_chaobs=false;
		teach_chaobs=false;
		
		xsteach_twoplane=false;
		teach_twoplane=false;
		
		xsteach_threeplane=false;
		teach_threeplane=false;
		
		xsteach_bisha=false;
		teach_bisha=false;
		
		xsteach_fireball=false;
		teach_fireball=false;
		
		teach_t=0;
		tx_fi=0;
	}
	public static boolean BACK_GAME=false;
	public static int BUYLEVELS=0;//0购买宝石，1为购买关卡
	/***************帮助和关于*****************/
	public void GAME_HELP_Init() {
		if (im==null) {
			im = new Bitmap[40];
			im[0] = ImageTools.readBitMap_name("Game_menu/bj");
			im[1] = ImageTools.readBitMap_name_jpg("Game_menu/about");
			im[2] = ImageTools.readBitMap_name_jpg("Game_menu/help");
			im[6] = ImageTools.readBitMap_name("Game_menu/off");
			im[7] = ImageTools.readBitMap_name("Game_menu/back");
			im[8] = ImageTools.readBitMap_name("Game_menu/back1");
			
			im[13] = ImageTools.readBitMap_name("Game_menu/help_bj");
			im[14] = ImageTools.readBitMap_name("Game_menu/help1");	
			im[20] = ImageTools.readBitMap_name("DJ/add_xue");
			im[21] = ImageTools.readBitMap_name("DJ/add_shield");
			im[22] = ImageTools.readBitMap_name("DJ/add_bs");
			im[23] = ImageTools.readBitMap_name("DJ/add_zidan");
			im[25] = ImageTools.readBitMap_name("Game_menu/help_k");
			im[26] = ImageTools.readBitMap_name("Game_menu/touch2");
			im[27] = ImageTools.readBitMap_name("Game_menu/set_back");
			im[28] = ImageTools.readBitMap_name("Game_menu/set_back1");
			im[29] = ImageTools.readBitMap_name("Game_menu/yihuode");
			/***************强化***************/
			im[11] = ImageTools.readBitMap_name("qianghua/back1");
			im[12] = ImageTools.readBitMap_name("qianghua/back2");
		}
	}
	/**
	 * Drops the array so the bitmaps can be collected; the next GAME_HELP_Init reloads them.
	 */
	public void GAME_HELP_release() {
		if (im != null) {
			im=null;
		}
		System.gc();
	}
	
	/***************开始*****************/
	public static int LODING_NUM;
	public void GAME_START_Init() {
		// Performs one loading step per call, chosen by LODING_NUM, so a loader can call it
		// repeatedly while advancing the counter. For example, LODING_NUM 4 initializes only the
		// player. Step 6 and any other value do nothing.
		switch (LODING_NUM) {
		case 1:
			// A fresh countdown timer is made for every game. run starts it each running frame and
			// pauses it while the game is paused.
			cTimer = new CountdownTimer(1000000000L); 
			bs.Init();//保护
			bj.Init();
			break;
		case 2:
			loading_Back.Init();
			break;
		case 3:
			background.Init();
			break;
		case 4:
			player.Init();
			break;
		case 5:
			npcManager.Init();
			break;
		case 7:
			djManager.Init();
			break;
		case 8:
			txManager.Init();
			break;
		case 9:
			nzdManager.Init();
			break;
		case 10:
			bossManager.Init();
			break;
			
		default:
			break;
		}
		
	}
	/**
	 * Frees everything GAME_START_Init loaded except loading_Back and the timer.
	 */
	public void GAME_START_release() {
		bj.release();
		background.release();
		player.release();
		npcManager.release();
		djManager.release();
		txManager.release();
		nzdManager.release();
		bossManager.release();
		bs.release();
		System.gc();
	}
	
	//初始化
	public void Init() {
		// Only constructs objects; their resources are loaded later by their own Init or release
		// calls. It also resets the help scroll, the tutorial, LODING_NUM and the overlay flag.
		menumusic=new Music(context);
		
		sound = new SoundManager();
		chose_levels=new Chose_levels(70, 450, 2, 3, 10, 40);
		game_Menu=new Game_Menu();//游戏菜单
		chengZhang=new ChengZhang();
		chose_plane=new Chose_plane();
		equip_intensify=new Equip_intensify();
		bj=new BJ();
		story=new Story();
		/***************游戏*****************/
		loading = new Loading();
		background=new Background();
		player=new Player();
		zdManager=new ZDManager();
		npcManager=new NPCManager();
		djManager=new DJManager();
		loading_Back=new Loading_Back();
		txManager=new TXManager();
		nzdManager=new NZDManager();
		bossManager=new BossManager();
		bs=new BS();
		help_y=700;
		teach();
		LODING_NUM=0;
		BACK_GAME=false;
	}
	/**
	 * The menu loading is likewise split across steps 1..7. Step 1 resets the tutorial state only
	 * while GameData.Teach is false.
	 */
	public void Init_Menu() {
		// Each step number maps to one menu screen, mirroring GAME_START_Init.
		switch (LODING_NUM) {
		case 1:
			if (!GameData.Teach) {
				teach();
				ZDManager.teach();
				gameData = new GameData();
				DJManager.teach();
				Player.teach();
			}
			break;
		case 2:
			chose_levels.Init();
			break;
		case 3:
			game_Menu.Init();
			break;
		case 4:
			equip_intensify.Init();
			break;
		case 5:
			story.Init();
			break;
		case 6:
			GAME_HELP_Init();
			break;
		case 7:
			chose_plane.Init();
			break;
			
		default:
			break;
		}
	}
	/**
	 * Loads every menu screen in one call; the constructor uses it. Unlike Init_Menu, it also
	 * loads chengZhang and does not reset the tutorial.
	 */
	public void Init_Menu1() {
		
		chose_levels.Init();
		game_Menu.Init();
		equip_intensify.Init();
		chengZhang.Init();
		story.Init();
		GAME_HELP_Init();
		chose_plane.Init();
		
	}
	/**
	 * Counterpart to both menu loaders; it frees each screen they load, including chengZhang.
	 */
	public void Init_Menu_releas() {
		
		chose_levels.release();
		game_Menu.release();
		equip_intensify.release();
		story.release();
		GAME_HELP_release();
		chose_plane.release();
		chengZhang.release();
		System.gc();
	}
	public static int GUAN_NUM=1;
	
	/**
	 * Eight positions paired by index; for example, index 3 is (34,331).
	 */
	public static int[] cj_x={34, 181, 324, 34, 324, 34, 180, 325},
			cj_y={102, 102, 102, 331, 331, 559, 559, 559};//x坐标
    public static int Teach=0,NOWLEVEL;//Teach多少帧教程消失
    public static boolean AGAIN=false,//是否在获得宝石时重玩,true为重玩，false为主菜单
        REPALY=false,BACK=false;//在游戏中break为true时
    public static int back_num;
	public void Panit(Canvas canvas) {
		// 用来画图
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		canvas.drawRect(0, 0, KF_SW, KF_SH, paint);
		
		switch (CANVASINDEX) {
		case GAME_AIYOUXILOGO://logo(欢迎界面)
			canvas.drawBitmap(logo1[0], 0, 0, paint);
			break;
		case GAME_LOGO:
			canvas.drawBitmap(logo1[1], 0, 0, paint);
			break;
		case GAME_LOAD:
			game_Menu.render(canvas, paint);
			break;
		case GAME_HELP:
			canvas.drawBitmap(im[2], 0, 0, paint);;
			// The help image is offset by the committed scroll touch_yy plus the drag in progress
			// touchLengthY. The hand icon also bobs by touch_y, which is either 0 or 20.
			canvas.drawBitmap(im[13], 36, 70+touchLengthY+touch_yy, paint);
			canvas.drawBitmap(im[26], 220, 430+touchLengthY+touch_yy+touch_y, paint);
			canvas.drawBitmap(im[25], 0, 0, paint);
			// While the finger is over the back button, back is true and the pressed image 12 is
			// drawn instead of 11.
			canvas.drawBitmap(im[back?12:11], 397, 5, paint);
			break;
		case GAME_ABOUT:
			canvas.drawBitmap(im[1], 0, 0, paint);
			canvas.drawBitmap(im[back?12:11], 397, 5, paint);
			break;
		case GAME_CHOSE_PLANE:
			chose_plane.render(canvas, paint,this);
			break;
		case GAME_LOADING_BACK:
			loading_Back.render(canvas, paint);
			break;	
		case GAME_LOADING:
			loading.render(canvas, paint);
			break;
		case GAME_STORY:
			story.render(canvas, paint,this);
			break;
		case GAME_QH:
			equip_intensify.render(canvas, paint,this);
			break;
		case GAME_CHOSE_LEVELS:
			chose_levels.render(canvas, paint);
			break;
		case GAME_START:
			// Call order is layer order: each later render draws over the earlier ones, and the
			// frame is drawn last.
			bj.render(canvas, paint);
			background.render(canvas, paint);
			djManager.render(canvas, paint);
			nzdManager.render(canvas, paint);
			npcManager.render(canvas, paint);
			bossManager.render(canvas, paint,this);
			txManager.render(canvas, paint);
			zdManager.render(canvas, paint);	
			player.render(canvas, paint,this);
			bs.render(canvas, paint);
			background.render_kuang(canvas, paint);
		// Until the tutorial is completed, the intro image stays on top of the game while teach is
		// true.
		if (!GameData.Teach) {
		if (teach) {
			canvas.drawBitmap(background.background[41], 46, 210, paint);
		}	
		}
		if (!GameData.Teach) {
		if (teach_start) {
			if (teach_zd&&!xsteach_zd) {
				switch (teach_m) {
				case 0:	
					canvas.drawBitmap(background.background[48+tx_fi], teach_x-50, teach_y-30, paint);
					break;
				case 1:
					canvas.drawBitmap(background.background[42], 24, 322, paint);
					break;
				}	
			}
			if (teach_jiguangdun&&!xsteach_jiguangdun) {
				switch (teach_m) {
				case 0:	
					canvas.drawBitmap(background.background[48+tx_fi], teach_x-50, teach_y-30, paint);
					break;
				case 1:
					canvas.drawBitmap(background.background[43], 24, 322, paint);
					break;
				}	
			}
			if (teach_money&&!xsteach_money) {
				canvas.drawBitmap(background.background[70], 24, 322, paint);
			}
			if (teach_chaobs&&!xsteach_chaobs) {
				
				canvas.drawBitmap(background.background[46], 24, 322, paint);
				canvas.drawBitmap(background.background[48+tx_fi], 330, 560, paint);
			}
			if (teach_twoplane&&!xsteach_twoplane) {
				canvas.drawBitmap(background.background[66], 24, 322, paint);
			}
			if (teach_threeplane&&!xsteach_threeplane) {
				canvas.drawBitmap(background.background[67], 24, 322, paint);
			}
			if (teach_bisha&&!xsteach_bisha) {
				
				canvas.drawBitmap(background.background[47], 24, 322, paint);
				canvas.drawBitmap(background.background[48+tx_fi], 330, 640, paint);
			}
			if (teach_fireball&&!xsteach_fireball) {
				canvas.drawBitmap(background.background[55], 24, 322, paint);
			}
		}
		}
			// Drawn after the tutorial prompts, so the pause layer sits above them.
			background.render_paush(canvas, paint);
			break;
		case GAME_QUIT:
			// Reaching GAME_QUIT finishes the activity from the render thread on the next frame.
			GameActivity.activity.finish();
			break;
		case GAME_CHENGZHANG:
			chengZhang.render(canvas, paint);
			break;
		}
		// The overlay covers any screen in solid black with text. The text x is 240 minus half of
		// textSize times 4, that is 240-100=140, which roughly centres four characters on the 480
		// width. The next touch down clears it.
		if (BACK_GAME&&!BACK) {
			Draw.drawFillRect(canvas, Color.BLACK, 0, 0, KF_SW, KF_SH, 255, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(50);
			canvas.drawText("点击继续", 240-(paint.getTextSize()*4)/2, 400, paint);
		}
	}

	/**
	 * Vertical drag distance of the touch in progress; it is folded into touch_yy on release.
	 */
	static float touchLengthY;
	int logo = 0;// 播放logo
	int help_y;//help图片长
	int touch_y;//touch开始偏移量
	int touch_t;
	int touch_yy,temp1;
	int teach_zd_t;
	
	int dj_t,dj_fi;//界面的弹子切换
	
	int dj_t1,dj_fi1;//elk切换

	boolean back;
	public static boolean BUY_LEVELS=false;//购买关卡

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (Math.abs(e1.getX() - e2.getX()) < 100) {
			if (e1.getY() < e2.getY()) {
				float Length = 0;
				Length = Math.abs(e1.getY() - e2.getY());
			} else {
				float Length = 0;
				Length = Math.abs(e1.getY() - e2.getY());
			}
		}
		if (Math.abs(e1.getY() - e2.getY()) < 100) {
			if (e1.getX() < e2.getX()) {
				float Length = 0;
				Length = Math.abs(e1.getX() - e2.getX());
			} else {
				float Length = 0;
				Length = Math.abs(e1.getX() - e2.getX());
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Delegates to the gesture detector; see onDown for why events still reach onTouchEvent.
		return gd.onTouchEvent(event);
	}
	
	private Rect newRect;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		// Maps device pixels to logical ones. For example, on a 720x1280 screen a touch at
		// (360,640) becomes (240,400).
		float x1 = x * KF_SW / GameActivity.SJ_SW;
		float y1 = y * KF_SH / GameActivity.SJ_SH;
		
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 触屏
			if (BACK_GAME) {
				BACK_GAME=false;
				if (CANVASINDEX == GAME_START) {
					// Player.teach_twoplane is checked as well, so a two-plane tutorial that is
					// still pending keeps the game paused.
					if (!teach&&!xsteach_bisha&&!teach_fireball&&!teach_twoplane&&!teach_threeplane&&!Player.teach_twoplane) {
						if (!teach_zd&&!xsteach_zd&&!teach_jiguangdun&&!teach_money) {
							isRUN=true;
						}
					}
				}else {
					isRUN=true;
				}
				GameActivity.rePlay();
			}
			else{
				switch (CANVASINDEX) {
				case GAME_LOAD:
					game_Menu.TochDown(x1, y1);
					break;
				case GAME_CHOSE_PLANE:
					
					// This screen gets both the down and the up handler on the down event; its up
					// case below does nothing.
					chose_plane.TouchDown(x1, y1,this);
					chose_plane.TouchUp(x1, y1,this);
					break;
				case GAME_HELP:
				case GAME_ABOUT:
					touch_y1=y1;
					// Records whether the down landed in the 80x80 back button at (397,5); release
					// acts on it.
					back=Tools.onChick(397, 5, 80, 80, x1, y1);
					break;
				case GAME_STORY:
					
					story.TochDown(x1, y1,this);
					story.TochUp(x1, y1,this);
					break;
				case GAME_QH:
					
					equip_intensify.TochDown(x1, y1,this);
					break;
				case GAME_CHOSE_LEVELS:
					
					chose_levels.touchDown(x1, y1,this);
					chose_levels.touchUp(x1, y1,this);
					break;
				case GAME_START:
					
				if (!GameData.Teach) {
					if (teach) {
						// Tapping the 98x55 button at (190,470) dismisses the intro, starts the
						// prompts and unpauses.
						if (Tools.onChick(190, 470, 98, 55, x1, y1)) {
							teach=false;
							teach_start=true;
							isRUN=true;
						}
					}	
					if (teach_start&&!GameData.Teach) {
						// Taps dismiss panel prompts early. They set the same state that run sets
						// when a prompt's frame count runs out.
						if (teach_zd) {
							if (teach_m==1) {
								teach_zd=false;
								xsteach_zd=true;
								DJManager.teach_x=220;
								DJManager.teach_y=340;
								teach_y=340;
								DJManager.zhuangtai1=true;
								Player.TOUCH=true;
								isRUN=true;
								Teach=0;
							}	
						}
						if (teach_jiguangdun) {
							if (teach_m==1) {
								teach_jiguangdun=false;
								xsteach_jiguangdun=true;
								DJManager.teach_x=220;
								DJManager.teach_y=340;
								DJManager.zhuangtai2=true;
								Player.TOUCH=true;
								isRUN=true;
								Teach=0;
							}
						}
						if (teach_money) {
							teach_money=false;
							xsteach_money=true;
							isRUN=true;
							GameData.MONEY_teach=true;
							configUtil.saveBoolean("金币提示", GameData.MONEY_teach);
							Teach=0;
						}	
						
						// While the super-shield prompt is up, a tap also advances its hint
						// animation, using the same three-frame step as run.
						if (teach_chaobs&&!xsteach_chaobs) {
							temp1++;
							if (temp1>2) {
								tx_fi++;
								if (tx_fi>6) {
									tx_fi=0;
									temp1=0;
								}	
								temp1=0;
							}
						}	
						if (teach_twoplane) {
							Player.teach_twoplane=false;
							Player.state=4;
							teach_twoplane=false;
							xsteach_twoplane=true;
							isRUN=true;
						}
						if (teach_threeplane) {
							Player.teach_twoplane1=false;
							Player.state=5;
							teach_threeplane=false;
							xsteach_threeplane=true;
							isRUN=true;
						}
						
					}					
				}
					
					
					// After any tutorial handling, the player and background still receive the
					// down.
					player.TochDown(x1, y1);
					background.TochDown(x1, y1, this);
					background.TochUp(x1, y1, this);
					break;
				case GAME_CHENGZHANG:
					chengZhang.TochDown(x1, y1);
					break;

				default:
					break;
				}
				// Set on every down routed to a screen, but not on the down that dismisses the
				// overlay.
				isEnter=true;
			}
			
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 手指离开屏幕
			if (!BACK_GAME) {
				switch (CANVASINDEX) {
				case GAME_LOAD:
					game_Menu.TochUp(x1, y1,this);
					break;
				case GAME_HELP:
				case GAME_ABOUT:
					// Commits the drag and clamps the scroll to the range -1000 to 0. For example,
					// touch_yy -300 plus a drag of -800 gives -1100, which becomes -1000.
					touch_yy+=touchLengthY;
					touchLengthY=0;
					if (touch_yy<=-1000) {
						touch_yy=-1000;
					}
					if (touch_yy>= 0) {
						touch_yy=0;
					}
					// Releasing while still over the back button plays a sound and returns to the
					// main menu.
					if (back) {
						SoundManager.createMusic(SoundManager.sound, 6, false);
						CANVASINDEX = GAME_LOAD;
						back=false;
					}
					break;
				case GAME_CHOSE_PLANE:
							
					break;
				case GAME_STORY:
					
					break;
				case GAME_QH:
					
					equip_intensify.TochUp(x1, y1,this);
					break;
				case GAME_CHOSE_LEVELS:
					
					break;
				case GAME_START:
					
					player.TochUp(x1, y1,this);
					break;
				case GAME_LOADING_BACK:
					
					break;
				case GAME_CHENGZHANG:
					chengZhang.TochUp(x1, y1,this);
					break;
				}
			}
			
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// 触屏滑动
			if (!BACK_GAME) {
				switch (CANVASINDEX) {
				case GAME_LOAD:
					game_Menu.TochDown(x1, y1);
					break;
				case GAME_HELP:
				case GAME_ABOUT:
					// back tracks whether the finger is still over the button, so sliding off
					// before release cancels the back action.
					touchLengthY=y1-touch_y1;
					if (Tools.onChick(397, 5, 80, 80, x1, y1)) {
						back=true;
					}else {
						back=false;
					}
					break;
				case GAME_CHOSE_PLANE:
					
					break;
				case GAME_STORY:
					
					break;
				case GAME_QH:
					
					equip_intensify.TochDown(x1, y1,this);
					break;
				case GAME_CHOSE_LEVELS:
					
					break;
				case GAME_START:
					
					player.TochMove(x1, y1);
					break;
				case GAME_CHENGZHANG:
					
					chengZhang.TochDown(x1, y1);
					break;
				}
			}
			
		}
		return true;
	}
	public static boolean GAMEWIN = false;
	@Override
	public void run() {
		// Loops forever; any exception in a frame is printed and the next frame runs.
		while (true) {
			try {
				long startTime = System.currentTimeMillis();// 得到当前系统时间
				// These two screens update here regardless of isRUN, so they keep animating while
				// paused.
				if (CANVASINDEX == GAME_QH) {
					
					equip_intensify.update(this);
					equip_intensify.update1(this);
						zdManager.upDate(this);
					
				}
				if (CANVASINDEX == GAME_CHENGZHANG) {
					
					chengZhang.update();
					
				}
	// Tutorial timers: while a panel prompt is active, Teach counts frames. At 50 frames (80 for
	// the two-plane prompt) the prompt is dismissed just as a tap would do it; at 40 ms per frame,
	// 50 frames is about 2 s.
	if (!GameData.Teach) {
			
	if (teach_start) {
	if (teach_zd) {
		if (teach_m==1) {
			Teach++;
			if (Teach>=50) {
				teach_zd=false;
				xsteach_zd=true;
				DJManager.teach_x=220;
				DJManager.teach_y=340;
				teach_y=340;
				DJManager.zhuangtai1=true;
				Player.TOUCH=true;
				isRUN=true;
				Teach=0;
			}
		}	
	}
	if (teach_jiguangdun) {
		if (teach_m==1) {
			Teach++;
			if (Teach>=50) {
				teach_jiguangdun=false;
				xsteach_jiguangdun=true;
				DJManager.teach_x=220;
				DJManager.teach_y=340;
				DJManager.zhuangtai2=true;
				Player.TOUCH=true;
				isRUN=true;
				Teach=0;
			}
		}
	}
	if (teach_money) {
		Teach++;
		if (Teach>=50) {
			teach_money=false;
			xsteach_money=true;
			isRUN=true;
			GameData.MONEY_teach=true;
			configUtil.saveBoolean("金币提示", GameData.MONEY_teach);
			Teach=0;
		}
	}	
	
	if (teach_chaobs&&!xsteach_chaobs) {
		temp1++;
		if (temp1>2) {
			tx_fi++;
			if (tx_fi>6) {
				tx_fi=0;
				temp1=0;
			}	
			temp1=0;
		}
	}	
	if (teach_twoplane) {
		Teach++;
		if (Teach>=80) {
			Player.teach_twoplane=false;
			Player.state=4;
			teach_twoplane=false;
			xsteach_twoplane=true;
			isRUN=true;
		}
	}
	if (teach_threeplane) {
		Teach++;
		if (Teach>=50) {
			Player.teach_twoplane1=false;
			Player.state=5;
			teach_threeplane=false;
			xsteach_threeplane=true;
			isRUN=true;
		}
	}
	}			
	}	
	// A hint in mode 0 clears after 20 frames and play resumes. xsteach_zd is left false, so the
	// prompt is not marked as seen.
	if (teach_zd&&!xsteach_zd) {
		switch (teach_m) {
		case 0:
			teach_zd_t++;
			if (teach_zd_t>=20) {
				isRUN=true;
				teach_zd=false;	
				xsteach_zd=false;
				teach_zd_t=0;
			}
			break;
		}
		
		// Animation step: temp1 reaches 3 every third frame, and then tx_fi advances. When tx_fi
		// passes 6 it goes back to 0, so the frames cycle 0 to 6.
		temp1++;
		if (temp1>2) {
			tx_fi++;
			if (tx_fi>6) {
				tx_fi=0;
				temp1=0;
			}	
			temp1=0;
		}
	}	
	if (teach_jiguangdun&&!xsteach_jiguangdun) {
		switch (teach_m) {
		case 0:
			teach_zd_t++;
			if (teach_zd_t>=20) {
				isRUN=true;
				teach_jiguangdun=false;	
				xsteach_jiguangdun=false;
				teach_zd_t=0;
			}
			break;
		}
		
		temp1++;
		if (temp1>2) {
			tx_fi++;
			if (tx_fi>6) {
				tx_fi=0;
				temp1=0;
			}	
			temp1=0;
		}
	}	
	if (teach_threeplane&&!xsteach_threeplane) {
		temp1++;
		if (temp1>2) {
			tx_fi++;
			if (tx_fi>6) {
				tx_fi=0;
				temp1=0;
			}	
			temp1=0;
		}
	}
	if (teach_bisha&&!xsteach_bisha) {
		temp1++;
		if (temp1>2) {
			tx_fi++;
			if (tx_fi>6) {
				tx_fi=0;
				temp1=0;
			}	
			temp1=0;
		}
	}
	// The fireball prompt clears after 100 frames, about 4 s, and play resumes.
	if (teach_fireball&&!xsteach_fireball) {
		teach_zd_t++;
		if (teach_zd_t>=100) {
			isRUN=true;
			teach_fireball=false;
			xsteach_fireball=false;
			teach_zd_t=0;
		}
	}	
		// Runs every frame, whether paused or not.
		background.update1(this);
	
					if (isRUN) {
					
				switch (CANVASINDEX) {
				case GAME_AIYOUXILOGO:
					// The first splash switches after 51 frames. The second switches at exactly 50
					// and starts the menu music.
					logo++;
					if (logo > 50) {
						CANVASINDEX = GAME_LOGO;
						logo = 0;
					}
					break;
				case GAME_LOGO:
					logo++;
					if (logo == 50) {
						SoundManager.createMusic(SoundManager.music, 3, true);
						CANVASINDEX = GAME_LOAD;
						logo = 0;
					}
					break;
				case GAME_LOAD:
					game_Menu.update();
					break;
				case GAME_HELP:
					// The help image scrolls up 2 units per frame and wraps from -1050 back to
					// 700.
					help_y-=2;
					if (help_y<=-1050) {
						help_y=700;
					}
					touch_t++;
					if (touch_t>10) {
						if (touch_y==0) {
							touch_y=20;
						}else {
							touch_y=0;
						}
						touch_t=0;
					}
					
					// dj_fi cycles 0 to 3, advancing every 6 frames; dj_fi1 cycles 0 to 4,
					// advancing every 4 frames.
					dj_t++;
					if (dj_t>5) {
						dj_fi++;
						if (dj_fi>3) {
							dj_fi=0;
							dj_t=0;
						}	
						dj_t=0;
					}
					
					dj_t1++;
					if (dj_t1>3) {
						dj_fi1++;
						if (dj_fi1>4) {
							dj_fi1=0;
							dj_t1=0;
						}	
						dj_t1=0;
					}
					break;
				case GAME_ABOUT:
					
					break;
				case GAME_CHOSE_PLANE:
					chose_plane.update(this);
					zdManager.upDate(this);
					break;
				case GAME_LOADING_BACK:
					loading_Back.update(this);
					break;
				case GAME_LOADING:
					loading.update(this);
					break;
				case GAME_STORY:
					story.update(this);
					break;
				case GAME_QH:
					
					break;
				case GAME_CHOSE_LEVELS:
					chose_levels.update();
					break;
				case GAME_START:
					equip_intensify.update1(this);
					
					// Started on every running frame and paused in the else branch, so the timer
					// counts only while the game runs.
					cTimer.start();
					bj.update(this);
					background.update();
					player.update(this);
					GameData.Player_upgrade();
					zdManager.upDate(this);
					npcManager.upDate(this);
					txManager.update();
					djManager.upDate(this);
					nzdManager.update(this);
					bossManager.upDate(this);
					bs.upDate(this);//保护
					
					// Once the boss manager raises its tutorial flag and the super-shield prompt
					// has not been shown, the prompt is raised and the game pauses.
					if (!GameData.Teach&&BossManager.teach&&!xsteach_chaobs) {
					teach_chaobs=true;
					isRUN=false;
					}
					break;
				case GAME_CHENGZHANG:
					chengZhang.update();
					
					break;
				}
						}else {
							// While paused, the game screen only pauses the timer and runs
							// djManager.upDate_tx.
							switch (CANVASINDEX) {
							case GAME_START:
								cTimer.pause();
								djManager.upDate_tx();
								break;

							default:
								break;
							}
						}
				// The whole frame is drawn into buf before the surface is locked. A null canvas,
				// such as when the surface is not ready, skips posting that frame.
				Panit(buf_g);
				synchronized (holder) {
					Canvas canvas = holder.lockCanvas(null);
					if (canvas != null) {
						canvas.drawBitmap(buf, null, newRect, paint);
						holder.unlockCanvasAndPost(canvas);
					}
				}

				// Sleeps for the rest of a 40 ms frame, about 25 fps; if a frame takes longer,
				// there is no sleep.
				long endTime = System.currentTimeMillis();
				if (GameActivity.SJ_SW <= 481 && GameActivity.SJ_SH <= 321) {
					if (endTime - startTime < 40) {
						Thread.sleep(40 - (endTime - startTime));
					}
				} else {
					if (endTime - startTime < 40) {
						Thread.sleep(40 - (endTime - startTime));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/*******************游戏处理	*********************/
	
	public BS bs;
	
	//开始游戏时需要调用bj
	BJ bj;
	/**
	 * Loaded at game loading step 8, updated each running game frame and drawn after the boss
	 * layer.
	 */
	public TXManager txManager;
/*******************游戏处理	end*******************************/	
}
