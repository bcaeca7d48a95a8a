/*
 * Checks WSEnseigne against the store-locator replacement and CacheUtils: a list call stores its
 * answer and later reads it back while the entry is live, an expired entry is fetched again,
 * searches are never stored, and both unreadable cached text and a refused call end in
 * WSEnseigneException.
 */
package com.daldalor.prepaidanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daldalor.AppTestCase;
import com.daldalor.prepaidanywhere.utils.CacheUtils;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigne;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigneException;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigneSearchRequest;

import java.util.List;

import org.junit.Test;

public class WSEnseigneTest extends AppTestCase {

    /**
     * Cache key of the multi-card activity list, the relative URL under which WSEnseigne stores
     * that answer.
     */
    private static final String ACTIVITIES_URL = "/list?field=activity&soustype=multi&type=cadocarte";

    @Test
    public void listsAreCachedOneDayAndSearchesAreNot() throws Exception {
        List<String> activities = WSEnseigne.getActivities(WSEnseigne.TYPE_CARTE.MULTI);
        // The replacement returns the distinct categories of the shops of that soustype, sorted,
        // hence this order.
        assertEquals(List.of("Culture et loisirs", "Maison", "Mode et accessoires"), activities);
        assertNotNull(CacheUtils.get(ACTIVITIES_URL));
        // Overwriting the entry with a different list proves that the next call reads the cache
        // instead of the service.
        CacheUtils.store(ACTIVITIES_URL, "[\"En cache\"]", 1000);
        assertEquals(List.of("En cache"), WSEnseigne.getActivities(WSEnseigne.TYPE_CARTE.MULTI));

        WSEnseigneSearchRequest request = new WSEnseigneSearchRequest(WSEnseigne.TYPE_CARTE.B2B, "Paris");
        assertEquals("Boutique Entreprise", WSEnseigne.search(request).get(0).getNomEnseigne());
        assertNull(CacheUtils.get("/search?address=Paris&soustype=b2b&type=cadocarte"));
    }

    @Test
    public void expiredEntriesAreIgnoredAndBadAnswersRaise() throws Exception {
        CacheUtils.store(ACTIVITIES_URL, "{pas du json", 1);
        // The 5 ms sleep outlasts the lifetime of 1 given above, so the entry has expired and the
        // service answers again.
        Thread.sleep(5);
        assertEquals(3, WSEnseigne.getActivities(WSEnseigne.TYPE_CARTE.MULTI).size());
        // A live entry holding text that is not JSON is parsed rather than fetched again, and the
        // parse failure becomes a WSEnseigneException.
        CacheUtils.store(ACTIVITIES_URL, "{pas du json", 1000);
        try {
            WSEnseigne.getActivities(WSEnseigne.TYPE_CARTE.MULTI);
            fail("WSEnseigneException expected");
        } catch (WSEnseigneException expected) {
        }

        // A search without a place is refused with a 400, which is a failed call, not an answer.
        try {
            WSEnseigne.search(new WSEnseigneSearchRequest(WSEnseigne.TYPE_CARTE.MULTI, ""));
            fail("WSEnseigneException expected");
        } catch (WSEnseigneException expected) {
            assertTrue(expected.getMessage().startsWith("Erreur appel"));
        }
    }
}
