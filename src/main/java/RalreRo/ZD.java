/*
 * Abstract projectile sprite: each subclass fixes its frame animation and collision box, stores a
 * type number in id and its velocity in vx and vy, and implements upDate to move.
 */
package RalreRo;

import Tools.MySprite;

import android.graphics.Bitmap;

import qy.sanguodaluandoudxn.com.GameVeiw;

//子弹
public abstract class ZD extends MySprite {
	int id;
	float vx, vy;
	public ZD(Bitmap image, float x, float y, int col, int row,
			int[][] frameSequence, int collisionOffsetX, int collisionOffsetY,
			int collisionWidth, int collisionHeight) {
		super(image, x, y, col, row, frameSequence, collisionOffsetX,
				collisionOffsetY, collisionWidth, collisionHeight);
	}

	public abstract void upDate(GameVeiw view);
}
