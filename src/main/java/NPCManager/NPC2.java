/*
 * An enemy that starts on its second animation row and falls 30 pixels every update with no
 * stopping point, stepping frames through nextFrom. Unlike NPC1, its tx strip index is never
 * advanced, so render keeps showing the first 134-pixel column of tx behind the body.
 */
package NPCManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NPC2 extends NPC{

	int temp;
	int temp1;
	int tx_fi;
	int temp_fi;
	
	@SuppressWarnings("unused")
	public NPC2(Bitmap[][] im,Bitmap[][] im_ying ,Bitmap tx,int x,int y){
		this.im=im;
		this.fs=new int[][]{
			{0,1},
			{0,1},
		};
		this.tx=tx;
		this.w=this.im[fm][fs[fm][fi]].getWidth();
		this.h=this.im[fm][fs[fm][fi]].getHeight();
		this.im_ying=im_ying;
		this.x=x;
		this.y=y;
		fm=0;
		fi=0;
		// Scales by truncated powers of 1.8: level 2 gives (int)1.8 = 1, so 80; level 3 gives
		// (int)3.24 = 3, so 240.
		Life=(int)Math.pow(1.8f, GameVeiw.GUAN_NUM-1)*80;
		Life1=(int)Math.pow(1.8f, GameVeiw.GUAN_NUM-1)*80;
		jingyan=(int)Math.pow(1.8f, GameVeiw.GUAN_NUM-1)*80;
		touming=0;
		Life_kuang=50;
		Life_kuang1=50;
		setFS(1);
		ID=2;
	}

	@Override
	public void nextFrom(GameVeiw g) {
		temp_fi++;
		if(temp_fi>2){
			fi++;
			if(fi==fs[fm].length){
				fi=0;
				temp_fi=0;
			}
			temp_fi=0;
		}
	}

	@Override
	public void render(Canvas canvas, Paint paint) {
		// Alpha 100 fades the shadow; reset restores full alpha for the tx and body drawn after
		// it.
		paint.setAlpha(100);
		ImageTools.paintZoom(canvas, im_ying[fm][fs[fm][fi]], x+80, y+130,
				im_ying[fm][fs[fm][fi]].getWidth()-25, im_ying[fm][fs[fm][fi]].getHeight()-64, paint);
		paint.reset();
		
		ImageTools.paintImage1(canvas, tx, x-40,y-10, tx_fi*134+0, 0,
				134, 133, paint);
		canvas.drawBitmap(im[fm][fs[fm][fi]], x, y, paint);
		
	}
	@Override
	public void render_life(Canvas canvas,Paint paint){
		Tools.myRect(canvas, paint, x+5, y-10, 51, 11);
		Tools.myFillRect(canvas, paint, x+1+5, y+1-10, Life_kuang, 10);
	}
	@Override
	public void update(GameVeiw g) {
		nextFrom(g);
		y+=30;
	}

	@Override
	public void setFS(int fm) {
		this.fm=fm;
		fi=0;
	}
	
	
}
