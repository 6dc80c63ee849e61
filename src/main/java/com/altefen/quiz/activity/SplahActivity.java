/*
 * Shows the splash layout for 1000 ms, then opens LoginActivity and finishes itself. The timer is
 * kept in a field so that onDestroy can cancel it; a splash closed early therefore never launches
 * the login screen.
 */
package com.altefen.quiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.altefen.quiz.R;

public class SplahActivity extends AppCompatActivity {
    public static final int Complete = 1000;
    public static final int Tick = 1000;
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splah);

        // The total time and the tick interval are both 1000 ms, and onTick is empty, so only
        // onFinish has an effect.
        timer = new CountDownTimer(Complete, Tick) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                Intent i = new Intent(SplahActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
        }.start();
        
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
