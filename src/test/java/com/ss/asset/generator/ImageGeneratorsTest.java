/*
 * Runs the same folder rules against ImageSetGenerator and ImageGalleryGenerator through
 * reflection, so the two need no common type, and checks BitmapSampler's choice of sample size.
 * The folder helper makes empty files under external storage, because only the file names matter
 * to the counting.
 */
package com.ss.asset.generator;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that both picture generators share, run on each of them. */
@RunWith(RobolectricTestRunner.class)
public class ImageGeneratorsTest {
	/**
	 * Invokes the first public method with this name and argument count; overloads of equal length
	 * are not told apart. Exceptions from the method arrive wrapped in InvocationTargetException.
	 */
	private static Object call(Object generator, String name, Object... args) throws Exception {
		for (Method method : generator.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				return method.invoke(generator, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static String status(Object generator) throws Exception {
		return (String) generator.getClass().getField("status").get(generator);
	}

	private static File folder(String name, String... files) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), name);
		dir.mkdirs();
		for (String file : files) {
			new File(dir, file).createNewFile();
		}
		return dir;
	}

	@Test
	public void foldersAreCheckedCountedAndShownOncePerSlot() throws Exception {
		// Only a.jpg, b.jpeg, c.png and d.gif pass the name filter: e.JPG fails on case, and
		// g.png.bak fails on its last suffix. That gives the four files counted below.
		File pictures = folder("pictures", "a.jpg", "b.jpeg", "c.png", "d.gif", "e.JPG", "f.txt", "g.png.bak");
		File few = folder("few", "a.png");
		for (Object generator : new Object[] {new ImageSetGenerator(), new ImageGalleryGenerator()}) {
			call(generator, "configure", 8, 2, pictures.getAbsolutePath() + "/missing");
			assertEquals("invalid.folder", status(generator));

			call(generator, "configure", 8, 2, few.getAbsolutePath());
			// With one file where 2 are needed, configuration fails, yet getTotalFiles still
			// reports the one file found.
			assertEquals("At least 2 photo(s) is needed in " + few.getAbsolutePath(), status(generator));
			assertEquals(1, call(generator, "getTotalFiles"));

			call(generator, "configure", 2, 3, pictures.getAbsolutePath());
			// A first argument smaller than the second is refused with this status.
			assertEquals("lstCnt cannot smaller than genCount", status(generator));

			call(generator, "configure", 8, 3, pictures.getAbsolutePath());
			assertEquals("", status(generator));
			assertEquals(4, call(generator, "getTotalFiles"));
			// Over the four files, each of the three slots must be used exactly once. A slot of 3
			// or more would overflow slotUses, so the fourth file must map to a negative index.
			int[] slotUses = new int[3];
			for (int i = 0; i < 4; i++) {
				int slot = (Integer) call(generator, "getSlotIndex", i);
				if (slot >= 0) slotUses[slot]++;
			}
			assertEquals("[1, 1, 1]", java.util.Arrays.toString(slotUses));
			// Index 4 is past the four files found, and the generator must fail with an
			// ArrayIndexOutOfBoundsException.
			try {
				call(generator, "getSlotIndex", 4);
				throw new AssertionError("the chosen files are capped at the files found");
			} catch (java.lang.reflect.InvocationTargetException e) {
				assertEquals(ArrayIndexOutOfBoundsException.class, e.getCause().getClass());
			}
		}
	}

	@Test
	public void sampleSizeIsThePowerOfTwoThatKeepsBothSidesAboveTheRequest() {
		// Each row holds width, height, requested width, requested height and the expected sample.
		// For example, 4000x3000 for 500x500: 4 gives 1000x750, while 8 gives 500x375, which is
		// below the request, so the answer is 4. For 2048 with a 256 request, 8 would reach
		// exactly 256, so the answer is 4.
		int[][] cases = {{4000, 3000, 500, 500, 4}, {400, 300, 500, 500, 1}, {4000, 100, 500, 500, 1},
				{2048, 2048, 256, 256, 4}};
		for (int[] c : cases) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.outWidth = c[0];
			options.outHeight = c[1];
			assertEquals(c[4], BitmapSampler.BL.computeSampleSize(options, c[2], c[3]));
		}
	}
}
