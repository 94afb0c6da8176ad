package qy.sanguodaluandoudxn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RawSoundsTest {

	@Test
	public void everyRawIdResolvesToThePackagedSoundOfItsName() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		Field[] fields = R.raw.class.getFields();
		assertEquals(22, fields.length);
		for (Field field : fields) {
			int id = field.getInt(null);
			assertEquals(field.getName(), resources.getResourceEntryName(id));
			assertEquals("raw", resources.getResourceTypeName(id));
			InputStream sound = resources.openRawResource(id);
			assertTrue(field.getName(), sound.read(new byte[4]) == 4);
			sound.close();
		}
		assertEquals("ic_launcher", resources.getResourceEntryName(R.drawable.ic_launcher));
	}
}
