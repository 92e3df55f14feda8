/*
 * playEffect reads the setting again before each effect and gives each new player a
 * LibraryOnCompletionListener, which clears effectPlaying and frees the player when it ends.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.lorrirex.oyun.dradelix_anlami.R;

/**
 * Plays the music and the sound effects as the sound setting allows. soundLevel is 0 for no
 * sound, 1 for music only and 2 for music and effects; the sound switch gives 2 when on and 0 when
 * off. The music player is shared by every screen, so it is not started twice.
 */
public class SoundHelper {

    /**
     * Static, so every SoundHelper sees one player; startMusic itself replaces the player on each
     * call, so callers check isMusicPlaying first.
     */
    public static MediaPlayer music;

    public int soundLevel = 0;
    public boolean effectPlaying = false;

    public void loadSoundLevel(Context context) {
        // An unset shSes reads false and gives 0; this method never gives level 1.
        soundLevel = new PrefsHelper().getBoolean(context, context.getString(R.string.shSes)) ? 2 : 0;
    }

    public boolean isMusicPlaying(Context context) {
        return music != null && music.isPlaying();
    }

    public boolean isEffectPlaying(Context context) {
        return effectPlaying;
    }

    public void startMusic(Context context) {
        music = MediaPlayer.create(context, R.raw.ses_muzik);
        music.setLooping(true);
        music.start();
    }

    public void playClickSound(Context context) {
        playEffect(context, R.raw.ses_tikla);
    }

    public void playSelectSound(Context context) {
        playEffect(context, R.raw.ses_sec);
    }

    public void playRemoveSound(Context context) {
        playEffect(context, R.raw.ses_sil);
    }

    public void playWrongSound(Context context) {
        playEffect(context, R.raw.ses_yanlis);
    }

    public void playEffect(Context context, int sound) {
        // Set from the setting every time, so a value written to soundLevel directly lasts only
        // until the next effect.
        loadSoundLevel(context);
        if (soundLevel >= 2) {
            MediaPlayer effect = MediaPlayer.create(context, sound);
            effect.setOnCompletionListener(new LibraryOnCompletionListener(this));
            // Set before start and cleared only by the completion listener.
            effectPlaying = true;
            effect.start();
        }
    }
}
