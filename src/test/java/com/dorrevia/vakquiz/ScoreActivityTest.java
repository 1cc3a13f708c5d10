/*
 * Fills the score database directly and opens the scoreboard from the quiz's menu. It then reads
 * each laid-out row's name, three counts and icon resource name into one string for comparison.
 * The tests cover ordering, the confirmation dialog behind the icon, and deletion by a simulated
 * swipe.
 */
package com.dorrevia.vakquiz;

import static com.dorrevia.vakquiz.MainActivityTest.next;
import static com.dorrevia.vakquiz.MainActivityTest.prefs;
import static com.dorrevia.vakquiz.MainActivityTest.scores;
import static com.dorrevia.vakquiz.MainActivityTest.select;
import static com.dorrevia.vakquiz.MainActivityTest.start;
import static com.dorrevia.vakquiz.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    /**
     * Each int[] holds the visual, audio and kinesthetic counts in that order and is saved under
     * "p" plus its index, so later arrays are newer.
     */
    static Activity scoreboard(int[]... stored) throws Exception {
        Activity quiz = start();
        DataAccessObject dao = new DataAccessObject(RuntimeEnvironment.getApplication());
        dao.open();
        for (int i = 0; i < stored.length; i++)
            dao.createScore("p" + i, stored[i][0], stored[i][1], stored[i][2]);
        dao.close();
        return select(quiz, R.id.score);
    }

    static String shown(Activity scoreboard) {
        RecyclerView rv = scoreboard.findViewById(R.id.rv_score);
        StringBuilder rows = new StringBuilder();
        // Only rows currently laid out as children are read.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // The shadow reports which drawable resource the background came from, and the
            // resource entry name turns it into text such as ic_eye.
            int icon = shadowOf(row.findViewById(R.id.btn_VAK_type_show).getBackground()).getCreatedFromResId();
            rows.append(text(row, R.id.tv_name)).append(' ').append(text(row, R.id.tv_scoreV))
                    .append(text(row, R.id.tv_scoreA)).append(text(row, R.id.tv_scoreK)).append(' ')
                    .append(scoreboard.getResources().getResourceEntryName(icon)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void listsScoresNewestFirstWithStyleIcons() throws Exception {
        assertEquals("", shown(scoreboard()));
        Activity scoreboard = scoreboard(new int[]{2, 2, 2}, new int[]{1, 3, 3}, new int[]{1, 3, 2});
        // p2 with 1,3,2 gets ic_ear. p1, with audio and kinesthetic tied at 3, gets ic_run. p0,
        // with all three tied at 2, gets ic_eye, matching the tie rules of a submission.
        assertEquals("p2 132 ic_ear;p1 133 ic_run;p0 222 ic_eye;", shown(scoreboard));
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void iconAsksBeforeOpeningThatStylesTips() throws Exception {
        Activity scoreboard = scoreboard(new int[]{1, 3, 2});
        View icon = scoreboard.findViewById(R.id.btn_VAK_type_show);
        icon.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining stores no type and starts no activity.
        assertFalse(prefs().contains(Keys.TYPE));
        assertNull(shadowOf(scoreboard).getNextStartedActivity());

        icon.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Keys.AUDIO, prefs().getInt(Keys.TYPE, -1));
        Activity read = next(scoreboard);
        assertEquals(read.getString(R.string.maudio_declare), text(read, R.id.tv_read_type));
    }

    @Test
    public void swipingARowAwayDeletesItsScore() throws Exception {
        Activity scoreboard = scoreboard(new int[]{2, 2, 2}, new int[]{1, 3, 3}, new int[]{1, 3, 2});
        RecyclerView rv = scoreboard.findViewById(R.id.rv_score);
        View row = rv.getChildAt(1);
        // Vertical middle of the second row, which holds p1.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moves in 40-pixel steps across the full width, far enough for ItemTouchHelper to treat
        // the gesture as a swipe.
        for (int x = 40; x <= rv.getWidth(); x += 40)
            rv.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, rv.getWidth(), y, 0));
        // Two seconds lets the swipe animation end, so onSwiped can delete the score and refresh
        // the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("p2 132 ic_ear;p0 222 ic_eye;", shown(scoreboard));
        assertEquals(2, scores().size());
        // The list stays newest first, so the older p0 now sits second.
        assertEquals("p0", scores().get(1).getName());
    }
}
