/*
 * Checks that LogUtils writes to the Android log under the app's tag, that XitiThread sends queued
 * page hits in order with each page's referrer, and that CapptainUtils hands errors to the agent.
 * Each test reads back what was sent: the shadow log, the list of recorded hits, or the agent's
 * error list.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.tracking.xiti.XitiTagFactory;
import com.daldalor.mobile.tracking.xiti.XitiThread;
import com.daldalor.mobile.utils.CapptainUtils;
import com.daldalor.mobile.utils.HttpUtils;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.StoreUtils;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TrackingLoggingTest extends AppTestCase {

    @Test
    public void logsGoToAndroidUnderTheAppName() {
        LogUtils.info("information");
        LogUtils.error("erreur", new IllegalStateException("cause"));
        // Entries are filtered by the tag PrepaidAnywhere, the same text as the configured
        // appname.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PrepaidAnywhere");
        ShadowLog.LogItem last = logs.get(logs.size() - 1);
        assertEquals(Log.ERROR, last.type);
        assertEquals("erreur", last.msg);
        // The throwable passed to error is kept with the log entry.
        assertEquals("cause", last.throwable.getMessage());
        assertTrue(logs.stream().anyMatch(item -> item.type == Log.INFO && item.msg.equals("information")));
    }

    @Test
    public void xitiPagesAreSentInOrderWithTheirReferrer() {
        XitiTagFactory.init("http://xiti.example/hit.xiti", "123456");
        // After init, a client id is expected to be stored under XITI_ID_CLIENT, and the hits
        // carry it with its dashes removed.
        String idclient = StoreUtils.getInstance().getString("XITI_ID_CLIENT").replace("-", "");
        XitiThread thread = XitiThread.getInstance();
        // The thread is started before pages are queued and interrupted at the end so that it does
        // not outlive the test.
        thread.startThread();
        thread.addPage("cartes", "liste");
        thread.addPage("cartes", "detail");
        // Hits are sent from the thread, so the test waits until the second page shows up in the
        // recorded hits, one hit per line with the newest last.
        waitFor(() -> HttpUtils.getInstance().getURL("http://xiti.example/hits").contains("p=detail"));
        String[] hits = HttpUtils.getInstance().getURL("http://xiti.example/hits").split("\n");
        String last = hits[hits.length - 1];
        assertTrue(hits[hits.length - 2].startsWith("s=123456&s2=cartes&p=liste&code=28591&idclient=" + idclient + "&na="));
        // The second hit ends with ref=liste, the page sent just before it.
        assertTrue(last.contains("p=detail") && last.endsWith("&ref=liste"));
        thread.interrupt();
    }

    @Test
    public void errorsAreReportedToCapptain() {
        CapptainUtils.getInstance().sendError("NullPointerException dans DetailCarteActivity");
        List<String> sent = CapptainAgent.getInstance(CardiDroidApplication.getContext()).getErrors();
        assertEquals("NullPointerException dans DetailCarteActivity", sent.get(sent.size() - 1));
    }
}
