/*
 * Projectile with ID 8, damage 25 and a 62x86 sprite whose eight-step sequence shows each of four
 * frames twice, moving by vx and vy.
 */
package AlnoZa;

import android.graphics.Bitmap;

public class NZD8 extends NZD {

	public NZD8(Bitmap bitmap, float x, float y, float vx, float vy, float r) {
		super(bitmap, x, y, 0, 0, new int[][] { { 0, 0,1,1, 2, 2, 3, 3 } }, 62, 86, 31, 43);
		this.vy = vy;
		this.vx = vx;
		this.r = r;
		ID = 8;
		this.shanghai=25;
	}

	@Override
	public void upDate() {
		this.nextFrame();
		y += vy;
		x += vx;

	}

}
