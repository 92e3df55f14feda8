package app.listeners;

/**
 * The questions screen that QuestionAdapter reports a picked question to.
 */
public interface QuestionClickListener {
}
