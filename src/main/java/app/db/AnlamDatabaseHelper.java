package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AnlamDatabaseHelper extends SQLiteOpenHelper
{
	public AnlamDatabaseHelper(Context context)
	{
		// The version is 1, so onUpgrade runs only after this number is raised above the version
		// already stored on the device.
		super(context, /* name */"db_mts_anlam", null, /* version. This is used to update the database */1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{

		// IF NOT EXISTS lets these statements run again without failing when a table is already
		// present.
		db.execSQL(

				"CREATE TABLE IF NOT EXISTS "
						+ "tblUye"
						+ " ("
						+ "uyeID" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
						+ "uyeAdi" + " TEXT NOT NULL, "
						+ "uyeRef" + " TEXT NOT NULL, "
						+ "uyeRefKod" + " TEXT NOT NULL, "
						+ "uyeZmn" + " TEXT NOT NULL"
						+ " )"
		);

		// sevID shares the name of tblSeviye's key, but no foreign key constraint is declared, so
		// nothing checks that a matching level row exists.
		db.execSQL(

				"CREATE TABLE IF NOT EXISTS "
						+ "tblSoru"
						+ " ("
						+ "sorID" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
						+ "sorSoruID" + " INTEGER DEFAULT 0, "
						+ "sevID" + " INTEGER DEFAULT 0, "
						+ "sorSoru" + " TEXT NOT NULL, "
						+ "sorCevap" + " TEXT NOT NULL, "
						+ "sorSecenek" + " TEXT NOT NULL, "
						+ "sorIpucu" + " TEXT NOT NULL, "
						+ "sorUzun" + " INTEGER DEFAULT 0, "
						+ "sorBonus" + " INTEGER DEFAULT 0, "
						+ "sorDurum" + " INTEGER DEFAULT 0, "
						+ "sorAltin" + " INTEGER DEFAULT 0"
						+ " )"
		);

		db.execSQL(

				"CREATE TABLE IF NOT EXISTS "
						+ "tblSeviye"
						+ " ("
						+ "sevID" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
						+ "sevSevID" + " INTEGER DEFAULT 0, "
						+ "sevDurum" + " INTEGER DEFAULT 0, "
						+ "sevSayiToplam" + " INTEGER DEFAULT 0, "
						+ "sevSayiTamam" + " INTEGER DEFAULT 0, "
						+ "sevAdi" + " TEXT NOT NULL, "
						+ "sevAciklama" + " TEXT NOT NULL"
						+ " )"
		);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersiyon, int yeniVersiyon)
	{
		int currentDBVersiyon = 0;
		//query the current database version
		Cursor c = null;
		try {
			// SQLiteOpenHelper writes the new user_version only after onUpgrade returns, so this
			// reads the version stored before the upgrade.
			c = db.rawQuery("pragma user_version;", null);
			if (c.moveToNext())
			{
				currentDBVersiyon = c.getInt(0);
			}
			else
			{
				// -1 marks an empty result; if the query throws, the value stays 0. Both cases
				// fall into the first branch below.
				currentDBVersiyon = -1;
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		} finally {
			//always close the cursor and protect yourself from the null pointer
			if (c != null) {
				c.close();
			}
		}

		String logT = "versiyonGuncelle";
		String currentDBV = "database versiyon no -> ";
		String error = "database versiyonları sıfırdan küçük";
		String msg = "DBUpdate işlemi yapılıyor...";
		String related = "database versiyon geçerli";

		Log.w("Anlamı Ne?", logT+": "+currentDBV+currentDBVersiyon);

		// For example, a stored version of 1 and yeniVersiyon 2 reach the last branch, which only
		// logs msg.
		if(currentDBVersiyon <= 0 || yeniVersiyon <= 0){
			Log.w("Ünlü",logT+": "+error);
		} else if(currentDBVersiyon == yeniVersiyon){
			Log.w("Anlamı Ne?",logT+": "+related);
		} else {
			Log.w("Anlamı Ne?",logT+": "+msg);
		}
	}
}
