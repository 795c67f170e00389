/*
 * Builds one payment screen entirely in code, chosen by which public constructor is called: each
 * takes a different callback type, stores it in its own field, and fills a vertical layout inside
 * a ScrollView with views whose listener objects receive this dialog and read its fields. Every
 * public constructor first runs the private one, which creates root, so the helpers always have
 * somewhere to add. Static fields are shared by all instances, so values set while one screen is
 * open, such as authSession or reclaimText, are what later listeners and screens see. Buttons that
 * wait for input start grey and unclickable.
 */
package com.cynetix.iap.purchase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynetix.iap.IapUtils;
import com.cynetix.iap.purchase.state.PaymentStateHolder;
import com.cynetix.iap.util.MessageCatalog;
import com.cynetix.iap.util.MessageKey;

/**
 * 결제 다이얼로그. 호출한 쪽이 넘긴 콜백에 맞는 화면 하나를 코드로 구성
 */
public class PaymentDialog extends Dialog {

    /** What the caller of the purchase confirmation screen sets. */
    public static class Options {
        public boolean autoPurchaseMode;
        public boolean toggleMode;
        public int limitAmount;
    }

    // Shared by all dialogs, as the listeners use them.
    static View cardInfoLayout;
    static TextView reclaimText;
    static AuthSession authSession;
    static boolean authPending;
    static boolean reclaimPending;
    /**
     * Set true by the six-digit code screen; no constructor here sets it back to false.
     */
    static boolean awaitingCode;
    /**
     * Read by the login screen's constructor to prefill the ID and tick the remember box; being
     * static, they carry over from one login dialog to the next.
     */
    static boolean rememberLogin;
    static String rememberedId;

    Context context;

    // Each screen sets one of these, the callback its caller handed in.
    PaymentController paymentController;
    PaymentMethodListener paymentMethodListener;
    ResidentNumberListener residentNumberListener;
    ResultListener resultListener;
    LoginListener loginListener;
    AuthStepListener authStepListener;
    PurchaseListener purchaseListener;
    ConfirmListener confirmListener;
    CloseListener closeListener;
    ToggleListener toggleListener;
    ViewStepListener stepListener;

    /**
     * On the purchase screen this and methodSelector are the same object; every other screen
     * leaves both null.
     */
    View.OnClickListener delegateListener;
    PaymentMethodSelector methodSelector;
    TextWatcher textWatcher;
    Options options;
    /**
     * Kept as fields, not only handed to their buttons, so the same instances stay reachable after
     * Confirm's listener is cleared while a PIN is still required.
     */
    View.OnClickListener dotoriClickListener;
    View.OnClickListener confirmClickListener;

    /**
     * Which of these are set depends on the constructor: submitButton is assigned on every screen
     * except method choice, PIN, close, toggle and step, where it stays null.
     */
    Button submitButton, pinButton, imeiButton, ocbButton, dotoriButton, tcashButton, cultureButton;
    View bgTarget, bgSource, phoneLayout;
    EditText idPart1, idPart2, idPart3, residentNumberFront, residentNumberBack, phoneNumber;
    EditText loginId, loginPassword, authNumber, codeField;
    EditText authCodePart1, authCodePart2, authCodePart3, authCodePart4;

    // Placeholder looks: green for a button that can be pressed, grey for one that waits.
    Drawable enabledBackground = new ColorDrawable(0xFF81C784);
    Drawable disabledBackground = new ColorDrawable(0xFFE0E0E0);
    Drawable pinEnabledBackground = new ColorDrawable(0xFF2E7D32);
    Drawable pinDisabledBackground = new ColorDrawable(0xFFF5F5F5);
    Drawable imeiEnabledBackground = new ColorDrawable(0xFF81C784);
    Drawable imeiDisabledBackground = new ColorDrawable(0xFFE0E0E0);
    Drawable dotoriDisabledBackground = new ColorDrawable(0xFFF5F5F5);

