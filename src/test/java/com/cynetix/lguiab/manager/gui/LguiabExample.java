/*
 * Shows the PurchaseDialog, then the card-mode PaymentAuthDialog, in a Robolectric activity with
 * native graphics. Each dialog's decor view is drawn into a bitmap and written as a PNG under
 * target/. The purchase dialog needs only its ProductInfo here; every other argument is null or 0.
 */
package com.cynetix.lguiab.manager.gui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cynetix.lguiab.product.ProductInfo;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Shows the purchase dialog and the auth dialog in an Activity and saves their screenshots under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LguiabExample {

	@Test
	public void showDialogs() throws IOException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		PurchaseDialog purchase = new PurchaseDialog(activity, null, null, null, 0, null, null,
				new ProductInfo("Gold pack", "1000", "IAK005", "IAT001"), null);
		purchase.show();
		save(purchase, "target/lguiab-purchase.png");
		// Dismissed so that only the auth dialog is showing for the second picture.
		purchase.dismiss();

		PaymentAuthDialog auth = new PaymentAuthDialog(activity, true, "order1", "Gold pack", "0100",
				1000, "app://paid", "app://unpaid", "key");
		auth.show();
		save(auth, "target/lguiab-auth.png");
	}

	static void save(Dialog dialog, String path) throws IOException {
		// Idling first lets layout finish; a decor view still sized 0 would make createBitmap
		// throw.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = dialog.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must already exist, or the stream cannot open. try-with-resources
		// closes the file even if compress fails.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + path);
	}
}
