/*
 * Two-frame 60x49 projectile that falls by vy only; the vx argument is ignored.
 */
package AlnoZa;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NZD4 extends NZD {

	public NZD4(Bitmap bitmap, float x, float y, float vx, float vy) {
		super(bitmap, x, y, 0, 0, new int[][] { { 0,1 } }, 60, 49, 30,
				24);
		this.vy = vy;
		ID=4;
		// Damage is (int)1.3^(GUAN_NUM-1) times 7, e.g. 14 at level 4.
		this.shanghai=(int) Math.pow(1.3f,GameVeiw.GUAN_NUM-1)*7;
	}

	@Override
	public void upDate() {
		this.nextFrame();
			y += vy;
	}

}
