/*
 * Checks that ConfigUtil keeps its values per file name and reads them back through a new
 * instance, with defaults for absent keys.
 */
package ElreVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {

	@Test
	public void savedValuesAreReadBackFromTheSameFileAndMissingKeysReadAsDefaults() {
		Context context = RuntimeEnvironment.getApplication();
		ConfigUtil config = new ConfigUtil(context, "LeiDian");
		// Before any save, absent keys read as false, 0 and the empty string.
		assertFalse(config.loadBoolean("游戏教学"));
		assertEquals(0, config.loadInt("Level"));
		assertEquals("", config.loadString("name"));

		config.saveInt("Level", 3);
		config.saveBoolean("游戏教学", true);
		config.saveFloat("经验0", 12.5f);
		config.saveString("name", "guanyu");

		// A new instance on the same name must see the saved values, which shows they persist
		// beyond one object.
		ConfigUtil reopened = new ConfigUtil(context, "LeiDian");
		assertEquals(3, reopened.loadInt("Level"));
		assertTrue(reopened.loadBoolean("游戏教学"));
		assertEquals(12.5f, reopened.loadFloat("经验0"), 0f);
		assertEquals("guanyu", reopened.loadString("name"));
		// The value lands in the private SharedPreferences file named in the constructor.
		assertEquals(3, context.getSharedPreferences("LeiDian", Context.MODE_PRIVATE).getInt("Level", 0));
		// An instance on a different file name sees none of these values.
		assertEquals(0, new ConfigUtil(context, "other").loadInt("Level"));
	}
}