    int selectedMethod;
    int pinLength1, pinLength2, pinLength3;
    String authCode;
    String expectedPin;
    boolean cultureLoginChecked, autoPurchaseChecked, tstoreInstalled, hasError, hintPending, confirmDisabled;
    /**
     * Three slots for the method-choice screen's three consent boxes, tagged info_checkbox1 to
     * info_checkbox3.
     */
    boolean[] infoAgreed = new boolean[3];
    boolean[] autoPurchaseAgreed = new boolean[1];
    boolean[] imeiAgreed = new boolean[1];
    /**
     * agreed[0] is written by notifyAgreeChanged on every change of the toggle screen's box.
     */
    boolean[] agreed = new boolean[1];

    /**
     * Every helper, row included, adds to root, so views appear in the order the constructor
     * creates them.
     */
    private final LinearLayout root;

    // The views are made from getContext(), so they take the dialog's light theme.
    private PaymentDialog(Context context) {
        // The light dialog theme goes to super; FEATURE_NO_TITLE has to be requested before
        // setContentView, or Android throws.
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(16, 16, 16, 16);
        // A ScrollView holds exactly one child, hence the single root layout; it lets the long
        // confirmation screen scroll.
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(root);
        setContentView(scroll);
    }

    /** Payment method choice, the three consents, join and cancel. */
    public PaymentDialog(Context context, PaymentMethodListener listener) {
        this(context);
        paymentMethodListener = listener;
        button(root, "Method 1", new SelectFirstMethodClickListener(this));
        button(root, "Method 2", new SelectSecondMethodClickListener(this));
        button(root, "Method 3", new SelectThirdMethodClickListener(this));
        // One listener instance serves all three boxes, so each box carries its own tag to set it
        // apart.
        AgreementCheckListener consent = new AgreementCheckListener(this);
        check("I agree to the terms", "info_checkbox1", consent);
        check("I agree to the use of my data", "info_checkbox2", consent);
        check("I agree to the carrier's billing", "info_checkbox3", consent);
        button(root, "Join", new JoinClickListener(this));
        button(root, "Cancel", new CancelClickListener(this));
    }

    /** Purchase confirmation with its options and agreement boxes. */
    public PaymentDialog(Context context, PaymentController controller, Options options) {
        this(context);
        paymentController = controller;
        this.options = options;
        // option labels each button from the shared state: an option already in use shows the
        // cancel-use text, one not in use shows the use text.
        PaymentStateHolder state = PaymentStateHolder.getInstance();
        ocbButton = option("OCB", state.isOcbUsed(), new OcbClickListener(this));
        dotoriClickListener = new DotoriClickListener(this);
        dotoriButton = option("Dotori", state.isDotoriUsed(), dotoriClickListener);
        tcashButton = option("T cash", state.isTcashUsed(), new TcashToggleClickListener(this));
        cultureButton = option("Culture", state.isCultureUsed(), new CultureToggleClickListener(this));
        AgreementCheckListener consent = new AgreementCheckListener(this);
        check("Auto purchase", "purchase_checkbox", consent);
        check("I agree to the auto purchase terms", "auto_purchase_checkbox", consent);
        check("Authenticate this device", "imei_auth_checkbox", consent);
        check("I agree to OTP", "otp_checkbox", consent);
        // Device auth gets no click listener here and starts on its grey background.
        imeiButton = button(root, "Device auth", null);
        imeiButton.setBackgroundDrawable(imeiDisabledBackground);
        // The pay agreement box has a null tag and its own CheckedChangeListener rather than the
        // shared consent listener.
        check("I agree to pay", null, new CheckedChangeListener(this));
        confirmClickListener = new ConfirmPaymentClickListener(this);
        submitButton = button(root, "Confirm", confirmClickListener);
        // Example: with no accepted verifyPin yet, pinRequired is true, so Confirm starts grey
        // with no click listener and confirmDisabled true; once verifyPin has succeeded, dialogs
        // built afterwards show it green with confirmClickListener attached.
        if (IapUtils.isPinRequired()) {
            // Waits for the agreement box, as CheckedChangeListener does.
            submitButton.setBackgroundDrawable(disabledBackground);
            submitButton.setOnClickListener(null);
            confirmDisabled = true;
        } else {
            submitButton.setBackgroundDrawable(enabledBackground);
        }
        button(root, "Purchase", new PurchaseClickListener(this));
        // row attaches the new row to root at once, so Card, Debit and User appear below Purchase.
        LinearLayout pay = row();
        button(pay, "Card", new CardPaymentClickListener(this));
        button(pay, "Debit", new DebitClickListener(this));
        button(pay, "User", new UserClickListener(this));
        button(root, "Request auth", new RequestAuthClickListener(this));
        button(root, "Auto purchase info", new AutoPurchaseInfoClickListener(this));
        button(root, "T store", new TStoreClickListener(this));
        LinearLayout view = row();
        button(view, "Show", new ShowOnClickListener(this));
        button(view, "Hide", new HideOnClickListener(this));
        button(view, "Close", new FinishClickListener(this));
    }

