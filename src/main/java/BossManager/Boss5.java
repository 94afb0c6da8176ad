/*
 * Runs the same enter, drift and attack cycle as the other bosses, spawning shots of type 5
 * through gameVeiw.nzdManager.create_r. Entry stops at y = -110, and drift is clamped to x -100 to
 * 120 and y -130 to -90. Each tick, update first steps the body animation and the effect strip,
 * then acts on m. render draws the shadow, the effect strip and the filtered body from the same
 * frame state.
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

public class Boss5 extends Boss {
	int temp;
	/**
	 * Horizontal drift per wander tick; it is 0 until the first attack picks a value, so the boss
	 * first holds still.
	 */
	int vx;
	int vy;
	int type;
	int temp_fi;
	/**
	 * Effect strip column 0 to 2, stepped every third update, giving a source x of 0, 213 or 426.
	 */
	int tx_fi;
	int temp1;
	public Boss5(Bitmap[][] images, Bitmap effectImage,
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
		// The size comes from the bitmap at fs[fm][fi], so the first frame of images must exist at
		// construction.
		this.w = this.images[fm][fs[fm][fi]]
				.getWidth();
		this.h = this.images[fm][fs[fm][fi]]
				.getHeight();
		this.x = posX;
		this.y = posY;
		this.fm = 0;
		this.fi = 0;
		this.life =300;
		this.jingyan=25312;
	}

	@Override
	public void nextFrom(GameVeiw gameVeiw) {
		// fi advances once per three calls; reaching fs[fm].length, which is 4, wraps it to 0.
		temp_fi++;
		if (temp_fi > 2) {
			fi++;
			if (fi == fs[fm].length) {
				fi = 0;
				temp_fi = 0;
				// A wrap during the attack adds a three-shot spread at x + w and 50 to either
				// side.
				if (this.m == 2) {
					gameVeiw.nzdManager.create_r(5, this.x + this.w+50,
							this.y + this.h + this.h / 2, 10, 10,
							-20);
					gameVeiw.nzdManager.create_r(5, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(5, this.x + this.w-50,
							this.y + this.h + this.h / 2, -10, 10,
							20);
				}
			}
			temp_fi = 0;
		}

	}

	@Override
	public void render(Canvas canvas, Paint paint) {
		// Shadow at alpha 100, offset 250 and shrunk by 180 by 164 from its bitmap size.
		paint.setAlpha(100);
		ImageTools.paintZoom1(
				canvas,
				im_ying[fm][fs[fm][fi]],
				this.x + this.w / 2+250, this.y + this.h / 2+250,
				im_ying[fm][fs[fm][fi]]
						.getWidth() - 180,
				im_ying[fm][fs[fm][fi]]
						.getHeight() - 164, paint);
		paint.reset();
		ImageTools.paintImage(canvas, effectImage, this.x + this.w / 2+30,
				this.y + this.h-90, tx_fi * 213,
				0 * 212, 213, 212, paint);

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
		// Animation runs before the state switch, so a wrap in nextFrom sees m as it stood before
		// this tick's change.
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
			// Descends 10 per tick and snaps on overshoot, e.g. y = -135 goes -125, -115, -105 and
			// is then set to -110.
			this.y+=10;
			if(this.y >=-110){
				this.y=-110;
				this.m=1;
			}
			break;
		case 1:
			temp++;
			this.x += vx;
			this.y += vy;
			// Clamped box x -100 to 120 and y -130 to -90; it contains the entry stop at y = -110.
			if (this.x >=120)
				this.x = 120;
			if (this.x <= -100)
				this.x = -100;

			if (this.y >= -90)
				this.y = -90;
			if (this.y <= -130)
				this.y = -130;
			if (temp > 30) {
				this.setFS(1);
				temp = 0;
				this.m = 2;
			}
			break;
		case 2:
			temp++;
			// Fires once, on the tenth attack tick, then hands back to wandering in the same tick.
			if (temp == 10) {
				type = Math.abs(random.nextInt() % 6);
				switch (type) {
				case 0:
					// Three-shot spread at offsets +60, 0 and -60 from x + w; the outer shots take
					// mirrored values, 10 and -20 on the right and -10 and 20 on the left.
					gameVeiw.nzdManager.create_r(5,60+ this.x + this.w,
							this.y + this.h + this.h / 2, 10, 10,
							-20);
					gameVeiw.nzdManager.create_r(5, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(5, this.x + this.w-60,
							this.y + this.h + this.h / 2, -10, 10,
							20);
					break;
				case 1:
					gameVeiw.nzdManager.create_r(5,50+ this.x + this.w,
							this.y + this.h + this.h / 2, -5, 10,
							10);
					gameVeiw.nzdManager.create_r(5, this.x + this.w - 50,
							this.y + this.h + this.h / 2, 5, 10,
							-10);
					break;
				case 2:
					gameVeiw.nzdManager.create_r(5, 70+this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(5, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(5, this.x + this.w - 70,
							this.y + this.h + this.h / 2, 0, 10, 0);
					break;
				case 3:
					gameVeiw.nzdManager.create_r(5,  70+this.x + this.w,
							this.y + this.h + this.h / 2 - 60, 0,
							10, 0);
					gameVeiw.nzdManager.create_r(5, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(5, this.x + this.w,
							this.y + this.h + this.h / 2 - 124, 0,
							10, 0);
					gameVeiw.nzdManager.create_r(5, this.x + this.w - 70,
							this.y + this.h + this.h / 2 - 60, 0,
							10, 0);
					break;
				case 4:
					gameVeiw.nzdManager.create_r(5, 60+this.x + this.w,
							this.y + this.h + this.h / 2 - 50, 0,
							10, 0);
					gameVeiw.nzdManager.create_r(5, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					gameVeiw.nzdManager.create_r(5, this.x + this.w-60,
							this.y + this.h + this.h / 2 - 50, 0,
							10, 0);
					break;
				case 5:
					// Five-shot fan at offsets ±90, ±60 and 0; the trailing values grow outward in
					// steps of 5 and 10 with mirrored signs.
					gameVeiw.nzdManager.create_r(5, 90+this.x + this.w,
							this.y + this.h + this.h / 2, 10, 10,
							-20);
					gameVeiw.nzdManager.create_r(5, 60+this.x + this.w,
							this.y + this.h + this.h / 2, 5, 10,
							-10);
					gameVeiw.nzdManager.create_r(5, this.x + this.w,
							this.y + this.h + this.h / 2, 0, 10, 0);
					
					gameVeiw.nzdManager.create_r(5, this.x + this.w-60,
							this.y + this.h + this.h / 2, -5, 10,
							10);
					gameVeiw.nzdManager.create_r(5, this.x + this.w-90,
							this.y + this.h + this.h / 2, -10, 10,
							20);
					
					break;

				default:
					break;
				}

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
