/*
 * Gives access to one platform sort implementation, chosen on the first getInstance call through
 * CardimobConfiguration.getImplementationInstance, which orders an array with a caller-supplied
 * CollectionUtilsComparator.
 */
package com.daldalor.mobile.utils;

public abstract class CollectionUtils {

	private static CollectionUtils instance = null;

	public static synchronized CollectionUtils getInstance() {

		if(instance == null) {

			instance = (CollectionUtils) CardimobConfiguration.getImplementationInstance(CollectionUtils.class);

		}

		return instance;

	}

	public interface CollectionUtilsComparator {

		public boolean equals(Object obj);

		public int compare(Object obj1, Object obj2);

	}

	public abstract void sort(Object[] toSort, CollectionUtilsComparator comparator);

}
