/*
 * Runs a character growth screen that loads its bitmaps once, keeps the selected character of
 * three in the static State, and paints that character's art, achievement masks, buttons, money
 * and any open dialog. Touches come in two steps: TochDown records button presses and settles
 * dialog choices, and TochUp acts on those presses. A down must therefore come before an up for
 * shengji, qianghua or back to take effect. While any of the three dialog flags BUY, SHENGJI or
 * buy_money is set, the selection and screen buttons ignore touches. update must run each frame to
 * blink the qianghua button, and reset clears every flag and takes State from GameVeiw.NOW_PLANE.
 */
package MainInterface;

import Game_Background.Background;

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

public class ChengZhang {
	/**
	 * Indices 0 to 2 are the character backgrounds, 3 is the not-enough-money dialog and 4 is the
	 * digit strip passed to paintNumber.
	 */
	Bitmap[]playerBitmap;
	/**
	 * Normal and pressed images come in pairs (0/1 upgrade, 2/3 buy, 4/5 qianghua, 6/7 back), and
	 * render picks the odd index while the matching press flag is true.
	 */
	Bitmap[]buttonBitmaps;
	Bitmap[] zhezhaoBitmaps;
	/**
	 * Static, so every instance shares it and it outlives release.
	 */
	public static int State;//0。 1。 2//分别表示当前选中的飞机类型（在飞机选择界面所选中的那一架）
	/**
	 * The lowercase flags mark a pressed button between down and up, while BUY and SHENGJI mark an
	 * open dialog.
	 */
	public boolean shengji,goumai,qianghua,back,BUY,SHENGJI;
	/**
	 * Frame counter driven by update for the blink of the qianghua button.
	 */
	int temp_name;
	/**
	 * Set when a purchase fails for lack of money, which opens its own dialog.
	 */
	boolean buy_money;
	boolean xs;//强化按钮闪烁时当前是否显示
	
	/**
	 * Each array is loaded only while its field is null, but reset runs on every call, so entering
	 * the screen again restores the selection to the current plane.
	 */
	public void Init() {
		if (playerBitmap==null) {
			playerBitmap=new Bitmap[7];
			playerBitmap[0]=ImageTools.readBitMap_name_jpg("chengzhang/state1");
			playerBitmap[1]=ImageTools.readBitMap_name_jpg("chengzhang/state2");
			playerBitmap[2]=ImageTools.readBitMap_name_jpg("chengzhang/state3");
			playerBitmap[3]=ImageTools.readBitMap_name("chose_plane/buy_money");
			playerBitmap[4]=ImageTools.readBitMap_name("qianghua/sj_num");
		}
		if (buttonBitmaps==null) {
			buttonBitmaps=new Bitmap[8];
			buttonBitmaps[0]=ImageTools.readBitMap_name("chengzhang/shengji");
			buttonBitmaps[1]=ImageTools.readBitMap_name("chengzhang/shengji1");
			buttonBitmaps[2]=ImageTools.readBitMap_name("chengzhang/buy1");
			buttonBitmaps[3]=ImageTools.readBitMap_name("chengzhang/buy2");
			buttonBitmaps[4]=ImageTools.readBitMap_name("chengzhang/qianghua");
			buttonBitmaps[5]=ImageTools.readBitMap_name("chengzhang/qianghua1");
			buttonBitmaps[6]=ImageTools.readBitMap_name("qianghua/back1");
			buttonBitmaps[7]=ImageTools.readBitMap_name("qianghua/back2");
		}
		if (zhezhaoBitmaps==null) {
			zhezhaoBitmaps=new Bitmap[12];
			zhezhaoBitmaps[0]=ImageTools.readBitMap_name("chengzhang/tubiao");
			zhezhaoBitmaps[1]=ImageTools.readBitMap_name("chengzhang/putong");
			zhezhaoBitmaps[2]=ImageTools.readBitMap_name("chengzhang/jineng");
			zhezhaoBitmaps[3]=ImageTools.readBitMap_name("chengzhang/huangzhong");
			zhezhaoBitmaps[4]=ImageTools.readBitMap_name("chengzhang/zhaoyun");
			zhezhaoBitmaps[5]=ImageTools.readBitMap_name("chengzhang/guanyu");
			zhezhaoBitmaps[6]=ImageTools.readBitMap_name("chengzhang/buy_shandian");
			zhezhaoBitmaps[7]=ImageTools.readBitMap_name("game/jingyant");
			zhezhaoBitmaps[8]=ImageTools.readBitMap_name("chengzhang/jingy");
			zhezhaoBitmaps[9]=ImageTools.readBitMap_name("chengzhang/buy");
			zhezhaoBitmaps[10]=ImageTools.readBitMap_name("chengzhang/buy_huanying");
		}
		reset();
	}
	
