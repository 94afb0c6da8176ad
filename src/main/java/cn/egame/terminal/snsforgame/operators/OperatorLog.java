/*
 * Builds page-visit and user-action log requests and sends them to the log server. Each record
 * call starts its own thread. That thread builds a URL from UrlConfig.getLogSetUrl(), the current
 * EgameSns.accessToken, the page or action code, an optional is_cp flag and, for actions, up to
 * three ext values. It then passes the URL and a cached device parameter map to
 * HttpConnect.getHttpString. initParams builds the device map once and keeps it in the static
 * params field, and getLogParams hands it to every sender thread. Any exception is discarded, so
 * callers never see a logging failure.
 */
package cn.egame.terminal.snsforgame.operators;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.nets.HttpConnect;

import java.util.HashMap;

/**
 * 发送页面日志/用户操作日志到服务器端
 */
public class OperatorLog {
    /**
     * Query keys used in the log URL; the get*Param helpers prefix each with '&' and follow it
     * with '='.
     */
    public static final String KEY_PAGE_CODE = "log_page_code";// 页面ID
    public static final String KEY_ACTION_CODE = "log_action_code";// 操作行为码
    public static final String KEY_CHANNEL_CODE = "log_channel";// 渠道码

    /**
     * Page codes passed as pageCode to recordPageLog and appended unchanged after log_page_code=;
     * the ranking sub-pages use six-digit values such as 500011, apart from the five-digit 50000
     * to 50029 range.
     */
    public class PageCode {
        public static final int GAME_HOME = 50000; // 游戏圈主页
        public static final int RANK_HOME = 50001; // 排行榜主页
        public static final int GAME_DYNAMIC = 50002; // 游戏动态
        /**
         * 好友在玩的游戏
         */
        public static final int THEY_PLAY = 50003;
        /**
         * 游戏圈推荐游戏
         */
        public static final int GAME_RECOMMEND = 50004;
        /**
         * 游戏开发者圈
         */
        public static final int DEVELOPER_GAME = 50005;
        /**
         * 我的个人动态
         */
        public static final int HOME_ME = 50006;
        /**
         * 好友个人动态
         */
        public static final int HOME_FRIEND = 50007;
        /**
         * 用户信息设置页
         */
        public static final int SETTING = 50008;
        /**
         * 完善我的个人资料
         */
        public static final int MY_USER_INFO = 50009;
        /**
         * 我的账号
         */
        public static final int MY_ACCOUNT = 50010;
        /**
         * 系统消息
         */
        public static final int SYSTEM_MSG = 50012;
        /**
         * 好友消息
         */
        public static final int FRIEND_MSG = 50011;
        /**
         * 好友列表页
         */
        public static final int FRIEND_LIST = 50013;
        /**
         * 推荐的好友列表
         */
        public static final int FRIEND_RECOMMEND = 50014;
        /**
         * 搜索好友
         */
        public static final int FRIEND_SEARCH = 50015;
        /**
         * 我的游戏
         */
        public static final int MY_GAME = 50016;
        /**
         * 我的访客
         */
        public static final int MY_VISITORS = 50017;
        /**
         * 他的好友列表
         */
        public static final int HIS_FRIEND = 50018;
        /**
         * Ta的游戏
         */
        public static final int HIS_GAME = 50019;
        /**
         * Ta的访问者
         */
        public static final int HIS_VISITORS = 50020;
        /**
         * 游戏详情
         */
        public static final int GAME_DETAIL = 50021;
        /**
         * 修改密码
         */
        public static final int PASSWORD = 50023;
        /**
         * 注册
         */
        public static final int REGISTER = 50024;
        /**
         * 新手任务
         */
        public static final int NOVICE_MISSION = 50025;
        /**
         * 绑定手机
         */
        public static final int BINDING_MOBILE = 50026;
        /**
         * 绑定邮箱
         */
        public static final int BINDING_EMAIL = 50027;
        /**
         * 任务成功页
         */
        public static final int MISSION_SUCCESSFUL = 50028;
        /**
         * 排行榜每日排行
         */
        public static final int RANK_ALL_TODAY = 500011;
        /**
         * 排行榜总排行
         */
        public static final int RANK_ALL = 500012;
        /**
         * 好友每日排行
         */
        public static final int RANK_FRIEND_TODAY = 500013;
        /**
         * 好友总排行
         */
        public static final int RANK_FRIEND = 500014;
        /**
         * 排行榜列表
         */
        public static final int RANK_LIST = 500015;

