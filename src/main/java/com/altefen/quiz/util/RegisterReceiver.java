/*
 * Receives the registration broadcast and reads its "sentTokenToServer" flag, which defaults to
 * false when absent, along with its "BUNDLE" extra.
 */
package com.altefen.quiz.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RegisterReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    boolean sentTokenToServer = intent.getBooleanExtra("sentTokenToServer", false);
    Bundle bundle = intent.getBundleExtra("BUNDLE");
  }


}
