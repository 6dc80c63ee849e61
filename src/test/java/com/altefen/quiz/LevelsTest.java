/*
 * Drives the level grid under Robolectric: checks how locked and unlocked cells render, that a tap
 * on a locked cell only shows a toast while a tap on an open one starts the quiz for that level,
 * that the results button opens the summary, and that LevelsModel stores both of a level's times.
 */
package com.altefen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altefen.quiz.activity.QuizesActivity;
import com.altefen.quiz.activity.SummeryActivity;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.LevelsModel;
import com.altefen.quiz.vo.LevelsVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Test
    public void gridShowsLevelsAndOpensOnlyUnlockedOnes() {
        Activity grid = Screens.grid();
        GridView levels = grid.findViewById(R.id.gridView_levels);
        // Eight cells, one per seeded level.
        assertEquals(8, levels.getAdapter().getCount());
        View first = levels.getAdapter().getView(0, null, levels);
        View second = levels.getAdapter().getView(1, null, levels);
        // Only level 1 starts open, so cell 0 gets the normal background and cell 1 the disabled
        // one; a locked cell also hides its number.
        assertEquals(R.mipmap.levels_gridview_item, shadowOf(first.findViewById(R.id.level_back_img).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.levels_gridview_item_disabled, shadowOf(second.findViewById(R.id.level_back_img).getBackground()).getCreatedFromResId());
        assertEquals("1", ((TextView) first.findViewById(R.id.txt_levels)).getText().toString());
        assertEquals(0f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(View.GONE, second.findViewById(R.id.txt_levels).getVisibility());

        // A locked cell starts no activity, hence the null, and explains itself with a toast
        // instead.
        assertNull(Screens.tapItem(grid, R.id.gridView_levels, 1));
        assertEquals("Level locked", ShadowToast.getTextOfLatestToast());

        Activity quiz = Screens.tapItem(grid, R.id.gridView_levels, 0);
        assertTrue(quiz instanceof QuizesActivity);
        // Grid positions are 0-based while the level extra is 1-based: position 0 opens level 1.
        assertEquals(1, quiz.getIntent().getIntExtra("level", 0));
        assertEquals("Level 1", ((TextView) quiz.findViewById(R.id.quiz_txt_level)).getText().toString());
        // Opening a level also sets the shared static AppController.RunningTime; QuizTest later
        // compares a level's c_time against it.
        assertEquals(99000, AppController.RunningTime);
    }

    @Test
    public void resultsButtonOpensSummary() {
        assertTrue(Screens.tap(Screens.grid(), R.id.btn_result) instanceof SummeryActivity);
    }

    @Test
    public void addedLevelKeepsItsTimeAndCompletionTime() {
        // Id 9 lies past the eight seeded levels, so AddLevel inserts a new row, and both long
        // values must survive the round trip through the database.
        LevelsModel levels = new LevelsModel(Screens.grid());
        LevelsVO vo = new LevelsVO();
        vo.setL_id(9);
        vo.setName("9");
        vo.setRating(2);
        vo.setTime(60000);
        vo.setC_time(5000);
        levels.AddLevel(vo);
        assertEquals(60000, levels.getLevelByID(9).getTime());
        assertEquals(5000, levels.getLevelByID(9).getC_time());
    }
}
