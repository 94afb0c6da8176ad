/*
 * Checks the packaged raw sounds and how Tools.Music drives MediaPlayer under Robolectric, without
 * the game loop.
 */
package qy.sanguodaluandoudxn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.media.MediaPlayer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import Tools.Music;

@RunWith(RobolectricTestRunner.class)
public class RawSoundsTest {

	@Test
	public void everyRawIdResolvesToThePackagedSoundOfItsName() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		Field[] fields = R.raw.class.getFields();
		// R.raw holds 22 sounds. Each id must name a raw entry of the field's own name and give 4
		// bytes on its first read.
		assertEquals(22, fields.length);
		for (Field field : fields) {
			int id = field.getInt(null);
			assertEquals(field.getName(), resources.getResourceEntryName(id));
			assertEquals("raw", resources.getResourceTypeName(id));
			InputStream sound = resources.openRawResource(id);
			assertTrue(field.getName(), sound.read(new byte[4]) == 4);
			sound.close();
		}
		// The launcher icon is checked the same way, by its entry name.
		assertEquals("ic_launcher", resources.getResourceEntryName(R.drawable.ic_launcher));
	}

	@Test
	public void aStoppedSoundPlaysAgainAndLoadingAnotherReleasesTheOldPlayer() {
		// Every source reports a 1000 ms duration and no preparation delay, so players are
		// prepared at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Collects each MediaPlayer that Music creates, so the first one can be inspected after
		// later loads.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Music music = new Music(RuntimeEnvironment.getApplication());
		music.initSound(R.raw.touch_sound);
		shadowOf(players.get(0)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);  // as a device does
		music.playSound(false);
		music.stopSound(6);
		// A stopped player must play again on the next playSound.
		music.playSound(false);
		assertTrue(players.get(0).isPlaying());
		music.initSound(R.raw.menu_sound);
		// Loading another sound leaves the old player in END, the state MediaPlayer reaches after
		// release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}
}
