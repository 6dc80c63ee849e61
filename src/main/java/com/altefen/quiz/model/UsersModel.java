/*
 * Reads and writes rows of the "users" SQLite table through the shared handle AppController._db,
 * copying the five columns of each row into UsersVO objects. Every query names the same five
 * columns and sorts by u_id descending. Single-user lookups return a new UsersVO rather than null,
 * even when nothing matches. getUserByName also builds a default user if the query throws, and
 * AddUser inserts all five fields, including the id.
 */
package com.altefen.quiz.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.altefen.quiz.library.AppController;
import com.altefen.quiz.vo.UsersVO;

import java.util.ArrayList;

public class UsersModel extends _BaseModel {

    /**
     * These names are shared by every query and by the insert, so renaming a column only needs a
     * change here.
     */
    private static String TABLE_NAME = "users";
    private static String ID = "u_id";
    private static String NAME = "name";
    private static String CREATED_AT = "created_at";
    private static String IMAGE = "img";
    private static String COLOUR_ID = "color_id";

    private Context _context;


    public UsersModel(Context context) {
        super(TABLE_NAME, context);
        this._context = context;
    }

    public ArrayList<UsersVO> getAllUsers() {
        final ArrayList<UsersVO> records = new ArrayList<UsersVO>();

        final String[] column = new String[]{ID, NAME, CREATED_AT, IMAGE, COLOUR_ID};

        // No selection is given, so every row is returned, highest u_id first.
        final Cursor cursor = AppController._db.query(TABLE_NAME, column, null, null,
                null, null, ID + " DESC");

        // moveToFirst is false for an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                final UsersVO cVO = new UsersVO();

                cVO.setU_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setCreated_at(cursor.getInt(cursor.getColumnIndex(CREATED_AT)));
                cVO.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
                cVO.setColour(cursor.getString(cursor.getColumnIndex(COLOUR_ID)));
                records.add(cVO);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return records;
    }


    /**
     * When no row matches, the UsersVO is returned with the field values its constructor set.
     */
    public UsersVO getUserByID(int UserID) {
        final UsersVO cVO = new UsersVO();

        final String[] column = new String[]{ID, NAME, CREATED_AT, IMAGE, COLOUR_ID};

        // The id is concatenated into the selection, which works because it is an int; a string
        // key would need a bound argument as in getUserByName.
        final Cursor cursor = AppController._db.query(TABLE_NAME, column, ID + "=" + UserID, null,
                null, null, ID + " DESC");

        // If several rows matched, each would overwrite the same object, so the last one in
        // descending order (the lowest u_id) would be kept.
        if (cursor.moveToFirst()) {
            do {
                cVO.setU_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setCreated_at(cursor.getInt(cursor.getColumnIndex(CREATED_AT)));
                cVO.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
                cVO.setColour(cursor.getString(cursor.getColumnIndex(COLOUR_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return cVO;
    }

    public UsersVO getUserByName(String UserName) {
        final UsersVO cVO = new UsersVO();
        final String[] column = new String[]{ID, NAME, CREATED_AT, IMAGE, COLOUR_ID};
        Cursor cursor = null;
        try {
            // The name is passed as a bound argument, so quotes or other SQL characters in it
            // cannot change the query.
            cursor = AppController._db.query(TABLE_NAME, column, NAME + "=?", new String[]{UserName},
                    null, null, ID + " DESC");
            if (cursor.moveToFirst()) {
                do {

                    cVO.setU_id(cursor.getInt(cursor.getColumnIndex(ID)));
                    cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                    cVO.setCreated_at(cursor.getInt(cursor.getColumnIndex(CREATED_AT)));
                    cVO.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
                    cVO.setColour(cursor.getString(cursor.getColumnIndex(COLOUR_ID)));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception yields a user with id 1, the requested name, the current time in
            // milliseconds, and empty image and colour.
            cVO.setU_id(1);
            cVO.setName(UserName);
            cVO.setCreated_at(System.currentTimeMillis());
            cVO.setImage("");
            cVO.setColour("");
        }
        // cursor stays null if query threw before returning, so it is closed only when it was
        // opened.
        if (cursor != null) {
            cursor.close();
        }

        return cVO;
    }


    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails, for example
     * when the given u_id is already in use.
     */
    public Long AddUser(UsersVO usersVO) {
        final ContentValues cv = new ContentValues();
        cv.put(ID, usersVO.getU_id());
        cv.put(NAME, usersVO.getName());
        cv.put(CREATED_AT, usersVO.getCreated_at());
        cv.put(IMAGE, usersVO.getImage());
        cv.put(COLOUR_ID, usersVO.getColour());

        return AppController._db.insert(TABLE_NAME, null, cv);
    }


}
