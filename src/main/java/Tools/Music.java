/*
 * Wraps one MediaPlayer for a single track: initSound loads a raw resource, and the play, pause,
 * volume and stop calls act on that player. Each method returns at once while disabled is true.
 * The playback methods also do nothing while no player is loaded, including when
 * MediaPlayer.create returned null.
 */
package Tools;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class Music {
    MediaPlayer mMediaMusic = null;
    Context Contexts;

    boolean disabled = false;

    public Music(Context context) {
        this.Contexts = context;
    }

    public void initSound(int resId) {

        if (this.disabled)
            return;
        // Loading again releases the old player before its reference is replaced.
        if (this.mMediaMusic != null)
            this.mMediaMusic.release();
        // MediaPlayer.create returns a player that is already prepared, or null on failure, so
        // playSound can start it directly.
        this.mMediaMusic = MediaPlayer.create(Contexts, resId);
    }

    public void pauseSound() {
        if (this.disabled)
            return;
        if ((this.mMediaMusic != null) && (this.mMediaMusic.isPlaying()))
            this.mMediaMusic.pause();
    }

    public void playSound(boolean looping) {
        if (this.disabled)
            return;
        if (this.mMediaMusic != null) {
            if (!this.mMediaMusic.isPlaying()) {
                // Only starts a player that is not already playing, so repeated calls do not
                // restart the track, and the looping flag is applied only at that moment.
                this.mMediaMusic.start();
                this.mMediaMusic.setLooping(looping);
            }
        } else return;
    }

    public void replay(boolean looping) {
        if (this.disabled)
            return;
        if (this.mMediaMusic != null) {
            if (!this.mMediaMusic.isPlaying()) {
                this.mMediaMusic.start();
                this.mMediaMusic.setLooping(looping);
            } else {
                // A track that is already playing jumps back to its start rather than starting
                // again.
                this.mMediaMusic.seekTo(0);
            }
        }
    }

    public void setVolume(int volume) {
        if (this.disabled)
            return;
        if ((this.mMediaMusic != null) && (this.mMediaMusic.isPlaying()))
            this.mMediaMusic.setVolume(volume, volume);
    }

    /**
     * soundId is ignored. This always stops the one player this object holds, and prepares it
     * again so that playSound and replay can start it.
     */
    public void stopSound(int soundId) {
        if (this.disabled)
            return;
        // A paused player is not playing, so this call leaves it paused rather than stopped.
        if ((this.mMediaMusic != null) && (this.mMediaMusic.isPlaying())) {
            this.mMediaMusic.stop();
            try {
                this.mMediaMusic.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
