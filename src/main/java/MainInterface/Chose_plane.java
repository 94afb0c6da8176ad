/*
 * Runs the plane-selection screen. Init loads the bitmaps once and resets the flags. TouchDown and
 * TouchUp turn taps into the go/buy/buy_money flags, plane switches in GameVeiw.NOW_PLANE,
 * purchases and screen changes in GameVeiw.CANVASINDEX. update steps the plane animation and, once
 * per animation cycle, spawns preview bullets in gameView.zdManager. render reads the same flags
 * to decide which dialogs, button images and bullets to draw.
 */
package MainInterface;

import Tools.Draw;
import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

/**
 * Plane-selection screen: three selectable planes (NOW_PLANE 0..2). Planes 1 and 2 must be bought
 * before they can launch, and ownership is kept in GameData.Buy[0] and Buy[1].
 */
public class Chose_plane 
{
	 /**
	  * Cycles 0..3. render adds 4 or 8 for planes 1 and 2, picking frames 0-3, 4-7 or 8-11 of
	  * playerBitmaps.
	  */
	 int frameIndex;//主角机架序号
    /**
     * Counts update calls. It is reset once it passes 1, so frameIndex advances on every second
     * call.
     */
    float tempFrame=0;
   //界面图片数组
    public Bitmap im[];
    //出发/购买按钮数组
    Bitmap	[]goBitmaps;
    Bitmap	[]playerBitmaps;
    /**
     * Static, so shared by every instance. go is set on press in TouchDown and consumed on release
     * in TouchUp; buy opens the purchase panel for an unowned plane.
     */
    public static boolean buy,go;
    /**
     * Set when a purchase fails for lack of money. While true, render shows the im[0] dialog and
     * TouchUp ignores plane switching.
     */
    boolean buy_money;
    int fire_time;
	public int plane_x=0;
	int zdFrame; //播放子弹动画的标记
    int playerX, playerY; //主角起始位置
    public int temp=0;
	/**
	 * Each array is loaded only while it is null, so repeated calls reuse the bitmaps, but the
	 * flags and positions are reset on every call. im[11] is filled later, in TouchUp.
	 */
	public void Init()
	{
		 if(im==null)
		 {
			 im = new Bitmap[12];
			 im[0]=ImageTools.readBitMap_name("chose_plane/buy_money");
			 im[3]=ImageTools.readBitMap_name_jpg("chose_plane/plane_bj");
			 im[4]=ImageTools.readBitMap_name("chose_plane/plane1");
			 im[5]=ImageTools.readBitMap_name("chose_plane/plane3");
			 im[6]=ImageTools.readBitMap_name("chose_plane/plane2");
			 im[7]=ImageTools.readBitMap_name("chose_plane/buy_shandian");
			 im[8]=ImageTools.readBitMap_name("chose_plane/buy_huanying");
			 im[9]=ImageTools.readBitMap_name("chose_plane/kuang");
			 im[10]=ImageTools.readBitMap_name("chose_plane/plane_bj1");    
		 }
		 //出发/购买按钮
		 if(goBitmaps==null)
			{
				goBitmaps=new Bitmap[4];
				goBitmaps[0]=ImageTools.readBitMap_name("chose_plane/go");
				goBitmaps[1]=ImageTools.readBitMap_name("chose_plane/go1");
				goBitmaps[2]=ImageTools.readBitMap_name("chengzhang/buy1");
				goBitmaps[3]=ImageTools.readBitMap_name("chengzhang/buy2");
			}
		 //主角动画帧
		 	if(playerBitmaps==null)
			{
				playerBitmaps=new Bitmap[12];
				playerBitmaps[0]=ImageTools.readBitMap_name("player/huangzhong1");
				playerBitmaps[1]=ImageTools.readBitMap_name("player/huangzhong2");
				playerBitmaps[2]=ImageTools.readBitMap_name("player/huangzhong3");
				playerBitmaps[3]=ImageTools.readBitMap_name("player/huangzhong4");
				playerBitmaps[4]=ImageTools.readBitMap_name("player/zhaoyun1");
				playerBitmaps[5]=ImageTools.readBitMap_name("player/zhaoyun2");
				playerBitmaps[6]=ImageTools.readBitMap_name("player/zhaoyun3");
				playerBitmaps[7]=ImageTools.readBitMap_name("player/zhaoyun4");
				playerBitmaps[8]=ImageTools.readBitMap_name("player/guanyu1");
				playerBitmaps[9]=ImageTools.readBitMap_name("player/guanyu2");
				playerBitmaps[10]=ImageTools.readBitMap_name("player/guanyu3");
				playerBitmaps[11]=ImageTools.readBitMap_name("player/guanyu4");			
			}
		 buy_money=false;
		 buy=false;
		 go=false;
		 fire_time=0;
		 frameIndex=0;
		 playerX = 180;playerY = 400;zdFrame=0;plane_x=0;
		 temp=0;
	}
	/**
	 * The launch/buy button hit area starts at (222,742) and is sized like goBitmaps[0]. The
	 * comparisons are strict, so a tap at exactly x=222 misses.
	 */
	public void TouchDown(float x,float y,GameVeiw gameView)
	{
		switch (GameVeiw.NOW_PLANE) 
		{
		case 0:
			go=false;
			if(x>222&&y>742&&x<222+goBitmaps[0].getWidth()&&y<742+goBitmaps[0].getHeight())
			{
				go=true;
			}
			break;
		case 1:
			if(GameData.Buy[0])
			{
				go=false;
				if(x>222&&y>742&&x<222+goBitmaps[0].getWidth()&&y<742+goBitmaps[0].getHeight())
				{
					go=true;
				}	
			}
			else
			{
				// Unowned plane: a tap on the button only raises buy, and it stays raised until a
				// dialog button is released in TouchUp.
				if(x>222&&y>742&&x<222+goBitmaps[0].getWidth()&&y<742+goBitmaps[0].getHeight())
				{
					buy=true;
				}
			}
			break;
		case 2:
			if(GameData.Buy[1])
			{
				go=false;
				if(x>222&&y>742&&x<222+goBitmaps[0].getWidth()&&y<742+goBitmaps[0].getHeight())
				{
					go=true;
				}	
			}
			else
			{
				if(x>222&&y>742&&x<222+goBitmaps[0].getWidth()&&y<742+goBitmaps[0].getHeight())
				{
					buy=true;
				}
			}
			break;
		}
		// Runs after the switch. The confirm rectangle sends the game to GAME_QH with bullets
		// cleared; the other rectangle only closes the dialog.
		if(buy_money)
		{
			//购买购买
			if(Tools.onChick(111,349,102,51, x, y))
			{	 
				 buy_money=false;
				 gameView.zdManager.clear();
				 GameVeiw.CANVASINDEX=GameVeiw.GAME_QH;
			}
			if(Tools.onChick(270,349,102,51, x, y))
			{
				buy_money=false;
			}
		}
	}
	/**
	 * Plane switching is blocked while either dialog is up. Each switch clears zdManager so
	 * bullets from the previous plane vanish.
	 */
	public void TouchUp(float x, float y,GameVeiw gameView)
	{
		//飞机切换
		if(!buy&&!buy_money)
		{
			// Icon rectangles are 85x113 at x 66, 198 and 330, the same spots where render draws
			// im[4], im[5] and im[6].
			if(Tools.onChick(66,569,85,113, x, y))
			{
				gameView.zdManager.clear();
				fire_time=0;
				GameVeiw.NOW_PLANE=0;
			}
			if(Tools.onChick(198,569,85,113, x, y))
			{
				gameView.zdManager.clear();
				fire_time=0;
				GameVeiw.NOW_PLANE=1;
			}
			if(Tools.onChick(330,569,85,113, x, y))
			{
				gameView.zdManager.clear();
				fire_time=0;
				GameVeiw.NOW_PLANE=2;
			}
		}
		//出发
		if(go)
		{
			SoundManager.createMusic(SoundManager.sound, 6, false);
			go=false;
			gameView.zdManager.clear();
			fire_time=0;
			switch (GameVeiw.NOW_PLANE) 
			{
			case 0:
				im[11]=ImageTools.readBitMap_name("story/plane1");
				break;
			case 1:
				im[11]=ImageTools.readBitMap_name("story/plane3");
				break;
			case 2:
				im[11]=ImageTools.readBitMap_name("story/plane2");
				break;
			
			}
			GameVeiw.CANVASINDEX=GameVeiw.GAME_STORY;
		}
		//购买战机
		if(buy)
		{
			switch (GameVeiw.NOW_PLANE) 
			{
			case 1:
				//购买购买
				if(Tools.onChick(111,349,102,51, x, y))
				{
					buy=false;
					// The balance is saved before the ownership flag, and each value has its own
					// configUtil key.
					if(GameData.MONEY>=4000)
					{
						GameData.MONEY-=4000;
						GameVeiw.configUtil.saveInt("money", GameData.MONEY);
						GameData.Buy[0]=true;
						GameVeiw.configUtil.saveBoolean("购买第二个飞机",GameData.Buy[0]);
						
					}
					else {
						Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
						buy=false;
						buy_money=true;
					}
				}
				if(Tools.onChick(270,349,102,51, x, y))
				{
					buy=false;
				}
				break;
			case 2:
				//购买购买
				if(Tools.onChick(111,349,102,51, x, y))
				{
					buy=false;
					if(GameData.MONEY>=8000)
					{
						GameData.MONEY-=8000;
						GameVeiw.configUtil.saveInt("money", GameData.MONEY);
						GameData.Buy[1]=true;
						GameVeiw.configUtil.saveBoolean("购买第三个飞机",GameData.Buy[1]);
						
					}
					else {
						Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
						buy=false;
						buy_money=true;
					}
				}
				if(Tools.onChick(270,349,102,51, x, y))
				{
					buy=false;
				}
				break;
			}
		}
	}
	/**
	 * Every bullet's x is centred on playerX plus half the width of frame 0 of the player art, and
	 * the first argument differs per plane (5, 10, 15). Plane 0 fires a five-way fan with
	 * horizontal offsets -5..5. Plane 1 fires five straight shots whose y offsets are +10, -30,
	 * -80, -30, +10, an arrow shape. Plane 2 fires one.
	 */
	public void player_zdfire(GameVeiw gameView)
	{
	//子弹
		switch (GameVeiw.NOW_PLANE) 
		{
		case 0:
			 gameView.zdManager.create(5,playerX + playerBitmaps[0].getWidth() / 2 - 40 , playerY - 10, -5, -25, -15);
	         gameView.zdManager.create(5, playerX + playerBitmaps[0].getWidth() / 2 - 20, playerY - 10, -3, -25, -5);
	         gameView.zdManager.create(5, playerX + playerBitmaps[0].getWidth() / 2, playerY - 10, 0, -25, 0);
	         gameView.zdManager.create(5, playerX + playerBitmaps[0].getWidth() / 2 + 20, playerY - 10, 3, -25, 5);
	         gameView.zdManager.create(5, playerX + playerBitmaps[0].getWidth() / 2 + 40, playerY - 10, 5, -25, 15);	
			break;
		case 1:
			//子弹
			 gameView.zdManager.create(10,playerX + playerBitmaps[0].getWidth() / 2 - 40 , playerY-60+70, 0, -25, 0);
	         gameView.zdManager.create(10, playerX + playerBitmaps[0].getWidth() / 2 - 20, playerY -100+70, 0, -25, 0);
	         gameView.zdManager.create(10, playerX + playerBitmaps[0].getWidth() / 2, playerY-150+70, 0, -25, 0);
	         gameView.zdManager.create(10, playerX + playerBitmaps[0].getWidth() / 2 + 20, playerY-100+70, 0, -25,0);
	         gameView.zdManager.create(10, playerX + playerBitmaps[0].getWidth() / 2 + 40, playerY-60+70, 0, -25, 0);	
			break;
		case 2:
			//子弹
			 gameView.zdManager.create(15,playerX + playerBitmaps[0].getWidth() / 2, playerY - 10, 0, -25, 0);	
			break;
		
		}
	}
	/**
	 * Only hands the arrays to Tools.release; the fields themselves are not set to null here.
	 */
	public void release()
	{
		 Tools.release(im);
		 Tools.release(goBitmaps);
		 Tools.release(playerBitmaps);
	}
	/**
	 * Draw order sets layering: background, bullets, plane, icons, overlay, dimmed buy panel,
	 * selection frame and button, then the money dialog on top. Bullets are hidden while a dialog
	 * is open.
	 */
	public void render(Canvas canvas,Paint paint,GameVeiw gameView)
	{
		canvas.drawBitmap(im[3], 0, 0, paint);
		//播放子弹动画
		 zdFrame++;
		 if (zdFrame > 4) 
		 {
	           zdFrame = 0;
	     }
		 if(!buy&&!buy_money)
		 {
			 gameView.zdManager.render(canvas, paint);//播放子弹动画 
		 }
	     //渲染角色
		switch (GameVeiw.NOW_PLANE) 
		{
		case 0:
			// Plane 1 is drawn 60 pixels higher, and plane 2 at x=150 instead of 180.
			canvas.drawBitmap(playerBitmaps[frameIndex], 180, playerY, paint);
			break;
		case 1:
			canvas.drawBitmap(playerBitmaps[frameIndex+4], 180, playerY-60, paint);
			break;
		case 2:
			canvas.drawBitmap(playerBitmaps[frameIndex+8], 150, playerY, paint);
			break;
		
		}
		canvas.drawBitmap(im[4], 66, 569, paint);
		canvas.drawBitmap(im[5], 198, 569, paint);
		canvas.drawBitmap(im[6], 330, 569, paint);
		canvas.drawBitmap(im[10], 0, 0, paint);
		// A full-screen fill with alpha 150 dims everything drawn so far behind the panel.
		if(buy)
		{
			switch (GameVeiw.NOW_PLANE) 
			{
			case 1:
				Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
				canvas.drawBitmap(im[7], 22, 168, paint);
				break;
			case 2:
				Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
				canvas.drawBitmap(im[8], 22, 168, paint);
				break;
			}
		}
		// The selection frame im[9] sits around the current icon. The button is drawn after the
		// dim layer, so it stays bright: goBitmaps[0]/[1] for launch (idle/pressed) and [2]/[3]
		// for buy.
		switch (GameVeiw.NOW_PLANE) 
		{
		case 0:
			canvas.drawBitmap(im[9], 58, 548, paint);
			if(!go)
			{
				canvas.drawBitmap(goBitmaps[0], 189,741, paint);
			}
			else
			{
				canvas.drawBitmap(goBitmaps[1], 189,741, paint);
			}
			break;
		case 1:
			canvas.drawBitmap(im[9], 192, 548, paint);
			if(GameData.Buy[0])
			{
				if(!go)
				{
					canvas.drawBitmap(goBitmaps[0], 189,741, paint);
				}
				else
				{
					canvas.drawBitmap(goBitmaps[1], 189,741, paint);
				}	
			}
			else
			{
				if(!buy)
				{
					canvas.drawBitmap(goBitmaps[2], 189,741, paint);
				}
				else {
					canvas.drawBitmap(goBitmaps[3], 189,741, paint);
				}
			}
			
			break;
		case 2:
			canvas.drawBitmap(im[9], 324, 548, paint);
			if(GameData.Buy[1])
			{
				if(!go)
				{
					canvas.drawBitmap(goBitmaps[0], 189,741, paint);
				}
				else
				{
					canvas.drawBitmap(goBitmaps[1], 189,741, paint);
				}	
			}
			else
			{
				if(!buy)
				{
					canvas.drawBitmap(goBitmaps[2], 189,741, paint);
				}
				else {
					canvas.drawBitmap(goBitmaps[3], 189,741, paint);
				}
			}
			break;
		}
		if(buy_money)
		{
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			canvas.drawBitmap(im[0], 22, 168, paint);
		}
		
	}
	/**
	 * Trace from frameIndex=0: update calls 2, 4, 6 and 8 step it to 1, 2, 3, then wrap to 0. The
	 * wrap fires bullets, so the preview fires once every 8 updates.
	 */
	public void update(GameVeiw gameView)
	{
		  //主角动画
        tempFrame++;
        if (tempFrame > 1) 
        {
            frameIndex++;
            if (frameIndex > 3) 
            {
                frameIndex = 0;
                tempFrame = 0;
                player_zdfire(gameView);
            }
            tempFrame = 0;
        }
		
	}

}
