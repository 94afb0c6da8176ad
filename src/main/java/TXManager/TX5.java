/*
 * Sprite of 134 by 339 pixels whose fi advances on each update. Its six-entry map holds frames 0,
 * 1 and 2 for two ticks each, and its last two size arguments are not halved.
 */
package TXManager;

import android.graphics.Bitmap;

public class TX5 extends TX{
	
	public TX5(Bitmap bitmap, float x, float y,int index,int frameLimit) {
		super(bitmap, x, y, 0, 0, createFrameMap(), 134,339,134,339);
		fi=index;
		this.frameLimit=frameLimit;
	}
	private static int[][] createFrameMap() {
		int[][] framMap=new int[1][];
		int[] frames1=new int[6];
		frames1[2]=1;
		frames1[3]=1;
		frames1[4]=2;	
		frames1[5]=2;
		framMap[0]=frames1;
		return framMap;
	}
	@Override
	public void upDate() {
		fi++;
	}

}
