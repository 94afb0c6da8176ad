/*
 * Projectile with ID 7, damage 20 and a 100x58 sprite showing each of two frames twice, moving by
 * constant vx and vy.
 */
package AlnoZa;

import android.graphics.Bitmap;

public class NZD7 extends NZD {

	public NZD7(Bitmap bitmap, float x, float y, float vx, float vy,float r) {
		super(bitmap, x, y, 0, 0, new int[][] { { 0, 0,1,1 } }, 100, 58, 50,
				29);
		this.vy = vy;
		this.vx = vx;
		this.r =r;
		ID = 7;
		this.shanghai=20;
	}

	@Override
	public void upDate() {
		this.nextFrame();
			y += vy;
			x += vx;

	}

}
