package com.daldalor.mobile.utils;

/**
 *
 * Cache storage
 *
 */

public abstract class CacheUtils extends StoreUtils {

	private static CacheUtils instance = null;

	/**
	 * Returns the StoreUtils type; getCacheInstance casts it back to CacheUtils.
	 */
	public static synchronized StoreUtils getInstance() {

		if(instance == null) {

			// The concrete class is resolved by configuration, so this abstract type is never
			// instantiated directly.
			instance = (CacheUtils) CardimobConfiguration.getImplementationInstance(CacheUtils.class);

		}

		return instance;

	}

	public static synchronized CacheUtils getCacheInstance() {

		return (CacheUtils) getInstance();

	}

	/**
	 *
	 * Get data from cache
	 *
	 * @param key identifier
	 * @return
	 *
	 */

	public abstract byte[][] pullFromCache(String key) throws Exception;

	/**
	 *
	 * Set data in cache for key
	 *
	 * @param key
	 * @param data to be set
	 *
	 */

	public abstract void pushToCache(String key, byte[][] data) throws Exception;

	/**
	 *
	 * Remove data from cache
	 *
	 * @param key
	 *
	 */

	public abstract void removeFromCache(String key) throws Exception;

	/**
	 *
	 * Set data in store for key
	 *
	 * @param key
	 * @param data to be set
	 *
	 */

	public void pushToStore(String key, byte[][] b) throws Exception{

		// Store operations are redirected to the cache, so for this class the store and the cache
		// are the same storage.
		pushToCache(key, b);

	}

	/**
	 *
	 * Get data from store
	 *
	 * @param key identifier
	 * @return
	 *
	 */

	public byte[][] pullFromStore(String key) throws Exception{

		return pullFromCache(key);

	}

	/**
	 *
	 * Remove data from store
	 *
	 * @param key
	 *
	 */

	public void removeFromStore(String key) throws Exception {

		removeFromCache(key);

	}

	/**
	 *
	 * Remove old data from storage
	 *
	 * @param max_age
	 *
	 */

	public int cleanFiles(int max_age) {

		// A null location list is passed down; its meaning is left to the concrete cleanFiles.
		return cleanFiles(max_age, null);

	}

	/**
	 *
	 * Remove files from storage
	 *
	 * @param max_age
	 * @param locations
	 *
	 */

	public abstract int cleanFiles(int max_age, String[] locations);

}
