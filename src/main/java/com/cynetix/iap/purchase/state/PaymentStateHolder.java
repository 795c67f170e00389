/*
 * Holds one shared set of payment values for the payment screens: four flags for which options are
 * in use, two amounts, and code, data and option strings. The single instance is created when the
 * class loads and getInstance always returns it, so every screen reads and writes the same values;
 * PaymentDialog reads the four flags when building its confirmation screen to label the option
 * buttons.
 */
package com.cynetix.iap.purchase.state;

/**
 * 결제 화면들이 함께 쓰는 결제 상태
 */
public final class PaymentStateHolder {

    private static final PaymentStateHolder instance = new PaymentStateHolder();

    private boolean ocbUsed;
    private boolean dotoriUsed;
    private boolean tcashUsed;
    private boolean cultureUsed;
    private int paymentAmount;
    private int dotoriAmount;
    private String paymentCode;
    private String paymentData;
    private String paymentOption;

    private PaymentStateHolder() {}

    public static PaymentStateHolder getInstance() {
        return instance;
    }

    /**
     * Puts every field back to the value a new instance has: flags false, amounts 0, strings null;
     * after it, each option button built next shows the use label.
     */
    public void reset() {
        ocbUsed = dotoriUsed = tcashUsed = cultureUsed = false;
        paymentAmount = dotoriAmount = 0;
        paymentCode = paymentData = paymentOption = null;
    }

    public boolean isOcbUsed() { return ocbUsed; }
    public void setOcbUsed(boolean used) { ocbUsed = used; }
    public boolean isDotoriUsed() { return dotoriUsed; }
    public void setDotoriUsed(boolean used) { dotoriUsed = used; }
    public boolean isTcashUsed() { return tcashUsed; }
    public void setTcashUsed(boolean used) { tcashUsed = used; }
    public boolean isCultureUsed() { return cultureUsed; }
    public void setCultureUsed(boolean used) { cultureUsed = used; }
    public int getPaymentAmount() { return paymentAmount; }
    public void setPaymentAmount(int amount) { paymentAmount = amount; }
    public int getDotoriAmount() { return dotoriAmount; }
    public void setDotoriAmount(int amount) { dotoriAmount = amount; }
    public String getPaymentCode() { return paymentCode; }
    public void setPaymentCode(String code) { paymentCode = code; }
    public String getPaymentData() { return paymentData; }
    public void setPaymentData(String data) { paymentData = data; }
    public String getPaymentOption() { return paymentOption; }
    public void setPaymentOption(String option) { paymentOption = option; }
}
