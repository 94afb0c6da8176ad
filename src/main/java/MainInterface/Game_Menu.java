/*
 * Draws and drives the main menu screen: Init loads the menu bitmaps and restarts the intro
 * animation, update advances that animation each tick, render draws the background, rotating
 * lights and buttons, and TochDown/TochUp turn touches into actions. A touch-down only records
 * which buttons lie under the finger in boolean flags. The matching touch-up reads and clears
 * those flags, then plays a click, switches GameVeiw.CANVASINDEX, toggles music, opens a browser
 * view or quits. Init must run before render or TochDown, since both read the bitmap fields
 * without null checks. The slide-in positions and menu_Mt1 are static, so all instances share
 * them.
 */
package MainInterface;

import Tools.ImageTools;
import Tools.MoveTimer;
import Tools.Tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import cn.egame.terminal.snsforgame.EgameSns;

import qy.sanguodaluandoudxn.com.GameActivity;
import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

public class Game_Menu{
	Bitmap menuBitmap;
	
	Bitmap game_name;
	Bitmap[] button_start;
	Bitmap[] button_set;
	Bitmap[] button_qianghua;
	Bitmap[] button_about,button_help,button_quit,button_moregame;
	Bitmap light,light1;
	int rotate;
	boolean set,more,quit,about,help,start,qianghua;
	Bitmap[] guanyu;
	/**
	 * fi picks the guanyu frame (0 or 1), and fi_t counts ticks between frame changes.
	 */
	int fi,fi_t;
	/**
	 * Positions of the two start-button halves and the start label during the slide-in; reset
	 * places them away from their resting spots and update moves them to 160, 175 and 470.
	 */
	static int left_x,right_x,start_y;
	/**
	 * Set once the slide-in finishes, so its sound plays a single time until reset runs again.
	 */
	static boolean sound;
	
	/**
	 * Eight movers shared by all instances; render offsets the title, the guanyu image and the
	 * qianghua button by entries 3, 5 and 2.
	 */
	static MoveTimer[] menu_Mt1=new MoveTimer[8];
	
