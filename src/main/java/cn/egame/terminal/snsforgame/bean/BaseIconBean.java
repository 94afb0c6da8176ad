/*
 * Base for list items whose icon arrives later: each subclass supplies the icon address, and the
 * loaded drawable is kept here, null until setDrawable is called.
 */
package cn.egame.terminal.snsforgame.bean;

import android.graphics.drawable.BitmapDrawable;

/**
 * 带图标的列表项，图标由GetListIconAsyncTask下载后放入
 */
public abstract class BaseIconBean {

	private BitmapDrawable drawable;

	public BitmapDrawable getDrawable() {
		return drawable;
	}

	public void setDrawable(BitmapDrawable drawable) {
		this.drawable = drawable;
	}

	/**
	 * 图标地址
	 */
	public abstract String getIcon_url();
}
