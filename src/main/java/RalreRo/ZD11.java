/*
 * Projectile of type 11 showing a single frame; each update shifts it vertically by vy while its x
 * coordinate stays where it was created.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//李骑士4级
public class ZD11 extends ZD {
	public ZD11(Bitmap image, float x, float y, float vx, float vy) {
		super(image, x, y, 0/*当前列*/, 0/*当前行*/,new int[][]{{0}}/*帧动画数据*/, 170/**检测x偏移**/, 137/**检测y偏移**/, 
				85/**检测宽**/, 68/**检测高**/);
		this.vx = vx;
		this.vy = vy;
		id = 11;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
	};
}
