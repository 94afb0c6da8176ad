/*
 * Opens the SNS platform app from a click, passing a Bundle with the game id, a page index and,
 * when non-empty, EgameSns.accessToken. A TextView click opens the list page; any other view opens
 * one player's home page.
 */
package cn.egame.terminal.snsforgame.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.utils.EgameSnsFinalUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;

public class TheyAlsoPlayListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		if(v instanceof TextView){//更多
			//前往游玩通
			Bundle bundle = new Bundle();
			bundle.putInt("gid", EgameSns.gameId);
			bundle.putInt("index", EgameSnsFinalUtils.ALSO_PLAY);
			if(!TextUtils.isEmpty(EgameSns.accessToken)){
				bundle.putString("token",EgameSns.accessToken);
			}
			EgameSnsUtils.intentSnsApp(v.getContext(),
					EgameSnsFinalUtils.SNS_PLATFORM_CLASS_NAME,
					bundle);
		}else{
			Bundle bundle = new Bundle();
			bundle.putInt("gid", EgameSns.gameId);
			bundle.putInt("index", EgameSnsFinalUtils.PLAY_HOME);
			// The view's tag must hold a decimal integer: a null tag throws NullPointerException,
			// and non-numeric text throws NumberFormatException.
			bundle.putInt("play_id", Integer.parseInt(v.getTag().toString()));
			if(!TextUtils.isEmpty(EgameSns.accessToken)){
				bundle.putString("token",EgameSns.accessToken);
			}
			EgameSnsUtils.intentSnsApp(v.getContext(),
					EgameSnsFinalUtils.SNS_PLATFORM_CLASS_NAME,
					bundle);
		}
		
	}

}
