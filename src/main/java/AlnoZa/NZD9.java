/*
 * Projectile with ID 9, damage 30 and a tall 60x140 sprite showing each of two frames twice,
 * moving by constant vx and vy.
 */
package AlnoZa;

import android.graphics.Bitmap;

public class NZD9 extends NZD {

	public NZD9(Bitmap bitmap, float x, float y, float vx, float vy,float r) {
		super(bitmap, x, y, 0, 0, new int[][] { { 0, 0,1,1 } }, 60, 140, 30, 70);
		this.vy = vy;
		this.vx = vx;
		this.r =r ;
		ID = 9;
		this.shanghai=30;
	}

	@Override
	public void upDate() {
		this.nextFrame();
		y += vy;
		x +=vx;
	}

}
