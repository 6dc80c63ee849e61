/*
 * Reads and inserts rows of the "qustions" table through the shared AppController._db handle,
 * mapping each row to a QuestionsVO with an id, text and level. Each read builds its own
 * three-column projection and closes the cursor before returning. Lists come back ordered by q_id
 * descending.
 */
package com.altefen.quiz.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.altefen.quiz.library.AppController;
import com.altefen.quiz.vo.QuestionsVO;

import java.util.ArrayList;
import java.util.List;

public class QuestionModel extends _BaseModel{

    private static String TABLE_NAME = "qustions";
    private static String ID = "q_id";
    private static String NAME = "name";
    private static String LEVEL = "level";
    private Context _context;

    public QuestionModel(Context context) {
        super(TABLE_NAME,context);
        this._context = context;
    }


    public List<QuestionsVO> getAllQuestions() {

        List<QuestionsVO> records = new ArrayList<QuestionsVO>();
        // The projection is a local array in each method rather than a field, so adding a column
        // means changing every method.
        String[] column= {ID, NAME,LEVEL};
        Cursor cursor = AppController._db.query(TABLE_NAME, column, null, null, null, null, ID+" DESC");

        if (cursor.moveToFirst()) {
            do {

                QuestionsVO cVO = new QuestionsVO();
                cVO.setQid(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setLevel(cursor.getInt(cursor.getColumnIndex(LEVEL)));
                records.add(cVO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }
    public ArrayList<QuestionsVO> getQuestionByLevel(int level) {

        ArrayList<QuestionsVO> records = new ArrayList<QuestionsVO>();
        String[] column= {ID, NAME,LEVEL};
        // The level is concatenated as a bare number, e.g. level 2 gives level=2; no match gives
        // an empty list.
        Cursor cursor = AppController._db.query(TABLE_NAME, column,LEVEL+"="+level, null, null, null, ID+" DESC");
        if (cursor.moveToFirst()) {
            do {

                QuestionsVO cVO = new QuestionsVO();
                cVO.setQid(cursor.getInt(cursor.getColumnIndex(ID)));
                cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                cVO.setLevel(cursor.getInt(cursor.getColumnIndex(LEVEL)));
                records.add(cVO);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }
    public QuestionsVO getQuestionByQid(int id,int level) {
        QuestionsVO cVO = new QuestionsVO();
        String[] column= {ID, NAME,LEVEL};
        // The id is matched as a number while the level is wrapped in quotes, e.g. id 5 and level
        // 2 give q_id=5 AND level ='2'.
        Cursor cursor = AppController._db.query(TABLE_NAME, column,ID+"="+id+" AND "+LEVEL+" ='"+level+"'", null, null, null, ID+" DESC");

        // Only the first row is read. With no match, the new QuestionsVO is returned without any
        // setter called.
        if (cursor.moveToFirst()) {

            cVO.setQid(cursor.getInt(cursor.getColumnIndex(ID)));
            cVO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
            cVO.setLevel(cursor.getInt(cursor.getColumnIndex(LEVEL)));
        }

        cursor.close();
        return cVO;
    }
    public String getQuestionText(int id) {
        // Stays null when no question has this id.
        String question = null;
        String[] column= {ID, NAME,LEVEL};
        Cursor cursor = AppController._db.query(TABLE_NAME, column,ID+"="+id, null, null, null, ID+" DESC");

        if (cursor.moveToFirst()) {

            question = cursor.getString(cursor.getColumnIndex(NAME));
        }

        cursor.close();
        return question;
    }

    public Long AddQuestion(QuestionsVO questionsVO){
        ContentValues cv = new ContentValues();
        // The q_id is taken from the value object, so the caller sets the key of the new row.
        cv.put(ID, questionsVO.getQid());
        cv.put(NAME,questionsVO.getName());
        cv.put(LEVEL,questionsVO.getLevel());
        // Returns the insert call's result boxed as a Long.
        return AppController._db.insert(TABLE_NAME, null, cv);
    }
}
