/*
 * A second boss with the same entry, drift and fire cycle as Boss1, but with its own limits and
 * art. update calls nextFrom, steps the glow and then runs the phase held in m. Phase 2 fires a
 * random spread through gameView.nzdManager.create_r with 2 as the first argument and then chooses
 * fresh drift velocities. render layers the shadow, the glow and the tinted body, resetting the
 * Paint between layers.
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

public class Boss2 extends Boss {

	int effectFrame;

	int temp;

	int temp1;

	int temp_fi;

	int velocityX;

	int velocityY;

	int type;

	public Boss2(Bitmap[][] images, Bitmap effectImage,final Bitmap[][] im_ying,
			float posX, float posY) {

		this.images = images;

		fs = new int[][] {

		{ 0, 1, 2, 3 }, { 0, 1, 2, 3 } };

		this.effectImage = effectImage;
		
		this.im_ying = im_ying;

		// Sized from images[0][0], since fm and fi are still 0 by default at this point.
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

		jingyan = 7500;

	}

	@Override
	public void update(GameVeiw gameView) {

		nextFrom(gameView);

		temp1++;

		// Every third update moves the glow one frame; after frame 2 it returns to 0.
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

			// Entry ends once y reaches -90; from -130 the steps are -120, -110, -100 and -90,
			// which stops exactly on the limit.
			y += 10;

			if (y >= -90) {

				y = -90;

				m = 1;

			}

			break;

		case 1:

			temp++;

			x += velocityX;

			y += velocityY;

			// Drift stays within x from -150 to 90 and y from -100 to -60; after 31 updates the
			// attack row starts and phase 2 begins.
			if (x >= 90)

				x = 90;

			if (x <= 0 - 150)

				x = 0 - 150;

			if (y >= -60)

				y = -60;

			if (y <= -100)

				y = -100;

			if (temp > 30) {

				setFS(1);

				temp = 0;

				m = 2;

			}

			break;

		case 2:

			temp++;

			// Firing waits ten updates so the attack row plays first; afterwards the idle row
			// returns and the counter restarts.
			if (temp == 10) {

				// Math.abs of a remainder in -5..5 gives a spread index from 0 to 5.
				type = Math.abs(random.nextInt() % 6);

				switch (type) {

				case 0:

					gameView.nzdManager.create_r(2, x + w + 60, y
							+ h + (h / 2), 10, 10, -20);

					gameView.nzdManager.create_r(2, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(2, x + w - 60,
							y
									+ h + (h / 2),
							-10, 10, 20);

					break;

				case 1:

					gameView.nzdManager.create_r(2, x + w + 50, y
							+ h + (h / 2), -5, 10, 10);

					gameView.nzdManager.create_r(2, x + w - 50,
							y
									+ h + (h / 2),
							5, 10, -10);

					break;

				case 2:

					gameView.nzdManager.create_r(2, x + w + 70, y
							+ h + (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(2, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(2, x + w - 70,
							y
									+ h + (h / 2),
							0, 10, 0);

					break;

				case 3:

					gameView.nzdManager.create_r(2, x + w + 70, y
							+ h + (h / 2) - 60, 0, 10, 0);

					gameView.nzdManager.create_r(2, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(2, x + w, y + h
							+ (h / 2) - 124, 0, 10, 0);

					gameView.nzdManager.create_r(2, x + w - 70,
							y
									+ h + (h / 2) - 60,
							0, 10, 0);

					break;

				case 4:

					gameView.nzdManager.create_r(2, x + w + 60, y
							+ h + (h / 2) - 50, 0, 10, 0);

					gameView.nzdManager.create_r(2, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(2, x + w - 60,
							y
									+ h + (h / 2) - 50,
							0, 10, 0);

					break;

				case 5:

					gameView.nzdManager.create_r(2, x + w + 90, y
							+ h + (h / 2), 10, 10, -20);

					gameView.nzdManager.create_r(2, x + w + 60, y
							+ h + (h / 2), 5, 10, -10);

					gameView.nzdManager.create_r(2, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(2, x + w - 60,
							y + h + (h / 2), -5, 10, 10);

					gameView.nzdManager.create_r(2, x + w - 90,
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
		
		// Alpha 100 affects only the shadow, which is drawn 250 right of and below the body and
		// shrunk by 126 by 83; reset removes the alpha before the glow is drawn.
		paint.setAlpha(100);

		ImageTools.paintZoom1(canvas, im_ying[fm][fs[fm][fi]], (x+(w/2)+250),
				(y+(h/2)+250), im_ying[fm][fs[fm][fi]].getWidth()-126,
				im_ying[fm][fs[fm][fi]].getHeight()-83, paint);
		
		paint.reset();
		
		// The glow is offset 40 right and 20 down from the body; its source x is effectFrame *
		// 213.
		ImageTools.paintImage(canvas, effectImage, x + (w / 2) + 40,

		y + (h / 2) + 20, 0 + effectFrame * 213, 0, 213, 212, paint);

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

		if (temp_fi > 2) {

			fi++;

			// fi wraps to frame 0 when it reaches the row length of 4, so each row loops every
			// twelve calls.
			if (fi == fs[fm].length) {

				fi = 0;

				temp_fi = 0;

			}

			temp_fi = 0;

		}

	}

}
