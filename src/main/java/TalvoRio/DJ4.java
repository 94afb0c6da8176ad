/*
 * Bullet-power pickup: its sprite id is 5, so DJManager raises Player.ZD_levels when it is
 * collected, although create builds it for id 3; it drifts and bounces like the other pickups.
 */
package TalvoRio;

import android.graphics.Bitmap;

public class DJ4 extends DJ {
public DJ4(Bitmap img, float x, float y, int vx, int vy) {
	  super(img, x, y, 0, 0, createFrames(), 90, 123, 45, 61);
		this.vx = vx;
		this.vy = vy;
		this.id = 5;
	}
 private static int[][] createFrames() {
		int[][] frames = new int[1][];
		frames[0] = new int[12];
		frames[0][2] = 1;
		frames[0][3] = 1;
		frames[0][4] = 2;
		frames[0][5] = 2;
		frames[0][6] = 3;
		frames[0][7] = 3;
		frames[0][8] = 4;
		frames[0][9] = 4;
		frames[0][10] = 5;
		frames[0][11] = 5;
		return frames;
	}
	@Override
	public void upDate() {
	 nextFrame();
   x+=vx;
   y+=vy;
	 // The bounds -10..490 and -10..810 are fixed numbers, not taken from the screen size.
	 if(x>490 || x <-10)vx=-vx;
	 if(y>810 || y <-10)vy=-vy;
	}
}
