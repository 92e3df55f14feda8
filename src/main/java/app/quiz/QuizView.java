package app.quiz;

/**
 * The question page that the letter adapters report their taps to.
 */
public interface QuizView {
}
