package com.cynetix.iap.purchase.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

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
    public void showScreens() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentDialog choice = new PaymentDialog(activity, new PaymentMethodListener() {
            public void onMethodSelected(int method) { System.out.println("method " + method); }
            public void onAction(String action) { System.out.println("action " + action); }
            public void onCancel() { System.out.println("cancelled"); }
        });
        choice.show();
        save(choice, "target/iap-method-choice.png");
        choice.dismiss();

        PaymentDialog entry = new PaymentDialog(activity, new PurchaseListener() {
            public void onPurchase(int method, String phone, String resident) {
                System.out.println("purchase by method " + method + " for " + phone);
            }
        });
        entry.show();
        entry.idPart1.setText("010");
        entry.idPart2.setText("1234");
        entry.idPart3.setText("5678");
        save(entry, "target/iap-purchase-entry.png");
        entry.submitButton.performClick();
    }

    static void save(PaymentDialog dialog, String path) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
