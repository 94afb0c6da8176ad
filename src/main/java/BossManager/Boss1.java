/*
 * Runs one boss through an entry and then a repeating drift-then-fire cycle. Each update steps the
 * body animation through nextFrom, cycles a three-frame glow and advances the phase held in m.
 * Phase 0 descends, phase 1 drifts for 31 updates, and phase 2 fires one of six bullet spreads
 * through gameView.nzdManager.create_r on its tenth update before returning to 1. render draws a
 * translucent shadow, then the glow frame, then the tinted body, all on one shared Paint.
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

public class Boss1 extends Boss {

	int effectFrame;

	int temp;

	int temp1;

	int temp_fi;

	int velocityX;

	int velocityY;

	int type;

	public Boss1(Bitmap[][] images, Bitmap effectImage,final Bitmap[][] im_ying,
			float posX, float posY) {

		this.images = images;

		fs = new int[][] {

		{ 0, 1, 2, 3 }, { 0, 1, 2, 3 } };

		this.effectImage = effectImage;
		
		this.im_ying = im_ying;

		// fm and fi still hold their default 0 here, so w and h come from images[0][0].
		this.w = images[fm][fs[fm][fi]]
				.getWidth();

		this.h = images[fm][fs[fm][fi]]
				.getHeight();

		this.x = posX;

		this.y = posY;

		fm = 0;
		fi = 0;

		// 设置当前血量、击落后获得的经验
		life = 300;

		jingyan = 5000;

	}

	@Override
	public void update(GameVeiw gameView) {

		nextFrom(gameView);

		temp1++;

		// The glow steps once every three updates and wraps after frame 2, so render sees
		// effectFrame cycle through 0, 1 and 2.
		if (temp1 > 2) {

			effectFrame++;

			if (effectFrame > 2) {

				effectFrame = 0;

				temp1 = 0;

			}

			temp1 = 0;

		}

		switch (m) {

		case 0:

			// Descends 10 per update and snaps to -30; for example, from -75 it goes -65, -55,
			// -45, -35, and then -25 is set back to -30.
			y += 10;

			if (y >= -30) {

				y = -30;

				m = 1;

			}

			break;

		case 1:

			temp++;

			// Velocities are 0 on the first drift and later hold the values picked after each
			// volley; the clamps below keep x in [-100, 202] and y in [-40, 0].
			x += velocityX;

			y += velocityY;

			if (x >= 202)

				x = 202;

			if (x <= -100)

				x = -100;

			if (y >= 0)

				y = 0;

			if (y <= -40)

				y = -40;

			if (temp > 30) {

				setFS(1);

				temp = 0;

				m = 2;

			}

			break;

		case 2:

			temp++;

			if (temp == 10) {

				// The remainder lies in -5..5, so its absolute value picks one of the six spreads.
				type = Math.abs(random.nextInt() % 6);

				switch (type) {

				case 0:

					// Shots start at x + w plus a sideways offset, and at y + h + h/2 with integer
					// halving; for example, h = 201 gives y + 301.
					gameView.nzdManager.create_r(1, x + w + 60, y
							+ h + (h / 2), 10, 10, -20);

					gameView.nzdManager.create_r(1, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(1, x + w - 60,
							y
									+ h + (h / 2),
							-10, 10, 20);

					break;

				case 1:

					gameView.nzdManager.create_r(1, x + w + 50, y
							+ h + (h / 2), -5, 10, 10);

					gameView.nzdManager.create_r(1, x + w - 50,
							y
									+ h + (h / 2),
							5, 10, -10);

					break;

				case 2:

					gameView.nzdManager.create_r(1, x + w + 70, y
							+ h + (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(1, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(1, x + w - 70,
							y
									+ h + (h / 2),
							0, 10, 0);

					break;

				case 3:

					gameView.nzdManager.create_r(1, x + w + 70, y
							+ h + (h / 2) - 60, 0, 10, 0);

					gameView.nzdManager.create_r(1, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(1, x + w, y + h
							+ (h / 2) - 124, 0, 10, 0);

					gameView.nzdManager.create_r(1, x + w - 70,
							y
									+ h + (h / 2) - 60,
							0, 10, 0);

					break;

				case 4:

					gameView.nzdManager.create_r(1, x + w + 60, y
							+ h + (h / 2) - 50, 0, 10, 0);

					gameView.nzdManager.create_r(1, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(1, x + w - 60,
							y
									+ h + (h / 2) - 50,
							0, 10, 0);

					break;

				case 5:

					gameView.nzdManager.create_r(1, x + w + 90, y
							+ h + (h / 2), 10, 10, -20);

					gameView.nzdManager.create_r(1, x + w + 60, y
							+ h + (h / 2), 5, 10, -10);

					gameView.nzdManager.create_r(1, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(1, x + w - 60,
							y + h + (h / 2), -5, 10, 10);

					gameView.nzdManager.create_r(1, x + w - 90,
							y
									+ h + (h / 2),
							-10, 10, 20);

					break;

				}

				velocityX = Tools.getRandomInt(-5, 5);

				velocityY = Tools.getRandomInt(-5, 5);

				setFS(0);

				temp = 0;

				m = 1;

			}

			break;

		default:

			break;

		}

	}

	@Override
	public void render(Canvas canvas, Paint paint) {
		
		paint.setAlpha(100);

		ImageTools.paintZoom1(canvas, im_ying[fm][fs[fm][fi]], x+(w/2)+200,
				y+(h/2)+200, im_ying[fm][fs[fm][fi]].getWidth()-68,
				im_ying[fm][fs[fm][fi]].getHeight()-80, paint);
		
		paint.reset();
		
		// Copies column effectFrame of a 213 by 212 strip; for example, frame 2 starts at source x
		// 426.
		ImageTools.paintImage(canvas, effectImage, x + (w / 2),

		y + (h / 2), 0 + effectFrame * 213, 0, 213, 212, paint);

		// touming is static, so changing it tints every boss at once; the reset below keeps this
		// filter off later draws.
		paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix
				.getColourRGB(touming, 0, 0)));

		canvas.drawBitmap(

		images[fm][fs[fm][fi]],

		x + (w / 2),

		y + (h / 2),

		paint);

		paint.reset();
	}

	@Override
	public void setFS(int addValue) {

		fm = addValue;

		fi = 0;

	}

	@Override
	public void nextFrom(GameVeiw gameView) {

		temp_fi++;

		// fi advances on every third call and wraps to 0 after the fourth frame, when it equals
		// fs[fm].length.
		if (temp_fi > 2) {

			fi++;

			if (fi == fs[fm].length) {

				fi = 0;

				temp_fi = 0;

			}

			temp_fi = 0;

		}

	}

}
