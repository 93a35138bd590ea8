/*
 * Checks the arithmetic screen's problems and its keypad. Two numbers and an operator are shown,
 * and digits typed on key buttons build the answer. The check button colours the result image blue
 * when right and orange when wrong, and delete removes the last digit. DigitInput, the holder of
 * typed digits, is also tested on its own.
 */
package com.ss.photomem;

import static com.ss.asset.generator.TestPictures.colourOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArithematicAvtyTest {
	private static final int RIGHT = Color.rgb(0x15, 0x65, 0xc0);
	private static final int WRONG = Color.rgb(0xef, 0x6c, 0x00);
	private ArithematicAvty activity;

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void type(int number) {
		for (char digit : Integer.toString(number).toCharArray()) {
			// Key buttons are found by resource name, key0 to key9, so a number is typed one digit
			// at a time.
			int id = activity.getResources().getIdentifier("key" + digit, "id", activity.getPackageName());
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void typedAnswerIsChecked() {
		int correct = -1;
		// Problems are random, so the screen is rebuilt until the expected answer is not negative;
		// type can only press digit keys.
		while (correct < 0) {
			activity = Robolectric.setupActivity(ArithematicAvty.class);
			int first = Integer.parseInt(text(R.id.num1));
			int second = Integer.parseInt(text(R.id.num2));
			assertEquals(true, text(R.id.operator).equals("+") || text(R.id.operator).equals("-"));
			correct = text(R.id.operator).equals("+") ? first + second : first - second;
		}
		ImageView result = (ImageView) activity.findViewById(R.id.checkRes);

		// correct + 10 is always wrong; for example, with correct 7 it types 17.
		type(correct + 10);
		assertEquals(Integer.toString(correct + 10), text(R.id.answer));
		activity.findViewById(R.id.checkBtn).performClick();
		assertEquals(WRONG, colourOf(result));

		activity.findViewById(R.id.delBtn).performClick();
		// Continuing the example, one delete leaves 1, and a second leaves empty text.
		assertEquals(Integer.toString((correct + 10) / 10), text(R.id.answer));
		activity.findViewById(R.id.delBtn).performClick();
		assertEquals("", text(R.id.answer));
		type(correct);
		activity.findViewById(R.id.checkBtn).performClick();
		assertEquals(RIGHT, colourOf(result));
	}

	@Test
	public void everyProblemHasAnAnswerTheKeypadCanType() {
		for (int i = 0; i < 100; i++) {
			activity = Robolectric.setupActivity(ArithematicAvty.class);
			int first = Integer.parseInt(text(R.id.num1));
			int second = Integer.parseInt(text(R.id.num2));
			// Subtraction always has a first number at least as large as the second, so no answer
			// drops below zero.
			assertTrue(text(R.id.operator).equals("+") || first >= second);
		}
	}

	@Test
	public void digitInputKeepsTwoDigitsAndShowsZeroAsEmpty() {
		// DigitInput is an inner class, so it is created through a fragment instance.
		ArithematicAvty.ArithematicFragment.DigitInput input =
				new ArithematicAvty.ArithematicFragment().new DigitInput();
		assertEquals("", input.getText());
		// Backspace on fresh input reports -1, while emptying typed digits later reports 0; both
		// show as empty text.
		input.backspace();
		assertEquals(-1, input.getValue());
		input.append(4);
		input.append(2);
		// A third digit is dropped: 4, 2, 7 leaves 42.
		input.append(7);
		assertEquals(42, input.getValue());
		assertEquals("42", input.getText());
		input.backspace();
		assertEquals(4, input.getValue());
		input.backspace();
		assertEquals(0, input.getValue());
		assertEquals("", input.getText());
		input.append(0);
		// 0 then 5 reads as 5.
		input.append(5);
		assertEquals(5, input.getValue());
	}
}
