package Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;

import java.util.Random;
import java.util.Vector;

/**
 * Several helpers share static state: matrix, retp, clipCanvas, clipCount and the colour matrices.
 * Results depend on call order, and two threads drawing through these helpers would mix that
 * state.
 */
public class Tools {
	public static final int FLAG_HUE = 0x00;
	public static final int FLAG_SATURATION = 0x01;
	public static final int FLAG_LUM = 0x02;

	private static final int MIDDLE_VALUE = 127;
	private static final int MAX_VALUE = 255;
	
	public static final int TRANS_NONE = 0;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR = 2;
	public static final int EXTRUDE_HORIZONTAL = 0;
	public static final int EXTRUDE_VERTICAL = 1;
	
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_MIRROR_ROT90 = 7;
	
	/**
	 * Anchor bits combine with |. drawImage reads only HCENTER, RIGHT, VCENTER and BOTTOM, so
	 * BASELINE gives no offset.
	 */
	public static final int Graphics_HCENTER = 1;
	public static final int Graphics_VCENTER = 2;
	public static final int Graphics_LEFT = 4;
	public static final int Graphics_RIGHT = 8;
	public static final int Graphics_TOP = 16;
	public static final int Graphics_BOTTOM = 32;
	public static final int Graphics_BASELINE = 64;
	public static final int Graphics_SOLID = 0;
	public static final int Graphics_DOTTED = 1;
	
	public static final byte Style_FILL = 0;
	public static final byte Style_STROKE = 1;
	public static final byte Style_TEXT = 2;
	
	public static final int BLUR_LEFT = 1;
	public static final int BLUR_RIGHT = 2;
	public static final int BLUR_BOTH = 3;
	
	/** 色相，饱和度，亮度，图像处理 */
	public static ColorMatrix mHueMatrix;
	public static ColorMatrix mSaturationMatrix;
	public static ColorMatrix mLightnessMatrix;
	public static ColorMatrix mAllMatrix;
	public static float mHueValue = 0;
	public static float mSaturationValue = 0;
	public static float mLumValue = 1;

	/**
	 * Scale steps for a pop-in, hold and pop-out effect, indexed per frame.
	 */
	public static float[] Big_small = { 0f, 0.2f, 0.5f, 0.8f, 1.1f, 1.4f, 1.1f,
			1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,
			1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1.1f,
			1.4f, 1.1f, 1f, 0.8f, 0.5f, 0.2f };

	/**
	 * 放大和缩小的比例系数
	 */
	public static float[] Big = { 0f, 0.2f, 0.5f, 0.8f, 1.1f, 1.4f, 1.1f,
			1f };
	/**
	 * 用于缩小效果
	 */
	public static float[] small = { 1f, 1f, 1f, 1.1f, 1.4f, 1.1f, 1f, 0.8f,
			0.5f, 0.2f, 0f };
	/**
	 * Ramps up to 0.3, holds, then down to 0.
	 */
	public static float[] wh_small = { 0.01f, 0.02f, 0.03f, 0.04f, 0.05f,
			0.06f, 0.07f, 0.08f, 0.09f, 0.1f, 0.11f, 0.12f, 0.13f, 0.14f, 0.15f,
			0.16f, 0.17f, 0.18f, 0.19f, 0.2f, 0.21f, 0.22f, 0.23f, 0.24f, 0.25f,
			0.26f, 0.27f, 0.28f, 0.29f, 0.3f, 0.3f, 0.3f, 0.3f, 0.3f, 0.3f,
			0.3f, 0.3f, 0.3f, 0.3f, 0.3f, 0.29f, 0.28f, 0.27f, 0.26f, 0.25f,
			0.24f, 0.23f, 0.22f, 0.21f, 0.2f, 0.19f, 0.18f, 0.17f, 0.16f,
			0.15f, 0.14f, 0.13f, 0.12f, 0.11f, 0.1f, 0.09f, 0.08f, 0.07f, 0.06f,
			0.05f, 0.04f, 0.03f, 0.02f, 0.01f, 0f, };

	/**
	 * @param g
	 *            画布
	 * @param im
	 *            bitmap
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param p
	 *            画笔
	 */
	public static void DrawBitmp(Canvas g, Bitmap im, int x, int y,
			Paint p) {
		// A null bitmap is skipped here, while drawImage throws on one.
		if (im != null) {
			g.drawBitmap(im, x, y, p);
		}
	}

