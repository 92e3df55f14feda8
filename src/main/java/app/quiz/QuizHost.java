/*
 * Pages name an event and may pass parameters; the host then decides which page comes next.
 */
package app.quiz;

import java.util.HashMap;

/**
 * The screen that hosts the question pages; they ask it by event name to show the next page.
 */
public interface QuizHost {

    void onFragmentEvent(String name, HashMap<String, String> params);
}
