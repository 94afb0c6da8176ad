/*
 * Drives the level-selection screen. Init loads the sprites, plus the purchase-popup images when
 * GameData.Buy[2] is false, then Init_num builds a row-by-col grid of level cells from the saved
 * "Level" count. render scrolls the chosen level's background, draws each cell as selected,
 * unselected or greyed out, and shows the confirm button under the selected cell and the optional
 * buy popup. touchDown arms the confirm button; touchUp picks an unlocked cell, confirms into the
 * plane-choice screen, or handles the popup, while update advances the scroll and popup animation.
 * Init must run before render or any touch handling.
 */
package ElreVo;

import Tools.Colormatrix;
import Tools.Draw;
import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.Toast;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

public class Chose_levels{
	float x,y;
	Bitmap[] chose_levelsBitmaps;
	/**
	 * Static, so it is shared by every instance; each Init_num call replaces it with a fresh grid.
	 */
	static Levels[][] levels;
	int width,height;
	int row,col;
	int Row_spacing,Col_spacing;
	/**
	 * Count of unlocked levels; cells whose zero-based index is below it are built as OpenLevels.
	 */
	static int nowLevels;
	/**
	 * Zero-based index of the highlighted level, compared against number-1 in render.
	 */
	static int chose_Levels;
	Bitmap[] background;
	int background_y;
	Bitmap[] button_yes;
	boolean yes;
	int button_fi;
	int frame,temp;
	public Chose_levels(float x,float y,int row,int col,int row_spacing,int col_spacing){
		this.x = x;
		this.y = y;
		this.row = row;
		this.col = col;
		this.Row_spacing = row_spacing;
		this.Col_spacing = col_spacing;
	}
	public void Init(){
		if(chose_levelsBitmaps == null){
			// Slot 1 is the frame, 4..9 the unselected cells for levels 1..6, 10..15 the selected
			// cells and 16..21 the names. For example, level 2 uses slot 5 unselected, 11 selected
			// and 17 for its name.
			chose_levelsBitmaps = new Bitmap[30];
			chose_levelsBitmaps[1] = ImageTools.readBitMap_name("chose_levels/choselevels_kuang");//背景底图
			chose_levelsBitmaps[4] = ImageTools.readBitMap_name("chose_levels/game_levels_1");//未选中状态
			chose_levelsBitmaps[5] = ImageTools.readBitMap_name("chose_levels/game_levels_2");
			chose_levelsBitmaps[6] = ImageTools.readBitMap_name("chose_levels/game_levels_3");
			chose_levelsBitmaps[7] = ImageTools.readBitMap_name("chose_levels/game_levels_4");
			chose_levelsBitmaps[8] = ImageTools.readBitMap_name("chose_levels/game_levels_5");
			chose_levelsBitmaps[9] = ImageTools.readBitMap_name("chose_levels/game_levels_6");
			
			chose_levelsBitmaps[10] = ImageTools.readBitMap_name("chose_levels/game_levels_11");//已选中状态
			chose_levelsBitmaps[11] = ImageTools.readBitMap_name("chose_levels/game_levels_22");
			chose_levelsBitmaps[12] = ImageTools.readBitMap_name("chose_levels/game_levels_33");
			chose_levelsBitmaps[13] = ImageTools.readBitMap_name("chose_levels/game_levels_44");
			chose_levelsBitmaps[14] = ImageTools.readBitMap_name("chose_levels/game_levels_55");
			chose_levelsBitmaps[15] = ImageTools.readBitMap_name("chose_levels/game_levels_66");
			
			chose_levelsBitmaps[16] = ImageTools.readBitMap_name("chose_levels/levels_name1");//关卡名称
			chose_levelsBitmaps[17] = ImageTools.readBitMap_name("chose_levels/levels_name2");
			chose_levelsBitmaps[18] = ImageTools.readBitMap_name("chose_levels/levels_name3");
			chose_levelsBitmaps[19] = ImageTools.readBitMap_name("chose_levels/levels_name4");
			chose_levelsBitmaps[20] = ImageTools.readBitMap_name("chose_levels/levels_name5");
			chose_levelsBitmaps[21] = ImageTools.readBitMap_name("chose_levels/levels_name6");
		}
		if(button_yes == null){
			button_yes = new Bitmap[2];
			button_yes[0] = ImageTools.readBitMap_name("chose_plane/go1");//确认按钮
			button_yes[1] =  ImageTools.readBitMap_name("chose_plane/go");
		}
		if(background == null){
			// Slots 0..5 hold the level backgrounds and are indexed by GUAN_NUM-1. Slot 8 is the
			// popup panel, 9..12, 13..16, 17..20 and 21..24 are four-frame animations, and 25 is a
			// button strip. Slots 8..25 are filled only when GameData.Buy[2] is false.
			background = new Bitmap[30];
			background[0] = ImageTools.readBitMap_name_jpg("background/background_levels_1");
			background[1] = ImageTools.readBitMap_name_jpg("background/background_levels_2");
			background[2] = ImageTools.readBitMap_name_jpg("background/background_levels_3");
			background[3] = ImageTools.readBitMap_name_jpg("background/background_levels_4");
			background[4] = ImageTools.readBitMap_name_jpg("background/background_levels_5");
			background[5] = ImageTools.readBitMap_name_jpg("background/background_levels_6");
		
			if(!GameData.Buy[2]){
				background[8] = ImageTools.readBitMap_name("buy_levels/buy_levels");
				background[9] = ImageTools.readBitMap_name("buy_levels/boss1_gongji1");
				background[10] = ImageTools.readBitMap_name("buy_levels/boss1_gongji2");
				background[11] = ImageTools.readBitMap_name("buy_levels/boss1_gongji3");
				background[12] = ImageTools.readBitMap_name("buy_levels/boss1_gongji4");
				background[13] = ImageTools.readBitMap_name("buy_levels/guanyu1");
				background[14] = ImageTools.readBitMap_name("buy_levels/guanyu2");
				background[15] = ImageTools.readBitMap_name("buy_levels/guanyu3");
				background[16] = ImageTools.readBitMap_name("buy_levels/guanyu4");
				background[17] = ImageTools.readBitMap_name("buy_levels/huangzhong1");
				background[18] = ImageTools.readBitMap_name("buy_levels/huangzhong2");
				background[19] = ImageTools.readBitMap_name("buy_levels/huangzhong3");
				background[20] = ImageTools.readBitMap_name("buy_levels/huangzhong4");
				background[21] = ImageTools.readBitMap_name("buy_levels/zhaoyun1");
				background[22] = ImageTools.readBitMap_name("buy_levels/zhaoyun2");
				background[23] = ImageTools.readBitMap_name("buy_levels/zhaoyun3");
				background[24] = ImageTools.readBitMap_name("buy_levels/zhaoyun4");
				background[25] = ImageTools.readBitMap_name("buy_levels/button_tx");
			}
		}
			
		Init_num();
	}
	public void Init_num(){
		// Every cell is sized by the level-1 image; setLevel spaces the grid with it and touchUp
		// uses it as each cell's hit box.
		width = chose_levelsBitmaps[4].getWidth();
		height = chose_levelsBitmaps[4].getHeight();
		levels = new Levels[row][col];
		setLevel(); //设置默认关卡数
		//设置选择关卡
		chose_Levels = 0;
		// Two 1600-px copies stacked from -1600 cover y 0..1600; update moves them down 5 per
		// frame and snaps back here at 0.
		background_y = -1600;
	}
	public void release(){
		Tools.release(background);
		Tools.release(chose_levelsBitmaps);
		Tools.release(button_yes);
	}
	public void render(Canvas canvas,Paint paint){
		for(int i = 0;i < 2;i++){
			canvas.drawBitmap(background[GameVeiw.GUAN_NUM-1], 0, background_y+i*1600, paint);	
		}
		canvas.drawBitmap(chose_levelsBitmaps[1], 0, 0, paint);//底图
		// The name slot is GUAN_NUM+15, so level 3 draws slot 18.
		canvas.drawBitmap(chose_levelsBitmaps[GameVeiw.GUAN_NUM+15], 165, 352, paint);//关卡显示
		for(int n = 0;n < levels.length;n++){
			for(int m = 0;m < levels[0].length;m++){
				if(levels[n][m]==null){
					continue;
				}
				if(!levels[n][m].isLock){
					if(levels[n][m].Touch){
						/**
						 * 当关卡被选中时
						 */
						
						canvas.drawBitmap(chose_levelsBitmaps[levels[n][m].number+10-1],
								levels[n][m].x, levels[n][m].y, paint);
					}else{
						
						canvas.drawBitmap(chose_levelsBitmaps[levels[n][m].number+4-1],
								levels[n][m].x, levels[n][m].y, paint);
					}
				}else{
					// Locked cells use the unselected image through a Colormatrix.getChroma(0)
					// filter; paint.reset afterwards stops the filter leaking into later draws.
					paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix.getChroma(0)));
					canvas.drawBitmap(chose_levelsBitmaps[levels[n][m].number+4-1],
							levels[n][m].x, levels[n][m].y, paint);
					paint.reset();
				}
				
				// Touch is recomputed every frame from chose_Levels, so touchUp only has to set
				// chose_Levels. The confirm button appears once, with the cell that matches, and
				// yes selects the pressed image.
				if(chose_Levels == (levels[n][m].number-1)){
					levels[n][m].Touch = true;//按下
					canvas.drawBitmap(button_yes[yes?0:1],189, 741, paint);//确认
				}else{
					levels[n][m].Touch = false;
				}
			}
		}
		if(GameVeiw.BUY_LEVELS){//再买一关
			// Covers the whole screen with black at alpha 150 before the popup is drawn on top.
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			canvas.drawBitmap(background[8], 52, 133, paint);//底图
			canvas.drawBitmap(background[9+frame], 118, 202, paint);//boss
			canvas.drawBitmap(background[13+frame], 65, 353, paint);//关羽
			canvas.drawBitmap(background[21+frame], 180, 357, paint);//赵云
			canvas.drawBitmap(background[17+frame], 248, 338, paint);//黄忠
			// button_fi picks one 204-px frame of the strip; its values 0..8 give source x offsets
			// 0 to 1632.
			ImageTools.paintImage(canvas, background[25],133, 550, button_fi*204+0, 0, 204, 126, paint);
			
		}
	}
	public void setLevel(){
		// The key defaults to 0 when nothing is saved, so every cell is then built locked.
		nowLevels = GameVeiw.configUtil.loadInt("Level");//nowLevels 为已开启关卡数
		for(int n = 0;n < row;n++){
			for(int m = 0;m < col;m++){
				// Cells are numbered row-major as col*n+m+1; with col 3, cell (1,2) is level 6 and
				// is unlocked only when nowLevels is at least 6.
				int x2 = (int) (x + (width+Col_spacing)*m);
				int y2 = (int) (y + (height+Row_spacing)*n);
				if(col*n+m<nowLevels){//解锁的关卡
					levels[n][m] = new OpenLevels(x2, y2, false, col*n+m+1, false);
				}else{//未解锁的关卡
					levels[n][m] = new CloseLevels(x2, y2, true, col*n+m+1);
				}
			}
		}
		
	}
	public void touchDown(float touchx,float touchy,GameVeiw veiw){
		// This hit box sits over the confirm button drawn at (189,741). A press anywhere else
		// clears yes.
		if(Tools.onChick(180, 740, 140, 47, touchx, touchy)){
			yes = true;
		}else{
			yes = false;
		}
	}
	public void touchUp(float touchx,float touchy,GameVeiw veiw){
		for(int n = 0;n < levels.length;n++){
			for(int m = 0;m < levels[0].length;m++){
				// Strict comparisons mean a touch exactly on a cell edge selects nothing.
				if(touchx > levels[n][m].x && touchy > levels[n][m].y 
						&& touchx < levels[n][m].x+width && touchy < levels[n][m].y + height){//确定位置
						if(!levels[n][m].isLock){//若解锁
							// NOWLEVEL and chose_Levels are zero-based, while GUAN_NUM is
							// one-based and feeds the background and name slot lookups in render.
							GameVeiw.NOWLEVEL = levels[n][m].number-1;//传递关卡数	0 1 2 3 4
							chose_Levels = GameVeiw.NOWLEVEL;
							GameVeiw.GUAN_NUM = levels[n][m].number;//传递选择的关卡数 1 2 3 4 5
							SoundManager.createMusic(SoundManager.sound, 6, false);//按键声音
						}else{
							Toast.makeText(veiw.getContext(),"关卡未开启" , Toast.LENGTH_SHORT).show();
						}
				
				}
			}
		}
		// Confirmation depends only on the press recorded by touchDown, not on where the finger is
		// lifted.
		if(yes){//确认
			yes = false;
			GameVeiw.CANVASINDEX = GameVeiw.GAME_CHOSE_PLANE;
		}
		
		if(GameVeiw.BUY_LEVELS){
			// The buy button sets BUYLEVELS to 1 before asking payMain to check the fee.
			if(Tools.onChick(154, 562, 174, 102, touchx, touchy)){
				SoundManager.createMusic(SoundManager.sound, 6, false);
				GameVeiw.BUYLEVELS = 1;
				GameVeiw.payMain.checkFeeBuyLevels();
			}
			// The close box only hides the popup; the loaded images stay in place.
			if(Tools.onChick(365, 155, 55, 43, touchx, touchy)){
				SoundManager.createMusic(SoundManager.sound, 6, false);
				GameVeiw.BUY_LEVELS = false;
			}
		}
	}
	public void update(){
		if(GameVeiw.BUY_LEVELS){
			// Steps the button strip through frames 0..8, one per update.
			button_fi++;
			if(button_fi > 8){
				button_fi = 0;
			}
			// frame advances every third update and wraps after 3, so each of the four animation
			// poses lasts three updates.
			temp++;
			if(temp > 2){
				frame++;
				if(frame > 3){
					frame = 0;
					temp = 0;
				}
				temp = 0;
			}
		}
		background_y += 5;
		if(background_y >= 0){
			background_y = -1600;
		}
	}
}
