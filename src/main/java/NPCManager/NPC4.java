/*
 * An enemy sprite that update advances once per tick: it steps the body animation through
 * nextFrom, cycles the tx overlay strip, then moves x and y along one of four paths picked by
 * npc_State. Each time the four-frame body cycle wraps while y is at least -50, nextFrom passes
 * the sprite's centre to gv.nzdManager.create.
 */
package NPCManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NPC4 extends NPC{
	int tx_fi;
	int npc_time;
	public NPC4(Bitmap[] im1,Bitmap[]im_ying1,Bitmap tx,int x,int y,int npc_State) {
		this.im1=im1;
		fs=new int[][]{{0,1,2,3}};
		this.tx=tx;
		w=this.im1[0].getWidth();
		h=this.im1[0].getHeight();
		this.im_ying1=im_ying1;
		this.x=x;
		this.y=y;
		fm=0;
		fi=0;
		this.npc_State=npc_State;
		// The cast applies to Math.pow before the multiply, so the level factor is floored:
		// GUAN_NUM 2 gives 1.5 → 1 → 225, GUAN_NUM 3 gives 2.25 → 2 → 450.
		Life=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*225;
		Life1=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*225;
		jingyan=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*225;
		touming=0;
		Life_kuang=70;
		Life_kuang1=70;
		ID=4;
	}
	int temp_fi;
	@Override
	public void nextFrom(GameVeiw gv) {
		// fi advances on every third call, so a full four-frame cycle, and so one create call,
		// takes 12 updates.
		if(++temp_fi>2){
			fi++;
			if(fi==fs[fm].length){
				fi=0;
				temp_fi=0;
				if(y>=0-50){
					gv.nzdManager.create(3, x+w/2, y+h/2, 0, 15);	
				}
			}
			temp_fi=0;
		}
	}
	int temp;
	@Override
	public void render(Canvas g,Paint p) {
		p.setAlpha(100);
		ImageTools.paintZoom(g, im_ying1[fi] ,x+50+100,y+50+100, im_ying1[fi].getWidth()-73, im_ying1[fi].getHeight()-58, p);
		p.reset();
		ImageTools.paintImage1(g, tx, x+20, y, tx_fi*167, 0, 167, 165, p);
		g.drawBitmap(im1[fi], x, y, p);
	}

	@Override
	public void render_life(Canvas g,Paint p) {
		Tools.myRect(g,p, x+w/2-35, y-10,71, 11);
		Tools.myFillRect(g, p, x+1+w/2-35, y+1-10, Life_kuang, 10);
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
				// The sprite descends 5 per tick for 100 ticks, 500 pixels. npc_time then restarts
				// at 0, and from its 40th count on the sprite climbs 5 per tick with no stop.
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
