/*
 * Explosion sprite of 114 by 200 pixels whose update only advances fi. Its frame map lists frames
 * 0 to 6 twice each, so with TXManager's limit of 13 every frame shows for two updates.
 */
package TXManager;

import android.graphics.Bitmap;

public class TX1 extends TX{
	int timer;
	public TX1(Bitmap bitmap, float x, float y,int index,int frameLimit) {
		super(bitmap, x, y, 0, 0, createFrameMap(),114,200,114/2,200/2);
		fi=index;
		this.frameLimit=frameLimit;
	}
	private static int[][] createFrameMap() {
		int[][] framMap=new int[1][];
		int[] frames1=new int[14];
		frames1[2]=1;
		frames1[3]=1;
		frames1[4]=2;	
		frames1[5]=2;
		frames1[6]=3;
		frames1[7]=3;
		frames1[8]=4;
		frames1[9]=4;
		frames1[10]=5;
		frames1[11]=5;
		frames1[12]=6;
		frames1[13]=6;
		framMap[0]=frames1;
		return framMap;
	}
	@Override
	public void upDate() {
		fi++;
	}

}
