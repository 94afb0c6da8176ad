/*
 * Cuts a sprite sheet into frame bitmaps once, then draws one frame per call. Which bitmap is
 * drawn is always images[fs[fm][fi]]: fs[fm] is the frame list of animation fm, and fi is the
 * position in that list. nextFrame advances fi and setFS switches animation. Frames come either
 * from equal-width cells or from explicit rectangles, and each render method positions them with
 * offsetX/offsetY or with the rectangle's own offsets.
 */
package Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class MySprite {
	Bitmap[] images;

	public float x, y;
	public int fi;
	protected int fm;
	protected int[][] fs;
	public int a = 255;
	public float r;

	boolean hidden;

	public int w;
	public int h;

	public static int touming = 0;

	int offsetX;
	int offsetY;

	int[][] frameRects;

	public MySprite(Bitmap src, float x, float y, int frame, int animation,
			int[][] frameSequences, int eachFrameW, int eachFrameH, int offsetX,
			int offsetY) {
		this.x = x;
		this.y = y;
		this.fi = frame;
		this.fm = animation;
		this.fs = frameSequences;
		this.w = eachFrameW;
		this.h = eachFrameH;
		this.offsetX = offsetX;
		this.offsetY = offsetY;

		// The frame count is the sheet width divided by w, rounded down, and every cell is cut
		// from y = 0. For example, a 250-pixel sheet with w = 64 gives 3 frames, and the last 58
		// pixels are ignored.
		images = new Bitmap[src.getWidth() / w];
		for (int i = 0; i < images.length; i++) {
			images[i] = Bitmap.createBitmap(src, i * w, 0, w, h);
		}
	}

	public MySprite(Bitmap src, float x, float y, int frame, int animation,
			int[][] frameSequences, int[][] frameRects) {
		this.x = x;
		this.y = y;
		this.fi = frame;
		this.fm = animation;
		this.fs = frameSequences;
		this.frameRects = frameRects;

		// Columns 0 to 3 of each rect row are the crop x, y, width and height; render reads
		// columns 4 and 5 as draw offsets.
		images = new Bitmap[this.frameRects.length];
		for (int i = 0; i < images.length; i++) {
			images[i] = Bitmap.createBitmap(src, frameRects[i][0],
					frameRects[i][1], frameRects[i][2], frameRects[i][3]);
		}
	}

	public void nextFrame() {
		fi++;
		// Wraps to the start of the current sequence, so a 4-entry sequence plays positions 0, 1,
		// 2, 3, 0.
		if (fi >= fs[fm].length) {
			fi = 0;
		}
	}

	public void render(Canvas g, Paint p) {
		p.setAlpha(a);
		if (!hidden) {
			if (frameRects == null) {
				g.drawBitmap(images[fs[fm][fi]], x
						- offsetX, y - offsetY, p);
			} else {
				g
						.drawBitmap(
								images[fs[fm][fi]],
								x
										+ frameRects[fs[fm][fi]][4],
								y
										+ frameRects[fs[fm][fi]][5],
								p);
			}
		}
		p.setAlpha(255);
	}

	public void render_littleboss(Canvas g, Paint p) {
		g.save();
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(Colormatrix.getColourRGB(touming,0,0));
		p.setColorFilter(colorFilter);
		if (!hidden) {
			if (frameRects == null) {
				g.drawBitmap(images[fs[fm][fi]], x
						- offsetX, y - offsetY, p);
			} else {
				g
						.drawBitmap(
								images[fs[fm][fi]],
								x
										+ frameRects[fs[fm][fi]][4],
								y
										+ frameRects[fs[fm][fi]][5],
								p);
			}
		}
		// Clears the colour filter and every other setting on the passed paint, so later draws
		// with it are unfiltered.
		p.reset();
		g.restore();
	}

	public void render_r(Canvas g, Paint p) {
		p.setAlpha(a);
		if (frameRects == null) {
			ImageTools.paintRotateImage(g, images[fs[fm][fi]],
					x, y, offsetX, offsetY, r, p);
		} else {
			ImageTools.paintRotateImage(g, images[fs[fm][fi]],
					x, y, -frameRects[fs[fm][fi]][4],
					-frameRects[fs[fm][fi]][5],
					r, p);
		}

		p.setAlpha(255);
	}

	/**
	 * Restarting at 0 keeps fi valid, since the new sequence may be shorter than the old one.
	 */
	public void setFS(int fm) {
		this.fm = fm;
		fi = 0;
	}

}
