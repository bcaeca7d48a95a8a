/*
 * Stand-in for the xmlpull API under the relocated package that XmlUtils and YoutubeUtils name;
 * the parsing is handed on to xpp3 (org.xmlpull.mxp1.MXParser).
 */
package relocate.org.xmlpull.mxp1;

import java.io.IOException;
import java.io.InputStream;

import relocate.org.xmlpull.v1.XmlPullParser;
import relocate.org.xmlpull.v1.XmlPullParserException;

/**
 * Passes on only seven parser methods, while the real xmlpull MXParser also has others, such as
 * nextTag, require and getAttributeValue by namespace and name.
 */
public class MXParser implements XmlPullParser {

    private final org.xmlpull.mxp1.MXParser parser = new org.xmlpull.mxp1.MXParser();

    public void setInput(InputStream inputStream, String inputEncoding) throws XmlPullParserException {
        try {
            parser.setInput(inputStream, inputEncoding);
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new XmlPullParserException(e.getMessage(), e);
        }
    }

    public int next() throws XmlPullParserException, IOException {
        try {
            return parser.next();
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new XmlPullParserException(e.getMessage(), e);
        }
    }

    public String getName() {
        return parser.getName();
    }

    public int getAttributeCount() {
        return parser.getAttributeCount();
    }

    public String getAttributeName(int index) {
        return parser.getAttributeName(index);
    }

    public String getAttributeValue(int index) {
        return parser.getAttributeValue(index);
    }

    public String getText() {
        return parser.getText();
    }
}
