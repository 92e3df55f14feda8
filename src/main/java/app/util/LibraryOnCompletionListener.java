/*
 * SoundHelper.playEffect gives each effect player its own instance of this listener.
 */
package app.util;

import android.media.MediaPlayer;

/**
 * Frees an effect's player when it ends and tells its SoundHelper that no effect is playing.
 */
public class LibraryOnCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SoundHelper sounds;

    public LibraryOnCompletionListener(SoundHelper sounds) {
        this.sounds = sounds;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        sounds.effectPlaying = false;
        // Freeing the player after it has finished means its resources are not held once the
        // effect ends.
        mediaPlayer.release();
    }
}
