/*
 * Drives the app under Robolectric the way a user would. start launches the launcher activity, and
 * select builds a fresh options menu, fires one item and launches the activity that started.
 * submit ticks radio buttons by scrolling the quiz row by row, then presses the submit row.
 * Preferences and the score database persist across activities within one test, so later launches
 * see the name, language and scores that earlier ones saved.
 */
package com.dorrevia.vakquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the quiz from the app's start; its helpers walk the app as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Finds the activity class from the intent's component and runs it through create, start and
     * resume with setup, so its views and menu are ready for the caller.
     */
    static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the manifest's launcher activity, as the host does. */
    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Launches the activity that the given one started last. */
    static Activity next(Activity from) throws Exception {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    static Menu menu(Activity activity) {
        // A bare MenuBuilder rather than the activity's own action bar menu, so each call gets a
        // freshly inflated copy adjusted by the activity's onCreateOptionsMenu.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    static Activity select(Activity activity, int item) throws Exception {
        activity.onOptionsItemSelected(menu(activity).findItem(item));
        return next(activity);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Keys.PREFS, 0);
    }

    static List<ScorePOJO> scores() {
        DataAccessObject dao = new DataAccessObject(RuntimeEnvironment.getApplication());
        dao.open();
        List<ScorePOJO> scores = dao.getAllScores();
        dao.close();
        return scores;
    }

    /** Scrolls the quiz to a row and returns it. */
    static View row(Activity quiz, int position) {
        RecyclerView rv = quiz.findViewById(R.id.rv_quiz);
        // scrollToPosition only requests a layout. Idling the main looper lets the RecyclerView
        // bind the row, which findViewHolderForAdapterPosition needs before it can return a holder
        // for a row that was off screen.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks answer 1, 2 or 3 of each question in turn (0 leaves it open), then submits. */
    static void submit(Activity quiz, String answers) {
        int[] ids = {0, R.id.rb_1, R.id.rb_2, R.id.rb_3};
        for (int i = 0; i < answers.length(); i++) {
            // Each digit indexes the ids table: '2' gives index 2 and so rb_2, while '0' gives 0
            // and the question is skipped.
            int id = ids[answers.charAt(i) - '0'];
            if (id != 0)
                row(quiz, i).findViewById(id).performClick();
        }
        // Position 10 is the submit row, after the ten question rows.
        row(quiz, 10).findViewById(R.id.btn_submit).performClick();
    }

    static void assertQuiz(Activity quiz, boolean malay, boolean print) {
        Resources res = quiz.getResources();
        String[] q = res.getStringArray(malay ? R.array.mquestions : R.array.questions);
        String[] a1 = res.getStringArray(malay ? R.array.manswers1 : R.array.answers1);
        String[] a2 = res.getStringArray(malay ? R.array.manswers2 : R.array.answers2);
        String[] a3 = res.getStringArray(malay ? R.array.manswers3 : R.array.answers3);
        // Eleven adapter items: ten question rows plus the submit row.
        assertEquals(11, ((RecyclerView) quiz.findViewById(R.id.rv_quiz)).getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            View row = row(quiz, i);
            String[] shown = {text(row, R.id.tv_row), text(row, R.id.rb_1), text(row, R.id.rb_2),
                    text(row, R.id.rb_3)};
            // Joining the four texts checks a whole row in one assertion, so a failure shows the
            // question and all three answers together.
            assertEquals(String.join("|", q[i], a1[i], a2[i], a3[i]), String.join("|", shown));
            if (print)
                System.out.println((i + 1) + ". " + String.join("\n   ( ) ", shown));
        }
        String submit = text(row(quiz, 10), R.id.btn_submit);
        assertEquals(res.getString(R.string.submit), submit);
        if (print)
            System.out.println("[" + submit + "]");
    }

    @Test
    public void freshStartShowsMalayQuizWithSubmitLast() throws Exception {
        // Nothing is saved yet, so the language flag reads its default and the Malay arrays are
        // expected.
        Activity quiz = start();
        assertEquals(MainActivity.class, quiz.getClass());
        assertQuiz(quiz, true, true);
    }

    @Test
    public void answersStayChosenAfterScrolling() throws Exception {
        Activity quiz = start();
        row(quiz, 0).findViewById(R.id.rb_2).performClick();
        row(quiz, 1).findViewById(R.id.rb_3).performClick();
        // Scrolling to the end moves the first rows off screen, so rows 0 and 1 are bound again
        // when read back and their choices must come back with them.
        row(quiz, 10);
        assertEquals(-1, ((RadioGroup) row(quiz, 9).findViewById(R.id.rg)).getCheckedRadioButtonId());
        assertEquals(R.id.rb_3, ((RadioGroup) row(quiz, 1).findViewById(R.id.rg)).getCheckedRadioButtonId());
        assertEquals(R.id.rb_2, ((RadioGroup) row(quiz, 0).findViewById(R.id.rg)).getCheckedRadioButtonId());
    }

    @Test
    public void submitStoresNamedScoreSetsTypeAndOpensTips() throws Exception {
        Activity quiz = start();
        ((EditText) quiz.findViewById(R.id.et_name)).setText("Aina");
        // Five 1s, three 2s and two 3s give visual 5, audio 3 and kinesthetic 2, so visual is
        // stored as the type.
        submit(quiz, "1111122233");
        // Index 0 holds the newest score.
        ScorePOJO score = scores().get(0);
        assertEquals("Aina 5 3 2", score.getName() + " " + score.getVisual() + " "
                + score.getAudio() + " " + score.getKinesthetic());
        assertEquals(Keys.VISUAL, prefs().getInt(Keys.TYPE, -1));
        assertEquals(ReadActivity.class, next(quiz).getClass());

        // A new launch shows the name saved during the first one. Emptying it makes the next score
        // fall back to the default name, and both submissions remain stored.
        quiz = start();
        EditText name = quiz.findViewById(R.id.et_name);
        assertEquals("Aina", name.getText().toString());
        name.setText("");
        submit(quiz, "2");
        assertEquals("guest", scores().get(0).getName());
        assertEquals(2, scores().size());
    }

    @Test
    public void tiesFollowTheSubmitRules() throws Exception {
        // "123" ties all three at 1 and gives visual. "1122" ties visual and audio at 2 and gives
        // visual. "11333" has kinesthetic 3 over visual 2. "22233" has audio 3 over kinesthetic 2.
        // "12233" ties audio and kinesthetic at 2 and gives kinesthetic.
        String[] answers = {"123", "1122", "11333", "22233", "12233"};
        int[] types = {Keys.VISUAL, Keys.VISUAL, Keys.KINEST, Keys.AUDIO, Keys.KINEST};
        for (int i = 0; i < answers.length; i++) {
            submit(start(), answers[i]);
            assertEquals(answers[i], types[i], prefs().getInt(Keys.TYPE, -1));
        }
    }

    @Test
    public void languageItemTurnsQuizEnglishAndBack() throws Exception {
        Activity quiz = start();
        Menu menu = menu(quiz);
        assertFalse(menu.findItem(R.id.home).isVisible());
        assertEquals(quiz.getString(R.string.mchange_lang), menu.findItem(R.id.lang).getTitle());
        assertEquals(quiz.getString(R.string.mlabel_scoreboard), menu.findItem(R.id.score).getTitle());

        // Toggling the flag starts a new MainActivity, which must show the English arrays and the
        // English menu title. A second toggle returns to Malay.
        Activity english = select(quiz, R.id.lang);
        assertEquals(MainActivity.class, english.getClass());
        assertQuiz(english, false, false);
        assertEquals(quiz.getString(R.string.change_lang), menu(english).findItem(R.id.lang).getTitle());
        assertQuiz(select(english, R.id.lang), true, false);
    }

    @Test
    public void readAndScoreItemsOpenThoseScreens() throws Exception {
        Activity quiz = start();
        assertEquals(ReadActivity.class, select(quiz, R.id.read).getClass());
        assertEquals(ScoreActivity.class, select(quiz, R.id.score).getClass());
    }
}
