/*
 * An enemy sprite stepped by update: nextFrom advances the four-frame body, tx_fi cycles the
 * overlay, and npc_State picks the movement path. Each time the body cycle wraps with y at least
 * -50, the sprite centre goes to gv.nzdManager.create with 2. Unlike the others, its life bar sits
 * 20 pixels below the top.
 */
package NPCManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NPC7 extends NPC{
	int tx_fi;
	int npc_time;
	public NPC7(Bitmap[] im1,Bitmap[]im_ying1,Bitmap tx,int x,int y,int npc_State) {
		this.im1=im1;
		fs=new int[][]{{0,1,2,3}};
		this.tx=tx;
		w=this.im1[fm].getWidth();
		h=this.im1[fm].getHeight();
		this.im_ying1=im_ying1;
		this.x=x;
		this.y=y;
		fm=0;
		fi=0;
		this.npc_State=npc_State;
		// The floored factor makes GUAN_NUM 3 give (int)2.25 × 225 = 450.
		Life=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*225;
		Life1=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*225;
		jingyan=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*225;
		touming=0;
		Life_kuang=70;
		Life_kuang1=70;
		ID=7;
	}
	int temp_fi;
	@Override
	public void nextFrom(GameVeiw gv) {
		if(++temp_fi>2){
			fi++;
			if(fi==fs[fm].length){
				fi=0;
				temp_fi=0;
				if(y>=0-50){
					gv.nzdManager.create(2, x+w/2, y+h/2, 0, 15);
				}
			}
			temp_fi=0;
		}
	}
	int temp;
	@Override
	public void render(Canvas g,Paint p) {
		p.setAlpha(100);
		ImageTools.paintZoom(g, im_ying1[fi] ,x+50+100,y+50+150, im_ying1[fi].getWidth()-50, im_ying1[fi].getHeight()-51, p);
		p.reset();
		ImageTools.paintImage1(g, tx, x+15, y+25, tx_fi*167+0, 0, 167, 165, p);
		g.drawBitmap(im1[fi], x, y, p);
	}

	@Override
	public void render_life(Canvas g,Paint p) {
		// The bar is drawn inside the sprite at y+20 rather than above it. The fill starts 1 pixel
		// in, at most 70 wide when Life_kuang is full.
		Tools.myRect(g,p, x+w/2-35, y+20,71, 11);
		Tools.myFillRect(g, p, x+1+w/2-35, y+1+20, Life_kuang, 10);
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
			// On every third call tx_fi steps 0, 1, 2, then wraps to 0.
			tx_fi++;if(tx_fi>2){tx_fi=0;temp1=0;}
			temp1=0;
		}
		switch(npc_State){
		case 0:
			switch(m){
			case 0:
				y+=5;
				// For example, a sprite starting at y = -200 reaches -50 after 30 ticks and sets m
				// to 1, then keeps falling 5 per tick.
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
