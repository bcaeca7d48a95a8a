/*
 * Tests UIUtils dialogs, toasts and images, DeviceUtils identity, call and mail intents, and
 * AndroidViewUtils helpers against an InfosActivity set up before each test. The activity is
 * registered with CardiDroidApplication so that the utilities have a current screen. The test
 * reads what they produced from the shadow dialog, toast and activity records.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.utils.AndroidViewUtils;
import com.daldalor.mobile.utils.DeviceUtils;
import com.daldalor.mobile.utils.UIUtils;
import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.activity.InfosActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UiDeviceTest extends AppTestCase {

    private Activity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(InfosActivity.class).setup().get();
        // Registered so that the utilities can use this activity as the current screen for their
        // dialogs and intents.
        CardiDroidApplication.registerNewActivity(activity);
    }

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void alertsConfirmationsAndLoading() throws Exception {
        UIUtils ui = UIUtils.getInstance();
        ui.alert("Titre", "Message");
        assertEquals("Message", shadowOf(latest()).getMessage());
        assertEquals("Titre", shadowOf(latest()).getTitle());

        AtomicBoolean yes = new AtomicBoolean();
        // The callback runs only when the positive button, labelled OK, is clicked, not when the
        // dialog is shown.
        ui.confirm("Suppression", "Supprimer ?", () -> yes.set(true));
        assertEquals("OK", latest().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(yes.get());

        ui.loading("Chargement");
        AlertDialog loading = latest();
        assertTrue(loading.isShowing());
        // cancelLoading dismisses the dialog that loading opened.
        ui.cancelLoading();
        assertFalse(loading.isShowing());

        ui.popMessage("Bonjour");
        assertEquals("Bonjour", ShadowToast.getTextOfLatestToast());
        Object image = ui.createBitmap(Files.readAllBytes(Paths.get("stubs/data/cards/bleue.png")));
        assertEquals(150, ((Drawable) image).getIntrinsicWidth());
        // The PNG decodes to a width of 150. The image returned by getImage with 40 and 20 also
        // reports 150, and a missing file gives null.
        assertEquals(150, ((Drawable) ui.getImage("stubs/data/cards/bleue.png", 40, 20)).getIntrinsicWidth());
        assertNull(ui.getImage("stubs/data/cards/absente.png"));

        // alertAndWait blocks its caller until the dialog is confirmed, so it runs on its own
        // thread. The test checks that the thread is still waiting, clicks OK, and then joins it
        // within five seconds.
        Thread waiting = new Thread(() -> ui.alertAndWait("Attente"));
        waiting.start();
        waitFor(() -> latest() != null && "Attente".contentEquals(shadowOf(latest()).getMessage()));
        assertTrue(waiting.isAlive());
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waiting.join(5000);
        assertFalse(waiting.isAlive());
    }

    @Test
    public void deviceIdentityCallsAndMail() {
        DeviceUtils device = DeviceUtils.getInstance();
        // The device id is read from the secure ANDROID_ID setting.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "appareil-1");
        assertEquals("appareil-1", device.getDeviceId());
        assertEquals("fr", device.getLocale());
        assertEquals("35", device.getVersion());
        assertTrue(device.isAndroid() && !device.isBlackberry());

        // The app's screens leave the application as the framework's context.
        CardiDroidApplication.setContext(activity.getApplicationContext());
        device.callPhoneNumber("0102030405");
        Intent call = shadowOf(activity).getNextStartedActivity();
        // An intent started from the application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK, which the call intent is expected to carry.
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0102030405", call.getDataString());

        assertTrue(device.openComposer("contact@prepaid.example", "Sujet", "Texte"));
        // openComposer starts a chooser that wraps the mail intent, so the address and subject are
        // read from the wrapped intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"contact@prepaid.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Sujet", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void viewHelpersBindButtonsAndCropImages() {
        LinearLayout root = new LinearLayout(activity);
        Button button = new Button(activity);
        TextView label = new TextView(activity);
        root.addView(button);
        root.addView(label);
        AtomicBoolean clicked = new AtomicBoolean();
        // bindButtons is expected to set the listener on Button children only; the TextView gets
        // none.
        AndroidViewUtils.bindButtons(root, v -> clicked.set(true));
        button.performClick();
        assertTrue(clicked.get());
        assertFalse(label.hasOnClickListeners());

        ImageView image = new ImageView(activity);
        image.layout(0, 0, 100, 50);
        AndroidViewUtils.getInstance().scaleWidthAndCropTopForImageView(R.drawable.carte_big, image);
        Bitmap cropped = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(300, cropped.getWidth());
        // The card is 300 pixels wide. For a 100x50 view, the result keeps that width and cuts the
        // height to 150, which matches the view's 2:1 ratio.
        assertEquals(150, cropped.getHeight());

        // A square view needs a taller image than the 300x190 card: the image is left as it is.
        ImageView square = new ImageView(activity);
        square.layout(0, 0, 100, 100);
        AndroidViewUtils.getInstance().scaleWidthAndCropTopForImageView(R.drawable.carte_big, square);
        // In that case no drawable is set at all.
        assertNull(square.getDrawable());
    }
}
