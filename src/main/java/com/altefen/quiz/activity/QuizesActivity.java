/*
 * Runs one question of a level per activity instance. Each answer tap stores a solution, then
 * either relaunches this activity for the next question or, after the fifth, updates the level
 * rating and opens ScoreActivity. Progress lives in AppController statics: RunningQuestion is the
 * question within the level, TotalQuestion is the global question number, and RunningTime is the
 * milliseconds left. RunningTime is shared by all five screens, so the countdown carries over. The
 * level must be read before the question loads, and the answers must load before the adapter is
 * built.
 */
package com.altefen.quiz.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.altefen.quiz.R;
import com.altefen.quiz.adapters.QuizesAdapter;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.AnswerModel;
import com.altefen.quiz.model.CommentModel;
import com.altefen.quiz.model.LevelsModel;
import com.altefen.quiz.model.QuestionModel;
import com.altefen.quiz.model.SolutionsModel;
import com.altefen.quiz.vo.AnswerVO;
import com.altefen.quiz.vo.QuestionsVO;
import com.altefen.quiz.vo.SolutionsVO;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class QuizesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{


    private TextView time, level, question, total_question;
    private ListView listView;
    private Context mContext;
    private QuestionsVO questionsVO;
    private ArrayList<AnswerVO> data;
    private QuestionModel questionModel;
    private AnswerModel answerModel;
    private QuizesAdapter adapter;
    private int CurrentLevel;
    private LevelsModel levelsModel;
    private LinearLayout ad_layout;
    private SolutionsModel solutionsModel;
    private CommentModel commentModel;
    private AdRequest adRequest;

    /**
     * Drives the one-second countdown ticks on the main thread. The runnable is removed from it in
     * onPause, in onResume and when time reaches zero.
     */
    private Handler handler = new Handler();
    Runnable runnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizes);
        mContext = this;
        InitComponents();
        getDataToSet();
        AddListener();
        SyncData();
        setAdapter();
        setTimer(time);
        adsLoading();

    }

    private void InitComponents() {
        data =   new ArrayList<AnswerVO>();
        time = findViewById(R.id.quiz_txt_time);
        level = findViewById(R.id.quiz_txt_level);
        question = findViewById(R.id.quiz_txt_question);
        total_question = findViewById(R.id.quiz_txt_total);
        listView = findViewById(R.id.listview_questions);
        questionModel = new QuestionModel(mContext);
        answerModel = new AnswerModel(mContext);
        levelsModel = new LevelsModel(mContext);
        solutionsModel= new SolutionsModel(mContext);
        commentModel= new CommentModel(mContext);
        ad_layout = findViewById(R.id.adView_layout);
    }
    /**
     * The launching intent must carry extras with a "level" int. A RunningQuestion of 0 marks a
     * fresh start of the level and becomes 1. Either way, TotalQuestion is recomputed from the
     * level and RunningQuestion.
     */
    private void getDataToSet() {
         CurrentLevel= getIntent().getExtras().getInt("level");
         level.setText("Level " + CurrentLevel);
         if(AppController.RunningQuestion==0) {
             AppController.RunningQuestion = 1;
             AppController.TotalQuestion = getTotalQuestion(CurrentLevel);
         }else{
             AppController.TotalQuestion = getTotalQuestion(CurrentLevel);
         }
         total_question.setText(AppController.RunningQuestion + "/5");

    }
    /**
     * There are five questions per level, so level 3 at question 2 gives (3-1)*5+2 = 12.
     */
    int getTotalQuestion(int level){
        return ((level-1)*5)+AppController.RunningQuestion;
    }
    private void AddListener() {
        listView.setOnItemClickListener(this);
     }
    /**
     * Loads the question by its global number and level, then its answers by question id. Because
     * data is replaced here, setAdapter must come after.
     */
    private void SyncData() {
              questionsVO = questionModel.getQuestionByQid(AppController.TotalQuestion, CurrentLevel);
              question.setText(questionsVO.getName());
              data = answerModel.getAnswersByQid(questionsVO.getQid());
    }
    private void setAdapter() {
        adapter =  new QuizesAdapter(mContext,data);
        listView.setAdapter(adapter);

     }
    /**
     * RunningQuestion is advanced first, so answering question 5 makes it 6 and ends the level;
     * the answer is still saved from this screen's data and questionsVO. Otherwise a new instance
     * with the same level shows the next question and this one finishes. The rating is read back
     * from stored solutions, so AddSolutionToDB must run before getCurrentLevelRating.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppController.RunningQuestion++;
        if(AppController.RunningQuestion>=6){
            AppController.StopTimer = true;
            AddSolutionToDB(position);
            int rating = levelsModel.UpdateLevelRating(CurrentLevel, AppController.RunningTime,getCurrentLevelRating());
            ShowRatingDialog(rating);
          }else{
            AddSolutionToDB(position);
            Intent i = new Intent(mContext,QuizesActivity.class);
            i.putExtra("level",CurrentLevel);
            startActivity(i);
            finish();
        }
    }
    /**
     * Each tick shows the remaining time and then subtracts a second, so the first run, called
     * directly here, shows the full value. With 125000 ms left the text is "2:5", with no zero
     * padding, and 124000 remains. At or below zero the tick stops rescheduling and opens the
     * time-up dialog.
     */
    public void setTimer(final TextView time) {
           runnable = new Runnable() {
                   public void run() {
                       time.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(AppController.RunningTime),
                               TimeUnit.MILLISECONDS.toSeconds(AppController.RunningTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(AppController.RunningTime))));
                       AppController.RunningTime = AppController.RunningTime - 1000;
                       if (AppController.RunningTime <= 0) {
                           handler.removeCallbacks(runnable);
                           openTimeUpDialog(mContext);
                       } else {
                           handler.postDelayed(this, 1000);
                       }
                   }
           };
           runnable.run();
    }
    private void adsLoading() {
        adRequest = new AdRequest.Builder().build();
        // For Banner Add
        AdView   mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        if(AppController.banner_id!=null){
            mAdView.setAdUnitId(AppController.banner_id);
        }else{
            mAdView.setAdUnitId(getString(R.string.banner_id));
        }
        mAdView.loadAd(adRequest);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        ad_layout.addView(mAdView, params);
    }
    private void showInterstitial() {

    }

    /**
     * Yes restarts the level. It resets the time from the stored level and deletes the level's
     * solutions. It sets RunningQuestion to 0 so getDataToSet begins again at question 1, and a
     * new instance replaces this one.
     */
    public void openTimeUpDialog(Context context){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Time Up try again.");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent ai = new Intent(mContext, QuizesActivity.class);
                AppController.RunningTime = levelsModel.getLevelByID(CurrentLevel).getTime();
                solutionsModel.deleteSolutionByLevel(CurrentLevel);
                AppController.RunningQuestion = 0;
                AppController.RunningLevel = CurrentLevel;
                ai.putExtra("level",CurrentLevel);
                startActivity(ai);
                finish();
            }
        });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Stops the ticks while the screen is hidden, so time does not run down in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppController.StopTimer = true;
        handler.removeCallbacks(runnable);
     }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown goes on from the time left, unless it has already run out.
        handler.removeCallbacks(runnable);
        // Removing first keeps a single tick chain. onCreate has already posted one through
        // runnable.run(), and without the removal both chains would subtract time every second.
        if (AppController.RunningTime > 0) {
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Passes the rating returned by UpdateLevelRating and the level to ScoreActivity, then closes
     * this screen.
     */
    private void ShowRatingDialog(int rating) {
        Intent i = new Intent(mContext,ScoreActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("rating",rating);
        i.putExtra("level",CurrentLevel);
        startActivity(i);
        finish();
    }
    /**
     * Any isCorrect value other than 0 is saved as correct (1). The level comes from the question
     * record and the user from AppController.RunningUserID.
     */
    private void AddSolutionToDB(int pos) {
        SolutionsVO solutionsVO = new SolutionsVO();
        if(data.get(pos).getIsCorrect()==0){
            solutionsVO.setC_ans(0);
        }else{
            solutionsVO.setC_ans(1);
        }
        solutionsVO.setS_answer(data.get(pos).getName());
        solutionsVO.setS_question(questionsVO.getName());
        solutionsVO.setQ_id(data.get(pos).getQ_id());
        solutionsVO.setS_lv(questionsVO.getLevel());
        solutionsVO.setU_id(AppController.RunningUserID);
        solutionsModel.AddSolution(solutionsVO);

    }
    /**
     * SolutionsModel computes this from the answers stored for this level and the running user.
     */
    private int getCurrentLevelRating() {
        return solutionsModel.getLevelRating(CurrentLevel, AppController.RunningUserID);

    }
    void ShowToast(String msg){
        Toast.makeText(QuizesActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back skips the default behaviour and returns to an existing LevelsActivity, clearing the
     * screens above it. Resetting RunningQuestion makes the next entry start at question 1.
     */
    @Override
    public void onBackPressed() {
        AppController.RunningQuestion = 0;
        Intent i = new Intent(mContext, LevelsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("id",1);
        startActivity(i);
        finish();
    }
}
