/*
 * Robolectric tests of the start screen: it shows the highscore kept under "HIGHSCORE" in the
 * "GAME" preferences, its start button launches QuizActivity for a result, and a returned result
 * code replaces the highscore only when strictly higher. The helpers read the highscore view and
 * the stored value. quizEndsWith stands in for a whole quiz round: it clicks start, takes the
 * launched intent and feeds it straight back with the score as result code, so QuizActivity itself
 * never runs here.
 */
package de.belnerex.pgrsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static String highscore(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.highscore)).getText().toString();
	}

	private static int stored(MainActivity activity) {
		// The default of -1 tells a value that was never stored apart from a stored 0.
		return activity.getSharedPreferences("GAME", Context.MODE_PRIVATE).getInt("HIGHSCORE", -1);
	}

	/** Starts a quiz with the start button and hands its result code back. */
	private static void quizEndsWith(MainActivity activity, int punkte) {
		activity.findViewById(R.id.butstart).performClick();
		// getNextStartedActivity removes the intent it returns, so each click is paired with its
		// own result and repeated calls do not reuse an earlier launch.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), punkte, null);
	}

	/** Job 1: 0 Punkte before any game, and the stored highscore once the screen resumes. */
	@Test
	public void startScreenShowsStoredHighscore() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("0 Punkte", highscore(controller.get()));

		// commit writes synchronously, so the value is already stored when the pause/resume cycle
		// makes the screen read it again.
		controller.get().getSharedPreferences("GAME", Context.MODE_PRIVATE).edit().putInt("HIGHSCORE", 12).commit();
		controller.pause().resume();
		assertEquals("12 Punkte", highscore(controller.get()));
	}

	/** Job 2: the start button opens QuizActivity for a result with request code 1. */
	@Test
	public void startButtonOpensQuiz() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.butstart).performClick();

		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(QuizActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);
	}

	/** Job 6: the result shows for 3 s; only a strictly higher one is stored and shown. */
	@Test
	public void higherResultBecomesHighscore() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		quizEndsWith(activity, 15);
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.isShowing());
		// Moves the main looper clock forward three seconds so the delayed dismissal of the result
		// dialog runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(result.isShowing());
		assertEquals(15, stored(activity));
		assertEquals("15 Punkte", highscore(activity));

		// An equal score of 15 and then a lower 7 are both not strictly higher, so the stored and
		// shown value must stay 15.
		quizEndsWith(activity, 15);
		quizEndsWith(activity, 7);
		assertEquals(15, stored(activity));
		assertEquals("15 Punkte", highscore(activity));
	}
}
