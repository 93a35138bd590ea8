/*
 * Resolves the launcher intent, limited to this app's package, and expects two activities. Each
 * one is built through create, start and resume, using the launcher intent aimed at that class,
 * and the application context must be set afterwards. For StartAvty, the ten game buttons' labels
 * and visibility are checked as well. Every screen is then drawn into a PNG under target/screens,
 * named after its class.
 */
package com.ss.brainwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts every launcher entry of the manifest as Android's launcher does, and pictures it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@Test
	public void everyLauncherEntryStarts() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Exactly two activities must answer the launcher intent.
		assertEquals(2, entries.size());
		for (ResolveInfo entry : entries) {
			// asSubclass fails at once if a launcher entry names a class that is not an Activity.
			Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, new Intent(main).setClassName(
					entry.activityInfo.packageName, entry.activityInfo.name)).setup().get();
			assertNotNull(App.appContext);
			if (activity instanceof StartAvty) {
				// ids and labels are parallel arrays, so each entry needs its partner at the same
				// index.
				int[] ids = {R.id.memImgBtn0, R.id.memImgBtn1, R.id.memImgBtn2, R.id.memImgBtn3,
						R.id.selDigitBtn2, R.id.selDigitBtn3, R.id.selDigitBtn4, R.id.selDigitBtn5,
						R.id.findDiffBtn, R.id.cancelDigitBtn};
				String[] labels = {"Photo memory 1", "Photo memory 2", "Photo memory 3", "Photo memory 4",
						"Digits 2", "Digits 3", "Digits 4", "Digits 5", "Find the same", "Cancel digits"};
				for (int i = 0; i < ids.length; i++) {
					Button button = (Button) activity.findViewById(ids[i]);
					assertEquals(labels[i], button.getText().toString());
					assertEquals(View.VISIBLE, button.getVisibility());
				}
			}
			picture(activity, type.getSimpleName());
		}
	}

	static void picture(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Draws at the decor view's laid-out size, which must be non-zero or createBitmap throws.
		// Native graphics mode makes the drawn pixels come from real rendering.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path, so screens land under the working directory of the test run.
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
