/*
 * Draws the same drifting, fading number as showImage, but treats the bitmap as ten equal-width
 * columns and starts half a column left of the stored x. Each draw paints one frame, steps the
 * position, counts the frame and sets del after showNum_Time frames.
 */
package Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class showNum {
	Paint mPaint = new Paint();
	public float showNum_x;
	public float showNum_y;
	public float showNum_mx;
	public float showNum_my;
	public int showNum_num;
	public int showNum_go;
	public int showNum_index;
	public int showNum_Time;
	public Bitmap showNum_img;
	public boolean del;
	public float lianjimx;
	public float lianjimy;
	public int showNum_LF;

	public showNum(float x, float y, float mx, float my, int showNum_num,
			Bitmap showNum_num_img, int showNum_Time, int showNum_index,
			int LF) {
		this.showNum_LF = LF;
		this.showNum_Time = showNum_Time;
		this.showNum_img = showNum_num_img;
		this.showNum_x = x;
		this.showNum_y = y;
		this.showNum_mx = mx;
		this.showNum_my = my;
		this.showNum_index = showNum_index;
		this.showNum_num = showNum_num;
	}

	public void draw(Canvas canvas) {
		if(showNum_go>=showNum_Time/2){
			mPaint.setAlpha(255-(255/(showNum_Time/2))*(showNum_go-(showNum_Time/2)));

		}
		lianjimx+=0.1;
		if(lianjimx>1){
			lianjimx=1;
		}
		lianjimy+=0.1;
		if(lianjimy>1){
			lianjimy=1;
		}
		if (showNum_num >= 10 && showNum_num < 100||showNum_num<100) {
		} else {

		}
		// The source column is chosen by the argument wid times the digit, so a bitmap ten columns
		// wide covers digits 0 to 9; y is lifted by the bitmap height.
		showNum(canvas, showNum_img, showNum_num, showNum_x
				- (showNum_img.getWidth() / 10) / 2, showNum_y
				- showNum_img.getHeight(), showNum_img.getWidth() / 10,
				showNum_img.getHeight(), showNum_LF, showNum_index, mPaint);
		showNum_x += showNum_mx;
		showNum_y += showNum_my;
		showNum_go++;
		if (showNum_go > showNum_Time)
			this.del = true;
	}

	public final void showNum(Canvas canvas, Bitmap img, int num, float x, float y,
			int wid, int hei, int LF, int showNum_index, Paint mPaint) {

		int num_2[] = new int[8];
		if (num > 99999999 || num < 0) {
			num = 0;
		}
		num_2[7] = num / 10000000 % 10;
		num_2[6] = num / 1000000 % 10;
		num_2[5] = num / 100000 % 10;
		num_2[4] = num / 10000 % 10;
		num_2[3] = num / 1000 % 10;
		num_2[2] = num / 100 % 10;
		num_2[1] = num / 10 % 10;
		num_2[0] = num % 10;

		int index = showNum_index;
		if (index == 0) {
			for (index = 8; index > 1; index--) {
				if (num_2[index - 1] > 0)
					break;
			}
		}

		// Alignment code 1 ends the row at x, and 2 centres it on x: 305 with wid 10 starts 15 to
		// the left. Any other code starts the row at x.
		if (LF == 1) {
			x -= index * wid;
		} else {

			if (LF == 2) {
				x -= wid * index / LF;
			}

		}
		// Digits are drawn most significant first, since num_2 holds them least significant first.
		for (int i = 0; i < index; i++) {
			Tools.drawImage2(canvas, img, x + i * wid, y, wid, hei, wid
					* num_2[index - 1 - i], 0, mPaint);
		}

		canvas.clipRect(0, 0, 480, 800);
	}

}
