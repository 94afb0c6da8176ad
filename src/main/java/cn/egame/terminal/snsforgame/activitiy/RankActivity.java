/*
 * Shows a full-screen leaderboard with a day tab and a total tab, each with its own ranking list
 * and its own summary of the player's score. onCreate builds the views by resource name, wires the
 * listeners, then loads the day summary and the day list. The total summary and total list are
 * fetched only the first time the total tab is chosen. Each fetch is a GetDataTask whose callback
 * either shows the shared retry button on failure, or binds an adapter and starts an icon loader;
 * the summary callback fills the day or total text fields and loads the avatar. The static
 * DAY_TOTAL_RANK records the selected tab and decides which list a retry reloads and which name
 * field stays visible.
 */
package cn.egame.terminal.snsforgame.activitiy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.adapter.RankListAdapter;
import cn.egame.terminal.snsforgame.bean.GameRankBean;
import cn.egame.terminal.snsforgame.bean.IData;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.tasks.GetDataTask;
import cn.egame.terminal.snsforgame.tasks.GetIconAsyncTask;
import cn.egame.terminal.snsforgame.tasks.GetListIconAsyncTask;
import cn.egame.terminal.snsforgame.tasks.IResponse;
import cn.egame.terminal.snsforgame.utils.CommunityUtils;

import java.util.ArrayList;

/**
 * Acts as its own listener for tab changes and for clicks on the close icon, the footers and the
 * retry button; onClick tells these apart by view id.
 */
