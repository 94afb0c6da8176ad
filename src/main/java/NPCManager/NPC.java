/*
 * Abstract base for on-screen enemies: it holds position, life, experience, animation indices and
 * image arrays, and leaves movement, drawing and frame stepping to subclasses. The subclasses
 * shown draw im[fm][fs[fm][fi]]: fm picks a row, fi an index into fs[fm], and fs maps that index
 * to a column.
 */
package NPCManager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import qy.sanguodaluandoudxn.com.GameVeiw;

public abstract class NPC {
	public int x,y;
	public int m;
	public int ID;
	public float Life,Life1;
	public float vx,vy;
	public float jingyan;
	public float r;
	public float Life_kuang,Life_kuang1;
	public int fm,fi;
	public int npc_State;
	public int w,h;
	public int State=0;
	public int[][] fs;
	public int touming=0;
	public Bitmap[][] im=new Bitmap[2][0];
	public Bitmap[] im1=new Bitmap[2];
	public Bitmap[][] im_ying=new Bitmap[2][0];
	public Bitmap[] im_ying1=new Bitmap[2];
	Random ran=new Random();
	public Bitmap tx;
	
	public abstract void update(GameVeiw g);
	public abstract void render(Canvas canvas, Paint paint);
	public abstract void render_life(Canvas canvas, Paint paint);
	
	public abstract void nextFrom(GameVeiw g);
	public abstract void setFS(int fm);
}