	/**
	 * 判断点在圆的范围内
	 * 
	 * @param x
	 * @param y
	 * @param centerX
	 * @param centerY
	 * @param radius
	 * @return
	 */
	public static boolean PointInRound(float x, float y, float centerX, float centerY,
			int radius) {
		// Strict test: with radius 10, the point (6, 8) lies at distance 10 from the centre and
		// counts as outside.
		return ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) < (radius) * (radius));
	}

	/**
	 * 绘制图像
	 * 
	 * @param g
	 *            画布
	 * @param img
	 *            被渲染的icon
	 * @param x
	 *            图像的x坐标
	 * @param y
	 *            图像的y坐标
	 * @param anchor
	 *            图像的参照锚点
	 * @param paint
	 *            paint画笔
	 * @throws NullPointerException
	 *             图像不能为null
	 */
	public static void drawImage(Canvas g, Bitmap img, float x, float y,
			int anchor, Paint paint) throws NullPointerException {
		if (img == null || g == null)
			throw new NullPointerException();
		// For anchor HCENTER | VCENTER, a 40x30 image is drawn from (x - 20, y - 15).
		int offsetx = 0, offsety = 0;
		// Anchor bits as in Graphics_*; RIGHT overrides HCENTER and BOTTOM overrides VCENTER. LEFT
		// and TOP give no offset.
		if ((anchor & Graphics_HCENTER) > 0)
			offsetx = img.getWidth() >> 1;
		if ((anchor & Graphics_RIGHT) > 0)
			offsetx = img.getWidth();
		if ((anchor & Graphics_VCENTER) > 0)
			offsety = img.getHeight() >> 1;
		if ((anchor & Graphics_BOTTOM) > 0)
			offsety = img.getHeight();
		g.drawBitmap(img, (x - offsetx), y - offsety, paint);
	}

	/**
	 * 绘制图像至指定的区域
	 * 
	 * @param g
	 *            画布
	 * @param img
	 *            被渲染的icon
	 * @param x
	 *            图像的x坐标
	 * @param y
	 *            图像的y坐标
	 * @param w
	 *            区域的宽
	 * @param h
	 *            区域的高
	 * @param offsetX
	 *            区域的x偏移数 (不是图像偏移，区域偏移)
	 * @param offsetY
	 *            区域的y偏移数 (不是图像偏移，区域偏移)
	 * @param p
	 *            paint画笔
	 * */
	public static void drawImage2(Canvas g, Bitmap img, float x, float y,
			int w, int h, int offsetX, int offsetY, Paint p) {
		// Passing -1 for w or h uses the image size; 999 for x or y centres the image on the
		// canvas.
		if (w == -1) {
			w = img.getWidth();
		}
		if (h == -1) {
			h = img.getHeight();
		}
		if (x == 999) {
			// Subtraction binds before the shift, so a 480 wide canvas and a 100 wide image give x
			// = 190. The centring uses the image size, not w or h.
			x = (g.getWidth() - img.getWidth() >> 1);
		}
		if (y == 999) {
			y = (g.getHeight() - img.getHeight() >> 1);
		}
		// The clip covers x..x+w and y..y+h, and the image shifts by offsetX and offsetY inside
		// it. A 32x32 cell at (32, 0) of a strip therefore shows with w 32, h 32 and offsetX 32.
		setClip(g, x, y, w, h);
		// Anchor 20 is Graphics_LEFT | Graphics_TOP.
		drawImage(g, img, x - offsetX, y - offsetY, 20, p);
		// Resets the clip to the whole canvas through setClip, which restores the previous save.
		setClip(g, 0, 0, g.getWidth(), g.getHeight());
	}

	/**
	 * 绘制缩放的图像
	 * 
	 * @param g
	 * @param bmp
	 * @param x
	 * @param y
	 * @param scaleX
	 * @param scaleY
	 * @param rotation
	 * @param p
	 */
	static Matrix matrix = new Matrix();

	/**
	 * scaleX and scaleY are target sizes in pixels, not factors; the bitmap is centred on (x, y)
	 * and rotated by rotation degrees.
	 */
	public static void drawImage2(Canvas g, Bitmap bmp, float x, float y,
			int scaleX, int scaleY, int rotation, Paint p) {
		// Integer division happens before widening, so a 41 px wide bitmap pivots at 20.
		float px = bmp.getWidth() / 2;
		float py = bmp.getHeight() / 2;
		// A 50 px bitmap with scaleX 100 is drawn at factor 2.
		matrix.postScale(scaleX / (float) bmp.getWidth(), scaleY
				/ (float) bmp.getHeight());
		matrix.postRotate(rotation);
		// preTranslate applies before the scale, so the rotation turns the image about its centre.
		matrix.preTranslate(-px, -py);
		matrix.postTranslate(x, y);
		g.drawBitmap(bmp, matrix, p);
		// The shared matrix is reset after each draw so the next call starts from identity.
		matrix.reset();

	}

	public static void drawImage3(Canvas g, Bitmap bmp, int x, int y,
			float scaleX, float scaleY, int rotation, Paint p) {
		float px = bmp.getWidth() / 2;
		float py = bmp.getHeight() / 2;
		matrix.postScale(scaleX / (float) bmp.getWidth(), scaleY
				/ (float) bmp.getHeight());
		matrix.postRotate(rotation);
		matrix.preTranslate(-px, -py);
		matrix.postTranslate(x, y);
		g.drawBitmap(bmp, matrix, p);
		matrix.reset();

	}

	private static Random random = new Random();

	/**
	 * 获取不重复的几个随机数
	 * 
	 * @param start
	 *            int 要产生随机数的起始范围
	 * @param end
	 *            int 要产生随机数的终止范围
	 * @param number
	 *            int 要产生多少个不重复的随机数
	 */
	public static int[] getNotRepeadNum(int start, int end, int number)
			throws IllegalArgumentException {
		// The pool holds end - start + 1 values, but number must stay below end - start. With
		// start 0 and end 5, at most 4 numbers can be drawn.
		if (number >= (end - start)) {
			throw new IllegalArgumentException();
		}

		Vector vector = new Vector();
		for (int i = start; i <= end; i++) {
			vector.addElement(new Integer(i));
		}

		int[] data = new int[number];
		int ran = 0;
		for (int i = 0; i < data.length; i++) {
			// Index in [0, size). The picked value is removed, so none repeats.
			ran = getRandomNum(0, vector.size());
			Integer value = (Integer) vector.elementAt(ran);
			vector.removeElementAt(ran);
			data[i] = value;
		}

		return data;
	}

	/**
	 * 
	 * 获取随机数
	 * 
	 * @param max
	 *            int 最大值(不包括)
	 * @return int 随机数
	 */

	public static int getRandom(int max) {
		// May be negative, since nextInt can be negative.
		return random.nextInt() % max;
	}

	/**
	 * 判断随机. 返回true 的概率是 max/devide
	 * 
	 * @param max
	 * @param devide
	 * @return true 的概率是 max/devide
	 */
	public static final boolean getRandom(int max, int devide) {
		// Operands of opposite sign give false; Math.abs(Integer.MIN_VALUE) stays negative, so
		// rarely the test passes regardless.
		if (max * devide < 0)
			return false;
		// With max 1 and devide 4 the test passes on remainder 0 only, about a quarter of the
		// time. devide 0 throws ArithmeticException.
		return Math.abs(random.nextInt()) % devide < Math.abs(max);
	}

	/**
	 * @param start
	 * @param end
	 * @return float in [start,end]
	 */
	public static float getRandomFloat(float start, float end)
			throws IllegalArgumentException {
		// Equal bounds are allowed and return that bound.
		if ((end) < (start))
			throw new IllegalArgumentException();

		// A value from end down to start, whatever the span.
		return ((end) - random.nextFloat() * ((end) - (start)));
	}

	/**
	 * 获取随机数
	 * 
	 * @param max
	 *            int 最大值(不包括)
	 * @return int 随机数(>=0)
	 */

	public static int getRandomInt(int max) {
		// For positive max the result is in [0, max); max 0 throws ArithmeticException.
		return Math.abs(random.nextInt() % max);
	}

	/**
	 * @param start
	 * @param end
	 * @return int in [start,end]
	 */
	public static int getRandomInt(int start, int end)
			throws IllegalArgumentException {
		if ((end) < (start))
			throw new IllegalArgumentException();

		// With start 3 and end 5 the remainder is 0..2, giving 5, 4 or 3.
		return ((end) - Math.abs(random.nextInt()) % ((end) - (start) + 1));
	}

	/**
	 * 获取随机数
	 * 
	 * @param start
	 *            int 随机数范围的起始值
	 * @param max
	 *            int 随机数范围的终止值
	 * @return int 随机数
	 */
	private static int getRandomNum(int start, int max) {
		// Result lies in [start, max).
		return Math.abs(random.nextInt()) % (max - start) + start;
	}

	/***
	 * 处理图像饱和度、色相度
	 * 
	 * @param src
	 *            原图像
	 * @param flag
	 *            FLAG_HUE 设置图像色调, FLAG_SATURATION 设置图像饱和度, FLAG_LUM 设置图像亮度
	 * @param hue
	 *            色调值（范围：0,255）
	 * @param saturation
	 *            饱和度值（范围：0,255）
	 * @param lum
	 *            亮度值（范围：0,255）
	 * @return
	 */
	public static Bitmap handleImage(Bitmap src, int flag, int hue,
			int saturation, int lum) {
		// Draws into a new ARGB_8888 bitmap of the same size; src is only read.
		Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		// All three values are set on every call, but only the matrix selected by flag is rebuilt
		// from them.
		setHue(hue);
		setSaturation(saturation);
		setLum(lum);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		if (mAllMatrix == null) {
			mAllMatrix = new ColorMatrix();
		}
		if (mLightnessMatrix == null) {
			mLightnessMatrix = new ColorMatrix();
		}
		// 饱和度 0是灰色，1是原图
		if (mSaturationMatrix == null) {
			mSaturationMatrix = new ColorMatrix();
		}
		if (mHueMatrix == null) {
			mHueMatrix = new ColorMatrix();
		}
		switch (flag) {
		case FLAG_HUE:
			mHueMatrix.reset();
			mHueMatrix.setScale(mHueValue, mHueValue, mHueValue, 1);
			break;
		case FLAG_SATURATION:
			mSaturationMatrix.reset();
			mSaturationMatrix.setSaturation(mSaturationValue);
			break;
		case FLAG_LUM:
			mLightnessMatrix.reset();
			mLightnessMatrix.setRotate(0, mLumValue);
			mLightnessMatrix.setRotate(1, mLumValue);
			mLightnessMatrix.setRotate(2, mLumValue);
			Log.e("", ("liangdu"));
			break;
		default:
			break;
		}
		// Combined as hue, then saturation, then lightness; matrices not selected by flag keep
		// their previous static state.
		mAllMatrix.reset();
		mAllMatrix.postConcat(mHueMatrix);
		mAllMatrix.postConcat(mSaturationMatrix);
		mAllMatrix.postConcat(mLightnessMatrix);
		paint.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));
		canvas.drawBitmap(src, 0, 0, paint);
		return bitmap;
	}

	public static void setHue(int hue) {
		// 127 maps to 1.0, the identity scale; 254 doubles each channel.
		mHueValue = hue * 1.0f / MIDDLE_VALUE;
	}

	public static void setSaturation(int saturation) {
		// 127 maps to 1.0, the original colours; 254 gives 2.0.
		mSaturationValue = saturation * 1.0f / MIDDLE_VALUE;
	}

	public static void setLum(int lum) {
		// Maps 0..254 to about -180..180 degrees of hue rotation; 127 gives 0.
		mLumValue = (lum - MIDDLE_VALUE) * 1.0f / MIDDLE_VALUE * 180;
	}

	/**
	 * 两个任意矩形的碰撞检测
	 * 
	 * @param x1
	 * @param y1
	 * @param w1
	 * @param h1
	 * @param x2
	 * @param y2
	 * @param w2
	 * @param h2
	 * @return
	 */
	public static boolean isCollsionWithRect(int x1, int y1, int w1, int h1,
			float x2, float y2, float w2, int h2) {
		Log.v(null, "y1 = " + y1);
		Log.v(null, "y2 = " + y2);
		Log.v(null, "h2 = " + h2);
		// Touching edges count as a collision, since the comparisons are strict.
		if (x1 + w1 < x2 || x1 > x2 + w2 || y1 + h1 < y2 || y1 > h2 + y2) {
			return false;
		}
		return true;
	}

	/**
	 * 画实心矩形
	 * 
	 * @param grap
	 * @param x
	 * @param y
	 * @param x1
	 * @param y1
	 */
	public static void myFillRect(Canvas grap, Paint paint, int x, int y,
			float x1, int y1) {
		// Always fills red. paint.reset() afterwards clears any colour, style or filter the caller
		// had set.
		paint.setColor(0xffff0000);
		grap.drawRect(x, y, x + x1, y + y1, paint);
		paint.reset();
	}

	/**
	 * 画矩形
	 * 
	 * @param gra
	 *            画布
	 * @param x
	 * @param y
	 * @param x1
	 * @param y1
	 */
	public static void myRect(Canvas gra, Paint pai, int x, int y, int x1,
			int y1) {
		// x1 and y1 are width and height, not the far corner.
		gra.drawLine(x, y, x + x1, y, pai);
		gra.drawLine(x, y, x, y + y1, pai);
		gra.drawLine(x + x1, y, x + x1, y + y1, pai);
		gra
				.drawLine(x, y + y1, x + x1, y + y1, pai);

	}

	/** The canvas of setClip's last save and its save count just after that save. */
	private static Canvas clipCanvas;
	private static int clipCount;

	/**
	 * 设置裁剪区域
	 * 
	 * @param g
	 *            画布
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param w
	 *            区域宽度
	 * @param h
	 *            区域高度
	 */
	public static void setClip(Canvas g, float x, float y, float w, float h) {
		// Negative sizes become an empty clip.
		if (w <= 0)
			w = 0;
		if (h <= 0)
			h = 0;
		try {
			// Restores the save the previous call made, while it is still this canvas's top one,
			// so repeated calls replace the clip instead of stacking saves.
			if (g == clipCanvas && g.getSaveCount() == clipCount) {
				g.restore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		clipCanvas = g;
		// save() returns the count before saving, so adding 1 gives the count the check above
		// looks for.
		clipCount = g.save() + 1;
		// clipRect intersects with the clip restored above, not with the clip of the earlier
		// setClip call.
		g.clipRect(x, y, x + w, y + h);

	}


	/**
	 * @param obj_x
	 *            矩形a的x坐标
	 * @param obj_y
	 *            矩形a的y坐标
	 * @param obj_w
	 *            矩形a的宽
	 * @param obj_h
	 *            矩形a的高
	 * @param x
	 *            点击的x
	 * @param y
	 *            点击的y
	 * @return true/false
	 */
	public static boolean onChick(float obj_x, float obj_y, float obj_w,
			float obj_h, float x, float y) {
		// Edges are inclusive.
		return (((x >= obj_x && x <= (obj_x + obj_w)) && (y >= obj_y && y <= (obj_y + obj_h))));
	}


	public static void release(Bitmap[] render) {
	}

	private static Point retp = new Point();

	/**
	 * Returns a point r away from (x0, y0), offset towards (x1, y1) depending on quadrant. The
	 * result is a shared static Point, overwritten by the next call; only the coincident-points
	 * case allocates.
	 */
	public static Point p2p(int x0, int y0, int x1, int y1, int r) {
		if ((x0 == x1 && y0 == y1)) {
			return new Point(x0, y0);
		}
		// d is non-zero here, because coincident points returned above.
		double d = Math.hypot(x0 - x1, y0 - y1);
		// From (0, 0) toward (10, 0) with r 5, the result is (5, 0). From (10, 10) toward (0, 0)
		// it is (6, 6), because the int casts truncate 6.46. A radius above d steps past the
		// target.
		if (x0 > x1) {
			if (y0 > y1) {
				double angle = -Math.acos((x0 - x1) / d);
				retp.x = (int) (x0 - Math.cos(angle) * r);
				retp.y = (int) (y0 + Math.sin(angle) * r);
			} else {
				double angle = -Math.acos((x0 - x1) / d);
				retp.x = (int) (x0 - Math.cos(angle) * r);
				retp.y = (int) (y0 - Math.sin(angle) * r);
			}

		} else {
			if (y0 > y1) {
				double angle = -Math.asin((y0 - y1) / d);
				retp.x = (int) (x0 + Math.cos(angle) * r);
				retp.y = (int) (y0 + Math.sin(angle) * r);
			} else {
				double angle = -Math.asin((y0 - y1) / d);
				retp.x = (int) (x0 + Math.cos(angle) * r);
				retp.y = (int) (y0 + Math.sin(angle) * r);
			}

		}

		return retp;

	}

}
