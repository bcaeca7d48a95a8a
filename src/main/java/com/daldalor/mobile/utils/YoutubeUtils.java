package com.daldalor.mobile.utils;

import com.daldalor.mobile.utils.http.HttpRequest;
import com.daldalor.mobile.utils.http.HttpResponse;

import java.io.ByteArrayInputStream;

import relocate.org.xmlpull.mxp1.MXParser;
import relocate.org.xmlpull.v1.XmlPullParser;

/**
 * Cette classe permet récuperer les urls des vidéo youtube
 */
public class YoutubeUtils {

    private static YoutubeUtils instance = null;

    /**
     * Renvoie l'instance unique de {@link com.daldalor.mobile.utils.YoutubeUtils}.<br/>
     * L'instance est crée si nécessaire.
     */
    public synchronized static YoutubeUtils getInstance() {
        if (instance == null) {
            instance = new YoutubeUtils();
        }
        return instance;
    }

    /**
     * Retourne l'id d'une vidéo à partir de son url
     *
     * @param urlVideo
     * @return id video, null si l'url n'est pas une url youtube
     */
    public String getIdVideo(String urlVideo) {
        String id = null;
        // Any URL without youtube.com gives null; the argument must not be null, since indexOf is
        // called on it directly.
        if (urlVideo.indexOf("youtube.com") > -1) {
            String url = urlVideo;
            // Path form, e.g. .../embed/abc123?rel=0: cut at '?' to get .../embed/abc123, then
            // keep the text after the last '/', which is abc123.
            if ((url.indexOf("/embed/") > -1) || (url.indexOf("/v/") > -1)) {
                int indexAmp = url.indexOf("&");
                if (indexAmp > -1) {
                    url = url.substring(0, indexAmp);
                }
                indexAmp = url.indexOf("?");
                if (indexAmp > -1) {
                    url = url.substring(0, indexAmp);
                }

                url = url.substring(url.lastIndexOf('/') + 1);
                id = url;
            } else {
                // Query form, e.g. watch?v=abc123&t=10: the text after "v=" is abc123&t=10, and
                // cutting at '&' leaves abc123.
                int indexV = url.indexOf("v=");
                url = url.substring(indexV + 2);
                int indexAmp = url.indexOf("&");
                if (indexAmp > -1) {
                    url = url.substring(0, indexAmp);
                }
                id = url;
            }
        }
        return id;
    }

    /**
     * Retourne UrlVideo à partir d'un id
     *
     * @param idVideo
     * @return url video (rtsp), null si elle n'est pas trouvée
     */
    public String getUrlVideo(String idVideo) {
        String url = null;
        HttpRequest req = HttpUtils.getInstance().newRequest();
        // The id is put into the feed path as given. Only status 200 is parsed; any other code
        // returns null.
        HttpResponse resp = req.execute("https://gdata.youtube.com/feeds/api/videos/" + idVideo + "?v=2");
        if (resp.getResultCode() == 200) {
            try {
                XmlPullParser parser = new MXParser();
                parser.setInput(new ByteArrayInputStream(resp.getContentBytes()), "utf-8");
                boolean done = false;
                // The loop ends at the first matching rtsp url or at the end of the document,
                // whichever comes first.
                while (!done) {
                    int nodeType = parser.next();
                    switch (nodeType) {
                        case XmlPullParser.START_TAG:
                            String nodeName = parser.getName();
                            if ("media:content".equals(nodeName)) {
                                String location = getAttribute(parser, "url");
                                if (location != null && location.startsWith("rtsp://")) {
                                    url = location;
                                    done = true;
                                }
                            }
                            break;
                        case XmlPullParser.END_DOCUMENT:
                            done = true;
                            break;
                        default:
                            break;
                    }
                }
            } catch (Throwable t) {
                // Any error while parsing is logged, and url stays null unless a match was already
                // found.
                LogUtils.error(t);
            }
        }
        return url;
    }

    /**
     * Returns the value of the first attribute whose name matches exactly, or null if there is
     * none.
     */
    private String getAttribute(XmlPullParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }
}
