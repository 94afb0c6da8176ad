/*
 * Static entry point that a game calls to use an online social layer: score, achievement and
 * activity-feed submission, rank and game-list screens, a floating overlay and a bottom popup.
 * gameInit checks its arguments, stores them in shared static fields and sets gameState, then
 * starts a chain of callbacks: switchServer, then fetchToken, then tasks. Public calls pass a
 * shared 500 ms throttle in check and are posted as Messages to one Handler, which does nothing
 * until gameState is true. Network callbacks write results to PreferenceStorage and replace
 * accessToken when a server reply is -301 or -302.
 */
package cn.egame.terminal.snsforgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.egame.terminal.snsforgame.activitiy.MoreGameActivity;
import cn.egame.terminal.snsforgame.activitiy.RankActivity;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.CacheGameAchievement;
import cn.egame.terminal.snsforgame.cores.GameAchievement;
import cn.egame.terminal.snsforgame.cores.GameDynamic;
import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.cores.HistoryBestScore;
import cn.egame.terminal.snsforgame.cores.SnsColor;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.cores.UserInfo;
import cn.egame.terminal.snsforgame.cores.YouMaybeInterest;
import cn.egame.terminal.snsforgame.operators.OperatorLog;
import cn.egame.terminal.snsforgame.server.handler.SdkCommunityHandler;
import cn.egame.terminal.snsforgame.server.receiver.EgameSnsReceiverManager;
import cn.egame.terminal.snsforgame.storages.PreferenceStorage;
import cn.egame.terminal.snsforgame.tasks.GetMessageNumberTask;
import cn.egame.terminal.snsforgame.tasks.GetTakenTask;
import cn.egame.terminal.snsforgame.tasks.GetTheyAlsoPlayTask;
import cn.egame.terminal.snsforgame.tasks.GetYouMaybeInterestTask;
import cn.egame.terminal.snsforgame.tasks.QuitGameTask;
import cn.egame.terminal.snsforgame.tasks.StartGameTask;
import cn.egame.terminal.snsforgame.tasks.SubmitAchievementTask;
import cn.egame.terminal.snsforgame.tasks.SubmitDynamicTask;
import cn.egame.terminal.snsforgame.tasks.SubmitScoreTask;
import cn.egame.terminal.snsforgame.tasks.SwitchServerTask;
import cn.egame.terminal.snsforgame.tasks.delegates.GetMessageNumberDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.GetTakenDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.GetTheyAlsoPlayDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.GetYouMaybeInterestDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.StartGameDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.SubmitAchievementDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.SubmitScoreDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.SwitchServerDelegate;
import cn.egame.terminal.snsforgame.utils.EgameSnsFinalUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsViewUtils;
import cn.egame.terminal.snsforgame.utils.Trace;
import cn.egame.terminal.snsforgame.widgets.SnsFloatView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * All state is static, so the process holds one SDK session at a time, shared by every caller.
 */
public class EgameSns
{
    /**
     * Minimum gap in milliseconds between two accepted public calls. For example, a call at 1000
     * ms is accepted, and a call at 1400 ms is refused because 1400 - 1000 = 400, which is less
     * than 500.
     */
    private static final long HEARTBEAT = 500L;
    /**
     * The public ENTER_* values and the private codes below are all msg.what values that
     * handleMessage switches on. Each value must stay distinct.
     */
    public static final int ENTER_RANK = 4;
    public static final int ENTER_MORE_GAME = 6;
    public static final int ENTER_GAME_DETAIL = 7;
    public static final int ENTER_DEVELOP_GAME = 8;
    private static final int SUBMIT_DYNAMIC = 0;
    private static final int SUBMIT_SCORE = 1;
    private static final int SUBMIT_ACHIEVEMENT = 2;
    private static final int ENTER_SNS = 3;
    private static final int SHOW_THEY_ALSO_PLAY = 10;
    private static final int SHOW_RANK = 11;
    private static final int SHOW_MORE_GAME = 12;
    private static final int DISSMISS_POPWINDOW = 15;
    private static final int ENTER_RANK_BY_MODEL = 5;
    /**
     * Time of the last accepted call, in milliseconds. gameExit resets it to 0, so the first call
     * after an exit is never throttled.
     */
    private static long lastTime = 0L;
    /**
     * Set only by gameInit. The SHOW_THEY_ALSO_PLAY branch casts it to Activity, so in that case
     * it must be an Activity.
     */
    public static Context context;
    /**
     * Set by gameInit. The switchServer callback may overwrite it with a positive id from the
     * server.
     */
    public static int gameId = 0;
    public static String clientId;
    public static String clientSecret;
    /**
     * Empty until fetchToken finishes. After that, any -301 or -302 reply in a callback replaces
     * it.
     */
    public static String accessToken;
    /**
     * Set true by gameInit once validation passes and cleared by gameExit. The handler drops every
     * message while it is false.
     */
    static boolean gameState = false;
    /**
     * Only read in onResume in this class.
     */
    public static boolean isInstalledApk = false;
    /**
     * Created lazily by the handler. It is dismissed and set to null by DISSMISS_POPWINDOW or by
     * gameExit, so the next show builds a new one.
     */
    static PopupWindow popupWindow = null;

