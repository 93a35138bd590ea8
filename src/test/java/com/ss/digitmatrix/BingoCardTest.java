/*
 * Checks, over twenty cards of size 3, that only cells holding the target can be marked, that
 * marking a cell again still succeeds, and that the card completes only once its last target cell
 * is marked.
 */
package com.ss.digitmatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BingoCardTest {
	@Test
	public void onlyTargetCellsMarkAndAllOfThemComplete() {
		BingoCard card = new BingoCard();
		for (int round = 0; round < 20; round++) {
			card.generate(3);
			List<Integer> hits = new ArrayList<Integer>();
			// Size 3 gives nine cells.
			for (int i = 0; i < 9; i++) {
				if (card.valueAt(i) == card.getTarget()) {
					hits.add(i);
				} else {
					assertFalse(card.mark(i));
					assertFalse(card.isMarked(i));
				}
			}
			// Every card holds at least three targets.
			assertTrue(hits.size() >= 3);
			for (int hit : hits) {
				assertFalse(card.isComplete());
				assertTrue(card.mark(hit));
				assertTrue(card.mark(hit));
				assertTrue(card.isMarked(hit));
			}
			assertTrue(card.isComplete());
		}
	}
}