    /** Resident number in two parts. */
    public PaymentDialog(Context context, ResidentNumberListener listener) {
        this(context);
        residentNumberListener = listener;
        LinearLayout number = row();
        // Neither part has a watcher here, and OK is not passed through disabled, so it can be
        // pressed at once.
        residentNumberFront = field(number, "6 digits", null);
        residentNumberBack = field(number, "7 digits", null);
        submitButton = button(root, "OK", new SubmitClickListener(this));
        button(root, "Back", new BackClickListener(this));
    }

    /** Phone number, then the code in four parts. */
    public PaymentDialog(Context context, ResultListener listener) {
        this(context);
        resultListener = listener;
        phoneNumber = field(root, "Phone number", null);
        submitButton = button(root, "Send", new SubmitClickListener(this));
        LinearLayout code = row();
        authCodePart1 = part(code, "0000");
        authCodePart2 = part(code, "0000");
        authCodePart3 = part(code, "0000");
        authCodePart4 = part(code, "0000");
        // OK starts on the grey PIN background with grey text and is not clickable; nothing in
        // this constructor turns it back on.
        pinButton = button(root, "OK", new SubmitPhoneClickListener(this));
        pinButton.setBackgroundDrawable(pinDisabledBackground);
        pinButton.setClickable(false);
        pinButton.setTextColor(Color.parseColor("#8B8B8B"));
        button(root, "Back", new BackClickListener(this));
    }

    /** Culture login. */
    public PaymentDialog(Context context, LoginListener listener) {
        this(context);
        loginListener = listener;
        // One watcher instance is attached to both fields.
        TwoFieldsTextWatcher watcher = new TwoFieldsTextWatcher(this);
        loginId = field(root, "ID", null);
        loginPassword = field(root, "Password", null);
        loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        CheckBox remember = check("Remember my ID", "culture_login_checkbox", new AgreementCheckListener(this));
        submitButton = disabled(button(root, "Log in", new SubmitClickListener(this)));
        button(root, "Back", new BackClickListener(this));
        // This runs before the watcher is attached, so prefilling the ID does not reach it;
        // setChecked(true) does fire the consent listener, which check attached already.
        if (rememberLogin) {
            loginId.setText(rememberedId);
            remember.setChecked(true);
        }
        loginId.addTextChangedListener(watcher);
        loginPassword.addTextChangedListener(watcher);
    }

