package TXManager;

import Player.Player;

import android.graphics.Bitmap;

public class TX7 extends TX {
	int state;

	public TX7(Bitmap bitmap, float x, float y, int index, int frameLimit) {
		super(bitmap, x, y, 0, 0, createFrameMap(), 136, 369, 136 / 2, 369 / 2);
		fi = index;
		this.frameLimit = frameLimit;
		// ID 7 makes TXManager use player collision and off-screen removal instead of
		// frame-limit removal.
		ID = 7;
		state = 0;
	}

	private static int[][] createFrameMap() {
		int[][] framMap = new int[1][];
		int[] frames1 = new int[10];
		frames1[2] = 1;
		frames1[3] = 1;
		frames1[4] = 2;
		frames1[5] = 2;
		frames1[6] = 3;
		frames1[7] = 3;
		frames1[8] = 4;
		frames1[9] = 4;
		framMap[0] = frames1;
		return framMap;
	}

	@Override
	public void upDate() {
		fi++;
		switch (state) {
		case 0:
			// aim once at the player, then keep flying in that direction
			float disY = Player.x - x + Player.w / 2;
			float disX = Player.y - y - Player.h / 2;
			// Angle in whole degrees, so the heading is rounded to 1 degree before converting
			// back.
			r = (int) (180f * (float) Math.atan2(-disY, disX) / Math.PI);
			float angle = (float) (3.14159 * r / 180.0);
			// Speed is 20 px per update; e.g. r 0 gives velocity (0, 20), straight down.
			velocityX = (float) (-20 * Math.sin(angle));
			velocityY = (float) (20 * Math.cos(angle));
			state = 1;
			break;
		case 1:
			y += velocityY;
			x += velocityX;
			break;
		}

	}

}
