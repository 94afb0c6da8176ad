/*
 * Hosts the game as a full-screen portrait Android activity. onCreate starts the EgameSns layer,
 * stores the screen size in static fields and installs a GameVeiw as the whole content. Most other
 * methods read and write GameVeiw's static state: the back key acts on the current CANVASINDEX
 * screen, and onPause/onResume stop, mute and flag the game around system interruptions. The
 * static Quit_Game and showLogo dialogs end by setting GAME_QUIT, and onDestroy saves progress
 * when GameData.Teach is set and then ends the process.
 */
package qy.sanguodaluandoudxn.com;

import Game_Background.Background;

import MainInterface.Chose_plane;
import MainInterface.Game_Menu;

import Player.Player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.gesture.GestureLibrary;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.egame.terminal.snsforgame.AsyncScreenshot;
import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;

public class GameActivity extends Activity implements AsyncScreenshot{
	
	/**
	 * Set in the constructor, so static code reaches the most recently created instance.
	 */
	public static GameActivity activity;
	
	/**
	 * Both sizes are in pixels and stay 0 until onCreate runs.
	 */
	public static int SJ_SW;	//屏幕的宽度
	public static int SJ_SH;	//屏幕的高度
	
	GameVeiw gameVeiw;

	/**
	 * These are placeholder values passed to gameInit.
	 */
	public static int gameId = 10001;
	public static String clientId = "YOUR_CLIENT_ID";
	public static String clientSecret = "YOUR_CLIENT_SECRET";

//手势库
	GestureLibrary mLibrary;

	public GameActivity() {
		activity = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// EgameSns.gameInit runs first, before any window setup or view creation.
		EgameSns.gameInit(this, gameId, EgameSnsUtils.encrypt("qy.sanguodaluandoudxn.com"), clientId, clientSecret);
		System.out.println("AndroidGame onCreate");
		
		//活动标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置全屏模式
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//设置标题竖屏
		this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// 获得屏幕宽和高
		DisplayMetrics metric = new DisplayMetrics();
		// The size is measured before GameVeiw is constructed, so SJ_SW and SJ_SH are already set
		// when the view is built.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		
		SJ_SW = metric.widthPixels; // 屏幕宽度（像素）
		SJ_SH = metric.heightPixels; // 屏幕高度（像素）

		//游戏界面类
		gameVeiw = new GameVeiw(this);
		//设置游戏界面类为主界面
		setContentView(gameVeiw);
		// Called after setContentView; passing this as the AsyncScreenshot lets the SDK ask for
		// screenshots through notifyScreenshot.
		EgameSns.showFloatView(this, this);
	}
	

