/*
 * Projectile of type 15 whose sequence lists frames 0, 1 and 2 twice each; x stays fixed while
 * each update adds vy to y.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//李骑士MAX
public class ZD15 extends ZD {
	public ZD15(Bitmap image, float x, float y, float vx, float vy) {
		super(image, x, y, 0/*当前列*/, 0/*当前行*/,new int[][]{{0,0,1,1,2,2}}/*帧动画数据*/, 250/**检测x偏移**/, 180/**检测y偏移**/, 
				125/**检测宽**/, 90/**检测高**/);
		this.vx = vx;
		this.vy = vy;
		id = 15;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
	};
}
