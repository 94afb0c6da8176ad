/*
 * Projectile with ID 1, damage 15 and a four-frame 100x124 sprite, moving by constant vx and vy
 * each update.
 */
package AlnoZa;

import android.graphics.Bitmap;

public class NZD1 extends NZD {

	public NZD1(Bitmap bitmap, float x, float y, float vx, float vy,float r) {
		super(bitmap, x, y, 0, 0, new int[][] { { 0, 1, 2, 3 } }, 100, 124, 50,
				62);
		this.vy = vy;
		this.vx = vx;
		this.r = r;
		ID=1;
		this.shanghai=15;
	}

	@Override
	public void upDate() {
		this.nextFrame();
			y += vy;
			x +=vx;

	}

}