	public Game_Menu(){
	
	}
	public static void reset(){
		
		left_x=-100; 
		right_x=500;
		start_y=900;
		sound=false;
	}
	/**
	 * Each image is loaded only when its field is null, so a second Init reuses what is still held
	 * and reloads what release cleared.
	 */
	public void Init(){
		EgameSns.showTheyAlsoPlay(GameActivity.activity.getWindow().getDecorView());
		if(button_moregame==null){
			button_moregame=new Bitmap[2];
			button_moregame[0]=ImageTools.readBitMap_name("Game_menu/moregame");
			button_moregame[1]=ImageTools.readBitMap_name("Game_menu/moregame1");
		}
		if(button_help==null){
			button_help=new Bitmap[2];
			button_help[0]=ImageTools.readBitMap_name("Game_menu/help");
			button_help[1]=ImageTools.readBitMap_name("Game_menu/help1");
		}
		if(button_about==null){
			button_about=new Bitmap[2];
			button_about[0]=ImageTools.readBitMap_name("Game_menu/about");
			button_about[1]=ImageTools.readBitMap_name("Game_menu/about1");
		}
		if(button_set==null){
			button_set=new Bitmap[2];
			button_set[0]=ImageTools.readBitMap_name("Game_menu/music");
			button_set[1]=ImageTools.readBitMap_name("Game_menu/music1");
		}
		if(button_qianghua==null){
			button_qianghua=new Bitmap[2];
			button_qianghua[0]=ImageTools.readBitMap_name("Game_menu/menu_qianghua");
			button_qianghua[1]=ImageTools.readBitMap_name("Game_menu/menu_qianghua1");
		}
		if(button_start==null){
			button_start=new Bitmap[7];
			button_start[0]=ImageTools.readBitMap_name("Game_menu/menu_start");
			button_start[1]=ImageTools.readBitMap_name("Game_menu/menu_start1");
			button_start[2]=ImageTools.readBitMap_name("Game_menu/daolift");
			button_start[3]=ImageTools.readBitMap_name("Game_menu/daoright");
			button_start[4]=ImageTools.readBitMap_name("Game_menu/start_di");
			button_start[5]=ImageTools.readBitMap_name("Game_menu/kaishi");
		}
		if(button_quit==null){
			button_quit=new Bitmap[2];
			button_quit[0]=ImageTools.readBitMap_name("Game_menu/quit");
			button_quit[1]=ImageTools.readBitMap_name("Game_menu/quit1");
		}
		if(game_name==null){
			game_name=ImageTools.readBitMap_name("Game_menu/game_name");
		}
		if(menuBitmap==null){
			menuBitmap=ImageTools.readBitMap_name_jpg("Game_menu/menu_bj");
		}
		if(guanyu==null){
			guanyu=new Bitmap[2];
			guanyu[0]=ImageTools.readBitMap_name("Game_menu/guanyu");
			guanyu[1]=ImageTools.readBitMap_name("Game_menu/guanyu1");
		}
		if(light==null){
			light=ImageTools.readBitMap_name("Game_menu/light");
		}
		if(light1==null){
			light1=ImageTools.readBitMap_name("Game_menu/qhlight");
		}
		more=false;qianghua=false;start=false;set=false;about=false;help=false;
		
		// New MoveTimers are made on every Init so the offsets start over, and reset then restarts
		// the slide-in.
		for (int i = 0; i < menu_Mt1.length; i++) {
			menu_Mt1[i] = new MoveTimer(1);
		}
		reset();
	}
	/**
	 * Each test uses the spot where render draws that button and the size of its frame 0 image;
	 * the flags are set independently and take effect only on TochUp.
	 */
	public void TochDown(float x,float y) {
		
		
		if(Tools.onChick(173, 371,
				button_start[0].getWidth(),button_start[0].getHeight(), x, y)){
			
			start=true;
		}else{
			start=false;
		}
		
		if(Tools.onChick(12, 730,
				button_quit[0].getWidth(),button_quit[0].getHeight(), x, y)){
			
			quit=true;
		}else{
			quit=false;
		}
		
		if(Tools.onChick(332, 569,
				button_moregame[0].getWidth(),button_moregame[0].getHeight(), x, y)){
			
			more=true;
		}else{
			more=false;
		}
		
		if(Tools.onChick(100, 730,
				button_help[0].getWidth(),button_help[0].getHeight(), x, y)){
			
			help=true;
		}else{
			help=false;
		}
		
		if(Tools.onChick(348, 665,
				button_qianghua[0].getWidth(),button_qianghua[0].getHeight(), x, y)){
			
			qianghua=true;
		}else{
			qianghua=false;
		}
		if(Tools.onChick(192, 730,
				button_about[0].getWidth(),button_about[0].getHeight(), x, y)){
			
			about=true;
		}else{
			about=false;
		}
		if(Tools.onChick(392, 6, button_set[0].getWidth(),button_set[0].getHeight(), x, y)){
			
			set=true;
		}else{
			set=false;
		}
		
	}
	/**
	 * x and y are not read: any button flagged on touch-down fires on release wherever the finger
	 * is lifted, and each branch clears its flag so one press acts once.
	 */
	public void TochUp(float x,float y,GameVeiw g) {
		
		if(help){
			SoundManager.createMusic(SoundManager.sound, 6, false);
			help=false;
			GameVeiw.CANVASINDEX =GameVeiw.GAME_HELP;
		}
		
		if(about){
			SoundManager.createMusic(SoundManager.sound, 6, false);
			about=false;
			GameVeiw.CANVASINDEX =GameVeiw.GAME_ABOUT;
		}
		
		// Opens a web address in another app through a VIEW intent; unlike the other buttons, it
		// plays no click sound.
		if(more){	
			more=false;
			Intent itt = new Intent("android.intent.action.VIEW");    
	        itt.setData(Uri.parse("http://g.10086.cn"));   
	        GameActivity.activity.startActivity(itt); 
		}
		
		if(quit){
			quit=false;
			
			SoundManager.createMusic(SoundManager.sound, 6, false);
			GameActivity.Quit_Game();
		}
		
		// Toggles GameVeiw.isPlayMusic and starts or stops music track 3 to match; render shows
		// button_set[0] while music plays and [1] when it is off.
		if(set){
			
			set=false;
			SoundManager.createMusic(SoundManager.sound, 6, false);
			if(GameVeiw.isPlayMusic == false){
				GameVeiw.isPlayMusic = true;
				SoundManager.createMusic(SoundManager.music, 3, true);
			}else{
				GameVeiw.isPlayMusic = false;
				SoundManager.stopMusic(SoundManager.music, 3);
			}
		}
		
		if(qianghua){
			SoundManager.createMusic(SoundManager.sound, 6, false);
			qianghua=false;
			GameVeiw.CANVASINDEX = GameVeiw.GAME_QH;
		}
		if(start){
			SoundManager.createMusic(SoundManager.sound, 6, false);
			start=false;
			// When GameData.Teach is false the loading screen is initialised before switching to
			// screen 16; otherwise screen 19 is shown without it.
			if(!GameData.Teach){
				g.loading.Init();
				GameVeiw.CANVASINDEX=GameVeiw.GAME_LOADING;
			}else{
				GameVeiw.CANVASINDEX=GameVeiw.GAME_CHOSE_LEVELS;
			}
		}
		
	}
	
