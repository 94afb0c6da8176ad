/*
 * Abstract base holding a boss's position, size, animation indices, bitmaps, life and reward;
 * subclasses supply the per-update logic, the drawing, the animation-row switch and the frame
 * stepping.
 */
package BossManager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import qy.sanguodaluandoudxn.com.GameVeiw;

public abstract class Boss {

	public static int touming = 0;
	// 定义敌军的状态
	public int state = 0;

	public abstract void render(Canvas canvas, Paint paint);

	public abstract void update(GameVeiw gameVeiw);

	public abstract void setFS(int addValue);

	public abstract void nextFrom(GameVeiw gameVeiw);

	public float x;

	public float y;

	public int w;

	public int h;

	public int m;

	public int fm;// 当前帧图像所在行

	public int fi;// 当前帧图像在动画序列中的索引

	public int[][] fs;// 动画的帧序列

	Bitmap[][] images;

	Bitmap effectImage;
	
	/**
	 * Starts as two empty rows until a subclass constructor replaces it; the subclasses' render
	 * indexes it the same way as images.
	 */
	public Bitmap[][] im_ying = new Bitmap[2][0];
	
	// 当前血量、击落后获得的经验

	public float life;

	public float jingyan;
	
	Random random = new Random();

}
