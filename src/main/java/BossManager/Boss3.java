/*
 * A third boss that follows the Boss1 cycle with tighter bounds, 3 as the first create_r argument
 * and 11250 as its reward. update steps the animation and the glow, then runs the entry, drift and
 * fire phases held in m. Its nextFrom differs from the other two bosses: during the fire phase it
 * can also emit a three-shot fan when the attack row finishes. render draws the shadow, the glow
 * and the tinted body.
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

public class Boss3 extends Boss {

	/**
	 * 特性火花效果
	 */

	int effectFrame;

	int temp;

	int temp1;

	int temp_fi;

	int velocityX;

	int velocityY;

	int type;

	public Boss3(Bitmap[][] images, Bitmap effectImage,final Bitmap[][] im_ying,
			float posX, float posY) {

		this.images = images;

		fs = new int[][] {

		{ 0, 1, 2, 3 }, { 0, 1, 2, 3 } };

		this.effectImage = effectImage;
		
		this.im_ying = im_ying;

		// fm and fi default to 0, so the size is taken from images[0][0].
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

		jingyan = 11250;

	}

	@Override
	public void update(GameVeiw gameView) {

		nextFrom(gameView);

		temp1++;

		// The glow frame steps every third update and cycles through 0, 1 and 2.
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

			y += 10;

			// Entry descends 10 per update and snaps to -30; for example, from -55 it goes -45,
			// -35, and then -25 is set to -30.
			if (y >= -30) {

				y = -30;

				m = 1;

			}

			break;

		case 1:

			temp++;

			x += velocityX;

			y += velocityY;

			// Drift clamps x to -120..60 and y to -50..30; the first drift moves nothing, because
			// both velocities start at 0.
			if (x >= 60)

				x = 60;

			if (x <= 0 - 120)

				x = 0 - 120;

			if (y >= 30)

				y = 30;

			if (y <= -50)

				y = -50;

			if (temp > 30) {

				setFS(1);

				temp = 0;

				m = 2;

			}

			break;

		case 2:

			temp++;

			// Fires on the tenth update of the attack phase; update and nextFrom can both fire on
			// that same update.
			if (temp == 10) {

				// The absolute value of a remainder between -5 and 5 selects spread 0 to 5.
				type = Math.abs(random.nextInt() % 6);

				switch (type) {

				case 0:

					gameView.nzdManager.create_r(3, x + w + 60, y
							+ h + (h / 2), 10, 10, -20);

					gameView.nzdManager.create_r(3, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(3, x + w - 60,
							y
									+ h + (h / 2),
							-10, 10, 20);

					break;

				case 1:

					gameView.nzdManager.create_r(3, x + w + 50, y
							+ h + (h / 2), -5, 10, 10);

					gameView.nzdManager.create_r(3, x + w - 50,
							y
									+ h + (h / 2),
							5, 10, -10);

					break;

				case 2:

					gameView.nzdManager.create_r(3, x + w + 70, y
							+ h + (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(3, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(3, x + w - 70,
							y
									+ h + (h / 2),
							0, 10, 0);

					break;

				case 3:

					gameView.nzdManager.create_r(3, x + w + 70, y
							+ h + (h / 2) - 60, 0, 10, 0);

					gameView.nzdManager.create_r(3, x + w, y + h
							+ (h / 2), 0, 10, 0);

					// This shot starts 124 above the middle shot, giving a four-shot diamond whose
					// side shots sit 60 higher than the middle one.
					gameView.nzdManager.create_r(3, x + w, y + h
							+ (h / 2) - 124, 0, 10, 0);

					gameView.nzdManager.create_r(3, x + w - 70,
							y
									+ h + (h / 2) - 60,
							0, 10, 0);

					break;

				case 4:

					gameView.nzdManager.create_r(3, x + w + 60, y
							+ h + (h / 2) - 50, 0, 10, 0);

					gameView.nzdManager.create_r(3, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(3, x + w - 60,
							y
									+ h + (h / 2) - 50,
							0, 10, 0);

					break;

				case 5:

					gameView.nzdManager.create_r(3, x + w + 90, y
							+ h + (h / 2), 10, 10, -20);

					gameView.nzdManager.create_r(3, x + w + 60, y
							+ h + (h / 2), 5, 10, -10);

					gameView.nzdManager.create_r(3, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(3, x + w - 60,
							y + h + (h / 2), -5, 10, 10);

					gameView.nzdManager.create_r(3, x + w - 90,
							y
									+ h + (h / 2),
							-10, 10, 20);

					break;

				}

				// Each component is drawn with Tools.getRandomInt(-5, 5).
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

		ImageTools.paintZoom1(canvas, im_ying[fm][fs[fm][fi]], x+(w/2)+250,
				y+(h/2)+250, im_ying[fm][fs[fm][fi]].getWidth()-151,
				im_ying[fm][fs[fm][fi]].getHeight()-133, paint);
		
		paint.reset();
		
		// The glow is offset 30 right and 10 down from the body; its source is column effectFrame
		// * 213 of a 212-high strip.
		ImageTools.paintImage(canvas, effectImage, x + (w / 2) + 30,

		y + (h / 2) + 10, 0 + effectFrame * 213, 0, 213, 212, paint);

		/**
		 * 颜色矩阵蒙版化需要被渲染的图片
		 */
		paint.setColorFilter(new ColorMatrixColorFilter(Colormatrix
				.getColourRGB(touming, 0, 0)));

		// touming is static, so one value tints every boss; the reset after drawing clears the
		// filter.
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

			if (fi == fs[fm].length) {

				fi = 0;

				temp_fi = 0;

				// 攻击状态下每轮动画结束时额外发射一组子弹
				if (m == 2) {

					// From fi = 0, four advances are needed to finish the row, and they fit within
					// the ten attack updates only when temp_fi was already 2 as setFS(1) ran. This
					// extra fan therefore fires only in some cycles, and then on the same update
					// as the main volley.
					gameView.nzdManager.create_r(3, x + w + 50, y
							+ h + (h / 2), 10, 10, -20);

					gameView.nzdManager.create_r(3, x + w, y + h
							+ (h / 2), 0, 10, 0);

					gameView.nzdManager.create_r(3, x + w - 50,
							y
									+ h + (h / 2),
							-10, 10, 20);

				}

			}

			temp_fi = 0;

		}

	}

}
