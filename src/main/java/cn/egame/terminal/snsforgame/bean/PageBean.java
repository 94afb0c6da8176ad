/*
 * Reads page number, page size and total from one JSON object; optInt makes any missing field 0.
 */
package cn.egame.terminal.snsforgame.bean;

import org.json.JSONObject;

/**
 * 分页信息，取自列表应答的"ext"
 */
public class PageBean {

	private int page;
	private int page_size;
	private int total;

	public PageBean(JSONObject object) {
		page = object.optInt("page");
		page_size = object.optInt("page_size");
		total = object.optInt("total");
	}
}
