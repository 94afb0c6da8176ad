package TalvoRio;

import Player.Player;

import Tools.Tools;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameData;

public class DJ1 extends DJ {
public	DJ1(Bitmap img, float x, float y, int vx, int vy) {
		// Frame data is 66x94, drawn 33x47 up and left of (x, y), half of each frame dimension.
		super(img, x, y, 0, 0, createFrames(), 66, 94, 33, 47);
		this.vx = vx;
		this.vy = vy;
		this.id = 1;
	}

	/**
	 * One animation row of eight steps that shows each of four frames twice.
	 */
	private static int[][] createFrames() {
		int[][] frames = new int[1][];
		frames[0] = new int[8];
		frames[0][2] = 1;
		frames[0][3] = 1;
		frames[0][4] = 2;
		frames[0][5] = 2;
		frames[0][6] = 3;
		frames[0][7] = 3;
		return frames;
	}

	@Override
	public void upDate() {
		nextFrame();
	 // Falls 8 each tick whatever vx and vy are; the manager drops it once y passes 800.
	 y+=8;
	 // Attraction radius is 500 with BUY_SHOP4 set and 100 without it; neither pull happens while
	 // Player.state is 3.
	 if(GameData.BUY_SHOP4){
		 if(Tools.PointInRound(x,y,Player.x+Player.w,Player.y+Player.h,500)&&Player.state!=3){
			 // y is taken first, so the x step is computed from the already moved y.
			 y = Tools.p2p((int)x,(int)y,Player.x+Player.w,Player.y+Player.h,20).y;
			 x = Tools.p2p((int)x,(int)y,Player.x+Player.w,Player.y+Player.h,20).x;
		 }
	 }else{
	 if(Tools.PointInRound(x,y,Player.x+Player.w,Player.y+Player.h,100)&&Player.state!=3){
		 y = Tools.p2p((int)x,(int)y,Player.x+Player.w,Player.y+Player.h,20).y;
		 x = Tools.p2p((int)x,(int)y,Player.x+Player.w,Player.y+Player.h,20).x;
	 }
	 }
	}

}
