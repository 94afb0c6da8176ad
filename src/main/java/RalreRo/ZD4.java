/*
 * Projectile of type 4 that alternates frames 0 and 1, has a 13 by 40 collision box, and moves by
 * its constant velocity each update.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//赵云3级
public class ZD4 extends ZD {
	public ZD4(Bitmap image, float x, float y, float vx, float vy,
			float rotation/* 旋转角度 */) {
		super(image, x, y, 0/* 当前列 */, 0/* 当前行 */, new int[][] { { 0, 1 } },
		/* 帧动画数据 */
		27/** 检测x偏移 */
		, 81/** 检测y偏移 */
		, 13/** 检测宽 */
		, 40/** 检测高 */
		);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 4;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
		super.x += vx;
	};
}
