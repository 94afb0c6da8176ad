package TalvoRio;

import Tools.MySprite;

import android.graphics.Bitmap;

/**
 * Base for the pickup items; id selects the pickup effect in DJManager.upDate, and the id does
 * not always match the class number.
 */
public abstract class DJ extends MySprite {
  int id;
  int vx;
  int vy;
  int fire_id;
  int zh;
  public DJ(Bitmap img, float x, float y,int fx,int fy, int[][] frames,
		int frameWidth, int frameHeight, int offsetX, int offsetY) {
	super(img, x, y, fx, fy, frames, frameWidth, frameHeight, offsetX, offsetY);
}
int n;
public abstract void upDate();
 
}
