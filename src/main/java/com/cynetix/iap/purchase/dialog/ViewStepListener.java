/*
 * Start, stop, next and previous callbacks, none taking arguments.
 */
package com.cynetix.iap.purchase.dialog;

public interface ViewStepListener {
    void onStart();
    void onStop();
    void onNext();
    void onPrevious();
}
