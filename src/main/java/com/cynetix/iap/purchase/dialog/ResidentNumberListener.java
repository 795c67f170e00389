/*
 * Receives the front and back parts only when they are 6 and 7 characters long.
 */
package com.cynetix.iap.purchase.dialog;

public interface ResidentNumberListener {
    void onSubmit(String front, String back);
    void onBack();
}
