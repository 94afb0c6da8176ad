/*
 * Effect sprite of 96 by 147 pixels that holds each of frames 0 to 3 for four updates through a
 * 16-entry map. TXManager creates it with limit 15, so it ends after showing the last frame.
 */
package TXManager;

import android.graphics.Bitmap;

public class TX6 extends TX{
	
	public TX6(Bitmap bitmap, float x, float y,int index,int frameLimit) {
		super(bitmap, x, y, 0, 0, createFrameMap(), 96,147,96/2,147/2);
		fi=index;
		this.frameLimit=frameLimit;
	}
	private static int[][] createFrameMap() {
		int[][] framMap=new int[1][];
		int[] frames1=new int[16];
		frames1[4]=1;
		frames1[5]=1;
		frames1[6]=1;
		frames1[7]=1;
		frames1[8]=2;	
		frames1[9]=2;
		frames1[10]=2;
		frames1[11]=2;
		frames1[12]=3;
		frames1[13]=3;
		frames1[14]=3;
		frames1[15]=3;
		framMap[0]=frames1;
		return framMap;
	}
	@Override
	public void upDate() {
		fi++;
	}

}
