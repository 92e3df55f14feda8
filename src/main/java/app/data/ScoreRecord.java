package app.data;

/**
 * One level of tblSeviye, in plain public fields; unset ints stay 0 and strings stay null.
 */
public class ScoreRecord {

    public int levelId;

    public int totalCount;

    public String name;

    public String description;

}
