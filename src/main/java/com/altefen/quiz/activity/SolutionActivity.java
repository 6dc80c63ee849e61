/*
 * Lists the stored solutions of one level, with a banner ad below. onCreate reads the "lv" and
 * "level" extras, loads that level's solutions through SolutionsModel and gives them to a
 * SolutionAdapter bound to the list view. The OK button just goes back. Calls run in a fixed
 * order: the models must exist before the data is loaded, and the data must be loaded before
 * setAdapter binds it.
 */
package com.altefen.quiz.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.altefen.quiz.R;
import com.altefen.quiz.adapters.SolutionAdapter;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.AnswerModel;
import com.altefen.quiz.model.CommentModel;
import com.altefen.quiz.model.LevelsModel;
import com.altefen.quiz.model.QuestionModel;
import com.altefen.quiz.model.SolutionsModel;
import com.altefen.quiz.vo.QuestionsVO;
import com.altefen.quiz.vo.SolutionsVO;

import java.util.ArrayList;

public class SolutionActivity extends AppCompatActivity implements  View.OnClickListener {
    private  Context mContext ;
    private LevelsModel levelsModel;
    private QuestionsVO questionsVO;
    private QuestionModel questionModel;
    private AnswerModel answerModel;
    private CommentModel commentModel;
    private SolutionsModel solutionsModel;
    int level;
    private ListView listView;
    private ArrayList<SolutionsVO> data;
    private SolutionAdapter solutionAdapter;
    private ImageView title;

    private ImageView OK;
    /**
     * Set from the "lv" extra, which defaults to false when it is absent.
     */
    private boolean upgrade;


    /*---------For Adds----------*/

    private AdRequest adRequest;
    private LinearLayout ad_layout;
    /*--------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);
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
        OK= findViewById(R.id.solution_activity_img_btn_ok);
        title=findViewById(R.id.solution_activity_title_img);
        listView=findViewById(R.id.solution_activity_lv);
        questionModel = new QuestionModel(mContext);
        answerModel = new AnswerModel(mContext);
        levelsModel = new LevelsModel(mContext);
        solutionsModel =new SolutionsModel(mContext);
        commentModel= new CommentModel(mContext);

        // A placeholder only; getDataToSet replaces it with the loaded list before setAdapter
        // binds anything.
        data= new ArrayList<>();
        ad_layout = findViewById(R.id.adView_layout);

    }


    private void getDataToSet() {
        upgrade= getIntent().getBooleanExtra("lv" , false);
        // Defaults to level 1 when the intent carries no "level" extra.
        level= getIntent().getIntExtra("level" , 1);
        data = solutionsModel.getSolutionByLevel(level);
      }

    private void setAdapter() {
        solutionAdapter = new SolutionAdapter(mContext, data);
        listView.setAdapter(solutionAdapter);
    }

    private void AddListener() {
        OK.setOnClickListener(this);
        // The title also gets this listener, but onClick acts only on the OK id, so a tap on the
        // title does nothing.
        title.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.solution_activity_img_btn_ok:
               // Uses the normal back handling, which finishes this screen and returns to the
               // activity that started it.
               onBackPressed();
                break;
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void adsLoading() {
        adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // Prefers the ad unit id held in AppController and otherwise falls back to the id in
        // string resources; the banner then fills the ad layout created in InitComponents.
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

}
