/*
 * Covers the text and parsing helpers: StringUtils, LinkInText, DateUtils formats, CollectionUtils
 * sorting, XmlUtils and YoutubeUtils. Each helper is reached through its getInstance singleton,
 * except LinkInText, whose static findLinks returns the links of the requested types.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.utils.CollectionUtils;
import com.daldalor.mobile.utils.DateUtils;
import com.daldalor.mobile.utils.LinkInText;
import com.daldalor.mobile.utils.StringUtils;
import com.daldalor.mobile.utils.XmlUtils;
import com.daldalor.mobile.utils.YoutubeUtils;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class TextXmlTest extends AppTestCase {

    @Test
    public void textHelpers() throws Exception {
        StringUtils strings = StringUtils.getInstance();
        // The text is turned into bytes in the named charset before encoding, so é counts as two
        // UTF-8 bytes; decoding gives those bytes back.
        assertEquals("aMOp", strings.base64Encode("hé", "utf-8"));
        assertArrayEquals("hé".getBytes("utf-8"), strings.base64Decode("aMOp"));
        // The dot is taken literally, not as a pattern: as a regex it would match every character
        // and give "-----" instead of "a-b-c".
        assertEquals("a-b-c", strings.replaceAll("a.b.c", ".", "-"));
        assertTrue(strings.isEmailValid("carte@prepaid.example"));
        assertFalse(strings.isEmailValid("carte@"));
        // A string of blanks counts as empty.
        assertTrue(strings.isEmpty("  "));

        // The type flags are bit masks combined with OR. Links come out in text order, and the
        // trailing comma is not part of the web link.
        LinkInText[] links = LinkInText.findLinks("Voir http://a.example/x, ecrire a contact@b.example ou +33 1 23.",
                LinkInText.LINK_TYPE_WEB | LinkInText.LINK_TYPE_EMAIL | LinkInText.LINK_TYPE_PHONE);
        assertEquals(3, links.length);
        assertEquals("http://a.example/x", links[0].getContent());
        assertEquals("contact@b.example", links[1].getContent());
        assertEquals("PHONE", links[2].getTypeLabel());

        DateUtils.DateFormat format = DateUtils.getInstance().getDateFormat("dd/MM/yyyy", DateUtils.LOCALE_FR);
        // A round trip through parse and format gives the same text back.
        assertEquals("06/11/1994", format.format(format.parse("06/11/1994")));
        try {
            // Text that is not a date makes parse raise.
            format.parse("hier");
            fail("an unparsable date is expected to raise");
        } catch (Exception expected) {
        }

        Integer[] numbers = {3, 1, 2};
        CollectionUtils.getInstance().sort(numbers, new CollectionUtils.CollectionUtilsComparator() {
            public int compare(Object o1, Object o2) {
                // Subtraction is enough for these small values and sorts in ascending order.
                return (Integer) o1 - (Integer) o2;
            }
        });
        assertArrayEquals(new Integer[] {1, 2, 3}, numbers);
    }

    @Test
    public void xmlIsParsedIntoElements() {
        XmlUtils xml = XmlUtils.getInstance();
        XmlUtils.XmlDocument doc = xml.parse(new ByteArrayInputStream("<a x='1'><b>texte</b><c/></a>".getBytes()));
        XmlUtils.XmlElement a = doc.getElementAt(0);
        assertEquals("a", a.getName());
        assertEquals("1", a.getAttributeValue("x"));
        assertEquals(2, a.getElementCount());
        assertEquals("texte", a.getElementAt(0).getText());
        // An index past the last child gives null rather than raising.
        assertNull(a.getElementAt(2));
        // Mismatched tags make parse return null rather than throw.
        assertNull(xml.parse(new ByteArrayInputStream("<a><b></a>".getBytes())));
    }

    @Test
    public void youtubeIdsAndStreams() {
        YoutubeUtils youtube = YoutubeUtils.getInstance();
        // The id is taken both from a watch?v= query and from an embed path, with the trailing
        // parameters dropped.
        assertEquals("dQw4w9WgXcQ", youtube.getIdVideo("https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=5"));
        assertEquals("dQw4w9WgXcQ", youtube.getIdVideo("https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1"));
        assertNull(youtube.getIdVideo("https://vimeo.example/123"));
        assertEquals("rtsp://v3.cache.youtube.example/dQw4w9WgXcQ/0/0/0/video.3gp", youtube.getUrlVideo("dQw4w9WgXcQ"));
        // An unknown id gives null instead of a stream address.
        assertNull(youtube.getUrlVideo("inconnue"));
    }
}
