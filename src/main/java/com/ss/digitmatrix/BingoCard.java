/*
 * Builds a size-by-size card of random numbers from 0 to size*size-1 around one random target, and
 * tracks which cells holding the target have been marked. generate must run first because it
 * creates both lists. The card is complete once every cell equal to the target is marked.
 */
package com.ss.digitmatrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BingoCard {
	private List<Integer> cells, marked;
	Random random = new Random();

	private int size = 0, total = 0, target = 0, hits = 0, expectedHits=0;

	public int valueAt(int i) {
		return this.cells.get(i).intValue();
	} // valueAt()

	public boolean isComplete() {
		return this.hits==this.expectedHits;
	} // isComplete()

	public int getTarget() {
		return this.target;
	} // getTarget()

	public boolean isMarked(int i) {
		// marked holds 0 or 1 per cell, in the same order as cells.
		return !(this.marked.get(i) == 0);
	} // isMarked

	/**
	 * Only a cell equal to the target is marked and counted, once. A wrong pick changes nothing
	 * and returns false.
	 */
	public boolean mark(int i) {
		boolean valid=true;

		if (this.valueAt(i)==this.target) {
			if (!this.isMarked(i)) this.hits++;
			this.marked.set(i, 1);
		}
		else {
			valid=false;
		}

		return valid;
	} // mark()

	public void generate(int size) {
		this.size = size;
		this.total = this.size * this.size;
		
		this.hits=0;
		this.expectedHits=0;

		this.target = random.nextInt(this.total);

		this.marked = new ArrayList<Integer>();

		ArrayList<Integer> ranList = new ArrayList<Integer>();
		int x;
		for (int i = 0; i < this.total; i++) {
			// The first size values are forced to the target, so at least size cells hold it;
			// later random values add to expectedHits only when they match. E.g. size 3 gives 9
			// cells: 3 forced targets and 6 draws from 0 to 8.
			if (i < this.size) {
				ranList.add(this.target);
				this.expectedHits++;
			}
			else {
				x = random.nextInt(this.total);
				ranList.add(x);
				
				if (x==this.target) this.expectedHits++;
			}

			this.marked.add(0);
		}

		// Shuffling scatters the forced target cells across the card.
		Collections.shuffle(ranList);
		Collections.shuffle(ranList);
		
		this.cells = ranList;
	} // generate()
} // BingoCard()