	/**
	 * Passes the view's off-screen buffer through Bitmap.createBitmap to the SDK callback; calling
	 * it before onCreate has created gameVeiw would throw.
	 */
	public void notifyScreenshot(ShotCallback cb) {
        cb.cbSendBitmap(Bitmap.createBitmap(gameVeiw.buf));
    }
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The four counters are saved only when GameData.Teach is true; otherwise nothing is
		// written.
		if(GameData.Teach)
		{
			GameVeiw.configUtil.saveInt("money", GameData.MONEY);
			GameVeiw.configUtil.saveInt("杀敌个数", GameData.KONPC);
			GameVeiw.configUtil.saveInt("剩余生命", GameData.LIFE);
			GameVeiw.configUtil.saveInt("剩余必杀", GameData.BS_NUM);
		}
		// Ends the whole process after saving, so none of the static game state outlives the
		// activity.
		System.exit(0);
	}
	
	//拦截手机返回键的点击
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True means the key is consumed; only the super calls can change it.
		boolean flage = true;
		//判断keyCode所传递的键值是否为手机返回键
		// ---- keyCode  系统所提供的常量
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			//把KEYCODE_BACK返回键拦截住   此键正常功能为返回上一个Activity
			//根据拦截的返回键与keyCode相匹配
			//查找当前所处的界面   可以拦截到返回键的添加到 case 中
			switch (GameVeiw.CANVASINDEX) {
			case GameVeiw.GAME_LOAD:		//主界面
				Quit_Game();
				break;

			case GameVeiw.GAME_HELP:
				// back_num 0 returns to the menu; any other value releases the help screen and
				// resumes GAME_START, clearing back_num.
				if(GameVeiw.back_num==0)
				{
					Game_Menu.reset();
					GameVeiw.CANVASINDEX = GameVeiw.GAME_LOAD;
				}else{
					gameVeiw.GAME_HELP_release();
					GameVeiw.CANVASINDEX = GameVeiw.GAME_START;
					GameVeiw.back_num = 0;
				}
				break;
			// Falls through to GAME_LOADING, so back is consumed and ignored during both loading
			// screens.
			case GameVeiw.GAME_LOADING_BACK:
				
			case GameVeiw.GAME_LOADING:
				break;
				
			case GameVeiw.GAME_ABOUT:
				Game_Menu.reset();
				GameVeiw.CANVASINDEX = GameVeiw.GAME_LOAD;
				break;
				
			case GameVeiw.GAME_CHOSE_PLANE:	//选择飞机界面
				// The first back only leaves buy mode; a second one resets level, bullets and
				// plane choice and returns to the menu.
				if(Chose_plane.buy)
				{
					Chose_plane.buy = false;
				}else{		
					GameVeiw.chose_levels.Init_num();
					gameVeiw.zdManager.clear();
					GameVeiw.GUAN_NUM = 1;
					Game_Menu.reset();
					GameVeiw.CANVASINDEX = GameVeiw.GAME_LOAD;
					GameVeiw.NOW_PLANE = 0;
					gameVeiw.chose_plane.plane_x = 0;
					gameVeiw.chose_plane.temp = 0;
				}
				break;
				
			case GameVeiw.GAME_STORY:
				// When Teach is false, back is consumed on the story screen with no effect.
				if(GameData.Teach)
				{
					GameVeiw.GAMEWIN = false;
					//设置为第一关
					GameVeiw.chose_levels.Init_num();
					GameVeiw.GUAN_NUM = 1;
					
					Player.zd_levels = false;
					gameVeiw.story.Init_num();
					GameVeiw.CANVASINDEX = GameVeiw.GAME_CHOSE_LEVELS;
				}
				break;
			case GameVeiw.GAME_QH:
						// Back is ignored while Background.YINGDAO is set; after a win it moves to
						// the story screen instead of leaving.
						if(!Background.YINGDAO)
						{
							if(!GameVeiw.GAMEWIN)
							{
									if(GameVeiw.back_num==0)
									{
										GameVeiw.chose_levels.Init_num();
										GameVeiw.GUAN_NUM = 1;
										//清空攻击类信息
										gameVeiw.zdManager.clear();
										gameVeiw.equip_intensify.reset();
										//将开始菜单类设置为菜单界面状态
										Game_Menu.reset();
										//设置画布界面index为开始界面
										GameVeiw.CANVASINDEX = GameVeiw.GAME_LOAD;
									}else{
										//清空攻击类信息
										gameVeiw.zdManager.clear();
										gameVeiw.equip_intensify.reset();
										// reset runs before release here, while the back_num 0
										// branch only resets and goes to the menu.
										gameVeiw.equip_intensify.release();
										GameVeiw.CANVASINDEX = GameVeiw.GAME_START;
										GameVeiw.back_num = 0;
									}
							}else{
								GameVeiw.GAMEWIN = false;
								GameVeiw.CANVASINDEX = GameVeiw.GAME_STORY;
							}
						}
						break;
			case GameVeiw.GAME_CHOSE_LEVELS:
						//设置为第一关
						GameVeiw.chose_levels.Init_num();
						GameVeiw.GUAN_NUM = 1;
						//将开始菜单类设置为菜单界面状态
						Game_Menu.reset();
						//设置画布界面index为开始界面
						GameVeiw.CANVASINDEX = GameVeiw.GAME_LOAD;
						break;
			case GameVeiw.GAME_START:
				// With Teach set, the YINGDAO and isRUN checks are skipped; in both branches, a
				// loss, a win or an open buy or replay prompt blocks the pause.
				if(GameData.Teach)
				{
					if(!GameVeiw.GAME_LOST&&!GameVeiw.GAME_WIN&&!GameVeiw.BUY_BS&&!GameVeiw.BUY_LEVELS&&!GameVeiw.REPALY)
					{
						GameVeiw.isPaush = true;
					}
				}else{
					if(!Background.YINGDAO&&GameVeiw.isRUN&&!GameVeiw.GAME_LOST&&!GameVeiw.GAME_WIN&&!GameVeiw.BUY_BS&&!GameVeiw.BUY_LEVELS&&!GameVeiw.REPALY)
					{
						GameVeiw.isPaush = true;
					}
				}
				break;
			// The logo and growth screens fall through to a plain break, consuming back with no
			// effect.
			case GameVeiw.GAME_AIYOUXILOGO:
				
			case GameVeiw.GAME_LOGO:
				
			case GameVeiw.GAME_CHENGZHANG:
				break;
			default:
				//其余界面交给系统处理
				flage = super.onKeyDown(keyCode, event);
				break;
			}
			break;
		default:
			// Every key other than back goes to the default Activity handling.
			flage = super.onKeyDown(keyCode, event);
			break;
		}
		return flage;
	}
	
	/**
	 * 点击返回键，确定结束游戏的相干部分
	 */
	public  static void Quit_Game()
	{
		// The dialog uses GameVeiw.context, so it needs the view to exist. The negative button
		// only closes the dialog.
		new AlertDialog.Builder(GameVeiw.context)  
		 .setTitle("确认退出游戏？") 
	     .setNegativeButton("返回游戏",new DialogInterface.OnClickListener() 
	     {    
	         public void onClick(DialogInterface dialogInterface, int i)   
	         {     
	             
	         }    
	     })  
	     .setNeutralButton("退出游戏",new DialogInterface.OnClickListener() 
	     {    
	         public void onClick(DialogInterface dialogInterface, int i)   
	         {     
	    		 EgameSns.gameExit();
	    		 // Exiting only calls EgameSns.gameExit and sets the GAME_QUIT screen.
	    		 GameVeiw.CANVASINDEX = GameVeiw.GAME_QUIT;
	         }    
	     })  
	     .show();
	}
	
	public static void Return_Menu()
	{
	}
	
	
	public void showLogo()
	{
		
		// The game stays stopped while the notice is shown; agreeing sets isRUN back to true, and
		// refusing moves to GAME_QUIT.
		GameVeiw.isRUN = false; 
		//显示知识产权声明
		new AlertDialog.Builder(GameVeiw.context)
		.setTitle("知识产权声明")    //弹出按钮框的信息
		.setMessage("您好，您即将看到的，是由示例工作室研发的Android游戏，此版本仅作为合作伙伴演示之用，不得用于各种渠道的各类申报、评审、上线等活动，也不得在未经示例工作室同意的情况下，转交于任何第三方。如因上述情况所引发的一切问题、纠纷与争议，示例工作室将保留追诉的权利。由此对您带来的不便请多谅解。")
		.setNegativeButton("同意",     //弹出按钮
				      new DialogInterface.OnClickListener() {
				     public void onClick(DialogInterface dialog, int which)
				     {
				    	 GameVeiw.isRUN = true; 
				     }
				 })
				.setNeutralButton("拒绝",     //弹出按钮
				      new DialogInterface.OnClickListener() {
				     public void onClick(DialogInterface dialog, int which)
				     {
				    	 GameVeiw.CANVASINDEX = GameVeiw.GAME_QUIT;
				     }
				 })				 
				 .show();        //弹出对应填充好信息的alertDialog
	}
	
	protected void onPause() {
		super.onPause();
		EgameSns.onPause();
		// Logo screens and a set BACK flag skip the pause, so the game keeps its state.
		if(GameVeiw.CANVASINDEX  != GameVeiw.GAME_AIYOUXILOGO&& GameVeiw.CANVASINDEX  != GameVeiw.GAME_LOGO&&!GameVeiw.BACK)
		{
			GameVeiw.isRUN = false;
			setpause();	
			// isPaush is raised only during live play with no end or buy prompt. Without Teach, a
			// running bisha or chaobs teaching step also blocks it.
			if(GameVeiw.CANVASINDEX  == GameVeiw.GAME_START&&!GameVeiw.BUY_BS&&!GameVeiw.REPALY&&!GameVeiw.GAME_LOST&&!GameVeiw.GAME_WIN&&!GameVeiw.BUY_LEVELS)
			{
				if(!GameData.Teach)
				{
					if(!GameVeiw.teach_bisha&&!GameVeiw.teach_chaobs)
					{
						GameVeiw.isPaush = true;
					}
				}else
				{
					GameVeiw.isPaush = true;
				}
				
			}
		}
	}

	public static void setpause()
	{
		// Mutes by setting every non-null music and sound entry's volume to 0; rePlay sets the
		// same entries back to 1.
		if(SoundManager.music!=null)
		{
			for(int i=0;i<SoundManager.music.length;i++){
			if(SoundManager.music[i] != null){
			SoundManager.music[i].setVolume(0);
			}
			}
			for(int i=0;i<SoundManager.sound.length;i++){
			if(SoundManager.sound[i] != null){
			SoundManager.sound[i].setVolume(0);
			}
			}
			}
	}
	public static void rePlay()
	{
		for(int i=0;i<SoundManager.music.length;i++){  
            if(SoundManager.music[i] != null){  
            	SoundManager.music [i].setVolume(1);  
            }  
           }  
           for(int i=0;i<SoundManager.sound.length;i++){  
            if(SoundManager.sound[i] != null){  
            	SoundManager.sound[i].setVolume(1);  
            }  
           
           }  

	}
	@Override
	protected void onResume() {
		super.onResume();
		EgameSns.onResume(this);
		// BACK_GAME is raised under the same screen and BACK checks as onPause. BACK is cleared on
		// every resume, so it covers only one pause/resume cycle.
		if(GameVeiw.CANVASINDEX  != GameVeiw.GAME_AIYOUXILOGO&& GameVeiw.CANVASINDEX  != GameVeiw.GAME_LOGO&&!GameVeiw.BACK)
		{
			GameVeiw.BACK_GAME = true;
		}
		GameVeiw.BACK = false;
	}
}
