/*
 * Effect sprite of 124 by 232 pixels that BS spawns at random spots. Its frame map is the identity
 * 0 to 9, so each update shows the next frame until TXManager removes it when fi reaches 9.
 */
package TXManager;

import android.graphics.Bitmap;

public class TX4 extends TX{
	
	public TX4(Bitmap bitmap, float x, float y,int index,int frameLimit) {
		// ID 4 lets TXManager remove it by frameLimit like other non-7 effects.
		super(bitmap, x, y, 0, 0, createFrameMap(), 124,232,124/2,232/2);
		fi=index;
		this.frameLimit=frameLimit;
		ID=4;
	}
	private static int[][] createFrameMap() {
		int[][] framMap=new int[1][];
		int[] frames1=new int[10];
		frames1[1]=1;
		frames1[2]=2;	
		frames1[3]=3;
		frames1[4]=4;
		frames1[5]=5;
		frames1[6]=6;
		frames1[7]=7;
		frames1[8]=8;
		frames1[9]=9;
		framMap[0]=frames1;
		return framMap;
	}
	@Override
	public void upDate() {
		fi++;
	}

}
