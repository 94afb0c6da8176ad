/*
 * Fills in the missing icons of a list or gallery adapter whose items are BaseIconBean. The
 * constructor resolves the adapter once and unwraps a HeaderViewListAdapter when one is present.
 * The background loop downloads each item's icon, stores it on the bean and publishes progress.
 * onProgressUpdate then runs on the UI thread, calls notifyDataSetChanged and triggers the
 * listener. stop() ends the loop before the next item.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import cn.egame.terminal.snsforgame.bean.BaseIconBean;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.utils.Trace;

public class GetListIconAsyncTask extends BaseIconTask {

	/**
	 * GetIconAsyncTask uses the same callback, so one listener can serve both tasks.
	 */
	public static interface IRefreshListener {
		public void refresh();
	}

	private boolean isAlive = true;
	private BaseAdapter adapter;
	private AbsListView listView;
	private Gallery gallery;

	private IRefreshListener listener;

	/**
	 * The adapter is captured once here. If the view's adapter is set later, or is neither type,
	 * the background loop does nothing. A wrapped adapter that is not a BaseAdapter makes the cast
	 * throw.
	 */
	public GetListIconAsyncTask(AbsListView listView) {
		this.listView = listView;
		if (listView != null) {
			ListAdapter adapter = listView.getAdapter();
			if (adapter instanceof BaseAdapter) {
				this.adapter = (BaseAdapter) adapter;
			} else if (adapter instanceof HeaderViewListAdapter) {
				this.adapter = (BaseAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
		}
	}

	public GetListIconAsyncTask(Gallery gallery) {
		this.gallery = gallery;
		if (gallery != null) {
			SpinnerAdapter adapter = gallery.getAdapter();
			if (adapter instanceof BaseAdapter) {
				this.adapter = (BaseAdapter) adapter;
			} else if (adapter instanceof HeaderViewListAdapter) {
				this.adapter = (BaseAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
		}
	}

	@Override
	protected String doInBackground(String... arg0) {
		Log.i("icon", "start");
		if (adapter != null && (listView != null || gallery != null)) {
			// getCount is read again on every pass, so a changing adapter changes where the loop
			// stops.
			for (int i = 0; i < adapter.getCount(); i++) {
				if (!isAlive) {
					return null;
				}
				// This cast lies outside the try, so every item must be a BaseIconBean.
				BaseIconBean bean = (BaseIconBean) adapter.getItem(i);
				// Items that already have a drawable are skipped, so a rerun fetches only the
				// icons still missing.
				if (bean.getDrawable() == null) {
					try {
						BitmapDrawable drawable = HttpConnect.getHttpDrawable(bean.getIcon_url());
						if (drawable != null) {
							bean.setDrawable(drawable);
							// The progress value carries no meaning; each successful download
							// leads to exactly one adapter refresh.
							publishProgress(0);
						}
					} catch (Exception e) {
						Trace.w("SNS_SDK", e.getLocalizedMessage());
						continue;
					}
				}
			}
		}
		// This call runs on the background thread, whereas the calls from onProgressUpdate run on
		// the UI thread. A listener has to handle both.
		if (listener != null) {
			listener.refresh();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (listener != null) {
			listener.refresh();
		}
	}

	public void setListener(IRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void stop() {
		isAlive = false;
	}

}
