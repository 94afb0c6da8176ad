/*
 * Projectile of type 13 that alternates frames 0 and 1, each listed twice, and moves only
 * vertically, adding vy to y per update.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//李骑士6级
public class ZD13 extends ZD {
	public ZD13(Bitmap image, float x, float y, float vx, float vy) {
		super(image, x, y, 0/*当前列*/, 0/*当前行*/,new int[][]{{0,0,1,1}}/*帧动画数据*/, 194/**检测x偏移**/, 143/**检测y偏移**/, 
				97/**检测宽**/, 71/**检测高**/);
		this.vx = vx;
		this.vy = vy;
		id = 13;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
	};
}
