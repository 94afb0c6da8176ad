/*
 * Projectile of type 3 with the same six-entry frame sequence as type 2 but a larger 9 by 45
 * collision box; each update adds vx to x, then vy to y.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//赵云2级
public class ZD3 extends ZD {
	public ZD3(Bitmap image, float x, float y, float vx, float vy,
			float rotation/* 旋转角度 */) {
		super(image, x, y, 0/* 当前列 */, 0/* 当前行 */, new int[][] { { 0, 0, 0, 1, 1, 1 } },
		/* 帧动画数据 */
		18/** 检测x偏移 */
		, 90/** 检测y偏移 */
		, 9/** 检测宽 */
		, 45/** 检测高 */
		);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 3;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.x += vx;
		super.y += vy;
	};
}
