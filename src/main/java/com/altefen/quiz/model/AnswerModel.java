/*
 * Reads and inserts rows of the "answers" table through the shared AppController._db handle,
 * mapping each row to an AnswerVO. Every read method uses the same four-column projection, walks
 * the cursor from first to last row, copies each column into a new value object, and closes the
 * cursor before returning. Lists come back ordered by a_id descending. A query with no match
 * yields an empty list, or null for the text lookup.
 */
package com.altefen.quiz.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.altefen.quiz.library.AppController;
import com.altefen.quiz.vo.AnswerVO;

import java.util.ArrayList;
import java.util.List;

public class AnswerModel extends _BaseModel {


    /**
     * Projection shared by every query here. It is filled in the constructor, so the readers rely
     * on the constructor having run and on these four names matching the table.
     */
    String[] column;
    private static String TABLE_NAME = "answers";
    private static String ID = "a_id";
    private static String NAME = "name";
    private static String Q_ID = "q_id";
    private static String IS_C = "is_c";
    private Context _context;


    public AnswerModel(Context context) {
        super(TABLE_NAME,context);
        this.column = new String[]{ID, NAME, Q_ID, IS_C};
        this._context = context;
    }

    public List<AnswerVO> getAllAnswers() {

        List<AnswerVO> records = new ArrayList<AnswerVO>();
        // There is no selection, so all rows are read. On an empty table moveToFirst returns false
        // and the loop is skipped, leaving the list empty.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, null, null, null, null, ID + " DESC");
        if (cursor.moveToFirst()) {
            do {

                AnswerVO cVO = new AnswerVO();
                // Each column is found by name on every row, so the order of the projection array
                // does not affect the mapping.
                cVO.setA_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setQ_id(cursor.getInt(cursor.getColumnIndex(Q_ID)));
                cVO.setIsCorrect(cursor.getInt(cursor.getColumnIndex(IS_C)));
                records.add(cVO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }

    public ArrayList<AnswerVO> getAnswersByQid(int id) {
        ArrayList<AnswerVO> records = new ArrayList<AnswerVO>();
        // The id is concatenated into the selection as a bare number, e.g. id 7 gives q_id=7.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, Q_ID + "=" + id, null, null, null, ID + " DESC");

        if (cursor.moveToFirst()) {
            do {

                AnswerVO cVO = new AnswerVO();
                cVO.setA_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setQ_id(cursor.getInt(cursor.getColumnIndex(Q_ID)));
                cVO.setIsCorrect(cursor.getInt(cursor.getColumnIndex(IS_C)));
                records.add(cVO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }

    public String getAnswersText(int a_id) {
        // Stays null when no row has this a_id, so callers get null rather than an empty string.
        String ans = null;
        Cursor cursor = AppController._db.query(TABLE_NAME, column, ID + "=" + a_id, null, null, null, ID + " DESC");
        if (cursor.moveToFirst()) {
            // Only the first row is read; if several rows shared the a_id, the one first in
            // descending order would be returned.
            ans = cursor.getString(cursor.getColumnIndex(NAME));
        }

        cursor.close();
        return ans;
    }
    public ArrayList<AnswerVO> getCorrectAnswers() {
        ArrayList<AnswerVO> records = new ArrayList<AnswerVO>();
        // Keeps the rows whose is_c column equals 1, across all questions.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, IS_C + "=1" , null, null, null, ID + " DESC");

        if (cursor.moveToFirst()) {
            do {

                AnswerVO cVO = new AnswerVO();
                cVO.setA_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setQ_id(cursor.getInt(cursor.getColumnIndex(Q_ID)));
                cVO.setIsCorrect(cursor.getInt(cursor.getColumnIndex(IS_C)));
                records.add(cVO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }
    public ArrayList<AnswerVO> getAnswersByQ_ID() {
        ArrayList<AnswerVO> records = new ArrayList<AnswerVO>();
        // Takes no question id. The selection and order match getCorrectAnswers, so both return
        // the rows with is_c equal to 1.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, IS_C + "=1" , null, null, null, ID + " DESC");

        if (cursor.moveToFirst()) {
            do {
                AnswerVO cVO = new AnswerVO();
                cVO.setA_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setQ_id(cursor.getInt(cursor.getColumnIndex(Q_ID)));
                cVO.setIsCorrect(cursor.getInt(cursor.getColumnIndex(IS_C)));
                records.add(cVO);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }
    public Long AddAnswer(AnswerVO answerVO) {
        ContentValues cv = new ContentValues();
        // The a_id is written from the value object, so the caller chooses the key of the new row.
        cv.put(ID, answerVO.getA_id());
        cv.put(NAME, answerVO.getName());
        cv.put(Q_ID, answerVO.getQ_id());
        cv.put(IS_C, answerVO.getIsCorrect());
        // Returns the insert call's result boxed as a Long.
        return AppController._db.insert(TABLE_NAME, null, cv);
    }

}
