package bramevex.valiasr.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens for writing the same copied file that ValiasrDatabase reads. The tables come with the
 * file, so there is nothing to create or upgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(final Context context) {
        super(context, ValiasrDatabase.DATABASE_PATH + ValiasrDatabase.DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }
}
