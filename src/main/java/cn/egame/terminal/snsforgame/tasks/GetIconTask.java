package cn.egame.terminal.snsforgame.tasks;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one image URL into one ImageView: GetIconAsyncTask reading the URL from the view's tag. A
 * null URL leaves the view as it is.
 */
public class GetIconTask extends GetIconAsyncTask {

	public GetIconTask(ImageView imageView, String url, Context context) {
		super(0, new ImageView[] { imageView });
		// Overwrites any earlier tag on the view, because the parent task takes the URL from here.
		imageView.setTag(url);
	}
}
