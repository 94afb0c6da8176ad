package cn.egame.terminal.snsforgame.bean;

import org.json.JSONObject;

/**
 * Game entry of the more-game lists; a null object (a non-object entry in "content") gives an
 * empty entry.
 */
public class GameBean extends BaseIconBean implements IData {

	private int gid;
	private String name = "";
	private String tag = "";
	private String size = "";
	private String package_name = "";
	private int count_user;
	private String download_url = "";
	private String icon_url = "";

	/**
	 * A null object skips every read, so strings stay "" and gid and count_user stay 0.
	 */
	public GameBean(JSONObject object) {
		if (object == null)
			return;
		// optInt and optString give 0 and "" for a missing key, so absent fields look like a real
		// zero or empty value.
		gid = object.optInt("gid");
		name = object.optString("name");
		tag = object.optString("tag");
		size = object.optString("size");
		package_name = object.optString("package_name");
		count_user = object.optInt("count_user");
		download_url = object.optString("download_url");
		icon_url = object.optString("icon_url");
	}

	public int getGid() {
		return gid;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * The size in MB with its unit, e.g. "12.5" gives "12.5M".
	 */
	public String getSizeStr() {
		// An empty size still gets the unit, giving just "M".
		return size + GameRankBean.SpecifyString.SIZE;
	}

	public String getPackage_name() {
		return package_name;
	}

	public int getCount_user() {
		return count_user;
	}

	public String getDownload_url() {
		return download_url;
	}

	@Override
	public String getIcon_url() {
		return icon_url;
	}
}
