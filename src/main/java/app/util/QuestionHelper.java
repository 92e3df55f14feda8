/*
 * Makes a new SoundHelper on each call, so the sound setting is read again every time.
 */
package app.util;

import android.content.Context;

/**
 * Played when another question is chosen to be shown: the select sound, as the sound setting
 * allows.
 */
public class QuestionHelper {

    public void prepareQuestionChange(Context context) {
        new SoundHelper().playSelectSound(context);
    }
}
