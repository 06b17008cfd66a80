/*
 * Tests the question screen ReadingngQuestionShowActivity2 and the answer screen
 * ReadingAnswearShow. Tests open from the list or directly, and load from SQLite, or from the
 * backend when the stored row count is stale. Other tests cover leaving when questions never
 * arrive, back-button handling, unlocking answers with points or a rewarded video, and scoring,
 * marking and storing typed answers. Private helpers open tests, switch tabs, type answers and
 * confirm the unlock dialog.
 */
package com.daltano.reading.Reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltano.reading.AppTestBase;
import com.daltano.reading.MainActivity;
import com.daltano.reading.R;
import com.daltano.reading.Sqlite.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class ReadingTest extends AppTestBase {

    @Before
    public void freshProcess() {
        // These statics outlive an activity within one Robolectric process, so they are reset
        // before each test as a new process would be; otherwise questions, passage or results from
        // an earlier test would carry over.
        ReadingngQuestionShowActivity2.ReadingQuestionarrayList = new ArrayList<>();
        ReadingngQuestionShowActivity2.ReadingPassage = null;
        ReadingQuestionMyviewHolder.readingResult = null;
    }

    /** Lists the tests on a first run and taps the row at this position. */
    private static ReadingngQuestionShowActivity2 openFromList(int position) throws Exception {
        // firstRun waits until six headings, 26 questions and six passages are stored, so the
        // tapped test opens from SQLite.
        MainActivity main = firstRun();
        RecyclerView list = main.findViewById(R.id.recyclerListeninglist);
        waitFor(() -> list.getChildCount() > position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Robolectric.buildActivity(ReadingngQuestionShowActivity2.class, nextStarted()).setup().get();
    }

    /** Opens a test straight away while the stored row count says the local copy is stale. */
    private static ActivityController<ReadingngQuestionShowActivity2> openStale(int testId) {
        // 99 differs from the six rows a first run stores, so the screen treats its local copy as
        // stale and fetches from the backend.
        return open(testId, 99);
    }

    /** Opens a test straight away with this stored row count. */
    private static ActivityController<ReadingngQuestionShowActivity2> open(int testId, int rowValue) {
        Context context = RuntimeEnvironment.getApplication();
        // Committed before the activity is built, because the activity reads the row count while
        // starting.
        context.getSharedPreferences("mySQLrowValue", Context.MODE_PRIVATE).edit().putInt("rowvalue", rowValue).commit();
        Intent intent = new Intent(context, ReadingngQuestionShowActivity2.class).putExtra("readingHeadid", testId);
        return Robolectric.buildActivity(ReadingngQuestionShowActivity2.class, intent).setup();
    }

    private String passageOf(int test) {
        // Test ids start at 1, so test n sits at index n-1 of the tests table.
        return backend.tables().getAsJsonArray("tests").get(test - 1).getAsJsonObject().get("passage").getAsString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Moves to the Questions tab and waits for this many question rows. */
    private static RecyclerView questions(ReadingngQuestionShowActivity2 test, int rows) throws Exception {
        ((ViewPager) test.findViewById(R.id.container)).setCurrentItem(1);
        RecyclerView list = test.findViewById(R.id.ReadingRecycle);
        // Waits for the adapter, for exactly this many items and for at least one laid-out child,
        // since questions load asynchronously and callers use getChildAt right away.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private static void type(RecyclerView list, int position, String answer) throws Exception {
        // Scrolling first lays the row out so its view holder exists; rows off screen have none.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        ((EditText) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ListeningQstnEditText)).setText(answer);
    }

    private static void unlock(ReadingngQuestionShowActivity2 test) {
        test.findViewById(R.id.ReadingAnswerShowFloating).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks that this is the unlock prompt with R.string.message before confirming, so a
        // different dialog fails here and not later.
        assertEquals(test.getString(R.string.message), text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tappedTestShowsItsPassageAndQuestionsFromSqlite() throws Exception {
        // Position 1 is test 2, whose passage and three questions come from SQLite.
        ReadingngQuestionShowActivity2 test = openFromList(1);
        waitFor(() -> text(test.getWindow().getDecorView(), R.id.ReadingPassageTextView).equals(passageOf(2)));
        RecyclerView list = questions(test, 3);
        assertEquals("What did the caravans carry south?", text(list.getChildAt(0), R.id.listeningqstn));
    }

    @Test
    public void staleCopyLoadsTheTestFromTheBackendAndKeepsTheUserOnIt() throws Exception {
        ReadingngQuestionShowActivity2 test = openStale(3).get();
        waitFor(() -> text(test.getWindow().getDecorView(), R.id.ReadingPassageTextView).equals(passageOf(3)));
        RecyclerView list = questions(test, 3);
        assertEquals("What moves a glacier?", text(list.getChildAt(0), R.id.listeningqstn));

        // Sleeping on the real clock lets the question tab's timer pass, and idling then runs
        // whatever it posted; no new activity and no finishing mean the user stays on the test.
        Thread.sleep(4500); // the question tab's timer
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(test.isFinishing());
    }

    @Test
    public void testWhoseQuestionsNeverArriveGoesBackToTheListAndStoredTestsStillOpen() throws Exception {
        firstRun();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Test 42's questions never arrive. Recreating meanwhile checks that the screen still
            // returns to the list and that the first instance's timer sends no uncaught exception
            // to the default handler, which the finally block restores.
            ActivityController<ReadingngQuestionShowActivity2> controller = openStale(42);
            controller.recreate(); // the phone turns while the questions are awaited
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
            waitFor(controller.get()::isFinishing);
            assertNull(crash[0]); // the first screen's timer, which fired before
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        // Without the questions table, a stale copy of test 3 fails to load and returns to the
        // list. Test 1, opened with the real row count of 6, still shows its 11 stored questions.
        backend.tables().remove("questions");
        ReadingngQuestionShowActivity2 failed = openStale(3).get();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(failed::isFinishing);
        questions(open(1, 6).get(), 11);
    }

    @Test
    public void backOnQuestionsReturnsToPassageAndBackOnPassageAsks() throws Exception {
        ReadingngQuestionShowActivity2 test = openFromList(0);
        ViewPager pager = test.findViewById(R.id.container);
        pager.setCurrentItem(1);
        // The first back press on the Questions tab returns to the passage. A second one asks for
        // confirmation, and confirming finishes the screen and clears the shared question list.
        test.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(test.isFinishing());

        test.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to leave this page?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(test::isFinishing);
        assertTrue(ReadingngQuestionShowActivity2.ReadingQuestionarrayList.isEmpty());
    }

    @Test
    public void unlockingWithPointsOpensTheAnswersAndTakesTen() throws Exception {
        ReadingngQuestionShowActivity2 test = openFromList(0);
        // The first run grants 10 points and unlocking costs ten, leaving 0; the answer screen
        // receives testid 1.
        unlock(test);
        Intent answers = nextStarted();
        assertEquals(ReadingAnswearShow.class.getName(), answers.getComponent().getClassName());
        assertEquals(1, answers.getIntExtra("testid", 0));
        assertEquals(0, test.getSharedPreferences("prefID", Context.MODE_PRIVATE).getInt("point", -1));
    }

    @Test
    public void unlockingWithoutPointsNeedsACompletedVideo() throws Exception {
        // With CoinInserted set and no points, unlocking needs a rewarded video. No video loads
        // here, so a snackbar says so and nothing starts until onRewardedVideoCompleted is called
        // directly.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefID", Context.MODE_PRIVATE)
                .edit().putBoolean("CoinInserted", true).putInt("point", 0).commit();
        ReadingngQuestionShowActivity2 test = openFromList(0);
        unlock(test);
        waitFor(() -> test.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Sorry, Ads is not available,Please try again later",
                text(test.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        test.onRewardedVideoCompleted();
        assertEquals(ReadingAnswearShow.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void answerScreenScoresMarksAndStoresTheTypedAnswers() throws Exception {
        ReadingngQuestionShowActivity2 test = openFromList(0);
        RecyclerView list = questions(test, 11);
        // The first answer has extra spaces and mixed case and is still marked right below. Row 2,
        // "the sun", is the one marked wrong against the accepted answer, and the score lines are
        // the screen's own figures.
        String[] typed = {"  BY Dancing ", "figure of eight", "the sun", "farther away", "scent of the flowers",
                "Karl von Frisch", "1973", "round dance", "out on their own", "animal behavior", "the straight run"};
        for (int i = 0; i < typed.length; i++) {
            type(list, i, typed[i]);
        }
        unlock(test);

        ReadingAnswearShow answers = Robolectric.buildActivity(ReadingAnswearShow.class, nextStarted()).setup().get();
        View screen = answers.getWindow().getDecorView();
        assertEquals("Exam Score Is : 4", text(screen, R.id.Reading_Actual_Score));
        assertEquals("Right Answered : 10    Wrong Answered : 30", text(screen, R.id.Reading_Right_Wrong));
        // Opening the answer screen finishes the question screen.
        assertTrue(test.isFinishing());

        RecyclerView rows = answers.findViewById(R.id.ReadingAnswerRecycle);
        waitFor(() -> rows.getChildCount() > 2);
        View second = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("the sun", text(second, R.id.ansdesignyur));
        assertEquals("the angle between the sun and the flowers", text(second, R.id.ansactual));
        assertEquals(R.drawable.wrong_ic, iconOf(second));
        assertEquals(R.drawable.right_ic, iconOf(rows.findViewHolderForAdapterPosition(0).itemView));

        // Column 0 of the stored result is the test id and column 1 the right-answer count, here 1
        // and 10.
        Cursor stored = new DatabaseHelper(answers).getAllReadingResultDatafromSQLITE();
        assertTrue(stored.moveToFirst());
        assertEquals(1, stored.getInt(0));
        assertEquals(10, stored.getInt(1));

        // Confirming back on the answer screen finishes it and clears
        // ReadingQuestionMyviewHolder.readingResult.
        answers.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(answers::isFinishing);
        assertNull(ReadingQuestionMyviewHolder.readingResult);
    }

    /**
     * Returns the drawable resource the mark button was built from, through Robolectric's shadow,
     * for comparison with right_ic or wrong_ic.
     */
    private static int iconOf(View row) {
        return shadowOf(((ImageButton) row.findViewById(R.id.Rightbutton)).getDrawable()).getCreatedFromResId();
    }
}
