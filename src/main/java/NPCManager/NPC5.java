/*
 * A three-frame enemy sprite driven by update, which steps the body frames through nextFrom,
 * cycles the tx overlay, then moves x and y along the path chosen by npc_State. Each time the body
 * cycle wraps while y is at least -50, nextFrom passes the sprite's centre to gv.nzdManager.create
 * with 6; render and render_life then draw it.
 */
package NPCManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NPC5 extends NPC{
	int tx_fi;
	int npc_time;
	public NPC5(Bitmap[] im1,Bitmap[]im_ying1,Bitmap tx,int x,int y,int npc_State) {
		this.im1=im1;
		fs=new int[][]{{0,1,2}};
		this.tx=tx;
		w=this.im1[fm].getWidth();
		h=this.im1[fm].getHeight();
		this.im_ying1=im_ying1;
		this.x=x;
		this.y=y;
		fm=0;
		fi=0;
		this.npc_State=npc_State;
		// Math.pow is cast before the multiply, so GUAN_NUM 1 gives 135, and GUAN_NUM 3 gives
		// (int)2.25 = 2, so 270.
		Life=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*135;
		Life1=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*135;
		jingyan=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*135;
		touming=0;
		Life_kuang=60;
		Life_kuang1=60;
		ID=5;
	}
	int temp_fi;
	@Override
	public void nextFrom(GameVeiw gv) {
		// Here the frame steps on every fifth call, so three frames take 15 updates per create
		// call.
		if(++temp_fi>4){
			fi++;
			if(fi==fs[fm].length){
				fi=0;
				temp_fi=0;
				if(y>=0-50){
					gv.nzdManager.create(6, x+w/2, y+h/2, 0, 15);
				}
			}
			temp_fi=0;
		}
	}
	int temp;
	@Override
	public void render(Canvas g,Paint p) {
		p.setAlpha(100);
		ImageTools.paintZoom(g, im_ying1[fi] ,x+30+50,y+50+100, im_ying1[fi].getWidth()-30, im_ying1[fi].getHeight()-41, p);
		p.reset();
		// tx_fi runs 0, 1, 2, picking the 134-wide overlay cell at source x 0, 134 or 268.
		ImageTools.paintImage1(g, tx, x-25, y-10, tx_fi*134+0, 0, 134, 133, p);
		g.drawBitmap(im1[fi], x, y, p);
	}

	@Override
	public void render_life(Canvas g,Paint p) {
		Tools.myRect(g,p, x+w/2-30, y-10,61, 11);
		Tools.myFillRect(g, p, x+1+w/2-30, y+1-10, Life_kuang, 10);
	}
	@Override
	public void setFS(int fm) {
		this.fm = fm;
		fi = 0;
	}

	int temp1;
	@Override
	public void update(GameVeiw gv){
		nextFrom(gv);
		if(++temp1>2){
			tx_fi++;if(tx_fi>2){tx_fi=0;temp1=0;}
			temp1=0;
		}
		switch(npc_State){
		case 0:
			switch(m){
			case 0:
				y+=5;
				// The first time y reaches -50 it is snapped to exactly -50. From then on the m ==
				// 1 branch keeps it falling.
				if(y>=0-50){
					y=0-50;
					m=1;
				}
				break;
			case 1:
				y+=5;
				break;
			}
			break;
		case 1:
			switch(m){
			case 0:
				y+=5;
				if(++npc_time==100){
					npc_time=0;
					m=1;
				}
				break;
			case 1:
				if(++npc_time>=40){
					y-=5;
				}
				break;
			}
			break;
		case 2:
			switch(m){
			case 0:
				x+=5;
				y+=5;
				if(++npc_time==96){
					npc_time=0;
					m=1;
				}
				break;
			case 1:
				if(++npc_time>=80){
					y-=5;
				}
				break;
			}
			break;
		case 3:
			switch(m){
			case 0:
				x-=5;
				y+=5;
				if(++npc_time==96){
					npc_time=0;
					m=1;
				}
				break;
			case 1:
				if(++npc_time>=80){
					y-=5;
				}
				break;
			}
			break;
		}
	}
}
