/*
 * Hosts the digit-selection game: onCreate inflates the activity layout and, when the launching
 * intent carries extras, adds a SelDigitFragment whose digit count is the LEVEL extra, or 0 if it
 * is absent. Without extras no fragment is added. Selecting the settings menu item is consumed
 * with no further action.
 */
package com.ss.seldigit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class SelDigitAvty extends android.support.v4.app.FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_digit_avty);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            int level = extras.getInt("LEVEL", 0);
            // Skipped on recreation, because the fragment manager restores the fragment it already
            // holds; adding it again would stack a second one.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, SelDigitFragment.newInstance(level)).commit();
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sel_digit_avty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
