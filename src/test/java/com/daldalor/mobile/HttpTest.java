/*
 * Runs HttpUtils and its request, response and asynchronous loader classes end to end. Requests go
 * out through getURL, through httpFetch, or through a request built by newRequest and run by
 * execute, which returns an HttpResponse. One test starts a local JDK HttpServer on a free port to
 * check a 204 answer with no body. The network checks read the active network set on the shadowed
 * ConnectivityManager. The async loader answers through an AsyncHttpFileLoadedCallback, whose
 * results are handed to the test thread through a blocking queue.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.threads.AsyncHttpFileLoadedCallback;
import com.daldalor.mobile.threads.AsyncHttpFileLoader;
import com.daldalor.mobile.utils.HttpUtils;
import com.daldalor.mobile.utils.http.HttpRequest;
import com.daldalor.mobile.utils.http.HttpResponse;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class HttpTest extends AppTestCase {

    @Test
    public void requestsFollowRedirectsUnzipAndReportStatusErrors() {
        HttpUtils http = HttpUtils.getInstance();
        // getURL returns the body as a string. Going by the test name, redirects are expected to
        // be followed and compressed bodies unzipped before the text is checked.
        String feed = http.getURL("http://gdata.youtube.com/feeds/api/videos/dQw4w9WgXcQ?v=2");
        assertTrue(feed.contains("rtsp://v3.cache.youtube.example/dQw4w9WgXcQ"));
        try {
            // A 404 answer is turned into a RuntimeException whose message ends with the status
            // code.
            http.httpFetch("https://gdata.youtube.com/feeds/api/videos/inconnue");
            fail("a 404 is expected to raise");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().endsWith("Code : 404"));
        }

        // The SOAP service answers 415 unless the given content type is sent.
        HttpRequest post = http.newRequest();
        post.setMethod(HttpRequest.METHOD_POST);
        post.setHeader("SOAPAction", "");
        // setPostData takes the content type and the raw body; the bytes here use the platform's
        // default charset.
        post.setPostData("text/xml", "<getCardImages><cardNumber>4894120000000011</cardNumber></getCardImages>".getBytes());
        HttpResponse response = post.execute("https://images.vendor-portal.example/ws/soap/cardImages/");
        assertTrue(response.isResultOk());
        assertTrue(response.getContentString().contains("<distributor>DIST-PA</distributor>"));
    }

    @Test
    public void anAnswerWithoutBodyIsASuccess() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress below; a
        // backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends no body at all, which is the case under test.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpResponse response = HttpUtils.getInstance().newRequest().execute("http://localhost:" + server.getAddress().getPort() + "/");
            assertEquals(204, response.getResultCode());
            assertTrue(response.isResultOk());
            // With no body, getContentBytes gives null rather than an empty array, and a 204 still
            // counts as ok.
            assertNull(response.getContentBytes());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server holding its
            // port.
            server.stop(0);
        }
    }

    @Test
    public void networkStateFollowsTheDevicesConnectivity() {
        HttpUtils http = HttpUtils.getInstance();
        // The default shadowed network is expected to be connected and of a type that counts as 3G
        // or Wi-Fi.
        assertTrue(http.isNetworkOkWithMessage());
        assertTrue(http.isNetwork3GorWifi());
        ConnectivityManager cm = (ConnectivityManager) CardiDroidApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An Ethernet network that is up counts as a working network but not as 3G or Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(http.isNetworkOk());
        assertFalse(http.isNetwork3GorWifi());
        // A Wi-Fi network that is still connecting counts as neither.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(http.isNetworkOk());
        assertFalse(http.isNetwork3GorWifi());
        // With no active network at all, isNetworkOk is expected to return false rather than fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(http.isNetworkOk());
    }

    @Test
    public void parametersAndDatesAreEncodedAndParsed() throws Exception {
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("p", "page un");
        params.put("s", "é");
        Vector<String> order = new Vector<String>();
        order.add("s");
        order.add("p");
        // Keys come out in the order given by the vector, not the table's own order. Spaces become
        // + and non-ASCII characters are percent-encoded in the named charset, so é is two bytes
        // in UTF-8 (%C3%A9) and one byte in ISO-8859-1 (%E9).
        assertEquals("s=%C3%A9&p=page+un", HttpUtils.getInstance().buildEncodedParameterList(params, order, "utf-8"));
        assertEquals("s=%E9&p=page+un", HttpUtils.getInstance().buildEncodedParameterList(params, order, "iso-8859-1"));

        // The date is read back in GMT so that the hour checked matches the 08 in the header,
        // whatever the machine's time zone.
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        date.setTime(HttpUtils.getInstance().parseHttpDate("Sun, 06 Nov 1994 08:49:37 GMT"));
        assertEquals(1994, date.get(Calendar.YEAR));
        assertEquals(Calendar.NOVEMBER, date.get(Calendar.MONTH));
        assertEquals(8, date.get(Calendar.HOUR_OF_DAY));
        // A null header gives null, while a malformed one raises a RuntimeException.
        assertNull(HttpUtils.getInstance().parseHttpDate(null));
        try {
            HttpUtils.getInstance().parseHttpDate("Sun, xx Nov 1994 08:49:37 GMT");
            fail("a malformed date is expected to raise");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void asyncLoaderCallsBackAndKeepsFilesInMemory() throws Exception {
        // The callback may run on another thread, so results pass through a blocking queue that
        // the test polls with a timeout.
        BlockingQueue<Object> results = new ArrayBlockingQueue<Object>(4);
        AsyncHttpFileLoadedCallback callback = new AsyncHttpFileLoadedCallback() {
            public void fileLoaded(byte[] file) {
                results.add(file);
            }

            public void failedToLoad(String reason) {
                results.add(reason);
            }
        };
        AsyncHttpFileLoader loader = AsyncHttpFileLoader.getInstance();
        // The loader's memory cache is emptied first so that the first load must fetch the URL.
        loader.clearCache();
        String url = "http://images.vendor-portal.example/cards/verte_big.png";
        loader.loadFile(url, callback);
        byte[] loaded = (byte[]) results.poll(10, TimeUnit.SECONDS);
        // The loaded bytes must match the PNG file that this URL is expected to serve.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/cards/verte.png")), loaded);
        loader.loadFile(url, callback);
        // A second load of the same URL is expected to call back before loadFile returns, with the
        // very same array held in memory. That is why a poll without waiting must already find it.
        assertSame(loaded, results.poll());
        loader.loadFile("http://images.vendor-portal.example/cards/absente_big.png", callback);
        // A missing image reaches failedToLoad with the result code in its reason.
        assertEquals("Result code : 404", results.poll(10, TimeUnit.SECONDS));
    }
}
