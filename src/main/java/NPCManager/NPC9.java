/*
 * Enemy that cycles three frames, fires a downward projectile at the end of each cycle, and
 * follows one of four paths chosen by npc_State; update drives animation and movement, render
 * draws shadow, effect and body.
 */
package NPCManager;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;

public class NPC9 extends NPC{
	int temp,temp1,temp_fi,tx_fi,npc_time;
	public NPC9(Bitmap[] im1, Bitmap[] im_ying1 ,Bitmap tx,int x, int y ,int npc_State) {
		this.im1 = im1;
		this.fs = new int[][]{{0,1,2}};
		this.tx=tx;
		this.w = this.im1[fm].getWidth();
		this.h = this.im1[fm].getHeight();
		this.im_ying1 = im_ying1;
		this.x = x;
		this.y = y;
		this.fm = 0;
		this.fi = 0;
		this.npc_State=npc_State;
		// Life is (int)1.5^(GUAN_NUM-1) times 135: level 2 gives 135, level 3 gives 270.
		this.Life = (int)Math.pow(1.5f, GameVeiw.GUAN_NUM-1)*135;
		this.Life1 = (int)Math.pow(1.5f, GameVeiw.GUAN_NUM-1)*135;
		this.jingyan=(int)Math.pow(1.5f, GameVeiw.GUAN_NUM-1)*135;
		this.touming=0;
		this.Life_kuang = 60;
		this.Life_kuang1 = 60;
		this.ID=6;
	}
	@Override
	public void nextFrom(GameVeiw gv) {
		// A frame lasts five ticks, so a shot comes every fifteen.
		temp_fi++;
		if (temp_fi > 4) {
			fi++;
			if (fi == fs[fm].length) {
				fi = 0;
				temp_fi=0;
				// Fires type 6 down at speed 15 from its center, once the top is at or below -50.
				if (y>=-50) {
					gv.nzdManager.create(6,x+ w/2,y+h/2, 0,15);
				}
			}
			temp_fi=0;
		}
	}
	@Override
	public void render(Canvas canvas, Paint paint) {
		// Shadow at alpha 100; reset restores full opacity.
		paint.setAlpha(100);
		ImageTools.paintZoom(canvas, im_ying1[fi],
			x-80+160,y-25+175, im_ying1[fi].getWidth()-30, im_ying1[fi].getHeight()-41, paint);
		paint.reset();
		// tx_fi, cycling 0 to 2 every third tick, picks a 134-wide cell.
		ImageTools.paintImage1(canvas,tx,x-30,y-5,tx_fi*134+0,0,134, 133, paint);
		canvas.drawBitmap(im1[fi], x, y, paint);
	}
	@Override
	public void setFS(int fm){
		this.fm=fm;
		fi=0;

	}
	@Override
	public void update(GameVeiw gv) {
		nextFrom(gv);
		temp1++;
		if (temp1 > 2) {
			tx_fi++;
			if (tx_fi > 2) {
				tx_fi = 0;
				temp1=0;
			}
			temp1 = 0;
		}
		// State 0 descends 7 per tick, snapping once to -50; states 1 to 3 descend for 100 or 96
		// ticks, then rise 7 per tick after 40 or 80 more ticks.
		switch (this.npc_State) {
		case 0: switch (this.m) {
		case 0:
			this.y+=7;
			if (this.y>=-50) {
				this.y=-50;
				m=1;
			}
			break;
		case 1:
			this.y+=7;
			break;
		}
			break;
		case 1:switch (this.m) {
		case 0:
			this.y+=7;
			npc_time++;
			if (npc_time==100) {
				npc_time=0;
				m=1;
			}
			break;
		case 1:npc_time++;
         if (npc_time>=40) {
			this.y-=7;
		}
			break;
		}
			break;
		case 2:switch (this.m) {
		case 0:
			this.x+=7;
			this.y+=7;
			npc_time++;
			if (npc_time==96) {
				npc_time=0;
				m=1;
			}
			break;
		case 1:npc_time++;
        if (npc_time>=80) {
			this.y-=7;
		}
			break;
		}
			break;
		case 3:switch (this.m) {
		case 0:
			this.x-=7;
			this.y+=7;
			npc_time++;
			if (npc_time==96) {
				npc_time=0;
				m=1;
			}
			break;
		case 1:npc_time++;
        if (npc_time>=80) {
			this.y-=7;
		}
			break;
		}
			break;
		}
	}
	@Override
	public void render_life(Canvas canvas,Paint paint){
		// Outline 61 by 11; Life_kuang 60 fills it.
		Tools.myRect(canvas, paint, this.x + this.w / 2-30, this.y-10, 61,11);
		Tools.myFillRect(canvas, paint, this.x + 1+ this.w / 2-30, this.y + 1-10,
				Life_kuang, 10);
	}
}
