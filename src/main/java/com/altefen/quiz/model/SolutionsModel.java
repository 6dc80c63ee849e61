/*
 * Stores and reads rows of the "solutions" table through the shared AppController._db handle. Each
 * row holds a user id, a level, a question id, an answer value and two text fields. The read
 * methods filter by user, by user and answer value, or by level, and map rows to SolutionsVO
 * objects, newest s_id first. getLevelRating instead sums the answer values for one level and
 * user. Rows are added one at a time and deleted a whole level at a time.
 */
package com.altefen.quiz.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.altefen.quiz.library.AppController;
import com.altefen.quiz.vo.SolutionsVO;

import java.util.ArrayList;
import java.util.List;

public class SolutionsModel extends _BaseModel {

    /**
     * Seven-column projection shared by every read; set in the constructor.
     */
    String []column;

    private static String TABLE_NAME = "solutions";
    private static String S_ID = "s_id";
    private static String U_ID = "u_id";
    private static String S_LV = "s_lv";
    private static String Q_ID = "q_id";
    private static String C_ANS = "c_answer";
    private static String S_QUESTION = "s_question";  // question text
    private static String S_ANSWER = "s_answer"; // answer text

    private Context _context;

    public SolutionsModel(Context context) {
        super(TABLE_NAME,context);
        this.column = new String[]{S_ID,U_ID,S_LV,Q_ID,C_ANS,S_QUESTION,S_ANSWER};
        this._context = context;
    }


