/*
 * Tests the configuration singleton, the key-value stores and CommonData in the app environment
 * that AppTestCase sets up. The first test checks that each utility's getInstance resolves to the
 * implementation class named in the configuration, and that init can add such a mapping at run
 * time. The second writes values and then drops the in-memory cache with clearCache, so later
 * reads must come back from files; it also ages one cache file to test expiry. The third checks
 * that URL data is kept between loads and how resources are looked up.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.utils.StoreUtilsDroid;
import com.daldalor.mobile.android.utils.StringUtilsDroid;
import com.daldalor.mobile.utils.CacheUtils;
import com.daldalor.mobile.utils.CardimobConfiguration;
import com.daldalor.mobile.utils.CommonData;
import com.daldalor.mobile.utils.Location;
import com.daldalor.mobile.utils.LocationUtils;
import com.daldalor.mobile.utils.StoreUtils;
import com.daldalor.mobile.utils.StringUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class ConfigurationStorageTest extends AppTestCase {

    /** A LocationUtils handed in through the configuration, as its callers do. */
    public static class FixedLocationUtils extends LocationUtils {
        public Location getLocation() {
            return new Location();
        }

        /**
         * Reports every pair of locations as zero apart; the test only checks which class
         * getInstance returns.
         */
        public int distance(Location loc1, Location loc2) {
            return 0;
        }
    }

    @Test
    public void configurationFindsEachImplementation() {
        CardimobConfiguration conf = CardimobConfiguration.getInstance();
        assertEquals("PrepaidAnywhere", conf.getProperty("appname"));
        assertTrue(StoreUtils.getInstance() instanceof StoreUtilsDroid);
        assertTrue(StringUtils.getInstance() instanceof StringUtilsDroid);
        try {
            // Before init below adds a mapping, the configuration names no LocationUtils
            // implementation, so this lookup is expected to raise a RuntimeException.
            CardimobConfiguration.getImplementationInstance(LocationUtils.class);
            fail("no LocationUtils implementation is expected");
        } catch (RuntimeException expected) {
        }
        // init takes lines in the same key = value form as the property file. The key is
        // ImplementationClass. followed by the full class name, and the spaces around = must be
        // trimmed for getInstance to return FixedLocationUtils next.
        conf.init(new String[] {"ImplementationClass." + LocationUtils.class.getName() + " = " + FixedLocationUtils.class.getName()});
        assertTrue(LocationUtils.getInstance() instanceof FixedLocationUtils);

        // getConf is expected to skip the line starting with #, drop the line with no =, split the
        // rest at its first = only, and trim both sides. So " cle = a=b " gives key cle with value
        // a=b, and the map holds one entry.
        Hashtable parsed = CardimobConfiguration.getConf(new String[] {"# a=commentaire", " cle = a=b ", "sans egal"});
        assertEquals(1, parsed.size());
        assertEquals("a=b", parsed.get("cle"));
    }

    @Test
    public void storesKeepValuesInFiles() {
        StoreUtils store = StoreUtils.getInstance();
        Hashtable<String, String> map = new Hashtable<String, String>();
        map.put("k", "v");
        store.setString("texte", "é");
        store.setList("liste", new Vector<String>(Arrays.asList("a", "b")));
        store.setMap("table", map);
        store.setByteArray("octets", new byte[] {1, 2, 3});
        // Clearing the in-memory copies makes each read below come back from the stored files;
        // without this the asserts could pass on memory alone.
        store.clearCache();
        assertEquals("é", store.getString("texte"));
        assertEquals(List.of("a", "b"), store.getList("liste"));
        assertEquals(map, store.getMap("table"));
        assertArrayEquals(new byte[] {1, 2, 3}, store.getByteArray("octets"));
        store.removeString("texte");
        // Cleared again so that the null read shows the stored value itself is gone, not just its
        // cached copy.
        store.clearCache();
        assertNull(store.getString("texte"));
        // A key that was never written reads as null rather than raising.
        assertNull(store.getByteArray("absent"));

        CacheUtils cache = CacheUtils.getCacheInstance();
        cache.setString("cache", "valeur");
        cache.setString("vieux", "valeur");
        cache.clearCache();
        assertEquals("valeur", cache.getString("cache"));
        File cacheDir = CardiDroidApplication.getContext().getCacheDir();
        // The cache file name is the key's hashCode followed by .v7.raw. Moving its modification
        // time back three days (3 × 86 400 000 ms) makes it old enough for cleanFiles(2) to delete
        // it, while the fresh "cache" file is kept, so exactly 1 file is removed.
        new File(cacheDir, "vieux".hashCode() + ".v7.raw").setLastModified(System.currentTimeMillis() - 3 * 86400000L);
        assertEquals(1, cache.cleanFiles(2));
        cache.clearCache();
        assertNull(cache.getString("vieux"));
        assertEquals("valeur", cache.getString("cache"));
    }

    @Test
    public void urlDataIsCachedAndResourcesAreFiltered() throws Exception {
        CommonData data = CommonData.getCommonData();
        String url = "http://store-locator.example/list?field=enseigne&soustype=b2b&type=cadocarte";
        // The first call loads the URL and keeps the answer. The second call, with zero values and
        // the extra true flag, is expected to return the same body.
        assertEquals("[\"Boutique Entreprise\"]", data.getDataForUrlWithStoreCache(url, 60000, 5000, 5000));
        assertEquals("[\"Boutique Entreprise\"]", data.getDataForUrlWithStoreCache(url, 0, 0, 0, true));
        // The load time comes back as a millisecond count in a string, so it can be no later than
        // now.
        assertTrue(Long.parseLong(data.getLastLoadTimestamp(url)) <= System.currentTimeMillis());
        // A URL with no data gives null rather than an exception.
        assertNull(data.getDataForUrlWithStoreCache("http://store-locator.example/ailleurs", 60000, 5000, 5000));

        // loadFile returns the file's lines as an array; one of them is the appname line that the
        // configuration test reads.
        assertTrue(Arrays.asList(data.loadFile("/configuration_cardidroid.prop", true)).contains("appname=PrepaidAnywhere"));
        assertTrue(getClass().getResource("/robolectric.properties") != null);
        // The file exists on the test class path, as the line above proves, yet the test expects
        // CommonData's getResource to filter it out and return null.
        assertNull(data.getResource("/robolectric.properties"));
    }
}
