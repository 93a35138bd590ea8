/*
 * Shuffles the indexes 0 to totalIndex-1 and keeps the first gennum of them as mapping, so when
 * gennum is at most totalIndex the mapping is a random pick of distinct indexes. build must run
 * before getMapping.
 */
package com.ss.digitmatrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShuffleMapper {
	private List<Integer> order;
	private int[] positionOf, mapping;

	private ArrayList<Integer> shuffledOrder(int listSize) {
		ArrayList<Integer> ranList = new ArrayList<Integer>();
		for (int i = 0; i < listSize; i++) {
			ranList.add(i);
		}

		Collections.shuffle(ranList);

		return ranList;
	} // shuffledOrder()

	/**
	 * e.g. totalIndex 5, gennum 2 and order [3,0,4,1,2] give mapping [3,0].
	 */
	public void build(int totalIndex, int gennum) {
		this.order = shuffledOrder(totalIndex);
		this.positionOf = new int[totalIndex];
		this.mapping = new int[gennum]; // hold final mapping result

		for (int i = 0; i < totalIndex; i++) {
			if (i < gennum) { // select
				this.positionOf[ this.order.get(i) ] = i;
				this.mapping[i] = this.order.get(i);
			}
			else { // not
				this.positionOf[i] = -1;
			}
		} // for i
	} // build()

	public int[] getMapping() { return this.mapping; }

} // ShuffleMapper