public class RankActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private RadioButton radioButtonDay;
	private RadioButton radioButtonTotal;
	private RadioGroup radioGroup;
	private ListView listView;
	private ListView totalListView;
	private ProgressBar progressbar;
	private ImageView iv_close;
	private LinearLayout checkMore;
	private RelativeLayout user_infomation;
	private TextView tv_name;
	private TextView tv_name_total;
	private TextView tv_score;
	private TextView tv_score_total;
	private TextView tv_rank;
	private TextView tv_rank_total;
	private TextView tv_catch_who;
	private TextView tv_catch_who_total;
	/**
	 * True until the total tab is first selected. It guards the one-time fetch of total data, so
	 * later tab switches only toggle visibility.
	 */
	private boolean isfirst = true;
	private Button rank_retry;
	private ImageView head_icon;
	private RelativeLayout view;
	/**
	 * 0 for the day tab, 1 for the total tab. Being static, it is shared by every instance of this
	 * activity rather than held per screen.
	 */
	private static int DAY_TOTAL_RANK = 0;
	/**
	 * Latest summary from getUserInfo. The score setters read its rank unit, so they must run only
	 * after it has been assigned.
	 */
	public GameRankBean rankBean;
	private GetDataTask dayTask;
	private RankListAdapter adapter;
	protected GetListIconAsyncTask getIconAsyncTask;
	private GetListIconAsyncTask totalIconTask;
	private GetIconAsyncTask getGameIconTask;
	private GetDataTask totalTask;
	private GetDataTask userTask;
	private RankListAdapter totalAdapter;

	/**
	 * Builds the day-ranking request for page 0 with 20 entries and starts it. The callback shares
	 * the progress bar and retry button with the total list.
	 */
	private void getDayRankData() {
		String rank_type = "1";// day
		int page = 0;
		String url = UrlConfig.getGameRankUrl() + "access_token="
				+ EgameSns.accessToken + "&score_key=mark"
				+ "&rank_type=" + rank_type + "&page=" + page + "&page_size="
				+ 20 + "&gid=" + EgameSns.gameId;
		dayTask = new GetDataTask(this, new IResponse() {

			@Override
			public void response(ArrayList<IData> object, int code,
					Object... param) {
				hideProgressBar();
				if (object == null) {// show error icon
					rank_retry.setVisibility(View.VISIBLE);
				} else {
					rank_retry.setVisibility(View.GONE);
					// The adapter is built once, from the first successful result; later responses
					// rebind that same adapter.
					if (adapter == null) {
						adapter = new RankListAdapter(RankActivity.this,
								listView, object);
					}
					listView.setAdapter(adapter);
					// Each list has its own icon task field. The list's previous task is cancelled
					// before the new one starts, so a reload does not run two loaders for one list
					// and does not cancel the other list's loader.
					CommunityUtils.cancelIconTask(getIconAsyncTask);
					getIconAsyncTask = new GetListIconAsyncTask(listView);
					getIconAsyncTask.execute();
				}

			}
		}, GetDataTask.SDKType.TYPE_GAME_RANK, false, true, url);
		dayTask.execute();
	}

	/**
	 * Sends the same request as getDayRankData with rank_type 2, but feeds totalListView,
	 * totalAdapter and totalIconTask, so the two tabs never share list state.
	 */
	private void getTotalRankData() {
		String rank_type = "2";// total
		int page = 0;
		String url = UrlConfig.getGameRankUrl() + "access_token="
				+ EgameSns.accessToken + "&score_key=mark"
				+ "&rank_type=" + rank_type + "&page=" + page + "&page_size="
				+ 20 + "&gid=" + EgameSns.gameId;
		totalTask = new GetDataTask(this, new IResponse() {

			@Override
			public void response(ArrayList<IData> object, int code,
					Object... param) {
				hideProgressBar();
				if (object == null) {// show error icon
					rank_retry.setVisibility(View.VISIBLE);
				} else {
					rank_retry.setVisibility(View.GONE);
					if (totalAdapter == null)
						totalAdapter = new RankListAdapter(RankActivity.this,
								totalListView, object);
					totalListView.setAdapter(totalAdapter);
					CommunityUtils.cancelIconTask(totalIconTask);
					totalIconTask = new GetListIconAsyncTask(totalListView);
					totalIconTask.execute();
				}
			}
		}, GetDataTask.SDKType.TYPE_GAME_RANK, false, true, url);
		totalTask.execute();
	}

	/**
	 * Fetches the player's score summary for one tab. rank_type is "1" for day or "2" for total;
	 * any other value leaves every text field untouched, though the avatar still loads.
	 */
	private void getUserInfo(final String rank_type) {
		String url = UrlConfig.getGameScoreInfoUrl() + "access_token="
				+ EgameSns.accessToken + "&gid=" + EgameSns.gameId
				+ "&score_key=mark" + "&rank_type=" + rank_type;
		userTask = new GetDataTask(this, new IResponse() {

			@Override
			public void response(ArrayList<IData> object, int code,
					Object... param) {
				if (object == null) {
					// On failure the error text goes to the tab named by rank_type, whichever tab
					// is selected when the reply arrives.
					if ("1".equals(rank_type)) {
						setInternetErrorData();
					} else if ("2".equals(rank_type)) {
						setTotalInternetErrorData();
					}
				} else {
					// An empty reply changes nothing: no text is set and the avatar is not loaded.
					if (!object.isEmpty()) {
						rankBean = (GameRankBean) object.get(0);
						if ("1".equals(rank_type)) {// day
							setName(rankBean.getNicknameStr());
							// A score of 0 means no score has been uploaded, and it takes priority
							// over rank. Otherwise, rank 1 shows the first-place texts with no
							// rank count or chase name. Any other rank shows, for example,
							// count_rank 5 and count_all 120 as "5/120", plus the name of the
							// player just above.
							if (rankBean.getScore() == 0) {
								setNoRank();
							} else {
								if (rankBean.getCount_rank() == 1) {
									setFirst(rankBean.getScore() + "");
								} else {
									setScore(rankBean.getScore() + "");
									String rankNum = rankBean.getCount_rank()
											+ "/" + rankBean.getCount_all();
									setRankNum(rankNum);
									setPreName(rankBean.getPre_nickname());
								}
							}
						} else if ("2".equals(rank_type)) {// total
							setTotalName(rankBean.getNicknameStr());
							if (rankBean.getScore() == 0) {
								setNoTotalRank();
							} else {
								if (rankBean.getCount_rank() == 1) {
									setTotalFirst(rankBean.getScore() + "");
								} else {
									setTotalScore(rankBean.getScore() + "");
									String rankNum = rankBean.getCount_rank()
											+ "/" + rankBean.getCount_all();
									setTotalRankNum(rankNum);
									setTotalPreName(rankBean.getPre_nickname());
								}
							}

						}
						// This local shadows the field of the same name, but getHeadIv returns
						// that field, so both refer to the same view.
						ImageView head_icon = getHeadIv();
						// the tag carries the avatar URL for the icon task
						head_icon.setTag(rankBean.getHead_url());
						// Looks up the default avatar drawable id by name and passes it with the
						// head view to the icon task; the tag set above carries the URL to load.
						int id = getResources().getIdentifier(
								"egame_default_avatar", "drawable",
								getPackageName());
						getGameIconTask = new GetIconAsyncTask(id,
								new ImageView[] { head_icon });
						getGameIconTask.setType(GetIconAsyncTask.TYPE_BACKGROUND);
						getGameIconTask.execute();
					}
				}
			}
		}, GetDataTask.SDKType.TYPE_GAME_SCORE_INFO, false, true, url);
		userTask.execute();
	}

	/**
	 * Called by both list callbacks on success and on failure, so whichever list answers hides the
	 * one shared bar.
	 */
	private void hideProgressBar() {
		progressbar.setVisibility(View.GONE);
	}

	private void initEvent() {
		radioGroup.setOnCheckedChangeListener(this);
		iv_close.setOnClickListener(this);
		checkMore.setOnClickListener(this);
		rank_retry.setOnClickListener(this);
	}

	/**
	 * Resolves every view by resource name through getIdentifier rather than through generated
	 * constants, so the names here must match the resources packaged with the app.
	 */
	private void initView(View contentView) {
		radioGroup = (RadioGroup) contentView.findViewById(getResources()
				.getIdentifier("radiogroup", "id", getPackageName()));
		radioButtonDay = (RadioButton) contentView.findViewById(getResources()
				.getIdentifier("rb_day", "id", getPackageName()));
		radioButtonTotal = (RadioButton) contentView.findViewById(getResources()
				.getIdentifier("rb_total", "id", getPackageName()));
		progressbar = (ProgressBar) contentView.findViewById(getResources()
				.getIdentifier("progressbar", "id", getPackageName()));
		rank_retry = (Button) contentView.findViewById(getResources()
				.getIdentifier("rank_retry", "id", getPackageName()));
		totalListView = (ListView) contentView.findViewById(getResources()
				.getIdentifier("lv_totalrank", "id", getPackageName()));
		totalListView.setDivider(null);
		listView = (ListView) contentView.findViewById(getResources()
				.getIdentifier("lv_dayrank", "id", getPackageName()));
		listView.setDivider(null);
		user_infomation = (RelativeLayout) contentView
				.findViewById(getResources().getIdentifier("user_infomation",
						"id", getPackageName()));
		// Shows the personal summary area only when a non-empty access token exists. The summary
		// request is still sent either way.
		if (EgameSns.accessToken != null && !"".equals(EgameSns.accessToken)) {
			user_infomation.setVisibility(View.VISIBLE);
		} else {
			user_infomation.setVisibility(View.GONE);
		}
		head_icon = (ImageView) contentView.findViewById(getResources()
				.getIdentifier("head_icon", "id", getPackageName()));
		tv_name = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_name", "id", getPackageName()));
		tv_name_total = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_name_total", "id", getPackageName()));
		tv_rank = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_rank", "id", getPackageName()));
		tv_rank_total = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_rank_total", "id", getPackageName()));
		tv_catch_who = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_catch_who", "id", getPackageName()));
		tv_catch_who_total = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_catch_who_total", "id", getPackageName()));
		tv_score = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_score", "id", getPackageName()));
		tv_score_total = (TextView) contentView.findViewById(getResources()
				.getIdentifier("tv_score_total", "id", getPackageName()));
		iv_close = (ImageView) contentView.findViewById(getResources()
				.getIdentifier("iv_close", "id", getPackageName()));
		// Inflates the footer layout twice: once for the day list, where its rl_download child is
		// the clickable view, and once for the total list, where the whole inflated view is used.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(getResources().getIdentifier(
				"egame_download_more", "layout", getPackageName()), null);
		checkMore = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("rl_download", "id", getPackageName()));
		// Each list gets a footer view of its own, as a view can have only one parent.
		listView.addFooterView(checkMore);
		View totalFooter = inflater.inflate(getResources().getIdentifier(
				"egame_download_more", "layout", getPackageName()), null);
		// The total footer gets this activity as its click listener, and onClick routes it by
		// comparing its id with checkMore's id.
		totalFooter.setOnClickListener(this);
		totalListView.addFooterView(totalFooter);
	}

	/**
	 * Swaps in the day summary fields and day list. The name fields use INVISIBLE so the name slot
	 * keeps its layout space, while the other fields collapse with GONE.
	 */
	private void setDayViewVisible() {
		tv_name.setVisibility(View.VISIBLE);
		tv_name_total.setVisibility(View.INVISIBLE);
		tv_score.setVisibility(View.VISIBLE);
		tv_score_total.setVisibility(View.GONE);
		tv_rank.setVisibility(View.VISIBLE);
		tv_catch_who.setVisibility(View.VISIBLE);
		tv_rank_total.setVisibility(View.GONE);
		tv_catch_who_total.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		totalListView.setVisibility(View.GONE);
	}

	/**
	 * Mirror of setDayViewVisible for the total tab. Any view set here must also be set there, or
	 * a field from the other tab stays visible.
	 */
	private void setTotalViewVisible() {
		tv_name.setVisibility(View.INVISIBLE);
		tv_name_total.setVisibility(View.VISIBLE);
		tv_score.setVisibility(View.GONE);
		tv_score_total.setVisibility(View.VISIBLE);
		tv_rank_total.setVisibility(View.VISIBLE);
		tv_catch_who_total.setVisibility(View.VISIBLE);
		tv_rank.setVisibility(View.GONE);
		tv_catch_who.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		totalListView.setVisibility(View.VISIBLE);

	}

	private void showProgressBar() {
		progressbar.setVisibility(View.VISIBLE);
	}

	public ImageView getHeadIv() {
		return head_icon;
	}

	/**
	 * Any checked id other than the day button counts as the total tab. The colours are opaque
	 * ARGB values: green marks the selected tab and white the other.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == radioButtonDay.getId()) {// day
			DAY_TOTAL_RANK = 0;
			radioButtonDay.setTextColor(0xFF5DBD00);
			radioButtonTotal.setTextColor(0xFFFFFFFF);
			setDayViewVisible();
		} else {// total
			DAY_TOTAL_RANK = 1;
			radioButtonDay.setTextColor(0xFFFFFFFF);
			radioButtonTotal.setTextColor(0xFF5DBD00);
			setTotalViewVisible();
			// Only the first switch to total fetches data. Later switches rely on what is already
			// loaded; a failed load is recovered only through the retry button.
			if (isfirst) {
				getUserInfo("2");// total
				showProgressBar();
				getTotalRankData();
				isfirst = false;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The "more" footer sends ENTER_RANK to the shared handler before closing.
		if (v.getId() == checkMore.getId()) {
			EgameSns.handler.sendEmptyMessage(EgameSns.ENTER_RANK);
			finish();
		} else if (v.getId() == iv_close.getId()) {
			finish();
		} else if (v.getId() == rank_retry.getId()) {
			// Retry reloads only the list of the current tab and does not resend the summary
			// request, so summary fields showing no-data text keep it.
			if (DAY_TOTAL_RANK == 0) {
				rank_retry.setVisibility(View.GONE);
				showProgressBar();
				getDayRankData();
			} else if (DAY_TOTAL_RANK == 1) {
				rank_retry.setVisibility(View.GONE);
				showProgressBar();
				getTotalRankData();
			}

		}
	}

	/**
	 * The no-title feature is requested before setContentView, because Android requires window
	 * features to be set before content is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = (RelativeLayout) inflater.inflate(getResources()
				.getIdentifier("egame_rank", "layout", getPackageName()), null);
		setContentView(view);

		initView(view);
		initEvent();
		// the day list is shown first; the static tab state may be left over from an earlier instance
		DAY_TOTAL_RANK = 0;
		setDayViewVisible();
		showProgressBar();
		// The summary and the list are separate requests started back to back. Their callbacks may
		// arrive in either order, as each one touches its own views.
		getUserInfo("1");// 1:day,2:total
		getDayRankData();
	}

	/**
	 * Sets the first-place state for the day tab: fixed rank and chase texts, and the score in
	 * orange followed by the bean's rank unit in grey.
	 */
	public void setFirst(String score) {
		tv_rank.setText(Html.fromHtml("<font color=#ff642e>当前全站排名第一</font>"));
		tv_score.setText(Html.fromHtml("<font color=#ff642e>"
				+ score
				+ "</font><font color=#888888> "
				+ rankBean.getRankUnit()
				+ "</font>"));
		tv_catch_who.setText(Html
				.fromHtml("<font color=#429fff>偶像！大神！游戏界的小霸王！</font>"));
	}

	/**
	 * Fills every day summary field with fixed no-data text. The matching method for the total tab
	 * is setTotalInternetErrorData.
	 */
	public void setInternetErrorData() {
		tv_name.setText("暂无数据");
		tv_score.setText("暂无数据");
		tv_rank.setText("全站排名:暂无数据");
		tv_catch_who.setText("即将赶超：暂无数据");
	}

	/**
	 * Also shows the name again, unless the total tab is showing.
	 */
	public void setName(String name) {
		tv_name.setText(name);
		tv_name.setVisibility(DAY_TOTAL_RANK == 0 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Used when the day score is 0; the caller has already set the name before this runs.
	 */
	public void setNoRank() {
		tv_score.setText("未上传成绩");
		tv_rank.setText(Html.fromHtml("<font color=#888888>新手报到暂无排行</font>"));
		tv_catch_who.setText(Html
				.fromHtml("<font color=#888888>赶紧玩游戏与其它玩家拼成绩吧</font>"));
	}

	public void setNoTotalRank() {
		tv_score_total.setText("未上传成绩");
		tv_rank_total.setText(Html.fromHtml("<font color=#888888>新手报到暂无排行</font>"));
		tv_catch_who_total.setText(Html
				.fromHtml("<font color=#888888>赶紧玩游戏与其它玩家拼成绩吧</font>"));
	}

	/**
	 * The chase line shows a grey label followed by the name of the player ranked just above, in
	 * blue.
	 */
	public void setPreName(String preName) {
		tv_catch_who.setText(Html
				.fromHtml("<font color=#888888>即将赶超：</font><font color=#429fff>"
						+ preName + "</font>"));
	}

	/**
	 * rankText is the "rank/all" string built in getUserInfo, shown in orange after a grey label.
	 */
	public void setRankNum(String rankText) {
		tv_rank.setText(Html
				.fromHtml("<font color=#888888>全站排名：</font><font color=#ff642e>"
						+ rankText + "</font>"));
	}

	/**
	 * Reads rankBean, so it needs the summary response to have arrived first; the score comes in
	 * as a string already converted by the caller.
	 */
	public void setScore(String score) {
		tv_score.setText(Html.fromHtml("<font color=#ff642e>" + score
				+ "</font><font color=#888888> " + rankBean.getRankUnit()
				+ "</font>"));
	}

	/**
	 * Total-tab counterpart of setFirst; it also reads the rank unit from rankBean.
	 */
	public void setTotalFirst(String score) {
		tv_rank_total.setText(Html.fromHtml("<font color=#ff642e>当前全站排名第一</font>"));
		tv_score_total.setText(Html
				.fromHtml("<font color=#ff642e>"
						+ score
						+ "</font><font color=#888888> "
						+ rankBean.getRankUnit()
						+ "</font>"));
		tv_catch_who_total.setText(Html
				.fromHtml("<font color=#429fff>偶像！大神！游戏界的小霸王！</font>"));
	}

	/**
	 * Fills every total summary field with fixed no-data text when the total summary request
	 * fails.
	 */
	public void setTotalInternetErrorData() {
		tv_name_total.setText("暂无数据");
		tv_score_total.setText("暂无数据");
		tv_rank_total.setText("全站排名:暂无数据");
		tv_catch_who_total.setText("即将赶超:暂无数据");
	}

	/**
	 * Also shows the total name again, unless the day tab is showing.
	 */
	public void setTotalName(String name) {
		tv_name_total.setText(name);
		tv_name_total.setVisibility(DAY_TOTAL_RANK == 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Total-tab counterpart of setPreName, writing into tv_catch_who_total.
	 */
	public void setTotalPreName(String preName) {
		tv_catch_who_total
				.setText(Html
						.fromHtml("<font color=#888888>即将赶超：</font><font color=#429fff>"
								+ preName + "</font>"));
	}

	/**
	 * Total-tab counterpart of setRankNum, fed with the same "rank/all" format.
	 */
	public void setTotalRankNum(String rankText) {
		tv_rank_total
				.setText(Html.fromHtml("<font color=#888888>全站排名："
						+ "</font><font color=#ff642e>" + rankText
						+ "</font>"));
	}

	/**
	 * Total-tab counterpart of setScore; it also needs rankBean to have been assigned first.
	 */
	public void setTotalScore(String score) {
		tv_score_total.setText(Html.fromHtml("<font color=#ff642e>" + score
				+ "</font><font color=#888888> " + rankBean.getRankUnit()
				+ "</font>"));
	}
}
