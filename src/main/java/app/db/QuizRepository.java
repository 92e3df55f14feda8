/*
 * Reads and writes question, level and user rows in the SQLite tables tblSoru, tblSeviye and
 * tblUye. Each data method builds its own AnlamDatabaseHelper from the stored context, opens a
 * writable database, runs one statement and closes the helper and database in finally, so no
 * connection is shared between calls and they need no particular order. Query methods map each
 * cursor row onto a Question or ScoreRecord and return a list, which is empty when nothing matches
 * or an exception is caught. Insert methods validate their arguments before opening the database.
 * Exceptions are printed, never rethrown.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.data.Question;
import app.data.ScoreRecord;

import java.util.ArrayList;

public class QuizRepository {
    /**
     * Every data method passes this to a new helper, and it is public and not final, so assigning
     * a different context changes which one later calls use.
     */
    public Context context;

	public QuizRepository(Context context) {
		this.context = context;
	}

	/**
	 * Sets sorDurum to gameStatus on the tblSoru row whose sorID equals qnumber. Returns true only
	 * when the update reports at least one changed row. Returns false for a non-positive qnumber,
	 * for which no database is opened, and when an exception is caught.
	 */
	public boolean updateQuestionStatus(int qnumber, int gameStatus) {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;

        boolean result = false;
		if (qnumber > 0){

			try {
				db = dbHelper.getWritableDatabase();

				long retValue;

				ContentValues cv = new ContentValues();

				cv.put("sorDurum"	, gameStatus);

				// The id goes in as a bound argument, so a qnumber of 7 becomes the string "7"
				// matched against sorID. That key is the one getQuestions exposes as Question.id.
				retValue = db.update("tblSoru", cv,
						"sorID" + " = ?",
						new String[] { "" + qnumber });

				// update returns the count of affected rows, so 0 means no row had that sorID.
				if (retValue < 1) {
					result = false;
				} else {
					result = true;
				}

				cv.clear();
			} catch (Exception e) {
				e.printStackTrace ();
			}finally{
				dbHelper.close();
				// The null check matters when getWritableDatabase throws, because db is then never
				// assigned.
				if (db != null) db.close();
			}

		}

		return result;
	}

	/**
	 * Returns every tblSeviye row ordered by sevSevID. Only levelId, totalCount, name and
	 * description are filled on each ScoreRecord, from sevSevID, sevSayiToplam, sevAdi and
	 * sevAciklama.
	 */
	public ArrayList<ScoreRecord> getLevels() {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
		ArrayList<ScoreRecord> alLevels = new ArrayList<ScoreRecord>();

		try {
			db = dbHelper.getWritableDatabase();

			String strSQL = "SELECT * FROM tblSeviye ORDER BY sevSevID";
			Cursor cursorLevels = db.rawQuery(strSQL, null);
			// An empty table skips the loop and yields an empty list rather than null.
			if (cursorLevels.getCount() > 0) {
				if (cursorLevels.moveToFirst()) {
					do {
						ScoreRecord scoreDetail = new ScoreRecord();

						// If a named column is absent, getColumnIndex returns -1 and the read
						// throws. The catch then returns whatever rows were added before that
						// point.
						cursorLevels.getInt(cursorLevels.getColumnIndex("sevID"));
						scoreDetail.levelId = cursorLevels.getInt(cursorLevels.getColumnIndex("sevSevID"));
						cursorLevels.getInt(cursorLevels.getColumnIndex("sevDurum"));
						scoreDetail.totalCount = cursorLevels.getInt(cursorLevels.getColumnIndex("sevSayiToplam"));
						cursorLevels.getInt(cursorLevels.getColumnIndex("sevSayiTamam"));
						scoreDetail.name = cursorLevels.getString(cursorLevels.getColumnIndex("sevAdi"));
						scoreDetail.description = cursorLevels.getString(cursorLevels.getColumnIndex("sevAciklama"));

						alLevels.add(scoreDetail);

					} while (cursorLevels.moveToNext());
				}
			}

			cursorLevels.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
			if (db != null) db.close();
		}

		return alLevels;
	}

	/**
	 * Returns every tblSoru row ordered by sorID. Question.id holds sorID, the table key, not the
	 * sorSoruID value that insertQuestion writes and hasQuestion searches.
	 */
	public ArrayList<Question> getQuestions() {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
		ArrayList<Question> alQuestions = new ArrayList<Question>();

		try {
			db = dbHelper.getWritableDatabase();

			String strSQL = "SELECT * FROM tblSoru ORDER BY sorID";
			Cursor cursorQuestions = db.rawQuery(strSQL, null);
			if (cursorQuestions.getCount() > 0) {
				if (cursorQuestions.moveToFirst()) {
					do {
						Question questionDetail = new Question();

						// The getQuestions, getQuestionById and getQuestionsByStatus methods all
						// use this same column-to-field mapping, so a schema change must be made
						// in all three loops.
						questionDetail.id = cursorQuestions.getInt(cursorQuestions
								.getColumnIndex("sorID"));
						cursorQuestions.getInt(cursorQuestions
								.getColumnIndex("sorSoruID"));
						questionDetail.levelId = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sevID"));
						questionDetail.status = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sorDurum"));
						questionDetail.letterCount = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sorUzun"));
						questionDetail.gold = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sorAltin"));
						questionDetail.bonus = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sorBonus"));
						questionDetail.text = cursorQuestions
								.getString(cursorQuestions
										.getColumnIndex("sorSoru"));
						questionDetail.answer = cursorQuestions
								.getString(cursorQuestions
										.getColumnIndex("sorCevap"));
						questionDetail.options = cursorQuestions
								.getString(cursorQuestions
										.getColumnIndex("sorSecenek"));
						questionDetail.hint = cursorQuestions
								.getString(cursorQuestions
										.getColumnIndex("sorIpucu"));

						alQuestions.add(questionDetail);

					} while (cursorQuestions.moveToNext());
				}
			}

			cursorQuestions.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
			if (db != null) db.close();
		}

		return alQuestions;
	}

	/**
	 * Returns a list of at most one Question because of LIMIT 1. The list is empty for a
	 * non-positive questionID, an unknown id, or a caught exception.
	 */
	public ArrayList<Question> getQuestionById(int questionID) {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
		ArrayList<Question> alQuestions = new ArrayList<Question>();

		if (questionID > 0) {

			try {
				db = dbHelper.getWritableDatabase();

				// The int is concatenated directly, so 12 gives "SELECT * FROM tblSoru WHERE sorID
				// = 12 LIMIT 1 ".
				String strSQL = "SELECT * FROM tblSoru WHERE sorID = "
                                + questionID + " LIMIT 1 ";
				Cursor cursorQuestions = db.rawQuery(strSQL, null);
				if (cursorQuestions.getCount() > 0) {
					if (cursorQuestions.moveToFirst()) {
						do {
							Question questionDetail = new Question();

							questionDetail.id = cursorQuestions.getInt(cursorQuestions
									.getColumnIndex("sorID"));
							cursorQuestions.getInt(cursorQuestions
									.getColumnIndex("sorSoruID"));
							questionDetail.levelId = cursorQuestions
									.getInt(cursorQuestions
											.getColumnIndex("sevID"));
							questionDetail.status = cursorQuestions
									.getInt(cursorQuestions
											.getColumnIndex("sorDurum"));
							questionDetail.letterCount = cursorQuestions
									.getInt(cursorQuestions
											.getColumnIndex("sorUzun"));
							questionDetail.gold = cursorQuestions
									.getInt(cursorQuestions
											.getColumnIndex("sorAltin"));
							questionDetail.bonus = cursorQuestions
									.getInt(cursorQuestions
											.getColumnIndex("sorBonus"));
							questionDetail.text = cursorQuestions
									.getString(cursorQuestions
											.getColumnIndex("sorSoru"));
							questionDetail.answer = cursorQuestions
									.getString(cursorQuestions
											.getColumnIndex("sorCevap"));
							questionDetail.options = cursorQuestions
									.getString(cursorQuestions
											.getColumnIndex("sorSecenek"));
							questionDetail.hint = cursorQuestions
									.getString(cursorQuestions
											.getColumnIndex("sorIpucu"));

							alQuestions.add(questionDetail);

						} while (cursorQuestions.moveToNext());
					}
				}

				cursorQuestions.close();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbHelper.close();
				if (db != null) db.close();
			}

		}

		return alQuestions;
	}

	/**
	 * Selects questions whose sorDurum matches the flag, true as 1 and false as 0, ordered by
	 * sorID. A limit of 0 or less returns all matching rows.
	 */
	public ArrayList<Question> getQuestionsByStatus(boolean gameStatus, int limit) {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
		ArrayList<Question> alQuestions = new ArrayList<Question>();
		String strSQL;
		if (limit > 0){
			// For example, true with limit 5 gives "SELECT * FROM tblSoru WHERE sorDurum = '1'
			// ORDER BY sorID LIMIT 5", with the value written as a quoted literal.
			strSQL = "SELECT * FROM tblSoru WHERE sorDurum = '"
                    + (gameStatus == true ? 1 : 0) + "' "
                    + " ORDER BY sorID LIMIT " + limit;
		}else{
			strSQL = "SELECT * FROM tblSoru WHERE sorDurum = '"
                    + (gameStatus == true ? 1 : 0) + "' "
                    + " ORDER BY sorID";
		}

		try {
			db = dbHelper.getWritableDatabase();


			Cursor cursorQuestions = db.rawQuery(strSQL, null);
			if (cursorQuestions.getCount() > 0) {
				if (cursorQuestions.moveToFirst()) {
					do {
						Question questionDetail = new Question();

						questionDetail.id = cursorQuestions.getInt(cursorQuestions
								.getColumnIndex("sorID"));
						cursorQuestions.getInt(cursorQuestions
								.getColumnIndex("sorSoruID"));
						questionDetail.levelId = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sevID"));
						questionDetail.status = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sorDurum"));
						questionDetail.letterCount = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sorUzun"));
						questionDetail.gold = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sorAltin"));
						questionDetail.bonus = cursorQuestions
								.getInt(cursorQuestions
										.getColumnIndex("sorBonus"));
						questionDetail.text = cursorQuestions
								.getString(cursorQuestions
										.getColumnIndex("sorSoru"));
						questionDetail.answer = cursorQuestions
								.getString(cursorQuestions
										.getColumnIndex("sorCevap"));
						questionDetail.options = cursorQuestions
								.getString(cursorQuestions
										.getColumnIndex("sorSecenek"));
						questionDetail.hint = cursorQuestions
								.getString(cursorQuestions
										.getColumnIndex("sorIpucu"));

						alQuestions.add(questionDetail);

					} while (cursorQuestions.moveToNext());
				}
			}

			cursorQuestions.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
			if (db != null) db.close();
		}

		return alQuestions;
	}

	/**
	 * Counts tblSoru rows for one level and status by selecting their sorID values and taking the
	 * cursor's row count. It returns 0 when none match or an exception is caught. Here gameStatus
	 * is an int, so any value is passed through, not just 0 or 1.
	 */
	public int countQuestions(int qLevel, int gameStatus) {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
        int result = 0;

		// For example, qLevel 2 and gameStatus 1 give "WHERE sevID ='2' AND sorDurum ='1'".
		String strSQL = "SELECT sorID FROM tblSoru "
                + "WHERE sevID ='" + qLevel
                + "' AND sorDurum ='" + gameStatus + "'";

		try {
			db = dbHelper.getWritableDatabase();

			Cursor cursorQuestions = db.rawQuery(strSQL, null);
			if (cursorQuestions.getCount() > 0) {
				result = cursorQuestions.getCount();
			}

			cursorQuestions.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
			if (db != null) db.close();
		}

		return result;
	}

	/**
	 * Adds one tblSeviye row. Both strings must be non-empty and qLevel and qSize positive, while
	 * gameStatus and qDoneCount are stored unchecked. It does not look for an existing sevSevID;
	 * hasLevel answers that separately.
	 */
	public int insertLevel(int qLevel, int gameStatus, int qSize,
			int qDoneCount, String qLevelName, String qLevelDesc) {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
		int result = 0;

		if (!TextUtils.isEmpty(qLevelName)
				&& !TextUtils.isEmpty(qLevelDesc)) {
			if (qLevel > 0 && qSize > 0) {
				try {
					db = dbHelper.getWritableDatabase();

					long retValue;

					ContentValues cv = new ContentValues();

					cv.put("sevSevID", qLevel);
					cv.put("sevDurum", gameStatus);
					cv.put("sevSayiToplam", qSize);
					cv.put("sevSayiTamam", qDoneCount);
					cv.put("sevAdi", qLevelName);
					cv.put("sevAciklama", qLevelDesc);

					retValue = db.insert("tblSeviye", null, cv);

					// insert returns -1 on failure, which passes through as -1. A row id above
					// Integer.MAX_VALUE would wrap when narrowed from long. A result of 0 means
					// validation failed or an exception was caught.
					result = (int) retValue;

					cv.clear();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					dbHelper.close();
					if (db != null) db.close();
				}
			}
		}

		return result;
	}

	/**
	 * True when any tblSeviye row has sevSevID equal to level, and false otherwise or on a caught
	 * exception.
	 */
	public boolean hasLevel(int level) {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
        boolean result = false;

		String strSQL = "SELECT sevSevID FROM tblSeviye WHERE sevSevID "
                + "='" + level + "' LIMIT 1";

		try {
			db = dbHelper.getWritableDatabase();

			Cursor cursorQuestions = db.rawQuery(strSQL, null);
			// When the count is positive, moveToFirst succeeds, so the inner else branch only
			// matters if the cursor fails to position.
			if (cursorQuestions.getCount() > 0) {
				if (cursorQuestions.moveToFirst()) {
					result = true;
				} else {
					result = false;
				}
			} else {
				result = false;
			}

			cursorQuestions.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
			if (db != null) db.close();
		}

		return result;
	}

	/**
	 * Stores questionId as sorSoruID and levelId as sevID. Both must be positive, along with
	 * numberofLetters and gold, and all four strings must be non-empty. bonus and gameStatus are
	 * stored unchecked. Returns the new row id cast to int, -1 if insert reports failure, and 0 if
	 * validation fails or an exception is caught.
	 */
	public int insertQuestion(int questionId, int levelId, int numberofLetters,
			int gameStatus, int bonus, int gold, String qQuestion,
			String qAnswer, String qOpts, String qHint) {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
        int result = 0;

		if (questionId > 0 && levelId > 0 && numberofLetters > 0 && gold > 0
				&& !TextUtils.isEmpty(qQuestion) && !TextUtils.isEmpty(qAnswer)
				&& !TextUtils.isEmpty(qOpts) && !TextUtils.isEmpty(qHint)) {

			try {
				db = dbHelper.getWritableDatabase();

				long retValue;

				ContentValues cv = new ContentValues();

				// sorID is not put here, so its value comes from the table definition.
				cv.put("sorSoruID", questionId);
				cv.put("sevID", levelId);
				cv.put("sorSoru", qQuestion);
				cv.put("sorCevap", qAnswer);
				cv.put("sorSecenek", qOpts);
				cv.put("sorIpucu", qHint);
				cv.put("sorDurum", gameStatus);
				cv.put("sorUzun", numberofLetters);
				cv.put("sorBonus", bonus);
				cv.put("sorAltin", gold);

				retValue = db.insert("tblSoru", null, cv);

				result = (int) retValue;

				cv.clear();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbHelper.close();
				if (db != null) db.close();
			}
		}

		return result;
	}

	/**
	 * Matches on sorSoruID, the questionId given to insertQuestion, not on Question.id. It is true
	 * when at least one such row exists.
	 */
	public boolean hasQuestion(int question) {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
        boolean result = false;

		String strSQL = "SELECT sorID FROM tblSoru WHERE sorSoruID "
                + "='" + question + "' LIMIT 1";

		try {
			db = dbHelper.getWritableDatabase();

			Cursor cursorQuestions = db.rawQuery(strSQL, null);
			// The && short-circuits, so moveToFirst runs only on a non-empty cursor.
			if (cursorQuestions.getCount() > 0
					&& cursorQuestions.moveToFirst()) {
				result = true;
			}

			cursorQuestions.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
			if (db != null) db.close();
		}

		return result;
	}

	/**
	 * Adds one tblUye row, storing userName, userRef, userRefCode and userPass in uyeAdi, uyeRef,
	 * uyeRefKod and uyeZmn. All four must be non-empty, otherwise nothing is opened and 0 is
	 * returned.
	 */
	public int insertUser(String userName, String userRef, String userRefCode,
			String userPass) {
		SQLiteOpenHelper dbHelper = new AnlamDatabaseHelper(context);
		SQLiteDatabase db = null;
		int result = 0;

		if (!TextUtils.isEmpty(userName)
				&& !TextUtils.isEmpty(userRef)
				&& !TextUtils.isEmpty(userRefCode)
				&& !TextUtils.isEmpty(userPass)) {

			try {
				db = dbHelper.getWritableDatabase();

				long retValue;

				ContentValues cv = new ContentValues();

				cv.put("uyeAdi", userName);
				cv.put("uyeRef", userRef);
				cv.put("uyeRefKod", userRefCode);
				cv.put("uyeZmn", userPass);

				retValue = db.insert("tblUye", null, cv);

				// As in the other inserts, the value is -1 when insert reports failure, and stays
				// 0 when an exception is caught.
				result = (int) retValue;

				cv.clear();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbHelper.close();
				if (db != null) db.close();
			}
		}

		return result;
	}
}
