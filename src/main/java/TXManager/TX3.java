/*
 * Effect sprite of 114 by 108 pixels whose fi runs from 0 to TXManager's limit of 9. The ten-entry
 * map holds each of frames 0 to 4 for two ticks.
 */
package TXManager;

import android.graphics.Bitmap;

public class TX3 extends TX{
	int timer;
	public TX3(Bitmap bitmap, float x, float y,int index,int frameLimit) {
		super(bitmap, x, y, 0, 0, createFrameMap(),114,108,114/2,108/2);
		fi=index;
		this.frameLimit=frameLimit;
	}
	private static int[][] createFrameMap() {
		int[][] framMap=new int[1][];
		int[] frames1=new int[10];
		frames1[2]=1;
		frames1[3]=1;
		frames1[4]=2;	
		frames1[5]=2;
		frames1[6]=3;
		frames1[7]=3;
		frames1[8]=4;
		frames1[9]=4;
		framMap[0]=frames1;
		return framMap;
	}
	@Override
	public void upDate() {
		fi++;
	}

}
