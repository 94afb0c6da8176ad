/*
 * Registers two broadcast receivers on a caller-supplied Context and turns what they hear into
 * changes to static fields on EgameSns or into UI calls. init keeps the Context and registers
 * both, and release unregisters them through that same Context, so release does nothing unless
 * init ran first. One receiver handles push, started and login signals; the other watches package
 * installs.
 */
package cn.egame.terminal.snsforgame.server.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsViewUtils;

/**
 * 社区广播接收<br>
 * 收到广播后需要回调主UI进行操作
 * 
 */
public class EgameSnsReceiverManager {
	
	private static Context mContext = null;
	
	private static BroadcastReceiver communityReceiver = new SdkCommunityReceiver();
	private static BroadcastReceiver packageReceiver = new PackageReceiver();
	
	/**
	 * 社区PUSH消息
	 */
	private static final String ACTION_PUSH_MSG = "cn.egame.terminal.snsplatform.community.ACTION_PUSH_MSG";
	/**
	 * 社区启动
	 */
	private static final String ACTION_SNS_STARTED = "cn.egame.terminal.snsplatform.community.ACTION_SNS_STARTED";
	/**
	 * 社区登录
	 */
	private static final String ACTION_SNS_LOGIN = "cn.egame.terminal.snsplatform.community.ACTION_SNS_LOGIN";
	/**
	 * 应用安装
	 */
	private static final String ACTION_ADD_PACKAGE = "android.intent.action.PACKAGE_ADDED";
	/**
	 * 键gid
	 */
	private static final String KEY_GID = "key_gid";
	/**
	 * 键msg
	 */
	private static final String KEY_PUSH_MSG = "key_push_msg";
	/**
	 * token
	 */
	private static final String KEY_TOKEN = "access_token";
	
	public static void init(Context context) {
		mContext = context;
		// 注册PUSH接收
		IntentFilter communityFilter = new IntentFilter();
		communityFilter.addAction(ACTION_PUSH_MSG);
		communityFilter.addAction(ACTION_SNS_STARTED);
		communityFilter.addAction(ACTION_SNS_LOGIN);
		mContext.registerReceiver(communityReceiver, communityFilter);
		// 注册package变化接口
		IntentFilter packageFilter = new IntentFilter();
		// PACKAGE_ADDED broadcasts carry a package: URI as data, and a filter without this scheme
		// would not match them.
		packageFilter.addDataScheme("package");
		packageFilter.addAction(ACTION_ADD_PACKAGE);
		mContext.registerReceiver(packageReceiver, packageFilter);
	}
	
	public static void release() {
		// Guards against release before init, or a second release, which would otherwise call
		// unregisterReceiver on a null Context.
		if (null != mContext) {
			mContext.unregisterReceiver(communityReceiver);
			mContext.unregisterReceiver(packageReceiver);
			mContext = null;
		}
	}
	
	private static class SdkCommunityReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if (!TextUtils.isEmpty(action)) {
				// PUSH消息
				if (action.equals(ACTION_PUSH_MSG)) {
					// Push text is shown only while the game is in front; otherwise the message is
					// dropped.
					if (EgameSnsUtils.isAppOnTop(context)) {
						String gid = intent.getStringExtra(KEY_GID);
						
						// A missing or empty gid counts as addressed to this game, and only a gid
						// naming another id is ignored: with gameId 5, gid "5" or none shows the
						// message, while gid "7" returns.
						if (!TextUtils.isEmpty(gid) && !gid.equals(String.valueOf(EgameSns.gameId))) {
							return;
						}
						
						String pushMsg = intent.getStringExtra(KEY_PUSH_MSG);
						if (!TextUtils.isEmpty(pushMsg)) {
							EgameSnsViewUtils.showPushMsg(context, pushMsg);
						}
					}
				} else if (action.equals(ACTION_SNS_STARTED)) {
					// Resets the just-installed flag that PackageReceiver sets when the install
					// happened in the background.
					EgameSns.isInstalledApk = false;
				} else if (action.equals(ACTION_SNS_LOGIN)) {
					// An absent extra overwrites the token with null.
					EgameSns.accessToken = intent.getStringExtra(KEY_TOKEN);
				}
			}
		}
		
	}
	
	private static class PackageReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if (!TextUtils.isEmpty(action) && action.equals(ACTION_ADD_PACKAGE)) {
				String dataString = intent.getDataString();
				
				// The data string has the form package:<name>, so contains matches the installed
				// package name as a substring.
				if (!TextUtils.isEmpty(dataString) && dataString.contains("cn.egame.terminal.snsplatform")) {
					if (EgameSnsUtils.isAppOnTop(context)) {
						// 启动社区
						EgameSnsUtils.startSnsAppNormal(context);
					} else {
						// 记录刚安装完社区
						EgameSns.isInstalledApk = true;
					}
				}
			}
		}
		
	}
	
}
