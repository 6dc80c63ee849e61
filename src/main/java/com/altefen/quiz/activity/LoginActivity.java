/*
 * Serves as the entry screen: it records a user name and then opens the levels list. A stored
 * user-name preference marks a returning user, who sees a read-only welcome line and goes straight
 * on. A new user's non-empty name is first stored as a UsersVO row and then saved to preferences,
 * so later launches take the returning path. Each launch also sets up the StartApp SDK, a banner
 * ad, two broadcast receivers and the registration service.
 */
package com.altefen.quiz.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.altefen.quiz.R;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.UsersModel;
import com.altefen.quiz.util.DownStreamReceiver;
import com.altefen.quiz.util.RegisterReceiver;
import com.altefen.quiz.util.RegistrationIntentService;
import com.altefen.quiz.vo.UsersVO;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText name;
    private ImageView login, share, more;
    private Context mContext;
    private UsersModel usersModel;
    private LinearLayout ad_layout;
    private AdRequest adRequest;
    private DownStreamReceiver mRegistrationBroadcastReceiver;
    private RegisterReceiver mDownstreamBroadcastReceiver;

    /**
     * Built when the activity object is constructed, and used only by onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_id), true);

        setContentView(R.layout.activity_login);
        mContext = this;
        InitComponents();
        AddListener();
        adsLoading();
        // For a returning user, the edit text becomes a non-focusable welcome line that can't be
        // typed into, and the login image switches to the next button. The login branch of onClick
        // then ignores the text.
        if(checkExists()){
            AppController.UserName = AppController.getPreference(AppController.prefsUserName);
            name.setText(AppController.UserName + " welcome to " + getString(R.string.app_name));
            name.setTypeface(AppController.tf);
            name.setFocusable(false);
            login.setImageResource(R.mipmap.btn_next);
        }
        RegisterReceivers();
     }

    private void InitComponents() {
        login = findViewById(R.id.login_img_login);
        more = findViewById(R.id.login_img_more);
        share = findViewById(R.id.login_img_share);
        name = findViewById(R.id.login_et_user_name);
        usersModel = new UsersModel(mContext);
        ad_layout = findViewById(R.id.adView_layout);
     }

    private void AddListener() {
        login.setOnClickListener(this);
        more.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    /**
     * True once a user-name preference exists, which the shown code stores only after a new user
     * passes the name check in onClick.
     */
    private boolean checkExists() {
        boolean flag = false;
        if(AppController.getPreference(AppController.prefsUserName)!=null){
            flag = true;
        }
        return flag;
    }

    /**
     * The banner unit id comes from AppController.banner_id when it is non-null and from the
     * string resource otherwise. The view fills ad_layout.
     */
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
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_img_login:
                if(checkExists()){
                    Intent i = new Intent(this,LevelsActivity.class);
                    AppController.RunningLevel =1;
                    startActivity(i);
                }else {
                    // Only an empty name is refused, so a name made of spaces passes.
                    // UpdateDataBase reads the text field and runs before the preference is
                    // written, so the row and the stored current user share the same name.
                    if (!name.getText().toString().equalsIgnoreCase("")) {
                        UpdateDataBase();
                        Intent i = new Intent(this, LevelsActivity.class);
                        AppController.UserName = name.getText().toString();
                        AppController.setPreference(AppController.prefsUserName, AppController.UserName);
                        AppController.RunningLevel = 1;
                        startActivity(i);
                    } else {
                        ShowToast("Invalid user name");
                    }
                }
                break;
            case R.id.login_img_share:
                ShareUs();
                break;
            case R.id.login_img_more:
                MoreApps();
                break;
            default:
                break;
        }
    }
    /**
     * Fills a UsersVO from the typed name, with the current epoch milliseconds as creation time
     * and the fixed colour from getUserColour, and passes it to UsersModel.AddUser. The id comes
     * from getOrGenerateUserID, which looks the name up before this row is added.
     */
    private void UpdateDataBase() {
        UsersVO vo = new UsersVO();
        vo.setU_id(getOrGenerateUserID(name.getText().toString()));
        vo.setName(name.getText().toString());
        vo.setCreated_at(System.currentTimeMillis());
        vo.setColour(getUserColour());
        vo.setImage("");
        usersModel.AddUser(vo);
    }
    /**
     * Both receivers are registered here and unregistered in onDestroy, so this must run once for
     * each created activity. Unregistering a receiver that was never registered throws
     * IllegalArgumentException. registerClient is called only after both are registered.
     */
    private void RegisterReceivers() {
        mRegistrationBroadcastReceiver = new DownStreamReceiver();
        mDownstreamBroadcastReceiver = new RegisterReceiver();
        registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        registerReceiver(mDownstreamBroadcastReceiver, new IntentFilter("newDownstreamMessage"));
        registerClient();
     }
    /**
     * Starts RegistrationIntentService with the sender id from resources and a fixed identifier as
     * extras, provided neither string is empty.
     */
    public void registerClient() {
        String senderId = getString(R.string.gcm_defaultSenderId);
        String stringId = "Quiz Demo GCM integration";
        if (!"".equals(senderId) && !"".equals(stringId)) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            intent.putExtra("senderId", senderId);
            intent.putExtra("stringIdentifier", stringId);
            this.startService(intent);
        }
    }
    private String getUserColour() {
        return "0";
    }
    /**
     * Looks the user up by name, copies its id into AppController.RunningUserID for later solution
     * records, and returns that id. Calling it from UpdateDataBase therefore also sets the running
     * user.
     */
    private int getOrGenerateUserID(String userName) {
        UsersVO usersVO = usersModel.getUserByName(userName);
        AppController.RunningUserID = usersVO.getU_id();
        return usersVO.getU_id();
    }
    /**
     * Opens the developer listing through the market scheme. If no app handles that intent, it
     * opens the web store page in a browser instead.
     */
    void MoreApps() {
        try {
            Intent i =new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Apps"));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Example+Apps")));
        }
    }
    /**
     * Sends a plain-text message with this package's store link through the system chooser, so the
     * user picks the target app.
     */
    void ShareUs(){
        String sharingText ="Hi,Hope you love this app.";
        String link = "https://play.google.com/store/apps/details?id="+getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, sharingText + "\n\n Using: "+ link);
        startActivity(Intent.createChooser(share, "Share link!"));
    }
    /**
     * Uses the same fallback as MoreApps: the store app's details page for this package, or the
     * web page when no activity handles the market scheme.
     */
    void RateUs(){
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
    void ShowToast(String msg){
        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mRegistrationBroadcastReceiver);
        unregisterReceiver(mDownstreamBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Gives the StartApp ad object the back press first, then the activity finishes as usual.
     */
    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();

    }
}
