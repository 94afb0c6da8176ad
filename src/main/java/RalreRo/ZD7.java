/*
 * Projectile of type 7 with the same collision box as type 6 but alternating frames 0 and 1; each
 * update adds vx to x and vy to y.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//诸葛亮2级
public class ZD7 extends ZD {
	public ZD7(Bitmap image, float x, float y, float vx, float vy,
			float rotation/* 旋转角度 */) {
		super(image, x, y, 0/* 当前列 */, 0/* 当前行 */, new int[][] { { 0, 1 } },
		/* 帧动画数据 */
		25/** 检测x偏移 */
		, 51/** 检测y偏移 */
		, 17/** 检测宽 */
		, 25/** 检测高 */
		);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 7;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.x += vx;
		super.y += vy;
	};
}
