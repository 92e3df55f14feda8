/*
 * Plain data holder whose public fields are set and read directly, with no checks; unset numbers
 * stay 0 and unset strings stay null.
 */
package app.data;

/**
 * One row of tblSoru. hintCount has no column and stays 0.
 */
public class Question {

    public int id;

    public int levelId;

    public int status;

    public int letterCount;

    public int gold;

    public int bonus;

    public int hintCount;

    public String text;

    public String answer;

    public String options;

    public String hint;

}
