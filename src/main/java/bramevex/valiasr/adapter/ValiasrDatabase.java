/*
 * Keeps a bundled SQLite database in the app's databases directory, copying it from the assets
 * when it cannot be opened, and queries and updates one table. The read handle is a static field,
 * so once any instance opens it, later instances reuse it. Query methods return null when rawQuery
 * throws SQLiteException. Updates go through a separate writable handle, so initHelper has to run
 * before updateDescription or resetTextFlag.
 */
package bramevex.valiasr.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ValiasrDatabase {

    static String DATABASE_NAME = "valiasr.db"; //	NAME OF DATABASE
    /**
     * Set by each constructor from the context's package name and shared by all instances.
     */
    static String DATABASE_PATH;
    public static SQLiteDatabase database;
    private final Context context;
    DatabaseHelper dbHelper;
    SQLiteDatabase writableDb;

    public ValiasrDatabase(final Context context) {
        DATABASE_PATH = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/";
        this.context = context;
        // prepareDatabase reports a failed copy as an Error, which is not an Exception, so it
        // passes through this catch.
        try {
            prepareDatabase();
        } catch (Exception e) {
            //	NOTHING TO DO.
        }
    }

    private boolean openDatabase() {
        try {
            // A handle that an earlier instance opened is kept, not opened once more.
            if (database == null)
                database = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (final SQLiteException e) {
            //	NOTHING TO DO.
        }

        // Returns true when no handle exists after the attempt, meaning the open failed.
        return (database == null);
    }

    private void copyDatabaseFromAssets() throws IOException {
        final InputStream copiesLocalDatabase = context.getAssets().open("font/" + DATABASE_NAME);
        final String pathToDatabase = DATABASE_PATH + DATABASE_NAME;
        final OutputStream copiedDatabase = new FileOutputStream(pathToDatabase);
        final byte[] buffer = new byte[1024];
        int lenghtOfChunk;
        // Stops when read returns no bytes, or -1 at the end of the stream.
        while ((lenghtOfChunk = copiesLocalDatabase.read(buffer)) > 0) {
            copiedDatabase.write(buffer, 0, lenghtOfChunk);
        }
        copiedDatabase.flush();
        copiedDatabase.close();
        copiesLocalDatabase.close();
    }

    public Cursor queryByParent(final int parentID) {
        Cursor cursor = null;
        try {
            // The id is put into the SQL as a quoted literal, and only rows whose PARENT matches
            // it are returned.
            final String sql = "SELECT * FROM T5993586 WHERE PARENT='" + parentID + "'";
            cursor = database.rawQuery(sql, null);
        } catch (SQLiteException e) {
            //	NOTHING TO DO.
        }
        return cursor;
    }

    public Cursor searchByDescription(final String description) {
        Cursor cursor = null;
        try {
            final String sql = "SELECT * FROM T5993586 WHERE DSC LIKE ?";
            // The text is normalized and wrapped in % wildcards, so it matches anywhere in DSC.
            cursor = database.rawQuery(sql, new String[]{"%" + AppSettings.normalizeArabic(description) + "%"});
        } catch (SQLiteException e) {
            //	NOTHING TO DO.
        }
        return cursor;
    }

    public Cursor searchByColumn(final String searchText, final String columnName, final int parentID) {
        Cursor cursor = null;
        try {
            // Only the search text is bound; columnName is written into the SQL as it is, so it
            // must name a column of the table. Unlike searchByDescription, the text is not
            // normalized.
            final String sql = "SELECT * FROM T5993586 WHERE " + columnName + " LIKE ?" + " AND PARENT='" + parentID + "'";
            cursor = database.rawQuery(sql, new String[]{"%" + searchText + "%"});
        } catch (SQLiteException e) {
            //	NOTHING TO DO.
        }
        return cursor;
    }

    public void initHelper() {
        dbHelper = new DatabaseHelper(context);
        writableDb = dbHelper.getWritableDatabase();
    }

    public void updateDescription(final String dsc, final String sh) {
        final ContentValues updatedValue = new ContentValues();
        updatedValue.put("dsc", dsc);
        updatedValue.put("showtype", sh);
        // Writes both columns on the row matched by the fixed key in the where clause.
        writableDb.update("T5993586", updatedValue, "key=888888888", null);
    }

    public Cursor queryByKey(final int key) {
        Cursor cursor = null;
        try {
            final String sql = "SELECT * FROM T5993586 WHERE KEY='" + key + "'";
            cursor = database.rawQuery(sql, null);
        } catch (SQLiteException e) {
            //	NOTHING TO DO.
        }
        return cursor;
    }

    public void prepareDatabase() {
        final boolean databaseMissing = openDatabase();
        if (databaseMissing) {
            try {
                final File dir = new File(DATABASE_PATH);
                // mkdir creates only the last directory, so the parent directories must already
                // exist.
                if (!dir.exists()) {
                    dir.mkdir();
                }
                copyDatabaseFromAssets();
                // Reopens from the fresh copy; an IOException from the copy becomes an Error.
                openDatabase();
            } catch (IOException e) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    public Cursor queryRootItems() {
        Cursor cursor = null;
        try {
            final String sql = "SELECT * FROM T5993586 WHERE PARENT='0'";
            cursor = database.rawQuery(sql, null);
        } catch (SQLiteException e) {
            //	NOTHING TO DO.
        }
        return cursor;
    }

    public Cursor queryDefaultRow() {
        Cursor cursor = null;
        try {
            final String sql = "SELECT * FROM T5993586 WHERE KEY=99999999";
            cursor = database.rawQuery(sql, null);
        } catch (SQLiteException e) {
            //	NOTHING TO DO.
        }
        return cursor;
    }

    public void resetTextFlag() {
        final ContentValues updatedValue = new ContentValues();
        updatedValue.put("text", "false");
        // Stores the string "false", not a boolean, in the text column of the same row that
        // queryDefaultRow reads.
        writableDb.update("T5993586", updatedValue, "key=99999999", null);
    }
}
