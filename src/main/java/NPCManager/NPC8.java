/*
 * An enemy sprite stepped by update: nextFrom advances the four body frames, tx_fi cycles the
 * overlay, and npc_State picks the path. Each time the body cycle wraps, it calls
 * gv.nzdManager.create with 5 and a last argument of 0, unlike the 15 the other sprites pass.
 */
package NPCManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NPC8 extends NPC{
	int tx_fi;
	int npc_time;
	public NPC8(Bitmap[] im1,Bitmap[]im_ying1,Bitmap tx,int x,int y,int npc_State) {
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
		// The base is 120, and Math.pow is floored before the multiply, so GUAN_NUM 3 gives 2 ×
		// 120 = 240.
		Life=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*120;
		Life1=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*120;
		jingyan=(int) Math.pow(1.5, (GameVeiw.GUAN_NUM-1))*120;
		touming=0;
		Life_kuang=60;
		Life_kuang1=60;
		ID=6;
	}
	int temp_fi;
	@Override
	public void nextFrom(GameVeiw gv) {
		if(++temp_fi>2){
			fi++;
			if(fi==fs[fm].length){
				fi=0;
				temp_fi=0;
				// While y is still above -50, a cycle wraps without creating anything.
				if(y>=0-50){
					gv.nzdManager.create(5, x+w/2, y+h/2, 0, 0);
				}
			}
			temp_fi=0;
		}
	}
	int temp;
	@Override
	public void render(Canvas g,Paint p) {
		p.setAlpha(100);
		// The shadow is offset 70 + 100 down, 20 lower than in the similar sprites.
		ImageTools.paintZoom(g, im_ying1[fi] ,x+50+50,y+70+100, im_ying1[fi].getWidth()-30, im_ying1[fi].getHeight()-41, p);
		p.reset();
		ImageTools.paintImage1(g, tx, x, y+10, tx_fi*134+0, 0, 134, 133, p);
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
				// This mirrors state 2 but moves left: 96 ticks down-left, then after 80 ticks a
				// steady climb.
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
