/*
 * Projectile of type 8 that alternates frames 0 and 1 and has an 18 by 42 collision box.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//诸葛亮3级
public class ZD8 extends ZD {
	public ZD8(Bitmap image, float x, float y, float vx, float vy,float rotation/*旋转角度*/) {
		super(image, x, y, 0/*当前列*/, 0/*当前行*/,new int[][]{{0,1}}/*帧动画数据*/, 36/**检测x偏移**/, 84/**检测y偏移**/, 
				18/**检测宽**/, 42/**检测高**/);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 8;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		// Moves a fixed 25 units toward smaller y each update, independent of vy.
		super.y -= 25;
	};
}
