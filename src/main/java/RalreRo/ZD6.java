/*
 * Projectile of type 6 that shows one frame and has a 17 by 25 collision box, moving each update
 * by the velocity given at construction.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//诸葛亮1级
public class ZD6 extends ZD {
	public ZD6(Bitmap image, float x, float y, float vx, float vy,
			float rotation/* 旋转角度 */) {
		super(image, x, y, 0/* 当前列 */, 0/* 当前行 */, new int[][] { { 0 } },
		/* 帧动画数据 */
		25/** 检测x偏移 */
		, 51/** 检测y偏移 */
		, 17/** 检测宽 */
		, 25/** 检测高 */
		);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 6;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
		super.x += vx;
	};
}