        /**
         * 菜单页
         */
        public static final int MENU = 50022;
        /**
         * 任务失败页
         */
        public static final int MISSION_FAILED = 50029;
    }

    /**
     * Action codes passed to recordActionLog and appended after log_action_code=; they are grouped
     * by leading digits, 60xxx for registration and login, 61xxx for SDK and social actions, 62xxx
     * for tasks and binding, 63000 for ads and 64000 for game start.
     */
    public class ACTION_CODE {
        public static final int USER_REGIST_INITIATIVE = 60000;// 用户注册-主动注册
        public static final int USER_COMPLETE_PASSWORD = 60001;// 用户注册-用户补全密码
        public static final int GENERAL_USER_LOGIN = 60002;// 登陆

        public static final int INSTALL_SDK = 61000;// 安装sdk
        public static final int UNINSTALL_SDK = 61001;// 卸载sdk
        public static final int VISIT_SDK = 61002;// 游戏圈点击次数
        public static final int CLICK_MENU = 61003;// 点击"菜单"
        public static final int CLICK_WAGE = 61004;// 点击"tab游戏圈下面wave"
        public static final int UPLOAD_AVATAR = 61005;// 点击"上传头像按钮"
        public static final int DOWN_GAME = 61006;// 点击"下载游戏"
        public static final int ADD_FRIEND = 61007;// 添加好友加 请求
        public static final int ACCEPT_FRIEND = 61008;// 接受好友请求
        public static final int SAY_HI = 61009;// 问候一个好友 打一个招呼
        public static final int SEND_MESSAGE = 61010;// 发消息
        public static final int SHARE_GAME = 61011;// 分享游戏
        public static final int MODIFY_INFO = 61012;// 修改资料
        public static final int MODIFY_HOBBY = 61014;// 修改爱好

        public static final int CLICK_NOVICE_MISSION = 62000;// 点击新手任务
        public static final int COMPLITE_NOVICE_MISSION = 62001;// 完成新手任务
        public static final int ISSUE_VERIFY_CODE = 62002;// 发送验证码
        public static final int COMPLETE_BINDING_MOBILE = 62003;// 完成绑定手机
        public static final int ISSUE_VERIFY_EMAIL = 62004;// 发送认证邮箱
        public static final int COMPLETE_BINDING_EMAIL = 62005;// 完成绑定邮件 

        public static final int START_GAME = 64000;// 开始游戏

        /**
         * 点击广告
         */
        public static final int CLICK_AD = 63000;
    }

    /**
     * Returns only the key part, '&log_page_code=', so the caller must append the code itself, as
     * recordPageLog does; the int overload returns the whole pair, e.g. 50000 gives
     * '&log_page_code=50000'.
     */
    public static String getPCParam() {
        return "&" + KEY_PAGE_CODE + "=";
    }

    public static String getPCParam(int pageCode) {
        return "&" + KEY_PAGE_CODE + "=" + pageCode;
    }

    public static String getACParam() {
        return "&" + KEY_ACTION_CODE + "=";
    }

    public static String getACParam(int actionCode) {
        return "&" + KEY_ACTION_CODE + "=" + actionCode;
    }

    /**
     * Returns '&log_channel=' with no value; the caller supplies the channel code after it.
     */
    public static String getCHParam() {
        return "&" + KEY_CHANNEL_CODE + "=";
    }

    /**
     * Set by initParams from TelephonyManager.getSubscriberId() and also sent as log_imsi; it
     * stays unset until initParams first runs.
     */
    public static String imsi;

    /**
     * Cached device parameters shared by all log threads; null until the first getLogParams or
     * initParams call.
     */
    private static HashMap<String, String> params = null;

    /**
     * Builds the map on first use and then returns the same instance every time, so values such as
     * log_gid reflect the state at the first call unless initParams is called again. Synchronized
     * on the class together with initParams, so two log threads cannot both build it.
     */
    public static synchronized HashMap<String, String> getLogParams(Context context) {
        if (params == null) {
            initParams(context);
        }
        return params;
    }