	/**
	 * Dialog handling comes after the screen buttons, so a touch that opens nothing here is still
	 * checked against any open dialog.
	 */
	public void TochDown(float x, float y) {
		if (!BUY&&!SHENGJI&&!buy_money) {
			if (Tools.onChick( 26, 201, 88, 124, x, y)) {
				State=0;
			}
			if (Tools.onChick( 26, 337, 85, 106, x, y)) {
				State=1;
			}
			if (Tools.onChick( 26, 461, 85, 106, x, y)) {
				State=2;
			}
			// qianghua and back are recomputed on every down, so a down elsewhere cancels an
			// earlier press before the up.
			if(Tools.onChick( 6, 95, 80, 80, x, y)){
				qianghua=true;
			}else{
				qianghua=false;
			}
			if (Tools.onChick( 397, 5, 80, 80, x, y)) {
				back=true;
			}else{
				back=false;
			}
		
		}
		// BUY is only opened for State 1 or 2, so there is no State 0 branch. Both branches close
		// the dialog before checking money. For example, with 5000 money, buying State 1 leaves
		// 1000, and the new total and the ownership flag are saved. With 3000 money, a toast is
		// shown and the money dialog opens instead.
		if (BUY) {
			if (Tools.onChick( 111, 349, 102, 51, x, y)) {
				if (State==1) {
					BUY=false;
					if (GameData.MONEY>=4000) {
						GameData.MONEY-=4000;
						GameVeiw.configUtil.saveInt("money", GameData.MONEY);
						GameData.Buy[0]=true;
						GameVeiw.configUtil.
						saveBoolean("购买第二个飞机", GameData.Buy[0]);
					}else {
						Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
						buy_money=true;//灵石不足，无法购买
					}
				}
				if (State==2) {
					BUY=false;
					if (GameData.MONEY>=8000) {
						GameData.MONEY-=8000;
						GameVeiw.configUtil.saveInt("money", GameData.MONEY);
						GameData.Buy[1]=true;
						GameVeiw.configUtil.
						saveBoolean("购买第三个飞机", GameData.Buy[1]);
					}else {
						Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
						buy_money=true;
					}
				}				
			}
			// Cancel closes the purchase dialog without charging.
			if (Tools.onChick( 270, 349, 102, 51, x, y)) {
				BUY=false;
			}
		}
		if (buy_money) {
			if (Tools.onChick( 111, 429, 102, 51, x, y)) {
				buy_money=false;
				GameVeiw.CANVASINDEX=GameVeiw.GAME_QH;//点击确认，跳转到强化界面
			}
			// Cancel closes the money dialog and stays on this screen.
			if (Tools.onChick( 270, 429, 102, 51, x, y)) {
				buy_money=false;
			}
		}
		// The top level is checked again on confirm, so up_playerN is only called for a character
		// that GameData reports as not yet at the top level.
		if (SHENGJI) {
			if (Tools.onChick( 109, 458, 98, 52, x, y)) {
				switch (State) {//已升至顶级则提示，否则发起升级
				case 0:
					SHENGJI=false;
					Boolean temp=GameData.player1();
					if(!temp){
						GameVeiw.payMain.up_player1();
					}else {
						Toast.makeText(GameVeiw.context, "已升至顶级", Toast.LENGTH_SHORT).show();
					}
					break;
				case 1:
					SHENGJI=false;
					temp=GameData.player2();
					if(!temp){
						GameVeiw.payMain.up_player2();
					}else {
						Toast.makeText(GameVeiw.context, "已升至顶级", Toast.LENGTH_SHORT).show();
					}
					break;
				case 2:
					SHENGJI=false;
					temp=GameData.player3();
					if(!temp){
						GameVeiw.payMain.up_player3();
					}else {
						Toast.makeText(GameVeiw.context, "已升至顶级", Toast.LENGTH_SHORT).show();
					}
					break;

				default:
					break;
				}
			}
			if (Tools.onChick( 263, 458, 98, 52, x, y)) {
				SHENGJI=false;//点击取消，关闭升级提示框
			}
		}
		
		// Like the other screen buttons, the bottom button responds only while no dialog is open.
		if (!BUY&&!SHENGJI&&!buy_money&&Tools.onChick( 202, 740, 102, 56, x, y)) {
			// State 0 always leads to an upgrade. States 1 and 2 open the purchase dialog until
			// Buy[0] or Buy[1] respectively is true, and lead to an upgrade after that.
			switch (State) {
			case 0:
				shengji=true;
				break;
			case 1:
				if (!GameData.Buy[0]) {
					BUY=true;
				}else {
					shengji=true;
				}
				break;
			case 2:
				if (!GameData.Buy[1]) {
					BUY=true;
				}else {
					shengji=true;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The release position is ignored: any up completes whatever press TochDown recorded.
	 */
	public void TochUp(float x, float y,GameVeiw gameVeiw) {
		// An upgrade press opens the SHENGJI dialog only when the selected character is below the
		// top level, and otherwise only a toast is shown.
		if (shengji) {
			switch (State) {//已升至顶级则提示，否则弹出升级提示框
			case 0:
				shengji=false;
				Boolean temp=GameData.player1();
				if(!temp){
					SHENGJI=true;
				}else {
					Toast.makeText(GameVeiw.context, "已升至顶级", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				shengji=false;
				temp=GameData.player2();
				if(!temp){
					SHENGJI=true;
				}else {
					Toast.makeText(GameVeiw.context, "已升至顶级", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				shengji=false;
				temp=GameData.player3();
				if(!temp){
					SHENGJI=true;
				}else {
					Toast.makeText(GameVeiw.context, "已升至顶级", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}
		
		// reset runs before switching screens, so no press or dialog state is left when the screen
		// is shown again.
		if(qianghua){//强化
			qianghua=false;
			SoundManager.createMusic(SoundManager.sound, 6, false);
			reset();
			GameVeiw.CANVASINDEX=GameVeiw.GAME_QH;//点击强化按钮，则跳转到强化界面
		}
		// While Background.YINGDAO is set, the press is consumed but nothing happens.
		if(back){
			back=false;
			SoundManager.createMusic(SoundManager.sound, 6, false);
			if(!Background.YINGDAO){
				if (!GameVeiw.GAMEWIN) {//非通关状态
					// With back_num at 0, the game goes to the loading screen at GUAN_NUM 1.
					// Otherwise both this screen's bitmaps and those of equip_intensify are
					// released, the start screen is shown, and back_num is set back to 0.
					if (GameVeiw.back_num==0) {
						reset();
						GameVeiw.chose_levels.Init_num();	
						GameVeiw.GUAN_NUM=1;
						GameVeiw.CANVASINDEX=GameVeiw.GAME_LOAD;
					}else {
						reset();
						gameVeiw.equip_intensify.release();
						this.release();
						GameVeiw.CANVASINDEX=GameVeiw.GAME_START;
						GameVeiw.back_num=0;
					}
				}else {//通关状态
					// This path does not call reset, so State and the flags keep their values.
					GameVeiw.GAMEWIN=false;
					GameVeiw.CANVASINDEX=GameVeiw.GAME_STORY;
				}
			}
		
		}
	
	}

	public void release() {
		//释放本界面的图片
		Tools.release(buttonBitmaps);
		Tools.release(playerBitmap);
		Tools.release(zhezhaoBitmaps);
	}

	/**
	 * Layers are drawn in order: background, achievement masks, bottom button, qianghua, back,
	 * money, then a dimmed full-screen rectangle with the dialog. An open dialog therefore covers
	 * every button.
	 */
	public void render(Canvas canvas, Paint paint) {
		switch (State) {
		//背景图分别为不同的主角立绘 0。 1。 2
		case 0:
			canvas.drawBitmap(playerBitmap[0], 0,0 , paint);
			// Six achievement rows run from y 117 to 581. A row whose PLAYERn_CJ entry is false
			// gets the icon mask at x 119 and a label at x 217. Rows using label image 1 sit 12
			// pixels lower, for example at 221 instead of 209.
			if (!GameData.PLAYER1_CJ[0]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 117, paint);
				canvas.drawBitmap(zhezhaoBitmaps[2], 217, 117, paint);
			}
			if (!GameData.PLAYER1_CJ[1]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 209, paint);
				canvas.drawBitmap(zhezhaoBitmaps[1], 217, 221, paint);
			}
			if (!GameData.PLAYER1_CJ[2]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 303, paint);
				canvas.drawBitmap(zhezhaoBitmaps[2], 217, 303, paint);
			}
			if (!GameData.PLAYER1_CJ[3]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 395, paint);
				canvas.drawBitmap(zhezhaoBitmaps[1], 217, 407, paint);
			}
			if (!GameData.PLAYER1_CJ[4]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 489, paint);
				canvas.drawBitmap(zhezhaoBitmaps[1], 217, 501, paint);
			}
			// Only the last row's label depends on the character: image 3 here, 4 for State 1 and
			// 5 for State 2.
			if (!GameData.PLAYER1_CJ[5]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 581, paint);
				canvas.drawBitmap(zhezhaoBitmaps[3], 217, 581, paint);
			}
			canvas.drawBitmap(buttonBitmaps[shengji?1:0], 202, 740, paint);

			break;
		case 1:
			canvas.drawBitmap(playerBitmap[1], 0,0 , paint);
			if (!GameData.PLAYER2_CJ[0]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 117, paint);
				canvas.drawBitmap(zhezhaoBitmaps[2], 217, 117, paint);
			}
			if (!GameData.PLAYER2_CJ[1]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 209, paint);
				canvas.drawBitmap(zhezhaoBitmaps[1], 217, 221, paint);
			}
			if (!GameData.PLAYER2_CJ[2]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 303, paint);
				canvas.drawBitmap(zhezhaoBitmaps[2], 217, 303, paint);
			}
			if (!GameData.PLAYER2_CJ[3]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 395, paint);
				canvas.drawBitmap(zhezhaoBitmaps[1], 217, 407, paint);
			}
			if (!GameData.PLAYER2_CJ[4]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 489, paint);
				canvas.drawBitmap(zhezhaoBitmaps[1], 217, 501, paint);
			}
			if (!GameData.PLAYER2_CJ[5]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 581, paint);
				canvas.drawBitmap(zhezhaoBitmaps[4], 217, 581, paint);
			}
			// Once the character is owned, the bottom button shows upgrade and otherwise buy.
			// State 2 does the same with Buy[1].
			if (GameData.Buy[0]) {
				canvas.drawBitmap(buttonBitmaps[shengji?1:0], 202, 740, paint);
			}else {
				canvas.drawBitmap(buttonBitmaps[goumai?3:2], 202, 740, paint);
			}
			break;
		case 2:
			canvas.drawBitmap(playerBitmap[2], 0,0 , paint);
			if (!GameData.PLAYER3_CJ[0]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 117, paint);
				canvas.drawBitmap(zhezhaoBitmaps[2], 217, 117, paint);
			}
			if (!GameData.PLAYER3_CJ[1]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 209, paint);
				canvas.drawBitmap(zhezhaoBitmaps[1], 217, 221, paint);
			}
			if (!GameData.PLAYER3_CJ[2]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 303, paint);
				canvas.drawBitmap(zhezhaoBitmaps[2], 217, 303, paint);
			}
			if (!GameData.PLAYER3_CJ[3]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 395, paint);
				canvas.drawBitmap(zhezhaoBitmaps[1], 217, 407, paint);
			}
			if (!GameData.PLAYER3_CJ[4]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 489, paint);
				canvas.drawBitmap(zhezhaoBitmaps[1], 217, 501, paint);
			}
			if (!GameData.PLAYER3_CJ[5]) {
				canvas.drawBitmap(zhezhaoBitmaps[0], 119, 581, paint);
				canvas.drawBitmap(zhezhaoBitmaps[5], 217, 581, paint);
			}
			if (GameData.Buy[1]) {
				canvas.drawBitmap(buttonBitmaps[shengji?1:0], 202, 740, paint);
			}else {
				canvas.drawBitmap(buttonBitmaps[goumai?3:2], 202, 740, paint);
			}
			break;

		default:
			break;
		}
		// xs is toggled by update, so the qianghua button blinks, while back is always drawn.
		if (xs) {
			canvas.drawBitmap(buttonBitmaps[qianghua?5:4], 6, 95, paint);
		}	
		canvas.drawBitmap(buttonBitmaps[back?7:6], 397, 5, paint);
		
		//显示灵石数目	
		ImageTools.paintNumber( canvas,  playerBitmap[4],GameData.MONEY, 160, 695, 5, 21,paint);
		
		if (BUY) {//点击购买后的提示框
			// The same translucent black layer, with alpha 150, is used under each of the three
			// dialogs.
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			if (State==1) {
				canvas.drawBitmap(zhezhaoBitmaps[6], 22, 168, paint);
			}else {
				canvas.drawBitmap(zhezhaoBitmaps[10], 22, 168, paint);	
			}
		}
		if (SHENGJI) {
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			canvas.drawBitmap(zhezhaoBitmaps[9], 23, 285, paint);
		}
		if (buy_money) {
			Draw.drawFillRect(canvas, 0, 0, 0, GameVeiw.KF_SW, GameVeiw.KF_SH, 150, paint);
			canvas.drawBitmap(playerBitmap[3], 22, 248, paint);
		}
	}

	public void reset() {
		// State follows the plane chosen elsewhere, so leaving and re-entering the screen drops a
		// selection made only here.
		State=GameVeiw.NOW_PLANE;
		buy_money=false;
		shengji=false;
		goumai=false;
		back=false;
		qianghua=false;
		BUY=false;
		SHENGJI=false;
	}
	/**
	 * Starting from 0, the 21st call raises temp_name to 21, which exceeds 20. xs is then flipped
	 * and the counter zeroed, so each shown or hidden phase lasts 21 calls. xs starts false, so
	 * the button first appears after 21 frames.
	 */
	public void update() {
		//用于强化按钮的闪烁，每隔20帧切换一次显示状态
		temp_name++;
		if (temp_name>20) {
			if (xs) {//真的话，消失
				xs=false;
				temp_name=0;
			}else {//假的话，显示
				xs=true;
				temp_name=0;
			}
		}
	}
}
