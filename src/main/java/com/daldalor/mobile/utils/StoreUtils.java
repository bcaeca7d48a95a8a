/*
 * Keeps keyed values in a local store that works in records of byte[][]: a platform subclass
 * supplies pullFromStore, pushToStore and removeFromStore, and this class layers four typed views
 * on top of them, namely maps, lists, strings and byte arrays. Each view has its own in-memory
 * cache: a get reads the store once and then serves the cached object, and a set or remove writes
 * the store first and updates the cache even when that write failed. Maps, lists and strings are
 * encoded by marshall as a type byte followed by UTF-8, which handles Strings only. In-place
 * changes to a returned Hashtable or Vector reach the store only through saveMap or saveList.
 */
package com.daldalor.mobile.utils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * Mise à disposition du stockage de données en local.
 * 
 * 
 */
public abstract class StoreUtils {
	private static StoreUtils instance = null;
	
	public static synchronized StoreUtils getInstance() {
		if (instance == null) {
			instance = (StoreUtils)CardimobConfiguration.getImplementationInstance(StoreUtils.class);
		}
		return instance;
	}
	
	/**
	 * Sentinels cached for keys with no stored value, so the store is not queried again. They are
	 * recognised by identity, so a stored string that reads "__empty__" is still returned as is.
	 */
	private static String EMPTY_STRING = "__empty__";
	
	private static byte[] EMPTY_BA = new byte[0];
	
	/**
	 * Leading byte of every marshalled record; unmarshall returns null for any other first byte.
	 */
	private static byte TYPE_STRING = 0x1;
	
	private Hashtable cacheMaps = new Hashtable();
	
	private Hashtable cacheLists = new Hashtable();
	
	private Hashtable cacheStrings = new Hashtable();
	
	private Hashtable cacheBA = new Hashtable();
	
	/**
	 * Drops every cached object, so the next get reloads from the store; in-place changes to
	 * cached maps or lists that were not saved are lost.
	 */
	public void clearCache() {
		cacheBA.clear();
		cacheLists.clear();
		cacheMaps.clear();
		cacheStrings.clear();
	}
	
	public abstract byte[][] pullFromStore(String key) throws Exception;
	
	public abstract void pushToStore(String key, byte[][] b) throws Exception;
	
	public abstract void removeFromStore(String key) throws Exception;

	
	// Maps
	
	public Hashtable getMap(final String key) {
		Hashtable retour = (Hashtable) cacheMaps.get(key);
		if (retour == null) {
			retour = new Hashtable();
			
			try {
				final byte[][] b = pullFromStore(key);
				if (b != null) {
					// Records alternate between key and value; for example {"a":"b"} is stored as
					// [[1,'a'],[1,'b']]. An odd last record is ignored, and entries whose value
					// does not unmarshall are skipped.
					for (int i=0; i<b.length-1; i+=2) {
						final Object okey = unmarshall(b[i]);
						final Object ovalue = unmarshall(b[i+1]);
						if ((key != null) && (ovalue != null)) {
							retour.put(okey, ovalue);
						}						
					}
				}
			} catch (final Exception e) {
				LogUtils.error("Echec getMap. " + key, e);
			}
			
			// The map is cached even when loading failed, so an error yields an empty map until
			// the cache is cleared.
			cacheMaps.put(key, retour);
		}
		
		return retour;
	}
	
	/**
	 * Only String keys and values can be marshalled. Any other type makes marshall throw, which is
	 * logged and leaves the store unchanged, while the cache still takes v.
	 */
	public void setMap(final String key, final Hashtable v) {
		try {
			int idx = 0;
			final byte[][] b = new byte[v.size()*2][];
			final Enumeration e = v.keys();
			while (e.hasMoreElements()) {
				final Object okey = e.nextElement();
				final Object ovalue = v.get(okey);
				b[idx++] = marshall(okey);
				b[idx++] = marshall(ovalue);
			}
			pushToStore(key, b);
		} catch (final Exception e) {
			LogUtils.error("Echec setMap. " + key, e);
		}
		cacheMaps.put(key, v);
	}
	
	/**
	 * Persists the cached map after callers changed the Hashtable returned by getMap in place;
	 * does nothing for a key that was never loaded or set.
	 */
	public void saveMap(final String key) {
		final Hashtable retour = (Hashtable) cacheMaps.get(key);
		if (retour != null) {
			setMap(key, retour);
		}
	}
	
	public void removeMap(final String key) {
		try {
			removeFromStore(key);
		} catch (final Exception e) {
			LogUtils.error("Echec removeMap. " + key, e);
		}
		// The cache entry is dropped even when removal from the store fails.
		cacheMaps.remove(key);
	}

	
	// Vectors	
	
