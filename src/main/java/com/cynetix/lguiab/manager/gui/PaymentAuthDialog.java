/*
 * Shows a payment-authentication dialog. It draws a random four-digit code, shows it beside a
 * masked numeric input, and starts a card or alternate payment task with the order details passed
 * to its constructor, but only while the authDone flag is true. The constructor reads screen
 * metrics from the hosting Activity and picks one of two builders from the display rotation. Both
 * builders create the whole view tree in code, with pixel sizes chosen by density, hand the shown
 * code to a text watcher, make this dialog the click listener of both buttons and set the logger
 * state to PayAuth. Cancel and the back key dismiss the dialog and return that state to None.
 */
package com.cynetix.lguiab.manager.gui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynetix.lguiab.PurchaseLogger;
import com.cynetix.lguiab.manager.task.AlternatePaymentTask;
import com.cynetix.lguiab.manager.task.CardPaymentTask;
import com.cynetix.lguiab.util.DisplayConfig;
import com.cynetix.lguiab.util.LogUtil;

/**
 * 인증번호 입력 다이얼로그
 */
public class PaymentAuthDialog extends Dialog
			 implements View.OnClickListener {
	
	 //스크린해상도 가로  / 세로
	int screenWidth;
	/**
	 * Both dimensions come from the Activity's default display in the constructor and are read
	 * only by the two builders, which scale them into dialogWidth and dialogHeight.
	 */
	int screenHeight;
	
	//스크린해상도 픽셀밀도
	int screenDensity;
	
	//다이얼로그 폭,높이
	int dialogWidth;
	/**
	 * Set by whichever builder runs. The fractions of the screen size are replaced by fixed pixel
	 * sizes when the density is 160 or the screen is not large.
	 */
	int dialogHeight;
	
	/**
	 * Created by the builder and given a text watcher there; onClick empties it after a rejected
	 * Buy press.
	 */
	EditText otpInput;
	/**
	 * onClick tells the two buttons apart by reference, so these fields must hold the exact
	 * instances the builder registered as listeners.
	 */
	Button buyButton;
	Button cancelButton;
	
	/**
	 * Gate read by onClick: Buy starts a payment only while this is true, and onClick puts it back
	 * to false once a task has started.
	 */
	boolean authDone;
	
	/**
	 * Static, so every instance shares it and constructing a new dialog replaces it. Each builder
	 * copies it into a local string, which fixes the code that dialog shows and hands to its
	 * watcher at build time.
	 */
	private static int authNumber;
	
	/**
	 * The order fields from here to payAmount are stored unchanged and passed in this same order
	 * to whichever payment task onClick starts.
	 */
	private String orderNo = null;
	private String itemName = null;
	private String userPhone = null;
	private String successUrl = null;
	private String failUrl = null;
	private String userKey = null;
	private int payAmount;
	
	/**
	 * Must be an Activity, because the constructor casts it to read the display metrics. It is
	 * also the context for every view, toast and task created here.
	 */
	Context context;

	/**
	 * Images are read with getResourceAsStream under this classpath folder, so they have to be
	 * packaged as Java resources there and not as Android res entries.
	 */
	private String resourcePath = "/lguIABres/";
	
	/**
	 * True selects CardPaymentTask and false selects AlternatePaymentTask. Being a Boolean, it
	 * must be non-null, since onClick unboxes it.
	 */
	Boolean cardPayment;
	float scaleFactor = 2.0F;
		
	/**
	 * @param context 호출한 컨택스트
	 * @category 결제 인증 화면 레이아웃 빌드
	 */
	public PaymentAuthDialog(Context context, Boolean cardPayment,
			String orderNo, String itemName, String userPhone, int payAmount,
			String successUrl, String failUrl, String userKey ) 
	{
		super(context);
		// requestWindowFeature has to run before any content view is set, and both builders call
		// setContentView later in this constructor, so this line must stay ahead of the builder
		// calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		/** 인증번호 생성 */
		authNumber = 0;
		
		// Each pass replaces the value drawn before it, so the code that is shown is the one from
		// the twentieth pass.
		for(int i=1; i<=20; i++) {				
			// Math.random() lies in [0,1), so times 9000 it truncates to 0..8999, and adding 1000
			// gives 1000..9999. The code is therefore always four digits, matching the
			// four-character LengthFilter on the input.
			authNumber = (int)(Math.random()*9000)+1000;
		}
		
		/** 초기화 */
		this.context = context;
		this.cardPayment = cardPayment;
		this.orderNo = orderNo;
		this.itemName = itemName;
		this.userPhone = userPhone;
		this.payAmount = payAmount;
		this.successUrl = successUrl;
		this.failUrl = failUrl;
		this.userKey = userKey;
		
		// Starts false, so pressing Buy before any entry is accepted falls into the rejection path
		// of onClick.
		authDone = false;

		/** 스크린 해상도  */
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// getMetrics on the default display reports the current rotation's size, so in landscape
		// the width is the larger value.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// The builders compare this exactly against 320, 240 and 160; any other value matches
		// neither size branch.
		screenDensity = dm.densityDpi;  

		LogUtil.debug("screenDensity = "+ screenDensity);
		
		
		// Compared below against HONEYCOMB and HONEYCOMB_MR2, which are API levels 11 and 13, with
		// both ends included.
		int installedApiLevel = android.os.Build.VERSION.SDK_INT;

		/** 허니컴(API 11~13)은 회전 값에 따른 레이아웃이 반대 */
		if( installedApiLevel >= android.os.Build.VERSION_CODES.HONEYCOMB && installedApiLevel <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2 ){
			// The display value is matched against the four Surface rotation constants,
			// and each one routes to exactly one builder. These API levels map those values to the
			// opposite builder from the else branch.
			switch (((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).
						getDefaultDisplay().getOrientation()) {	        	
				// For example, a device on API 12 that reports ROTATION_0 gets
				// buildLandscapeLayout, while the same rotation on API 14 gets
				// buildPortraitLayout.
				case Surface.ROTATION_180:
	        	case Surface.ROTATION_0:	      
	    	        buildLandscapeLayout();	        	
	        		break;
				case Surface.ROTATION_90:
				case Surface.ROTATION_270:
	        		buildPortraitLayout();
		            break;      
		    }
		}
		else{
			// getOrientation returns the rotation constant of the default display. Here 0 and 180
			// lead to the portrait builder and 90 and 270 lead to the landscape one.
			switch (((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).
						getDefaultDisplay().getOrientation()) {	        	
				case Surface.ROTATION_180:
	        	case Surface.ROTATION_0:	        	
	        		buildPortraitLayout();
	        		break;
				case Surface.ROTATION_90:
				case Surface.ROTATION_270:
	     	        buildLandscapeLayout();  
		            break;      
		    }
		}		
	}
	
	/**
	 * @category 가로가 세로보다 큰 경우
	 */
	private void buildLandscapeLayout(){
						
		// These stay zero unless a density branch below sets them.
		int buttonHeight = 0;
		int buttonTopMargin = 0;
		
		int titleTextSize = 0;
		int bodyTextSize = 0;
		
		// For example, a 1280 by 720 screen gives 800 by 568, since 0.79 times 720 is 568.8 and
		// the int cast truncates it.
		dialogWidth = (int)(screenWidth * 0.625);
		dialogHeight = (int)(screenHeight * 0.79);
		
		/** 해상도 별 사이즈 */
		if (screenDensity == 320) {
			buttonHeight = 91;				
			buttonTopMargin = 20; 
			
			
			bodyTextSize = 14;
			titleTextSize = 22;
		}else if(screenDensity == 240){	
			buttonHeight = 68;	
			buttonTopMargin = 7;
			
			bodyTextSize = 11;
			titleTextSize = 20;
		} 
		
		// When this holds, it overrides the button height, sizes and text sizes, but
		// buttonTopMargin keeps whatever the branch above set (zero at density 160, 20 at 320). Of
		// the two size pairs the second one wins, so the landscape dialog is 460 by 285 pixels.
		if (screenDensity == 160 || !DisplayConfig.isLargeScreen()) {
			//이 경우에만 해당하는 버튼 높이..
			buttonHeight = 52;

			dialogWidth = 296;
			dialogHeight = 384;			
			
			bodyTextSize = 12;
			titleTextSize = 21;	
			
			dialogWidth = 460;
			dialogHeight = 285;
		}
		
		LogUtil.debug("width = "+ dialogWidth );
		LogUtil.debug("Height = "+ dialogHeight );
		
		//컨테이너
		LinearLayout mainView = new LinearLayout(context);
		// The frame stacks two layers at the same fixed size: the background container first and
		// the body container on top of it.
		FrameLayout mainFrameView = new FrameLayout(context);
		
		// Landscape gives the frame a fixed height; the portrait builder uses WRAP_CONTENT
		// instead.
		FrameLayout.LayoutParams mainFrameViewParams = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
		mainFrameView.setLayoutParams(mainFrameViewParams);
		
		mainView.addView(mainFrameView); 
		
		////////////////////////////////////////////////////////////////////////////////
		//	배경
		////////////////////////////////////////////////////////////////////////////////  	
		
		Drawable backgroundImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"popup_bg.9.png"), null);
		
		LinearLayout backgroundContainer = new LinearLayout(context);			
		LinearLayout.LayoutParams backgroundContainerParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
		
		backgroundContainer.setLayoutParams(backgroundContainerParams);
		backgroundContainer.setBackgroundDrawable(backgroundImg);
		// Added before bodyContainer, so it is drawn underneath the body.
		mainFrameView.addView(backgroundContainer);
		
		LinearLayout bodyContainer = new LinearLayout(context);
		// Both layers measure dialogWidth by dialogHeight, so the nine-patch background covers
		// exactly the area the body lays out in.
		LinearLayout.LayoutParams bodyContainerParams = new LinearLayout.LayoutParams( new ViewGroup.LayoutParams(dialogWidth, dialogHeight) );
		bodyContainer.setLayoutParams(bodyContainerParams);
		bodyContainer.setGravity(Gravity.CENTER_VERTICAL);
		bodyContainer.setOrientation(LinearLayout.VERTICAL);
		
		mainFrameView.addView(bodyContainer);    
		
		////////////////////////////////////////////////////////////////////////////////
		//	레이아웃 1
		////////////////////////////////////////////////////////////////////////////////		
		LinearLayout headerLayout = new LinearLayout(context);
		
		LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(dialogWidth-21, 0, 4);
		headerLayoutParams.setMargins(11, 10, 0, 0);

		headerLayout.setLayoutParams(headerLayoutParams);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		
		bodyContainer.addView(headerLayout);   
		
		////////////////////////////////////////////////////////////////////////////////////////
		//	제목 바
		////////////////////////////////////////////////////////////////////////////////////////
		
		LinearLayout.LayoutParams  titleBarParams= new LinearLayout.LayoutParams(dialogWidth-21, 0, 10);
		
		// headerLayout splits its height 10, 3 and 8 among the title bar, the spacer and the
		// instructions, so the title bar gets about half of it.
		Drawable titleBarImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"popup_title.png"), null);
		
		LinearLayout titleBarContainer = new LinearLayout(context);
		titleBarContainer.setGravity(Gravity.CENTER);
		titleBarContainer.setLayoutParams(titleBarParams);
		titleBarContainer.setBackgroundDrawable(titleBarImg);
		headerLayout.addView(titleBarContainer);
		
		TextView title = new TextView(context);					
		title.setText("결제 인증");
		title.setTextColor(Color.parseColor("#ffffff"));
		
		title.setTextSize(titleTextSize);

		titleBarContainer.addView(title); 
		
		
		////////////////////////////////////////////////////////////////////////////////////////
		//	여백
		////////////////////////////////////////////////////////////////////////////////////////
		LinearLayout.LayoutParams   spaceParam= new LinearLayout.LayoutParams(dialogWidth-21, 0, 3);

		LinearLayout spaceContainer = new LinearLayout(context);
		spaceContainer.setLayoutParams(spaceParam);
		headerLayout.addView(spaceContainer);    
				
		////////////////////////////////////////////////////////////////////////////////
		//	텍스트
		////////////////////////////////////////////////////////////////////////////////		
		LinearLayout.LayoutParams  titleParams= new LinearLayout.LayoutParams(dialogWidth-47, 0, 8);
		titleParams.setMargins(36, 0, 0, 0);	
		TextView manual = new TextView(context);
		manual.setLayoutParams(titleParams);					
		manual.setText("U+앱마켓은 유료화 결제 보안을 위해 인증 절차를\n거치고 있습니다. 아래의 인증번호를 입력해 주세요.");
		manual.setTextColor(Color.parseColor("#91633f"));
		manual.setTextSize(bodyTextSize);
		
		headerLayout.addView(manual);   
		
		
		////////////////////////////////////////////////////////////////////////////////
		//	레이아웃 2-본문
		////////////////////////////////////////////////////////////////////////////////		
		LinearLayout contentLayout = new LinearLayout(context);	
		
		// Same width, inset and weight as headerLayout, but without a top margin.
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(dialogWidth-21, 0, 4);
		contentLayoutParams.setMargins(11, 0, 0, 0);
			
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		bodyContainer.addView(contentLayout);  
		
		////////////////////////////////////////////////////////////////////////////////////////
		//	여백
		////////////////////////////////////////////////////////////////////////////////////////
		

		LinearLayout spaceContainer2 = new LinearLayout(context);
		// Reuses the spaceParam object from headerLayout. Both gaps share one LayoutParams instance,
		// so changing it resizes both.
		spaceContainer2.setLayoutParams(spaceParam);
		contentLayout.addView(spaceContainer2);    
				
		////////////////////////////////////////////////////////////////////////////////////////
		//	본문 바
		////////////////////////////////////////////////////////////////////////////////////////
		
		LinearLayout.LayoutParams bodyContainerParams2 = new LinearLayout.LayoutParams(dialogWidth-21, 0, 23); 
		
		// Weight 23 against spaceContainer2's 3 gives this row about 88 percent of contentLayout's
		// height (23 of 26).
		LinearLayout body = new LinearLayout(context);				
		body.setLayoutParams( bodyContainerParams2 );
		// Horizontal, so the input column and the info box sit side by side.
		body.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView( body );
		
		////////////////////////////////////////////////////////////////////////////////
		//	레이아웃 2-1 입력
		////////////////////////////////////////////////////////////////////////////////		
		LinearLayout.LayoutParams  inputLayoutParams= new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 6);
		// Width 0 with weight 6, against the info box's weight 5, splits body's remaining width 6
		// to 5 after margins. The 32-pixel left margin here mirrors the box's 32-pixel right
		// margin.
		inputLayoutParams.setMargins(32, 0, 12, 0);
		
		LinearLayout inputLayout = new LinearLayout(context);			
		inputLayout.setLayoutParams(inputLayoutParams);
		inputLayout.setOrientation(LinearLayout.VERTICAL);
		
		body.addView(inputLayout);   
			
		
		////////////////////////////////////////////////////////////////////////////////
		//	인증번호 테이블
		////////////////////////////////////////////////////////////////////////////////		
		LinearLayout.LayoutParams numbersContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 26);
		
		Drawable textBackgroundImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"table_bg.9.png"), null);
		
		// Inside inputLayout the code table, the gap and the input field take weights 26, 3 and
		// 28.
		LinearLayout textBackgroundContainer = new LinearLayout(context);
		textBackgroundContainer.setGravity(Gravity.CENTER);
		textBackgroundContainer.setLayoutParams(numbersContainerParams);
		textBackgroundContainer.setBackgroundDrawable(textBackgroundImg);
		inputLayout.addView(textBackgroundContainer);
		
		LinearLayout.LayoutParams  cellParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		
		// The label and the code share cellParams, each with weight 1, so they take equal halves
		// of the row around the one-pixel divider.
		TextView head = new TextView(context);
		head.setText("인증번호");
		head.setGravity(Gravity.CENTER);
		head.setLayoutParams( cellParams );
		head.setTextColor(Color.parseColor("#2c3b65"));
		textBackgroundContainer.addView(head);
		
		LinearLayout dividerContainer = new LinearLayout(context);
		// Fixed one pixel wide and full height, so it stays out of the weighted split.
		dividerContainer.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT) ); 
		dividerContainer.setBackgroundColor(Color.parseColor("#d4d7dd"));
		textBackgroundContainer.addView(dividerContainer);
		
		// Read from the static field at build time. The same local string is shown in the table
		// and given to the watcher, so for this dialog the two always agree.
		String authNumberString = String.valueOf(authNumber);
	
		TextView randomNumber = new TextView(context);
		randomNumber.setText(authNumberString);
		randomNumber.setGravity(Gravity.CENTER);
		randomNumber.setLayoutParams( cellParams );
		randomNumber.setTextColor(Color.parseColor("#2c3b65"));
		textBackgroundContainer.addView(randomNumber);
		
		////////////////////////////////////////////////////////////////////////////////
		//	여백
		////////////////////////////////////////////////////////////////////////////////		
		LinearLayout.LayoutParams  contentContainerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3);
		
		LinearLayout contentContainer = new LinearLayout(context);
		contentContainer.setLayoutParams(contentContainerParam);
		inputLayout.addView(contentContainer);    
		
		////////////////////////////////////////////////////////////////////////////////
		//	입력 칸
		////////////////////////////////////////////////////////////////////////////////		
		LinearLayout.LayoutParams  textInputParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 28);
				
		Drawable textInputImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"inputbox.9.png"), null);

		InputFilter[] FilterArray = new InputFilter[1];
		// LengthFilter(4) stops input at four characters, the length of every code from 1000 to
		// 9999.
		FilterArray[0] = new InputFilter.LengthFilter(4);

		otpInput = new EditText(context);
		otpInput.setLayoutParams(textInputParam);
		otpInput.setGravity(Gravity.CENTER);
		otpInput.setBackgroundDrawable(textInputImg);
		// TYPE_CLASS_NUMBER asks the input method for a numeric keyboard for this field.
		otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);			
		otpInput.setSingleLine();
		otpInput.setFilters(FilterArray);

		//입력한 숫자를 화면에 안보여주게 '*'로 보여주게 하는 구문
		PasswordTransformationMethod keyeventFilter = new PasswordTransformationMethod();
		// Set after setSingleLine, which installs its own transformation method. In the reverse
		// order that call would replace the masking and the digits would show.
		otpInput.setTransformationMethod(keyeventFilter);
		
		inputLayout.addView(otpInput);
		
		//입력한 숫자 체크
		otpInput.addTextChangedListener(new OtpCodeWatcher(this, authNumberString));
		
		////////////////////////////////////////////////////////////////////////////////
		//	설명 박스
		////////////////////////////////////////////////////////////////////////////////		
		Drawable boxBackgroundImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"info_bg.9.png"), null);
		
		// The box takes weight 5 beside the input column's 6, and its right margin of 32 matches
		// the column's left margin.
		LinearLayout.LayoutParams boxBackgroundParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5);
		boxBackgroundParams.rightMargin = 32;

		LinearLayout box = new LinearLayout(context);			
		box.setLayoutParams( boxBackgroundParams );	
		box.setGravity(Gravity.CENTER);		
		box.setBackgroundDrawable(boxBackgroundImg);
		body.addView(box);   
		
		TextView point = new TextView(context);

		point.setPadding(7, 0, 0, 0);
		point.setGravity(Gravity.CENTER_VERTICAL);
		// Line breaks are placed by hand to fit the narrow box, since the box has no fixed width
		// for wrapping.
		point.setText("U+ 앱마켓 결제 비밀\n번호를 설정하면 더욱\n안전하게 결제하실 수\n있습니다.");
		point.setTextColor(Color.parseColor("#91633f"));
		point.setTextSize(bodyTextSize);
		box.addView(point);
		
		////////////////////////////////////////////////////////////////////////////////
		//	레이아웃 2-2 버튼
		////////////////////////////////////////////////////////////////////////////////		
		LinearLayout.LayoutParams  buttonLayoutParams= new LinearLayout.LayoutParams(dialogWidth-21, 0, 3);
		LinearLayout buttonLayout = new LinearLayout(context);

		buttonLayout.setLayoutParams(buttonLayoutParams);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		// This runs after setLayoutParams, but on the same object that is already attached, so the
		// 11-pixel inset still applies at the next layout pass.
		buttonLayoutParams.setMargins(11, 0, 0, 0);
		
		bodyContainer.addView(buttonLayout);  
				
		// Inside buttonLayout a spacer of weight 1 sits above the button row of weight 5, so the
		// buttons get five sixths of that height.
		LinearLayout.LayoutParams  buttonMargin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
		LinearLayout.LayoutParams  buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 5);		
		
		////////////////////////////////////////////////////////////////////////////////
		//	버튼 컨테이너
		////////////////////////////////////////////////////////////////////////////////	
		LinearLayout buttonContainer = new LinearLayout(context);
		buttonContainer.setLayoutParams(buttonMargin);
		buttonLayout.addView(buttonContainer);  
		
		LinearLayout refButtonContainer = new LinearLayout(context);
		refButtonContainer.setLayoutParams(buttonParams);
		refButtonContainer.setGravity(Gravity.CENTER);			
		
		buttonLayout.addView(refButtonContainer);
		
		/////////////////////////////////////////////////////////////////////////////////
		//	상태별 배경 (기본 / 누를 때 / 포커스)
		/////////////////////////////////////////////////////////////////////////////////
		StateListDrawable stateList;
		
		/////////////////////////////////////////////////////////////////////////////////
		//	구매 버튼
		/////////////////////////////////////////////////////////////////////////////////
		stateList = new StateListDrawable(); 
		// Each button gets its own StateListDrawable, because a Drawable tracks the state of one
		// view at a time.
		StateListDrawable stateList2 = new StateListDrawable();
		
		Drawable unsetModeImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"menu_btn.9.png"), null);
		Drawable clickModeImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"menu_btn_pressed.9.png"), null);
		Drawable focusModeImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"menu_btn_active.9.png"), null);
		
		
		// Entries are tested in order and the first one whose states all match wins. So the two
		// window-unfocused entries take precedence over pressed and focused, and pressed takes
		// precedence over focused.
		stateList.addState(new int[] { android.R.attr.state_checked, -android.R.attr.state_window_focused }, unsetModeImg);
		stateList.addState(new int[] {-android.R.attr.state_checked, -android.R.attr.state_window_focused}, unsetModeImg );
		stateList.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_pressed }, clickModeImg);
		stateList.addState(new int[] {-android.R.attr.state_checked, android.R.attr.state_pressed}, clickModeImg );
		stateList.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_focused }, focusModeImg);
		stateList.addState(new int[] {-android.R.attr.state_checked, android.R.attr.state_focused}, focusModeImg );
		stateList.addState(new int[] { android.R.attr.state_checked }, clickModeImg);
		stateList.addState(new int[] {-android.R.attr.state_checked}, unsetModeImg );
		// The empty state set matches anything, so it is the fallback for whatever no earlier
		// entry caught.
		stateList.addState(new int[] {}, clickModeImg);

		
		LinearLayout.LayoutParams btnParams;
		LinearLayout.LayoutParams btnParams2;
		
		
		// Each button is (dialogWidth-60)/2 wide. At 460 pixels that is 200, and the margins (15
		// plus 10, then 0 plus 15) add 40, so the pair spans 440 pixels of the row.
		btnParams = new LinearLayout.LayoutParams( (dialogWidth-60)/2, buttonHeight);
		btnParams2 = new LinearLayout.LayoutParams( (dialogWidth-60)/2, buttonHeight);
		btnParams.setMargins(15,buttonTopMargin,10,8);
		btnParams2.setMargins(0,buttonTopMargin,15,8);
		
		//구매, 취소 버튼 텍스트 Color
		buyButton = new Button(context);
		buyButton.setLayoutParams(btnParams);		
		buyButton.setBackgroundDrawable(stateList);
		buyButton.setGravity(Gravity.CENTER);
		buyButton.setText("구매");
		buyButton.setTextSize((float) 18.7);
		
		// The first matching row wins, so the text is white while pressed and navy otherwise, the
		// empty set acting as the default.
		int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
		int[] colors = new int[] {Color.parseColor("#ffffff"), Color.parseColor("#2c3b65")};
		ColorStateList csl = new ColorStateList(states, colors);
		
		buyButton.setTextColor( csl );

		refButtonContainer.addView(buyButton); 
		
		/////////////////////////////////////////////////////////////////////////////////
		//	취소 버튼 
		/////////////////////////////////////////////////////////////////////////////////
		
		stateList2.addState(new int[] { android.R.attr.state_checked, -android.R.attr.state_window_focused }, unsetModeImg);
		stateList2.addState(new int[] {-android.R.attr.state_checked, -android.R.attr.state_window_focused}, unsetModeImg );
		stateList2.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_pressed }, clickModeImg);
		stateList2.addState(new int[] {-android.R.attr.state_checked, android.R.attr.state_pressed}, clickModeImg );
		stateList2.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_focused }, focusModeImg);
		stateList2.addState(new int[] {-android.R.attr.state_checked, android.R.attr.state_focused}, focusModeImg );
		stateList2.addState(new int[] { android.R.attr.state_checked }, clickModeImg);
		stateList2.addState(new int[] {-android.R.attr.state_checked}, unsetModeImg );
		stateList2.addState(new int[] {}, clickModeImg);

		cancelButton = new Button(context);
		cancelButton.setLayoutParams(btnParams2);
		cancelButton.setBackgroundDrawable(stateList2);	
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setText("취소");
		cancelButton.setTextSize((float) 18.7);
		
		// Rebuilt from the same states and colors arrays, so the cancel button gets its own
		// ColorStateList with identical behavior.
		csl = new ColorStateList(states, colors);
		cancelButton.setTextColor( csl );
		
		refButtonContainer.addView(cancelButton);
		


		////////////////////////////////////////////////////////////////////////////////////////
		//	카피라이트
		////////////////////////////////////////////////////////////////////////////////////////		
		LinearLayout.LayoutParams  copyRightTextParams = new LinearLayout.LayoutParams( (dialogWidth-20), 35);
		// A fixed 35-pixel height, so this row is subtracted from bodyContainer's height before
		// the weighted sections share the rest.
		copyRightTextParams.setMargins(10, 0, 10, 0);
				
		LinearLayout copyRightTextContainer = new LinearLayout(context);
		copyRightTextContainer.setLayoutParams(copyRightTextParams);
		copyRightTextContainer.setGravity(Gravity.CENTER);
		copyRightTextContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		bodyContainer.addView(copyRightTextContainer);
		

		Drawable copyImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"lguplus_logo.png"), null);
		
		// Every cell in the row has weight 1, giving three equal columns: an empty spacer, the
		// logo and the right-aligned text.
		LinearLayout.LayoutParams  imgParams = new LinearLayout.LayoutParams( 0, 35, 1);	
		
		LinearLayout imgContainer = new LinearLayout(context);
		imgContainer.setLayoutParams(imgParams);
		copyRightTextContainer.addView(imgContainer);
		
		// imgParams is attached to both containers, so the two share one params object.
		LinearLayout refImgContainer = new LinearLayout(context);
		refImgContainer.setLayoutParams(imgParams);
		copyRightTextContainer.addView(refImgContainer);

		
		ImageView copyRightimg = new ImageView(context);
		copyRightimg.setImageDrawable(copyImg);
		copyRightimg.setLayoutParams( new LinearLayout.LayoutParams(0, 35, 1) );
		refImgContainer.addView(copyRightimg);
		
		
		/////////////////////////////////////////////////////////////////////////////////
		//	카피라이트
		/////////////////////////////////////////////////////////////////////////////////		
		TextView copyRightTextView = new TextView(context);
		copyRightTextView.setLayoutParams( imgParams );
		copyRightTextView.setGravity( Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		copyRightTextView.setTextSize( bodyTextSize );
		// Replaces the imgParams set just above, so the text view ends up with its own params
		// object of the same size.
		copyRightTextView.setLayoutParams( new LinearLayout.LayoutParams(0, 35, 1) );
		copyRightTextView.setText( com.cynetix.lguiab.resource.LguStrings.COPYRIGHT_TEXT );

		copyRightTextContainer.addView(copyRightTextView);
		
		// Installs the finished tree as the dialog content; the title feature was already removed
		// in the constructor.
		this.setContentView(mainView);
		
		// Both buttons report to onClick, which tells them apart by reference.
		buyButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		// Marks the logger as showing this dialog; cancel and the back key set it back to None.
		PurchaseLogger.setDialogState("PayAuth");				
	}
	
	/**
	 * @category 높이가 가로보다 큰 경우.
	 */
	private void buildPortraitLayout(){												

		// These stay zero unless a density branch below sets them.
		int buttonHeight=0;
		int buttonTopMargin = 0;
		
		int titleTextSize =0;
		int bodyTextSize = 0;
		
		// For example, a 720 by 1280 screen gives a 597 by 800 dialog before any override, because
		// 0.83 times 720 is 597.6, truncated.
		dialogWidth = (int)(screenWidth * 0.83);
		dialogHeight = (int)(screenHeight * 0.625);
		
		/** 해상도 별 사이즈 */
		if (screenDensity == 320) {
			buttonHeight = 91;				
			buttonTopMargin = 20; 
			
			
			bodyTextSize = 14;
			titleTextSize = 22;
		}else if(screenDensity == 240){	
			buttonHeight = 68;	
			buttonTopMargin = 7;
			
			bodyTextSize = 11;
			titleTextSize = 20;
		} 
		
		// Both assignments here give 296 by 384, so the fixed portrait size is 296 by 384 pixels,
		// and bodyTextSize is 11 where landscape uses 12.
		if (screenDensity == 160 || !DisplayConfig.isLargeScreen()) {
			//이 경우에만 해당하는 버튼 높이..
			buttonHeight = 52;
			
			dialogWidth = 296;
			dialogHeight = 384;
			
			
			bodyTextSize = 11;
			titleTextSize = 21;	
			
			dialogWidth = 296;			
			dialogHeight = 384;
		}
		
		//컨테이너
		LinearLayout mainView = new LinearLayout(context);
		FrameLayout mainFrameView = new FrameLayout(context);		
	
		// Height is WRAP_CONTENT, unlike the fixed height in landscape. Both layers inside are
		// dialogHeight tall, so the frame still ends up that height.
		FrameLayout.LayoutParams mainFrameViewParams = new FrameLayout.LayoutParams( dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		mainFrameView.setLayoutParams(mainFrameViewParams);
		
		mainView.addView(mainFrameView); 
		
		////////////////////////////////////////////////////////////////////////////////
		//	배경
		////////////////////////////////////////////////////////////////////////////////  	
		Drawable backgroundImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"popup_bg.9.png"), null);
		LinearLayout backgroundContainer = new LinearLayout(context);			
		LinearLayout.LayoutParams backgroundContainerParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);

		backgroundContainer.setLayoutParams(backgroundContainerParams);
		backgroundContainer.setBackgroundDrawable(backgroundImg);

		mainFrameView.addView(backgroundContainer);     

		LinearLayout bodyContainer = new LinearLayout(context);
		// No gravity is set here, unlike the landscape body, so the sections stack from the top.
		LinearLayout.LayoutParams bodyContainerParams = new LinearLayout.LayoutParams( new ViewGroup.LayoutParams(dialogWidth, dialogHeight) );
		bodyContainer.setLayoutParams(bodyContainerParams);

		bodyContainer.setOrientation(LinearLayout.VERTICAL);
		
		mainFrameView.addView(bodyContainer);    
		
		////////////////////////////////////////////////////////////////////////////////
		//	레이아웃 1
		////////////////////////////////////////////////////////////////////////////////	
		LinearLayout headerLayout = new LinearLayout(context);	
		LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(dialogWidth, 0, 5);
			
		headerLayout.setLayoutParams(headerLayoutParams);
		headerLayout.setOrientation(LinearLayout.VERTICAL);//레이아웃을 세로로 붙임.
		
		bodyContainer.addView(headerLayout);   
				
		
		// Only the title bar uses this object. Its weight 1 matches the text and code rows below,
		// so the three rows split headerLayout into equal thirds.
		LinearLayout.LayoutParams  titleBarParams= new LinearLayout.LayoutParams(dialogWidth-21, 0, 1);
		titleBarParams.setMargins(11, 10, 0, 0);
		
		////////////////////////////////////////////////////////////////////////////////////////
		//	제목 바
		////////////////////////////////////////////////////////////////////////////////////////		
		Drawable titleBarImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"popup_title.png"), null);
		LinearLayout titleBarContainer = new LinearLayout(context);
		titleBarContainer.setLayoutParams( titleBarParams );
		titleBarContainer.setGravity(Gravity.CENTER);		
		titleBarContainer.setBackgroundDrawable(titleBarImg);
		headerLayout.addView(titleBarContainer);
		
		TextView title = new TextView(context);					
		title.setText("결제 인증");
		title.setTextColor(Color.parseColor("#ffffff"));
		
		title.setTextSize(titleTextSize);

		titleBarContainer.addView(title); 
		
		
		// The instructions row and the code row share this object. A width of dialogWidth-60 with
		// a 30-pixel left margin leaves 30 pixels free on each side.
		LinearLayout.LayoutParams  rowParams= new LinearLayout.LayoutParams(dialogWidth-60, 0, 1);
		rowParams.setMargins(30, 14, 0, 0);
		
		LinearLayout manualContainer = new LinearLayout(context);
		manualContainer.setLayoutParams( rowParams );
		manualContainer.setGravity(Gravity.CENTER);	
		headerLayout.addView(manualContainer);			
		
		
		TextView manual = new TextView(context);		
	
		manual.setText("U+앱마켓은 유료화 결제 보안을 위해\n인증 절차를 거치고 있습니다.\n아래의 인증번호를 입력해 주세요.");
		manual.setTextColor(Color.parseColor("#91633f"));
		manual.setTextSize(bodyTextSize);
		
		manualContainer.addView(manual);   
		
		////////////////////////////////////////////////////////////////////////////////
		//	인증번호
		////////////////////////////////////////////////////////////////////////////////	
		Drawable textBackgroundImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"table_bg.9.png"), null);
		LinearLayout authNumberContainer = new LinearLayout(context);	
		
		authNumberContainer.setOrientation(LinearLayout.HORIZONTAL);
		authNumberContainer.setGravity(Gravity.CENTER);
		authNumberContainer.setLayoutParams( rowParams );
		authNumberContainer.setBackgroundDrawable(textBackgroundImg);
		headerLayout.addView(authNumberContainer);
		
		TextView head = new TextView(context);
		head.setText("인증번호");
		head.setGravity(Gravity.CENTER);
		// (dialogWidth-61)/2 lets two cells plus the one-pixel divider fill the row. At 296, each
		// cell is 117, and 117+1+117 is 235, one pixel under the 236-pixel row because of integer
		// division.
		head.setWidth( (dialogWidth-61)/2 );
		head.setTextColor(Color.parseColor("#2c3b65"));
		authNumberContainer.addView(head);
		
		LinearLayout dividerContainer = new LinearLayout(context);
		dividerContainer.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT) );		
		dividerContainer.setBackgroundColor(Color.parseColor("#d4d7dd"));
		authNumberContainer.addView(dividerContainer);
		
		String authNumberString = String.valueOf(authNumber);
	
		TextView randomNumber = new TextView(context);
		randomNumber.setText(authNumberString);
		randomNumber.setGravity(Gravity.CENTER);
		randomNumber.setWidth( (dialogWidth-61)/2 );
		randomNumber.setTextColor(Color.parseColor("#2c3b65"));
		authNumberContainer.addView(randomNumber);
		
		////////////////////////////////////////////////////////////////////////////////
		//	레이아웃 2
		////////////////////////////////////////////////////////////////////////////////
		LinearLayout contentLayout = new LinearLayout(context);	
		// Weight 6 against headerLayout's 5 gives this section slightly more than half of the
		// shared height.
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(dialogWidth, 0, 6);
				
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		bodyContainer.addView(contentLayout);  
		
		LinearLayout.LayoutParams contentItemParams;
		////////////////////////////////////////////////////////////////////////////////////////
		//	인풋
		////////////////////////////////////////////////////////////////////////////////////////
		
			
		contentItemParams = new LinearLayout.LayoutParams(dialogWidth - 75, 0, 16);
		// Inside contentLayout the input, the info bar and the button box take weights 16, 15 and
		// 20, about 31, 29 and 39 percent of the height after margins.
		contentItemParams.setMargins(0, 5, 0, 0);
				
		Drawable textInputImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"inputbox.9.png"), null);

		InputFilter[] FilterArray = new InputFilter[1];
		// Same four-character limit as in landscape, matching the four-digit code.
		FilterArray[0] = new InputFilter.LengthFilter(4);

		otpInput = new EditText(context);
		otpInput.setLayoutParams(contentItemParams);
		otpInput.setGravity(Gravity.CENTER);
		otpInput.setBackgroundDrawable(textInputImg);
		otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);			
		otpInput.setSingleLine();
		otpInput.setFilters(FilterArray);
		

		//입력한 숫자를 화면에 안보여주게 '*'로 보여주게 하는 구문
		PasswordTransformationMethod keyeventFilter = new PasswordTransformationMethod();
		// Set after setSingleLine for the same reason as in landscape: that call installs its own
		// transformation method, which would otherwise replace the masking.
		otpInput.setTransformationMethod(keyeventFilter);

		// Unlike landscape, the input sits in contentLayout below the code row, not beside an info
		// box.
		contentLayout.addView(otpInput);
		
		//입력한 숫자 체크
		otpInput.addTextChangedListener(new OtpCodeLoggingWatcher(this, authNumberString));

		////////////////////////////////////////////////////////////////////////////////////////
		//	안내 바
		////////////////////////////////////////////////////////////////////////////////////////	
		contentItemParams = new LinearLayout.LayoutParams(dialogWidth-60, 0, 15);
		// The 15-pixel top margin separates the info bar from the input above it.
		contentItemParams.setMargins(0, 15, 0, 0);

		Drawable pointBackgroundImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"info_bg.9.png"), null);
		TextView point = new TextView(context);
		point.setLayoutParams( contentItemParams );
		point.setBackgroundDrawable(pointBackgroundImg);
		point.setGravity(Gravity.CENTER_VERTICAL);	
		point.setPadding(10, 0, 0, 0);	
		point.setText("U+ 앱마켓 결제 비밀번호를 설정하면 더욱\n안전하게 결제하실 수 있습니다.");
		point.setTextColor(Color.parseColor("#91633f"));
		point.setTextSize(bodyTextSize);

		contentLayout.addView(point);

		////////////////////////////////////////////////////////////////////////////////////////
		//	버튼박스
		////////////////////////////////////////////////////////////////////////////////////////
		contentItemParams = new LinearLayout.LayoutParams(dialogWidth-22, 0, 20);
		contentItemParams.setMargins(0, 15, 0, 0);
		
		// Holds both buttons. A new LinearLayout is horizontal by default, so the buttons sit side
		// by side on this background.
		Drawable boxBackgroundImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"popup_btn_bg.png"), null);
		LinearLayout box = new LinearLayout(context);			
		box.setLayoutParams( contentItemParams );
		box.setBackgroundDrawable(boxBackgroundImg);
		contentLayout.addView(box);
						
		/////////////////////////////////////////////////////////////////////////////////
		//	구매 버튼
		/////////////////////////////////////////////////////////////////////////////////
		StateListDrawable stateList;		
		stateList = new StateListDrawable(); 
		StateListDrawable stateList2 = new StateListDrawable();
		
		Drawable unsetModeImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"menu_btn.9.png"), null);
		Drawable clickModeImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"menu_btn_pressed.9.png"), null);
		Drawable focusModeImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"menu_btn_active.9.png"), null);
		
		stateList.addState(new int[] { android.R.attr.state_checked, -android.R.attr.state_window_focused }, unsetModeImg);
		stateList.addState(new int[] {-android.R.attr.state_checked, -android.R.attr.state_window_focused}, unsetModeImg );
		stateList.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_pressed }, clickModeImg);
		stateList.addState(new int[] {-android.R.attr.state_checked, android.R.attr.state_pressed}, clickModeImg );
		stateList.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_focused }, focusModeImg);
		stateList.addState(new int[] {-android.R.attr.state_checked, android.R.attr.state_focused}, focusModeImg );
		stateList.addState(new int[] { android.R.attr.state_checked }, clickModeImg);
		stateList.addState(new int[] {-android.R.attr.state_checked}, unsetModeImg );
		stateList.addState(new int[] {}, clickModeImg);
		
		LinearLayout.LayoutParams btnParams;
		LinearLayout.LayoutParams btnParams2;
		
		
		// The same width formula as in landscape; at 296 pixels each button is 118 wide.
		btnParams = new LinearLayout.LayoutParams( (dialogWidth-60)/2, buttonHeight);
		btnParams2 = new LinearLayout.LayoutParams( (dialogWidth-60)/2, buttonHeight);
		btnParams.setMargins(15,buttonTopMargin,10,8);
		btnParams2.setMargins(0,buttonTopMargin,15,8);			
		
		//구매, 취소 버튼 텍스트 Color
		buyButton = new Button(context);
		buyButton.setLayoutParams(btnParams);		
		buyButton.setBackgroundDrawable(stateList);
		buyButton.setGravity(Gravity.CENTER);
		buyButton.setText("구매");
		buyButton.setTextSize((float) 18.7);
		
		int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
		int[] colors = new int[] {Color.parseColor("#ffffff"), Color.parseColor("#2c3b65")};
		ColorStateList csl = new ColorStateList(states, colors);
		
		buyButton.setTextColor( csl );

		// Buy goes into the box first, so it sits on the left with cancel on its right.
		box.addView(buyButton);   
		
		/////////////////////////////////////////////////////////////////////////////////
		//	취소 버튼 
		/////////////////////////////////////////////////////////////////////////////////	
		stateList2.addState(new int[] { android.R.attr.state_checked, -android.R.attr.state_window_focused }, unsetModeImg);
		stateList2.addState(new int[] {-android.R.attr.state_checked, -android.R.attr.state_window_focused}, unsetModeImg );
		stateList2.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_pressed }, clickModeImg);
		stateList2.addState(new int[] {-android.R.attr.state_checked, android.R.attr.state_pressed}, clickModeImg );
		stateList2.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_focused }, focusModeImg);
		stateList2.addState(new int[] {-android.R.attr.state_checked, android.R.attr.state_focused}, focusModeImg );
		stateList2.addState(new int[] { android.R.attr.state_checked }, clickModeImg);
		stateList2.addState(new int[] {-android.R.attr.state_checked}, unsetModeImg );
		stateList2.addState(new int[] {}, clickModeImg);

		cancelButton = new Button(context);
		cancelButton.setLayoutParams(btnParams2);
		cancelButton.setBackgroundDrawable(stateList2);	
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setText("취소");
		cancelButton.setTextSize((float) 18.7);
		
		// A second ColorStateList built from the same arrays, so cancel's text follows the same
		// pressed and default colors.
		csl = new ColorStateList(states, colors);
		cancelButton.setTextColor( csl );

		box.addView(cancelButton);	
			
		////////////////////////////////////////////////////////////////////////////////////////
		//	카피라이트
		////////////////////////////////////////////////////////////////////////////////////////		
		LinearLayout.LayoutParams  copyRightTextParams = new LinearLayout.LayoutParams( (dialogWidth-20), 35);
		// Again a fixed 35-pixel height, taken out before the header and content sections share
		// the rest.
		copyRightTextParams.setMargins(10, 0, 10, 0);
				
		LinearLayout copyRightTextContainer = new LinearLayout(context);
		copyRightTextContainer.setLayoutParams(copyRightTextParams);
		copyRightTextContainer.setGravity(Gravity.CENTER);
		copyRightTextContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		bodyContainer.addView(copyRightTextContainer);  

		Drawable copyImg = Drawable.createFromStream(this.getClass().getResourceAsStream( resourcePath +"lguplus_logo.png"), null);		
		
		// imgParams gives weight 1, making three equal columns of spacer, logo and text, as in
		// landscape.
		LinearLayout.LayoutParams  imgParams = new LinearLayout.LayoutParams( 0, 35, 1);	
		
		LinearLayout imgContainer = new LinearLayout(context);
		imgContainer.setLayoutParams(imgParams);
		copyRightTextContainer.addView(imgContainer);
		
		LinearLayout refImgContainer = new LinearLayout(context);
		refImgContainer.setLayoutParams(imgParams);
		copyRightTextContainer.addView(refImgContainer);

		
		
		ImageView copyRightimg = new ImageView(context);
		copyRightimg.setImageDrawable(copyImg);
		
		copyRightimg.setLayoutParams( new LinearLayout.LayoutParams(0, 35, 1) );
		refImgContainer.addView(copyRightimg);
		
		
		TextView copyRightTextView = new TextView(context);
		copyRightTextView.setLayoutParams( imgParams );
		copyRightTextView.setGravity( Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		copyRightTextView.setTextSize( bodyTextSize );
		// Replaces the shared imgParams set above with a fresh object of the same size.
		copyRightTextView.setLayoutParams(new LinearLayout.LayoutParams(0, 35, 1) );
		copyRightTextView.setText( com.cynetix.lguiab.resource.LguStrings.COPYRIGHT_TEXT );

		copyRightTextContainer.addView(copyRightTextView);

		// Installs the portrait tree as the dialog content; the title feature was removed earlier
		// in the constructor.
		this.setContentView(mainView);	
		
		buyButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		// Marks the logger as showing this dialog, the same as the landscape builder does.
		PurchaseLogger.setDialogState("PayAuth");					
	}
	
	
	/**
	 * @category 구매 / 취소 버튼 처리
	 */
	@Override
	public void onClick(View v) {

		// Matched by identity against the buttons the builder stored in the fields.
		if( v == buyButton ){			
						
			// Only an accepted entry, reflected in authDone, lets Buy go ahead; anything else
			// falls through to clearing the input.
			if(authDone) {
				// Dismissed before the task is created, so the task starts with the dialog already
				// closed and uses the Activity context kept in the field.
				this.dismiss();	

				if(cardPayment){
					// Both tasks get the same eight stored order values in the same order; only
					// cardPayment decides which task runs.
					new CardPaymentTask(context, orderNo,itemName, userPhone, payAmount, successUrl, failUrl, userKey).execute("");
				}else{
					new AlternatePaymentTask(context, orderNo,itemName, userPhone, payAmount, successUrl, failUrl, userKey).execute("");
				}
								
				// Reset so that a later Buy press without a newly accepted entry goes to the
				// rejection path.
				authDone=false;
			}else {
				// Emptying the field forces all four digits to be entered again after a rejection.
				otpInput.setText("");
				LogUtil.warn("otpNum 불일치");
				Toast.makeText(context, "인증번호를 입력하지 않았거나, 형식이 올바르지 않습니다. 다시 입력해 주세요.", Toast.LENGTH_SHORT).show();  
			}
		}else if( v == cancelButton){

			// Cancel flushes the logger before calling reset, so recorded entries are handed off
			// before its state is cleared.
			PurchaseLogger.getInstance().flush();
			PurchaseLogger.reset();
			this.dismiss();
			//인증화면에서 취소.
			PurchaseLogger.setDialogState("None");			
		}		
	}

	/**
	 * @category 핸드폰 BackKey 이용하여 취소
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike cancel, the back key sets the state before flushing and never calls reset.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.dismiss();
			PurchaseLogger.setDialogState("None");			
			PurchaseLogger.getInstance().flush();			
		}
		// Returns true for every key code, so this dialog consumes all key-down events and not
		// just back.
		return true;
	}
}