    /**
     * At most one overlay exists at a time. showFloatView creates it and gameExit removes it.
     */
    static SnsFloatView snsFloatView = null;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams wmParams;
    /**
     * Created with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that first loads EgameSns. That thread must have a Looper, and every message runs on it.
     */
    public static Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // Messages posted before gameInit succeeds or after gameExit are discarded here,
            // including the delayed popup dismissal.
            if (!EgameSns.gameState)
            {
                Trace.d("SNS_SDK", "游戏状态不正确，请检查是否正确调用gameInit方法以及参数是否正确");
                return;
            }
            switch (msg.what)
            {
		            case EgameSns.SUBMIT_DYNAMIC:
		                GameDynamic gameDynamicEntity = (GameDynamic)msg.obj;
		                // Fire-and-forget: no delegate is passed, so a failed activity post is
		                // neither cached nor retried.
		                new SubmitDynamicTask(EgameSns.gameId, EgameSns.accessToken, gameDynamicEntity).execute();
		                break;
		            case EgameSns.SUBMIT_SCORE:
            		// This check runs when the message is delivered. If it fails, the score is
            		// dropped and is not cached.
            		if ((EgameSnsUtils.isInstallDubiousApp(EgameSns.context)))
            		{
            			EgameSnsViewUtils.showToast(EgameSns.context, "在您的手机上检测到可疑应用，成绩无法提交");
            			return;
            		}
            		GameScore gameScoreEntity = (GameScore)msg.obj;
            		// The new score goes through PreferenceStorage.getCacheGameScore, and the
            		// returned entity is what gets sent. This lets a score cached by an earlier
            		// failure take part.
            		gameScoreEntity = PreferenceStorage.getCacheGameScore(EgameSns.context, gameScoreEntity);
            		new SubmitScoreTask(EgameSns.gameId, EgameSns.accessToken, gameScoreEntity, new SubmitScoreDelegate()
            		{
            			public void setResponse(int result, GameScore gameScoreEntity, HistoryBestScore historyBestScoreEntity)
            			{
            				// Code 0 means success, so the cache is cleared. Any other code stores
            				// the sent score so that the next submission reads it back at the
            				// getCacheGameScore step.
            				if (result == 0)
            				{
            					PreferenceStorage.clearCacheGameScore(EgameSns.context);
            					if (historyBestScoreEntity != null)
            						PreferenceStorage.saveHistoryBestScore(EgameSns.context, historyBestScoreEntity);
            				}
            				else
            				{
            					PreferenceStorage.saveCacheGameScore(EgameSns.context, gameScoreEntity);
            					// -301 and -302 are treated as token failures. A new token is
            					// fetched and stored for the IMSI. The failed score stays cached
            					// but is not resent here, so only a later submitScore call sends
            					// it.
            					if ((result == -302) || (result == -301))
            						new GetTakenTask(EgameSns.clientId, EgameSns.clientSecret, OperatorLog.imsi, new GetTakenDelegate()
            						{
            							public void setResponse(int result, String taken)
            							{
            								if (result == 0)
            								{
            									EgameSns.accessToken = taken;
            									PreferenceStorage.saveTaken(EgameSns.context, OperatorLog.imsi, taken);
            								}
            							}
            						}).execute();
            				}

            			}
            		}).execute();
            		break;
            	case EgameSns.SUBMIT_ACHIEVEMENT:
            		GameAchievement gameAchievementEntity = (GameAchievement)msg.obj;
            		// Same cache and token-refresh pattern as scores, using the achievement cache.
            		// There is no suspicious-app check on this path.
            		new SubmitAchievementTask(EgameSns.gameId, EgameSns.accessToken, PreferenceStorage.getCacheGameAchievement(EgameSns.context, gameAchievementEntity), new SubmitAchievementDelegate()
            		{
            			public void setResponse(int result, CacheGameAchievement cacheEntity, HistoryBestScore historyBestScoreEntity)
            			{
            				if (result == 0)
            				{
            					PreferenceStorage.clearCacheGameAchievement(EgameSns.context);
            					if (historyBestScoreEntity != null)
            						PreferenceStorage.saveHistoryBestScore(EgameSns.context, historyBestScoreEntity);
            				}
            				else
            				{
            					PreferenceStorage.saveCacheGameAchievement(EgameSns.context, cacheEntity);
            					if ((result == -302) || (result == -301))
            						new GetTakenTask(EgameSns.clientId, EgameSns.clientSecret, OperatorLog.imsi, new GetTakenDelegate()
            						{
            							public void setResponse(int result, String taken)
            							{
            								if (result == 0)
            								{
            									EgameSns.accessToken = taken;
            									PreferenceStorage.saveTaken(EgameSns.context, OperatorLog.imsi, taken);
            								}
            							}
            						}).execute();
            				}

            			}
            		}).execute();
            		break;
            	case EgameSns.ENTER_SNS:
            		Bundle bundle_sns = new Bundle();
            		bundle_sns.putInt("gid", EgameSns.gameId);
            		// The index is the literal 2, while the other branches use EgameSnsFinalUtils
            		// constants.
            		bundle_sns.putInt("index", 2);
            		// The token is added only when non-empty. Before fetchToken completes, the
            		// platform app is opened without one.
            		if (!TextUtils.isEmpty(EgameSns.accessToken))
            			bundle_sns.putString("token", EgameSns.accessToken);
            		EgameSnsUtils.intentSnsApp(EgameSns.context, EgameSnsFinalUtils.SNS_PLATFORM_CLASS_NAME, bundle_sns);
            		break;
            	case EgameSns.ENTER_RANK:
            		Bundle bundle_rank = new Bundle();
            		bundle_rank.putInt("gid", EgameSns.gameId);
            		bundle_rank.putInt("index", EgameSnsFinalUtils.RANK);
            		if (!TextUtils.isEmpty(EgameSns.accessToken))
            			bundle_rank.putString("token", EgameSns.accessToken);
            		EgameSnsUtils.intentSnsApp(EgameSns.context, EgameSnsFinalUtils.SNS_PLATFORM_CLASS_NAME, bundle_rank);
            		break;
            	case EgameSns.ENTER_RANK_BY_MODEL:
            		// Non-null and non-empty because enterRankByModel rejects an empty model
            		// before posting.
            		String model = msg.obj.toString();
            		Bundle bundle_model = new Bundle();
            		bundle_model.putInt("gid", EgameSns.gameId);
            		bundle_model.putInt("index", EgameSnsFinalUtils.RANK);
            		bundle_model.putString("model", model);
            		if (!TextUtils.isEmpty(EgameSns.accessToken))
            			bundle_model.putString("token", EgameSns.accessToken);
            		EgameSnsUtils.intentSnsApp(EgameSns.context, EgameSnsFinalUtils.SNS_PLATFORM_CLASS_NAME, bundle_model);
            		break;
            	case EgameSns.ENTER_MORE_GAME:
            		Bundle bundle_moregame = new Bundle();
            		bundle_moregame.putInt("gid", EgameSns.gameId);
            		bundle_moregame.putInt("index", EgameSnsFinalUtils.MORE_GAME);
            		if (!TextUtils.isEmpty(EgameSns.accessToken))
            			bundle_moregame.putString("token", EgameSns.accessToken);
            		EgameSnsUtils.intentSnsApp(EgameSns.context, EgameSnsFinalUtils.SNS_PLATFORM_CLASS_NAME, bundle_moregame);
            		break;
            	// Accepted but does nothing. This code is never posted inside this class.
            	case EgameSns.ENTER_GAME_DETAIL:
            		break;
            	case EgameSns.ENTER_DEVELOP_GAME:
            		Bundle bundle_develop = new Bundle();
            		bundle_develop.putInt("gid", EgameSns.gameId);
            		bundle_develop.putInt("index", EgameSnsFinalUtils.DEVELOP_MORE_GAME);
            		if (!TextUtils.isEmpty(EgameSns.accessToken))
            			bundle_develop.putString("token", EgameSns.accessToken);
            		EgameSnsUtils.intentSnsApp(EgameSns.context, EgameSnsFinalUtils.SNS_PLATFORM_CLASS_NAME, bundle_develop);
            		break;
            	case EgameSns.DISSMISS_POPWINDOW:
            		if (popupWindow != null)
            			popupWindow.dismiss();
            		// Nulled even if it was already gone, so a later SHOW_THEY_ALSO_PLAY rebuilds
            		// the content.
            		popupWindow = null;
            		break;
            	case EgameSns.SHOW_THEY_ALSO_PLAY:
            		try {
                      // An existing popup is reused. The View in msg.obj is ignored; the content
                      // is always built from context.
                      if (popupWindow == null) {
                        View contentView = EgameSnsViewUtils.makeTheyAlsoPlayContentView(EgameSns.context);
                        popupWindow = EgameSnsViewUtils.makePopupWindow(EgameSns.context, contentView, -1, -2, true, android.R.anim.fade_in);
                      }
                      ((Activity)EgameSns.context).getWindow().getDecorView().post(new Runnable()
                      {
                        public void run() {
                          if (EgameSns.popupWindow != null)
                            EgameSns.popupWindow.showAtLocation(((Activity)EgameSns.context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                      });
                      
                    } catch (Exception e) {
                      Trace.e("SNS_SDK", e.getMessage());
                    }
            		break;
            	case EgameSns.SHOW_RANK:
            		// SHOW_RANK and SHOW_MORE_GAME open in-process activities. They ignore the
            		// View the caller passed in msg.obj.
            		Intent rankIntent = new Intent(EgameSns.context, RankActivity.class);
            		EgameSns.context.startActivity(rankIntent);
            		break;
            	case EgameSns.SHOW_MORE_GAME:
            		Intent moreGameIntent = new Intent(EgameSns.context, MoreGameActivity.class);
            		EgameSns.context.startActivity(moreGameIntent);
            		break;
            }
        }
    };

    /**
     * One throttle for all public calls, not one per function. For example, enterRank within 500
     * ms of submitScore is refused. lastTime changes only when a call is accepted, and callers run
     * this check before validating their arguments.
     */
    private static boolean check(String funName) {
        long now = System.currentTimeMillis();
        if (now - lastTime < HEARTBEAT) {
            Trace.d("SNS_SDK", "拒绝请求，调用时间间隔小于心跳时间,funName=" + funName);
            return false;
        }

        lastTime = now;

        return true;
    }

    /**
     * Called right after SHOW_THEY_ALSO_PLAY is posted in tasks(), so the popup stays up for about
     * five seconds. If gameExit has cleared gameState by then, the handler drops the message.
     */
    private static void dissmissPopwindow()
    {
    	// Each call starts a new Timer thread. After 5000 ms it posts DISSMISS_POPWINDOW to
    	// the handler, so the dismissal itself happens on the handler's thread.
    	new Timer().schedule(new TimerTask()
    	{
    		public void run()
    		{
    			EgameSns.handler.sendEmptyMessage(DISSMISS_POPWINDOW);
    		}
    	}
    	, 5000L);
	}

    /**
     * Only throttled here. gameState is checked later, by the handler.
     */
    public static void enterRank()
    {
    	if (check("enterRank"))
    		handler.sendEmptyMessage(ENTER_RANK);
    }

	public static void enterMoreGame() {
		if (check("enterMoreGame"))
			handler.sendEmptyMessage(ENTER_MORE_GAME);
	}

	/**
	 * Not throttled and not routed through the handler. It logs straight away with the current
	 * static context.
	 */
	public static void postCustomActionCode(int code)
	{
		OperatorLog.recordActionLog(context, code, true, new String[0]);
	}

	public static void postCustomPageCode(int code)
	{
		OperatorLog.recordPageLog(context, code, true);
	}

	/**
	 * model may be an empty string but not null, and dynamic must be non-empty. Because check runs
	 * first, a call refused here still uses up the 500 ms window.
	 */
	public static void submitDynamic(String model, String dynamic) {
		if (!check("submitDynamic")) {
			return;
		}
		if (model == null) {
			Trace.e("SNS_SDK", "动态生成模式不能为null");
			return;
		}
		if (TextUtils.isEmpty(dynamic)) {
			Trace.e("SNS_SDK", "游戏动态内容不能为空");
			return;
		}
		Message msg = handler.obtainMessage(SUBMIT_DYNAMIC, new GameDynamic(model, dynamic));
		handler.sendMessage(msg);
	}

	/**
	 * score must be non-empty, while model and dynamic only need to be non-null. An invalid call
	 * still updates lastTime, because check runs first.
	 */
	public static void submitAchievement(int rank, String score, String model, String dynamic) {
		if (!check("submitAchievement")) {
			return;
		}
		if (TextUtils.isEmpty(score)) {
			Trace.e("SNS_SDK", "成就名称不能为空值");
			return;
		}
		if (model == null) {
			Trace.e("SNS_SDK", "成就获取模式不能为null");
			return;
		}
		if (dynamic == null) {
			Trace.e("SNS_SDK", "成就动态不能为null");
			return;
		}
		// rank is passed through without a range check.
		Message msg = handler.obtainMessage(SUBMIT_ACHIEVEMENT, new GameAchievement(rank, score, model, dynamic));
		handler.sendMessage(msg);
	}

	public static void showTheyAlsoPlay(Activity activity)
	{
		// Uses the root view of the activity's content. A null root skips the call and leaves the
		// throttle untouched.
		View view = activity.findViewById(android.R.id.content).getRootView();
		if (view != null)
			showTheyAlsoPlay(view);
	}

	public static void showTheyAlsoPlay(View view)
	{
		if (check("showTheyAlsoPlay"))
		{
			// The view rides along in msg.obj, but the handler does not read it for this code.
			Message msg = handler.obtainMessage(SHOW_THEY_ALSO_PLAY, view);
			handler.sendMessage(msg);
		}
	}

	public static void showRankView(View view)
	{
		if (check("showRankView"))
		{
			Message msg = handler.obtainMessage(SHOW_RANK, view);
			handler.sendMessage(msg);
		}
	}

	public static void showMoreGameView(View view)
	{
		if (check("showMoreGameView"))
		{
			Message msg = handler.obtainMessage(SHOW_MORE_GAME, view);
			handler.sendMessage(msg);
		}
	}

	/**
	 * An empty rankModel is refused after check has run, so it still blocks other calls for 500
	 * ms.
	 */
	public static void enterRankByModel(String rankModel)
	{
		if (check("enterRankByModel"))
		{
			if (!TextUtils.isEmpty(rankModel))
			{
				Message msg = handler.obtainMessage(ENTER_RANK_BY_MODEL, rankModel);
				handler.sendMessage(msg);
			}
			else
			{
				Trace.e("SNS_SDK", "进入指定模式排行榜参数不能为空");
			}
		}
	}

	public static void enterSns()
	{
		if (check("enterSns"))
			handler.sendEmptyMessage(ENTER_SNS);
	}

	/**
	 * Returns whatever callbacks last stored. It can be missing or stale before the submit or
	 * start tasks finish.
	 */
	public static HistoryBestScore getHistoryBestScore()
	{
		return PreferenceStorage.getHistoryBestScore(context);
	}

	public static YouMaybeInterest getYouMaybeInterest()
	{
		return PreferenceStorage.getYouMaybeInterest(context);
	}

	/**
	 * Order of teardown: remove the overlay (errors swallowed), dismiss the popup, reset the
	 * throttle, clear gameState so queued messages are dropped, release receivers, report the game
	 * as stopped, then send QuitGameTask with the current token. context, gameId and accessToken
	 * keep their values, and gameInit can run again.
	 */
	public static void gameExit()
	{
		if (snsFloatView != null)
			try {
		          windowManager.removeView(snsFloatView);
		        }
			catch (Exception localException)
			{
		        }
		snsFloatView = null;
		if (popupWindow != null)
			popupWindow.dismiss();
		popupWindow = null;
		lastTime = 0L;
		gameState = false;
		EgameSnsReceiverManager.release();
		SdkCommunityHandler.notifyGameState(context, gameId, false);
		new QuitGameTask(gameId, accessToken).execute();
	}

	/**
	 * The running state is reported only once gameId is set and a token exists, that is, after
	 * fetchToken has produced one.
	 */
	public static void onResume(Activity activity)
	{
		if (snsFloatView != null)
			snsFloatView.setVisibility(View.VISIBLE);
		if (isInstalledApk)
			EgameSnsUtils.startSnsAppNormal(context);
		if (gameId != 0 && !TextUtils.isEmpty(accessToken))
		{
			SdkCommunityHandler.notifyGameState(context, gameId, true);
		}
	}

	/**
	 * Unlike onResume, this reports the stopped state without checking gameId or the token.
	 */
	public static void onPause()
	{
		if (snsFloatView != null)
			snsFloatView.setVisibility(View.GONE);
		SdkCommunityHandler.notifyGameState(context, gameId, false);
	}

	public static void showOrHideFloatView(boolean show)
	{
		// Does nothing until showFloatView has created the overlay.
		if (snsFloatView != null)
			if (show)
				snsFloatView.setVisibility(View.VISIBLE);
			else
				snsFloatView.setVisibility(View.GONE);
	}

	public static void submitScore(int gameScore, String accountEncrypt, String model, String dynamic)
	{
		if (!check("submitScore")) {
			return;
		}
		// Scores must be at least 1. For example, 0 or -5 is logged and dropped after check has
		// already updated lastTime.
		if (gameScore <= 0)
		{
			Trace.e("SNS_SDK", "游戏成绩不能小于等于0");
			return;
		}
		if (TextUtils.isEmpty(accountEncrypt))
		{
			Trace.e("SNS_SDK", "加密信息不能为空");
			return;
		}
		if (model == null)
		{
			Trace.e("SNS_SDK", "成绩获取模式不能为null");
			return;
		}
		if (dynamic == null)
		{
			Trace.e("SNS_SDK", "成绩动态不能为null");
			return;
		}
		// The duplicate-app check and the cache merge happen later, in the handler.
		Message msg = handler.obtainMessage(SUBMIT_SCORE, new GameScore(gameScore, accountEncrypt, model, dynamic));
		handler.sendMessage(msg);
	}

	public static void showFloatView(Activity activity, AsyncScreenshot asyncScreenshot)
	{
		// Defaults to showing the rank entry on the overlay.
		showFloatView(activity, asyncScreenshot, true);
	}

	public static void showFloatView(Activity activity, AsyncScreenshot asyncScreenshot, boolean showRank)
	{
		// Creates the overlay only once. Later calls, even with a different callback, do nothing
		// until gameExit sets it back to null. The window manager comes from the static context,
		// so gameInit must have run.
		if (snsFloatView == null)
		{
			windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

			wmParams = new WindowManager.LayoutParams();

			EgameSnsViewUtils.setWindowManagerSetting(context, windowManager, wmParams);

			snsFloatView = new SnsFloatView(activity);

			snsFloatView.setScreenshotCallback(asyncScreenshot);
			snsFloatView.showRank(showRank);
			try
			{
				// An addView failure is swallowed. onClick(null) below still runs on the view even
				// if it never attached.
				windowManager.addView(snsFloatView, wmParams);
			}
			catch (Exception localException) {
			}
			snsFloatView.onClick(null);
		}
	}

	/**
	 * Cached data written by GetTheyAlsoPlayTask's callback, or whatever was last stored.
	 */
	public static TheyAlsoPlay getTheyAlsoPlay()
	{
		return PreferenceStorage.getTheyAlsoPlay(context);
	}

	public static void gameInit(Context context, int gameId, String gameKey, String clientId, String clientSecret)
	{
		// Logged before any validation, so even rejected or repeated calls print their arguments.
		Log.d("SNS_SDK", "onCreate gameId=" + gameId + ",gameKey=" + gameKey + ",clientId=" + clientId);

		// A second call while a session is active is ignored completely, even with different
		// arguments.
		if (gameState) {
			return;
		}

		if (context == null) {
			Log.e("SNS_SDK", "参数context不能为空");
			return;
		}
		if (gameId == 0)
		{
			Log.e("SNS_SDK", "参数gameId不正确");
			return;
		}
		if (TextUtils.isEmpty(gameKey))
		{
			Log.e("SNS_SDK", "参数gameKey不能为空");
			return;
		}
		// The key must pass EgameSnsUtils.checkGameKey for this context. Otherwise nothing is
		// stored and gameState stays false.
		if (!EgameSnsUtils.checkGameKey(context, gameKey))
		{
			Log.e("SNS_SDK", "参数gameKey无效");
			return;
		}

		if (TextUtils.isEmpty(clientId))
		{
			Log.e("SNS_SDK", "参数clientId不能为空");
			return;
		}
		if (TextUtils.isEmpty(clientSecret))
		{
			Log.e("SNS_SDK", "参数clientSecret不能为空");
			return;
		}

		// Only shows a toast. An offline device still finishes initialisation and starts the
		// server call.
		isNetworkConnected(context);

		EgameSns.context = context;
		EgameSns.gameId = gameId;
		EgameSns.clientId = clientId;
		EgameSns.clientSecret = clientSecret;

		// Set before any token exists. Messages handled from here until fetchToken completes are
		// sent with a null accessToken.
		gameState = true;

		OperatorLog.initParams(context);

		EgameSnsReceiverManager.init(context);

		// Starts the callback chain: switchServer, then fetchToken, then tasks.
		switchServer();
	}

	/**
	 * Returns nothing. It shows a toast when there is no active network, when the network is not
	 * connected, or when its state is not CONNECTED. An exception from getActiveNetworkInfo is
	 * logged and leaves info null, which counts as offline.
	 */
	private static void isNetworkConnected(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = null;
		try
		{
			info = cm.getActiveNetworkInfo();
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
		if ((info == null) || (!info.isConnected()) || (info.getState() != NetworkInfo.State.CONNECTED))
			Toast.makeText(context, "Hi，您当前未联网，打开网络可以看到更多玩家哦", Toast.LENGTH_LONG).show();
	}

	private static void fetchToken()
	{
		// Tokens are stored per IMSI, so a stored token is reused only for the same IMSI.
		String elapsedTaken = PreferenceStorage.getTaken(context, OperatorLog.imsi);
		if (TextUtils.isEmpty(elapsedTaken))
		{
			// If this request fails, nothing else happens. accessToken stays empty and tasks() is
			// never run for the session.
			new GetTakenTask(clientId, clientSecret, OperatorLog.imsi, new GetTakenDelegate()
			{
				public void setResponse(int result, String response)
				{
					if (result == 0)
					{
						EgameSns.accessToken = response;
						SdkCommunityHandler.notifyGameState(EgameSns.context, EgameSns.gameId);
						PreferenceStorage.saveTaken(EgameSns.context, OperatorLog.imsi, response);
						EgameSns.tasks();
					}
				}
			}).execute();
		} else {
			// The stored-token path does the same steps as a successful fetch but does not save
			// the token again.
			accessToken = elapsedTaken;
			SdkCommunityHandler.notifyGameState(context, gameId);
			tasks();
		}
	}

	/**
	 * Runs fetchToken on every outcome, whatever the result code. The server address changes only
	 * when the reply is non-empty and not the literal text "null".
	 */
	private static void switchServer()
	{
		new SwitchServerTask(clientId, clientSecret, new SwitchServerDelegate() {
			public void setResponse(int result, String server, int gameId) {
				if ((!TextUtils.isEmpty(server)) && (!server.equalsIgnoreCase("null"))) {
					UrlConfig.switchServer(server);
					Trace.lazy("Sdk:Switch server to \"" + server + "\".");

					SdkCommunityHandler.notifySwitchServer(EgameSns.context, server);
				} else {
					Trace.lazy("Sdk:server url is empty or null.");
				}
				// A positive server-sent id replaces the one passed to gameInit. For example,
				// gameInit(…, 100, …) followed by a reply carrying 250 makes later calls use 250,
				// while 0 or a negative id keeps 100.
				if ((gameId > 0) && (gameId != EgameSns.gameId)) {
					EgameSns.gameId = gameId;
				}
				EgameSns.fetchToken();
			}
		})
				.execute();
	}

	/**
	 * Starts four independent requests at once with the same token. Result 0 means success. -301
	 * or -302 triggers a token refresh in StartGameTask and GetMessageNumberTask. 404 shows an
	 * offline toast only in StartGameTask.
	 */
	private static void tasks()
	{
		new StartGameTask(gameId, accessToken, new StartGameDelegate()
		{
			public void setResponse(int result, UserInfo userInfoEntity, boolean isFirstLogin) {
				if (result == 0) {
					if (userInfoEntity != null) {
						PreferenceStorage.saveUserInfo(EgameSns.context, userInfoEntity);
						// A first login shows a welcome with the nickname. Otherwise the score and
						// rank are loaded with the arguments true and "2".
						if (isFirstLogin)
							EgameSnsViewUtils.showFirstWelcome(EgameSns.context, userInfoEntity.getNickname());
						else
							EgameSnsViewUtils.getScoreAndRank(EgameSns.context, true, "2");
					}
					else {
						Log.e("SNS_SDK", "StartGameTask setResponse userInfo is null");
					}
				}
				else if (result == 404) {
					EgameSnsViewUtils.showToast(EgameSns.context, "Hi，您当前未联网，打开网络可以看到更多玩家哦");
				}
				else if ((result == -302) || (result == -301)) {
					new GetTakenTask(EgameSns.clientId, EgameSns.clientSecret, OperatorLog.imsi, new GetTakenDelegate()
					{
						public void setResponse(int result, String taken) {
							if (result == 0) {
								EgameSns.accessToken = taken;
								PreferenceStorage.saveTaken(EgameSns.context, OperatorLog.imsi, taken);
							}
						}
					}).execute();
				}

			}
		}).execute();

		new GetTheyAlsoPlayTask(gameId, accessToken, new GetTheyAlsoPlayDelegate()
		{
			public void setResponse(int result, TheyAlsoPlay response) {
				if (result == 0) {
					PreferenceStorage.saveTheyAlsoPlay(EgameSns.context, response);
					Log.e("tag", "dismissPop");
					// The popup is shown and then removed about five seconds later through
					// dissmissPopwindow.
					EgameSns.handler.sendEmptyMessage(EgameSns.SHOW_THEY_ALSO_PLAY);
					EgameSns.dissmissPopwindow();
				}
			}
		}).execute();

		new GetYouMaybeInterestTask(gameId, accessToken, new GetYouMaybeInterestDelegate()
		{
			public void setResponse(int result, YouMaybeInterest response) {
				if (result == 0)
					PreferenceStorage.saveYouMaybeInterest(EgameSns.context, response);
			}
		}).execute();

		new GetMessageNumberTask(gameId, accessToken, new GetMessageNumberDelegate()
		{
			public void setResponse(int result, int number) {
				if (result == 0) {
					// Without an overlay the count is dropped, not stored.
					if (EgameSns.snsFloatView != null)
						EgameSns.snsFloatView.setMsgNumber(number);
				}
				else if ((result == -302) || (result == -301)) {
					new GetTakenTask(EgameSns.clientId, EgameSns.clientSecret, OperatorLog.imsi, new GetTakenDelegate()
					{
						public void setResponse(int result, String taken) {
							if (result == 0) {
								EgameSns.accessToken = taken;
								PreferenceStorage.saveTaken(EgameSns.context, OperatorLog.imsi, taken);
							}
						}
					}).execute();
				}

			}
		}).execute();
	}

	/**
	 * Fills the colour's HTML template with the given text. Any SnsColor other than BLUE or RED,
	 * and null, returns the text unchanged.
	 */
	public static String getColorString(String color, SnsColor object)
	{
		if (object == SnsColor.BLUE)
			return String.format(EgameSnsFinalUtils.BLUE_HTML, color);
		if (object == SnsColor.RED)
			return String.format(EgameSnsFinalUtils.RED_HTML, color);
		return color;
	}

	/**
	 * Returns "" until StartGameTask has saved a UserInfo.
	 */
	public static String getNickname()
	{
		UserInfo userInfoEntity = PreferenceStorage.getUserInfo(context);
		if (userInfoEntity != null)
			return userInfoEntity.getNickname();
		return "";
	}
}
