/*
 * Shows the congratulations screen, where the OK button resets the shared question counter to 0
 * and returns to the levels list. FLAG_ACTIVITY_CLEAR_TOP brings back an existing LevelsActivity
 * and removes the screens above it, and finish() drops this one. Because RunningQuestion is reset,
 * the next quiz starts at question 1.
 */
package com.altefen.quiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.altefen.quiz.R;
import com.altefen.quiz.library.AppController;

public class CongrateActivity extends AppCompatActivity{

    ImageView ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congrates);
        ok = findViewById(R.id.congrates_btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.RunningQuestion = 0;
                Intent i = new Intent(CongrateActivity.this,LevelsActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                i.putExtra("id",1);
                startActivity(i);
                finish();
            }
        });
    }
}
