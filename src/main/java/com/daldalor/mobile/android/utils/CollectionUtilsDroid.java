/*
 * Sorts an object array in place with Arrays.sort, adapting the program's
 * CollectionUtilsComparator into a java.util.Comparator; equal elements keep their order because
 * Arrays.sort on objects is stable.
 */
package com.daldalor.mobile.android.utils;

import com.daldalor.mobile.utils.CollectionUtils;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Fonction utiles sur les listes
 *
 */
public class CollectionUtilsDroid extends CollectionUtils {
	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void sort(Object[] collection, final CollectionUtilsComparator comparator) {
		Comparator comp = new Comparator() {

			@Override
			public int compare(Object o1, Object o2) {
				return comparator.compare(o1, o2);
			}
		};
		Arrays.sort(collection, comp);
	}
}
