/*
 * Shows two game lists on one full-screen screen, switched by a radio group: a CP list loaded at
 * start and a recommended list loaded the first time its tab is checked. Each load runs a
 * GetDataTask whose callback hides the shared progress bar, then either fills the list and starts
 * an icon loader for it or shows the shared retry button. The static DEVELOPER_RECOMMEND records
 * the active tab, and footer and retry clicks act on it.
 */
package cn.egame.terminal.snsforgame.activitiy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.adapter.MoreGameAdapter;
import cn.egame.terminal.snsforgame.bean.IData;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.tasks.GetDataTask;
import cn.egame.terminal.snsforgame.tasks.GetListIconAsyncTask;
import cn.egame.terminal.snsforgame.tasks.IResponse;
import cn.egame.terminal.snsforgame.utils.CommunityUtils;

import java.util.ArrayList;

public class MoreGameActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private LinearLayout checkMore;
	private ListView recommendListView;
	private ListView cpListView;
	/**
	 * 0为cp推荐，其他为系统推荐
	 */
	private static int DEVELOPER_RECOMMEND = 0;
	private ProgressBar progressbar;
	private Button moregame_retry;
	private RadioGroup radioGroup;
	private RadioButton radioButtonCp;
	private RadioButton radioButtonRecommend;
	private ImageView iv_close_moregame;
	private GetListIconAsyncTask getIconAsyncTask;
	private GetListIconAsyncTask recommendIconTask;
	private GetDataTask task;
	private MoreGameAdapter cpMoreGameAdapter;
	private MoreGameAdapter recommendAdapter;
	/**
	 * Stays true until the recommended tab is first checked.
	 */
	private boolean isfirst_moregame = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, as Android rejects it
		// afterwards; layouts and ids are looked up by name at run time through getIdentifier.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(getResources().getIdentifier(
				"egame_more_game", "layout", getPackageName()), null);
		setContentView(view);
		initView(view);
		initEvent();
		// 显示等待进度条
		showMoreGameProgressBar();
		// 从CP推荐开始
		DEVELOPER_RECOMMEND = 0;
		getCpMoreGames();
	}

	/**
	 * 显示进度条
	 */
	private void showMoreGameProgressBar() {
		progressbar.setVisibility(View.VISIBLE);

	}

	/**
	 * Both load callbacks call this first, success or not, so the bar comes down once a response
	 * arrives.
	 */
	private void hideMoreGameProgressBar() {
		progressbar.setVisibility(View.GONE);
	}

	private void initEvent() {

		iv_close_moregame.setOnClickListener(this);
		checkMore.setOnClickListener(this);
		moregame_retry.setOnClickListener(this);
	}

	private void initView(View view) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each list gets a footer view of its own below, as a view can have only one parent.
		View moregame_btn = inflater.inflate(getResources().getIdentifier(
				"egame_download_more", "layout", getPackageName()), null);

		// progressbar and moregame_retry come from the main layout and serve both tabs.
		progressbar = (ProgressBar) view.findViewById(getResources()
				.getIdentifier("progressbar", "id", getPackageName()));
		moregame_retry = (Button) view.findViewById(getResources()
				.getIdentifier("moregame_retry", "id", getPackageName()));
		checkMore = (LinearLayout) moregame_btn.findViewById(getResources()
				.getIdentifier("rl_download", "id", getPackageName()));

		radioGroup = (RadioGroup) view.findViewById(getResources()
				.getIdentifier("morgame_radiogroup", "id", getPackageName()));
		radioButtonRecommend = (RadioButton) view.findViewById(getResources()
				.getIdentifier("rb_recommend", "id", getPackageName()));
		radioButtonCp = (RadioButton) view.findViewById(getResources()
				.getIdentifier("rb_cp", "id", getPackageName()));

		radioGroup.setOnCheckedChangeListener(this);
		iv_close_moregame = (ImageView) view.findViewById(getResources()
				.getIdentifier("iv_close_moregame", "id", getPackageName()));
		recommendListView = (ListView) view.findViewById(getResources()
				.getIdentifier("lv_recommend_morgame", "id", getPackageName()));
		recommendListView.setDivider(null);
		recommendListView.setClickable(false);
		// Footers are added before any adapter is set, which older Android versions require;
		// passing false keeps them unselectable.
		recommendListView.addFooterView(moregame_btn, null, false);
		cpListView = (ListView) view.findViewById(getResources().getIdentifier(
				"lv_cp_moregame", "id", getPackageName()));
		cpListView.setDivider(null);
		cpListView.setClickable(false);
		View cp_moregame_btn = inflater.inflate(getResources().getIdentifier(
				"egame_download_more", "layout", getPackageName()), null);
		// The CP footer's root gets the click listener itself, so onClick handles it only if its
		// id equals the id of checkMore.
		cp_moregame_btn.setOnClickListener(this);
		cpListView.addFooterView(cp_moregame_btn, null, false);
	}

	private void getCpMoreGames() {
		String urlParam = UrlConfig.getGameDevelopUrl() + "&gid="
				+ EgameSns.gameId;

		// Both loaders store their request in the task field, so it holds only the latest one.
		task = new GetDataTask(this, new IResponse() {
			@Override
			public void response(ArrayList<IData> result, int code,
					Object... params) {
				hideMoreGameProgressBar();
				if (result != null) {
					moregame_retry.setVisibility(View.GONE);
					// An adapter built on an earlier success is kept, and the new result list is
					// not handed to it.
					if (cpMoreGameAdapter == null)
						cpMoreGameAdapter = new MoreGameAdapter(result,
								MoreGameActivity.this);
					cpListView.setAdapter(cpMoreGameAdapter);

					// This list's running icon task is cancelled before one starts for it, so only
					// one icon loader runs per list; the other list's loader runs on.
					CommunityUtils.cancelIconTask(getIconAsyncTask);
					getIconAsyncTask = new GetListIconAsyncTask(cpListView);
					getIconAsyncTask.execute();

				} else {
					// A null result shows the retry button, which reloads whichever tab is active
					// when it is pressed.
					moregame_retry.setVisibility(View.VISIBLE);
				}
			}

		}, GetDataTask.SDKType.TYPE_GAME_DEVELOP, false, true, urlParam);

		task.execute();

	}

	/**
	 * 获取推荐游戏数据
	 */
	private void getMoreGameData() {
		int per_page = 20;
		int page = 0;
		// The access token follows the base URL with no separator of its own.
		String urlParam = UrlConfig.getRecommendGameUrl()
				+ EgameSns.accessToken + "&page=" + page + "&page_size="
				+ per_page ;

		// The request URL carries page=0 and page_size=20, while the task itself is given its type.
		task = new GetDataTask(this, new IResponse() {
			@Override
			public void response(ArrayList<IData> result, int code,
					Object... params) {
				hideMoreGameProgressBar();
				if (result != null) {
					moregame_retry.setVisibility(View.GONE);
					if (recommendAdapter == null)
						recommendAdapter = new MoreGameAdapter(result,
								MoreGameActivity.this);
					recommendListView.setAdapter(recommendAdapter);
					CommunityUtils.cancelIconTask(recommendIconTask);
					recommendIconTask = new GetListIconAsyncTask(
							recommendListView);
					recommendIconTask.execute();

				} else {
					// 无数据时显示
					moregame_retry.setVisibility(View.VISIBLE);
				}
			}

		}, GetDataTask.SDKType.TYPE_GAME_RECOMMEND, false, true, urlParam);

		task.execute();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == radioButtonRecommend.getId()) {
			// DEVELOPER_RECOMMEND decides what the footer button and retry button act on; onCreate
			// puts it back to the CP tab that every instance starts on.
			DEVELOPER_RECOMMEND = 1;
			// The checked tab's text gets the highlight color, and the other tab's text is reset.
			radioButtonRecommend.setTextColor(0xFF5DBD00);
			radioButtonCp.setTextColor(0xFFFFFFFF);
			recommendListView.setVisibility(View.VISIBLE);
			cpListView.setVisibility(View.GONE);
			// The flag is cleared even if this first load fails, which leaves later loads to the
			// retry button.
			if (isfirst_moregame) {
				showMoreGameProgressBar();
				getMoreGameData();
				isfirst_moregame = false;
			}
		} else {
			DEVELOPER_RECOMMEND = 0;
			radioButtonRecommend.setTextColor(0xFFFFFFFF);
			radioButtonCp.setTextColor(0xFF5DBD00);
			recommendListView.setVisibility(View.GONE);
			cpListView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by id, so the close, footer and retry views need distinct ids.
		if (v.getId() == iv_close_moregame.getId()) {
			finish();
		} else if (v.getId() == checkMore.getId()) {
			// The footer sends ENTER_DEVELOP_GAME on the CP tab and ENTER_MORE_GAME on the
			// recommended tab to EgameSns.handler, then closes this screen.
			if (DEVELOPER_RECOMMEND == 0) {
				EgameSns.handler.sendEmptyMessage(EgameSns.ENTER_DEVELOP_GAME);
			} else if (DEVELOPER_RECOMMEND == 1) {
				EgameSns.handler.sendEmptyMessage(EgameSns.ENTER_MORE_GAME);
			}
			finish();

		} else if (v.getId() == moregame_retry.getId()) {
			// Retry hides itself and shows the progress bar before reloading, so only one of the
			// two is visible while the request runs.
			if (DEVELOPER_RECOMMEND == 0) {
				moregame_retry.setVisibility(View.GONE);
				showMoreGameProgressBar();
				getCpMoreGames();
			} else if (DEVELOPER_RECOMMEND == 1) {
				moregame_retry.setVisibility(View.GONE);
				showMoreGameProgressBar();
				getMoreGameData();
			}
		}
	}
}