    /** The SMS auth number: request, resend, reclaim, cancel and confirm. */
    public PaymentDialog(Context context, AuthStepListener listener, AuthSession session) {
        this(context);
        authStepListener = listener;
        // authSession is static, so this replaces the session of any auth dialog built before.
        authSession = session;
        button(root, "Request number", new SubmitPhoneClickListener(this));
        authNumber = field(root, "Auth number", new ButtonEnableTextWatcher(this));
        submitButton = disabled(button(root, "OK", new SubmitClickListener(this)));
        LinearLayout again = row();
        // The resend listener is the only one here built without a reference to this dialog.
        button(again, "Resend", new ResendAuthClickListener());
        button(again, "Reclaim", new ReclaimNumberClickListener(this));
        button(again, "Cancel", new CancelAuthClickListener(this));
        // reclaimText is static and starts empty; it always points at the text view of the most
        // recent auth dialog.
        reclaimText = add(root, new TextView(getContext()), "", null);
        button(root, "T store", new TStoreClickListener(this));
        button(root, "Back", new BackClickListener(this));
    }

    /** Method radios, phone number in three parts and, for methods 2 and 3, the resident number. */
    public PaymentDialog(Context context, PurchaseListener listener) {
        this(context);
        purchaseListener = listener;
        methodSelector = new PaymentMethodSelector(this);
        delegateListener = methodSelector;
        textWatcher = new PhoneNumberTextWatcher(this);
        LinearLayout methods = row();
        DelegateClickListener delegate = new DelegateClickListener(this);
        // The three radios share one DelegateClickListener, and each is also handed to
        // methodSelector through its bind method.
        methodSelector.bindFirstRadio(add(methods, new RadioButton(getContext()), "Phone", delegate));
        methodSelector.bindSecondRadio(add(methods, new RadioButton(getContext()), "Card", delegate));
        methodSelector.bindThirdRadio(add(methods, new RadioButton(getContext()), "Account", delegate));
        LinearLayout phone = row();
        phoneLayout = phone;
        idPart1 = part(phone, "010");
        idPart1.addTextChangedListener(textWatcher);
        idPart2 = part(phone, "0000");
        idPart2.addTextChangedListener(textWatcher);
        // The third phone part is a plain field rather than a part, so it gets the shared phone
        // watcher but no PinFieldTextWatcher.
        idPart3 = field(phone, "0000", textWatcher);
        LinearLayout card = row();
        // The resident-number row starts hidden; being static, cardInfoLayout refers to the row of
        // the most recently built purchase dialog.
        cardInfoLayout = card;
        card.setVisibility(View.GONE);
        // Both resident parts share the phone watcher, so an edit in any field on this screen
        // reaches the same object.
        residentNumberFront = field(card, "6 digits", textWatcher);
        residentNumberBack = field(card, "7 digits", textWatcher);
        submitButton = disabled(button(root, "Pay", new SubmitClickListener(this)));
    }

    /** A 6-digit code, checked by the billing server as it is typed. */
    public PaymentDialog(Context context, ConfirmListener listener) {
        this(context);
        confirmListener = listener;
        awaitingCode = true;
        // One field carries two separate watchers: SixDigitTextWatcher through field, then
        // CodeLengthTextWatcher.
        codeField = field(root, "6-digit code", new SixDigitTextWatcher(this));
        codeField.addTextChangedListener(new CodeLengthTextWatcher(this));
        submitButton = disabled(button(root, "OK", new ConfirmClickListener(this)));
        button(root, "Cancel", new ExitClickListener(this));
    }

    /** A 4-digit PIN, checked against the one the caller hands in. */
    public PaymentDialog(Context context, ConfirmListener listener, String expectedPin) {
        this(context);
        confirmListener = listener;
        this.expectedPin = expectedPin;
        hintPending = true;
        // This screen has no confirm button, only the field and Cancel; the watcher gets both this
        // dialog and the field.
        EditText pin = field(root, "PIN", null);
        pin.addTextChangedListener(new PinTextWatcher(this, pin));
        pin.setOnClickListener(new ClearHintClickListener(this, pin));
        button(root, "Cancel", new ExitClickListener(this));
    }

