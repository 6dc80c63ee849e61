/*
 * Shows the player's scores across levels, with a banner ad below. onCreate sets a title built
 * from the shared user name, loads every unlocked level through LevelsModel and binds that list to
 * a SummeryAdapter. The OK button sets the shared question index to 1, reopens LevelsActivity with
 * CLEAR_TOP and finishes this screen. InitComponents must run first, because the later steps use
 * the views and models it creates.
 */
package com.altefen.quiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.altefen.quiz.R;
import com.altefen.quiz.adapters.SummeryAdapter;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.AnswerModel;
import com.altefen.quiz.model.CommentModel;
import com.altefen.quiz.model.LevelsModel;
import com.altefen.quiz.model.QuestionModel;
import com.altefen.quiz.model.SolutionsModel;
import com.altefen.quiz.vo.LevelsVO;
import com.altefen.quiz.vo.QuestionsVO;

import java.util.ArrayList;

public class SummeryActivity extends AppCompatActivity implements View.OnClickListener{
    private  Context mContext ;
    private LevelsModel levelsModel;
    private QuestionsVO questionsVO;
    private QuestionModel questionModel;
    private AnswerModel answerModel;
    private CommentModel commentModel;
    private SolutionsModel solutionsModel;
    private ListView listView;
    private ArrayList<LevelsVO> data;
    private SummeryAdapter summeryAdapter;
    private TextView title;

    private ImageView OK;


    /*---------For Adds----------*/
    private AdRequest adRequest;
    private LinearLayout ad_layout;
    /*--------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summery);
        mContext = this;
        InitComponents();
        getDataToSet();
        AddListener();
        setAdapter();
        /*---------For Adds----------*/
        adsLoading();
        /*---------------------------------*/

    }

    private void InitComponents() {
        OK= findViewById(R.id.summery_activity_img_btn_ok);
        title= findViewById(R.id.summery_activity_txt_title);
        listView=findViewById(R.id.summery_activity_lv);
        questionModel = new QuestionModel(mContext);
        answerModel = new AnswerModel(mContext);
        levelsModel = new LevelsModel(mContext);
        solutionsModel =new SolutionsModel(mContext);
        commentModel= new CommentModel(mContext);
        // A placeholder; getDataToSet replaces it with the unlocked levels before setAdapter runs.
        data= new ArrayList<>();
        ad_layout = findViewById(R.id.adView_layout);

    }


    private void getDataToSet() {

        // The title joins AppController.UserName with the text " your Scores", so that value
        // should be set before this screen opens.
        title.setText(AppController.UserName + " your Scores" );
        data = levelsModel.getAllUnlockedLevels();
    }

    private void setAdapter() {
        summeryAdapter = new SummeryAdapter(mContext, data);
        listView.setAdapter(summeryAdapter);
    }

    private void AddListener() {
        OK.setOnClickListener(this);
        // The title shares the click listener, but onClick handles only the OK id, so a tap on the
        // title does nothing.
        title.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.summery_activity_img_btn_ok:
                Intent ii = new Intent(mContext, LevelsActivity.class);

                // Unlike the score screen, which sets the shared question index to 0, this exit
                // sets it to 1 before the level list opens.
                AppController.RunningQuestion = 1;
                // CLEAR_TOP lets an existing LevelsActivity in the back stack be reused, with the
                // activities above it removed, instead of stacking a new copy.
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ii);
                finish();
                break;
        }

    }

    private void adsLoading() {
        adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);

        // Uses the ad unit id from AppController when it has been set, otherwise the one in string
        // resources; the banner then fills the ad layout.
        if (AppController.banner_id != null) {
            adView.setAdUnitId(AppController.banner_id);

        } else {
            adView.setAdUnitId(getString(R.string.banner_id));

        }
        adView.loadAd(adRequest);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        ad_layout.addView(adView, params);

    }

    private void showInterstitial() {

    }
}
