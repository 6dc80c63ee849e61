/*
 * Lists the quiz levels in a grid and reloads them from LevelsModel on every resume, so lock
 * changes made during play show up on return. Tapping an unlocked level copies its time limit into
 * AppController.RunningTime and clears that level's stored solutions. It then records the level as
 * running, opens QuizesActivity with the level number and tries to show a full-screen ad. Banner
 * and interstitial ads are set up once in onCreate.
 */
package com.altefen.quiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.altefen.quiz.R;
import com.altefen.quiz.adapters.LevelsAdapter;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.LevelsModel;
import com.altefen.quiz.model.SolutionsModel;
import com.altefen.quiz.vo.LevelsVO;

import java.util.ArrayList;

public class LevelsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    private ImageView result, ok;
    private Context mContext;
    private GridView levelsGrid;
    private ArrayList<LevelsVO> data;
    private LevelsAdapter adapter;
    private LevelsModel levelsModel;
    private SolutionsModel solutionsModel;
    private LinearLayout ad_layout;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
        mContext = this;
        InitComponents();
        AddListener();
        adsLoading();
    }

    /**
     * Must run before AddListener and adsLoading, which use the views and ad_layout found here.
     */
    private void InitComponents() {
        result = findViewById(R.id.btn_result);
        ok = findViewById(R.id.btn_ok);
        levelsGrid = findViewById(R.id.gridView_levels);
        data = new ArrayList<LevelsVO>();
        levelsModel = new LevelsModel(mContext);
        solutionsModel = new SolutionsModel(mContext);
        ad_layout = findViewById(R.id.adView_layout);

    }
    private void AddListener() {
        result.setOnClickListener(this);
        ok.setOnClickListener(this);
        levelsGrid.setOnItemClickListener(this);

    }

    private void SyncData() {
          data=  levelsModel.getAllLevels();

    }

    /**
     * Builds one AdRequest that every interstitial load reuses. Each ad unit id comes from
     * AppController when it is non-null and from the string resource otherwise.
     */
    private void adsLoading() {
        // For Full Screen Add
        adRequest = new AdRequest.Builder().build();

        mInterstitialAd = new InterstitialAd(mContext);
        if(AppController.full_id!=null){
            mInterstitialAd.setAdUnitId(AppController.full_id);
        }else{
            mInterstitialAd.setAdUnitId(getString(R.string.full_id));
        }
        mInterstitialAd.loadAd(adRequest);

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
    /**
     * Shows the interstitial only once it has loaded, then starts loading the next one so a later
     * call has an ad ready. When none has loaded yet, it only requests one.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest);
        } else {
            mInterstitialAd.loadAd(adRequest);
        }
   }
    /**
     * SyncData must come before setAdapter because the new adapter is built over the freshly
     * loaded list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SyncData();
        setAdapter();
    }

    private void setAdapter() {
          adapter =  new LevelsAdapter(this,data);
           levelsGrid.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_result:
                Intent ii= new Intent(mContext,SummeryActivity.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ii);
                break;
            default:
                break;
        }
    }

    /**
     * Grid positions start at 0 and level numbers at 1, so position 2 becomes level 3 for the
     * solutions delete, RunningLevel and the "level" extra. A locked value of 1 blocks entry with
     * a toast. Old solutions are deleted first, so the solutions read back later for this level's
     * rating come from this attempt. QuizesActivity starts at question 1 only while
     * RunningQuestion is 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(data.get(position).getLocked()==1){
            ShowToast("Level locked");
        }else {
            Intent i = new Intent(this, QuizesActivity.class);
            AppController.RunningTime = data.get(position).getTime();
            solutionsModel.deleteSolutionByLevel(position+1);
            AppController.RunningLevel = position+1;
            i.putExtra("level",position+1);
            startActivity(i);
            showInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    void ShowToast(String msg){
        Toast.makeText(LevelsActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
