/*
 * An enemy with the same stats and motion as NPC1, also reporting ID 1. It descends 10 pixels per
 * update to y=50, waits, then switches to animation row 1 and falls 30 pixels per update.
 */
package NPCManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NPC3 extends NPC {
	
	int temp;
	int temp1;
	int tx_fi;
	int temp_fi;
	@SuppressWarnings("unused")
	public NPC3(Bitmap[][] im,Bitmap[][] im_ying ,Bitmap tx,int x,int y){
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
		Life=(int)Math.pow(1.5f, GameVeiw.GUAN_NUM-1)*165;
		Life1=(int)Math.pow(1.5f, GameVeiw.GUAN_NUM-1)*165;
		jingyan=(int)Math.pow(1.5f, GameVeiw.GUAN_NUM-1)*165;
		touming=0;
		Life_kuang=50;
		Life_kuang1=50;
		ID=1;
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

	public void render(Canvas canvas, Paint paint){
		paint.setAlpha(100);
		ImageTools.paintZoom(canvas, im_ying[fm][fs[fm][fi]], x+80, y+130,
				im_ying[fm][fs[fm][fi]].getWidth()-25, im_ying[fm][fs[fm][fi]].getHeight()-64, paint);
		paint.reset();
		
		// tx is read as a strip of 134x133 cells, and tx_fi picks the cell; update cycles tx_fi
		// through 0..2, one step every 3 ticks.
		ImageTools.paintImage1(canvas, tx, x-40,y-10, tx_fi*134+0, 0,
				134, 133, paint);
		canvas.drawBitmap(im[fm][fs[fm][fi]], x, y, paint);
		
	}
	/**
	 * The outline is 51 wide and the fill starts 1 pixel inside it, so a full Life_kuang of 50
	 * fits within the outline.
	 */
	public void render_life(Canvas canvas,Paint paint){
		Tools.myRect(canvas, paint, x+5, y-10, 51, 11);
		Tools.myFillRect(canvas, paint, x+1+5, y+1-10, Life_kuang, 10);
	}
	@Override
	public void update(GameVeiw g) {
		nextFrom(g);
		temp1++;
		if(temp1>2){
			tx_fi++;
			if(tx_fi>2){
				tx_fi=0;
				temp1=0;
			}
			temp1=0;
		}
		switch(m){
		case 0:
			y+=10;
			if(y>=50){
				y=50;
				m=1;
			}
			break;
		// temp must pass 15, so the pause lasts 16 updates before the fall begins.
		case 1:
			temp++;
			if(temp>15){
				setFS(1);
				temp=0;
				m=2;
			}
			break;
		case 2:
			y+=30;
			break;
		}
		
	}
	@Override
	public void setFS(int fm) {
		this.fm=fm;
		fi=0;
	}
	
	
	
}
