/*
 * Projectile of type 10 with a four-frame cycle and a 21 by 36 collision box; each update it moves
 * by its constant velocity.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//张飞2
public class ZD10 extends ZD {
	public ZD10(Bitmap image, float x, float y, float vx, float vy,float rotation/*旋转角度*/) {
		super(image, x, y, 0/*当前列*/, 0/*当前行*/,new int[][]{{0,1,2,3}}/*帧动画数据*/, 42/**检测x偏移**/, 72/**检测y偏移**/, 
				21/**检测宽**/, 36/**检测高**/);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 10;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
		super.x += vx;
	};
}
