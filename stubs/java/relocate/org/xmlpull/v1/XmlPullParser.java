/*
 * Stand-in for the xmlpull API under the relocated package that XmlUtils and YoutubeUtils name;
 * the parsing is handed on to xpp3 (org.xmlpull.mxp1.MXParser).
 */
package relocate.org.xmlpull.v1;

import java.io.IOException;
import java.io.InputStream;

public interface XmlPullParser {

    int END_DOCUMENT = org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
    int START_TAG = org.xmlpull.v1.XmlPullParser.START_TAG;
    int END_TAG = org.xmlpull.v1.XmlPullParser.END_TAG;
    int TEXT = org.xmlpull.v1.XmlPullParser.TEXT;

    void setInput(InputStream inputStream, String inputEncoding) throws XmlPullParserException;

    int next() throws XmlPullParserException, IOException;

    String getName();

    int getAttributeCount();

    String getAttributeName(int index);

    String getAttributeValue(int index);

    String getText();
}