	/**
	 * button_quit is not handed to Tools.release, and the single bitmaps are only set to null,
	 * so Init will reload those that are null.
	 */
	public void release(){
		
		Tools.release(button_start);
		Tools.release(button_qianghua);
		Tools.release(button_set);
		Tools.release(button_about);
		Tools.release(button_help);
		Tools.release(button_moregame);
		if(null != guanyu){
			guanyu=null;
		}
		if(null != light){
			light=null;
		}
		if(null != light1){
			light1=null;
		}
		
		if(null != game_name){
			game_name=null;
		}
		
		if(null != menuBitmap){
			menuBitmap=null;
		}
	}
	public void render(Canvas canvas,Paint paint) {
		
		// Draw order sets the layering: background, first light, title and guanyu, second light,
		// then the buttons on top.
		canvas.drawBitmap(menuBitmap, 0, 0, paint);
		Tools.drawImage2(canvas, light, 239,203,
				451, 407, rotate<=360?rotate:0,paint);
		// Stepping by 6 and wrapping at 360 gives one full turn every 60 frames, with rotate
		// staying in 0..354.
		rotate=rotate+6;
		if(rotate>=360)rotate=0;
		canvas.drawBitmap(game_name, 0,88+ menu_Mt1[3].getY(), paint);
		canvas.drawBitmap(guanyu[fi], 2, 480+ menu_Mt1[5].getY(), paint);
		Tools.drawImage2(canvas, light1,412,731,
				165, 166, rotate<=360?rotate:0,paint);
		
		// A pressed start button is a single image; unpressed, it is built from a base, two halves
		// at left_x/right_x and a label at start_y, which slide into place as update moves them.
		if(start)
			canvas.drawBitmap(button_start[1], 173, 371, paint);
		else{
			canvas.drawBitmap(button_start[4], 173, 371, paint);
			canvas.drawBitmap(button_start[2], left_x, 360, paint);
			canvas.drawBitmap(button_start[3], right_x, 360, paint);
			canvas.drawBitmap(button_start[5], 185,  start_y, paint);
		}
		
	
		
		canvas.drawBitmap(button_qianghua[qianghua==true?1:0], 348, 665+menu_Mt1[2].getY(), paint);
		canvas.drawBitmap(button_set[GameVeiw.isPlayMusic?0:1], 392, 6,	paint);
		canvas.drawBitmap(button_about[about==true?1:0], 192, 730, paint);
		canvas.drawBitmap(button_help[help==true?1:0],100, 730, paint);
		canvas.drawBitmap(button_quit[quit==true?1:0], 12, 730, paint);
		canvas.drawBitmap(button_moregame[more?1:0], 332, 569, paint);
		
	}
	
	
	
	/**
	 * From reset, left_x runs -100, -60 ... 140, then 180 is clamped to 160 on the 7th tick;
	 * right_x runs 500 down to 200, then 150 is clamped to 175, also on the 7th; start_y reaches
	 * 480, then 420 is clamped to 470 on the 8th.
	 */
	public void update(){
		
		
		left_x += 40;
		if (left_x >= 160) {
			left_x = 160;
		}
		right_x -= 50;
		if (right_x <= 175) {
			right_x = 175;
		}
		start_y -= 60;
		if (start_y <= 470) {
			start_y = 470;
		}
		// Plays sound 15 once both halves have met; start_y may still be moving at that point.
		if (left_x == 160 && right_x == 175 &&!sound) {
			SoundManager.createMusic(SoundManager.sound, 15, false);
			sound=true;
		}
		// fi_t reaching 4 flips fi, so each guanyu frame stays up for 4 ticks.
		fi_t++;
		if(fi_t>3){
			fi++;
			if(fi>1){
				fi=0;
				fi_t=0;
			}
			fi_t=0;
		}
		for (int i = 0; i < menu_Mt1.length; i++) {
			menu_Mt1[i].update();
		}
	}
	
}
