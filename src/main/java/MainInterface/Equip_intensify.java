/*
 * Runs the upgrade and shop screen. Init loads its bitmaps only when they are still missing, then
 * calls reset. TochDown records which tile, growth button or back button a press landed on, and
 * TochUp acts on those marks: it leaves the screen, or it charges GameData.MONEY for a tiered
 * upgrade or a one-time item and saves the result through GameVeiw.configUtil. update and update1
 * advance the frame counters, a blink flag and a moving coin, and every eighth update spawns
 * preview bullets into gameView.zdManager through fire or player_zdfire. render draws everything
 * from that shared state, with the selection kept in the static State and the preview anchor in
 * the static x and y.
 */
package MainInterface;

import Game_Background.Background;

import Player.Player;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import qy.sanguodaluandoudxn.com.GameVeiw;
import qy.sanguodaluandoudxn.com.SoundManager;
import qy.sanguodaluandoudxn.com.GameData;

/**
 * Bitmaps, animation counters and press flags are per-instance fields, while State, x, y, jinbi_x
 * and jinbi_y are static and shared by every instance.
 */
public class Equip_intensify {
    /*图片对象数组*/
    Bitmap im[];
    /**
     * im holds the screen art in fixed slots, 0 to 21 of its 30. im1 holds four armour sprite
     * strips, and render cuts frames from them at ph_fi * 117 when State is 4.
     */
    Bitmap im1[];
    Bitmap cj[];//成就
    /**
     * Three blocks of four animation frames: 0-3, 4-7 and 8-11. render picks one with fi + 4 *
     * GameVeiw.NOW_PLANE. fire and player_zdfire centre every hero's bullets on the width of
     * playerBitmaps[0].
     */
    Bitmap playerBitmaps[];
    /**
     * Item pictures indexed directly by State. The filled slots are 1, 3, 4 and 6 to 11, the same
     * values TochDown assigns.
     */
    Bitmap buy[];
    /**
     * Armour bar art for State 3: slot 0 is the frame and slots 1 to 4 are the fills.
     */
    Bitmap hujia[];
    int fire_time;
    int time;
    /**
     * Counts update1 calls. When it passes 10, xs flips and the count restarts at 0.
     */
    int temp_name;
    /**
     * Tutorial hint counter, advanced only inside render while Background.YINGDAO is set.
     */
    int temp_yingdao;
    /**
     * Blink phase, set only by update1. render draws the selection frame and the growth button
     * only while it is true.
     */
    boolean xs;//闪烁

    /**
     * Selected tile: 1, 3, 4 on the first row, 6, 7, 8 on the second and 9, 10, 11 on the third.
     * It chooses the purchase in TochUp, the bullet preview in update and most branches of render.
     */
    public static int State;
    /*帧数*/
    int fi;
    /**
     * Float pacing counter for fi: it lets fi advance on every second update call.
     */
    float temp_fi;
    /**
     * Preview anchor, put at (180,150) by reset. Hero sprites, armour sprites and bullet spawn
     * points are all offset from it.
     */
    public static int x,y;
    /**
     * Position of the coin animated in State 8. reset and the arrival check in update place it at
     * (x+200, y+20), which is (380,170) with the reset anchor.
     */
    public static int jinbi_x,jinbi_y;
    /**
     * Opacity of the armour bar fill in State 3, lowered by update and restored to 255 when it
     * runs out.
     */
    int alpha;
    /*帧数*/
    int ph_fi;
    /**
     * Arrow frame 0 to 2, drawn as im[16 + jiantou_fi]. jiantou_temp paces it to one step per
     * three updates.
     */
    int jiantou_fi;
    int jiantou_temp;
    /**
     * Coin frame 0 to 4, cut from im[20] at jinbi_fi * 66. jinbi_temp paces it like the arrow.
     */
    int jinbi_fi;
    int jinbi_temp;
    /**
     * True while the current press is on the growth button at (6,95). TochUp consumes it, and
     * render shows the pressed image while it is set.
     */
    boolean chengzhang;
    /**
     * Frame 0 to 3 of the im[19] sprite shown three times in State 6, cut at dj_fi * 85. dj_temp
     * paces it.
     */
    int dj_fi;
    int dj_temp;
    int temp;
    /**
     * Armed by any tile press in TochDown and consumed once in TochUp, so the purchase for State
     * happens on the release of the same press that selected the tile.
     */
    boolean shengji;
    /**
     * True while the press is on the back button at (397,5). TochUp consumes it, and render swaps
     * to the pressed image while it is set.
     */
    boolean back;

