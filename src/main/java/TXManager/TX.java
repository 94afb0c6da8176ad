package TXManager;

import Tools.MySprite;

import android.graphics.Bitmap;

//精灵基类
public abstract class TX extends MySprite{

	/**
	 * Value of fi at which TXManager treats the effect as finished.
	 */
	int frameLimit;
	int ID;
	float velocityX,velocityY;

	public TX(Bitmap bitmap, float x, float y, int col, int row,
			int[][] frameMap, int frameW, int frameH, int colRec, int rowRec) {
		super(bitmap, x, y, col, row, frameMap, frameW, frameH, colRec, rowRec);
	}

	/**
	 * Called once per frame by TXManager; must advance fi.
	 */
	public abstract void upDate();

}
