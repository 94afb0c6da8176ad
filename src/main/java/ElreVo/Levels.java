/*
 * Shared state of a level-grid cell: position, lock flag, one-based number and selection flag.
 */
package ElreVo;

import android.graphics.Bitmap;

public abstract class Levels {
	Bitmap levelsImg;
	float x,y;
	boolean isLock;
	public boolean Touch;
	int number;
}
