/*
 * Static helpers that build the SDK's on-screen pieces: a ranking request whose reply picks one of
 * two welcome toasts, a focusable popup wrapper, the "they also play" panel filled from stored
 * data, floating-window layout defaults, an alert dialog, custom-layout toasts, and a plain toast
 * that drops quick repeats. Every layout and view id is looked up by name with getIdentifier in
 * the host context's package, so those named resources must exist there. getScoreAndRank stores
 * the first ranking result in the static rankBean before it calls showWelcome or showScoreWelcome,
 * and showScoreWelcome fills its score, unit and rank views only while rankBean is set.
 */
package cn.egame.terminal.snsforgame.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.bean.GameRankBean;
import cn.egame.terminal.snsforgame.bean.IData;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.PlayInfo;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.listeners.TheyAlsoPlayListener;
import cn.egame.terminal.snsforgame.storages.PreferenceStorage;
import cn.egame.terminal.snsforgame.tasks.GetDataTask;
import cn.egame.terminal.snsforgame.tasks.GetIconTask;
import cn.egame.terminal.snsforgame.tasks.IResponse;

import java.util.ArrayList;
import java.util.List;

public class EgameSnsViewUtils {
	/**
	 * Text of the last toast that showToast actually showed; together with mLastTime it lets a
	 * repeat within SHORT_TIME be dropped.
	 */
	private static CharSequence mContent = null;
	/**
	 * Wall-clock milliseconds taken just after that last toast was shown.
	 */
	private static long mLastTime = 0L;
	/**
	 * Repeat window for showToast, in milliseconds.
	 */
	private static final long SHORT_TIME = 2500L;

	/**
	 * Most recent ranking result from getScoreAndRank; it stays null until a non-empty reply
	 * arrives and is overwritten by each later one.
	 */
	public static GameRankBean rankBean;
	/**
	 * The last task started by getScoreAndRank; each call replaces it with a new instance.
	 */
	protected static GetDataTask todayTask;

	/**
	 * Requests the player's score and rank for this game and shows a welcome toast from the reply.
	 * context must be an Activity because it is cast for the task. The URL appends access_token,
	 * gid, score_key=mark and the given rank_type to the score-info URL, using the static token
	 * and game id held in EgameSns.
	 */
	public static void getScoreAndRank(final Context context, boolean iscloud, String rank_type) {
		todayTask = new GetDataTask((Activity) context, new IResponse() {
			@Override
			public void response(ArrayList<IData> result, int count, Object... params) {
				// A null or empty reply shows nothing and leaves rankBean unchanged.
				if ((result == null) || (result.isEmpty()))
					return;
				// Only the first result is used, and it is stored before anything is shown so that
				// showScoreWelcome sees a non-null rankBean.
				EgameSnsViewUtils.rankBean = ((GameRankBean) result.get(0));
				// A score of 0 gets the plain welcome. Otherwise the rank text is built as
				// rank/total, so count_rank 12 and count_all 340 give "12/340".
				if (EgameSnsViewUtils.rankBean.getScore() == 0)
					EgameSnsViewUtils.showWelcome(context, EgameSnsViewUtils.rankBean.getNicknameStr());
				else
					EgameSnsViewUtils.showScoreWelcome(context, EgameSnsViewUtils.rankBean.getNicknameStr(), EgameSnsViewUtils.rankBean.getScore(), EgameSnsViewUtils.rankBean.getCount_rank() + "/" + EgameSnsViewUtils.rankBean.getCount_all(), EgameSnsViewUtils.rankBean.getRankUnit());
			}
		}
		, GetDataTask.SDKType.TYPE_GAME_SCORE_INFO, false, true, new StringBuilder(String.valueOf(UrlConfig.getGameScoreInfoUrl())).append("access_token=").append(EgameSns.accessToken).append("&gid=").append(EgameSns.gameId).append("&score_key=").append("mark").append("&rank_type=").append(rank_type).toString());

		todayTask.execute();
	}

	/**
	 * Wraps contentView in a focusable PopupWindow of size w by h with the given animation style.
	 * It returns null when contentView is null, so callers must check the result before showing
	 * it.
	 */
	public static PopupWindow makePopupWindow(Context context, View contentView, int w, int h, boolean outsideTouchable, int aniStyle) {
		PopupWindow pw = null;
		if (contentView != null) {
			pw = new PopupWindow(contentView, w, h, true);
			// On older platform versions PopupWindow handles outside-touch and back-key dismissal
			// only when it has a background, so an empty drawable is set.
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setOutsideTouchable(outsideTouchable);
			pw.setAnimationStyle(aniStyle);
			pw.setTouchable(true);
			pw.setFocusable(true);
			// Lets the content view take focus in touch mode, so it can receive key events while
			// the popup is showing.
			contentView.setFocusableInTouchMode(true);
		}
		return pw;
	}

