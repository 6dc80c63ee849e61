/*
 * Plays level 1 through QuizesActivity and checks the question counter, the countdown clock, and
 * what finishing, leaving or timing out a level does to saved solutions and level state.
 * Screens.answer gives a right answer for true and a wrong one for false, as the rating of 3 after
 * three trues shows.
 */
package com.altefen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.altefen.quiz.activity.LevelsActivity;
import com.altefen.quiz.activity.QuizesActivity;
import com.altefen.quiz.activity.ScoreActivity;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.LevelsModel;
import com.altefen.quiz.model.SolutionsModel;
import com.altefen.quiz.vo.LevelsVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void fiveAnswersSaveSolutionsAndOpenTheScore() {
        Activity grid = Screens.grid();
        Activity quiz = Screens.tapItem(grid, R.id.gridView_levels, 0);
        // A level has five questions, each with four answers, and its clock starts at 1:40.
        assertEquals("1/5", Screens.text(quiz, R.id.quiz_txt_total));
        assertEquals("1:40", Screens.text(quiz, R.id.quiz_txt_time));
        assertEquals("How many days are in a week?", Screens.text(quiz, R.id.quiz_txt_question));
        assertEquals(4, ((ListView) quiz.findViewById(R.id.listview_questions)).getAdapter().getCount());

        // Five seconds of main-looper time take the clock from 1:40 to 1:35, so it ticks on looper
        // time, not wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1:35", Screens.text(quiz, R.id.quiz_txt_time));

        quiz = Screens.answer(quiz, true);
        assertEquals("2/5", Screens.text(quiz, R.id.quiz_txt_total));
        assertEquals("What colour is the sky on a clear day?", Screens.text(quiz, R.id.quiz_txt_question));
        // Answers 2 to 5 go right, wrong, right, wrong; with the first, 3 of 5 are right.
        Activity score = Screens.answer(Screens.answer(Screens.answer(Screens.answer(quiz, true), false), true), false);

        assertTrue(score instanceof ScoreActivity);
        // Three right answers give a rating of 3, passed to the score screen and also stored on
        // the level.
        assertEquals(3, score.getIntent().getIntExtra("rating", -1));
        assertEquals(5, new SolutionsModel(grid).getSolutionByLevel(1).size());
        LevelsVO level = new LevelsModel(grid).getLevelByID(1);
        assertEquals(3, level.getRating());
        // The level's completion time equals the shared RunningTime and must lie strictly between
        // 0 and 95000.
        assertEquals(AppController.RunningTime, level.getC_time());
        assertTrue(level.getC_time() > 0 && level.getC_time() < 95000);
    }

    @Test
    public void clockStandsWhilePausedAndRunsOnAfterResume() {
        Activity grid = Screens.grid();
        ((AdapterView<?>) grid.findViewById(R.id.gridView_levels)).performItemClick(null, 0, 0);
        // Built by hand from the grid's started intent so the test controls pause and resume.
        ActivityController<QuizesActivity> quiz = Robolectric.buildActivity(QuizesActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup();
        // While paused, five seconds pass without the clock moving; after resume the same five
        // seconds do count.
        quiz.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1:40", Screens.text(quiz.get(), R.id.quiz_txt_time));
        quiz.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1:35", Screens.text(quiz.get(), R.id.quiz_txt_time));
    }

    @Test
    public void backLeavesTheLevelForTheGrid() {
        Activity quiz = Screens.answer(Screens.tapItem(Screens.grid(), R.id.gridView_levels, 0), true);
        quiz.onBackPressed();
        // Back goes to the grid and resets the shared question index to 0.
        assertTrue(Screens.next(quiz) instanceof LevelsActivity);
        assertEquals(0, AppController.RunningQuestion);
    }

    @Test
    public void timeUpRestartsTheLevelWithAFullClock() {
        Activity quiz = Screens.answer(Screens.tapItem(Screens.grid(), R.id.gridView_levels, 0), true);
        // 100 seconds equal the full 1:40, so the clock runs out and the time-up dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Time Up try again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Confirming restarts the level: a fresh quiz at question 1 with a full clock.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity again = Screens.next(quiz);
        assertTrue(again instanceof QuizesActivity);
        assertEquals("1/5", Screens.text(again, R.id.quiz_txt_total));
        assertEquals("1:40", Screens.text(again, R.id.quiz_txt_time));
        // The answer given before time ran out is gone: level 1 has no saved solutions after the
        // restart.
        assertEquals(0, new SolutionsModel(quiz).getSolutionByLevel(1).size());
    }
}
