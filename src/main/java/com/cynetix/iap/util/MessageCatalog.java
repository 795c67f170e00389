/*
 * Maps each MessageKey to a fixed English text through one switch; PaymentDialog takes the Use and
 * Cancel use labels of its option buttons from it.
 */
package com.cynetix.iap.util;

/**
 * 화면에 보이는 문구
 */
public final class MessageCatalog {

    private MessageCatalog() {}

    public static String getMessage(MessageKey key) {
        switch (key) {
            case WORK_AUTO_PURCHASE_INFONAME:
                return "Auto purchase";
            case WORK_AUTO_FORM_STRING:
                return "The same amount is charged again on each renewal until you cancel.";
            case DLG_TSTORE_NOT_INSTALLED_STRING:
                return "T store is not installed.";
            case USE:
                return "Use";
            case USE_CANCEL:
                return "Cancel use";
            case ERROR_JUMIN_NUMBER_LENGTH:
                return "Enter the resident number as 6 and 7 digits.";
            // MENT_NUMBER_RECLAIMED shares the default branch, so any key without a case of its
            // own gets the reclaimed-number text; a null key throws NullPointerException at the
            // switch.
            case MENT_NUMBER_RECLAIMED:
            default:
                return "The auth number has been requested again.";
        }
    }
}
