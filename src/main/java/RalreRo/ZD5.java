/*
 * Projectile of type 5 with a 24 by 47 collision box, with frames 0 and 1 each held for three
 * sequence entries; each update moves it by vx and vy.
 */
package RalreRo;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//赵云4级
public class ZD5 extends ZD {
	public ZD5(Bitmap image, float x, float y, float vx, float vy,
			float rotation/* 旋转角度 */) {
		super(image, x, y, 0/* 当前列 */, 0/* 当前行 */, new int[][] { { 0, 0, 0, 1, 1, 1 } },
		/* 帧动画数据 */
		48/** 检测x偏移 */
		, 94/** 检测y偏移 */
		, 24/** 检测宽 */
		, 47/** 检测高 */
		);
		this.vx = vx;
		this.vy = vy;
		super.r = rotation;
		id = 5;
	}

	@Override
	public void upDate(GameVeiw view) {
		nextFrame();
		super.y += vy;
		super.x += vx;
	};
}
