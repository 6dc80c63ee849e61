/*
 * Covers ScoreActivity after a level: the comment, percentage and rating it shows, and where its
 * main button leads. A pass unlocks the next level and the button shows the next image and returns
 * to the grid; a fail shows the retry image and replays the same level; passing the last level
 * leads to congratulations only with all five right. The results button opens the solutions for
 * the level.
 */
package com.altefen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.altefen.quiz.activity.CongrateActivity;
import com.altefen.quiz.activity.LevelsActivity;
import com.altefen.quiz.activity.QuizesActivity;
import com.altefen.quiz.activity.SolutionActivity;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.LevelsModel;
import com.altefen.quiz.model.SolutionsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    /**
     * Reads which image the retry button shows, since the same button displays either the next or
     * the retry image.
     */
    private static int button(Activity score) {
        return shadowOf(((ImageView) score.findViewById(R.id.score_img_retry)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void passShowsNextAndUnlocksTheNextLevel() {
        Activity grid = Screens.grid();
        // 4 of 5 right: 80 %, rating 4, "Very good" and the next image.
        Activity score = Screens.play(grid, 1, 4);
        assertEquals("Very good", Screens.text(score, R.id.score_txt_comment));
        assertEquals("80 %", Screens.text(score, R.id.scroe_txt_precentage));
        assertEquals(4f, ((RatingBar) score.findViewById(R.id.score_ratingBar)).getRating(), 0);
        assertEquals(R.mipmap.btn_next, button(score));
        // Passing unlocks only level 2; level 3 stays locked at 1.
        assertEquals(0, new LevelsModel(grid).getLevelByID(2).getLocked());
        assertEquals(1, new LevelsModel(grid).getLevelByID(3).getLocked());

        Activity levels = Screens.tap(score, R.id.score_img_retry);
        assertTrue(levels instanceof LevelsActivity);
        assertEquals(0, AppController.RunningQuestion);
        GridView items = levels.findViewById(R.id.gridView_levels);
        // Back on the grid, level 1's cell shows the new rating and level 2's cell the normal
        // background.
        assertEquals(4f, ((RatingBar) items.getAdapter().getView(0, null, items).findViewById(R.id.ratingBar)).getRating(), 0);
        View second = items.getAdapter().getView(1, null, items);
        assertEquals(R.mipmap.levels_gridview_item, shadowOf(second.findViewById(R.id.level_back_img).getBackground()).getCreatedFromResId());
    }

    @Test
    public void failShowsRetryWhichReplaysOnlyThatLevel() {
        // Level 1 with 3 right still counts as a pass, since its button leads to the grid; level 2
        // with 2 right, 40 %, does not.
        Activity grid = Screens.tap(Screens.play(Screens.grid(), 1, 3), R.id.score_img_retry);
        Activity score = Screens.play(grid, 2, 2);
        assertEquals("Almost there", Screens.text(score, R.id.score_txt_comment));
        assertEquals("40 %", Screens.text(score, R.id.scroe_txt_precentage));
        assertEquals(R.mipmap.btn_retry, button(score));
        // A fail leaves level 3 locked.
        assertEquals(1, new LevelsModel(grid).getLevelByID(3).getLocked());

        Activity quiz = Screens.tap(score, R.id.score_img_retry);
        assertTrue(quiz instanceof QuizesActivity);
        assertEquals(2, quiz.getIntent().getIntExtra("level", 0));
        assertEquals("1/5", Screens.text(quiz, R.id.quiz_txt_total));
        // Retry starts level 2 again from question 1, with that level's own starting clock.
        assertEquals("1:35", Screens.text(quiz, R.id.quiz_txt_time));
        SolutionsModel solutions = new SolutionsModel(grid);
        // Retrying clears only level 2's solutions; level 1 keeps its five.
        assertEquals(0, solutions.getSolutionByLevel(2).size());
        assertEquals(5, solutions.getSolutionByLevel(1).size());
    }

    @Test
    public void lastLevelWithAllRightOpensCongratulations() {
        Activity grid = Screens.grid();
        // After this call level 8 can be played; the grid is reopened so it reads the changed
        // level rows.
        new LevelsModel(grid).UnlockLevel(7, 0, 0);
        grid = Screens.open(LevelsActivity.class, null);
        // All five right on level 8 leads to CongrateActivity.
        Activity congrates = Screens.tap(Screens.play(grid, 8, 5), R.id.score_img_retry);
        assertTrue(congrates instanceof CongrateActivity);

        Activity levels = Screens.tap(congrates, R.id.congrates_btn_ok);
        assertTrue(levels instanceof LevelsActivity);
        // Its OK button returns to the grid, resets the question index and finishes the
        // congratulations screen.
        assertEquals(0, AppController.RunningQuestion);
        assertTrue(congrates.isFinishing());
    }

    @Test
    public void lastLevelPassedWithoutAllRightReturnsToTheGrid() {
        Activity grid = Screens.grid();
        new LevelsModel(grid).UnlockLevel(7, 0, 0);
        grid = Screens.open(LevelsActivity.class, null);
        // Four of five on level 8 is a pass but not perfect, so the button goes to the grid
        // instead.
        assertTrue(Screens.tap(Screens.play(grid, 8, 4), R.id.score_img_retry) instanceof LevelsActivity);
    }

    @Test
    public void resultButtonOpensTheSolutions() {
        Activity score = Screens.play(Screens.grid(), 1, 2);
        Activity solutions = Screens.tap(score, R.id.score_img_result);
        assertTrue(solutions instanceof SolutionActivity);
        // From the score screen the lv extra is false and level names the level just played.
        assertFalse(solutions.getIntent().getBooleanExtra("lv", true));
        assertEquals(1, solutions.getIntent().getIntExtra("level", 0));
    }
}
