/*
 * Shows the outcome of a finished level and routes the player onward. onCreate reads the "level"
 * and "rating" extras, looks up the matching comment record, shows its text, its percentage and
 * the star rating, and may unlock the next level. The button handler then opens the
 * congratulations screen, the level list, a replay of the level, or its solutions. Replay and back
 * both reset the question index held in AppController, which this class shares with the quiz
 * screens. InitComponents must run before getDataToSet, AddListener and adsLoading, because they
 * use the views and models it creates.
 */
package com.altefen.quiz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.altefen.quiz.R;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.AnswerModel;
import com.altefen.quiz.model.CommentModel;
import com.altefen.quiz.model.LevelsModel;
import com.altefen.quiz.model.QuestionModel;
import com.altefen.quiz.model.SolutionsModel;
import com.altefen.quiz.vo.CommentVO;
import com.altefen.quiz.vo.QuestionsVO;

public class ScoreActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView retry;
    private ImageView result;
    private AdRequest adRequest;
    private LinearLayout ad_layout;



    private Context mContext;
    private LevelsModel levelsModel;
    private QuestionsVO questionsVO;
    private QuestionModel questionModel;
    private AnswerModel answerModel;
    private RatingBar ratingbar;
    private CommentModel commentModel;
    private SolutionsModel solutionsModel;
    private int level;
    private CommentVO commentVO;
    private int rating;
    private TextView score;
    private TextView precentage;
    private TextView comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // The steps below run in order: the views and models are created first, then filled
            // from the intent and database, then wired to clicks, then the banner is added into
            // the ad layout.
            setContentView(R.layout.dailofg_unlock);
            mContext = this;
            InitComponents();
            getDataToSet();
            AddListener();
            /*---------For Adds----------*/
            adsLoading();
        /*---------------------------------*/



    }

    private void InitComponents() {
        precentage =  findViewById(R.id.scroe_txt_precentage);
        comment = findViewById(R.id.score_txt_comment);
        retry = findViewById(R.id.score_img_retry);
        result = findViewById(R.id.score_img_result);
        ratingbar = findViewById(R.id.score_ratingBar);
        questionModel = new QuestionModel(mContext);
        answerModel = new AnswerModel(mContext);
        levelsModel = new LevelsModel(mContext);
        solutionsModel= new SolutionsModel(mContext);
        commentModel= new CommentModel(mContext);
        ad_layout = findViewById(R.id.adView_layout);


    }

    private void AddListener() {
        retry.setOnClickListener(this);
        result.setOnClickListener(this);
    }

    private void getDataToSet() {
        // A missing "level" extra falls back to level 1 and a missing "rating" extra to 0 stars.
        level = getIntent().getIntExtra("level", 1);
        rating = getIntent().getIntExtra("rating", 0);

        // The lookup takes rating first and level second; the returned record supplies the text,
        // the percentage step and the C_fp flag that every later branch and click depends on.
        commentVO = commentModel.getCommentByLevelAndRating(rating ,  level);
        comment.setText(commentVO.getName());
        comment.setTypeface(AppController.tf);
        // The comment's own rating picks the percentage, for example C_rating 3 gives "60 %".
        precentage.setText(getPercentage(commentVO.getC_rating()));
        // C_fp equal to 1 turns the retry image into the next button; any other value keeps the
        // retry image and leaves levels unchanged.
        if(commentVO.getC_fp() ==1) {
            retry.setImageResource(R.mipmap.btn_next);
            // Reads the record of the level after this one and calls UnlockLevel only while that
            // record's locked flag is 1, so a repeated visit skips the call.
            if(levelsModel.getLevelByID(level+1).getLocked() == 1) {
                levelsModel.UnlockLevel(level, 0 , AppController.RunningUserID);

            }
        }else{
            retry.setImageResource(R.mipmap.btn_retry);
        }

        // A RatingBar progress drawable holds three layers: background, secondary progress and
        // progress. Empty stars are tinted black and the partly and fully filled stars gold.
        LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable();

        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(0)), Color.parseColor("#000000"));
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(1)), Color.parseColor("#FFCA47"));
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)), Color.parseColor("#FFCA47"));

        // The whole-number rating from the intent is shown directly, for example 3 fills three
        // stars.
        ratingbar.setRating(rating);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.score_img_retry:
                // The congratulations branch needs all three: the running level is 8, the rating
                // is at least 5, and C_fp is 1. Its break leaves the switch so the branches below
                // are skipped.
                if(AppController.RunningLevel ==8&& rating >=5 && commentVO.getC_fp() ==1) {

                    Intent i = new Intent(mContext, CongrateActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                    break;
                }if( commentVO.getC_fp() == 1){

                // Resets the shared question index so the next quiz starts from the first
                // question.
                AppController.RunningQuestion = 0;

                Intent i = new Intent(mContext, LevelsActivity.class);

                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The level list is opened with an "id" extra of 1 and this screen is finished.
                i.putExtra("id", 1);
                startActivity(i);
                finish();
                break;
            } else{
                    Intent ai = new Intent(this, QuizesActivity.class);
                    // A replay reloads the level's time limit and deletes its stored solutions
                    // first, so the new attempt starts with no answers saved. It also sets the
                    // running level and question index before the quiz screen starts. This screen
                    // is not finished here, so it stays on the back stack.
                    AppController.RunningTime = levelsModel.getLevelByID(level).getTime();
                    solutionsModel.deleteSolutionByLevel(level);
                    AppController.RunningQuestion = 0;
                    AppController.RunningLevel = level ;
                    ai.putExtra("level" , level);
                    startActivity(ai);
                }
                break;
            case R.id.score_img_result:
                Intent ii = new Intent(mContext, SolutionActivity.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The "lv" extra passes the C_fp result on to the solutions screen as true or
                // false, together with the level number.
                if( commentVO.getC_fp() == 1){
                    ii.putExtra("lv", true);
                }else {
                    ii.putExtra("lv", false);
                }
                ii.putExtra("level" , level);


                startActivity(ii);
                break;
            default:
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // Clears the shared question index before leaving, as the other exits from this screen
        // also do.
        AppController.RunningQuestion= 0;
          super.onBackPressed();


    }
    private void adsLoading() {
        adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // An ad unit id set at run time in AppController takes priority; otherwise the id from
        // string resources is used. The banner is then added to fill the ad layout.
        if (AppController.banner_id != null) {
            adView.setAdUnitId(AppController.banner_id );

        }else {
            adView.setAdUnitId(getString(R.string.banner_id) );

        }
        adView.loadAd(adRequest);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        ad_layout.addView(adView,params);

    }

    private void showInterstitial() {

    }
    /**
     * Maps ratings 0 to 5 onto steps of 20 percent; any other value matches no case and returns
     * null.
     */
    private String getPercentage(int c_rating) {
        String percentage = null;
        switch (c_rating) {
            case 0:
                percentage = "0 %"; break;
            case 1:
                percentage = "20 %";break;
            case 2:
                percentage = "40 %";
                break;
            case 3:
                percentage = "60 %";break;
            case 4:
                percentage = "80 %";break;
            case 5:
                percentage = "100 %";break;
        }

        return percentage;
    }

}
