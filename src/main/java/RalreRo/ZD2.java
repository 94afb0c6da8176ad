/*
 * Projectile of type 2 moving in a straight line by vx and vy per update; its sequence lists frame
 * 0 three times, then frame 1 three times, so each image fills three entries.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//赵云1级
public class ZD2 extends ZD {
	public ZD2(Bitmap image, float x, float y, float vx, float vy,
			float rotation/* 旋转角度 */) {
		super(image, x, y, 0/* 当前列 */, 0/* 当前行 */, new int[][] { { 0, 0, 0, 1, 1, 1 } },
		/* 帧动画数据 */
		16/** 检测x偏移 */
		, 71/** 检测y偏移 */
		, 8/** 检测宽 */
		, 35/** 检测高 */
		);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 2;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
		super.x += vx;
	};
}
