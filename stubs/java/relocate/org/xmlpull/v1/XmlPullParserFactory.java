/*
 * Stand-in for the xmlpull API under the relocated package that XmlUtils and YoutubeUtils name;
 * the parsing is handed on to xpp3 (org.xmlpull.mxp1.MXParser).
 */
package relocate.org.xmlpull.v1;

public class XmlPullParserFactory {

    private final Class<?> parserClass;

    private XmlPullParserFactory(Class<?> parserClass) {
        this.parserClass = parserClass;
    }

    /**
     * @param classNames the parser class to create
     */
    public static XmlPullParserFactory newInstance(String classNames, Class<?> context) throws XmlPullParserException {
        try {
            // Only one class name: the xmlpull factory also takes a comma-separated list.
            return new XmlPullParserFactory(Class.forName(classNames));
        } catch (ClassNotFoundException e) {
            throw new XmlPullParserException("Parser introuvable : " + classNames, e);
        }
    }

    public XmlPullParser newPullParser() throws XmlPullParserException {
        try {
            return (XmlPullParser) parserClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new XmlPullParserException("Parser impossible a creer : " + parserClass.getName(), e);
        }
    }
}
