/*
 * Aimed projectile whose speed is fixed at 20 along the direction r in degrees; the vx and vy
 * arguments are overwritten.
 */
package AlnoZa;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NZD5 extends NZD {

	public NZD5(Bitmap bitmap, float x, float y, float vx, float vy, float r) {
		super(bitmap, x, y, 0, 0, new int[][] { { 0, 0,1,1 } }, 51, 50, 25,
				25);
		float angle=(float) ((3.14159*r)/180);
		// Degrees to radians; r = 0 gives vx = 0, vy = -20 (straight up), and r = 180 gives
		// straight down.
		vx=(float) (20*Math.sin(angle));
		vy=(float) (-20*Math.cos(angle));
		this.vx=vx;
		this.vy=vy;
		ID=5;
		this.shanghai=(int) Math.pow(1.3f,GameVeiw.GUAN_NUM-1)*6;
	}

	@Override
	public void upDate() {
		this.nextFrame();
		y += vy;
		x += vx;

	}

}
