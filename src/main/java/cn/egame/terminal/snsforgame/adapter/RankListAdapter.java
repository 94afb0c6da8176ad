/*
 * Shows a leaderboard: rank entries sorted best-first, with a medal image for the top three and a
 * numbered button for the rest, plus name, score, unit, flower count and time. The constructor
 * hands its list to addDatas, which copies the entries into rankList, empties the list it was
 * given, sorts the copy with GameRankBean.compareTo and refreshes. getView reads only rankList, so
 * positions match the sorted order. Every resource is looked up by name in the host package.
 */
package cn.egame.terminal.snsforgame.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.bean.GameRankBean;
import cn.egame.terminal.snsforgame.bean.IData;
import cn.egame.terminal.snsforgame.tasks.GetListIconAsyncTask;
import cn.egame.terminal.snsforgame.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;

public class RankListAdapter extends BaseAdapter {

	private Context cxt;
	/**
	 * After construction this refers to the caller's list, which addDatas has already emptied.
	 */
	private ArrayList<IData> list;
	/**
	 * The adapter's own sorted copy; getCount, getItem and getView all read it.
	 */
	private ArrayList<GameRankBean> rankList;
	private ListView listView;
	@SuppressWarnings("unused")
	private GetListIconAsyncTask getIconAsyncTask;

	public RankListAdapter(Context context, ListView listView, ArrayList<IData> dataList) {
		cxt = context;
		list = dataList;
		this.listView = listView;
		rankList = new ArrayList<GameRankBean>();
		addDatas(list);
	}

	/**
	 * Replaces rather than appends, because previous entries are cleared first. Every element must
	 * be a GameRankBean: the unchecked cast does not check them, so a wrong type fails later in
	 * sort or getItem.
	 */
	public void addDatas(ArrayList<IData> list) {
		rankList.clear();
		rankList.addAll((ArrayList<GameRankBean>) (ArrayList<?>) list);
		if (list != null) {
			// Empties the list passed in, so a caller that keeps that list sees it empty after
			// this call.
			list.clear();
		}
		// Sorting by compareTo puts higher scores first and breaks ties by collated display name.
		if (rankList.size() > 1) {
			Collections.sort(rankList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rankList.size();
	}

	@Override
	public IData getItem(int position) {
		return rankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			view = inflater.inflate(cxt.getResources().getIdentifier("egame_sdk_game_rank_item", "layout", cxt.getPackageName()), null);
			holder.numOtherBtn = (Button) view.findViewById(cxt.getResources().getIdentifier("sdk_game_rank_item_num_other", "id", cxt.getPackageName()));
			holder.numIv = view.findViewById(cxt.getResources().getIdentifier("sdk_game_rank_item_num", "id", cxt.getPackageName()));
			holder.avatarIv = (ImageView) view.findViewById(cxt.getResources().getIdentifier("iv_avatar", "id", cxt.getPackageName()));
			holder.nameTv = (TextView) view.findViewById(cxt.getResources().getIdentifier("rankusername", "id", cxt.getPackageName()));
			holder.scoreTv = (TextView) view.findViewById(cxt.getResources().getIdentifier("rankuserscore", "id", cxt.getPackageName()));
			holder.scoreNameTv = (TextView) view.findViewById(cxt.getResources().getIdentifier("sdk_game_rank_item_score_name", "id", cxt.getPackageName()));
			holder.countFlowersTv = (TextView) view.findViewById(cxt.getResources().getIdentifier("praise_time", "id", cxt.getPackageName()));
			holder.timeTv = (TextView) view.findViewById(cxt.getResources().getIdentifier("tv_time", "id", cxt.getPackageName()));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The medal view and the number button are both set in every case because rows are
		// recycled. For example, position 0 shows the first medal and hides the button, while
		// position 5 clears the image and shows 6 on the button.
		switch (position) {
			case 0:
				holder.numIv.setBackgroundResource(cxt.getResources().getIdentifier("egame_icon_number1", "drawable", cxt.getPackageName()));
				holder.numOtherBtn.setVisibility(View.GONE);
				break;
			case 1:
				holder.numIv.setBackgroundResource(cxt.getResources().getIdentifier("egame_icon_number2", "drawable", cxt.getPackageName()));
				holder.numOtherBtn.setVisibility(View.GONE);
				break;
			case 2:
				holder.numIv.setBackgroundResource(cxt.getResources().getIdentifier("egame_icon_number3", "drawable", cxt.getPackageName()));
				holder.numOtherBtn.setVisibility(View.GONE);
				break;

			default:
				holder.numIv.setBackgroundDrawable(null);
				holder.numOtherBtn.setText(String.valueOf(position + 1));
				holder.numOtherBtn.setVisibility(View.VISIBLE);
				break;
		}
		// rankList holds GameRankBean, so this cast always matches.
		GameRankBean item = (GameRankBean) getItem(position);
		holder.nameTv.setText(item.getNicknameStr());
		holder.scoreTv.setText(String.valueOf(item.getScore()));
		// getRankUnit supplies a default unit when the entry has none.
		holder.scoreNameTv.setText(item.getRankUnit());
		holder.countFlowersTv.setText(String.valueOf(item.getCount_flowers()));
		holder.timeTv.setText(TimeUtils.computeTimeText(item.getLast_time()));
		holder.avatarIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		BitmapDrawable bitmapDrawable = item.getDrawable();
		// Shows the default avatar until a bitmap is loaded, which also replaces a previous row's
		// avatar on a recycled view.
		if (bitmapDrawable == null) {
			holder.avatarIv.setBackgroundResource(cxt.getResources().getIdentifier("egame_default_avatar", "drawable", cxt.getPackageName()));
		} else {
			holder.avatarIv.setBackgroundDrawable(bitmapDrawable);
		}
		return view;
	}

	private class ViewHolder {
		private Button numOtherBtn;
		private View numIv;
		private ImageView avatarIv;
		private TextView nameTv;
		private TextView scoreTv;
		private TextView scoreNameTv;
		private TextView countFlowersTv;
		private TextView timeTv;
	}

}
