/*
 * Drives one boss enemy tick by tick. update steps two frame counters, moves the boss through its
 * m states and spawns shots through gameVeiw.nzdManager.create_r with type 4. The boss descends to
 * y = 10 and drifts inside a clamped box for 31 ticks. It then switches to frame set 1 and, ten
 * ticks later, fires one of six random shot patterns before drifting again at a new random speed.
 * render draws a translucent shadow, a three-column effect strip and the colour-filtered body, all
 * from the fm/fi state that update advances.
 */
package BossManager;

import Tools.Colormatrix;
import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class Boss4 extends Boss {
	int temp;
	/**
	 * Drift added to x and y on each wander tick. Both start at 0, so the first wander phase holds
	 * still until an attack picks a random drift.
	 */
	int vx;
	int vy;
	int type;
	int temp_fi;
	/**
	 * Effect strip column, cycling 0, 1, 2; render reads the source x as tx_fi * 213, e.g. 426 for
	 * column 2.
	 */
	int tx_fi;
	int temp1;
	public Boss4(Bitmap[][] images, Bitmap effectImage,
			Bitmap[][] shadowImages, float posX, float posY) {
		this.images = images;
		int[][] frameSequence1 = new int[2][];
		frameSequence1[0] = new int[4];
		frameSequence1[0][0] = 0;
		frameSequence1[0][1] = 1;
		frameSequence1[0][2] = 2;
		frameSequence1[0][3] = 3;
		frameSequence1[1] = new int[4];
		frameSequence1[1][0] = 0;
		frameSequence1[1][1] = 1;
		frameSequence1[1][2] = 2;
		frameSequence1[1][3] = 3;
		this.fs = frameSequence1;
		this.effectImage = effectImage;
		this.im_ying = shadowImages;
		// w and h are read from the bitmap at fs[fm][fi], so images must already hold that frame
		// when the boss is built.
		this.w = this.images[fm][fs[fm][fi]]
				.getWidth();
		this.h = this.images[fm][fs[fm][fi]]
				.getHeight();
		this.x = posX;
		this.y = posY;
		this.fm = 0;
		this.fi = 0;
		this.life =300;
		this.jingyan=16875;
	}

	@Override
	public void nextFrom(GameVeiw gameVeiw) {
		// Only every third call passes the check, when temp_fi reaches 3, so one four-frame cycle
		// takes 12 calls.
		temp_fi++;
		if (temp_fi > 2) {
			fi++;
			if (fi == fs[fm].length) {
				fi = 0;
				temp_fi = 0;
				// A wrap while attacking adds three shots at x + w + 50, x + w and x + w - 50.
				if (this.m == 2) {
					gameVeiw.nzdManager.create_r(4, this.x + this.w+50,
							this.y + this.h + this.h / 2, 10, 10,
							-20);
					gameVeiw.nzdManager.create_r(4, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(4, this.x + this.w-50,
							this.y + this.h + this.h / 2, -10, 10,
							20);
				}
			}
			temp_fi = 0;
		}

	}

	@Override
	public void render(Canvas canvas, Paint paint) {
		// Shadow at alpha 100 of 255, offset 300 right and down from the body's draw point and
		// shrunk by 210 by 194; the following reset clears the alpha so the effect draws opaque.
		paint.setAlpha(100);
		ImageTools.paintZoom1(
				canvas,
				im_ying[fm][fs[fm][fi]],
				this.x + this.w / 2+300, this.y + this.h / 2+300,
				im_ying[fm][fs[fm][fi]]
						.getWidth() -210,
				im_ying[fm][fs[fm][fi]]
						.getHeight() -194, paint);
		paint.reset();
		ImageTools.paintImage(canvas, effectImage, this.x + this.w / 2-20,
				this.y + this.h-90, tx_fi * 213,
				0 * 212, 213, 212, paint);

		// The closing reset keeps this colour filter off later draws that share the paint.
		paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix
				.getColourRGB(touming, 0, 0))); 
		canvas.drawBitmap(images[fm][fs[fm][fi]],
				this.x + this.w / 2, this.y + this.h / 2, paint);
		
		paint.reset();
	}

	@Override
	public void setFS(int fs) {
		this.fm = fs;
		this.fi = 0;
	}

	@Override
	public void update(GameVeiw gameVeiw) {
		nextFrom(gameVeiw);
		temp1++;
		if(temp1>2){
			tx_fi++;
			if(tx_fi>2){
				tx_fi=0;
				temp1=0;
			}
			temp1=0;
		}
		// 0: entering, 1: wandering, 2: attacking
		switch (this.m) {
		case 0:
			// Descends 10 per tick and snaps back on overshoot, e.g. y = -25 goes -15, -5, 5, 15
			// and is then set to 10.
			this.y+=10;
			if(this.y >=10){
				this.y=10;
				this.m=1;
			}
			break;
		case 1:
			temp++;
			this.x += vx;
			this.y += vy;
			// Clamps keep the drift within x -80 to 202 and y -10 to 30, a box that contains the
			// entry stop at y = 10.
			if (this.x >=202)
				this.x = 202;
			if (this.x <= -80)
				this.x = -80;

			if (this.y >= 30)
				this.y = 30;
			if (this.y <= -10)
				this.y = -10;
			if (temp > 30) {
				this.setFS(1);
				temp = 0;
				this.m = 2;
			}
			break;
		case 2:
			temp++;
			if (temp == 10) {
				// The remainder of an int divided by 6 lies in -5 to 5, so its absolute value
				// picks pattern 0 to 5.
				type = Math.abs(random.nextInt() % 6);
				switch (type) {
				case 0:
					gameVeiw.nzdManager.create_r(4,60+ this.x + this.w,
							this.y + this.h + this.h / 2, 10, 10,
							-20);
					gameVeiw.nzdManager.create_r(4, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(4, this.x + this.w-60,
							this.y + this.h + this.h / 2, -10, 10,
							20);
					break;
				case 1:
					gameVeiw.nzdManager.create_r(4,50+ this.x + this.w,
							this.y + this.h + this.h / 2, -5, 10,
							10);
					gameVeiw.nzdManager.create_r(4, this.x + this.w - 50,
							this.y + this.h + this.h / 2, 5, 10,
							-10);
					break;
				case 2:
					gameVeiw.nzdManager.create_r(4, 70+this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(4, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(4, this.x + this.w - 70,
							this.y + this.h + this.h / 2, 0, 10, 0);
					break;
				// Four shots in a diamond: the side shots sit at ±70 and 60 higher, and the centre
				// column has one shot at 0 and one 124 higher.
				case 3:
					gameVeiw.nzdManager.create_r(4,  70+this.x + this.w,
							this.y + this.h + this.h / 2 - 60, 0,
							10, 0);
					gameVeiw.nzdManager.create_r(4, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(4, this.x + this.w,
							this.y + this.h + this.h / 2 - 124, 0,
							10, 0);
					gameVeiw.nzdManager.create_r(4, this.x + this.w - 70,
							this.y + this.h + this.h / 2 - 60, 0,
							10, 0);
					break;
				case 4:
					gameVeiw.nzdManager.create_r(4, 60+this.x + this.w,
							this.y + this.h + this.h / 2 - 50, 0,
							10, 0);
					gameVeiw.nzdManager.create_r(4, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(4, this.x + this.w-60,
							this.y + this.h + this.h / 2 - 50, 0,
							10, 0);
					break;
				case 5:
					gameVeiw.nzdManager.create_r(4, 90+this.x + this.w,
							this.y + this.h + this.h / 2, 10, 10,
							-20);
					gameVeiw.nzdManager.create_r(4, 60+this.x + this.w,
							this.y + this.h + this.h / 2, 5, 10,
							-10);
					gameVeiw.nzdManager.create_r(4, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					
					gameVeiw.nzdManager.create_r(4, this.x + this.w-60,
							this.y + this.h + this.h / 2, -5, 10,
							10);
					gameVeiw.nzdManager.create_r(4, this.x + this.w-90,
							this.y + this.h + this.h / 2, -10, 10,
							20);
					
					break;

				default:
					break;
				}

				// New drift for the next wander phase; temp restarts at 0 for the 31-tick wander
				// timer.
				vx = Tools.getRandomInt(-5, 5);
				vy = Tools.getRandomInt(-5, 5);
				this.setFS(0);
				temp = 0;
				this.m = 1;
			}
			break;
		default:
			break;
		}

	}

}
