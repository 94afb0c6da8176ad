/*
 * Drives a player special-attack animation whose look depends on the static state and on
 * GameVeiw.NOW_PLANE. Init loads the bitmaps once and resets the scroll offsets. upDate advances
 * the offsets and the frame index only while Player.BS_2 is set, and clears that flag when a
 * sequence ends. render draws from the same offsets and frameIndex, so both must see the same
 * state and plane. One sequence spawns type-4 effects through TXManager.create; another removes
 * every boss and sets state to -1.
 */
package TXManager;

import BossManager.BossManager;

import Player.Player;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.GameData;

public class BS {
int frameIndex,imageWidth,imageHeight,frameWidth,frameHeight;
int time,offsetY,offsetY2,offsetY4;
public static int state;
Bitmap[] images;
int counter;
Random random=new Random();
public void Init(){
	if(images==null){
		// Slots 3 to 5, 13 and 14 stay null; render reads only the loaded indices.
		images=new Bitmap[15];
		images[0]=ImageTools.createBitmapByStream("tx/player_bs2");
		images[1]=ImageTools.createBitmapByStream("tx/player_bs3");
		images[2]=ImageTools.createBitmapByStream("tx/player_bs41");
		images[6]=ImageTools.createBitmapByStream("tx/player_bs5");
		images[7]=ImageTools.createBitmapByStream("tx/player_bs61");
		images[8]=ImageTools.createBitmapByStream("tx/player_bs62");
		images[9]=ImageTools.createBitmapByStream("tx/player_bs63");
		images[10]=ImageTools.createBitmapByStream("tx/player_bs64");
		images[11]=ImageTools.createBitmapByStream("tx/player_bs65");
		images[12]=ImageTools.createBitmapByStream("tx/player_bs66");
	}
	frameWidth=images[2].getWidth()/4;
	frameHeight=images[2].getHeight();
	imageWidth=images[7].getWidth();
	imageHeight=images[7].getHeight();
	state=0;
	offsetY2=0;
	offsetY4=0;
}
public void release(){
	
	Tools.release(images);
}
public void render(Canvas g,Paint p){
	switch(state){
	case 0:
		switch(GameVeiw.NOW_PLANE){
		case 1:
			// The three copies sit at x 15, 170 and 335 and rise from y 800 as offsetY2 grows;
			// 131*frameIndex selects one 131-pixel column of the strip.
			ImageTools.paintImage1(g, images[1],15, 800-offsetY2, 0+131*frameIndex, 0,131f, 314, p);
			ImageTools.paintImage1(g, images[1],170, 800-offsetY2, 0+131*frameIndex, 0,131f, 314, p);
			ImageTools.paintImage1(g, images[1],335, 800-offsetY2, 0+131*frameIndex, 0,131f, 314, p);
			break;
		case 2:
			ImageTools.paintImage1(g, images[6],0, 800-offsetY2, 0+240*frameIndex, 0,240f, 173, p);
			ImageTools.paintImage1(g, images[6],240, 800-offsetY2, 0+240*frameIndex, 0,240f, 173, p);
			break;
		}
		break;
	case 1:
		switch(GameVeiw.NOW_PLANE){
			case 0:
				ImageTools.paintImage1(g, images[0],15, 800-offsetY2, 0+134*frameIndex, 0,134f, 339, p);
				ImageTools.paintImage1(g, images[0],170, 800-offsetY2, 0+134*frameIndex, 0,134f, 339, p);
				ImageTools.paintImage1(g, images[0],335, 800-offsetY2, 0+134*frameIndex, 0,134f, 339, p);
				break;
			case 1:
				ImageTools.paintImage1(g, images[2],15, 800-offsetY4, 0+96*frameIndex, 0,96f, 399, p);
				ImageTools.paintImage1(g, images[2],170, 800-offsetY4, 0+96*frameIndex, 0,96f, 399, p);
				ImageTools.paintImage1(g, images[2],335, 800-offsetY4, 0+96*frameIndex, 0,96f, 399, p);
				break;
			case 2:
				// frameIndex 0 to 5 picks images[7] to images[12], one bitmap per frame, instead
				// of a column of a strip.
				ImageTools.paintZoom(g, images[7+frameIndex],250, 100*3,imageWidth+87*3, imageHeight+276*3, p);
				break;
			}
		break;
	}
}
public void upDate(GameVeiw gv){
	if(Player.BS_2){
		switch(state){
		case 0:
			switch(GameVeiw.NOW_PLANE){
			case 0:
				offsetY+=30;
				// offsetY grows by 30 per call, so an effect spawns on every third call: at 90,
				// 180 and so on up to 540, six spawns before 600 ends the sequence on call 20.
				if(offsetY%(30*3)==0){
					// Math.abs of the remainder keeps the random position within 0 to KF_SW-1 and
					// 0 to KF_SH-1.
					TXManager.create(4, Math.abs(random.nextInt()%GameVeiw.KF_SW), Math.abs(random.nextInt()%GameVeiw.KF_SH));
				}
				if(offsetY>=200*3){
					Player.BS_2=false;
					offsetY=0;
				}
				break;
			case 1:
				offsetY2+=15*3;
				frameIndex++;
				if(frameIndex>3){
					frameIndex=0;
				}
				// At 45 per call the limit 1200 is first passed at 1215, after 27 calls.
				if(offsetY2>=400*3){
					Player.BS_2=false;
					offsetY2=0;
				}
				break;
			case 2:
				offsetY2+=15*3;
				frameIndex++;
				if(frameIndex>2){
					frameIndex=0;
				}
				if(offsetY2>=400*3){
					Player.BS_2=false;
					offsetY2=0;
				}
				break;
				}
			break;
		case 1:
			switch(GameVeiw.NOW_PLANE){
				case 0:
					offsetY2+=15*3;
					frameIndex++;
					if(frameIndex>2){
						frameIndex=0;
					}
					if(offsetY2>=400*3){
						Player.BS_2=false;
						offsetY2=0;
					}
					break;
				case 1:
					offsetY4+=15*3;
					frameIndex++;
					if(frameIndex>2){
						frameIndex=0;
					}
					// This sequence runs longer: at 45 per call it reaches 2025 after 45 calls.
					if(offsetY4>=2000){
						Player.BS_2=false;
						offsetY4=0;
					}
					break;
				case 2:
					counter++;
					// counter slows the animation so that frameIndex advances once every three
					// calls.
					if(counter>2){
						frameIndex++;
						// After the last frame every boss is removed with an explosion at its x+w,
						// y+h, unless GameData.Teach is set.
						if(frameIndex>5){
							if(!GameData.Teach){
								for(int i=0;i<BossManager.Boss.length;i++){
									if(BossManager.Boss[i]!=null){
										BossManager.boss_x=BossManager.Boss[i].x+BossManager.Boss[i].w;
										BossManager.boss_y=BossManager.Boss[i].y+BossManager.Boss[i].h;
										TXManager.create(1, BossManager.boss_x, BossManager.boss_y);
										BossManager.Boss[i]=null;
										BossManager.BOSS_DIE=true;
										GameData.Over_teach=true;
									}
								}
							}
							counter=0;
							frameIndex=0;
							Player.BS_2=false;
							// state -1 matches no case in render or upDate, so the attack stays
							// idle until Init resets state to 0.
							state=-1;
						}
						counter=0;
					}
				break;
				}
			break;
		}
		
	}
}
}
