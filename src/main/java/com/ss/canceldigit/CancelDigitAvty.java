package com.ss.canceldigit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

public class CancelDigitAvty extends FragmentActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_digit_avty);
		// The fragment is added only when the intent carries extras. The side size stays 5
		// whatever SIZE holds.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			if (savedInstanceState == null) {
				int sideSize = 5;
				getSupportFragmentManager().beginTransaction()
						.add(R.id.container,
								CancelDigitFragment.newInstance(sideSize))
						.commit();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_cancel_digit_avty,
				menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