	public Vector getList(final String key) {
		Vector retour = (Vector) cacheLists.get(key);
		if (retour == null) {
			retour = new Vector();
			
			try {
				final byte[][] b = pullFromStore(key);
				if (b != null) {
					// Each record is one element; records that do not unmarshall to a value are
					// skipped.
					for (int i=0; i<b.length; i++) {
						final Object p = unmarshall(b[i]);
						if (p != null) {
							retour.addElement(p);
						}						
					}
				}
			} catch (final Exception e) {
				LogUtils.error("Echec getList. " + key, e);
			}
			
			cacheLists.put(key, retour);
		}
		
		return retour;
	}
	
	public void setList(final String key, final Vector v) {
		try {
			final byte[][] b = new byte[v.size()][];
			for (int i=0; i<v.size(); i++) {
				b[i] = marshall(v.elementAt(i));
			}
			pushToStore(key, b);
		} catch (final Exception e) {
			LogUtils.error("Echec setList. " + key, e);
		}
		cacheLists.put(key, v);
	}
	
	public void saveList(final String key) {
		final Vector retour = (Vector) cacheLists.get(key);
		if (retour != null) {
			setList(key, retour);
		}
	}
	
	public void removeList(final String key) {
		try {
			removeFromStore(key);
		} catch (final Exception e) {
			LogUtils.error("Echec removeList. " + key, e);
		}
		cacheLists.remove(key);
	}

	
	// String
	
	public String getString(final String key) {
		String ret = (String)cacheStrings.get(key);
		if (ret == null) {
			try {
				final byte[][] b = pullFromStore(key);
				if (b == null) {
					// A missing record caches the sentinel, for which getString returns null.
					ret = EMPTY_STRING;
				} else {
					ret = (String)unmarshall(b[0]);
				}
			} catch (final Exception e) {
				LogUtils.error("Echec getString. " + key, e);
				ret = EMPTY_STRING;
			}
			cacheStrings.put(key, ret);
		}
		if (ret == EMPTY_STRING) {
			ret = null;
		}
		return ret;
	}
	
	public void setString(final String key, final String value) {
		if (value == null) {
			removeString(key);
		} else {
			// The store is written only when the value differs from the cached one.
			final String ret = (String)cacheStrings.get(key);
			if (ret == null || !ret.equals(value)) {
				try {
					pushToStore(key, new byte[][] {marshall(value)});
				} catch (final Exception e) {
					LogUtils.error("Echec setString. " + key, e);
				}
				cacheStrings.put(key, value);
			}
		}
	}	

	public void removeString(final String key) {
		try {
			removeFromStore(key);
		} catch (final Exception e) {
			LogUtils.error("Echec removeString. " + key, e);
		}
		cacheStrings.remove(key);
	}
	
	
	// ByteArray
	
	public byte[] getByteArray(final String key) {
		byte[] ret = (byte[])cacheBA.get(key);
		if (ret == null) {
			try {
				final byte[][] b = pullFromStore(key);
				// Byte arrays are stored raw, without the type byte that marshall adds, as the
				// only record of the key.
				if (b == null || b[0] == null) {
					ret = EMPTY_BA;
				} else {
					ret = b[0];
				}
			} catch (final Exception e) {
				LogUtils.error("Echec getByteArray. " + key, e);
				ret = EMPTY_BA;
			}
			// Hashtable rejects null keys and values, so a failing put is logged instead of
			// propagating.
			try {
				cacheBA.put(key, ret);
			} catch (final Exception e) {
				LogUtils.error("Echec getByteArray. " + key, e);
			}
		}
		if (ret == EMPTY_BA) {
			ret = null;
		}
		return ret;
	}
	
	/**
	 * Unlike setString, this always writes the store; the cache then holds the caller's array
	 * itself.
	 */
	public void setByteArray(final String key, final byte[] value) {
		if (value == null) {
			removeByteArray(key);
		} else {
			try {
				pushToStore(key, new byte[][] {value});
			} catch (final Exception e) {
				LogUtils.error("Echec setByteArray. " + key, e);
			}
			cacheBA.put(key, value);
		}
	}
		
	public void removeByteArray(final String key) {
		try {
			removeFromStore(key);
		} catch (final Exception e) {
			LogUtils.error("Echec removeByteArray. " + key, e);
		}
		cacheBA.remove(key);					
	}
	
	
	// Services

	public byte[] marshall(final Object o) throws Exception {
		// Example: "hé" encodes to the UTF-8 bytes 68 C3 A9 and is stored as 01 68 C3 A9.
		byte[] retour = null;
		if (o instanceof String) {
		  byte[] b1 = ((String)o).getBytes("utf-8");
		  byte[] b2 = new byte[b1.length+1];
		  b2[0] = TYPE_STRING;
		  System.arraycopy(b1, 0, b2, 1, b1.length);
		  retour = b2;
		} else {
			throw new RuntimeException("Incapable de gerer un objet de type " + o.getClass());
		}
	  return retour;
  }
	
	public Object unmarshall(byte[] b) throws Exception {
		// b must hold at least the type byte; the bytes after it are decoded as UTF-8.
		Object retour = null;
		final byte type = b[0];
		if (type == TYPE_STRING) {
			retour = new String(b, 1, b.length-1, "utf-8");
		}
	  return retour;
  }	
}
