/*
 * Health pickup (sprite id 2) that moves by (vx, vy) each update and bounces inside the play area;
 * DJManager adds 50 life when the player touches it.
 */
package TalvoRio;

import android.graphics.Bitmap;

public class DJ2 extends DJ {
  public DJ2(Bitmap img, float x, float y, int vx, int vy) {
	  // The draw offset is about half of the 119x105 frame, with integer division.
	  super(img, x, y, 0, 0, createFrames(), 119, 105, 59, 52);
		this.vx = vx;
		this.vy = vy;
		this.id = 2;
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
	 // Velocity flips only after a bound is passed, so the sprite can overshoot by up to one step
	 // before turning back.
	 if(x>490 || x <-10)vx=-vx;
	 if(y>810 || y <-10)vy=-vy;
	}
}
