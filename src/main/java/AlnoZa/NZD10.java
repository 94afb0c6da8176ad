/*
 * Projectile with ID 10, damage 35 and a 90x70 sprite showing each of two frames twice, moving by
 * constant vx and vy.
 */
package AlnoZa;

import android.graphics.Bitmap;

public class NZD10 extends NZD {

	public NZD10(Bitmap bitmap, float x, float y, float vx, float vy,float r) {
		super(bitmap, x, y, 0, 0, new int[][] { { 0, 0,1,1 } }, 90, 70, 45,
				35);
		this.vy = vy;
		this.vx = vx;
		this.r =r;
		ID = 10;
		this.shanghai=35;
	}

	@Override
	public void upDate() {
		this.nextFrame();
			y += vy;
			x += vx;
		

	}

}