	/**
	 * Builds the "they also play" panel from the TheyAlsoPlay stored in preferences, or returns
	 * null when none is stored. The list is sized to a fixed count per orientation. Each entry
	 * gets an item view whose icon loads through GetIconTask, and one TheyAlsoPlayListener handles
	 * clicks on every item and on the "more" text.
	 */
	public static View makeTheyAlsoPlayContentView(Context context) {
		View view = null;
		TheyAlsoPlay theyAlsoPlay = PreferenceStorage.getTheyAlsoPlay(context);
		if (theyAlsoPlay == null)
			return null;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(context.getResources().getIdentifier("egame_they_also_play", "layout", context.getPackageName()), null);

		int playNumberInt = theyAlsoPlay.getPlayTotalNumber();
		List<PlayInfo> playInfos = theyAlsoPlay.getPlayInfoList();
		int size = playInfos.size();
		// Pad or trim the list to 8 items in landscape and 5 in portrait
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// In landscape, a longer list is cut only by the loop bound, so the extra entries stay
			// in the list. A shorter list gets placeholder PlayInfo(1, null) entries appended at
			// the end.
			if (size > EgameSnsFinalUtils.THEY_ALSO_PLAY_LANDSCAPE_NUMBER)
				size = EgameSnsFinalUtils.THEY_ALSO_PLAY_LANDSCAPE_NUMBER;
			else if (size < EgameSnsFinalUtils.THEY_ALSO_PLAY_LANDSCAPE_NUMBER)
				for (int i = 0; i < EgameSnsFinalUtils.THEY_ALSO_PLAY_LANDSCAPE_NUMBER - size; ++i)
					playInfos.add(new PlayInfo(1, null));

			// Landscape always ends with size equal to the landscape limit, whichever branch ran.
			size = EgameSnsFinalUtils.THEY_ALSO_PLAY_LANDSCAPE_NUMBER;
		}
		else if (size > EgameSnsFinalUtils.THEY_ALSO_PLAY_PORTRAIT_NUMBER) {
			size = EgameSnsFinalUtils.THEY_ALSO_PLAY_PORTRAIT_NUMBER;
		}
		else if (size < EgameSnsFinalUtils.THEY_ALSO_PLAY_PORTRAIT_NUMBER) {
			// Portrait placeholders are inserted at the front, so the real entries move to the
			// end. With 3 entries and a limit of 5, two placeholders go to index 0 and 1 and the
			// real entries sit at 2 to 4.
			for (int i = 0; i < EgameSnsFinalUtils.THEY_ALSO_PLAY_PORTRAIT_NUMBER - size; ++i)
				playInfos.add(i, new PlayInfo(1, null));

			size = EgameSnsFinalUtils.THEY_ALSO_PLAY_PORTRAIT_NUMBER;
		}
		// A single listener instance is shared by the "more" text and every item view.
		TheyAlsoPlayListener theyAlsoPlayL = new TheyAlsoPlayListener();
		TextView playNumberTxt = (TextView)view.findViewById(context.getResources().getIdentifier("egame_txt_they_also_play", "id", context.getPackageName()));

		TextView morePlayTxt = (TextView)view.findViewById(context.getResources().getIdentifier("egame_txt_more_they_also_play", "id", context.getPackageName()));

		morePlayTxt.setOnClickListener(theyAlsoPlayL);
		// The total player count is formatted into THEY_ALSO_PLAY_NUMBER_TXT, and the result is
		// rendered as HTML.
		playNumberTxt.setText(Html.fromHtml(String.format(EgameSnsFinalUtils.THEY_ALSO_PLAY_NUMBER_TXT, playNumberInt)));

		LinearLayout linear = (LinearLayout)view.findViewById(context.getResources().getIdentifier("egame_play_list", "id", context.getPackageName()));

