/*
 * Keeps a fixed pool of 100 short-lived effect sprites in static arrays, so any code can spawn one
 * through the static create. Init must run first, since it allocates the pool and loads the seven
 * bitmaps. update then advances each sprite, and render draws every occupied slot. Ordinary
 * effects vanish when fi reaches their frame limit. ID 7 projectiles instead fly toward the
 * player, loop their animation, and are removed on a hit or once they pass the bottom of the
 * screen.
 */
package TXManager;

import BossManager.Boss;

import Game_Background.Background;

import NPCManager.NPCManager;

import Player.Player;

import Tools.ImageTools;
import Tools.MySprite;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

public class TXManager {
	static TX[] sprites;
	static Bitmap[] images;
	public static boolean ZhenDong;
	/**
	 * Fills the first empty slot. With all 100 slots taken nothing is created. An unknown type
	 * such as 5 leaves the slot empty, because the loop breaks after the switch.
	 */
	public static void create(int type,float x,float y){
		for(int i=0;i<sprites.length;i++){
			if(sprites[i]==null){
				switch(type){
					case 1:
						sprites[i]=new TX1(images[0], x, y, 0, 13);
						break;
					case 2:
						sprites[i]=new TX2(images[1], x, y, 0, 9);
					break;
					case 3:
						sprites[i]=new TX3(images[2], x, y, 0, 9);
					break;
					case 4:
						sprites[i]=new TX4(images[3], x, y, 0, 9);
					break;
					
					case 6:
						sprites[i]=new TX6(images[4], x, y, 0, 15);
					break;
					case 7:
						sprites[i]=new TX7(images[5], x, y, 0, 9);
					break;
					case 8:
						sprites[i]=new TX8(images[6], x, y, 0, 11);
					break;
				}
				break;
			}
		}
	}
	public void Init(){
		if(sprites==null){
			sprites=new TX[100];
		}
		if(images==null){
			images=new Bitmap[7];
			images[0]=ImageTools.readBitMap_name("tx/npc_tx");
			images[1]=ImageTools.readBitMap_name("tx/tx_jizhong");
			images[2]=ImageTools.readBitMap_name("tx/tx_dj");
			images[3]=ImageTools.readBitMap_name("tx/player_bs1");
			images[4]=ImageTools.readBitMap_name("tx/sj_tx");
			images[5]=ImageTools.readBitMap_name("npc/npc111");
			images[6]=ImageTools.readBitMap_name("tx/fireball_over");
		}
		ZhenDong=false;
	}
	public void release(){
		Tools.release(images);
		for(int i=0;i<sprites.length;i++){
			if(sprites[i]!=null){
				sprites[i]=null;
			}
		}
	}
	public void render(Canvas h,Paint p){
		for(int i=0;i<sprites.length;i++){
			if(sprites[i]!=null){
				sprites[i].render_r(h,p);
			}
		}
	}
	public void update(){
		for(int i=0;i<sprites.length;i++){
			if(sprites[i]!=null){
				sprites[i].upDate();
				if(sprites[i].ID!=7){
					if(sprites[i].fi==sprites[i].frameLimit){
						sprites[i]=null;
						// Each finished effect resets the touming fields of MySprite, Boss and
						// every NPC to 0.
						MySprite.touming=0;
						Boss.touming=0;
						for(int j=0;j<NPCManager.npc.length;j++){
							if(NPCManager.npc[j]!=null){
								NPCManager.npc[j].touming=0;
							}
						}						
					}
				}else{
					// Compares the sprite position with the player's bottom-right corner against
					// half the summed sizes, less 75 vertically and 50 horizontally.
					if(sprites[i]!=null&&Math.abs((sprites[i].y-Player.y-Player.h))<(((sprites[i].h+Player.h)-150)/2)&&Math.abs((sprites[i].x-Player.x-Player.w))<(((sprites[i].w+Player.w)-100)/2)){
						if(!Player.Player_Hood){
							if(GameData.Teach){
								// Damage applies only while GameData.Teach is true; attack
								// strength never drops below the stored zidanweili value.
								GameData.Intensify[1]--;
								if(GameData.Intensify[1]<=GameVeiw.configUtil.loadInt("zidanweili")){
									GameData.Intensify[1]=GameVeiw.configUtil.loadInt("zidanweili");
								}
								Background.PLAYER_LIFE-=5;
								if(Background.PLAYER_LIFE<=0){
									Player.state=3;
									TXManager.create(1, Player.x+Player.w/2+20, Player.y+Player.h);
								}
							}
						}else{
							if(GameData.Teach){
								// The shield absorbs 5 per hit instead of life and drops once its
								// life reaches 0.
								Player.Player_HoodLife-=5;
								if(Player.Player_HoodLife<=0){
									Player.Player_Hood=false;
								}
							}
						}
						SoundManager.createMusic(SoundManager.sound, 17, false);
						create(8, Player.x+Player.w/2+50, Player.y-Player.h/2+50);
						sprites[i]=null;
						ZhenDong=true;
						// Breaking here skips the remaining slots for this update.
						break;
					}
					if(sprites[i].fi==sprites[i].frameLimit){
						// Projectiles loop their animation instead of ending at the frame limit.
						sprites[i].fi=0;}
					if(sprites[i].y>GameVeiw.KF_SH){
						sprites[i]=null;
					}
				}
			
			}
		}
	}
}
