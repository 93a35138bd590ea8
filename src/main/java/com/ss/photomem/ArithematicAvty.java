/*
 * An activity hosts a fragment that poses a random addition or subtraction problem and takes the
 * answer from a ten-key digit pad. Key presses and the delete button change a two-digit
 * DigitInput, and each change is copied into the answer view. The check button works out the
 * correct result from the stored operands and operator, compares it with the typed value and shows
 * one of two icons in the result view.
 */
package com.ss.photomem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class ArithematicAvty extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avty_arithematic);
		// The fragment manager restores the fragment itself when the activity is recreated, so it
		// is only added on first creation; adding it again would stack a second copy in the
		// container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new ArithematicFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_arithematic, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Fragment showing a random addition or subtraction problem with a digit keypad.
	 */
	public static class ArithematicFragment extends Fragment {
		private String operator;
		private int secondNumber;
		private int firstNumber;
		private TextView[] keyButtons;
		private DigitInput digitInput = new DigitInput();
		TextView answerView;
		ImageView resultIcon;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.frag_arithematic, container, false);
			// The operands and operator must be set before they are written into the views below.
			generateProblem();
			TextView num1View = (TextView) rootView.findViewById(R.id.num1);
			TextView num2View = (TextView) rootView.findViewById(R.id.num2);
			TextView operatorView = (TextView) rootView.findViewById(R.id.operator);
			answerView = (TextView) rootView.findViewById(R.id.answer);
			answerView.setText(digitInput.getText());
			keyButtons = new TextView[10];
			for (int i = 0; i < 10; i++) {
				bindKeyButton(rootView, i);
			}
			num1View.setText(Integer.toString(firstNumber));
			num2View.setText(Integer.toString(secondNumber));
			operatorView.setText(operator);
			resultIcon = (ImageView) rootView.findViewById(R.id.checkRes);
			Button delBtn = (Button) rootView.findViewById(R.id.delBtn);
			delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDigit();
				}
			});
			Button checkBtn = (Button) rootView.findViewById(R.id.checkBtn);
			checkBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkAnswer();
				}
			});
			return rootView;
		}

		private void checkAnswer() {
			int correct;
			if (operator.equals("+"))
				correct = firstNumber + secondNumber;
			else
				correct = firstNumber - secondNumber;
			// With nothing typed the value is -1, which never matches, because the correct answer
			// is never negative.
			if (correct == digitInput.getValue())
				resultIcon.setImageResource(R.drawable.ic_launcher);
			else
				resultIcon.setImageResource(R.drawable.abc_ic_clear_mtrl_alpha);
		}

		private void deleteDigit() {
			digitInput.backspace();
			answerView.setText(digitInput.getText());
		}

		private void generateProblem() {
			// The seed is an int from 0 to 96, and it alone fixes num1, num2 and the operator.
			double seed = Math.random() * 97;
			Random rand = new Random((int) seed);
			// num1 is 0..20 and num2 is 0..9. A subtraction puts the larger number first, since the
			// keypad has no minus sign, so the correct answer ranges from 0 to 29 (20 + 9).
			int num1 = rand.nextInt(21);
			int num2 = rand.nextInt(10);
			firstNumber = num1;
			secondNumber = num2;
			operator = rand.nextInt(2) == 0 ? "+" : "-";
			// For example, 3 - 7 is stored as 7 - 3, giving 4.
			if (operator.equals("-") && num1 < num2) {
				firstNumber = num2;
				secondNumber = num1;
			}
		}

		private void enterDigit(int digit) {
			digitInput.append(digit);
			answerView.setText(digitInput.getText());
		}

		// Key views are looked up by the ids "key0" .. "key9".
		private void bindKeyButton(View rootView, final int index) {
			int id = getResources().getIdentifier("key" + index, "id", getActivity().getPackageName());
			keyButtons[index] = (TextView) rootView.findViewById(id);
			keyButtons[index].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterDigit(index);
				}
			});
		}

		// Holds the typed answer of at most two digits; -1 means nothing entered.
		public class DigitInput {
			int value = -1;

			public DigitInput() {
				value = -1;
			}

			/**
			 * One digit is dropped by integer division: 25 becomes 2, then 2 becomes 0, not -1.
			 */
			public void backspace() {
				if (value >= 0) {
					value = value / 10;
				} else
					value = -1;
			}

			/**
			 * A third digit is ignored: 2 then 5 gives 25, and 25 is above 9, so a further key
			 * does nothing. A value of 0 takes the next digit as 0 * 10 + t.
			 */
			public void append(int t) {
				if (value < 0)
					value = t;
				else if (value <= 9)
					value = value * 10 + t;
			}

			public int getValue() {
				return value;
			}

			public String getText() {
				// Both 0 and -1 display as empty text, although getValue still returns 0 for a
				// typed zero.
				return value <= 0 ? "" : Integer.toString(value);
			}
		}
	}
}
