/*
 * Drives each PaymentDialog screen under Robolectric by clicking views found by their text or
 * through fields, then checks the calls the dialog makes on its callback. The callback is a
 * dynamic proxy of whichever listener interface selects the screen, and it logs each call as a
 * name plus its arguments into calls. assertCalls compares that log in order and clears it, so
 * each check covers only the calls made since the previous one. setUp resets the
 * PaymentStateHolder singleton and the dialog's static flags, because they outlive a single test.
 */
package com.cynetix.iap.purchase.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetix.iap.purchase.state.PaymentStateHolder;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentDialogTest {

    Activity activity;
    final List<String> calls = new ArrayList<>();
    /**
     * What the proxy answers to getLastRequestTime; the auth test sets it to a time a chosen
     * number of seconds in the past.
     */
    String lastRequestTime;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentStateHolder.getInstance().reset();
        PaymentDialog.authPending = false;
        PaymentDialog.rememberLogin = false;
    }

    // A callback of any of the dialog's interfaces that records each call with its arguments.
    @SuppressWarnings("unchecked")
    <T> T recorder(Class<T> type) {
        // Every proxied method returns null except getLastRequestTime. So a listener method with a
        // primitive return type would make the proxy throw when it is called.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            // A call with no arguments is logged by its name alone, as onCancel is; with arguments
            // it is logged like onMethodSelected[2].
            calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
            return m.getName().equals("getLastRequestTime") ? lastRequestTime : null;
        });
    }

    PaymentDialog shown(PaymentDialog dialog) {
        dialog.show();
        return dialog;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string exactly,
     * with buttons included because Button extends TextView, or null if there is none.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(PaymentDialog dialog, String text) {
        // If no view has this text, find returns null and the click throws, which fails the test.
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    void assertCalls(String... expected) {
        assertEquals(Arrays.asList(expected), calls);
        calls.clear();
    }

    @Test
    public void methodChoiceReportsMethodAndJoinNeedsAllThreeConsents() {
        // Consent clicks log nothing. Join with two of the three consents logs onAction[error],
        // and with all three it logs onAction[join]. A repeated Join logs error again.
        PaymentDialog d = shown(new PaymentDialog(activity, recorder(PaymentMethodListener.class)));
        click(d, "Method 2");
        click(d, "I agree to the terms");
        click(d, "I agree to the use of my data");
        click(d, "Join");
        click(d, "I agree to the carrier's billing");
        click(d, "Join");
        click(d, "Join");
        click(d, "Cancel");
        assertCalls("onMethodSelected[2]", "onAction[error]", "onAction[join]", "onAction[error]", "onCancel");
    }

    @Test
    public void purchaseScreenOptionsFlipAndConfirmWaitsForAgreement() {
        PaymentDialog.Options options = new PaymentDialog.Options();
        // The dialog keeps a reference to options, so limitAmount and autoPurchaseMode, set later,
        // still change its behaviour.
        PaymentDialog d = shown(new PaymentDialog(activity, recorder(PaymentController.class), options));
        PaymentStateHolder state = PaymentStateHolder.getInstance();
        // Each of the three options switches its label to "Cancel use", sets its flag in the
        // shared state and calls onRefresh.
        for (TextView option : new TextView[] {d.ocbButton, d.tcashButton, d.cultureButton}) {
            option.performClick();
            assertEquals("Cancel use", option.getText().toString());
        }
        assertTrue(state.isOcbUsed() && state.isTcashUsed() && state.isCultureUsed());
        d.tcashButton.performClick();
        assertEquals("Use", d.tcashButton.getText().toString());
        assertFalse(state.isTcashUsed());
        // With nothing to pay, Dotori cannot be used.
        d.dotoriButton.performClick();
        assertFalse(d.dotoriButton.isClickable() || state.isDotoriUsed());
        // Four refreshes: three options switched on and tcash switched off. The refused Dotori
        // click adds none.
        assertCalls("onRefresh", "onRefresh", "onRefresh", "onRefresh");
        // With 100 or more to pay it can; both the payment and the limit over 100000 warn first.
        state.setPaymentAmount(100);
        // performClick still calls the listener although the button reported not clickable, so
        // this retry reaches it with 100 now to pay.
        d.dotoriButton.performClick();
        assertEquals("Cancel use", d.dotoriButton.getText().toString());
        assertTrue(state.isDotoriUsed());
        d.dotoriButton.performClick();
        assertEquals("Use", d.dotoriButton.getText().toString());
        state.setPaymentAmount(100001);
        options.limitAmount = 100001;
        d.dotoriButton.performClick();
        // The on/off pair gives the first two refreshes. At 100001 the click reports
        // onDotoriLimitExceeded before its refresh.
        assertCalls("onRefresh", "onRefresh", "onDotoriLimitExceeded", "onRefresh");

        // Until the payment agreement is clicked, submit has no listener at all. The agreement
        // click calls updateSelection[true], and submit then calls onConfirm.
        assertFalse(d.submitButton.hasOnClickListeners());
        click(d, "I agree to pay");
        d.submitButton.performClick();
        // After confirm, the OCB choice is no longer set in the shared state.
        assertFalse(state.isOcbUsed());
        assertCalls("updateSelection[true]", "onConfirm");

        // The caller's purchase is what reaches the billing server, which answers unpaid.
        state.setPaymentCode("CODE-7");
        state.setDotoriAmount(300);
        state.setPaymentData("item=7");
        state.setPaymentOption("DOTORI");
        click(d, "Purchase");
        // Only the first IapUtils log line is checked; it carries the code set above and the
        // unpaid answer.
        assertEquals("purchase CODE-7 unpaid", ShadowLog.getLogsForTag("IapUtils").get(0).msg);
        options.autoPurchaseMode = true;
        click(d, "Purchase");
        click(d, "Auto purchase");
        click(d, "Purchase");
        // With autoPurchaseMode on, Purchase before Auto purchase is chosen logs an error.
        // Choosing it calls setAutoPurchase[true], after which Purchase goes through.
        assertCalls("onPurchase", "onAction[error]", "setAutoPurchase[true]", "onPurchase");
    }

    @Test
    public void residentNumberNeedsSixAndSevenDigits() {
        PaymentDialog d = shown(new PaymentDialog(activity, recorder(ResidentNumberListener.class)));
        d.residentNumberFront.setText("900101");
        d.residentNumberBack.setText("123456");
        d.submitButton.performClick();
        assertEquals("Enter the resident number as 6 and 7 digits.", ShadowToast.getTextOfLatestToast());
        d.residentNumberBack.setText("1234567");
        d.submitButton.performClick();
        click(d, "Back");
        // A six-digit back part is refused with a toast and no callback. With seven digits, both
        // parts are submitted as typed, and Back calls onBack.
        assertCalls("onSubmit[900101, 1234567]", "onBack");
    }

    @Test
    public void phoneNumberAndFourPartCode() {
        PaymentDialog d = shown(new PaymentDialog(activity, recorder(ResultListener.class)));
        d.phoneNumber.setText("01012345678");
        click(d, "Send");
        d.authCodePart1.setText("1111");
        d.authCodePart2.setText("2222");
        assertFalse(d.pinButton.isClickable());
        d.authCodePart3.setText("3333");
        d.authCodePart4.setText("4444");
        assertTrue(d.pinButton.isClickable());
        d.pinButton.performClick();
        // The phone number reaches onPhoneNumber encoded, not as typed. pinButton is not clickable
        // with two of the four parts filled, but is with all four, and onAuthCode gets them joined
        // in order.
        assertCalls("onPhoneNumber[MDEwMTIzNDU2Nzg=]", "onAuthCode[1111222233334444]");
    }

    @Test
    public void loginSendsEncodedFieldsAndRemembersId() {
        PaymentDialog d = shown(new PaymentDialog(activity, recorder(LoginListener.class)));
        d.loginId.setText("kim");
        assertFalse(d.submitButton.isClickable());
        d.loginPassword.setText("pw");
        assertTrue(d.submitButton.isClickable());
        click(d, "Remember my ID");
        d.submitButton.performClick();
        assertCalls("onLogin[a2lt, cHc=]");
        d.dismiss();
        // Submit becomes clickable only when both ID and password hold text, and onLogin gets both
        // encoded. After Remember my ID, a new dialog, not even shown yet, already holds the saved
        // ID.
        assertEquals("kim", new PaymentDialog(activity, recorder(LoginListener.class)).loginId.getText().toString());
    }

    String secondsAgo(int seconds) {
        // Gives a time the given number of seconds ago as yyyyMMddHHmmss; the long literal keeps
        // seconds * 1000 from overflowing int.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - seconds * 1000L));
    }

    @Test
    public void authNumberStepRequestsConfirmsAndLimitsReclaims() {
        // Both the step listener and the session are recorders, so their calls share one log.
        PaymentDialog d = shown(new PaymentDialog(activity, recorder(AuthStepListener.class),
                recorder(AuthSession.class)));
        d.authNumber.setText("123");
        assertFalse(d.submitButton.isClickable());
        click(d, "Request number");
        d.authNumber.setText("123456");
        assertTrue(d.submitButton.isClickable());
        d.submitButton.performClick();
        assertFalse(PaymentDialog.authPending);
        // Three digits leave submit disabled and six enable it. After the request and confirm, the
        // static authPending is still false.
        assertCalls("onRequestAuthNumber", "onConfirm");

        lastRequestTime = secondsAgo(60);
        click(d, "Reclaim");
        assertEquals("The auth number has been requested again.", PaymentDialog.reclaimText.getText().toString());
        lastRequestTime = secondsAgo(200);
        // A reclaim 60 seconds after the last request calls onRequestLimited and sets the static
        // reclaimText. At 200 seconds it calls requestAuthNumber and then setAuthRequested[true].
        click(d, "Reclaim");
        click(d, "Resend");
        click(d, "Cancel");
        click(d, "T store");
        // The getLastRequestTime queries are dropped, so the check does not depend on how often
        // the dialog reads the time.
        calls.removeIf(c -> c.equals("getLastRequestTime"));
        // Resend and Cancel reach the session. The store button finds no such app installed under
        // Robolectric, so it reports that through showMessage.
        assertCalls("onRequestLimited", "requestAuthNumber", "setAuthRequested[true]", "resendAuthNumber",
                "cancelAuth", "showMessage[T store is not installed.]");
    }

    @Test
    public void purchaseEntryRadiosEnableSubmitByLengths() {
        PaymentDialog d = shown(new PaymentDialog(activity, recorder(PurchaseListener.class)));
        d.idPart1.setText("010");
        d.idPart2.setText("1234");
        d.idPart3.setText("56");
        assertFalse(d.submitButton.isClickable());
        d.idPart3.setText("567");
        assertTrue(d.submitButton.isClickable());
        click(d, "Card");
        assertEquals(View.VISIBLE, PaymentDialog.cardInfoLayout.getVisibility());
        assertFalse(d.submitButton.isClickable());
        d.residentNumberFront.setText("900101");
        d.residentNumberBack.setText("1234567");
        assertTrue(d.submitButton.isClickable());
        d.submitButton.performClick();
        click(d, "Phone");
        assertEquals(View.GONE, PaymentDialog.cardInfoLayout.getVisibility());
        // Submit needs parts of 3, 4 and 3 digits. Card shows the static cardInfoLayout and also
        // needs a 6 + 7 digit resident number. onPurchase then gets method 2, the joined parts and
        // the joined resident number, and Phone hides the card layout again.
        assertCalls("onPurchase[2, 0101234567, 9001011234567]");
    }

    @Test
    public void codeStepEnablesAtSixDigitsAndPinStepChecksThePin() {
        PaymentDialog d = shown(new PaymentDialog(activity, recorder(ConfirmListener.class)));
        d.codeField.setText("12345");
        assertFalse(d.submitButton.isClickable());
        d.codeField.setText("123456");
        assertTrue(d.submitButton.isClickable());
        d.submitButton.performClick();
        click(d, "Cancel");
        // The code step's submit becomes clickable at six digits but not at five.
        assertCalls("onConfirm", "onCancel");

        // Passing a PIN string selects the PIN step.
        PaymentDialog pin = shown(new PaymentDialog(activity, recorder(ConfirmListener.class), "4321"));
        // Takes the first TextView with empty text, so this relies on the PIN field coming before
        // any other empty view.
        TextView field = (TextView) find(pin.getWindow().getDecorView(), "");
        field.setText("1111");
        assertEquals("", field.getText().toString());
        assertEquals("잘못된 인증번호를 입력하셨습니다.", field.getHint().toString());
        field.setText("4321");
        // A wrong PIN clears the field and sets the wrong-number hint. The right PIN calls
        // onConfirm as soon as it is entered, with no button press.
        assertCalls("onConfirm");
    }

    @Test
    public void closeAgreeAndStepScreensReachTheirCallbacks() {
        click(shown(new PaymentDialog(activity, recorder(CloseListener.class))), "Close");
        PaymentDialog agree = shown(new PaymentDialog(activity, recorder(ToggleListener.class)));
        click(agree, "I agree");
        click(agree, "I agree");
        click(agree, "Agree");
        PaymentDialog steps = shown(new PaymentDialog(activity, recorder(ViewStepListener.class)));
        click(steps, "Next");
        click(steps, "Retry");
        assertCalls("onClose", "onToggle[true]", "onToggle[false]", "onReset", "onNext", "onPrevious");
    }
}
