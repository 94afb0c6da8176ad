/*
 * Sends the owning GameActivity's view buffer, through Bitmap.createBitmap, to the EgameSns
 * screenshot callback.
 */
package qy.sanguodaluandoudxn.com;

import android.graphics.Bitmap;

import cn.egame.terminal.snsforgame.AsyncScreenshot;

class GameActivityScreenshot implements AsyncScreenshot {
	final GameActivity owner;

	GameActivityScreenshot(GameActivity owner) {
		this.owner=owner;
	}
	
	public void notifyScreenshot(ShotCallback cb) {
        cb.cbSendBitmap(Bitmap.createBitmap(owner.gameVeiw.buf));
    }
}
