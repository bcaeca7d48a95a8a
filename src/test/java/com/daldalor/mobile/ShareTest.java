/*
 * Tests AndroidShareUtils: whether an intent has an app to take it, the chooser dialog built from
 * the apps found, which text each app receives, and how a title and link are shortened to fit a
 * tweet. Apps are installed into the shadowed package manager along with a resolve entry for the
 * intent. The chooser rows are clicked through the list's adapter to read the intent each row
 * starts.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.R;
import com.daldalor.mobile.android.utils.AndroidShareUtils;
import com.daldalor.prepaidanywhere.activity.InfosActivity;

import java.util.Hashtable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShareTest extends AppTestCase {

    /** Installs an application whose activity takes the intent, as the device would have. */
    private static void installSharingApp(PackageManager pm, Intent intent, String packageName, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        shadowOf(pm).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        // The package manager resolves the intent to this activity entry, whose application info
        // carries the label that the chooser shows.
        resolve.activityInfo.name = packageName + ".Share";
        resolve.activityInfo.applicationInfo = app;
        shadowOf(pm).addResolveInfoForIntent(intent, resolve);
    }

    private static Intent shareFromRow(Activity activity, ListView list, int position) {
        // Each row is built fresh from the adapter and clicked; the click is expected to start the
        // share intent, which the shadow activity records.
        View row = list.getAdapter().getView(position, null, list);
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chooserListsTheAppsAndGivesEachItsText() {
        Activity activity = Robolectric.buildActivity(InfosActivity.class).setup().get();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Before any app is installed, nothing resolves the send intent.
        assertFalse(AndroidShareUtils.isShareable(activity, send));
        installSharingApp(activity.getPackageManager(), send, "com.twitter.android", "Twitter");
        installSharingApp(activity.getPackageManager(), send, "com.example.notes", "Notes");
        assertTrue(AndroidShareUtils.isShareable(activity, send));

        Hashtable<String, CharSequence> texts = new Hashtable<String, CharSequence>();
        texts.put(AndroidShareUtils.SHARE_TWITTER, "Mon tweet");
        texts.put(AndroidShareUtils.SHARE_DEFAULT, "Mon texte");
        // Texts are keyed by share target. An app without a key of its own gets the SHARE_DEFAULT
        // text, as the second row shows.
        AndroidShareUtils.share(activity, send, texts);
        ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.shareDroid.list);
        // One row per installed app, with the first app installed in the first row and its label
        // as the title.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Twitter", ((TextView) first.findViewById(R.shareDroidItem.titre)).getText().toString());

        Intent tweet = shareFromRow(activity, list, 0);
        // The intent started from a row is aimed at that app's package.
        assertEquals("com.twitter.android", tweet.getPackage());
        assertEquals("Mon tweet", tweet.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Mon texte", shareFromRow(activity, list, 1).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void linksAreKeptWithinATweet() {
        String link = "http://prepaid.example/" + "a".repeat(17);
        String title = "t".repeat(150);
        String text = AndroidShareUtils.twitterize(title, link);
        // The link is 40 characters, so a 150-character title is cut to 99 characters and joined
        // to the link by one space, giving 140 characters in all.
        assertEquals(title.substring(0, 99) + " " + link, text);
        // A short title fits whole and is followed by " : " and the link.
        assertEquals("Carte : " + link, AndroidShareUtils.twitterize("Carte", link));
        String longLink = "http://prepaid.example/" + "b".repeat(130);
        // When the link alone is 153 characters, the result is the link by itself, with no title.
        assertEquals(longLink, AndroidShareUtils.twitterize("Titre", longLink));

        Intent chooser = AndroidShareUtils.getLinkShareIntent("Carte", link, "Partager");
        // getLinkShareIntent wraps a send intent in a chooser, and the wrapped intent's text is
        // the same string that twitterize gives.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AndroidShareUtils.twitterize("Carte", link), shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