    public List<SolutionsVO> getAllSolutions() {

        List<SolutionsVO> records = new ArrayList<SolutionsVO>();
        // There is no selection, so every user's rows are read.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, null, null, null, null, S_ID + " DESC");

        if (cursor.moveToFirst()) {
            do {

                SolutionsVO cVO = new SolutionsVO();

                cVO.setS_id(cursor.getInt(cursor.getColumnIndex(S_ID)));
                cVO.setU_id(cursor.getInt(cursor.getColumnIndex(U_ID)));
                cVO.setS_lv(cursor.getInt(cursor.getColumnIndex(S_LV)));
                cVO.setQ_id(cursor.getInt(cursor.getColumnIndex(Q_ID)));
                cVO.setC_ans(cursor.getInt(cursor.getColumnIndex(C_ANS)));
                cVO.setS_question(cursor.getString(cursor.getColumnIndex(S_QUESTION)));
                cVO.setS_answer(cursor.getString(cursor.getColumnIndex(S_ANSWER)));
                records.add(cVO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }
    public ArrayList<SolutionsVO> getSolutionsByUid(int id) {
        ArrayList<SolutionsVO> records = new ArrayList<SolutionsVO>();
        // Keeps only rows for the given user id, e.g. id 4 gives u_id=4.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, U_ID + "=" + id, null, null, null, S_ID + " DESC");
        if (cursor.moveToFirst()) {
            do {
                SolutionsVO cVO = new SolutionsVO();

                cVO.setS_id(cursor.getInt(cursor.getColumnIndex(S_ID)));
                cVO.setU_id(cursor.getInt(cursor.getColumnIndex(U_ID)));
                cVO.setS_lv(cursor.getInt(cursor.getColumnIndex(S_LV)));
                cVO.setQ_id(cursor.getInt(cursor.getColumnIndex(Q_ID)));
                cVO.setC_ans(cursor.getInt(cursor.getColumnIndex(C_ANS)));
                cVO.setS_question(cursor.getString(cursor.getColumnIndex(S_QUESTION)));
                cVO.setS_answer(cursor.getString(cursor.getColumnIndex(S_ANSWER)));
                records.add(cVO);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }

    public ArrayList<SolutionsVO> getUserCorrectAnswers(int u_id, int c_ans) {
        ArrayList<SolutionsVO> records = new ArrayList<SolutionsVO>();
        // Both filters must hold. The caller passes the c_answer value to match, e.g. u_id 4 and
        // c_ans 1 give u_id=4 AND c_answer=1.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, U_ID + "=" + u_id+" AND "+C_ANS+"="+c_ans, null, null, null, S_ID + " DESC");
        if (cursor.moveToFirst()) {
            do {
                SolutionsVO cVO = new SolutionsVO();

                cVO.setS_id(cursor.getInt(cursor.getColumnIndex(S_ID)));
                cVO.setU_id(cursor.getInt(cursor.getColumnIndex(U_ID)));
                cVO.setS_lv(cursor.getInt(cursor.getColumnIndex(S_LV)));
                cVO.setQ_id(cursor.getInt(cursor.getColumnIndex(Q_ID)));
                cVO.setC_ans(cursor.getInt(cursor.getColumnIndex(C_ANS)));
                cVO.setS_question(cursor.getString(cursor.getColumnIndex(S_QUESTION)));
                cVO.setS_answer(cursor.getString(cursor.getColumnIndex(S_ANSWER)));
                records.add(cVO);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }
    // sums the answer values of the user's solutions for the level
    public int getLevelRating(int l_id,int u_id) {
        // Level and user are compared as quoted text, e.g. level 2 and user 4 give s_lv='2' AND
        // u_id = '4'.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, S_LV + "='" + l_id+"' AND " + U_ID+" = '"+u_id+"'", null, null, null, S_ID + " DESC");
        // Starts at 0, which is also the result when no row matches.
        int rating = 0;
        if (cursor.moveToFirst()) {
            do {
                // Adds each row's c_answer value; three rows holding 1, 0 and 1 give a rating of
                // 2.
                rating += cursor.getInt(cursor.getColumnIndex(C_ANS));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return rating;
    }
    public ArrayList<SolutionsVO> getSolutionByLevel(int l_id) {
        ArrayList<SolutionsVO> records = new ArrayList<SolutionsVO>();
        // Returns every user's rows for the level, not only one user's.
        Cursor cursor = AppController._db.query(TABLE_NAME, column, S_LV + "=" + l_id, null, null, null, S_ID + " DESC");
        if (cursor.moveToFirst()) {
            do {
                SolutionsVO cVO = new SolutionsVO();
                cVO.setS_id(cursor.getInt(cursor.getColumnIndex(S_ID)));
                cVO.setU_id(cursor.getInt(cursor.getColumnIndex(U_ID)));
                cVO.setS_lv(cursor.getInt(cursor.getColumnIndex(S_LV)));
                cVO.setQ_id(cursor.getInt(cursor.getColumnIndex(Q_ID)));
                cVO.setC_ans(cursor.getInt(cursor.getColumnIndex(C_ANS)));
                cVO.setS_question(cursor.getString(cursor.getColumnIndex(S_QUESTION)));
                cVO.setS_answer(cursor.getString(cursor.getColumnIndex(S_ANSWER)));
                records.add(cVO);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }
    public Long AddSolution(SolutionsVO solutionsVO){
        ContentValues cv = new ContentValues();

        // The s_id comes from the value object, so the caller picks the key.
        cv.put(S_ID, solutionsVO.getS_id());
        cv.put(U_ID, solutionsVO.getU_id());
        cv.put(S_LV, solutionsVO.getS_lv());
        cv.put(Q_ID, solutionsVO.getQ_id());
        cv.put(C_ANS, solutionsVO.getC_ans());
        cv.put(S_QUESTION, solutionsVO.getS_question());
        cv.put(S_ANSWER, solutionsVO.getS_answer());

        // Returns the insert call's result boxed as a Long.
        return AppController._db.insert(TABLE_NAME, null, cv);
    }
    public int deleteSolutionByLevel(int level){
        // Deletes every row of this level for all users in one call and returns the delete call's
        // result.
        return AppController._db.delete(TABLE_NAME,S_LV+" = "+level,null);
    }
}
