/*
 * Projectile with ID 11, damage 40 and a 50x68 sprite showing each of two frames twice, moving by
 * constant vx and vy.
 */
package AlnoZa;

import android.graphics.Bitmap;

public class NZD11 extends NZD {

	public NZD11(Bitmap bitmap, float x, float y, float vx, float vy,float r) {
		super(bitmap, x, y, 0, 0, new int[][] { { 0, 0,1,1 } }, 50, 68, 25,
				34);
		this.vy = vy;
		this.vx = vx;
		this.r =r;
		ID = 11;
		this.shanghai=40;
	}

	@Override
	public void upDate() {
		this.nextFrame();		
		y += vy;
		x +=vx;
	}

}
