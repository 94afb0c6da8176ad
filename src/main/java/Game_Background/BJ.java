/*
 * Scrolling in-game background. Init loads the background for GUAN_NUM when GameData.Teach is
 * true, otherwise level 1, and resets the scroll and speed. render draws two stacked 1600-px
 * copies, shifted by a random offset while the TXManager.ZhenDong shake is active. update ends the
 * shake after 16 frames and normally scrolls 5 px per frame. While BossManager.BJ_JIASU is set,
 * update stops the music and speeds the scroll up.
 */
package Game_Background;

import BossManager.BossManager;

import TXManager.TXManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

public class BJ{
	int background_y;
	public Bitmap background;
	int jiasu;
	int jiasu_t;
	int temp;
	public void Init(){
		if(background == null){
			if(!GameData.Teach){
				background = ImageTools.readBitMap_name_jpg("background/background_levels_1");
			}else{
				switch(GameVeiw.GUAN_NUM){
					case 1:
						background = ImageTools.readBitMap_name_jpg("background/background_levels_1");
						System.out.println("===========================================");
						break;
					case 2:
						background = ImageTools.readBitMap_name_jpg("background/background_levels_2");
						System.out.println("-------------------------------------------------");
						break;
					case 3:
						background = ImageTools.readBitMap_name_jpg("background/background_levels_3");
						System.out.println("++++++++++++++++++++++++++++++++++++++++++++++");
						break;
					case 4:
						background = ImageTools.readBitMap_name_jpg("background/background_levels_4");
						break;
					case 5:
						background = ImageTools.readBitMap_name_jpg("background/background_levels_5");
						break;
					case 6:
						background = ImageTools.readBitMap_name_jpg("background/background_levels_6");
					break;
					default:
						break;
				}
			}
		}
		
	
		// Starting at -1600 places the second copy at 0 so the screen is covered from the first
		// frame.
		background_y = -1600;
		jiasu = 5;
		jiasu_t = 0;
	}
	public void release(){
		if(background != null){
			background = null;
		}
	}
	public void render(Canvas canvas,Paint paint){
		if(TXManager.ZhenDong && !GameVeiw.isPaush && !GameVeiw.GAME_LOST){
			// screen shake: draw with a random offset
			int x = Tools.getRandom(6)+10;
			int y = Tools.getRandom(6)+10;
			canvas.translate(x, y);
			for(int i = 0;i < 2;i++){
				canvas.drawBitmap(background, 0, background_y+i*1600, paint);	
			}
			// Undoing the translate keeps the shake from shifting anything drawn after the
			// background.
			canvas.translate(-x, -y);
			}else{
			for(int i = 0;i < 2;i++){
				canvas.drawBitmap(background, 0, background_y+i*1600, paint);	
			}
		}
	}
	public void update(GameVeiw veiw){
		if(TXManager.ZhenDong && !GameVeiw.isPaush && !GameVeiw.GAME_LOST){
			temp++;
			// The shake lasts 16 update calls and is counted only while the game is neither paused
			// nor lost.
			if(temp > 15){
				TXManager.ZhenDong = false;
				temp = 0;
			}
		}
		if(BossManager.BJ_JIASU){
			SoundManager.stopMusic(SoundManager.music, 0);
			jiasu_t++;
			if(jiasu_t > 20){
				// Speed rises by 2 every 21 frames: from 5 it reaches 7, 9, 11, 13, then 15, which
				// raises SHOWBOSS exactly once. It then goes on to 17, 19 and 21, which is clamped
				// to 20.
				jiasu += 2;
				if(jiasu == 15){
					BossManager.SHOWBOSS = true;
				}
				if(jiasu >= 20){
					jiasu = 20;
				}
				jiasu_t = 0;
			}
			background_y += jiasu;
			// Wrapping back by 1600 at 0 keeps the two stacked copies seamless; a step that passes
			// 0 keeps its overshoot.
			if(background_y >= 0){
				background_y -= 1600;
			}
		}else{
			background_y += 5;
			if(background_y >= 0){
				background_y = -1600;
			}
		}
		
		
	}
}
