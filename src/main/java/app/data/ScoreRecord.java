package app.data;

/**
 * Plain holder with public fields; unset ints stay 0 and strings stay null.
 */
public class ScoreRecord {

    public int score;

    public int rank;

    public String playerName;

    public String date;

}
