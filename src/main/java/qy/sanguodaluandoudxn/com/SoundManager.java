/*
 * Holds the game's looping music and its sound effects as two static Music arrays that the
 * constructor fills. Callers pick a clip by its index in the ID lists in initMusic.
 */
package qy.sanguodaluandoudxn.com;

import Tools.Music;

public class SoundManager {
	/**
	 * Both stay null until a SoundManager is constructed, so the static methods below fail on
	 * m[index] if called before that.
	 */
	public static Music[] music, sound;

	public SoundManager() {
		initMusic();
	}

	/**
	 * Does nothing while GameVeiw.isPlayMusic is false; otherwise it calls playSound and then
	 * replay with the same loop flag.
	 */
	public static void createMusic(Music[] m, int index, boolean loop) {
		if (GameVeiw.isPlayMusic) {
			m[index].playSound(loop);
			m[index].replay(loop);
		}
	}

	/**
	 * Pauses whatever the isPlayMusic setting is.
	 */
	public static void stopMusic(Music[] m, int index) {
		m[index].pauseSound();
	}

	public void initMusic() {
		// The order of this list fixes the indices: 3 is menu_sound and 4 is teach_sound, as used
		// by Loading_Back.
		int[] musicID = { R.raw.game_sound, R.raw.boss_sound, R.raw.warn,
				R.raw.menu_sound, R.raw.teach_sound };
		music = new Music[musicID.length];

		for (int i = 0; i < musicID.length; i++) {

			music[i] = new Music(GameVeiw.context);
			music[i].initSound(musicID[i]);
		}
		int[] soundID = { R.raw.dj_sound, R.raw.bs, R.raw.money_sound,
				R.raw.warn, R.raw.npcover_sound, R.raw.bossover_sound,
				R.raw.touch_sound, R.raw.fire_sound, R.raw.bs3, R.raw.bs4,
				R.raw.bs2, R.raw.bs5, R.raw.bs6, R.raw.player2_gongji,
				R.raw.player3_gongji, R.raw.start_game, R.raw.creat_fireball,
				R.raw.fireball_pz };

		sound = new Music[soundID.length];

		for (int i = 0; i < soundID.length; i++) {
			sound[i] = new Music(GameVeiw.context);
			sound[i].initSound(soundID[i]);
		}

	}

}