    /*初始化*/
    public void Init(){
        // Each array is loaded only while its field is still null, so a second Init reuses arrays
        // already present. reset runs on every call, putting the selection and preview anchor back
        // to their start values.
        if(im==null){
            im=new Bitmap[30];
            // render reads slots by number: 0, 10 and 8 are layered backgrounds, 1 is the digit
            // strip, 2 the selection frame, 3 and 6 labels beside the prices, 7 the tutorial hint,
            // 11/12 and 13/14 normal/pressed buttons, 15 the bought marker, 16 to 18 arrow frames,
            // and 19 and 20 sprite strips.
            im[0]= ImageTools.readBitMap_name("qianghua/intensify_bj1");
            im[1]= ImageTools.readBitMap_name("qianghua/sj_num");
            im[2]= ImageTools.readBitMap_name("qianghua/kuang");
            im[3]= ImageTools.readBitMap_name("qianghua/sj_levels");
            im[4]= ImageTools.readBitMap_name("qianghua/shengji1");
            im[5]= ImageTools.readBitMap_name("qianghua/goumai");
            im[6]= ImageTools.readBitMap_name("qianghua/huafei");
            im[7]= ImageTools.readBitMap_name("qianghua/yindao");
            im[8]= ImageTools.readBitMap_name("qianghua/intensify_bj");
            im[9]= ImageTools.readBitMap_name("qianghua/shengji2");
            im[10]= ImageTools.readBitMap_name("qianghua/intensify_bj3");
            im[11]= ImageTools.readBitMap_name("qianghua/back1");
            im[12]= ImageTools.readBitMap_name("qianghua/back2");
            im[13]= ImageTools.readBitMap_name("qianghua/chengzhang1");
            im[14]= ImageTools.readBitMap_name("qianghua/chengzhang2");
            im[15]= ImageTools.readBitMap_name("qianghua/buyover");
            im[16]= ImageTools.readBitMap_name("qianghua/jiantou1");
            im[17]= ImageTools.readBitMap_name("qianghua/jiantou2");
            im[18]= ImageTools.readBitMap_name("qianghua/jiantou3");
            im[19]= ImageTools.readBitMap_name("DJ/add_xue");
            im[20]= ImageTools.readBitMap_name("DJ/jinbi");
            im[21]= ImageTools.readBitMap_name("qianghua/goumai1");

        }
        if(im1==null){
            im1=new Bitmap[5];
            im1[0]= ImageTools.readBitMap_name("player/hujia1");
            im1[1]= ImageTools.readBitMap_name("player/hujia2");
            im1[2]= ImageTools.readBitMap_name("player/hujia3");
            im1[3]= ImageTools.readBitMap_name("player/hujia4");

        }
        if(cj==null){
            cj=new Bitmap[9];
            cj[1]= ImageTools.readBitMap_name("qianghua/cj1");
            cj[2]= ImageTools.readBitMap_name("qianghua/cj2");
            cj[3]= ImageTools.readBitMap_name("qianghua/cj3");
            cj[4]= ImageTools.readBitMap_name("qianghua/cj4");
            cj[5]= ImageTools.readBitMap_name("qianghua/cj5");
            cj[6]= ImageTools.readBitMap_name("qianghua/cj6");
            cj[7]= ImageTools.readBitMap_name("qianghua/cj7");
            cj[8]= ImageTools.readBitMap_name("qianghua/cj8");

        }
        if(playerBitmaps==null){
            // This order fixes the fi + 4 * NOW_PLANE indexing in render: NOW_PLANE 0 maps to
            // indices 0-3, 1 to 4-7 and 2 to 8-11.
            playerBitmaps=new Bitmap[12];
            playerBitmaps[0]= ImageTools.readBitMap_name("player/huangzhong1");
            playerBitmaps[1]= ImageTools.readBitMap_name("player/huangzhong2");
            playerBitmaps[2]= ImageTools.readBitMap_name("player/huangzhong3");
            playerBitmaps[3]= ImageTools.readBitMap_name("player/huangzhong4");
            playerBitmaps[4]= ImageTools.readBitMap_name("player/zhaoyun1");
            playerBitmaps[5]= ImageTools.readBitMap_name("player/zhaoyun2");
            playerBitmaps[6]= ImageTools.readBitMap_name("player/zhaoyun3");
            playerBitmaps[7]= ImageTools.readBitMap_name("player/zhaoyun4");
            playerBitmaps[8]= ImageTools.readBitMap_name("player/guanyu1");
            playerBitmaps[9]= ImageTools.readBitMap_name("player/guanyu2");
            playerBitmaps[10]= ImageTools.readBitMap_name("player/guanyu3");
            playerBitmaps[11]= ImageTools.readBitMap_name("player/guanyu4");
        }
        if(buy==null){
            buy=new Bitmap[15];
            buy[1]= ImageTools.readBitMap_name("qianghua/buy_zidanweili");
            buy[3]= ImageTools.readBitMap_name("qianghua/buy_hujia");
            buy[4]= ImageTools.readBitMap_name("qianghua/buy_jiguangdun");
            buy[6]= ImageTools.readBitMap_name("qianghua/buy_shuangbei");
            buy[8]= ImageTools.readBitMap_name("qianghua/huy_huanxiang");
            buy[7]= ImageTools.readBitMap_name("qianghua/buy_zhongji");
            buy[9]= ImageTools.readBitMap_name("qianghua/buy300");
            buy[10]= ImageTools.readBitMap_name("qianghua/buy500");
            buy[11]= ImageTools.readBitMap_name("qianghua/buy1000");
        }
        if(hujia==null){
            hujia=new Bitmap[7];
            hujia[0]= ImageTools.readBitMap_name("qianghua/xuetiaokuang4");
            hujia[1]= ImageTools.readBitMap_name("qianghua/xuetiao1");
            hujia[2]= ImageTools.readBitMap_name("qianghua/xuetiao2");
            hujia[3]= ImageTools.readBitMap_name("qianghua/xuetiao3");
            hujia[4]= ImageTools.readBitMap_name("qianghua/xuetiao4");

        }
        // Ending in reset means the screen opens on tile 3 during the tutorial and on tile 1
        // otherwise, with the anchor at (180,150).
        reset();
    }
	/*当按下屏幕时*/
    public void TochDown(float x,float y,GameVeiw gameView){
        // Outside the tutorial, each tile is hit-tested in turn, and a match sets State and arms
        // shengji. The growth and back flags are recomputed on every press, so a press anywhere
        // else clears them.
        if(!Background.YINGDAO){
            // The nine tiles form a 3 by 3 grid with left edges at 75, 194 and 314 and rows at
            // 498, 593 and 683, all tested with the same 67, 70 extent. The State values they
            // assign skip 2 and 5.
            if(Tools.onChick(75, 498, 67, 70, x, y)){
                State=1;
                // State changes on the press itself, so the selection frame and preview switch
                // before the purchase runs in TochUp.
                shengji=true;
            }
            if(Tools.onChick(194, 498, 67, 70, x, y)){
                State=3;
                shengji=true;
                Background.YINGDAO=false;
            }
            if(Tools.onChick(314, 498, 67, 70, x, y)){
                State=4;
                shengji=true;
            }
            /*第二排*/
            if(Tools.onChick(75, 593, 67, 70, x, y)){
                State=6;
                shengji=true;
            }
            if(Tools.onChick(194, 593, 67, 70, x, y)){
                State=7;
                shengji=true;
            }if(Tools.onChick(314, 593, 67, 70, x, y)){
                State=8;
                shengji=true;
            }
            /*第三排*/
            if(Tools.onChick(75, 683, 67, 70, x, y)){
                State=9;
                shengji=true;
            }
            if(Tools.onChick(194, 683, 67, 70, x, y)){
                State=10;
                shengji=true;
            }if(Tools.onChick(314, 683, 67, 70, x, y)){
                State=11;
                shengji=true;
            }if(Tools.onChick(6, 95, 80, 80, x, y)){
                chengzhang=true;
            }else{
                chengzhang=false;
            }
            if(Tools.onChick(397, 5, 80, 80, x, y)){
                        back=true;
            }else{
                back=false;
            }
        }else{
            // During the tutorial only the armour tile responds. Pressing it selects State 3, arms
            // the purchase and clears the tutorial flag, so the release that follows is handled as
            // a normal armour upgrade. The growth and back flags are left untouched in this
            // branch.
            if(Tools.onChick(194, 498, 67, 70, x, y)){
                State=3;
                shengji=true;
                Background.YINGDAO=false;
            }
        }
    }
    /*当屏幕抬起时*/
    public void TochUp(float x,float y,GameVeiw gameView){
        // Growth button: preview bullets are cleared and reset runs before GameVeiw.CANVASINDEX
        // switches to GAME_CHENGZHANG, so no bullets or selection carry over when this screen is
        // shown again.
        if(chengzhang){
            chengzhang=false;
            // The same sound 6 plays for both the growth and back buttons, even when the tutorial
            // check below keeps the screen from changing.
            SoundManager.createMusic(SoundManager.sound, 6, false);
            if(!Background.YINGDAO){
                gameView.zdManager.clear();
                gameView.equip_intensify.reset();
                GameVeiw.CANVASINDEX=GameVeiw.GAME_CHENGZHANG;
            }
        }
        /*返回按钮*/
        if(back){
            back=false;
            SoundManager.createMusic(SoundManager.sound, 6, false);
            if(!Background.YINGDAO){
                // The back target depends on GameVeiw flags. After a win, the screen clears
                // GAMEWIN and goes to GAME_STORY. Otherwise, back_num 0 reinitialises
                // chose_levels, sets GUAN_NUM to 1 and goes to GAME_LOAD. Any other back_num goes
                // to GAME_START, releases this screen's bitmaps and zeroes back_num.
                if(GameVeiw.GAMEWIN==false){
                    if(GameVeiw.back_num==0){
                        GameVeiw.chose_levels.Init_num();
                        GameVeiw.GUAN_NUM = 1;
                        gameView.zdManager.clear();
                        gameView.equip_intensify.reset();
                        GameVeiw.CANVASINDEX=GameVeiw.GAME_LOAD;
                    }else{
                        gameView.zdManager.clear();
                        gameView.equip_intensify.reset();
                        // In this file, release is called only on this path. The GAME_LOAD and
                        // story paths keep the bitmaps loaded.
                        gameView.equip_intensify.release();
                        GameVeiw.CANVASINDEX=GameVeiw.GAME_START;
                        GameVeiw.back_num=0;
                    }
                }else{
                    // The win path neither clears zdManager nor calls reset, so preview bullets
                    // and the selection are left as they were.
                    GameVeiw.GAMEWIN=false;
                    GameVeiw.CANVASINDEX=GameVeiw.GAME_STORY;
                }

            }
        }
		/*是否升级*/
        if(shengji){
            // shengji is cleared first, so each armed press buys at most once, even when the
            // branch below only shows a message or opens payment.
            shengji=false;
            // States 1 to 4 are tiered upgrades whose level is stored in
            // GameData.Intensify[State]. States 6 to 8 are one-time items guarded by BUY_SHOP
            // flags, and 9 to 11 go straight to payMain. Any other value, such as 5, does nothing.
            switch(State){
                case 1:/*子弹威力*/
                case 2:/*侧翼子弹*/
                case 3:/*冀升护甲*/
                case 4:/*玉玺护甲*/
                    // The price rises with the current level: 200, 400, 800 and then 1200 for
                    // levels 0 to 3, and 4 is the cap. Example: with 1000 money and armour at
                    // level 2, the 800 case leaves 200, raises the level to 3 and sets PLAYER_LIFE
                    // to 3*50+100 = 250.
                    switch(GameData.Intensify[State]){
                        case 0:
                            if(GameData.MONEY>=200){
                                GameData.MONEY-=200;
                                // The new balance is saved under "money" at once. The new level is
                                // saved after this switch.
                                GameVeiw.configUtil.saveInt(
                                        "money", GameData.MONEY);
                                // The level is raised before the per-stat effect, so the effects
                                // below read the new level.
                                GameData.Intensify[State]++;
                                switch(State){
                                    case 1:
                                        // Each bullet purchase raises Player.ZD_levels by one,
                                        // clamped to 4.
                                        Player.ZD_levels++;
                                        if(Player.ZD_levels>=4){
                                            Player.ZD_levels=4;
                                        }
                                        break;
                                    case 3:
                                        Background.YINGDAO=false;
                                        Background.PLAYER_LIFE
                                                =GameData.Intensify[3]*50+100;
                                        break;
                                    case 4:
                                        // Each armour purchase adds one to Player.Player_Hood_num.
                                        // The level cap of 4 stops this branch from running more
                                        // than four times.
                                        Player.Player_Hood_num++;
                                        break;
                                }
                            }else{
                                // When money is short, a "not enough spirit stones" toast appears
                                // and the matching payMain method is called. State 2 has no
                                // payment branch, so its shortfall shows only the toast.
                                Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
                                /*调用支付接口*/
                                switch(State){
                                    case 1:
                                        GameVeiw.payMain.zidanweili();
                                        break;
                                    case 3:
                                        // The armour payment path also clears the tutorial flag,
                                        // so the tutorial ends whether or not the purchase goes
                                        // through.
                                        Background.YINGDAO=false;
                                        GameVeiw.payMain.jishenhujia();
                                        break;
                                    case 4:
                                        GameVeiw.payMain.jiguangdun();
                                        break;
                                }
                            }
                            break;
                        case 1:
                            if(GameData.MONEY>=400){
                                GameData.MONEY-=400;
                                GameVeiw.configUtil.saveInt(
                                        "money", GameData.MONEY);
                                GameData.Intensify[State]++;
                                switch(State){
                                    case 1:
                                        // Only at this level is the bullet bonus conditional.
                                        // ZD_levels rises only while it is below the new
                                        // Intensify[1] value of 2, so a ZD_levels already at 2 or
                                        // more is left as it is.
                                        if(Player.ZD_levels<GameData.Intensify[1]){
                                            Player.ZD_levels++;
                                            if(Player.ZD_levels>=4){
                                                Player.ZD_levels=4;
                                            }
                                        }
                                        break;
                                    case 3:
                                        Background.YINGDAO=false;
                                        Background.PLAYER_LIFE
                                                =GameData.Intensify[3]*50+100;
                                        break;
                                    case 4:
                                        Player.Player_Hood_num++;
                                        break;
                                }
                            }else{
                                Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
                                /*调用支付接口*/
                                switch(State){
                                    case 1:
                                        GameVeiw.payMain.zidanweili();
                                        break;
                                    case 3:
                                        Background.YINGDAO=false;
                                        GameVeiw.payMain.jishenhujia();
                                        break;
                                    case 4:
                                        GameVeiw.payMain.jiguangdun();
                                        break;
                                }
                            }
                            break;
                        case 2:
                            if(GameData.MONEY>=800){
                                GameData.MONEY-=800;
                                GameVeiw.configUtil.saveInt(
                                        "money", GameData.MONEY);
                                GameData.Intensify[State]++;
                                switch(State){
                                    case 1:
                                        Player.ZD_levels++;
                                        if(Player.ZD_levels>=4){
                                            Player.ZD_levels=4;
                                        }
                                        break;
                                    case 3:
                                        Background.YINGDAO=false;
                                        Background.PLAYER_LIFE
                                                =GameData.Intensify[3]*50+100;
                                        break;
                                    case 4:
                                        Player.Player_Hood_num++;
                                        break;
                                }
                            }else{
                                Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
                                /*调用支付接口*/
                                switch(State){
                                    case 1:
                                        GameVeiw.payMain.zidanweili();
                                        break;
                                    case 3:
                                        Background.YINGDAO=false;
                                        GameVeiw.payMain.jishenhujia();
                                        break;
                                    case 4:
                                        GameVeiw.payMain.jiguangdun();
                                        break;
                                }
                            }
                            break;
                        case 3:
                            if(GameData.MONEY>=1200){
                                GameData.MONEY-=1200;
                                GameVeiw.configUtil.saveInt(
                                        "money", GameData.MONEY);
                                GameData.Intensify[State]++;
                                switch(State){
                                    case 1:
                                        Player.ZD_levels++;
                                        if(Player.ZD_levels>=4){
                                            Player.ZD_levels=4;
                                        }
                                        break;
                                    case 3:
                                        Background.YINGDAO=false;
                                        Background.PLAYER_LIFE
                                                =GameData.Intensify[3]*50+100;
                                        break;
                                    case 4:
                                        Player.Player_Hood_num++;
                                        break;
                                }
                            }else{
                                Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
                                /*调用支付接口*/
                                switch(State){
                                    case 1:
                                        GameVeiw.payMain.zidanweili();
                                        break;
                                    case 3:
                                        Background.YINGDAO=false;
                                        GameVeiw.payMain.jishenhujia();
                                        break;
                                    case 4:
                                        GameVeiw.payMain.jiguangdun();
                                        break;
                                }
                            }
                            break;
                        // At level 4, an "already at top level" toast appears. Nothing is charged
                        // and no payment opens.
                        case 4:/*4级就不让升级了*/
                            Toast.makeText(GameVeiw.context, "已升到顶级！", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    // The level is saved for every State 1 to 4 outcome, each State under its own
                    // key. After a failed or capped purchase, the unchanged level is simply
                    // written again.
                    switch(State){
                        case 1:
                            GameVeiw.configUtil.saveInt(
                                    "zidanweili", GameData.Intensify[State]);
                            break;
                        case 2:
                            GameVeiw.configUtil.saveInt(
                                    "ceyizidan", GameData.Intensify[State]);
                            break;
                        case 3:
                            GameVeiw.configUtil.saveInt(
                                    "jishenhujia", GameData.Intensify[State]);
                            break;
                        case 4:
                            GameVeiw.configUtil.saveInt(
                                    "jiguangdun", GameData.Intensify[State]);
                            break;
                    }
                    break;
                // The three one-time items cost 5000 each. Success deducts and saves money, sets
                // and saves the item's flag under its own key, and shows "purchase successful". If
                // the flag is already set, an "already bought, no need to pay again" toast appears
                // instead of a charge.
                case 6:/* 双倍奖励 */
                    if(!GameData.BUY_SHOP2){
                        if(GameData.MONEY>=5000){
                            GameData.MONEY-=5000;
                            GameVeiw.configUtil.saveInt(
                                    "money", GameData.MONEY);
                            GameData.BUY_SHOP2=true;
                            GameVeiw.configUtil.saveBoolean(
                                    "双倍奖励", GameData.BUY_SHOP2);
                            Toast.makeText(GameVeiw.context, "购买成功", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
                            /*调用支付接口*/
                            GameVeiw.payMain.shuangbeidaoju();
                        }
                    }else{
                        Toast.makeText(GameVeiw.context, "已购买,无需重复付费", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 7:/* 百分百掉落 */
                    // Tile 7 uses BUY_SHOP1 and tile 8 uses BUY_SHOP4, so the flag numbers do not
                    // follow tile order. render places the bought markers to match the tiles.
                    if(!GameData.BUY_SHOP1){
                        if(GameData.MONEY>=5000){
                            GameData.MONEY-=5000;
                            GameVeiw.configUtil.saveInt(
                                    "money", GameData.MONEY);
                            GameData.BUY_SHOP1=true;
                            GameVeiw.configUtil.saveBoolean(
                                    "百分百掉落", GameData.BUY_SHOP1);
                            Toast.makeText(GameVeiw.context, "购买成功", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
                            GameVeiw.payMain.shuangbeilingshi();
                        }
                    }else{
                        Toast.makeText(GameVeiw.context, "已购买,无需重复付费", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 8:/* 终极幻象 */
                    if(!GameData.BUY_SHOP4){
                        if(GameData.MONEY>=5000){
                            GameData.MONEY-=5000;
                            GameVeiw.configUtil.saveInt(
                                    "money", GameData.MONEY);
                            GameData.BUY_SHOP4=true;
                            GameVeiw.configUtil.saveBoolean(
                                    "终极幻象", GameData.BUY_SHOP4);
                            Toast.makeText(GameVeiw.context, "购买成功", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(GameVeiw.context, "灵石不足！", Toast.LENGTH_SHORT).show();
                            GameVeiw.payMain.xiqulingshi();
                        }
                    }else{
                        Toast.makeText(GameVeiw.context, "已购买,无需重复付费", Toast.LENGTH_SHORT).show();
                    }
                    break;
                /*购买灵石*/
                case 9:/*600*/
                    // Tiles 9 to 11 never touch GameData.MONEY here. Each calls a payMain fee
                    // check directly.
                    GameVeiw.payMain.checkFeeGet600Money();
                    break;
                case 10:/*1800*/
                    GameVeiw.payMain.checkFeeGet1800Money();
                    break;
                case 11:/*3800*/
                    GameVeiw.payMain.checkFeeGet3800Money();
                    break;
            }
        }
    }

    /**
     * Spawns one volley at the current Intensify[1] level for both preview hero copies. The bullet
     * type is level + 1 + 5 * NOW_PLANE, so heroes 0, 1 and 2 use types 1-5, 6-10 and 11-15. For
     * heroes 0 and 1, each shot is placed on both copies at offsets -100 and +100 from the centre.
     * update calls this every eighth tick for States 4, 6, 7 and 8.
     */
    public void fire(GameVeiw gameView){
        switch(GameVeiw.NOW_PLANE){
            case 0:/*黄忠*/
                switch(GameData.Intensify[1]){
                    case 0:
                        // Spawn x is x + playerBitmaps[0].getWidth()/2 ± 100. With x = 180 after
                        // reset and a frame width W, the two streams start at 80 + W/2 and 280 +
                        // W/2. y-10+70 puts them at y + 60, which is 210 for y = 150.
                        gameView.zdManager.create(1, x+playerBitmaps[0].getWidth()/2-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(1, x+playerBitmaps[0].getWidth()/2+100,
                                y-10+70, 0,-25,0);

                        break;
                    case 1:
                        // Side shots come in mirrored pairs: a +5 x offset goes with (3, -25, 10)
                        // and a -5 offset with (-3, -25, -10), keeping each fan symmetrical about
                        // its centre.
                        gameView.zdManager.create(2, x+playerBitmaps[0].getWidth()/2+5-100,
                                y-10+70, 3,-25,10);
                        gameView.zdManager.create(2, x+playerBitmaps[0].getWidth()/2-5-100,
                                y-10+70, -3,-25,-10);

                        gameView.zdManager.create(2, x+playerBitmaps[0].getWidth()/2+5+100,
                                y-10+70, 3,-25,10);
                        gameView.zdManager.create(2, x+playerBitmaps[0].getWidth()/2-5+100,
                                y-10+70, -3,-25,-10);

                        break;
                    case 2:

                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2-10-100,
                                y-10+70, -3,-25,-10);

                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2-100,
                                y-5+70, 0,-25,0);
                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2+10-100,
                                y-10+70, 3,-25,10);

                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2-10+100,
                                y-10+70, -3,-25,-10);
                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2+100,
                                y-5+70, 0,-25,0);
                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2+10+100,
                                y-10+70, 3,-25,10);

                        break;
                    case 3:

                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2-20-100,
                                y-10+70, -3,-25,-10);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2-10-100,
                                y-10+70, -1,-25,-3);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2+10-100,
                                y-10+70, 1,-25,3);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2+20-100,
                                y-10+70, 3,-25,10);

                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-10+70, -3,-25,-10);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2-10+100,
                                y-10+70, -1,-25,-3);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2+10+100,
                                y-10+70, 1,-25,3);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-10+70, 3,-25,10);

                        break;
                    case 4:

                        // Level 4 widens the fan to five shots per side, at x offsets -40 to +40,
                        // with the first and last arguments stepping through -5..5 and -15..15.
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-40-100,
                                y-10+70, -5,-25,-15);

                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-20-100,
                                y-10+70, -3,-25,-5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+20-100,
                                y-10+70, 3,-25,5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+40-100,
                                y-10+70, 5,-25,15);

                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-40+100,
                                y-10+70, -5,-25,-15);

                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-10+70, -3,-25,-5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-10+70, 3,-25,5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+40+100,
                                y-10+70, 5,-25,15);


                        break;
                }
                break;
            case 1:/*赵云*/
                switch(GameData.Intensify[1]){
                    case 0:
                        // Hero 1's shots all pass 0, -25, 0 and spread only by spawn position.
                        // Higher levels add columns, and from level 2 some shots spawn higher, at
                        // y-50, y-100 or y-150 before the +70.
                        gameView.zdManager.create(6, x+playerBitmaps[0].getWidth()/2-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(6, x+playerBitmaps[0].getWidth()/2+100,
                                y-10+70, 0,-25,0);
                        break;
                    case 1:

                        gameView.zdManager.create(7, x+playerBitmaps[0].getWidth()/2-20-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(7, x+playerBitmaps[0].getWidth()/2+20-100,
                                y-10+70, 0,-25,0);

                        gameView.zdManager.create(7, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(7, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-10+70, 0,-25,0);
                        break;
                    case 2:

                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2-40-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2-100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2+40-100,
                                y-10+70, 0,-25,0);


                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2-40+100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2+100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2+40+100,
                                y-10+70, 0,-25,0);

                        break;
                    case 3:

                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-50-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-30-100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2+30-100,
                                y-10+70, 0,-25,0);

                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-50+100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-30+100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2+100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2+30+100,
                                y-10+70, 0,-25,0);

                        break;
                    case 4:

                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-40-100,
                                y-60+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-20-100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-100,
                                y-150+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+20-100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+40-100,
                                y-60+70, 0,-25,0);


                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-40+100,
                                y-60+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+100,
                                y-150+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+40+100,
                                y-60+70, 0,-25,0);

                        break;
                }
                break;
            case 2:/*关羽*/
                switch(GameData.Intensify[1]){
                    case 0:
                        // Hero 2 fires two shots at every level from offsets -120 and +100,
                        // spawning at y + 50. The level changes only the bullet type.
                        gameView.zdManager.create(11, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(11, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                    case 1:
                        gameView.zdManager.create(12, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(12, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                    case 2:
                        gameView.zdManager.create(13, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(13, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                    case 3:
                        gameView.zdManager.create(14, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(14, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                    case 4:
                        gameView.zdManager.create(15, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(15, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                }
                break;
        }
    }

    /*子弹威力预览：左侧按当前等级发射，右侧按下一等级发射*/
    public void player_zdfire(GameVeiw gameView){
        // Each case pairs fire's left half for level n with fire's right half for level n+1, so
        // the sides differ in bullet type and count. For example, hero 0 at level 1 spawns two
        // type-2 shots on the left and three type-3 shots on the right. Level 4 has no next level
        // and repeats fire's full level-4 volley.
        switch(GameVeiw.NOW_PLANE){
            case 0:/*黄忠*/
                switch(GameData.Intensify[1]){
                    case 0:
                        gameView.zdManager.create(1, x+playerBitmaps[0].getWidth()/2-100,
                                y-10+70, 0,-25,0);

                        gameView.zdManager.create(2, x+playerBitmaps[0].getWidth()/2+5+100,
                                y-10+70, 3,-25,10);
                        gameView.zdManager.create(2, x+playerBitmaps[0].getWidth()/2-5+100,
                                y-10+70, -3,-25,-10);
                        break;
                    case 1:

                        gameView.zdManager.create(2, x+playerBitmaps[0].getWidth()/2+5-100,
                                y-10+70, 3,-25,10);
                        gameView.zdManager.create(2, x+playerBitmaps[0].getWidth()/2-5-100,
                                y-10+70, -3,-25,-10);

                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2-10+100,
                                y-10+70, -3,-25,-10);
                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2+100,
                                y-5+70, 0,-25,0);
                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2+10+100,
                                y-10+70, 3,-25,10);




                        break;
                    case 2:
                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2-10-100,
                                y-10+70, -3,-25,-10);

                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2-100,
                                y-5+70, 0,-25,0);
                        gameView.zdManager.create(3, x+playerBitmaps[0].getWidth()/2+10-100,
                                y-10+70, 3,-25,10);



                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-10+70, -3,-25,-10);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2-10+100,
                                y-10+70, -1,-25,-3);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2+10+100,
                                y-10+70, 1,-25,3);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-10+70, 3,-25,10);


                        break;
                    case 3:

                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2-20-100,
                                y-10+70, -3,-25,-10);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2-10-100,
                                y-10+70, -1,-25,-3);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2+10-100,
                                y-10+70, 1,-25,3);
                        gameView.zdManager.create(4, x+playerBitmaps[0].getWidth()/2+20-100,
                                y-10+70, 3,-25,10);




                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-40+100,
                                y-10+70, -5,-25,-15);

                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-10+70, -3,-25,-5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-10+70, 3,-25,5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+40+100,
                                y-10+70, 5,-25,15);

                        break;
                    case 4:

                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-40-100,
                                y-10+70, -5,-25,-15);

                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-20-100,
                                y-10+70, -3,-25,-5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+20-100,
                                y-10+70, 3,-25,5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+40-100,
                                y-10+70, 5,-25,15);


                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-40+100,
                                y-10+70, -5,-25,-15);

                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-10+70, -3,-25,-5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-10+70, 3,-25,5);
                        gameView.zdManager.create(5, x+playerBitmaps[0].getWidth()/2+40+100,
                                y-10+70, 5,-25,15);

                        break;
                }
                break;
            case 1:/*赵云*/
                switch(GameData.Intensify[1]){
                    case 0:
                        gameView.zdManager.create(6, x+playerBitmaps[0].getWidth()/2-100,
                                y-10+70, 0,-25,0);

                        gameView.zdManager.create(7, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(7, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-10+70, 0,-25,0);


                        break;
                    case 1:

                        gameView.zdManager.create(7, x+playerBitmaps[0].getWidth()/2-20-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(7, x+playerBitmaps[0].getWidth()/2+20-100,
                                y-10+70, 0,-25,0);

                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2-40+100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2+100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2+40+100,
                                y-10+70, 0,-25,0);

                        break;
                    case 2:

                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2-40-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2-100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(8, x+playerBitmaps[0].getWidth()/2+40-100,
                                y-10+70, 0,-25,0);

                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-50+100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-30+100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2+100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2+30+100,
                                y-10+70, 0,-25,0);

                        break;
                    case 3:

                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-50-100,
                                y-10+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-30-100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2-100,
                                y-50+70, 0,-25,0);
                        gameView.zdManager.create(9, x+playerBitmaps[0].getWidth()/2+30-100,
                                y-10+70, 0,-25,0);

                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-40+100,
                                y-60+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+100,
                                y-150+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+40+100,
                                y-60+70, 0,-25,0);

                        break;
                    case 4:

                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-40-100,
                                y-60+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-20-100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-100,
                                y-150+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+20-100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+40-100,
                                y-60+70, 0,-25,0);


                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-40+100,
                                y-60+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2-20+100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+100,
                                y-150+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+20+100,
                                y-100+70, 0,-25,0);
                        gameView.zdManager.create(10, x+playerBitmaps[0].getWidth()/2+40+100,
                                y-60+70, 0,-25,0);

                        break;
                }
                break;
            case 2:/*关羽*/
                switch(GameData.Intensify[1]){
                    case 0:
                        // For hero 2, the left type is level + 11 and the right type is level +
                        // 12, with both sides reaching 15 at level 4.
                        gameView.zdManager.create(11, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(12, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                    case 1:
                        gameView.zdManager.create(12, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(13, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                    case 2:
                        gameView.zdManager.create(13, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(14, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                    case 3:
                        gameView.zdManager.create(14, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(15, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                    case 4:
                        gameView.zdManager.create(15, x+playerBitmaps[0].getWidth()/2-120,
                                y+50, 0,-25,0);
                        gameView.zdManager.create(15, x+playerBitmaps[0].getWidth()/2+100,
                                y+50, 0,-25,0);
                        break;
                }
                break;
        }
    }

    public void release(){
        // Passes all six bitmap arrays to Tools.release. The fields themselves are not reassigned
        // here.
        Tools.release(im);
        Tools.release(playerBitmaps);
        Tools.release(hujia);
        Tools.release(im1);
        Tools.release(buy);
        Tools.release(cj);
    }

    /*绘制*/
    public void render(Canvas canvas,Paint paint,GameVeiw gameView){
        /*背景*/
        canvas.drawBitmap(im[0], 0, 0, paint);
        // Draws in layers, each over the last: the backgrounds, the selection frame and preview
        // bullets, the im[8] overlay and item picture, the heroes and arrow, armour art, prices
        // and money, bought markers, the tutorial hint and finally the two buttons. Most branches
        // key on State.
        canvas.drawBitmap(im[10], 0, 0, paint);
        /*绘制选中的小框*/
		/*第一排*/
        switch(State){
            case 1:
                if(xs){
                    canvas.drawBitmap(im[2], 66, 489, paint);
                }
                gameView.zdManager.render(canvas, paint);
                break;
            case 3:
                if(xs){
                    canvas.drawBitmap(im[2], 185, 489, paint);
                }
                break;
            case 4:
                if(xs){
                    canvas.drawBitmap(im[2], 305, 489, paint);
                }
                gameView.zdManager.render(canvas, paint);
                break;
		/*第二排*/
            case 6:
                if(xs){
                    canvas.drawBitmap(im[2], 66, 584, paint);
                }
                gameView.zdManager.render(canvas, paint);
                break;
            case 7:
                if(xs){
                    canvas.drawBitmap(im[2], 185, 584, paint);
                }
                gameView.zdManager.render(canvas, paint);
                break;
            case 8:
                if(xs){
                    canvas.drawBitmap(im[2], 305, 584, paint);
                }
                gameView.zdManager.render(canvas, paint);
                break;
		/*第三排*/
            case 9:
                if(xs){
                    canvas.drawBitmap(im[2], 66, 679, paint);
                }
                gameView.zdManager.render(canvas, paint);
                break;
            case 10:
                if(xs){
                    canvas.drawBitmap(im[2], 185, 679, paint);
                }
                gameView.zdManager.render(canvas, paint);
                break;
            case 11:
                if(xs){
                    canvas.drawBitmap(im[2], 305, 679, paint);
                }
                gameView.zdManager.render(canvas, paint);
                break;
        }
         /*购买框*/
        canvas.drawBitmap(im[8], 0, 0, paint);
        // The non-short-circuit & behaves like && here because the three comparisons have no side
        // effects. States 9 to 11 place their picture at (143,430) and every other State at
        // (80,410).
        if(State!=9&State!=10&State!=11){
            canvas.drawBitmap(buy[State], 80, 410, paint);
        }else{
            canvas.drawBitmap(buy[State], 143, 430, paint);
        }
        /*人物与升级箭头*/
        switch(State){
            // The listed States draw two copies of the current hero, with fi choosing the frame
            // and NOW_PLANE the block of four, plus the arrow im[16 + jiantou_fi] at (215,300).
            case 1:
            case 4:
                switch(GameVeiw.NOW_PLANE){
                    case 0:
                        // Heroes 0 and 1 sit 200 apart at x-100 and x+100. Hero 2 sits at x-150
                        // and x+70 and lower down, the same 220 spacing as its bullet spawns.
                        canvas.drawBitmap(playerBitmaps[fi], x-100, y+80, paint);
                        canvas.drawBitmap(playerBitmaps[fi], x+100, y+80, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        break;
                    case 1:
                        canvas.drawBitmap(playerBitmaps[fi+4], x-100, y+50, paint);
                        canvas.drawBitmap(playerBitmaps[fi+4], x+100, y+50, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        break;
                    case 2:
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30-120, y+100, paint);
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30+100, y+100, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        break;
                }
                break;
            case 6:
                switch(GameVeiw.NOW_PLANE){
                    case 0:
                        canvas.drawBitmap(playerBitmaps[fi], x-100, y+80, paint);
                        canvas.drawBitmap(playerBitmaps[fi], x+100, y+80, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        // State 6 adds the im[19] strip three times: once left of the heroes and
                        // twice stacked on the right. Each is cut at dj_fi * 85, with 85, 78
                        // passed as the frame extent.
                        ImageTools.paintImage(canvas, im[19], x-150, y, dj_fi*85, 0, 85, 78, paint);
                        ImageTools.paintImage(canvas, im[19], x+190, y-20, dj_fi*85, 0, 85, 78, paint);
                        ImageTools.paintImage(canvas, im[19], x+190, y+40, dj_fi*85, 0, 85, 78, paint);
                        break;
                    case 1:
                        canvas.drawBitmap(playerBitmaps[fi+4], x-100, y+50, paint);
                        canvas.drawBitmap(playerBitmaps[fi+4], x+100, y+50, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        ImageTools.paintImage(canvas, im[19], x-150, y, dj_fi*85, 0, 85, 78, paint);
                        ImageTools.paintImage(canvas, im[19], x+190, y-20, dj_fi*85, 0, 85, 78, paint);
                        ImageTools.paintImage(canvas, im[19], x+190, y+40, dj_fi*85, 0, 85, 78, paint);
                        break;
                    case 2:
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30-120, y+100, paint);
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30+100, y+100, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        ImageTools.paintImage(canvas, im[19], x-150, y, dj_fi*85, 0, 85, 78, paint);
                        ImageTools.paintImage(canvas, im[19], x+190, y-20, dj_fi*85, 0, 85, 78, paint);
                        ImageTools.paintImage(canvas, im[19], x+190, y+40, dj_fi*85, 0, 85, 78, paint);
                        break;
                }
                break;
            case 7:
                switch(GameVeiw.NOW_PLANE){
                    case 0:
                        canvas.drawBitmap(playerBitmaps[fi], x-100, y+80, paint);
                        canvas.drawBitmap(playerBitmaps[fi], x+100, y+80, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        // State 7 shows one coin at the fixed spot (x+200, y+20).
                        ImageTools.paintImage(canvas, im[20], x+200, y+20, jinbi_fi*66, 0, 66, 94, paint);
                        break;
                    case 1:
                        canvas.drawBitmap(playerBitmaps[fi+4], x-100, y+50, paint);
                        canvas.drawBitmap(playerBitmaps[fi+4], x+100, y+50, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        ImageTools.paintImage(canvas, im[20], x+200, y+20, jinbi_fi*66, 0, 66, 94, paint);
                        break;
                    case 2:
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30-120, y+100, paint);
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30+100, y+100, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        ImageTools.paintImage(canvas, im[20], x+200, y+20, jinbi_fi*66, 0, 66, 94, paint);
                        break;
                }
                break;
            case 8:
                switch(GameVeiw.NOW_PLANE){
                    case 0:
                        // State 8 draws the moving coin before the heroes, so they cover it as it
                        // travels toward them.
                        ImageTools.paintImage(canvas, im[20], jinbi_x, jinbi_y, jinbi_fi*66, 0, 66, 94, paint);
                        canvas.drawBitmap(playerBitmaps[fi], x-100, y+80, paint);
                        canvas.drawBitmap(playerBitmaps[fi], x+100, y+80, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        break;
                    case 1:
                        ImageTools.paintImage(canvas, im[20], jinbi_x, jinbi_y, jinbi_fi*66, 0, 66, 94, paint);
                        canvas.drawBitmap(playerBitmaps[fi+4], x-100, y+50, paint);
                        canvas.drawBitmap(playerBitmaps[fi+4], x+100, y+50, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        break;
                    case 2:
                        ImageTools.paintImage(canvas, im[20], jinbi_x, jinbi_y, jinbi_fi*66, 0, 66, 94, paint);
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30-120, y+100, paint);
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30+100, y+100, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        break;
                }
                break;
            case 9:
            case 10:
            case 11:
                switch(GameVeiw.NOW_PLANE){
                    case 0:
                        canvas.drawBitmap(playerBitmaps[fi], x-100, y+80, paint);
                        canvas.drawBitmap(playerBitmaps[fi], x+100, y+80, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        break;
                    case 1:
                        canvas.drawBitmap(playerBitmaps[fi+4], x-100, y+50, paint);
                        canvas.drawBitmap(playerBitmaps[fi+4], x+100, y+50, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        break;
                    case 2:
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30-120, y+100, paint);
                        canvas.drawBitmap(playerBitmaps[fi+8], x-30+100, y+100, paint);
                        canvas.drawBitmap(im[jiantou_fi+16], 215, 300, paint);
                        break;
                }
                break;
        }
		/*绘制护甲*/
        switch(State){
            case 3:
                // The armour bar shows the fill for the level after the current one, fading with
                // alpha. At level 4 there is no next level, so the full fill hujia[4] is drawn
                // without fading.
                switch(GameData.Intensify[3]){
                    case 0:
                        canvas.drawBitmap(hujia[0], 80, 150, paint);
                        ImageTools.Lucency(canvas, hujia[1], 90, 159, alpha,paint);
                        break;
                    case 1:
                        canvas.drawBitmap(hujia[0], 80, 150, paint);
                        ImageTools.Lucency(canvas, hujia[2], 90, 159, alpha,paint);
                        break;
                    case 2:
                        canvas.drawBitmap(hujia[0], 80, 150, paint);
                        ImageTools.Lucency(canvas, hujia[3], 90, 159, alpha,paint);
                        break;
                    case 3:
                        canvas.drawBitmap(hujia[0], 80, 150, paint);
                        ImageTools.Lucency(canvas, hujia[4], 90, 159, alpha,paint);
                        break;
                    case 4:
                        canvas.drawBitmap(hujia[0], 80, 150, paint);
                        canvas.drawBitmap(hujia[4], 90, 159, paint);
                        break;
                }
                break;
            case 4:
                // State 4 shows the armour sprite for the current level on the left and the next
                // level on the right: im1[4 - level] and im1[3 - level], floored at im1[0]. At
                // level 0 only the right sprite is drawn. For hero 2, the left copy moves to x-110
                // to follow that hero's offset.
                switch(GameData.Intensify[4]){
                    case 0:
                        ImageTools.paintImage1(canvas, im1[3], x+10+100, y+60, ph_fi*117, 0, 117, 139, paint);
                        break;
                    case 1:
                        if(GameVeiw.NOW_PLANE==2){
                            ImageTools.paintImage1(canvas, im1[3], x+10-120, y+60, ph_fi*117, 0, 117, 139, paint);
                        }else{
                            ImageTools.paintImage1(canvas, im1[3], x+10-100, y+60, ph_fi*117, 0, 117, 139, paint);
                        }
                        ImageTools.paintImage1(canvas, im1[2], x+10+100, y+60, ph_fi*117, 0, 117, 139, paint);
                        break;
                    case 2:
                        if(GameVeiw.NOW_PLANE==2){
                            ImageTools.paintImage1(canvas, im1[2], x+10-120, y+60, ph_fi*117, 0, 117, 139, paint);
                        }else{
                            ImageTools.paintImage1(canvas, im1[2], x+10-100, y+60, ph_fi*117, 0, 117, 139, paint);
                        }
                        ImageTools.paintImage1(canvas, im1[1], x+10+100, y+60, ph_fi*117, 0, 117, 139, paint);
                        break;
                    case 3:
                        if(GameVeiw.NOW_PLANE==2){
                            ImageTools.paintImage1(canvas, im1[1], x+10-120, y+60, ph_fi*117, 0, 117, 139, paint);
                        }else{
                            ImageTools.paintImage1(canvas, im1[1], x+10-100, y+60, ph_fi*117, 0, 117, 139, paint);
                        }
                        ImageTools.paintImage1(canvas, im1[0], x+10+100, y+60, ph_fi*117, 0, 117, 139, paint);
                        break;
                    case 4:
                        if(GameVeiw.NOW_PLANE==2){
                            ImageTools.paintImage1(canvas, im1[0], x+10-120, y+60, ph_fi*117, 0, 117, 139, paint);
                        }else{
                            ImageTools.paintImage1(canvas, im1[0], x+10-100, y+60, ph_fi*117, 0, 117, 139, paint);
                        }
                        ImageTools.paintImage1(canvas, im1[0], x+10+100, y+60, ph_fi*117, 0, 117, 139, paint);
                        break;
                }
                break;
        }
        /*绘制价格*/
        switch(State){
            case 1:/*子弹威力*/
            case 3:/*冀升护甲*/
            case 4:/*玉玺护甲*/
                // The price goes at (315,448) and the level pair at 60 and 160, showing the
                // current and next level. For example, level 2 shows 800 with 2 and 3. At level 4
                // no price is drawn and both level digits read 4.
                switch(GameData.Intensify[State]){
                    case 0:
                        ImageTools.paintNumber(canvas,im[1], 200, 315, 448, 4, 21,paint);
                        ImageTools.paintNumber(canvas,im[1], 0, 60, 448, 1, 15,paint);
                        ImageTools.paintNumber(canvas,im[1], 1, 160, 448, 1, 15,paint);
                        break;
                    case 1:
                        ImageTools.paintNumber(canvas,im[1], 400, 315, 448, 4, 21,paint);
                        ImageTools.paintNumber(canvas,im[1], 1, 60, 448, 1, 15,paint);
                        ImageTools.paintNumber(canvas,im[1], 2, 160, 448, 1, 15,paint);
                        break;
                    case 2:
                        ImageTools.paintNumber(canvas,im[1], 800, 315, 448, 4, 21,paint);
                        ImageTools.paintNumber(canvas,im[1], 2, 60, 448, 1, 15,paint);
                        ImageTools.paintNumber(canvas,im[1], 3, 160, 448, 1, 15,paint);
                        break;
                    case 3:
                        ImageTools.paintNumber(canvas,im[1], 1200, 315, 448, 4, 21,paint);
                        ImageTools.paintNumber(canvas,im[1], 3, 60, 448, 1, 15,paint);
                        ImageTools.paintNumber(canvas,im[1], 4, 160, 448, 1, 15,paint);
                        break;
                    case 4:
                        ImageTools.paintNumber(canvas,im[1], 4, 60, 448, 1, 15,paint);
                        ImageTools.paintNumber(canvas,im[1], 4, 160, 448, 1, 15,paint);
                        break;
                }
                canvas.drawBitmap(im[3], 35, 443, paint);
                break;
            case 6:/* 双倍奖励 */
            case 7:/* 百分百掉落 */
            case 8:/* 终极幻象 */
                // One-time items show the flat 5000 price even after purchase. The bought marker
                // is drawn separately below.
                ImageTools.paintNumber(canvas,im[1], 5000, 315, 448, 4, 21,paint);
                canvas.drawBitmap(im[6], 290, 446, paint);
                break;
        }
		/*绘制灵石数量*/
        ImageTools.paintNumber(canvas,im[1],
                GameData.MONEY,160,90, 5, 21,paint);
        // Bought markers sit under the second row at x 42, 145 and 243, lining up with tiles 6, 7
        // and 8 and hence with BUY_SHOP2, BUY_SHOP1 and BUY_SHOP4.
        if(GameData.BUY_SHOP2){
            canvas.drawBitmap(im[15], 42, 623, paint);
        }
        if(GameData.BUY_SHOP4){
            canvas.drawBitmap(im[15], 243, 623, paint);
        }
        if(GameData.BUY_SHOP1){
            canvas.drawBitmap(im[15], 145, 623, paint);
        }
        if(Background.YINGDAO==true){
            // Trace: counts 1 to 4 draw im[7] near the armour tile, 5 to 9 draw nothing, and 10
            // resets to 0, so the hint is visible for 4 frames out of every 10.
            temp_yingdao++;
            if(temp_yingdao<5){
                canvas.drawBitmap(im[7], 180, 436, paint);
            }else if(temp_yingdao==10){
                temp_yingdao=0;
            }

        }
        /*绘制返回按钮*/
        if(back){
            // The back button shows its pressed image only while the press flag from TochDown is
            // set.
            canvas.drawBitmap(im[12],397, 5, paint);
        }else{
            canvas.drawBitmap(im[11],397, 5, paint);
        }
        // The growth button blinks with xs and is not drawn at all in the off phase. TochDown
        // still tests its area regardless of xs.
        if(xs){
            if(chengzhang){
                canvas.drawBitmap(im[14],6, 95, paint);
            }else{
                canvas.drawBitmap(im[13],6, 95, paint);
            }
        }

    }

    /*重置信息*/
    public void reset(){
        // State 3 during the tutorial matches the only tile TochDown accepts then. reset leaves
        // the arrow, coin and item frame counters, temp_fi, xs and shengji unchanged.
        if(Background.YINGDAO){
            State=3;
        }else{
            State=1;
        }
        fi=0;
        x=180;
        y=150;
        jinbi_x=x+200;
        jinbi_y=y+20;
        fire_time=0;
        alpha=255;
        ph_fi=0;
        chengzhang=false;
        back=false;
    }
    /*刷新*/
    public void update(GameVeiw gameView){
        if(State==8){
            // Tools.p2p moves the coin toward (x+120, y+100), with 5 as its last argument. The y
            // call runs after jinbi_x is updated, so it starts from the new x.
            jinbi_x=Tools.p2p(jinbi_x, jinbi_y, x+120, y+100, 5).x;
            jinbi_y=Tools.p2p(jinbi_x, jinbi_y, x+120, y+100, 5).y;
            // Once the coin is within 10 pixels of the target on both axes, it jumps back to
            // (x+200, y+20) and travels again. The loop runs only while State is 8.
            if(Math.abs(jinbi_x-(x+120))<10&&Math.abs(jinbi_y-
                    (y+100))<10){
                jinbi_x=x+200;
                jinbi_y=y+20;
            }
        }
        /*箭头*/
        jiantou_temp++;
        if(jiantou_temp>2){
            jiantou_fi++;
            if(jiantou_fi>2){
                jiantou_fi=0;
                jiantou_temp=0;
            }
            jiantou_temp=0;
        }
        /*金币*/
        jinbi_temp++;
        if(jinbi_temp>2){
            jinbi_fi++;
            if(jinbi_fi>4){
                jinbi_fi=0;
                jinbi_temp=0;
            }
            jinbi_temp=0;
        }
        dj_temp++;
        if(dj_temp>2){
            dj_fi++;
            if(dj_fi>3){
                dj_fi=0;
                dj_temp=0;
            }
            dj_temp=0;
        }
        // ph_fi steps on every call, so the armour sprite runs through its three frames in three
        // updates.
        ph_fi++;
        if(ph_fi>2){
            ph_fi=0;
        }
        // temp_fi goes to 1 and then to 2, which passes 1, so fi advances every second update.
        // When fi wraps from 3 to 0, once per 8 updates, a preview volley is spawned.
        temp_fi+=1;
        if(temp_fi>1){
            fi++;
            if(fi>3){
                fi=0;
                temp_fi=0;
                // State 1 gets the split before-and-after volley, and States 4, 6, 7 and 8 the
                // normal one. States 3 and 9 to 11 spawn nothing, though render still draws
                // zdManager for 9 to 11.
                if(State==1){
                    player_zdfire(gameView);
                }
                if(State==6||State==7||State==8||State==4){
                    fire(gameView);
                }
            }
            temp_fi=0;
        }
        // Only the armour State fades the bar: starting at 255 and dropping 5 per update, it
        // reaches 0 after 51 updates and snaps back to 255.
        switch(State){
            case 3:
                alpha-=5;
                if(alpha<=0){
                    alpha=255;
                }
                break;
        }
    }
    /*刷新*/
    public void update1(GameVeiw quanJuGongFangFa){
        // Drives the blink separately from update: temp_name reaching 11 flips xs and restarts, so
        // xs stays on for 11 calls and off for 11 calls.
        temp_name++;
        if(temp_name>10){
            if(xs){
                xs=false;
                temp_name=0;
            }else{
                xs=true;
                temp_name=0;
            }
        }
    }

}
