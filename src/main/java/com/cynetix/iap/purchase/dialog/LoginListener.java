/*
 * Login callbacks. SubmitClickListener passes the encoded id and password to onLogin.
 */
package com.cynetix.iap.purchase.dialog;

public interface LoginListener {
    void onLogin(String username, String password);
    void onBack();
}
