/*
 * Checks the two result lists: the solutions of a just-played level, reached from the score
 * screen, and the scores per unlocked level, reached from the grid. Rows are built through each
 * ListView's adapter rather than taken from laid-out views.
 */
package com.altefen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altefen.quiz.activity.LevelsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * getView with a null convertView makes the adapter inflate a fresh row.
     */
    private static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void solutionsListTheLevelsAnswers() {
        // The last argument is the count of right answers, as the 80 % score for 4 in the summary
        // test shows.
        Activity score = Screens.play(Screens.grid(), 1, 2);
        Activity solutions = Screens.tap(score, R.id.score_img_result);
        assertEquals(5, ((ListView) solutions.findViewById(R.id.solution_activity_lv)).getAdapter().getCount());
        View first = row(solutions, R.id.solution_activity_lv, 0);
        assertEquals("How many days are in a week?", text(first, R.id.solution_adapter_ques_txt));
        assertEquals("7", text(first, R.id.solution_adapter_ans_txt));
        // Each row shows its position out of five, "1/5" for the first.
        assertEquals("1/5", text(first, R.id.solution_txt_total));
        // Row 0 was answered right and shows the right image; row 4 was answered wrong and shows
        // the wrong one.
        assertEquals(R.mipmap.right, shadowOf(((ImageView) first.findViewById(R.id.solution_adapter_ans_img)).getDrawable()).getCreatedFromResId());
        View last = row(solutions, R.id.solution_activity_lv, 4);
        assertEquals("What is 2 + 3?", text(last, R.id.solution_adapter_ques_txt));
        assertEquals("5/5", text(last, R.id.solution_txt_total));
        assertEquals(R.mipmap.wrong, shadowOf(((ImageView) last.findViewById(R.id.solution_adapter_ans_img)).getDrawable()).getCreatedFromResId());

        solutions.findViewById(R.id.solution_activity_img_btn_ok).performClick();
        // OK ends the solutions screen.
        assertTrue(solutions.isFinishing());
    }

    @Test
    public void summaryRowsShowTheUnlockedLevelsScores() {
        // Passing level 1 with 4 right makes the score button lead back to the grid, with level 2
        // unlocked.
        Activity grid = Screens.tap(Screens.play(Screens.grid(), 1, 4), R.id.score_img_retry);
        Activity summary = Screens.tap(grid, R.id.btn_result);
        // The title is built from the logged-in user's name.
        assertEquals("Ann your Scores", Screens.text(summary, R.id.summery_activity_txt_title));
        // One row per unlocked level: level 1 played, and level 2 unlocked but unplayed, hence its
        // 0 %.
        assertEquals(2, ((ListView) summary.findViewById(R.id.summery_activity_lv)).getAdapter().getCount());
        View first = row(summary, R.id.summery_activity_lv, 0);
        assertEquals("1", text(first, R.id.summery_txt_level));
        assertEquals("0m 5s", text(first, R.id.summery_txt_time));
        // 4 of 5 right gives 80 %, and the rating bar shows 4.
        assertEquals("80 %", text(first, R.id.summery_txt_percent));
        assertEquals(4f, ((RatingBar) first.findViewById(R.id.summery_ratingbar)).getRating(), 0);
        View second = row(summary, R.id.summery_activity_lv, 1);
        assertEquals("2", text(second, R.id.summery_txt_level));
        assertEquals("0 %", text(second, R.id.summery_txt_percent));

        assertTrue(Screens.tap(summary, R.id.summery_activity_img_btn_ok) instanceof LevelsActivity);
    }
}
