/*
 * Runs the loading screen, which ties a 5-per-frame counter to both its progress drawing and a
 * fixed schedule of setup steps. Init loads the images and zeroes the counter; update then fires
 * menu cleanup, ten GAME_START_Init calls with LODING_NUM 1 to 10, and a final handoff. The
 * handoff frees the images, switches music by GameData.Teach, loads player levels and sets
 * CANVASINDEX to GAME_START.
 */
package qy.sanguodaluandoudxn.com;

import Player.Player;

import Tools.ImageTools;
import Tools.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 游戏载入类
 */
public class Loading {
	/**
	 * Only slots 0 to 2 are loaded and drawn.
	 */
	Bitmap im[];
	int timer;

	public Loading() {
	}

	public void Init() {
		// Images load only when im is null; timer is reset on every call.
		if (im == null) {
			im = new Bitmap[7];
			im[0] = ImageTools.readBitMap_name_jpg("loading/loading");
			im[1] = ImageTools.readBitMap_name("loading/loading_time");
			im[2] = ImageTools.readBitMap_name("loading/loading_time1");
		}
		timer = 0;
	}

	public void release() {
		Tools.release(im);
	}

	public void render(Canvas canvas, Paint paint) {
		canvas.drawBitmap(im[0], 0, 0, paint);
		// The current timer is passed to paintImage with the progress image, so the bar follows
		// the same counter that drives the setup steps.
		ImageTools.paintImage(canvas, im[1], 55, 756, 0, 0, timer, 28, paint);
		canvas.drawBitmap(im[2], 47, 751, paint);
	}

	public void update(GameVeiw gameView) {
		// Every case value is a multiple of 5, so each step fires once, on an exact match; for
		// example, 100 is reached on the 20th update and 360 on the 72nd.
		timer += 5;
		switch (timer) {
		case 100:
			gameView.Init_Menu_releas();
			break;
		case 200:
			// LODING_NUM tells each GAME_START_Init call which part to set up, 1 at 200 up to 10
			// at 290.
			GameVeiw.LODING_NUM = 1;
			gameView.GAME_START_Init();
			break;
		case 210:
			GameVeiw.LODING_NUM = 2;
			gameView.GAME_START_Init();
			break;
		case 220:
			GameVeiw.LODING_NUM = 3;
			gameView.GAME_START_Init();
			break;
		case 230:
			GameVeiw.LODING_NUM = 4;
			gameView.GAME_START_Init();
			break;
		case 240:
			GameVeiw.LODING_NUM = 5;
			gameView.GAME_START_Init();
			break;
		case 250:
			GameVeiw.LODING_NUM = 6;
			gameView.GAME_START_Init();
			break;
		case 260:
			GameVeiw.LODING_NUM = 7;
			gameView.GAME_START_Init();
			break;
		case 270:
			GameVeiw.LODING_NUM = 8;
			gameView.GAME_START_Init();
			break;
		case 280:
			GameVeiw.LODING_NUM = 9;
			gameView.GAME_START_Init();
			break;
		case 290:
			GameVeiw.LODING_NUM = 10;
			gameView.GAME_START_Init();
			break;
		// Values between 290 and 360 only advance the bar, and nothing else happens.
		case 360:
			release();
			// 停止载入过程中播放的音乐
			SoundManager.stopMusic(SoundManager.music, 3);
			GameVeiw.LODING_NUM = 0;
			// Without Teach, isRUN is cleared and music 4 starts; with Teach, music 0 starts
			// instead.
			if (!GameData.Teach)
			{
				GameVeiw.isRUN = false;
				SoundManager.createMusic(SoundManager.music, 4, true);// 播放背景音乐
			} else {
				SoundManager.createMusic(SoundManager.music, 0, true);// 播放背景音乐
			}
			// 设置攻击为普通攻击
			Player.zd_levels = false;

			//设置当前飞机信息
			GameVeiw.NOWHY = GameVeiw.NOW_PLANE + 1;

			GameData.load_player_levels();

			GameVeiw.CANVASINDEX = GameVeiw.GAME_START;
			break;
		}
	}
}
