/*
 * Checks the clip scanner against the bundled seldigit assets and the digit voice picker built on
 * it, and checks that ShuffleMapper's mapping is a permutation.
 */
package com.ss.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.asset.generator.DigitVoiceListManager;
import com.ss.digitmatrix.ShuffleMapper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundAssetsTest {
	@Test
	public void loaderKeepsOggClipsOfThePrefix() {
		SoundAssetLoader loader = new SoundAssetLoader(RuntimeEnvironment.getApplication());
		// The folder and the name prefix should give exactly ten ogg clips, c0 to c9.
		loader.scanAssets("seldigit", "c");
		String[] paths = loader.getPaths();
		assertEquals(10, paths.length);
		for (String path : paths) {
			assertTrue(path, path.matches("seldigit/c[0-9]\\.ogg"));
		}
	}

	@Test
	public void levelManyDifferentClipsArePicked() {
		SoundAssetLoader loader = new SoundAssetLoader(RuntimeEnvironment.getApplication());
		loader.scanAssets("seldigit", "e");
		List<String> clips = Arrays.asList(loader.getPaths());
		DigitVoiceListManager manager = new DigitVoiceListManager();
		manager.setLoader(loader);
		// At each level from 2 to 5, the manager must pick exactly level clips. They must all
		// differ, all come from the scanned prefix, and getVoice must index the same array that
		// getSelected returns.
		for (int level = 2; level <= 5; level++) {
			manager.prepare(level);
			String[] selected = manager.getSelected();
			assertEquals(level, selected.length);
			assertEquals(level, new HashSet<String>(Arrays.asList(selected)).size());
			assertTrue(clips.containsAll(Arrays.asList(selected)));
			assertEquals(selected[level - 1], manager.getVoice(level - 1));
		}

		ShuffleMapper mapper = new ShuffleMapper();
		mapper.build(4, 4);
		// Sorting a clone leaves the returned array as it was. Sorted, it must read 0 to 3, so
		// every index appears once.
		int[] mapping = mapper.getMapping().clone();
		Arrays.sort(mapping);
		assertEquals("[0, 1, 2, 3]", Arrays.toString(mapping));
	}
}
