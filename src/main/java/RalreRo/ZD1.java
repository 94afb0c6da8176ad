/*
 * Projectile of type 1 that cycles frames 0, 1 and 2; each update adds vy to y and vx to x, so it
 * travels in a straight line.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//刘备
public class ZD1 extends ZD {
	public ZD1(Bitmap image, float x, float y, float vx, float vy,
			float rotation/* 旋转角度 */) {
		super(image, x, y, 0/* 当前列 */, 0/* 当前行 */, new int[][] { { 0, 1, 2 } },
		/* 帧动画数据 */
		23/** 检测x偏移 */
		, 65/** 检测y偏移 */
		, 11/** 检测宽 */
		, 32/** 检测高 */
		);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 1;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
		super.x += vx;
	};
}
