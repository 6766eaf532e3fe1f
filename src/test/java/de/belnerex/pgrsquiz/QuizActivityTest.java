/*
 * Robolectric tests of the quiz flow: question n is drawn from array Kn, and from question 15 on
 * always from K15. A right answer adds the question number to the score and moves on, while a
 * wrong one finishes the activity with the score as result code. shownEntry identifies the
 * displayed entry by matching the question text against the first part of each entry, and click
 * presses whichever button shows a given answer, so the tests work whatever order the answers are
 * shuffled into. The last test checks that every resource entry has the five-part layout that both
 * helpers depend on.
 */
package de.belnerex.pgrsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	/**
	 * Index i holds the array for question i+1, so iterating K in order answers questions 1 to 15.
	 */
	private static final int[] K = {R.array.K1, R.array.K2, R.array.K3, R.array.K4, R.array.K5,
			R.array.K6, R.array.K7, R.array.K8, R.array.K9, R.array.K10, R.array.K11, R.array.K12,
			R.array.K13, R.array.K14, R.array.K15};
	private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The entry of the array whose question the quiz shows, in its five parts; fails when it is from another array. */
	private static String[] shownEntry(Activity quiz, int array) {
		for (String entry : quiz.getResources().getStringArray(array)) {
			String[] parts = entry.split(";");
			// Only the question part is compared, so if an array held two entries with the same
			// question text, the first of them would be returned.
			if (parts[0].equals(text(quiz, R.id.textFrage))) return parts;
		}
		throw new AssertionError("not from this array: " + text(quiz, R.id.textFrage));
	}

	private static void click(Activity quiz, String answer) {
		for (int id : BUTTONS) {
			if (text(quiz, id).equals(answer)) {
				quiz.findViewById(id).performClick();
				return;
			}
		}
		throw new AssertionError("no button shows " + answer);
	}

	/** Job 3: question 1 from K1, its four answers on the buttons, number and score above. */
	@Test
	public void firstQuestionComesFromK1() {
		QuizActivity quiz = Robolectric.setupActivity(QuizActivity.class);
		String[] entry = shownEntry(quiz, R.array.K1);

		Set<String> shown = new HashSet<>();
		for (int id : BUTTONS) shown.add(text(quiz, id));
		// Compared as sets, so the order of the buttons does not matter; subList(1, 5) excludes
		// its end, giving parts 1 to 4, the right answer plus the three wrong ones.
		assertEquals(new HashSet<>(Arrays.asList(entry).subList(1, 5)), shown);
		assertEquals("Frage Nr. 1   -   0 Punkte", text(quiz, R.id.textPunkte));
	}

	/** Job 4: the right answer shows RICHTIG! for 1.5 s, adds the question number and asks the next question. */
	@Test
	public void rightAnswerScoresAndMovesOn() {
		QuizActivity quiz = Robolectric.setupActivity(QuizActivity.class);
		// Part 1 of an entry is the right answer.
		click(quiz, shownEntry(quiz, R.array.K1)[1]);

		ProgressDialog richtig = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("RICHTIG!", shadowOf(richtig).getTitle());
		assertEquals("1 Punkte", shadowOf(richtig).getMessage().toString());
		assertEquals("Frage Nr. 2   -   1 Punkte", text(quiz, R.id.textPunkte));
		shownEntry(quiz, R.array.K2);

		// After 1500 ms the RICHTIG! dialog must already be dismissed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(richtig.isShowing());
	}

	/** Job 5, from the start screen: three right answers score 6, a wrong one hands 6 back as the new highscore. */
	@Test
	public void wrongAnswerEndsQuizWithScore() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.butstart).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		// Building the quiz with the intent that main launched makes it run as the activity main
		// is waiting on.
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, started).setup().get();

		// Right answers to questions 1, 2 and 3 add 1 + 2 + 3 = 6 points.
		for (int i = 0; i < 3; i++) click(quiz, shownEntry(quiz, K[i])[1]);
		assertEquals("Frage Nr. 4   -   6 Punkte", text(quiz, R.id.textPunkte));
		// Part 2 is a wrong answer, which ends the quiz.
		click(quiz, shownEntry(quiz, R.array.K4)[2]);
		assertTrue(quiz.isFinishing());
		assertEquals(6, shadowOf(quiz).getResultCode());

		// The result is passed back to main explicitly, using the code the quiz set.
		shadowOf(main).receiveResult(started, shadowOf(quiz).getResultCode(), null);
		assertEquals("6 Punkte", text(main, R.id.highscore));
	}

	/** Question n comes from Kn, and from question 15 on always from K15. */
	@Test
	public void questionsFromK15OnAfterQuestion15() {
		QuizActivity quiz = Robolectric.setupActivity(QuizActivity.class);
		// Fifteen right answers score 1 + 2 + … + 15 = 120, and the next question is number 16.
		for (int array : K) click(quiz, shownEntry(quiz, array)[1]);

		assertEquals("Frage Nr. 16   -   120 Punkte", text(quiz, R.id.textPunkte));
		shownEntry(quiz, R.array.K15);
	}

	/** QuizActivity reads each entry as question;right;wrong;wrong;wrong. */
	@Test
	public void everyEntryHasFiveNonEmptyParts() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (int array : K) {
			for (String entry : res.getStringArray(array)) {
				// The limit of -1 keeps trailing empty parts, so an entry like "q;a;b;c;" splits
				// into 5 parts with an empty last one and fails the check; a plain split would
				// drop that part and report 4.
				String[] parts = entry.split(";", -1);
				assertEquals(entry, 5, parts.length);
				for (String part : parts) assertFalse(entry, part.trim().isEmpty());
			}
		}
	}
}
