/*
 * Sends broadcasts to the SNS platform app. notifyGameState reports whether the game is in the
 * foreground, together with its gid and the current access token. notifySwitchServer passes a new
 * server URL. Nothing is returned and no reply is awaited.
 */
package cn.egame.terminal.snsforgame.server.handler;

import android.content.Context;
import android.content.Intent;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.utils.EgameSnsFinalUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;
import cn.egame.terminal.snsforgame.utils.Trace;

/**
 * SDK与SNS服务端的通讯管理。
 */
public class SdkCommunityHandler {
    private static final String ACTION_PUSH_MSG = "cn.egame.terminal.snsplatform.community.ACTION_GAME_STATE";
    private static final String ACTION_SWITCH_SERVER = "cn.egame.terminal.snsplatform.community.ACTION_SWITCH_SERVER";
    private static final String KEY_STATE = "key_state";
    private static final String KEY_SERVER = "key_server";
    private static final String KEY_TOKEN = "key_token";
    private static final String KEY_GID = "key_gid";

    /**
     * SDK通知SNS服务端游戏从后台切换至前台、或者从前台切换至后台。
     * 
     * @param context
     * @param gid   当前游戏的gid
     */
    public static void notifyGameState(Context context, int gid) {
        // Uses EgameSnsUtils.isAppOnTop to decide the foreground flag sent as key_state.
        notifyGameState(context, gid, EgameSnsUtils.isAppOnTop(context));
    }
    
    public static void notifyGameState(Context context, int gid, boolean isOnTop){
        Intent intent = new Intent(ACTION_PUSH_MSG);
        // Restricting the intent to the platform package means only that app receives the state
        // and token.
        intent.setPackage(EgameSnsFinalUtils.SNS_PLATFORM_APK_PACKAGE_NAME);
        intent.putExtra(KEY_GID, gid);
        intent.putExtra(KEY_STATE, isOnTop);
        intent.putExtra(KEY_TOKEN, EgameSns.accessToken);
        context.sendBroadcast(intent);
        Trace.lazy("Sdk:Switch gid to " + gid + ".");
    }

    /**
     * SDK通知SNS服务端切换服务器。
     * 
     * @param context
     * @param serverUrl
     */
    public static void notifySwitchServer(Context context, String serverUrl) {
        // No package is set, so every receiver registered for this action gets the server URL.
        Intent intent = new Intent(ACTION_SWITCH_SERVER);
        intent.putExtra(KEY_SERVER, serverUrl);
        context.sendBroadcast(intent);
    }
}
