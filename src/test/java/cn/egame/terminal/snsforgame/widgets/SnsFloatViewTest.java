/*
 * Builds a SnsFloatView in a plain Activity and checks its view states: the collapsed layout after
 * a click, and a screenshot button that shows only once a callback is set. It also checks that the
 * message badge is clamped.
 */
package cn.egame.terminal.snsforgame.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.AsyncScreenshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnsFloatViewTest {

	private static View view(View parent, String name) {
		return parent.findViewById(parent.getResources().getIdentifier(name, "id", parent.getContext().getPackageName()));
	}

	@Test
	public void theBarStartsCollapsedShowsScreenshotOnlyWithACallbackAndClampsTheBadge() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SnsFloatView bar = new SnsFloatView(activity);
		// A click with a null view must not throw. Afterwards the bar itself is visible, while the
		// spread panel and the screenshot button stay gone.
		bar.onClick(null);
		assertEquals(View.VISIBLE, bar.egameFloatView.getVisibility());
		assertEquals(View.GONE, view(bar, "egame_float_spread").getVisibility());
		assertEquals(View.GONE, view(bar, "egame_float_btn_screenshot").getVisibility());
		bar.setScreenshotCallback(new AsyncScreenshot() {
			@Override
			public void notifyScreenshot(ShotCallback cb) {
			}
		});
		assertEquals(View.VISIBLE, view(bar, "egame_float_btn_screenshot").getVisibility());

		TextView badge = (TextView) view(bar, "egame_float_txt_msg_number");
		// 150 shows as 99 and stays visible. -3 shows as 0 and the badge turns INVISIBLE rather
		// than GONE, so it keeps its place in the layout.
		bar.setMsgNumber(150);
		assertEquals("99", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		bar.setMsgNumber(-3);
		assertEquals("0", badge.getText().toString());
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}
}
