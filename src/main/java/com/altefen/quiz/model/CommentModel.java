/*
 * Reads rows of the "comments" table through the shared AppController._db handle and maps them to
 * CommentVO objects. It returns either all rows, newest c_id first, or a single entry chosen by
 * level and rating.
 */
package com.altefen.quiz.model;

import android.content.Context;
import android.database.Cursor;

import com.altefen.quiz.library.AppController;
import com.altefen.quiz.vo.CommentVO;

import java.util.ArrayList;

public class CommentModel extends _BaseModel{
    String[] column;
    private static String TABLE_NAME = "comments";
    private static String C_ID = "c_id";
    private static String C_NAME = "c_name";
    private static String C_FP = "c_fp";
    private static String C_RATING = "c_rating";
    private static String C_LEVEL = "c_lv";
    private Context _context;


    public CommentModel(Context context) {
        super(TABLE_NAME,context);
        this.column = new String[]{C_ID, C_NAME, C_FP,C_RATING,C_LEVEL};
        this._context = context;
    }

    public ArrayList<CommentVO> getAllComments() {

        ArrayList<CommentVO> records = new ArrayList<CommentVO>();
        // Reads all rows ordered by c_id descending; an empty table gives an empty list.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, null, null, null, null, C_ID + " DESC");
        if (cursor.moveToFirst()) {
            do {

                CommentVO cVO = new CommentVO();
                cVO.setC_id(cursor.getInt(cursor.getColumnIndex(C_ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(C_NAME)));
                cVO.setC_fp(cursor.getInt(cursor.getColumnIndex(C_FP)));
                cVO.setC_rating(cursor.getInt(cursor.getColumnIndex(C_RATING)));
                cVO.setC_lv(cursor.getInt(cursor.getColumnIndex(C_LEVEL)));

                records.add(cVO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }

    public CommentVO getCommentByLevelAndRating(int rating, int level) {

        // One object is reused for every row. When several rows match, its fields end up holding
        // the last row in descending order, the one with the smallest c_id. With no match it is
        // returned without any setter called.
        CommentVO cVO = new CommentVO();

        // Both values are concatenated as numbers, e.g. rating 2 and level 5 give c_lv= 5 AND
        // c_rating = 2.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, C_LEVEL+"= "+level+" AND " + C_RATING + " = "+rating , null, null, null, C_ID + " DESC");
        if (cursor.moveToFirst()) {
            do {

                cVO.setC_id(cursor.getInt(cursor.getColumnIndex(C_ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(C_NAME)));
                cVO.setC_fp(cursor.getInt(cursor.getColumnIndex(C_FP)));
                cVO.setC_rating(cursor.getInt(cursor.getColumnIndex(C_RATING)));
                cVO.setC_lv(cursor.getInt(cursor.getColumnIndex(C_LEVEL)));

            } while (cursor.moveToNext());

        }


        // The cursor is closed whether or not a row matched, before the object is handed back.
        cursor.close();
        return cVO;
    }
}
