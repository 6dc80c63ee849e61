package com.altefen.quiz.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the quiz database. On first use it creates the tables that the models read and fills the
 * levels, questions, answers and comments from assets/quiz_data.txt.
 */
public class Database extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "quiz.db";
    /**
     * onCreate runs only when no database file exists yet. With a higher version, the helper calls
     * onUpgrade instead, and that method leaves the existing tables as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATA_FILE = "quiz_data.txt";
    private Context _context;

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this._context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (u_id INTEGER PRIMARY KEY, name TEXT, created_at INTEGER, img TEXT, color_id TEXT)");
        db.execSQL("CREATE TABLE levels (lid INTEGER PRIMARY KEY, name TEXT, rating INTEGER, locked INTEGER, unlocked_by INTEGER, time INTEGER, c_time INTEGER)");
        db.execSQL("CREATE TABLE qustions (q_id INTEGER PRIMARY KEY, name TEXT, level INTEGER)");
        db.execSQL("CREATE TABLE answers (a_id INTEGER PRIMARY KEY, name TEXT, q_id INTEGER, is_c INTEGER)");
        // s_id is no key: the quiz saves every answer with the s_id that its VO holds.
        db.execSQL("CREATE TABLE solutions (s_id INTEGER, u_id INTEGER, s_lv INTEGER, q_id INTEGER, c_answer INTEGER, s_question TEXT, s_answer TEXT)");
        db.execSQL("CREATE TABLE comments (c_id INTEGER PRIMARY KEY, c_name TEXT, c_fp INTEGER, c_rating INTEGER, c_lv INTEGER)");
        // A missing or unreadable data file ends onCreate with an unchecked exception rather than
        // returning with empty tables.
        try {
            fillTables(db);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + DATA_FILE, e);
        }
    }

    /**
     * The data file is tab separated: a line "@table" followed by its column names starts a
     * table, and each following line is one row of it.
     */
    private void fillTables(SQLiteDatabase db) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(_context.getAssets().open(DATA_FILE), "UTF-8"));
        String table = null;
        String[] columns = null;
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.isEmpty()) {
                continue;
            }
            // String.split drops trailing empty strings, so a row ending in empty fields fills
            // fewer columns than its header names.
            String[] fields = line.split("\t");
            if (fields[0].startsWith("@")) {
                table = fields[0].substring(1);
                // The header keeps "@table" at index 0, so row field i maps to columns[i + 1]. For
                // example, header "@levels\tlid\tname" with row "1\tOne" gives lid=1 and name=One.
                columns = fields;
                continue;
            }
            ContentValues cv = new ContentValues();
            for (int i = 0; i < fields.length; i++) {
                // Values go in as text, and the INTEGER columns convert them by type affinity. A
                // row before any header line, or with more fields than the header, throws here.
                cv.put(columns[i + 1], fields[i]);
            }
            // A duplicate primary key or an unknown column throws SQLException, which stops the
            // fill.
            db.insertOrThrow(table, null, cv);
        }
        reader.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
