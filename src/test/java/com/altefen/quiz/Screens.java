package com.altefen.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altefen.quiz.activity.LoginActivity;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.vo.AnswerVO;

import org.robolectric.Robolectric;

/**
 * Drives the app as a user would: opens the screens that the app starts and taps their views.
 */
final class Screens {

    private Screens() {
    }

    /** A fresh process: the app's counters start at their defaults. */
    static void newProcess() {
        AppController.RunningLevel = 0;
        AppController.RunningQuestion = 0;
        AppController.RunningUserID = 0;
        AppController.RunningTime = 0;
        AppController.UserName = null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that {@code from} started last, or null when it started none. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return next(activity);
    }

    static Activity tapItem(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(activity);
    }

    /** A new user types a name on the login screen and taps login: the levels grid. */
    static Activity grid() {
        newProcess();
        Activity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_et_user_name)).setText("Ann");
        return tap(login, R.id.login_img_login);
    }

    /** Taps a right or a wrong answer of the question shown; returns the next screen. */
    static Activity answer(Activity quiz, boolean right) {
        ListView answers = quiz.findViewById(R.id.listview_questions);
        for (int p = 0; ; p++) {
            if ((((AnswerVO) answers.getAdapter().getItem(p)).getIsCorrect() == 1) == right) {
                return tapItem(quiz, R.id.listview_questions, p);
            }
        }
    }

    /** Opens the level from the grid and answers its five questions, the first {@code right} rightly. */
    static Activity play(Activity grid, int level, int right) {
        Activity screen = tapItem(grid, R.id.gridView_levels, level - 1);
        for (int n = 0; n < 5; n++) {
            screen = answer(screen, n < right);
        }
        return screen;
    }
}