		// Only the first size entries get views, which trims longer lists without removing
		// anything from playInfos.
		for (int i = 0; i < size; ++i) {
			PlayInfo item = playInfos.get(i);
			// The item is inflated with the list as parent but not attached, so it takes
			// LinearLayout layout params and is attached later by addView.
			View itemView = inflater.inflate(context.getResources().getIdentifier("egame_they_also_play_item", "layout", context.getPackageName()), linear, false);

			// The tag holds the play id as a String; it is the only per-item data set on the view
			// that the shared click listener receives.
			itemView.setTag(String.valueOf(item.getPlayId()));
			ImageView playIV = (ImageView)itemView.findViewById(context.getResources().getIdentifier("egame_play_icon", "id", context.getPackageName()));

			GetIconTask loadPlayIcon = new GetIconTask(playIV, item.getPlayIconUrl(), context);

			loadPlayIcon.execute();
			itemView.setOnClickListener(theyAlsoPlayL);

			linear.addView(itemView);
		}
		return view;
	}

	/**
	 * Fills wmParams for a floating window at the top-left corner, sized to its content. It only
	 * changes the params, so the caller still has to add or update the view with them.
	 */
	public static void setWindowManagerSetting(Context context, WindowManager manager, WindowManager.LayoutParams wmParams) {
		// RGBA_8888 gives the window an alpha channel, so translucent content blends with what
		// lies beneath it.
		wmParams.format = PixelFormat.RGBA_8888;

		// Touches outside pass to the windows below.
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		// x and y count from the top-left corner.
		wmParams.gravity = Gravity.TOP | Gravity.LEFT;

		wmParams.x = 0;
		wmParams.y = 0;

		// WRAP_CONTENT sizes the window to its view rather than to the screen.
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Builds and shows a two-button alert at once; a null listener leaves its button simply
	 * closing the dialog. An AlertDialog needs an activity window, so context should be an
	 * Activity.
	 */
	public static void showDialog(Context context, String title, String msg, String okButtonText, DialogInterface.OnClickListener okLs, String cancelButtonText, DialogInterface.OnClickListener cancelLs) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(okButtonText, okLs).setNegativeButton(cancelButtonText, cancelLs).create().show();
	}

	/**
	 * Shows a long toast at the top centre using the egame_welcome2 layout, with the nickname in
	 * fake bold. It differs from showWelcome only in the layout it inflates.
	 */
	public static void showFirstWelcome(Context context, String nickname) {
		// A toast made with new Toast has no view until setView, so the custom layout must be set
		// before show.
		Toast toast = new Toast(context);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastRoot = inflater.inflate(context.getResources().getIdentifier("egame_welcome2", "layout", context.getPackageName()), null);

		TextView nicknameView = (TextView)toastRoot.findViewById(context.getResources().getIdentifier("egame_txt_nickname", "id", context.getPackageName()));

		// Fake bold thickens the drawn glyphs through the paint instead of switching to a bold
		// typeface.
		nicknameView.getPaint().setFakeBoldText(true);
		nicknameView.setText(nickname);

		toast.setView(toastRoot);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Shows msg in the egame_push_msg layout as a long toast at the top centre; unlike the welcome
	 * toasts, the text is not bolded.
	 */
	public static void showPushMsg(Context context, String msg) {
		Toast toast = new Toast(context);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastRoot = inflater.inflate(context.getResources().getIdentifier("egame_push_msg", "layout", context.getPackageName()), null);

		TextView msgView = (TextView)toastRoot.findViewById(context.getResources().getIdentifier("egame_txt_push_msg", "id", context.getPackageName()));

		msgView.setText(msg);

		toast.setView(toastRoot);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Welcome toast with score and rank. score is formatted into WELCOME_SCORE and text, such as
	 * "12/340", into WELCOME_RANK, and both are rendered as HTML.
	 */
	public static void showScoreWelcome(Context context, String nickname, int score, String text, String unit) {
		Toast toast = new Toast(context);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastRoot = inflater.inflate(context.getResources().getIdentifier("egame_welcome", "layout", context.getPackageName()), null);

		TextView nicknameView = (TextView)toastRoot.findViewById(context.getResources().getIdentifier("egame_txt_nickname", "id", context.getPackageName()));

		nicknameView.getPaint().setFakeBoldText(true);
		nicknameView.setText(nickname);

		// These views are filled only while the static rankBean is set, even though the values
		// come from the parameters; otherwise only the nickname is shown.
		if (rankBean != null) {
			TextView scoreView = (TextView)toastRoot.findViewById(context.getResources().getIdentifier("egame_txt_score", "id", context.getPackageName()));

			scoreView.setText(Html.fromHtml(String.format(EgameSnsFinalUtils.WELCOME_SCORE, score)));

			TextView unitView = (TextView)toastRoot.findViewById(context.getResources().getIdentifier("egame_txt_score_unit", "id", context.getPackageName()));

			unitView.setText(unit);

			TextView rankView = (TextView)toastRoot.findViewById(context.getResources().getIdentifier("egame_txt_rank_name", "id", context.getPackageName()));

			rankView.setText(Html.fromHtml(String.format(EgameSnsFinalUtils.WELCOME_RANK, text)));
		}

		toast.setView(toastRoot);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Shows a short system toast, skipping null text and the same text again within SHORT_TIME.
	 * For example, "A" at 0 ms is shown and "A" at 1000 ms is skipped. "B" at 1500 ms is shown and
	 * becomes the last text, so "A" right after it is shown again.
	 */
	public static void showToast(Context context, String content) {
		if (content == null)
			return;
		// Skip the same text shown again within 2.5 seconds
		if ((content.equals(mContent)) && (System.currentTimeMillis() - mLastTime < SHORT_TIME)) {
			return;
		}
		// A skipped call never reaches this point, so the window counts from the last toast
		// actually shown, not from the last attempt.
		mContent = content;
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
		mLastTime = System.currentTimeMillis();
	}

	/**
	 * Welcome toast for a player with no score yet, using the egame_welcome1 layout;
	 * getScoreAndRank calls it when the score is 0.
	 */
	public static void showWelcome(Context context, String nickname) {
		Toast toast = new Toast(context);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastRoot = inflater.inflate(context.getResources().getIdentifier("egame_welcome1", "layout", context.getPackageName()), null);

		TextView nicknameView = (TextView)toastRoot.findViewById(context.getResources().getIdentifier("egame_txt_nickname", "id", context.getPackageName()));

		nicknameView.getPaint().setFakeBoldText(true);
		nicknameView.setText(nickname);

		toast.setView(toastRoot);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
}
