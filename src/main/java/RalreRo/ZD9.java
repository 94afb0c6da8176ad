/*
 * Projectile of type 9 that alternates frames 0 and 1 and has a 22 by 42 collision box; each
 * update moves it by vx and vy.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class ZD9 extends ZD {
	public ZD9(Bitmap image, float x, float y, float vx, float vy,float rotation/*旋转角度*/) {
		super(image, x, y, 0/*当前列*/, 0/*当前行*/,new int[][]{{0,1}}/*帧动画数据*/, 45/**检测x偏移**/, 84/**检测y偏移**/, 
				22/**检测宽**/, 42/**检测高**/);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 9;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
		super.x += vx;
	};
}
