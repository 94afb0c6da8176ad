/*
 * Projectile of type 12 with a 95 by 74 collision box; each update shifts only y by vy, leaving x
 * at its spawn position.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//李骑士5级
public class ZD12 extends ZD {
	public ZD12(Bitmap image, float x, float y, float vx, float vy) {
		super(image, x, y, 0/*当前列*/, 0/*当前行*/,new int[][]{{0,0,1,1}}/*帧动画数据*/, 190/**检测x偏移**/, 148/**检测y偏移**/, 
				95/**检测宽**/, 74/**检测高**/);
		this.vx = vx;
		this.vy = vy;
		id = 12;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
	};
}
