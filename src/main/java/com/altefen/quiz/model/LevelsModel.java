/*
 * Manages the "levels" table through the shared AppController._db handle. It reads levels into
 * LevelsVO objects, records a rating and completion time for a level, updates the level whose name
 * is the next number, and inserts new levels. Reads use the seven-column projection built in the
 * constructor and return levels in ascending lid order; the single-level lookup is the exception.
 * Writes fill a ContentValues and issue an update or insert whose selection is built by string
 * concatenation.
 */
package com.altefen.quiz.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.altefen.quiz.library.AppController;
import com.altefen.quiz.vo.LevelsVO;

import java.util.ArrayList;

public class LevelsModel extends _BaseModel {

    /**
     * Seven column names used as the projection by every read; set in the constructor.
     */
    String[] column;
    private static String TABLE_NAME = "levels";
    private static String ID = "lid";
    private static String NAME = "name";
    private static String RATING = "rating";
    private static String LOCKED = "locked";
    private static String UNLOCKED_BY = "unlocked_by";
    private static String TIME = "time";
    private static String C_TIME = "c_time";

    private Context _context;


    public LevelsModel(Context context) {
        super(TABLE_NAME,context);
        this.column = new String[]{ID, NAME, RATING, LOCKED, UNLOCKED_BY,TIME,C_TIME };
        this._context = context;
    }

    public ArrayList<LevelsVO> getAllLevels() {

        ArrayList<LevelsVO> records = new ArrayList<LevelsVO>();
        // Ascending lid, so the list runs from the lowest id upward; an empty table gives an empty
        // list.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, null, null, null, null, ID + " ASC");
        if (cursor.moveToFirst()) {
            do {

                LevelsVO cVO = new LevelsVO();
                cVO.setL_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setRating(cursor.getInt(cursor.getColumnIndex(RATING)));
                cVO.setLocked(cursor.getInt(cursor.getColumnIndex(LOCKED)));
                cVO.setUnlocked_by(cursor.getInt(cursor.getColumnIndex(UNLOCKED_BY)));
                cVO.setTime(cursor.getInt(cursor.getColumnIndex(TIME)));
                cVO.setC_time(cursor.getInt(cursor.getColumnIndex(C_TIME)));
                records.add(cVO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }
    public ArrayList<LevelsVO> getAllUnlockedLevels() {

        ArrayList<LevelsVO> records = new ArrayList<LevelsVO>();
        // Keeps only rows whose locked column is 0. Both update methods below write that column.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, LOCKED+"=0", null, null, null, ID + " ASC");
        if (cursor.moveToFirst()) {
            do {

                LevelsVO cVO = new LevelsVO();
                cVO.setL_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setRating(cursor.getInt(cursor.getColumnIndex(RATING)));
                cVO.setLocked(cursor.getInt(cursor.getColumnIndex(LOCKED)));
                cVO.setUnlocked_by(cursor.getInt(cursor.getColumnIndex(UNLOCKED_BY)));
                cVO.setTime(cursor.getInt(cursor.getColumnIndex(TIME)));
                cVO.setC_time(cursor.getInt(cursor.getColumnIndex(C_TIME)));
                records.add(cVO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }
    public LevelsVO getLevelByID(int id) {

        // One object is filled from each matching row in turn. With several matches the last row
        // in descending order wins; with none it is returned without any setter called.
        LevelsVO cVO = new LevelsVO();

        Cursor cursor = AppController._db.query(TABLE_NAME, column, ID + "=" + id, null, null, null, ID + " DESC");
        if (cursor.moveToFirst()) {
            do {

                cVO.setL_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setRating(cursor.getInt(cursor.getColumnIndex(RATING)));
                cVO.setLocked(cursor.getInt(cursor.getColumnIndex(LOCKED)));
                cVO.setUnlocked_by(cursor.getInt(cursor.getColumnIndex(UNLOCKED_BY)));
                cVO.setTime(cursor.getInt(cursor.getColumnIndex(TIME)));
                cVO.setC_time(cursor.getInt(cursor.getColumnIndex(C_TIME)));

            } while (cursor.moveToNext());

        }


        cursor.close();
        return cVO;
    }
    public int UpdateLevelRating(int l_id,long time,int rating) {

        ContentValues cv = new ContentValues();
        // Writes lid with the same value the row is selected by, so the key does not change.
        cv.put(ID, l_id);
        cv.put(RATING, rating);
        cv.put(LOCKED, 0);
        // The user id is read from the static AppController.RunningUserID at the moment of the
        // call.
        cv.put(UNLOCKED_BY, AppController.RunningUserID);
        cv.put(C_TIME,time );
        String where = ID+ "= " + l_id ;
        // The count of changed rows is not checked; the method returns the rating argument
        // whatever the update did.
        AppController._db.update(TABLE_NAME, cv, where, null);
        return rating;
    }
    public int UnlockLevel(int level,int locked, int u_id ) {

        ContentValues cv = new ContentValues();
        cv.put(LOCKED, locked);
        cv.put(UNLOCKED_BY, u_id);
        // The rating of the targeted level is reset to 0 along with the lock flag and the
        // unlocking user.
        cv.put(RATING,0);
        // Example: level 3 targets the row named '4'. The name is compared as quoted text, so it
        // must equal the digits of level + 1 exactly.
        int nextLevel = level+1;

        // the level after the given one is matched by its name
        String where = NAME + " = '" + (nextLevel)+"'";
        AppController._db.update(TABLE_NAME, cv, where, null);
        // Returns the level argument unchanged, not the next level or a count of rows.
        return level;
    }
    public Long AddLevel(LevelsVO levelsVO) {
        ContentValues cv = new ContentValues();
        // The lid comes from the value object, so the caller picks the key of the new row.
        cv.put(ID, levelsVO.getL_id());
        cv.put(NAME, levelsVO.getName());
        cv.put(RATING, levelsVO.getRating());
        cv.put(LOCKED, levelsVO.getLocked());
        cv.put(UNLOCKED_BY, levelsVO.getUnlocked_by());
        cv.put(TIME,levelsVO.getTime());
        cv.put(C_TIME,levelsVO.getC_time());
        // Returns the insert call's result boxed as a Long.
        return AppController._db.insert(TABLE_NAME, null, cv);
    }
}