    public PaymentDialog(Context context, CloseListener listener) {
        this(context);
        closeListener = listener;
        // A single Close button that hands over to CloseClickListener.
        button(root, "Close", new CloseClickListener(this));
    }

    /** An agreement box that reports each toggle, and an agree button. */
    public PaymentDialog(Context context, ToggleListener listener) {
        this(context);
        toggleListener = listener;
        // The anonymous listener reports every change, from a touch or from setChecked, while the
        // click listener added next sees only clicks.
        CheckBox box = check("I agree", null, new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                notifyAgreeChanged(Boolean.valueOf(isChecked));
            }
        });
        box.setOnClickListener(new AgreeToggleClickListener(this));
        button(root, "Agree", new AgreeClickListener(this));
    }

    public PaymentDialog(Context context, ViewStepListener listener) {
        this(context);
        stepListener = listener;
        // Next and Retry only; this screen has no input views.
        button(root, "Next", new ErrorOrConfirmClickListener(this));
        button(root, "Retry", new RetryClickListener(this));
    }

    // The option listeners have flipped the state and the label already; the controller
    // refreshes what depends on the options in use.
    void activate(String option) {
        // Both ignore option and always call onRefresh; paymentController is set only by the
        // confirmation constructor, so these may be called only on that screen.
        paymentController.onRefresh();
    }

    void deactivate(String option) {
        paymentController.onRefresh();
    }

    void notifyAgreeChanged(Boolean value) {
        // The value is unboxed, so it must not be null; the toggle screen's listener always passes
        // Boolean.valueOf of the checked state.
        agreed[0] = value.booleanValue();
    }

    private LinearLayout row() {
        // A LinearLayout is horizontal by default, so views added to the returned row sit side by
        // side.
        LinearLayout row = new LinearLayout(getContext());
        root.addView(row);
        return row;
    }

    // Adds a labelled view to parent.
    private <T extends TextView> T add(ViewGroup parent, T view, String label, View.OnClickListener listener) {
        view.setText(label);
        // With a null listener the view gets none, which is how Device auth and the name labels in
        // option are built.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        parent.addView(view);
        return view;
    }

    private Button button(ViewGroup parent, String label, View.OnClickListener listener) {
        return add(parent, new Button(getContext()), label, listener);
    }

    // A button that waits for its watcher.
    private Button disabled(Button button) {
        // Only the look and clickability change; the click listener set by button stays, so a
        // later setClickable(true) alone restores clicks.
        button.setBackgroundDrawable(disabledBackground);
        button.setClickable(false);
        return button;
    }

    private Button option(String name, boolean used, View.OnClickListener listener) {
        LinearLayout row = row();
        add(row, new TextView(getContext()), name, null);
        // Example: if isOcbUsed() returns true, the first option button reads Cancel use;
        // otherwise it reads Use.
        return button(row, MessageCatalog.getMessage(used ? MessageKey.USE_CANCEL : MessageKey.USE), listener);
    }

    private CheckBox check(String label, String tag, CompoundButton.OnCheckedChangeListener listener) {
        // Always adds to root, never to a row; a null tag is allowed and is what the untagged
        // boxes carry.
        CheckBox box = add(root, new CheckBox(getContext()), label, null);
        box.setTag(tag);
        box.setOnCheckedChangeListener(listener);
        return box;
    }

    private EditText field(ViewGroup parent, String hint, TextWatcher watcher) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        if (watcher != null) {
            field.addTextChangedListener(watcher);
        }
        // Weight 1 with MATCH_PARENT width makes fields in one horizontal row share it equally,
        // e.g. the two resident-number parts take half each.
        parent.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return field;
    }

    // One part of a split number, moving on when it is full.
    private EditText part(ViewGroup parent, String hint) {
        EditText field = field(parent, hint, null);
        // Each part gets its own watcher instance, bound to that field.
        field.addTextChangedListener(new PinFieldTextWatcher(this, field));
        return field;
    }
}
