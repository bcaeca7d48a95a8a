/*
 * Stand-in for the xmlpull API under the relocated package that XmlUtils and YoutubeUtils name;
 * the parsing is handed on to xpp3 (org.xmlpull.mxp1.MXParser).
 */
package relocate.org.xmlpull.v1;

public class XmlPullParserException extends Exception {

    public XmlPullParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
