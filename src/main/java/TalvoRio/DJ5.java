package TalvoRio;

import android.graphics.Bitmap;

/**
 * Shield pickup: its sprite id is 4, which DJManager turns into a shield level and shield life;
 * each update advances the animation, moves it by (vx, vy) and bounces it inside fixed bounds.
 */
public class DJ5 extends DJ {

	public DJ5(Bitmap img, float x, float y, int vx, int vy) {
		super(img, x, y, 0, 0, createFrames(), 84, 92, 42, 46);
		this.vx = vx;
		this.vy = vy;
		this.id = 4;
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
		 // Only the velocity sign changes, so the speed stays the same after each bounce.
		 if(x>490 || x <-10)vx=-vx;
		 if(y>810 || y <-10)vy=-vy;
	}

}
