/*
 * Builds two PaymentDialog screens in a Robolectric activity with native graphics and saves each
 * through AppHost.screenshot; the listener type passed to the constructor picks the screen. The
 * method choice uses a PaymentMethodListener whose callbacks only print. The purchase entry uses a
 * PurchaseListener, has its three number parts typed in before the picture, and is then submitted.
 */
package com.cynetix.iap.purchase.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obvono.iwar.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Shows the payment method choice and the purchase entry screens in an Activity, as a caller
 * builds them, and saves them as target/iap-method-choice.png and target/iap-purchase-entry.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IapExample {

    @Test
    public void showScreens() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentDialog choice = new PaymentDialog(activity, new PaymentMethodListener() {
            public void onMethodSelected(int method) { System.out.println("method " + method); }
            public void onAction(String action) { System.out.println("action " + action); }
            public void onCancel() { System.out.println("cancelled"); }
        });
        choice.show();
        save(choice, "iap-method-choice");
        // Dismissed before the second dialog is built, so only one dialog is showing at a time.
        choice.dismiss();

        PaymentDialog entry = new PaymentDialog(activity, new PurchaseListener() {
            public void onPurchase(int method, String phone, String resident) {
                System.out.println("purchase by method " + method + " for " + phone);
            }
        });
        entry.show();
        // Parts of 3, 4 and 4 digits; PaymentDialogTest shows that submit becomes clickable once
        // the last part reaches three digits.
        entry.idPart1.setText("010");
        entry.idPart2.setText("1234");
        entry.idPart3.setText("5678");
        save(entry, "iap-purchase-entry");
        // Nothing is asserted here; whatever the listener receives is only printed.
        entry.submitButton.performClick();
    }

    static void save(PaymentDialog dialog, String name) throws Exception {
        // Runs the main looper's pending work so that layout and drawing finish before the
        // capture.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.screenshot(dialog.getWindow().getDecorView(), name);
        System.out.println("saved target/" + name + ".png");
    }
}