    public static synchronized void initParams(Context context) {
        // Replaces the whole map instead of updating it, so a map already handed to a caller keeps
        // the old values.
        params = new HashMap<String, String>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imsi = telephonyManager.getSubscriberId();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        params.put("log_imsi", imsi);
        params.put("log_device_id", telephonyManager.getDeviceId());
        params.put("log_model", android.os.Build.MODEL);
        params.put("log_api_level", android.os.Build.VERSION.SDK);
        params.put("log_brand", android.os.Build.BRAND);
        // Stored as width*height in pixels, e.g. a 720x1280 display gives '720*1280'.
        params.put("log_screen_px", metrics.widthPixels + "*" + metrics.heightPixels);
        String number = telephonyManager.getLine1Number();
        // An empty or null number leaves log_mobile out of the map.
        if (!TextUtils.isEmpty(number)) {
            params.put("log_mobile", number);
        }
        int gameId = EgameSns.gameId;
        // A gameId of 0 counts as not set and omits log_gid; because the map is cached, a gid
        // assigned after the first build is not picked up.
        if (gameId != 0) {
            params.put("log_gid", gameId + "");
        }
    }

    /**
     * 记录页面日志
     */
    public static void recordPageLog(final Context context, final int pageCode) {
        OperatorLog.recordPageLog(context, pageCode, false);
    }

    public static void recordPageLog(final Context context, final int pageCode, final boolean isCP) {
        // Each call creates its own thread, so the caller never blocks on the network request.
        Thread thread = new Thread("page_log") {

            @Override
            public void run() {
                StringBuilder url = new StringBuilder();
                // The token and URL prefix are read when the thread runs, not when the method was
                // called. With pageCode 50000 and isCP true the URL ends with
                // 'access_token=<token>&log_page_code=50000&is_cp=1'.
                url.append(UrlConfig.getLogSetUrl()).append("access_token=").append(EgameSns.accessToken)
                        .append(OperatorLog.getPCParam()).append(pageCode).append(OperatorLog.getCustomParam(isCP));
                try {
                    // If nothing built the device map earlier, the first log builds it here and
                    // pays for the telephony and display lookups; any exception, including one
                    // from that build, is discarded.
                    HttpConnect.getHttpString(url.toString(), OperatorLog.getLogParams(context));
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }

    public static void recordActionLog(final Context context, final int actionCode) {
        // The cast selects the varargs overload with a null array, which the ext != null check
        // below handles.
        OperatorLog.recordActionLog(context, actionCode, (String[]) null);
    }

    public static void recordActionLog(final Context context, final int actionCode, final String... ext) {
        OperatorLog.recordActionLog(context, actionCode, false, ext);
    }

    public static void recordActionLog(final Context context, final int actionCode, final boolean isCP,
            final String... ext) {
        Thread thread = new Thread("page_log") {

            @Override
            public void run() {
                StringBuilder url = new StringBuilder();
                url.append(UrlConfig.getLogSetUrl()).append("access_token=").append(EgameSns.accessToken)
                        .append(OperatorLog.getACParam()).append(actionCode).append(OperatorLog.getCustomParam(isCP));
                // Only the first three ext values are sent, numbered from 1; e.g. ext
                // {"a","b","c","d"} appends '&ext1=a&ext2=b&ext3=c' and drops 'd'. Values are
                // appended as-is, and a null element becomes the text 'null'.
                if (ext != null && ext.length > 0) {
                    // 最多附加三个扩展参数
                    int index = 0;
                    for (String s : ext) {
                        url.append("&ext" + (++index) + "=" + s);
                        if (index == 3) {
                            break;
                        }
                    }
                }
                try {
                    HttpConnect.getHttpString(url.toString(), OperatorLog.getLogParams(context));
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }

    /**
     * Returns '&is_cp=1' when isCP is true and an empty string otherwise, so the flag is sent only
     * when it is set.
     */
    private static String getCustomParam(boolean isCP) {
        if (isCP) {
            return "&is_cp=1";
        } else {
            return "";
        }
    }
}
