/*
 * Abstract projectile sprite that damages the player: each subclass sets its own velocity, damage
 * shanghai and ID, and upDate advances it one tick.
 */
package AlnoZa;

import Tools.MySprite;

import android.graphics.Bitmap;

public abstract class NZD extends MySprite {
	float vx, vy;
	public int ID;
	public float shanghai;

	public NZD(Bitmap bitmap, float x, float y, int frameIndex, int animation,
			int[][] frameSequences, int w, int h, int tx, int ty) {
		super(bitmap, x, y, frameIndex, animation, frameSequences, w, h, tx, ty);

	}

	public abstract void upDate();
}
