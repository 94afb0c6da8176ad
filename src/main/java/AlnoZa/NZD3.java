/*
 * Three-frame 70x66 projectile that falls by vy only; the vx argument is ignored.
 */
package AlnoZa;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NZD3 extends NZD {

	public NZD3(Bitmap bitmap, float x, float y, float vx, float vy) {
		super(bitmap, x, y, 0, 0, new int[][] { { 0,1,2 } }, 70, 66, 35,
				33);
		this.vy = vy;
		ID=3;
		// Damage is (int)1.3^(GUAN_NUM-1) times 12, so it stays 12 up to level 3.
		this.shanghai=(int) Math.pow(1.3f,GameVeiw.GUAN_NUM-1)*12;
	}

	@Override
	public void upDate() {
		this.nextFrame();
			y += vy;
	}

}
