/*
 * Binds a list of game entries to list rows that show icon, category tag, size, name, user count
 * and an install-state label. Items arrive through the constructor's list and later through
 * addDatas, which appends to that same list. getView reads each item as a GameBean and reuses row
 * views through a ViewHolder kept in the view tag. It looks up every layout, id and drawable by
 * name in the host package at run time. Tapping a row opens the SNS app on that game's detail
 * page, while tapping the state area starts a download only when the row shows the not-installed
 * label.
 */
package cn.egame.terminal.snsforgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.bean.GameBean;
import cn.egame.terminal.snsforgame.bean.IData;
import cn.egame.terminal.snsforgame.utils.CommunityUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsFinalUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;

import java.util.ArrayList;

public class MoreGameAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so addDatas also grows the list the caller passed in.
	 */
	private ArrayList<IData> dataList;
	private LayoutInflater inflater;
	private Context context;

	public MoreGameAdapter(ArrayList<IData> dataList, Context context) {
		this.dataList = dataList;
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		this.inflater = ((Activity) context).getLayoutInflater();
		this.context = context;
	}

	/**
	 * Appends in order after the existing items and keeps duplicates, then notifies the view so
	 * getCount and getView see the new size.
	 */
	public void addDatas(ArrayList<IData> newDataList) {
		this.dataList.addAll(newDataList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row inflates and looks up its children; a recycled row reuses the holder
		// from its tag, so each bind must reset every field it shows.
		if (convertView == null) {
			holder = new ViewHolder();
			// getIdentifier resolves names against the host package at run time and returns 0 when
			// a name is absent.
			convertView = inflater.inflate(context.getResources().getIdentifier("egame_sdk_game_game_list_item", "layout", context.getPackageName()), null);
			holder.iconIv = convertView.findViewById(context.getResources().getIdentifier("icon", "id", context.getPackageName()));
			holder.kindTv = (TextView) convertView.findViewById(context.getResources().getIdentifier("kind", "id", context.getPackageName()));
			holder.sizeTv = (TextView) convertView.findViewById(context.getResources().getIdentifier("size", "id", context.getPackageName()));
			holder.nameTv = (TextView) convertView.findViewById(context.getResources().getIdentifier("name", "id", context.getPackageName()));
			holder.count_userTv = (TextView) convertView.findViewById(context.getResources().getIdentifier("count_user", "id", context.getPackageName()));
			holder.stateLayout = convertView.findViewById(context.getResources().getIdentifier("layout_state", "id", context.getPackageName()));
			holder.downIv = (ImageView) convertView.findViewById(context.getResources().getIdentifier("iv_down", "id", context.getPackageName()));
			holder.stateTv = (TextView) convertView.findViewById(context.getResources().getIdentifier("tv_state", "id", context.getPackageName()));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every element must be a GameBean, or this cast throws.
		final GameBean gameBean = (GameBean) getItem(position);
		BitmapDrawable drawable = gameBean.getDrawable();
		// A missing bitmap falls back to the default icon, and setting it explicitly also replaces
		// a previous item's icon on a recycled row.
		if (drawable == null) {
			holder.iconIv.setBackgroundResource(context.getResources().getIdentifier("egame_default_icon", "drawable", context.getPackageName()));
		} else {
			holder.iconIv.setBackgroundDrawable(drawable);
		}
		holder.kindTv.setText(gameBean.getTag());
		holder.sizeTv.setText(gameBean.getSizeStr());
		holder.nameTv.setText(gameBean.getName());
		// Install state is checked by package name on every bind, so it follows installs made
		// between scrolls; the label chosen here is also what the state-area click tests.
		if (CommunityUtils.isApkInstalled(context, gameBean.getPackage_name())) {
			holder.downIv.setBackgroundResource(context.getResources().getIdentifier("egame_yianzhuangicon_normal", "drawable", context.getPackageName()));
			holder.stateTv.setText("已安装");
			holder.stateTv.setTextColor(Color.GRAY);
		} else {
			holder.downIv.setBackgroundResource(context.getResources().getIdentifier("egame_download_status", "drawable", context.getPackageName()));
			holder.stateTv.setText("下载");
			holder.stateTv.setTextColor(0xFF5DBD00);
		}
		holder.count_userTv.setText(String.valueOf(gameBean.getCount_user()));
		// Final copy so the anonymous listener below can read the holder.
		final ViewHolder holder2 = holder;

		// Listeners are replaced on each bind so that a recycled row acts on its current gameBean.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("gid", EgameSns.gameId);
				bundle.putInt("other_gid", gameBean.getGid());
				bundle.putInt("index", EgameSnsFinalUtils.GAME_DETAIL);
				// The token key is added only when the token is non-empty, so the receiver gets no
				// token entry otherwise.
				if (!TextUtils.isEmpty(EgameSns.accessToken)) {
					bundle.putString("token", EgameSns.accessToken);
				}
				EgameSnsUtils.intentSnsApp(context, EgameSnsFinalUtils.SNS_PLATFORM_CLASS_NAME, bundle);
			}
		});

		holder.stateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A download starts only for rows labelled as not installed that also have a
				// non-empty URL; taps on installed rows do nothing.
				if (holder2.stateTv.getText().toString().equals("下载") && !TextUtils.isEmpty(gameBean.getDownload_url())) {
					CommunityUtils.intentToDown(context, gameBean.getDownload_url(), gameBean.getName());
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private View iconIv;
		private TextView kindTv;
		private TextView sizeTv;
		private TextView nameTv;
		private TextView count_userTv;
		private View stateLayout;
		private ImageView downIv;
		private TextView stateTv;
	}
}
