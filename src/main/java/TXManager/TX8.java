/*
 * Hit effect of 171 by 192 pixels that TXManager spawns when a type-7 projectile strikes the
 * player. Frames 0 to 5 each last two updates, and its limit of 11 ends it after the last one.
 */
package TXManager;

import android.graphics.Bitmap;

public class TX8 extends TX {

	public TX8(Bitmap bitmap, float x, float y, int index, int frameLimit) {
		super(bitmap, x, y, 0, 0, createFrameMap(), 171, 192, 171 / 2, 192 / 2);
		fi = index;
		this.frameLimit = frameLimit;
	}

	private static int[][] createFrameMap() {
		int[][] framMap = new int[1][];
		int[] frames1 = new int[12];
		frames1[2] = 1;
		frames1[3] = 1;
		frames1[4] = 2;
		frames1[5] = 2;
		frames1[6] = 3;
		frames1[7] = 3;
		frames1[8] = 4;
		frames1[9] = 4;
		frames1[10] = 5;
		frames1[11] = 5;
		framMap[0] = frames1;
		return framMap;
	}

	@Override
	public void upDate() {
		fi++;
	}

}
