/*
 * Checks the tips screen through MainActivityTest's start, select, next and submit, so each screen
 * is reached the way a user reaches it. It covers which learning style is announced after a
 * submission, how the three buttons swap the tips text, and how the language item, buttons and
 * menu lead to other screens. It also checks that the ad banner is hidden after each load request
 * fails, including after a resume.
 */
package com.dorrevia.vakquiz;

import static com.dorrevia.vakquiz.MainActivityTest.menu;
import static com.dorrevia.vakquiz.MainActivityTest.next;
import static com.dorrevia.vakquiz.MainActivityTest.select;
import static com.dorrevia.vakquiz.MainActivityTest.start;
import static com.dorrevia.vakquiz.MainActivityTest.submit;
import static com.dorrevia.vakquiz.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    static void assertTips(Activity read, int tips, int desc) {
        // The tips and the description share one view, separated by a blank line.
        assertEquals(read.getString(tips) + "\n\n" + read.getString(desc), text(read, R.id.tv_read));
    }

    @Test
    public void showsSubmittedStyleAndSwitchesTips() throws Exception {
        // No quiz has been submitted in this test, so no type is stored and the visual declaration
        // is expected.
        Activity read = select(start(), R.id.read);
        assertEquals(read.getString(R.string.mvisual_declare), text(read, R.id.tv_read_type));

        Activity quiz = start();
        // Ten answers of 2 give audio 10, so audio is announced and its tips are shown first.
        submit(quiz, "2222222222");
        read = next(quiz);
        assertEquals(read.getString(R.string.maudio_declare), text(read, R.id.tv_read_type));
        assertTips(read, R.string.mtips_audio, R.string.maudio_desc);
        read.findViewById(R.id.btn_readV).performClick();
        assertTips(read, R.string.mtips_visual, R.string.mvisual_desc);
        read.findViewById(R.id.btn_readK).performClick();
        assertTips(read, R.string.mtips_kinest, R.string.mkinest_desc);
        read.findViewById(R.id.btn_readA).performClick();
        assertTips(read, R.string.mtips_audio, R.string.maudio_desc);
    }

    /**
     * With no submission the screen keeps the visual texts, so only the language differs between
     * calls.
     */
    static void assertLanguage(Activity read, boolean malay) {
        Menu menu = menu(read);
        int scoreboard = malay ? R.string.mlabel_scoreboard : R.string.label_scoreboard;
        assertEquals(read.getString(malay ? R.string.mvisual_declare : R.string.visual_declare),
                text(read, R.id.tv_read_type));
        assertTips(read, malay ? R.string.mtips_visual : R.string.tips_visual,
                malay ? R.string.mvisual_desc : R.string.visual_desc);
        assertEquals(read.getString(scoreboard), text(read, R.id.btn_history));
        assertEquals(read.getString(scoreboard), menu.findItem(R.id.score).getTitle());
        assertEquals(read.getString(malay ? R.string.mnew_quiz : R.string.new_quiz), text(read, R.id.btn_quiz));
        assertEquals(read.getString(malay ? R.string.mchange_lang : R.string.change_lang),
                menu.findItem(R.id.lang).getTitle());
    }

    @Test
    public void languageItemSwitchesEveryTap() throws Exception {
        Activity read = select(start(), R.id.read);
        assertLanguage(read, true);
        // Each tap starts a new ReadActivity, which is what the returned activity is, and the flag
        // flips on every tap.
        read = select(read, R.id.lang);
        assertLanguage(read, false);
        read = select(read, R.id.lang);
        assertLanguage(read, true);
    }

    @Test
    public void buttonsAndMenuOpenScoreboardAndQuiz() throws Exception {
        Activity read = select(start(), R.id.read);
        assertFalse(menu(read).findItem(R.id.read).isVisible());
        read.findViewById(R.id.btn_history).performClick();
        assertEquals(ScoreActivity.class, next(read).getClass());
        read.findViewById(R.id.btn_quiz).performClick();
        assertEquals(MainActivity.class, next(read).getClass());
        // next takes each started intent off the queue, so every check reads the activity started
        // by the step just before it.
        assertEquals(ScoreActivity.class, select(read, R.id.score).getClass());
        assertEquals(MainActivity.class, select(read, R.id.home).getClass());
    }

    @Test
    public void everyResumeRequestsAnAdAndHidesTheBannerWhenNoneLoads() throws Exception {
        Activity quiz = start();
        quiz.onOptionsItemSelected(menu(quiz).findItem(R.id.read));
        // The controller is kept so the activity can be paused and resumed later, whereas select
        // would hand back only the activity.
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class,
                shadowOf(quiz).getNextStartedActivity()).setup();
        View banner = controller.get().findViewById(R.id.adView4);
        // The failed load is reported through a posted callback, so the looper must run before the
        // banner is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        // Showing it again reveals whether the resume issues a new request whose failure hides it
        // once more.
        banner.setVisibility(View.VISIBLE);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
