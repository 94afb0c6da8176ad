/*
 * Runs the story map screen: a map with six level markers, the current one blinking, and, when
 * teaching is on, dialogue panels that slide in one after another, alternating between a left and
 * a right portrait. Init loads the bitmaps once and resets the per-visit values. Update advances
 * the blink and a per-level step machine, and render draws from those same fields. A single next
 * button hands control to the loading screen.
 */
package Story;

import Tools.ImageTools;
import Tools.MoveTimer;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

public class Story {
	/**
	 * Dialogue step for the current level: level 1 runs through steps 0 to 3, and levels 2 to 6
	 * through steps 0 and 1.
	 */
	int state;//状态
	int zhugeStoryX;//诸葛亮对话x坐标
	int playerX;//对话x坐标
	int timer;//时间
	int nameTimer;//名字闪动时间
	Bitmap images[];
	Bitmap storyImages[];
	//每关的位置
	public static final int levels_x[]=new int[]{193,153,83,92,313,372};
	public static final int levels_y[]=new int[]{112,165,208,336,468,277};
	//关卡闪动
	boolean showName;
	/**
	 * Bitmaps load only while their arrays are null, so calling Init again reuses them and just
	 * resets the per-visit values.
	 */
	public void Init(){
		if(images==null){
			images=new Bitmap[30];
			images[0]=ImageTools.readBitMap_name_jpg("story/story_map");
			images[2]=ImageTools.readBitMap_name("story/story_levels1");
			images[3]=ImageTools.readBitMap_name("story/story_levels2");
			images[4]=ImageTools.readBitMap_name("story/story_levels3");
			images[5]=ImageTools.readBitMap_name("story/story_levels4");
			images[6]=ImageTools.readBitMap_name("story/story_levels5");
			images[7]=ImageTools.readBitMap_name("story/story_levels6");
			images[8]=ImageTools.readBitMap_name("story/zhuge");
			images[9]=ImageTools.readBitMap_name("story/next1");
			images[10]=ImageTools.readBitMap_name("story/next2");
			//闪动关卡
			images[11]=ImageTools.readBitMap_name("story/story_levels1");
			images[12]=ImageTools.readBitMap_name("story/story_levels2");
			images[13]=ImageTools.readBitMap_name("story/story_levels3");
			images[14]=ImageTools.readBitMap_name("story/story_levels4");
			images[15]=ImageTools.readBitMap_name("story/story_levels5");
			images[16]=ImageTools.readBitMap_name("story/story_levels6");
		}
		if(storyImages==null){
			storyImages=new Bitmap[15];
			storyImages[0]=ImageTools.readBitMap_name("story/level1_1");
			storyImages[1]=ImageTools.readBitMap_name("story/level1_2");
			storyImages[2]=ImageTools.readBitMap_name("story/level1_3");
			storyImages[3]=ImageTools.readBitMap_name("story/level1_4");
			storyImages[4]=ImageTools.readBitMap_name("story/level2_1");
			storyImages[5]=ImageTools.readBitMap_name("story/level2_2");
			storyImages[6]=ImageTools.readBitMap_name("story/level3_1");
			storyImages[7]=ImageTools.readBitMap_name("story/level3_2");
			storyImages[8]=ImageTools.readBitMap_name("story/level4_1");
			storyImages[9]=ImageTools.readBitMap_name("story/level4_2");
			storyImages[10]=ImageTools.readBitMap_name("story/level5_1");
			storyImages[11]=ImageTools.readBitMap_name("story/level5_2");
			storyImages[12]=ImageTools.readBitMap_name("story/level6_1");
			storyImages[13]=ImageTools.readBitMap_name("story/level6_2");
		}
		Init_num();
	}
	/**
	 * Puts both text panels at their off-screen start positions, 480 and -335, and restarts the
	 * dialogue at step 0.
	 */
	public void Init_num(){
		state=0;
		zhugeStoryX=480;
		playerX=-335;
		showName=false;
		nextPressed=false;
		// Refills the shared static timer array with fresh MoveTimer(1) objects on each call.
		for(int i=0;i<menu_Mt1.length;i++)
			menu_Mt1[i]=new MoveTimer(1);
	}
	boolean nextPressed;//下个
	//按下
	public void TochDown(float x,float y,GameVeiw view){
		// The hit area is where render draws the next button, at 188,740; a press anywhere else
		// clears the pressed flag.
		if(Tools.onChick(188, 740, 102, 56, x, y))
			nextPressed=true;
		else nextPressed=false;
	}
	//抬起
	public void TochUp(float x,float y,GameVeiw view){
		// Acts only when the press began on the button; the release point itself is not tested.
		if(nextPressed){
			nextPressed=false;
			SoundManager.createMusic(SoundManager.sound, 6,false);
			// The loading screen is initialised before the screen index switches to it.
			view.loading.Init();
			GameVeiw.CANVASINDEX=GameVeiw.GAME_LOADING;
		}
	}
    public void release(){
    	Tools.release(storyImages);
    	Tools.release(images);
    }
static MoveTimer menu_Mt1[]=new MoveTimer[8];
/**
 * Draws the map, then the markers and the current dialogue, then the next button on top.
 */
public void render(Canvas canvas,Paint paint,GameVeiw view){
	canvas.drawBitmap(images[0], 0,0, paint);
	for(int i=0;i<6;i++){
		// The current level's marker is drawn only while showName is true, so it blinks; the other
		// five are always drawn.
		if(GameVeiw.GUAN_NUM==i+1){
			if(showName)
			canvas.drawBitmap(images[i+11], levels_x[i], levels_y[i], paint);
		}else{
		   canvas.drawBitmap(images[i+11], levels_x[i], levels_y[i], paint);
		}
	}
	// Dialogue appears only when teaching is on; a level number outside 1 to 6 draws none.
	if(GameData.Teach){
	switch(GameVeiw.GUAN_NUM){
	case 1:
		switch(state){
		// Even steps show the left portrait at 45,590 with its text at zhugeStoryX,610; odd steps
		// show the right portrait at 350,590 with its text at playerX,650.
		case 0:
			canvas.drawBitmap(images[8], 45,590, paint);
			canvas.drawBitmap(storyImages[0], zhugeStoryX, 610, paint);
			break;
		case 1:
			canvas.drawBitmap(view.chose_plane.im[11], 350,590, paint);
			canvas.drawBitmap(storyImages[1], playerX, 650, paint);
			break;
		case 2:
			canvas.drawBitmap(images[8], 45,590, paint);
			canvas.drawBitmap(storyImages[2], zhugeStoryX, 610, paint);
			break;
		case 3:
			canvas.drawBitmap(view.chose_plane.im[11], 350,590, paint);
			canvas.drawBitmap(storyImages[3], playerX, 650, paint);
			break;
		}
		break;
	case 2:
		switch(state){
		case 0:
			canvas.drawBitmap(images[8], 45,590, paint);
			canvas.drawBitmap(storyImages[4], zhugeStoryX, 610, paint);
			break;
		case 1:
			canvas.drawBitmap(view.chose_plane.im[11], 350,590, paint);
			canvas.drawBitmap(storyImages[5], playerX, 650, paint);
			break;
		}
		break;
	case 3:
		switch(state){
		case 0:
			canvas.drawBitmap(images[8], 45,590, paint);
			canvas.drawBitmap(storyImages[6], zhugeStoryX, 610, paint);
			break;
		case 1:
			canvas.drawBitmap(view.chose_plane.im[11], 350,590, paint);
			canvas.drawBitmap(storyImages[7], playerX, 650, paint);
			break;
		}
		break;
	case 4:
		switch(state){
		case 0:
			canvas.drawBitmap(images[8], 45,590, paint);
			canvas.drawBitmap(storyImages[8], zhugeStoryX, 610, paint);
			break;
		case 1:
			canvas.drawBitmap(view.chose_plane.im[11], 350,590, paint);
			canvas.drawBitmap(storyImages[9], playerX, 650, paint);
			break;
		}
		break;
	case 5:
		switch(state){
		case 0:
			canvas.drawBitmap(images[8], 45,590, paint);
			canvas.drawBitmap(storyImages[10], zhugeStoryX, 610, paint);
			break;
		case 1:
			canvas.drawBitmap(view.chose_plane.im[11], 350,590, paint);
			canvas.drawBitmap(storyImages[11], playerX, 650, paint);
			break;
		}
		break;
	case 6:
		switch(state){
		case 0:
			canvas.drawBitmap(images[8], 45,590, paint);
			canvas.drawBitmap(storyImages[12], zhugeStoryX, 610, paint);
			break;
		case 1:
			canvas.drawBitmap(view.chose_plane.im[11], 350,590, paint);
			canvas.drawBitmap(storyImages[13], playerX, 650, paint);
			break;
		}
		break;
	}
	}
	canvas.drawBitmap(images[nextPressed?10:9], 188, 740, paint);
}
/**
 * Advances one tick: it toggles the marker blink, then moves the active dialogue panel for the
 * current level.
 */
public void update(GameVeiw view){
	nameTimer++;//关卡闪动
	// nameTimer must reach 11 before the toggle, so showName flips every 11 updates.
	if(nameTimer>10){
		if(showName){
			showName=false;
			nameTimer=0;
		}else{
			showName=true;
			nameTimer=0;
		}
	}
	if(GameData.Teach){
	switch(GameVeiw.GUAN_NUM){
	case 1:
		switch(state){
		case 0:
			// The left text slides in by 15 per update from 480: after 23 updates it would be at
			// 135, so it clamps to 140 and then holds.
			zhugeStoryX-=15;
			if(zhugeStoryX<=140){
				zhugeStoryX=140;
				timer++;
				// The hold lasts 51 more updates, since timer must exceed 50; then the step
				// advances and x returns to 480 for the next left panel.
				if(timer>50){
					state=1;
					timer=0;
					zhugeStoryX=480;
				}
			}
			break;
		case 1:
			// The right text slides in from -335: after 24 updates it would be at 25, so it clamps
			// to 20.
			playerX+=15;
			if(playerX>=20){
				playerX=20;
				timer++;
				if(timer>50){
					state=2;
					timer=0;
					playerX=-335;
				}
			}
			break;
		case 2:
			zhugeStoryX-=15;
			if(zhugeStoryX<=140){
				zhugeStoryX=140;
				timer++;
				if(timer>50){
					state=3;
					timer=0;
					zhugeStoryX=480;
				}
			}
			break;
		// Last step of level 1: the panel stays at 20 with no timer, so the screen waits for the
		// next button.
		case 3:
			playerX+=15;
			if(playerX>=20){
				playerX=20;
			}
			break;
		}
		break;
	case 2:
		switch(state){
		case 0:
			zhugeStoryX-=15;
			if(zhugeStoryX<=140){
				zhugeStoryX=140;
				timer++;
				if(timer>50){
					state=1;
					timer=0;
					zhugeStoryX=480;
				}
			}
			break;
		// Levels 2 to 6 stop at step 1, which likewise holds at 20 until next is pressed.
		case 1:
			playerX+=15;
			if(playerX>=20){
				playerX=20;
			}
			break;
		}
		break;
	case 3:
		switch(state){
		case 0:
			zhugeStoryX-=15;
			if(zhugeStoryX<=140){
				zhugeStoryX=140;
				timer++;
				if(timer>50){
					state=1;
					timer=0;
					zhugeStoryX=480;
				}
			}
			break;
		case 1:
			playerX+=15;
			if(playerX>=20){
				playerX=20;
			}
			break;
		}
		break;
	case 4:
		switch(state){
		case 0:
			zhugeStoryX-=15;
			if(zhugeStoryX<=140){
				zhugeStoryX=140;
				timer++;
				if(timer>50){
					state=1;
					timer=0;
					zhugeStoryX=480;
				}
			}
			break;
		case 1:
			playerX+=15;
			if(playerX>=20){
				playerX=20;
			}
			break;
		}
		break;
	case 5:
		switch(state){
		case 0:
			zhugeStoryX-=15;
			if(zhugeStoryX<=140){
				zhugeStoryX=140;
				timer++;
				if(timer>50){
					state=1;
					timer=0;
					zhugeStoryX=480;
				}
			}
			break;
		case 1:
			playerX+=15;
			if(playerX>=20){
				playerX=20;
			}
			break;
		}
		break;
	case 6:
		switch(state){
		case 0:
			zhugeStoryX-=15;
			if(zhugeStoryX<=140){
				zhugeStoryX=140;
				timer++;
				if(timer>50){
					state=1;
					timer=0;
					zhugeStoryX=480;
				}
			}
			break;
		case 1:
			playerX+=15;
			if(playerX>=20){
				playerX=20;
			}
			break;
		}
		break;
	}
	}
}
}
