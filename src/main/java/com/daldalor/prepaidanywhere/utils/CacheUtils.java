/*
 * Keeps string values with an expiry time in the persistent StoreUtils store. store writes the
 * value and a millisecond deadline under two derived keys, and get returns the value only while
 * that deadline has not passed, otherwise null.
 */
package com.daldalor.prepaidanywhere.utils;

import com.daldalor.mobile.utils.StoreUtils;

public class CacheUtils {

    /**
     * Slashes become underscores, so "a/b" and "a_b" map to the same stored key.
     */
    private static String getValueKey(String key) {
        return "cacheutils_value_" + key.replaceAll("/", "_");
    }

    private static String getExpirationKey(String key) {
        return "cacheutils_expiration_" + key.replaceAll("/", "_");
    }

    public static void store(String key, String value, long cacheTimeout) {
        // A timeout of zero or less writes nothing, so any earlier entry for the key stays as it
        // was.
        if (cacheTimeout > 0) {
            String valueKey = getValueKey(key);
            StoreUtils.getInstance().setString(valueKey, value);

            String expirationKey = getExpirationKey(key);
            long timeout = System.currentTimeMillis() + cacheTimeout;
            StoreUtils.getInstance().setString(expirationKey, String.valueOf(timeout));
        }
    }

    public static String get(String key) {
        String expirationKey = getExpirationKey(key);

        String expirationStr = StoreUtils.getInstance().getString(expirationKey);
        if (expirationStr != null) {
            long expiration = Long.parseLong(expirationStr);

            // The deadline is inclusive: a value stored at time 1000 with timeout 500 is still
            // returned at 1500 and is gone at 1501.
            if (System.currentTimeMillis() <= expiration) {
                String valueKey = getValueKey(key);
                return StoreUtils.getInstance().getString(valueKey);
            }
        }
        return null;
    }
}
