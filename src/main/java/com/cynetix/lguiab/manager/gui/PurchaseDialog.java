/*
 * Shows a purchase confirmation dialog that lists the product name, usage period and price, a
 * notice text and buy and cancel buttons. The constructor copies product data, picks the notice by
 * category and turns the usage code into display text. It then calls detectDisplayMode to set the
 * layout flags from DisplayConfig and the current rotation, and builds the matching portrait or
 * landscape view tree in code, with pixel sizes for a compact, wide or default variant. Button
 * clicks and the back key close the dialog and report the outcome through PurchaseLogger, which
 * also gets the dialog state when the content view is set.
 */
package com.cynetix.lguiab.manager.gui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynetix.lguiab.PurchaseLogger;
import com.cynetix.lguiab.util.DisplayConfig;
import com.cynetix.lguiab.product.ProductInfo;
import com.cynetix.lguiab.resource.LguStrings;

/**
 * The dialog is its own click listener. Each build method assigns the buyButton and cancelButton
 * fields and registers this object on them, so onClick tells the two apart by reference, not by
 * id. Everything is built inside the constructor, so the dialog is ready to show as soon as it
 * exists.
 */
public class PurchaseDialog extends Dialog implements View.OnClickListener {
	/* 결제 정보 */
	private String resourceBasePath = "/lguIABres/"; // 결제창 이미지 리소스 경로
	/**
	 * Purchase identifiers are copied as given from the constructor arguments; none of the layout
	 * code reads them, and they are kept only as fields of this instance.
	 */
	private String purchaseId = null;
	private String orderId = null;
	private String payerId = null;
	private String merchantId = null;
	private String serviceCode = null;
	private String productName = null;
	private String price = null;
	/**
	 * A code that matches none of IAK001 to IAK005 is left unchanged, so the raw code string is
	 * shown in the usage period cell.
	 */
	private String usagePeriod = null; // 사용 기간 코드(IAK001~IAK005)를 표시 문구로 바꾸어 저장
	private String extraData = null;
	private String extraText = null;

	/**
	 * Kept from the constructor argument as given; nothing in the layout or click handling reads
	 * it.
	 */
	private int requestCode;
	private int dialogKey = 880917;

	/* resolution & margin 변수 */
	boolean useCompactLayout = false; 	/* 컴팩트 레이아웃 사용 */
	/**
	 * The landscape and portrait builders test useCompactLayout first, so when both flags are true
	 * the compact sizes win and this flag has no effect.
	 */
	boolean useWideLayout = false;		/* 확장 레이아웃 사용 */
	/**
	 * Only set by detectDisplayMode when the display is non-standard and
	 * DisplayConfig.isSmallScreen is true; every alternate-margin branch also checks that
	 * isStandardDisplay is false.
	 */
	boolean useAltMargins = false;		/* 보정 margin 적용 */
	/**
	 * Starts true and is only cleared by detectDisplayMode, together with forcing the compact
	 * layout.
	 */
	boolean isStandardDisplay = true;	/* 표준 해상도 여부 */

	/* 특수 공지사항 조건 및 boolean 변수 */
	String noticeText = null;
	/**
	 * True only for category IAT005; onClick passes it to PurchaseLogger.onPurchaseClicked when
	 * the buy button is pressed.
	 */
	boolean isSpecialNotice = false;
	/**
	 * The constructor sets 104 or 84 by category, but buildPortraitLayout replaces it with a fixed
	 * per-mode height before using it, and the landscape builder never reads it.
	 */
	int noticeHeight = 0;

	/* Component */
    Button cancelButton, buyButton;

    /** Context */
	Context context;

	/** Constructor **/
	public PurchaseDialog(Context context, String purchaseId, String orderId, String payerId, int requestCode, String merchantId, String serviceCode,
			ProductInfo productInfo, String extraData) {

		// The Dialog superclass is built with the same context that later serves every widget and
		// that detectDisplayMode casts to an Activity, so that context must be an Activity.
		super(context);

		/* 변수 초기화 */
		this.context = context; // android 관련 객체(widget, layout 생성시 필요)
		this.purchaseId = purchaseId;
		this.orderId = orderId;
		this.payerId = payerId;
		this.requestCode = requestCode;
		this.merchantId = merchantId;
		this.serviceCode = serviceCode;
		// productInfo must not be null, and getCategory and getUsageType must return non-null
		// strings, because equals is called on both further down.
		this.productName = productInfo.getProductName();
		this.price = productInfo.getPrice();
		this.usagePeriod = productInfo.getUsageType();
		this.extraData = extraData;

		// requestWindowFeature has to be called before setContentView, which is why it runs here,
		// before detectDisplayMode and before either build method sets the content view.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 상품 카테고리 별 특수 공지사항 표시
		if (productInfo.getCategory().equals("IAT005")) {
			// Category IAT005 gets its own notice text, sets isSpecialNotice for the buy callback
			// and asks for the taller notice height of 104.
			noticeText = "* 해당 상품 구입 시 U+앱마켓에서 판매중인 정식판 어플리케이션으로 전환됨을 알려드리며, 고객님의 구매내역에서 확인하실 수 있습니다.";
			isSpecialNotice = true;
			noticeHeight = 104;
		}
		else {
			// Every other category, null excluded, gets the billing notice and a notice height of
			// 84.
			noticeText = "* 결제하신 금액은 휴대폰 요금 고지서에 합산 청구됩니다.";
			noticeHeight = 84;
		}

		// 사용 기간 처리 부분
		if (usagePeriod.equals("IAK001"))
			usagePeriod = "영구성";
		else if(usagePeriod.equals("IAK002"))
			usagePeriod = "소멸성";
		else if(usagePeriod.equals("IAK003"))
			usagePeriod = "일 기간";
		else if(usagePeriod.equals("IAK004"))
			usagePeriod = "주 기간";
		else if(usagePeriod.equals("IAK005"))
			usagePeriod = "월 기간";

		/* OS 해상도 및 orientation 감지 */
		detectDisplayMode();

		/* 화면 표시 결정 */
		switch(orientation) {
		// detectDisplayMode must have run before this switch, because it sets both the rotation
		// read here and the flags the build methods test. Rotations 0 and 180 build the portrait
		// tree, rotations 90 and 270 the landscape tree.
		case Surface.ROTATION_0:
			Log.d("Roation","Portrait : 0");;
			buildPortraitLayout();
			break;
		case Surface.ROTATION_90:
			Log.d("Roation","Landscape : 90");;
			buildLandscapeLayout();
			break;
		case Surface.ROTATION_180:
			Log.d("Roation","Portrait : 180");;
			buildPortraitLayout();
			break;
		case Surface.ROTATION_270:
			Log.d("Roation","Landscape : 270");;
			buildLandscapeLayout();
			break;
		// Any other value, including the initial 10 of orientation, builds nothing, so no content
		// view is set and neither button is created.
		default:
			break;
		}
	} /* EOM */

	/* Properties for Layout */
	int dialogWidth;			/* Dialog width */
	/**
	 * Height of the portrait background image; the content stacked above it only wraps its
	 * children, so the background does not grow with the content.
	 */
	int dialogHeight=0;			/* Dialog height */
	/**
	 * Gap under the title in portrait; 8, 18 or 15 by mode, and 13 for compact with alternate
	 * margins.
	 */
	int titleMarginBottom = 0; 	/* Title margin bottom*/
	int titleHeight;			/* Title height*/
	int titleTextSize;			/* text size */
	int contentMarginLeft;		/* label/value left Margin*/
	int contentMarginRight=0;	/* label/value right Margin*/
	/**
	 * Width of the table box. In portrait it equals label cell plus value cell plus three 1 px
	 * lines, for example 110 + 140 + 3 = 253 in compact mode.
	 */
	int contentWidth;			/* label/value width*/
	int contentHeight;			/* label/value header height*/
	/**
	 * Height of the vertical 1 px lines in each portrait row; it matches cellHeight so the lines
	 * span the full row.
	 */
	int rowHeight=0;			/* label/value row height*/
	int textSize=0;				/* body, header text size*/
	int cellHeight=0;			/* 줄높이 */
	/**
	 * Width of the horizontal table lines; landscape compact uses 241 and the default landscape
	 * uses 444, the full width of the table.
	 */
	int separatorWidth=0;		/* separator width*/
	int extraSpacing=0;
	int labelPaddingTop=0;		/* label Row top padding*/
	int valuePaddingTop=0; 		/* value Row top padding*/
	/**
	 * Width of the shaded label cell in portrait; valueWidth takes the rest of the row.
	 */
	int labelCellWidth;			/* label의 Cell 하나의 가로width*/
	int valueWidth;				/* Value 가로 width*/
	int buttonHeight=0;			/* button height*/
	/**
	 * Height of the strip that holds both buttons; it must exceed buttonHeight plus its top and
	 * bottom margins, for example 52 + 8 + 8 = 68 in compact portrait.
	 */
	int buttonRowHeight;		/* button layout height*/
	int buttonRowWidth=0; 		/* button layout width*/
	/**
	 * Set in each mode before the title view is built, because the title's layout parameters read
	 * it directly.
	 */
	int titleWidth;				/* title width */

	/* Properties for Component*/
	TextView titleView;

	/**
	 * Builds one of three landscape trees: compact (fields and alternate margins), wide (literal
	 * sizes and text scaled by density) or default (literal sizes). Each branch creates its own
	 * views, calls setContentView and reports the dialog state, and the listeners are attached
	 * after the branches.
	 */
	private void buildLandscapeLayout() {
		Log.i ("viewLandscape", "viewLandscape");

		/* 활성화된 플래그만 비교하여 처리 */
		if (useCompactLayout) {

			/* values 최종 결정 */
			titleWidth = 440;
			// Compact landscape uses a 42 px title over a 460 px wide dialog: 440 plus 10 px
			// margins on each side gives 460.
			titleHeight=42;

			// With alternate margins the title widens to 449, and its top margin drops from 10 to
			// 5 further down.
			if (!isStandardDisplay && useAltMargins) {
				titleWidth = 449; // Small Margins
			}

			// textSize 12 and titleTextSize 16 are in scaled pixels (the default unit of
			// TextView.setTextSize), while the widths and heights here are raw pixels.
			titleTextSize = 16;
			contentWidth = 280;
			separatorWidth = 241;
			valuePaddingTop=10;
			buttonHeight = 52;
			textSize=12;
			buttonRowHeight = 64;

			/* 기준 Layout */
			LinearLayout layoutLand = new LinearLayout(context);

			/* 제일 하위 레이어 */
			FrameLayout layoutFrame = new FrameLayout(context);
			// The frame stacks a background layer and a content layer of the same 460 by 285 size,
			// so the nine-patch background is drawn behind the content and does not take part in
			// its layout.
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(460, 285);
			layoutFrame.setLayoutParams(fl);
			layoutLand.addView(layoutFrame);

			/* Contents Background */
			Drawable conBackground = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_bg.9.png"), null);
			// Holds only the popup background image; it has no children.
			LinearLayout layoutBg = new LinearLayout(context); {
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(460, 285);
				layoutBg.setLayoutParams(layout);
				layoutBg.setBackgroundDrawable(conBackground);
			}
			layoutFrame.addView(layoutBg);

			// Second frame child, drawn above layoutBg because FrameLayout draws its children in
			// the order they were added.
			LinearLayout layoutTemp = new LinearLayout(context); {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(460, 285));
				layoutTemp.setLayoutParams(lp);
			}
			layoutFrame.addView(layoutTemp);

			LinearLayout layoutContent = new LinearLayout(context); {
				ViewGroup.LayoutParams layLearFrame = new ViewGroup.LayoutParams(460, 285);
				layoutContent.setLayoutParams(layLearFrame);
				layoutContent.setOrientation(LinearLayout.VERTICAL);
				layoutContent.setGravity(Gravity.CENTER_HORIZONTAL);
			}
			layoutTemp.addView(layoutContent);

			//결제안내
			LinearLayout.LayoutParams lp;
			// Title text sits on the title image; the width is the field value, 440 or 449, so the
			// title adjusts with the alternate margins.
			lp = new LinearLayout.LayoutParams(titleWidth, titleHeight);
			lp.setMargins(10, 10, 10, 10);
			if ((!isStandardDisplay) && useAltMargins)
				lp.setMargins(10, 5, 10, 10);

			Drawable headerBackground = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_title.png"), null);
			// The field titleView is assigned here, so the last built compact or default layout
			// leaves it pointing at its title.
			titleView = new TextView(context);
			titleView.setLayoutParams(lp);
			titleView.setBackgroundDrawable(headerBackground);
			titleView.setText("결제안내");
			titleView.setTextColor(Color.parseColor("#ffffff"));
			titleView.setGravity(Gravity.CENTER);
			titleView.setTextSize(titleTextSize);
			layoutContent.addView(titleView);

			// Middle row: table on the left and notice scroll view on the right. Its width is 241
			// + 10 + 156 = 407, the table, the scroll view's left margin and the scroll view.
			LinearLayout layoutMiddle = new LinearLayout(context); {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(407, 118);
				layoutParams.setMargins(0, 5, 0, 5);
				layoutMiddle.setLayoutParams(layoutParams);
				layoutMiddle.setGravity(Gravity.CENTER);
				layoutMiddle.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutContent.addView(layoutMiddle);

			// The table column is 241 px: each row is 1 + 100 + 1 + 138 + 1 = 241, and the height
			// 118 is three 38 px rows plus four 1 px lines.
			LinearLayout layoutLBg = new LinearLayout(context); {
				LinearLayout.LayoutParams layoutLayoutParams = new LinearLayout.LayoutParams(241, 118);
				layoutLBg.setLayoutParams(layoutLayoutParams);
				layoutLBg.setOrientation(LinearLayout.VERTICAL);
			}
			layoutMiddle.addView(layoutLBg);


			// Top border of the table, in the darker line colour that is also used for the outer
			// vertical lines; lines inside the table use the lighter colour.
			LinearLayout lineDiv = new LinearLayout(context); {
				LinearLayout.LayoutParams layDiv = new LinearLayout.LayoutParams(separatorWidth, 1);
				lineDiv.setLayoutParams(layDiv);
				lineDiv.setBackgroundColor(Color.parseColor("#858da6"));
			}
			layoutLBg.addView(lineDiv);



			// lps is used only by the first row; the other rows create their own parameters of the
			// same 241 by 38 size.
			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(241, 38);
			// First row: dark outer line, 100 px label, light divider, 138 px value, dark outer
			// line.
			LinearLayout cellMenu01 = new LinearLayout(context); {
				cellMenu01.setLayoutParams(lps);
				cellMenu01.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutLBg.addView(cellMenu01);

			LinearLayout contens01dotLine = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine= new LinearLayout.LayoutParams(1, 38);
				contens01dotLine.setLayoutParams(divLine);
				contens01dotLine.setBackgroundColor(Color.parseColor("#858da6"));

			}
			cellMenu01.addView(contens01dotLine);

			TextView menuTitle01 = new TextView(context); {
				LinearLayout.LayoutParams layoutTitle01 = new LinearLayout.LayoutParams(100, 38);
				menuTitle01.setLayoutParams(layoutTitle01);
				menuTitle01.setGravity(Gravity.CENTER_VERTICAL);
				menuTitle01.setText("상품명");
				menuTitle01.setTextColor(Color.parseColor("#2c3b65"));
				menuTitle01.setTextSize(textSize);
				menuTitle01.setPadding(20, 0, 6, 0);
			}
			cellMenu01.addView(menuTitle01);

			LinearLayout contens01dotLine2 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine2 = new LinearLayout.LayoutParams(1, 38);
				contens01dotLine2.setLayoutParams(divLine2);
				contens01dotLine2.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu01.addView(contens01dotLine2);


			// Names of 10 or more characters are cut to the first 5 plus "...", so "ABCDEFGHIJ"
			// shows as "ABCDE..." while a 9-character name is shown whole. productName must be
			// non-null, because length is called on it.
			TextView contents02=new TextView(context);{
				LinearLayout.LayoutParams layParams=new LinearLayout.LayoutParams(138, 38);
				contents02.setLayoutParams(layParams);

				contents02.setTextColor(Color.parseColor("#535353"));
				contents02.setTextSize(textSize);

				if (productName.length() >= 10)
					contents02.setText(productName.substring(0, 5) + "...");
				else
					contents02.setText(productName);
			}
			// Top padding of 10 pushes the value text down within the 38 px cell; the label
			// instead uses vertical centring.
			contents02.setPadding(20, valuePaddingTop, 6, 0);
			cellMenu01.addView(contents02);

			LinearLayout contens01dotLine3 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine3 = new LinearLayout.LayoutParams(1, 38);
				contens01dotLine3.setLayoutParams(divLine3);
				contens01dotLine3.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu01.addView(contens01dotLine3);

			// Light line between the first and second rows.
			LinearLayout divLine110 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(separatorWidth, 1);
				divLine110.setLayoutParams(divLine);
				divLine110.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			layoutLBg.addView(divLine110);


			// Second row, usage period; same column widths as the first row.
			LinearLayout cellMenu02 = new LinearLayout(context); {
				LinearLayout.LayoutParams layoutCell01 = new LinearLayout.LayoutParams(241, 38);
				cellMenu02.setLayoutParams(layoutCell01);
				cellMenu02.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutLBg.addView(cellMenu02);

			LinearLayout contens02dotLine = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(1, 38);
				contens02dotLine.setLayoutParams(divLine);
				contens02dotLine.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu02.addView(contens02dotLine);

			//  2row First Contens
			TextView menuTitle02 = new TextView(context); {
				LinearLayout.LayoutParams layoutTitle02 = new LinearLayout.LayoutParams(100, 38);
				menuTitle02.setLayoutParams(layoutTitle02);
				menuTitle02.setGravity(Gravity.CENTER_VERTICAL);
				menuTitle02.setText("사용기간");
				menuTitle02.setTextColor(Color.parseColor("#2c3b65"));
				menuTitle02.setTextSize(textSize);
				menuTitle02.setPadding(20, 0, 6, 0);

			}
			cellMenu02.addView(menuTitle02);
			//  2row seonderContens02dotLine
			LinearLayout contens02dotLine01 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(1, 38);
				contens02dotLine01.setLayoutParams(divLine);
				contens02dotLine01.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu02.addView(contens02dotLine01);

			// Shows the display text made in the constructor, or the raw code when none of the
			// five codes matched.
			TextView contents03 = new TextView(context); {
				LinearLayout.LayoutParams layParams=new LinearLayout.LayoutParams(138, 38);
				contents03.setLayoutParams(layParams);

				contents03.setTextColor(Color.parseColor("#535353"));
				contents03.setText(usagePeriod);
				contents03.setTextSize(textSize);
			}
			contents03.setPadding(20, valuePaddingTop, 6, 0);
			cellMenu02.addView(contents03);
			//TextView	2row Contens EndDot Line
			LinearLayout contens02dotLine02 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine02 = new LinearLayout.LayoutParams(1, 38);
				contens02dotLine02.setLayoutParams(divLine02);
				contens02dotLine02.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu02.addView(contens02dotLine02);

			// row 끝선
			LinearLayout divLine112 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(separatorWidth, 1);
				divLine112.setLayoutParams(divLine);
				divLine112.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			layoutLBg.addView(divLine112);

			//  3row  Layout
			LinearLayout cellMenu03 = new LinearLayout(context); {
				// Third row, payment amount.
				LinearLayout.LayoutParams layoutCell03 = new LinearLayout.LayoutParams(241, 38);
				cellMenu03.setLayoutParams(layoutCell03);
				cellMenu03.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutLBg.addView(cellMenu03);


			LinearLayout contens03dotLine01 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(1, 38);
				contens03dotLine01.setLayoutParams(divLine);
				contens03dotLine01.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu03.addView(contens03dotLine01);

			TextView menuTitle031 = new TextView(context); {
				LinearLayout.LayoutParams layoutTitle03 = new LinearLayout.LayoutParams(100, 38);
				menuTitle031.setLayoutParams(layoutTitle03);
				menuTitle031.setGravity(Gravity.CENTER_VERTICAL);
				menuTitle031.setText("결제금액");
				menuTitle031.setTextColor(Color.parseColor("#2c3b65"));
				menuTitle031.setTextSize(textSize);
				menuTitle031.setPadding(20, 0, 6, 0);
			}
			cellMenu03.addView(menuTitle031);

			LinearLayout contens03dotLine02 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine2 = new LinearLayout.LayoutParams(1, 38);
				contens03dotLine02.setLayoutParams(divLine2);
				contens03dotLine02.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu03.addView(contens03dotLine02);

			// 가격 + 통화 단위
			LinearLayout priceContents = new LinearLayout(context); {
				// The price cell is a horizontal pair: the price string exactly as ProductInfo
				// returned it, with no formatting, followed by a separate " 원" currency view in a
				// different colour.
				priceContents.setOrientation(LinearLayout.HORIZONTAL);
				priceContents.setLayoutParams(new ViewGroup.LayoutParams(138, 38));
				priceContents.setPadding(20, valuePaddingTop, 6, 0);
			}
			cellMenu03.addView(priceContents);

			TextView priceCt1 = new TextView(context); {
				priceCt1.setTextColor(Color.parseColor("#ff6a42"));
				priceCt1.setText(price);
				priceCt1.setTextSize(textSize);
			}
			priceContents.addView(priceCt1);

			TextView priceCt2 = new TextView(context); {
				priceCt2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				priceCt2.setText(" 원");
				priceCt2.setTextColor(Color.parseColor("#535353"));
				priceCt2.setTextSize(textSize);
			}
			priceContents.addView(priceCt2);

			LinearLayout contens03dotLine03 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine2 = new LinearLayout.LayoutParams(1, 38);
				contens03dotLine03.setLayoutParams(divLine2);
				contens03dotLine03.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu03.addView(contens03dotLine03);



			// Bottom border of the table, in the dark colour, closing the box.
			LinearLayout contens03dotLineEnd = new LinearLayout(context); {
				LinearLayout.LayoutParams contens2=new LinearLayout.LayoutParams(separatorWidth, 1);
				contens03dotLineEnd.setLayoutParams(contens2);

				contens03dotLineEnd.setBackgroundColor(Color.parseColor("#858da6"));
			}
			layoutLBg.addView(contens03dotLineEnd);

			// The notice area is a fixed 156 by 118 scroll view, the same height as the table, so
			// longer notice text scrolls instead of growing the dialog. The scrollbar is kept
			// visible rather than fading.
			ScrollView sView = new ScrollView(context); {
				LinearLayout.LayoutParams layoutLayoutParams = new LinearLayout.LayoutParams(156, 118);
				layoutLayoutParams.leftMargin = 10;
				sView.setLayoutParams(layoutLayoutParams);
				sView.setScrollbarFadingEnabled(false); //스크롤바 표시 여부
			}
			layoutMiddle.addView(sView);

			// A ScrollView takes one direct child, so both notice lines go into this vertical
			// container.
			LinearLayout layoutRBg = new LinearLayout(context); {
				layoutRBg.setOrientation(LinearLayout.VERTICAL);
			}
			sView.addView(layoutRBg);



			//안내문구 Text
			TextView noticeTitle = new TextView(context); {
				// First notice is the category-dependent text chosen in the constructor.
				noticeTitle.setTextColor(Color.parseColor("#8f9bb3"));
				noticeTitle.setText(noticeText);
				noticeTitle.setTextSize(textSize);
			}
			layoutRBg.addView(noticeTitle);


			TextView noticeTitle02 = new TextView(context); {
				noticeTitle02.setTextColor(Color.parseColor("#8f9bb3"));
				// Second notice is the same fixed text in every layout.
				noticeTitle02.setText("* 상품 결제 시 U+ 앱마켓을 통한 본인 인증 서비스를 이용하실 수 있습니다.");
				noticeTitle02.setTextSize(textSize);
			}
			layoutRBg.addView(noticeTitle02);



			// Background image of the button strip; the strip is 439 px wide with 4 px and 3 px
			// side margins.
			Drawable buttonBg = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_btn_bg.png"), null);
			LinearLayout layoutBottomArea = new LinearLayout(context); {
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(439, buttonRowHeight);
				layout.setMargins(4, 0, 3, 3);
				layoutBottomArea.setLayoutParams(layout);
				layoutBottomArea.setBackgroundDrawable(buttonBg);
				layoutBottomArea.setOrientation(LinearLayout.HORIZONTAL);
				layoutBottomArea.setGravity(Gravity.CENTER);
			}
			layoutContent.addView(layoutBottomArea);


			// Each button gets its own state list, built from the same three images in the same
			// order.
			StateListDrawable btnDraw = new StateListDrawable();
			StateListDrawable btnDraw2 = new StateListDrawable();

			// The three images are the normal, pressed and focused looks of a button.
			Drawable conBackground0 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn.9.png"), null);
			Drawable conBackground2 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn_pressed.9.png"), null);
			Drawable conBackground3 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn_active.9.png"), null);

			// Android state attribute ids; a negated id in a state set means that state must be
			// absent for the item to match.
			int stateChecked = android.R.attr.state_checked;
			int stateWindowFocused = android.R.attr.state_window_focused;
			int stateFocused = android.R.attr.state_focused;
			int statePressed = android.R.attr.state_pressed;

			/* 창 포커스가 없을 때 */
			btnDraw.addState(new int[] {stateChecked, -stateWindowFocused}, conBackground0);
			// StateListDrawable picks the first item whose state set matches, so order matters:
			// when the window lacks focus the normal image wins whatever else is true, and only
			// then are pressed and focused tested.
			btnDraw.addState(new int[] {-stateChecked, -stateWindowFocused}, conBackground0);

			// Pressed comes before focused, so a button that is both pressed and focused shows the
			// pressed image.
			btnDraw.addState(new int[] {stateChecked, statePressed}, conBackground2);
			btnDraw.addState(new int[] {-stateChecked, statePressed}, conBackground2);

			// Focused and not pressed shows the active image, as with keyboard or trackball
			// navigation.
			btnDraw.addState(new int[] {stateChecked, stateFocused}, conBackground3);
			btnDraw.addState(new int[] {-stateChecked, stateFocused}, conBackground3);

			// None of pressed or focused: a checked button shows the pressed image and an
			// unchecked one the normal image. Together these two items match every remaining
			// state.
			btnDraw.addState(new int[] {stateChecked}, conBackground2 );
			btnDraw.addState(new int[] {-stateChecked}, conBackground0);
			btnDraw.addState(new int[] {}, conBackground2);


			// Assigns the field that onClick compares against; the button exists only after this
			// branch runs.
			buyButton = new Button(context);
			buyButton.setBackgroundDrawable(btnDraw);

			// Width 0 with weight 1 on both buttons makes them share the strip width equally after
			// their margins.
			LinearLayout.LayoutParams layoutButton01 = new LinearLayout.LayoutParams(0, buttonHeight, 1);
			layoutButton01.setMargins(15, 6, 10, 6);

			if ((!isStandardDisplay) && useAltMargins)
				layoutButton01.setMargins(15, 16, 10, 6);

			// With alternate margins the top margin rises from 6 to 16, moving both buttons down
			// inside the strip.
			buyButton.setLayoutParams(layoutButton01);
			buyButton.setGravity(Gravity.CENTER);
			buyButton.setText("구매");
			buyButton.setTextSize(18.7f);

			// Text is white while pressed and dark blue otherwise; the empty state set is the
			// fallback for every other state.
			buyButton.setTextColor(new ColorStateList(
					new int[][] {
							new int[] {statePressed},
							new int[] {}
					},
					new int[] {
							Color.parseColor("#ffffff"),
							Color.parseColor("#2c3b65")
					}
			));


			layoutBottomArea.addView(buyButton);

			// Cancel button states, in the same order and with the same meaning as the buy button
			// list.
			btnDraw2.addState(new int[] {stateChecked, -stateWindowFocused}, conBackground0);
			btnDraw2.addState(new int[] {-stateChecked, -stateWindowFocused}, conBackground0);

			btnDraw2.addState(new int[] {stateChecked, statePressed}, conBackground2);
			btnDraw2.addState(new int[] {-stateChecked, statePressed}, conBackground2);

			btnDraw2.addState(new int[] {stateChecked, stateFocused}, conBackground3);
			btnDraw2.addState(new int[] {-stateChecked, stateFocused}, conBackground3);

			btnDraw2.addState(new int[] {stateChecked}, conBackground2 );
			btnDraw2.addState(new int[] {-stateChecked}, conBackground0);
			btnDraw2.addState(new int[] {}, conBackground2);

			// Assigns the cancel field; the right margin of 15 mirrors the buy button's left
			// margin of 15.
			cancelButton = new Button(context);
			cancelButton.setBackgroundDrawable(btnDraw2);

			LinearLayout.LayoutParams layoutButton02 = new LinearLayout.LayoutParams(0, buttonHeight, 1);
			layoutButton02.setMargins(0, 6, 15, 6);

			if ((!isStandardDisplay) && useAltMargins)
				layoutButton02.setMargins(0, 16, 15, 6);

			cancelButton.setLayoutParams(layoutButton02);
			cancelButton.setGravity(Gravity.CENTER);
			cancelButton.setText("취소");
			cancelButton.setTextSize(18.7f);
			cancelButton.setTextColor(new ColorStateList(
					new int[][] {
							new int[] {statePressed},
							new int[] {}
					},
					new int[] {
							Color.parseColor("#ffffff"),
							Color.parseColor("#2c3b65")
					}
			));

			layoutBottomArea.addView(cancelButton);


			LinearLayout layoutCopyRight = new LinearLayout(context); {
				LinearLayout.LayoutParams copyLayout = new LinearLayout.LayoutParams(407, 23);
				if ((!isStandardDisplay) && useAltMargins)
					copyLayout.setMargins(10, 10 , 10, 4);
				layoutCopyRight.setLayoutParams(copyLayout);
				layoutCopyRight.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutContent.addView(layoutCopyRight);

			LinearLayout spaceLay = new LinearLayout(context); {
				LinearLayout.LayoutParams spaceLp = new LinearLayout.LayoutParams(83, 27, 1) ;
				spaceLay.setLayoutParams(spaceLp);
			}
			layoutCopyRight.addView(spaceLay);



			//LG U+ Logo Resources
			ImageView lguLogoView = new ImageView(context); {
				// Logo image from the same resource folder, set as a view background so it
				// stretches to the view size.
				Drawable lguLogo = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "lguplus_logo.png"), null);
				lguLogoView.setBackgroundDrawable(lguLogo);
			}
			// The logo's height is 27, or 22 with alternate margins so the row fits.
			lguLogoView.setLayoutParams(new LinearLayout.LayoutParams(110, 27, 1));
			if (!isStandardDisplay && useAltMargins)
				lguLogoView.setLayoutParams(new LinearLayout.LayoutParams(110, 22, 1));

			layoutCopyRight.addView(lguLogoView);

			TextView copyRight = new TextView(context); {
				copyRight.setLayoutParams(new LinearLayout.LayoutParams(83, 27, 1));
				if (!isStandardDisplay && useAltMargins)
					copyRight.setLayoutParams(new LinearLayout.LayoutParams(83, 22, 1));

				copyRight.setText(LguStrings.COPYRIGHT_TEXT);
				copyRight.setPadding(0, 5, 0, 0);
				copyRight.setGravity(Gravity.RIGHT);
				copyRight.setTextSize((float) 11.3);
				copyRight.setTextColor(Color.parseColor("#b8b8b8"));
			}
			layoutCopyRight.addView(copyRight);

			// Replaces the dialog content with this tree; the logger gets the "PurchaseDlg" state,
			// which the click and back handlers later reset to "None".
			setContentView(layoutLand);
			PurchaseLogger.setDialogState("PurchaseDlg");

			}
		else if (useWideLayout) {

			// Wide landscape ignores the size fields and uses literal pixel sizes, with text sizes
			// divided by density; with density at its initial 2, 34 / density gives 17.
			LinearLayout layoutLand = new LinearLayout(context); {

				layoutLand.setGravity(Gravity.CENTER);
			}
			FrameLayout layoutFrame = new FrameLayout(context);
			// Same frame pattern as compact, at 625 by 500: background layer below, content layer
			// above.
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(625, 500);
			layoutFrame.setLayoutParams(fl);
			layoutLand.addView(layoutFrame);

			Drawable conBackground = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_bg.9.png"), null);
			LinearLayout layoutBg = new LinearLayout(context); {
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(625, 500);
				layoutBg.setLayoutParams(layout);
				layoutBg.setBackgroundDrawable(conBackground);
			}
			layoutFrame.addView(layoutBg);

			LinearLayout layoutTemp = new LinearLayout(context); {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(625, 500);
				layoutTemp.setLayoutParams(lp);
			}
			layoutFrame.addView(layoutTemp);

			LinearLayout layoutContent = new LinearLayout(context); {
				ViewGroup.LayoutParams layLearFrame = new ViewGroup.LayoutParams(625, 500);
				layoutContent.setOrientation(LinearLayout.VERTICAL);
				layoutContent.setLayoutParams(layLearFrame);
			}
			layoutTemp.addView(layoutContent);

			LinearLayout.LayoutParams lp;
			// Title is 605 px plus 10 px side margins, filling the 625 px width.
			lp = new LinearLayout.LayoutParams(605, 75);
			lp.setMargins(10, 10, 10, 0);
			Drawable headerBackground = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_title.png"), null);
			TextView titleView = new TextView(context);
			titleView.setLayoutParams(lp);
			titleView.setBackgroundDrawable(headerBackground);
			titleView.setText("결제안내");
			titleView.setTextColor(Color.parseColor("#ffffff"));
			titleView.setGravity(Gravity.CENTER);
			// Title text size of 34 / density, 17 with density 2.
			titleView.setTextSize(34 / density);
			layoutContent.addView(titleView);

			// The table here is laid out sideways: a header row of three labels over a row of
			// three values. Its width of 571 plus margins of 24 and 30 gives 625.
			LinearLayout layoutTContent = new LinearLayout(context); {
				LinearLayout.LayoutParams tLp1 = new LinearLayout.LayoutParams(571, 123);
				tLp1.setMargins(24 ,10, 30, 0);
				layoutTContent.setLayoutParams(tLp1);
				layoutTContent.setGravity(Gravity.CENTER);
				layoutTContent.setOrientation(LinearLayout.VERTICAL);
			}
			layoutContent.addView(layoutTContent);

			LinearLayout lineDiv = new LinearLayout(context); {
				LinearLayout.LayoutParams layDiv = new LinearLayout.LayoutParams(571, 1);
				lineDiv.setLayoutParams(layDiv);
				lineDiv.setBackgroundColor(Color.parseColor("#858da6"));
			}
			layoutTContent.addView(lineDiv);


			LinearLayout.LayoutParams lpTc = new LinearLayout.LayoutParams(571, 60);
			// Header row: 1 + 277 + 1 + 145 + 1 + 145 + 1 = 571 px, with dark outer lines and
			// light inner dividers.
			LinearLayout cellMenu01 = new LinearLayout(context); {
				cellMenu01.setLayoutParams(lpTc);
				cellMenu01.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutTContent.addView(cellMenu01);

			LinearLayout contens01dotLine = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine= new LinearLayout.LayoutParams(1, 60);
				contens01dotLine.setLayoutParams(divLine);
				contens01dotLine.setBackgroundColor(Color.parseColor("#858da6"));

			}
			cellMenu01.addView(contens01dotLine);

			TextView menuTitle01 = new TextView(context); {
				LinearLayout.LayoutParams layoutTitle01 = new LinearLayout.LayoutParams(277, 60);
				menuTitle01.setLayoutParams(layoutTitle01);
				menuTitle01.setGravity(Gravity.CENTER);
				menuTitle01.setText("상품명");
				menuTitle01.setTextColor(Color.parseColor("#2c3b65"));
				// Label text of 26 / density, 13 with density 2.
				menuTitle01.setTextSize(26 / density);
			}
			cellMenu01.addView(menuTitle01);

			LinearLayout contens01dotLine2 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine2 = new LinearLayout.LayoutParams(1, 60);
				contens01dotLine2.setLayoutParams(divLine2);
				contens01dotLine2.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu01.addView(contens01dotLine2);

			TextView menuTitle02 = new TextView(context); {
				LinearLayout.LayoutParams layoutTitle02 = new LinearLayout.LayoutParams(145, 60);
				menuTitle02.setLayoutParams(layoutTitle02);
				menuTitle02.setGravity(Gravity.CENTER);
				menuTitle02.setText("사용기간");
				menuTitle02.setTextColor(Color.parseColor("#2c3b65"));
				menuTitle02.setTextSize(26 / density);
			}
			cellMenu01.addView(menuTitle02);

			LinearLayout contens02dotLine01 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(1, 60);
				contens02dotLine01.setLayoutParams(divLine);
				contens02dotLine01.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu01.addView(contens02dotLine01);


			TextView menuTitle03 = new TextView(context); {
				LinearLayout.LayoutParams layoutTitle03 = new LinearLayout.LayoutParams(145, 60);
				menuTitle03.setLayoutParams(layoutTitle03);
				menuTitle03.setGravity(Gravity.CENTER);
				menuTitle03.setText("결제금액");
				menuTitle03.setTextColor(Color.parseColor("#2c3b65"));
				menuTitle03.setTextSize(26 / density);
			}
			cellMenu01.addView(menuTitle03);


			LinearLayout contens01dotLineEnd = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(1, 60);
				contens01dotLineEnd.setLayoutParams(divLine);
				contens01dotLineEnd.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu01.addView(contens01dotLineEnd);

			// Dark line between the header row and the value row.
			LinearLayout divLine11 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(571, 1);
				divLine11.setLayoutParams(divLine);
				divLine11.setBackgroundColor(Color.parseColor("#858da6"));
			}
			layoutTContent.addView(divLine11);
			//  2row  Layout
			LinearLayout cellMenu02 = new LinearLayout(context); {
				// The value row reuses the header row's layout parameter object, so both rows are
				// 571 by 60.
				cellMenu02.setLayoutParams(lpTc);
				cellMenu02.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutTContent.addView(cellMenu02);


			LinearLayout contens03dotLine01 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(1, 60);
				contens03dotLine01.setLayoutParams(divLine);
				contens03dotLine01.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu02.addView(contens03dotLine01);

			TextView menuTitle031 = new TextView(context); {
				LinearLayout.LayoutParams layoutTitle03 = new LinearLayout.LayoutParams(277, 60);
				menuTitle031.setLayoutParams(layoutTitle03);
				menuTitle031.setGravity(Gravity.CENTER_VERTICAL);
				// The same truncation rule as the other layouts: 10 or more characters become the
				// first 5 plus "...".
				if (productName.length() >= 10)
					menuTitle031.setText(productName.substring(0, 5) + "...");
				else
					menuTitle031.setText(productName);
				menuTitle031.setTextColor(Color.parseColor("#2c3b65"));
				menuTitle031.setTextSize(26 / density);
				menuTitle031.setPadding(12,0,0,0);
			}
			cellMenu02.addView(menuTitle031);

			LinearLayout contens03dotLine02 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine2 = new LinearLayout.LayoutParams(1, 60);
				contens03dotLine02.setLayoutParams(divLine2);
				contens03dotLine02.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu02.addView(contens03dotLine02);

			TextView contents040 = new TextView(context); {
				LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(145, 60);
				contents040.setLayoutParams(layParams);
				contents040.setGravity(Gravity.CENTER_VERTICAL);
				// Shown under the usage period header in the same 145 px column.
				contents040.setText(usagePeriod);
				contents040.setTextColor(Color.parseColor("#2c3b65"));
				contents040.setTextSize(26/density);
				contents040.setPadding(12, 0, 0, 0);
			}
			cellMenu02.addView(contents040);

			LinearLayout contens03dotLine03 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine2 = new LinearLayout.LayoutParams(1, 60);
				contens03dotLine03.setLayoutParams(divLine2);
				contens03dotLine03.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu02.addView(contens03dotLine03);


			// Price and currency pair centred vertically in the third 145 px column.
			LinearLayout priceContents = new LinearLayout(context); {
				LinearLayout.LayoutParams layPrice = new LinearLayout.LayoutParams(145,60);
				priceContents.setOrientation(LinearLayout.HORIZONTAL);
				priceContents.setLayoutParams(layPrice);
				priceContents.setGravity(Gravity.CENTER_VERTICAL);
			}
			cellMenu02.addView(priceContents);

			TextView priceCt1 = new TextView(context); {
				priceCt1.setGravity(Gravity.CENTER_VERTICAL);
				priceCt1.setText(price);

				priceCt1.setTextColor(Color.parseColor("#ff6a42"));
				priceCt1.setTextSize(26 / density);
			}
			priceCt1.setPadding(12,0,0,0);
			priceContents.addView(priceCt1);

			TextView priceCt2;
			priceCt2 = new TextView(context);{
				ViewGroup.LayoutParams contentsMsg2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				priceCt2.setLayoutParams(contentsMsg2);
				priceCt2.setText(" 원");
				priceCt2.setTextColor(Color.parseColor("#535353"));
				priceCt2.setTextSize(26 / density);
			}
			priceContents.addView(priceCt2);

			LinearLayout divLineEnd = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine5 =new LinearLayout.LayoutParams(1,60);
				divLineEnd.setLayoutParams(divLine5);
				divLineEnd.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu02.addView(divLineEnd);

			// Bottom border of the sideways table.
			LinearLayout divLine3 = new LinearLayout(context); {
				LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(571, 1);
				divLine3.setLayoutParams(divLine);
				divLine3.setBackgroundColor(Color.parseColor("#858da6"));
			}
			layoutTContent.addView(divLine3);



			ScrollView sView = new ScrollView(context); {
				sView.setScrollbarFadingEnabled(false); //스크롤바 표시 여부
				// Notice scroll view of 580 by 114 below the table, with a 28 px left margin to
				// line up roughly with the table.
				LinearLayout.LayoutParams scp = new LinearLayout.LayoutParams(580, 114);

				scp.setMargins(28,10,10,18);
				sView.setLayoutParams(scp);
				sView.setScrollbarFadingEnabled(false); //스크롤바 표시 여부
			}
			layoutContent.addView(sView);

			LinearLayout arlt =new LinearLayout(context); {
				arlt.setPadding(0, 0, 5, 0);
				arlt.setOrientation(LinearLayout.VERTICAL);
			}
			sView.addView(arlt);

			TextView notice2Text =new TextView(context); {
				notice2Text.setTextColor(Color.parseColor("#8f9bb3"));
				notice2Text.setText(noticeText);
				// Notice text size of 23 / density, 11.5 with density 2.
				notice2Text.setTextSize(23/density);
			}
			arlt.addView(notice2Text);

			TextView notice2Text2 =new TextView(context); {
				notice2Text2.setTextColor(Color.parseColor("#8f9bb3"));
				notice2Text2.setText("* 상품 결제 시 U+ 앱마켓을 통한 본인 인증 서비스를 이용하실 수 있습니다.");
				notice2Text2.setTextSize(23/density);
			}
			arlt.addView(notice2Text2);
			Drawable buttonBg = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_btn_bg.png"), null);
			LinearLayout layoutBottomArea = new LinearLayout(context); {
				// Button strip of 602 by 104 with 11 and 10 px side margins.
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(602, 104);
				layout.setMargins(11, 0, 10, 0);
				layoutBottomArea.setLayoutParams(layout);
				layoutBottomArea.setBackgroundDrawable(buttonBg);
				layoutBottomArea.setOrientation(LinearLayout.HORIZONTAL);
				layoutBottomArea.setGravity(Gravity.CENTER);
			}
			layoutContent.addView(layoutBottomArea);


			StateListDrawable btnDraw = new StateListDrawable();
			StateListDrawable btnDraw2 = new StateListDrawable();

			Drawable conBackground0 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn.9.png"), null);
			Drawable conBackground2 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn_pressed.9.png"), null);
			Drawable conBackground3 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn_active.9.png"), null);

			int stateChecked = android.R.attr.state_checked;
			int stateWindowFocused = android.R.attr.state_window_focused;
			int stateFocused = android.R.attr.state_focused;
			int statePressed = android.R.attr.state_pressed;

			/* 창 포커스가 없을 때 */
			btnDraw.addState(new int[] {stateChecked, -stateWindowFocused}, conBackground0);
			btnDraw.addState(new int[] {-stateChecked, -stateWindowFocused}, conBackground0);

			btnDraw.addState(new int[] {stateChecked, statePressed}, conBackground2);
			btnDraw.addState(new int[] {-stateChecked, statePressed}, conBackground2);

			btnDraw.addState(new int[] {stateChecked, stateFocused}, conBackground3);
			btnDraw.addState(new int[] {-stateChecked, stateFocused}, conBackground3);

			btnDraw.addState(new int[] {stateChecked}, conBackground2 );
			btnDraw.addState(new int[] {-stateChecked}, conBackground0);
			btnDraw.addState(new int[] {}, conBackground2);


			buyButton = new Button(context);
			buyButton.setBackgroundDrawable(btnDraw);

			// Fixed 84 px buttons sharing the strip equally by weight; the margins of 18 and 5
			// mirror those of cancel, 5 and 18.
			LinearLayout.LayoutParams layoutButton01 = new LinearLayout.LayoutParams(0, 84, 1);
			layoutButton01.setMargins(18, 8, 5, 12);
			buyButton.setLayoutParams(layoutButton01);
			buyButton.setGravity(Gravity.CENTER);
			buyButton.setText("구매");
			// Button text of 36 / density, 18 with density 2, against the fixed 18.7 used in the
			// other landscape branches.
			buyButton.setTextSize(36/density);

			buyButton.setTextColor(new ColorStateList(
					new int[][] {
							new int[] {statePressed},
							new int[] {}
					},
					new int[] {
							Color.parseColor("#ffffff"),
							Color.parseColor("#2c3b65")
					}
			));


			layoutBottomArea.addView(buyButton);

			btnDraw2.addState(new int[] {stateChecked, -stateWindowFocused}, conBackground0);
			btnDraw2.addState(new int[] {-stateChecked, -stateWindowFocused}, conBackground0);

			btnDraw2.addState(new int[] {stateChecked, statePressed}, conBackground2);
			btnDraw2.addState(new int[] {-stateChecked, statePressed}, conBackground2);

			btnDraw2.addState(new int[] {stateChecked, stateFocused}, conBackground3);
			btnDraw2.addState(new int[] {-stateChecked, stateFocused}, conBackground3);

			btnDraw2.addState(new int[] {stateChecked}, conBackground2 );
			btnDraw2.addState(new int[] {-stateChecked}, conBackground0);
			btnDraw2.addState(new int[] {}, conBackground2);

			cancelButton = new Button(context);
			cancelButton.setBackgroundDrawable(btnDraw2);

			LinearLayout.LayoutParams layoutButton02 = new LinearLayout.LayoutParams(0, 84, 1);
			layoutButton02.setMargins(5, 8, 18, 12);

			cancelButton.setLayoutParams(layoutButton02);
			cancelButton.setGravity(Gravity.CENTER);
			cancelButton.setText("취소");
			cancelButton.setTextSize(36/density);
			cancelButton.setTextColor(new ColorStateList(
					new int[][] {
							new int[] {statePressed},
							new int[] {}
					},
					new int[] {
							Color.parseColor("#ffffff"),
							Color.parseColor("#2c3b65")
					}
			));

			layoutBottomArea.addView(cancelButton);


			LinearLayout layoutCopyRight = new LinearLayout(context); {
				LinearLayout.LayoutParams copyLayout = new LinearLayout.LayoutParams(605, 45);
				copyLayout.setMargins(10, 0, 0, 0);
				layoutCopyRight.setLayoutParams(copyLayout);
				layoutCopyRight.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutContent.addView(layoutCopyRight);

			LinearLayout spaceLay = new LinearLayout(context); {
				LinearLayout.LayoutParams spaceLp = new LinearLayout.LayoutParams(0, 45, 1) ;
				spaceLay.setLayoutParams(spaceLp);
			}
			layoutCopyRight.addView(spaceLay);

			ImageView lguLogoView = new ImageView(context); {
				Drawable lguLogo = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "lguplus_logo.png"), null);
				// Here the logo is set as the image, not the background, so it scales inside its
				// cell rather than stretching to fill it.
				lguLogoView.setLayoutParams(new LinearLayout.LayoutParams(0, 35, 1));
				lguLogoView.setImageDrawable(lguLogo);
				layoutCopyRight.addView(lguLogoView);
			}

			TextView copyRight = new TextView(context); {
				copyRight.setText(LguStrings.COPYRIGHT_TEXT);
				copyRight.setLayoutParams(new LinearLayout.LayoutParams(0, 45, 1));
				copyRight.setGravity(Gravity.RIGHT);
				copyRight.setTextSize((float) 11.3);
				copyRight.setTextColor(Color.parseColor("#b8b8b8"));
			}
			layoutCopyRight.addView(copyRight);

			setContentView(layoutLand);
			PurchaseLogger.setDialogState("PurchaseDlg");
		}
		else {

			// Default landscape: a 500 px wide dialog with the field sizes set here and literal
			// sizes for the rest.
			titleHeight = 60;
			titleTextSize = 18;
			textSize = 14;
			contentWidth = 444;
			separatorWidth = 444;
			valuePaddingTop = 8;
			buttonHeight = 60;

			/* 기준 Layout */
			LinearLayout layoutLand = new LinearLayout(context);

			FrameLayout layoutFrame = new FrameLayout(context);
			// The frame and content wrap their height, but the background layer is a fixed 500 by
			// 355.
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutFrame.setLayoutParams(fl);
			layoutLand.addView(layoutFrame);

			Drawable conBackground = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_bg.9.png"), null);
			LinearLayout layoutBg = new LinearLayout(context); {
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(500, 355);
				layoutBg.setLayoutParams(layout);
				layoutBg.setBackgroundDrawable(conBackground);
			}
			layoutFrame.addView(layoutBg);

			LinearLayout layoutTemp = new LinearLayout(context); {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutTemp.setLayoutParams(lp);
			}
			layoutFrame.addView(layoutTemp);

			LinearLayout layoutContent = new LinearLayout(context); {
				layoutContent.setOrientation(LinearLayout.VERTICAL);
				layoutContent.setGravity(Gravity.CENTER);
				layoutContent.setLayoutParams(new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			layoutTemp.addView(layoutContent);

			//결제안내
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(480, titleHeight);
			// Title 480 + 10 + 10 = 500, the full dialog width.
			lp.setMargins(10, 10, 10, 0);

			Drawable headerBackground = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_title.png"), null);
			titleView = new TextView(context);
			titleView.setLayoutParams(lp);
			titleView.setBackgroundDrawable(headerBackground);
			titleView.setText("결제안내");
			titleView.setTextColor(Color.parseColor("#ffffff"));
			titleView.setGravity(Gravity.CENTER);
			titleView.setTextSize(titleTextSize);
			layoutContent.addView(titleView);

			LinearLayout layoutTContent = new LinearLayout(context); {
				// Table box of 444 px with 28 px side margins, 444 + 28 + 28 = 500, and a height
				// that wraps its rows.
				layoutTContent.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams tLp = new LinearLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				tLp.setMargins(28, 7, 28, 7);
				layoutTContent.setLayoutParams(tLp);
				layoutTContent.setGravity(Gravity.CENTER);
			}
			layoutContent.addView(layoutTContent);

			// One layout parameter object serves the top, middle and bottom horizontal lines; it
			// is never changed after creation, so sharing it is enough.
			LinearLayout.LayoutParams layDiv = new LinearLayout.LayoutParams(separatorWidth, 1);
			LinearLayout lineDiv = new LinearLayout(context); {
				lineDiv.setLayoutParams(layDiv);
				lineDiv.setBackgroundColor(Color.parseColor("#858da6"));
			}
			layoutTContent.addView(lineDiv);

			// Both rows use this 444 px wide, wrap-height parameter object.
			LinearLayout.LayoutParams lpTc = new LinearLayout.LayoutParams(separatorWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout cellMenu01 = new LinearLayout(context); {
				cellMenu01.setLayoutParams(lpTc);
				cellMenu01.setGravity(Gravity.CENTER);
				cellMenu01.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutTContent.addView(cellMenu01);

			// Header row: 1 + 200 + 1 + 120 + 1 + 120 + 1 = 444 px, the separatorWidth.
			LinearLayout contens01dotLine = new LinearLayout(context); {
				contens01dotLine.setLayoutParams(new ViewGroup.LayoutParams(1, 49));
				contens01dotLine.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu01.addView(contens01dotLine);

			TextView menuTitle01 = new TextView(context); {
				menuTitle01.setLayoutParams(new ViewGroup.LayoutParams(200, 49));
				menuTitle01.setGravity(Gravity.CENTER);
				menuTitle01.setText("상품명");
				menuTitle01.setTextColor(Color.parseColor("#2c3b65"));
				menuTitle01.setTextSize(textSize);
				menuTitle01.setPadding(8, 0, 6, 0);
			}
			cellMenu01.addView(menuTitle01);

			LinearLayout contens01dotLine2 = new LinearLayout(context); {
				contens01dotLine2.setLayoutParams(new ViewGroup.LayoutParams(1, 49));
				contens01dotLine2.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu01.addView(contens01dotLine2);

			TextView menuTitle02 = new TextView(context); {
				menuTitle02.setLayoutParams(new ViewGroup.LayoutParams(120, 49));
				menuTitle02.setGravity(Gravity.CENTER);
				menuTitle02.setText("사용기간");
				menuTitle02.setTextColor(Color.parseColor("#2c3b65"));
				menuTitle02.setTextSize(textSize);
				menuTitle02.setPadding(8, 0, 6, 0);
			}
			cellMenu01.addView(menuTitle02);

			LinearLayout contens02dotLine01 = new LinearLayout(context); {
				contens02dotLine01.setLayoutParams(new ViewGroup.LayoutParams(1, 49));
				contens02dotLine01.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu01.addView(contens02dotLine01);

			TextView menuTitle03 = new TextView(context); {
				menuTitle03.setLayoutParams(new ViewGroup.LayoutParams(120, 49));
				menuTitle03.setGravity(Gravity.CENTER);
				// This branch labels the price column with "가격", while the other layouts use
				// "결제금액".
				menuTitle03.setText("가격");
				menuTitle03.setTextColor(Color.parseColor("#2c3b65"));
				menuTitle03.setTextSize(textSize);
				menuTitle03.setPadding(8, 0, 6, 0);
			}
			cellMenu01.addView(menuTitle03);

			LinearLayout contens01dotLineEnd = new LinearLayout(context); {
				contens01dotLineEnd.setLayoutParams(new ViewGroup.LayoutParams(1, 49));
				contens01dotLineEnd.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu01.addView(contens01dotLineEnd);

			LinearLayout divLine11 = new LinearLayout(context); {
				divLine11.setLayoutParams(layDiv);
				divLine11.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			layoutTContent.addView(divLine11);

			//  2row  Layout
			LinearLayout cellMenu02 = new LinearLayout(context); {
				cellMenu02.setLayoutParams(lpTc);
				cellMenu02.setGravity(Gravity.CENTER);
				cellMenu02.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutTContent.addView(cellMenu02);

			// Value row with the same column widths as the header row.
			LinearLayout contens02dotLine = new LinearLayout(context); {
				contens02dotLine.setLayoutParams(new ViewGroup.LayoutParams(1, 49));
				contens02dotLine.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu02.addView(contens02dotLine);

			TextView contents02 = new TextView(context); {
				contents02.setLayoutParams(new ViewGroup.LayoutParams(200, 49));
				contents02.setTextColor(Color.parseColor("#535353"));
				contents02.setTextSize(textSize);

				if (productName.length() >= 10)
					contents02.setText(productName.substring(0, 5) + "...");
				else
					contents02.setText(productName);
			}
			// Values are padded 20 px from the left and valuePaddingTop, 8, from the top inside
			// their 49 px cells.
			contents02.setPadding(20, valuePaddingTop, 6, 0);
			cellMenu02.addView(contents02);

			LinearLayout contens02dotLine2 = new LinearLayout(context); {
				contens02dotLine2.setLayoutParams(new ViewGroup.LayoutParams(1, 49));
				contens02dotLine2.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu02.addView(contens02dotLine2);

			TextView contents03 = new TextView(context); {
				contents03.setLayoutParams(new ViewGroup.LayoutParams(120, 49));
				contents03.setTextColor(Color.parseColor("#535353"));
				contents03.setText(usagePeriod);
				contents03.setTextSize(textSize);
			}
			contents03.setPadding(20, valuePaddingTop, 6, 0);
			cellMenu02.addView(contents03);

			LinearLayout contens02dotLine3 = new LinearLayout(context); {
				contens02dotLine3.setLayoutParams(new ViewGroup.LayoutParams(1, 49));
				contens02dotLine3.setBackgroundColor(Color.parseColor("#d4d7dd"));
			}
			cellMenu02.addView(contens02dotLine3);

			LinearLayout priceContents = new LinearLayout(context); {
				priceContents.setOrientation(LinearLayout.HORIZONTAL);
				priceContents.setLayoutParams(new ViewGroup.LayoutParams(120, 49));
				priceContents.setPadding(20, valuePaddingTop, 6, 0);
			}
			cellMenu02.addView(priceContents);

			TextView priceCt1 = new TextView(context); {
				priceCt1.setTextColor(Color.parseColor("#ff6a42"));
				priceCt1.setText(price);
				priceCt1.setTextSize(textSize);
			}
			priceContents.addView(priceCt1);

			TextView priceCt2 = new TextView(context); {
				priceCt2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				priceCt2.setText(" 원");
				priceCt2.setTextColor(Color.parseColor("#535353"));
				priceCt2.setTextSize(textSize);
			}
			priceContents.addView(priceCt2);

			LinearLayout divLineEnd = new LinearLayout(context); {
				divLineEnd.setLayoutParams(new ViewGroup.LayoutParams(1, 49));
				divLineEnd.setBackgroundColor(Color.parseColor("#858da6"));
			}
			cellMenu02.addView(divLineEnd);

			LinearLayout divLine3 = new LinearLayout(context); {
				divLine3.setLayoutParams(layDiv);
				divLine3.setBackgroundColor(Color.parseColor("#858da6"));
			}
			layoutTContent.addView(divLine3);

			// Notice scroll view of 444 by 63 under the table, with margins matching the table's
			// left edge.
			LinearLayout.LayoutParams scp = new LinearLayout.LayoutParams(444, 63);
			scp.setMargins(28, 0, 34, 7);
			ScrollView sView = new ScrollView(context); {
				sView.setLayoutParams(scp);
				sView.setScrollbarFadingEnabled(false); //스크롤바 표시 여부
			}
			layoutContent.addView(sView);

			LinearLayout arlt = new LinearLayout(context); {
				arlt.setOrientation(LinearLayout.VERTICAL);
			}
			sView.addView(arlt);

			//안내문구 Text
			TextView noticeTitle = new TextView(context); {
				noticeTitle.setTextColor(Color.parseColor("#8f9bb3"));
				noticeTitle.setText(noticeText);
				// The two notice lines use 13.0 and 13.3 sp in this branch.
				noticeTitle.setTextSize(13.0f);
			}
			arlt.addView(noticeTitle);

			TextView noticeTitle02 = new TextView(context); {
				noticeTitle02.setTextColor(Color.parseColor("#8f9bb3"));
				noticeTitle02.setText("* 상품 결제 시 U+ 앱마켓을 통한 본인 인증 서비스를 이용하실 수 있습니다.");
				noticeTitle02.setTextSize(13.3f);
			}
			arlt.addView(noticeTitle02);

			Drawable buttonBg = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_btn_bg.png"), null);
			LinearLayout layoutBottomArea = new LinearLayout(context); {
				// Button strip of 479 by 60; the buttons inside are also 60 px tall.
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(479, 60);
				layout.setMargins(11, 0, 10, 0);
				layoutBottomArea.setLayoutParams(layout);
				layoutBottomArea.setBackgroundDrawable(buttonBg);
				layoutBottomArea.setOrientation(LinearLayout.HORIZONTAL);
				layoutBottomArea.setGravity(Gravity.CENTER);
			}
			layoutContent.addView(layoutBottomArea);


			StateListDrawable btnDraw = new StateListDrawable();
			StateListDrawable btnDraw2 = new StateListDrawable();

			Drawable conBackground0 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn.9.png"), null);
			Drawable conBackground2 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn_pressed.9.png"), null);
			Drawable conBackground3 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn_active.9.png"), null);

			int stateChecked = android.R.attr.state_checked;
			int stateWindowFocused = android.R.attr.state_window_focused;
			int stateFocused = android.R.attr.state_focused;
			int statePressed = android.R.attr.state_pressed;

			/* 창 포커스가 없을 때 */
			btnDraw.addState(new int[] {stateChecked, -stateWindowFocused}, conBackground0);
			btnDraw.addState(new int[] {-stateChecked, -stateWindowFocused}, conBackground0);

			btnDraw.addState(new int[] {stateChecked, statePressed}, conBackground2);
			btnDraw.addState(new int[] {-stateChecked, statePressed}, conBackground2);

			btnDraw.addState(new int[] {stateChecked, stateFocused}, conBackground3);
			btnDraw.addState(new int[] {-stateChecked, stateFocused}, conBackground3);

			btnDraw.addState(new int[] {stateChecked}, conBackground2 );
			btnDraw.addState(new int[] {-stateChecked}, conBackground0);
			btnDraw.addState(new int[] {}, conBackground2);


			buyButton = new Button(context);
			buyButton.setBackgroundDrawable(btnDraw);

			LinearLayout.LayoutParams layoutButton01 = new LinearLayout.LayoutParams(0, buttonHeight, 1);
			// Margins of 15 and 1 here against 0 and 15 for cancel: only the outer edges get the
			// wide margin.
			layoutButton01.setMargins(15, 6, 1, 4);
			buyButton.setLayoutParams(layoutButton01);
			buyButton.setGravity(Gravity.CENTER);
			buyButton.setText("구매");
			buyButton.setTextSize(18.7f);

			buyButton.setTextColor(new ColorStateList(
					new int[][] {
							new int[] {statePressed},
							new int[] {}
					},
					new int[] {
							Color.parseColor("#ffffff"),
							Color.parseColor("#2c3b65")
					}
			));

			layoutBottomArea.addView(buyButton);

			btnDraw2.addState(new int[] {stateChecked, -stateWindowFocused}, conBackground0);
			btnDraw2.addState(new int[] {-stateChecked, -stateWindowFocused}, conBackground0);

			btnDraw2.addState(new int[] {stateChecked, statePressed}, conBackground2);
			btnDraw2.addState(new int[] {-stateChecked, statePressed}, conBackground2);

			btnDraw2.addState(new int[] {stateChecked, stateFocused}, conBackground3);
			btnDraw2.addState(new int[] {-stateChecked, stateFocused}, conBackground3);

			btnDraw2.addState(new int[] {stateChecked}, conBackground2 );
			btnDraw2.addState(new int[] {-stateChecked}, conBackground0);
			btnDraw2.addState(new int[] {}, conBackground2);

			cancelButton = new Button(context);
			cancelButton.setBackgroundDrawable(btnDraw2);

			LinearLayout.LayoutParams layoutButton02 = new LinearLayout.LayoutParams(0, buttonHeight, 1);
			layoutButton02.setMargins(0, 6, 15, 4);

			cancelButton.setLayoutParams(layoutButton02);
			cancelButton.setGravity(Gravity.CENTER);
			cancelButton.setText("취소");
			cancelButton.setTextSize(18.7f);
			cancelButton.setTextColor(new ColorStateList(
					new int[][] {
							new int[] {statePressed},
							new int[] {}
					},
					new int[] {
							Color.parseColor("#ffffff"),
							Color.parseColor("#2c3b65")
					}
			));

			layoutBottomArea.addView(cancelButton);


			LinearLayout layoutCopyRight = new LinearLayout(context); {
				LinearLayout.LayoutParams copyLayout = new LinearLayout.LayoutParams(480, 36);
				copyLayout.setMargins(10, 6, 12, 10);
				layoutCopyRight.setLayoutParams(copyLayout);
				layoutCopyRight.setOrientation(LinearLayout.HORIZONTAL);
			}
			layoutContent.addView(layoutCopyRight);

			LinearLayout spaceLay = new LinearLayout(context); {
				// Spacer, logo and text each take weight 0.3 at width 0, so they share the row in
				// three equal parts.
				spaceLay.setLayoutParams(new LinearLayout.LayoutParams(0, 30, 0.3f));
			}
			layoutCopyRight.addView(spaceLay);

			//LG U+ Logo Resources
			ImageView lguLogoView = new ImageView(context); {
				Drawable lguLogo = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "lguplus_logo.png"), null);
				lguLogoView.setImageDrawable(lguLogo);
				lguLogoView.setLayoutParams(new LinearLayout.LayoutParams(0, 30, 0.3f));
			}
			layoutCopyRight.addView(lguLogoView);

			TextView copyRight = new TextView(context); {
				copyRight.setLayoutParams(new LinearLayout.LayoutParams(0, 30, 0.3f));
				copyRight.setText(LguStrings.COPYRIGHT_TEXT);
				copyRight.setPadding(0, 5, 0, 0);
				copyRight.setGravity(Gravity.RIGHT);
				copyRight.setTextSize((float) 11.3);
				copyRight.setTextColor(Color.parseColor("#b8b8b8"));
			}
			layoutCopyRight.addView(copyRight);

			setContentView(layoutLand);
			PurchaseLogger.setDialogState("PurchaseDlg");
		}

		/* 각종 이벤트 처리 및 View 등록 */
		this.buyButton.setOnClickListener(this);
		// These registrations run after whichever branch ran, and each branch has created both
		// buttons, so onClick receives taps from either button.
		this.cancelButton.setOnClickListener(this);
	} /* EOM */

	/** Layout 에서 사용 할 포멧 값들 지정 */
	private void buildPortraitLayout() {

		// First fills the size fields for the active mode, then builds one shared view tree from
		// them. Compact is tested before wide, so the compact sizes win when both flags are set.
		if (this.useCompactLayout) {
			// Compact portrait widths add up: label 110 + value 140 + three 1 px lines = 253 =
			// contentWidth. Heights add up the same way: 3 × 40 + 4 lines = 124 = contentHeight.
			dialogWidth = 296;
			dialogHeight = 384;
			titleWidth = 276;
			titleHeight = 42;
			titleMarginBottom = 8;
			// Alternate margins widen the title to 286 and increase the gap under it to 13; the
			// title's side and top margins shrink to 5 further down.
			if (!isStandardDisplay && useAltMargins) {
				titleWidth = 286;
				titleMarginBottom = 13;
			}
			titleTextSize = 16;
			textSize = 14;
			contentWidth = 253;
			contentHeight = 124;
			contentMarginLeft = 18;
			contentMarginRight = 25;
			rowHeight = 40;
			labelCellWidth = 110;
			cellHeight = 40;
			valueWidth = 140;
			buttonHeight = 52;
			valuePaddingTop = 13;
			labelPaddingTop = 13;
			noticeHeight = 85;
			buttonRowHeight = 68;
			buttonRowWidth = 275;
		} else if (this.useWideLayout) {
			dialogWidth = 500;
			dialogHeight = 636;
			titleWidth = 480;
			titleHeight = 75;
			titleMarginBottom = 18;
			// Text sizes are truncated to int: 34 / 2 gives 17 for the title and 26 / 2 gives 13
			// for the body, with density at its initial 2.
			titleTextSize = (int) (34 / density);
			// Wide portrait: 142 + 305 + 3 = 450 wide and 3 × 61 + 4 = 187 tall, with 25 px side
			// margins giving 500.
			contentWidth = 450;
			contentHeight = 187;
			contentMarginLeft = 25;
			contentMarginRight = 25;
			rowHeight = 61;
			labelCellWidth = 142;
			cellHeight = 61;
			textSize = (int) (26 / density);
			valueWidth = 305;
			buttonHeight = 84;
			noticeHeight = 155;
			buttonRowWidth = 479;
			buttonRowHeight = 104;
			labelPaddingTop = 13;
			valuePaddingTop = 13;
		} else {
			// Default portrait: 142 + 205 + 3 = 350 wide and 3 × 45 + 4 = 139 tall.
			dialogWidth = 400;
			dialogHeight = 483;
			titleWidth = 380;
			titleHeight = 60;
			titleMarginBottom = 15;
			titleTextSize = 18;
			textSize = 14;
			contentWidth = 350;
			contentHeight = 139;
			contentMarginLeft = 22;
			contentMarginRight = 30;
			rowHeight = 45;
			labelCellWidth = 142;
			cellHeight = 45;
			valueWidth = 205;
			buttonHeight = 68;
			valuePaddingTop = 8;
			noticeHeight = 108;
			labelPaddingTop = 6;
			buttonRowHeight = 83;
			buttonRowWidth = 379;
		}

		/* 기준 Layout */
		LinearLayout layoutPort = new LinearLayout(context);

		FrameLayout layoutFrame = new FrameLayout(context);
		// The frame wraps its height while the background layer is fixed at dialogWidth by
		// dialogHeight, so the background image sets the visible dialog size.
		layoutFrame.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		layoutPort.addView(layoutFrame);

		Drawable conBackground = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_bg.9.png"), null);
		LinearLayout layoutBg = new LinearLayout(context); {
			layoutBg.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogHeight));
			layoutBg.setBackgroundDrawable(conBackground);
		}
		layoutFrame.addView(layoutBg);

		LinearLayout layoutTemp = new LinearLayout(context); {
			// The content layer has the same fixed size as the background and lies above it,
			// because it is the frame's second child.
			layoutTemp.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogHeight));
		}
		layoutFrame.addView(layoutTemp);

		LinearLayout layoutContent = new LinearLayout(context); {
			layoutContent.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)));
			layoutContent.setOrientation(LinearLayout.VERTICAL);
		}
		layoutTemp.addView(layoutContent);

		//결제안내
		Drawable headerBackground = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_title.png"), null);
		titleView = new TextView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(titleWidth, titleHeight);
		// Side margins of 10 around titleWidth, for example 276 + 10 + 10 = 296, the compact
		// dialog width.
		lp.setMargins(10, 10, 10, titleMarginBottom);
		if (!isStandardDisplay && useAltMargins)
			lp.setMargins(5, 5, 5, titleMarginBottom);
		titleView.setLayoutParams(lp);
		titleView.setBackgroundDrawable(headerBackground);
		titleView.setText("결제안내");
		titleView.setTextColor(Color.parseColor("#ffffff"));
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(titleTextSize);
		layoutContent.addView(titleView);

		LinearLayout layoutTContent = new LinearLayout(context); {
			// Three stacked rows, each with a dark line before and after, inside a box of
			// contentWidth by contentHeight.
			layoutTContent.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams tLp = new LinearLayout.LayoutParams(contentWidth, contentHeight);
			tLp.setMargins(contentMarginLeft, 0, contentMarginRight, 7);
			layoutTContent.setLayoutParams(tLp);
			layoutTContent.setGravity(Gravity.CENTER);
		}
		layoutContent.addView(layoutTContent);

		// This one parameter object of contentWidth by 1 is shared by all four horizontal lines.
		LinearLayout.LayoutParams layDiv = new LinearLayout.LayoutParams(contentWidth, 1);
		LinearLayout lineDiv = new LinearLayout(context); {
			lineDiv.setLayoutParams(layDiv);
			lineDiv.setBackgroundColor(Color.parseColor("#858da6"));
		}
		layoutTContent.addView(lineDiv);

		// 1row: 상품명
		LinearLayout cellMenu01 = new LinearLayout(context); {
			// The row gets no layout parameters of its own, so its size comes from the column's
			// defaults and from its children: a line, a label cell, a divider, a value cell and a
			// line.
			cellMenu01.setOrientation(LinearLayout.HORIZONTAL);
			cellMenu01.setGravity(Gravity.CENTER);
		}
		layoutTContent.addView(cellMenu01);

		// All vertical lines in all three rows share this parameter object, so each is 1 px wide
		// and rowHeight tall.
		LinearLayout.LayoutParams divLine = new LinearLayout.LayoutParams(1, rowHeight);
		LinearLayout contens01dotLine = new LinearLayout(context); {
			contens01dotLine.setLayoutParams(divLine);
			contens01dotLine.setBackgroundColor(Color.parseColor("#858da6"));
		}
		cellMenu01.addView(contens01dotLine);

		LinearLayout menuCell01 = new LinearLayout(context); {
			// The label sits in a grey-shaded cell of labelCellWidth by cellHeight; top padding
			// moves the text down, since the cell sets no gravity.
			menuCell01.setLayoutParams(new LinearLayout.LayoutParams(labelCellWidth, cellHeight));
			menuCell01.setBackgroundColor(Color.parseColor("#f9f9f9"));
		}
		cellMenu01.addView(menuCell01);

		TextView menuTitle01 = new TextView(context); {
			menuTitle01.setTextColor(Color.parseColor("#2c3b65"));
			menuTitle01.setText("상품명");
			menuTitle01.setTextSize(textSize);
			menuTitle01.setPadding(20, labelPaddingTop, 6, 0);
		}
		menuCell01.addView(menuTitle01);

		LinearLayout contens01dotLine2 = new LinearLayout(context); {
			contens01dotLine2.setLayoutParams(divLine);
			contens01dotLine2.setBackgroundColor(Color.parseColor("#d4d7dd"));
		}
		cellMenu01.addView(contens01dotLine2);

		TextView contents02 = new TextView(context); {
			// The same truncation rule: names of 10 or more characters show their first 5
			// characters plus "...".
			contents02.setLayoutParams(new LinearLayout.LayoutParams(valueWidth, cellHeight));
			contents02.setTextColor(Color.parseColor("#535353"));
			contents02.setTextSize(textSize);

			if (productName.length() >= 10)
				contents02.setText(productName.substring(0, 5) + "...");
			else
				contents02.setText(productName);
		}
		contents02.setPadding(20, valuePaddingTop, 6, 0);
		cellMenu01.addView(contents02);

		LinearLayout contens01dotLine3 = new LinearLayout(context); {
			contens01dotLine3.setLayoutParams(divLine);
			contens01dotLine3.setBackgroundColor(Color.parseColor("#858da6"));
		}
		cellMenu01.addView(contens01dotLine3);

		LinearLayout divLine110 = new LinearLayout(context); {
			// Horizontal line between rows, in the same dark colour as the outer border in
			// portrait.
			divLine110.setLayoutParams(layDiv);
			divLine110.setBackgroundColor(Color.parseColor("#858da6"));
		}
		layoutTContent.addView(divLine110);

		// 2row: 사용기간
		LinearLayout cellMenu02 = new LinearLayout(context); {
			cellMenu02.setOrientation(LinearLayout.HORIZONTAL);
			cellMenu02.setGravity(Gravity.CENTER);
		}
		layoutTContent.addView(cellMenu02);

		LinearLayout contens02dotLine = new LinearLayout(context); {
			contens02dotLine.setLayoutParams(divLine);
			contens02dotLine.setBackgroundColor(Color.parseColor("#858da6"));
		}
		cellMenu02.addView(contens02dotLine);

		LinearLayout menuCell02 = new LinearLayout(context); {
			menuCell02.setLayoutParams(new LinearLayout.LayoutParams(labelCellWidth, cellHeight));
			menuCell02.setBackgroundColor(Color.parseColor("#f9f9f9"));
		}
		cellMenu02.addView(menuCell02);

		TextView menuTitle02 = new TextView(context); {
			menuTitle02.setTextColor(Color.parseColor("#2c3b65"));
			menuTitle02.setText("사용기간");
			menuTitle02.setTextSize(textSize);
			menuTitle02.setPadding(20, labelPaddingTop, 6, 0);
		}
		menuCell02.addView(menuTitle02);

		LinearLayout contens02dotLine01 = new LinearLayout(context); {
			contens02dotLine01.setLayoutParams(divLine);
			contens02dotLine01.setBackgroundColor(Color.parseColor("#d4d7dd"));
		}
		cellMenu02.addView(contens02dotLine01);

		TextView contents03 = new TextView(context); {
			contents03.setLayoutParams(new LinearLayout.LayoutParams(valueWidth, cellHeight));
			contents03.setTextColor(Color.parseColor("#535353"));
			// Display text from the constructor, or the raw code when it matched none of the five
			// codes.
			contents03.setText(usagePeriod);
			contents03.setTextSize(textSize);
		}
		contents03.setPadding(20, valuePaddingTop, 6, 0);
		cellMenu02.addView(contents03);

		LinearLayout contens02dotLine02 = new LinearLayout(context); {
			contens02dotLine02.setLayoutParams(divLine);
			contens02dotLine02.setBackgroundColor(Color.parseColor("#858da6"));
		}
		cellMenu02.addView(contens02dotLine02);

		LinearLayout divLine112 = new LinearLayout(context); {
			divLine112.setLayoutParams(layDiv);
			divLine112.setBackgroundColor(Color.parseColor("#858da6"));
		}
		layoutTContent.addView(divLine112);

		// 3row: 결제금액
		LinearLayout cellMenu03 = new LinearLayout(context); {
			cellMenu03.setOrientation(LinearLayout.HORIZONTAL);
			cellMenu03.setGravity(Gravity.CENTER);
		}
		layoutTContent.addView(cellMenu03);

		LinearLayout contens03dotLine01 = new LinearLayout(context); {
			contens03dotLine01.setLayoutParams(divLine);
			contens03dotLine01.setBackgroundColor(Color.parseColor("#858da6"));
		}
		cellMenu03.addView(contens03dotLine01);

		LinearLayout menuCell03 = new LinearLayout(context); {
			menuCell03.setLayoutParams(new LinearLayout.LayoutParams(labelCellWidth, cellHeight));
			menuCell03.setBackgroundColor(Color.parseColor("#f9f9f9"));
		}
		cellMenu03.addView(menuCell03);

		TextView menuTitle03 = new TextView(context); {
			menuTitle03.setTextColor(Color.parseColor("#2c3b65"));
			menuTitle03.setText("결제금액");
			menuTitle03.setTextSize(textSize);
			menuTitle03.setPadding(20, labelPaddingTop, 6, 0);
		}
		menuCell03.addView(menuTitle03);

		LinearLayout contens03dotLine02 = new LinearLayout(context); {
			contens03dotLine02.setLayoutParams(divLine);
			contens03dotLine02.setBackgroundColor(Color.parseColor("#d4d7dd"));
		}
		cellMenu03.addView(contens03dotLine02);

		LinearLayout priceContents = new LinearLayout(context); {
			priceContents.setOrientation(LinearLayout.HORIZONTAL);
			// The price cell has the same value width and padding as the other value cells, so the
			// price lines up with the product name and period.
			priceContents.setLayoutParams(new LinearLayout.LayoutParams(valueWidth, cellHeight));
			priceContents.setPadding(20, valuePaddingTop, 6, 0);
		}
		cellMenu03.addView(priceContents);

		TextView priceCt1 = new TextView(context); {
			priceCt1.setTextColor(Color.parseColor("#ff6a42"));
			priceCt1.setText(price);
			priceCt1.setTextSize(textSize);
		}
		priceContents.addView(priceCt1);

		TextView priceCt2 = new TextView(context); {
			priceCt2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			priceCt2.setText(" 원");
			priceCt2.setTextColor(Color.parseColor("#535353"));
			priceCt2.setTextSize(textSize);
		}
		priceContents.addView(priceCt2);

		LinearLayout contens03dotLine03 = new LinearLayout(context); {
			contens03dotLine03.setLayoutParams(divLine);
			contens03dotLine03.setBackgroundColor(Color.parseColor("#858da6"));
		}
		cellMenu03.addView(contens03dotLine03);

		LinearLayout divLineEnd = new LinearLayout(context); {
			divLineEnd.setLayoutParams(layDiv);
			divLineEnd.setBackgroundColor(Color.parseColor("#858da6"));
		}
		layoutTContent.addView(divLineEnd);

		// The notice height comes from this mode's noticeHeight (85, 155 or 108), not from the
		// constructor's category-based value; text beyond it scrolls.
		LinearLayout.LayoutParams scp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, noticeHeight);
		scp.setMargins(22, 0, 28, 15);
		if (useWideLayout)
			scp.setMargins(38, 15, 15, 18);
		ScrollView sView = new ScrollView(context); {
			sView.setLayoutParams(scp);
			sView.setScrollbarFadingEnabled(false); //스크롤바 표시 여부
		}
		layoutContent.addView(sView);

		LinearLayout arlt = new LinearLayout(context); {
			arlt.setOrientation(LinearLayout.VERTICAL);
		}
		sView.addView(arlt);

		//안내문구 Text
		TextView noticeTitle = new TextView(context); {
			noticeTitle.setTextColor(Color.parseColor("#8f9bb3"));
			noticeTitle.setText(noticeText);
			// 13.3 sp, or 23 / density, which is 11.5 in wide mode.
			noticeTitle.setTextSize(13.3f);
			if (useWideLayout)
				noticeTitle.setTextSize(23 / density);
		}
		arlt.addView(noticeTitle);

		TextView noticeTitle02 = new TextView(context); {
			noticeTitle02.setTextColor(Color.parseColor("#8f9bb3"));
			noticeTitle02.setText("* 상품 결제 시 U+ 앱마켓을 통한 본인 인증 서비스를 이용하실 수 있습니다.");
			noticeTitle02.setTextSize(13.3f);
			if (useWideLayout)
				noticeTitle02.setTextSize(23 / density);
		}
		arlt.addView(noticeTitle02);

		Drawable buttonBg = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "popup_btn_bg.png"), null);
		LinearLayout layoutBottomArea = new LinearLayout(context); {
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(buttonRowWidth, buttonRowHeight);
			// The strip is buttonRowWidth by buttonRowHeight and centred in the column; wide mode
			// adds a 12 px top margin.
			layout.gravity = Gravity.CENTER;
			layout.setMargins(11, 0, 10, 0);
			if (useWideLayout)
				layout.setMargins(11, 12, 10, 0);
			layoutBottomArea.setLayoutParams(layout);
			layoutBottomArea.setBackgroundDrawable(buttonBg);
			layoutBottomArea.setOrientation(LinearLayout.HORIZONTAL);
			layoutBottomArea.setGravity(Gravity.CENTER);
		}
		layoutContent.addView(layoutBottomArea);


		// Same per-button state lists as in landscape: unfocused window, then pressed, then
		// focused, then checked or unchecked, with the first match winning.
		StateListDrawable btnDraw = new StateListDrawable();
		StateListDrawable btnDraw2 = new StateListDrawable();

		Drawable conBackground0 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn.9.png"), null);
		Drawable conBackground2 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn_pressed.9.png"), null);
		Drawable conBackground3 = Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "menu_btn_active.9.png"), null);

		int stateChecked = android.R.attr.state_checked;
		int stateWindowFocused = android.R.attr.state_window_focused;
		int stateFocused = android.R.attr.state_focused;
		int statePressed = android.R.attr.state_pressed;

		/* 창 포커스가 없을 때 */
		btnDraw.addState(new int[] {stateChecked, -stateWindowFocused}, conBackground0);
		btnDraw.addState(new int[] {-stateChecked, -stateWindowFocused}, conBackground0);

		btnDraw.addState(new int[] {stateChecked, statePressed}, conBackground2);
		btnDraw.addState(new int[] {-stateChecked, statePressed}, conBackground2);

		btnDraw.addState(new int[] {stateChecked, stateFocused}, conBackground3);
		btnDraw.addState(new int[] {-stateChecked, stateFocused}, conBackground3);

		btnDraw.addState(new int[] {stateChecked}, conBackground2 );
		btnDraw.addState(new int[] {-stateChecked}, conBackground0);
		btnDraw.addState(new int[] {}, conBackground2);


		buyButton = new Button(context);
		buyButton.setBackgroundDrawable(btnDraw);

		// Both buttons share the strip by weight; the margins differ per mode, and in wide mode
		// they are symmetric (18 and 7 against 7 and 18).
		LinearLayout.LayoutParams layoutButton01 = new LinearLayout.LayoutParams(0, buttonHeight, 1);
		if (useCompactLayout)
			layoutButton01.setMargins(15, 8, 10, 8);
		else if (useWideLayout)
			layoutButton01.setMargins(18, 8, 7, 12);
		else
			layoutButton01.setMargins(15, 7, 10, 8);

		buyButton.setLayoutParams(layoutButton01);
		buyButton.setGravity(Gravity.CENTER);
		buyButton.setText("구매");
		buyButton.setTextSize(18.7f);

		buyButton.setTextColor(new ColorStateList(
				new int[][] {
						new int[] {statePressed},
						new int[] {}
				},
				new int[] {
						Color.parseColor("#ffffff"),
						Color.parseColor("#2c3b65")
				}
		));

		layoutBottomArea.addView(buyButton);

		btnDraw2.addState(new int[] {stateChecked, -stateWindowFocused}, conBackground0);
		btnDraw2.addState(new int[] {-stateChecked, -stateWindowFocused}, conBackground0);

		btnDraw2.addState(new int[] {stateChecked, statePressed}, conBackground2);
		btnDraw2.addState(new int[] {-stateChecked, statePressed}, conBackground2);

		btnDraw2.addState(new int[] {stateChecked, stateFocused}, conBackground3);
		btnDraw2.addState(new int[] {-stateChecked, stateFocused}, conBackground3);

		btnDraw2.addState(new int[] {stateChecked}, conBackground2 );
		btnDraw2.addState(new int[] {-stateChecked}, conBackground0);
		btnDraw2.addState(new int[] {}, conBackground2);

		cancelButton = new Button(context);
		cancelButton.setBackgroundDrawable(btnDraw2);

		LinearLayout.LayoutParams layoutButton02 = new LinearLayout.LayoutParams(0, buttonHeight, 1);
		if (useCompactLayout)
			layoutButton02.setMargins(0, 8, 15, 8);
		else if (useWideLayout)
			layoutButton02.setMargins(7, 8, 18, 12);
		else
			layoutButton02.setMargins(0, 7, 15, 8);

		cancelButton.setLayoutParams(layoutButton02);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setText("취소");
		cancelButton.setTextSize(18.7f);
		cancelButton.setTextColor(new ColorStateList(
				new int[][] {
						new int[] {statePressed},
						new int[] {}
				},
				new int[] {
						Color.parseColor("#ffffff"),
						Color.parseColor("#2c3b65")
				}
		));

		layoutBottomArea.addView(cancelButton);


		LinearLayout layoutCopyRight = new LinearLayout(context);
		LinearLayout.LayoutParams copyLayout;
		if (useCompactLayout) {
			copyLayout = new LinearLayout.LayoutParams(276, 23);
			copyLayout.setMargins(10, 0, 10, 4);
		} else if (useWideLayout) {
			copyLayout = new LinearLayout.LayoutParams(480, 36);
			copyLayout.setMargins(10, 0, 0, 0);
		} else {
			copyLayout = new LinearLayout.LayoutParams(376, 30);
			copyLayout.setMargins(12, 10, 12, 0);
		}
		layoutCopyRight.setLayoutParams(copyLayout);
		layoutCopyRight.setOrientation(LinearLayout.HORIZONTAL);
		layoutContent.addView(layoutCopyRight);

		LinearLayout spaceLay = new LinearLayout(context);
		// In compact and default mode the fixed widths here also count, and the weights of 1 share
		// only the space that is left; wide mode uses width 0 so the three cells are equal.
		if (useCompactLayout)
			spaceLay.setLayoutParams(new LinearLayout.LayoutParams(83, 27, 1));
		else if (useWideLayout)
			spaceLay.setLayoutParams(new LinearLayout.LayoutParams(0, 36, 1));
		else
			spaceLay.setLayoutParams(new LinearLayout.LayoutParams(110, 30, 1));
		layoutCopyRight.addView(spaceLay);

		//LG U+ Logo Resources
		ImageView lguLogoView = new ImageView(context);
		// The logo is loaded the same way as in landscape and set as the image, with its cell size
		// chosen by mode just below.
		lguLogoView.setImageDrawable(Drawable.createFromStream(getClass().getResourceAsStream(resourceBasePath + "lguplus_logo.png"), null));
		if (useCompactLayout)
			lguLogoView.setLayoutParams(new LinearLayout.LayoutParams(110, 27, 1));
		else if (useWideLayout)
			lguLogoView.setLayoutParams(new LinearLayout.LayoutParams(0, 36, 1));
		else
			lguLogoView.setLayoutParams(new LinearLayout.LayoutParams(160, 30, 1));
		layoutCopyRight.addView(lguLogoView);

		TextView copyRight = new TextView(context);
		if (useCompactLayout)
			copyRight.setLayoutParams(new LinearLayout.LayoutParams(83, 27, 1));
		else if (useWideLayout)
			copyRight.setLayoutParams(new LinearLayout.LayoutParams(0, 36, 1));
		else
			copyRight.setLayoutParams(new LinearLayout.LayoutParams(110, 30, 1));
		copyRight.setText(LguStrings.COPYRIGHT_TEXT);
		copyRight.setPadding(0, 5, 0, 0);
		copyRight.setGravity(Gravity.RIGHT);
		copyRight.setTextSize((float) 11.3);
		copyRight.setTextColor(Color.parseColor("#b8b8b8"));
		layoutCopyRight.addView(copyRight);

		// Sets the portrait tree as the dialog content and reports "PurchaseDlg" to the logger.
		setContentView(layoutPort);
		PurchaseLogger.setDialogState("PurchaseDlg");

		/* 각종 이벤트 처리 및 View 등록 */
		this.buyButton.setOnClickListener(this);
		// Both buttons are wired to onClick once the tree is built, just as at the end of the
		// landscape builder.
		this.cancelButton.setOnClickListener(this);
	}

	/**
	 * The initial 10 matches no Surface rotation constant; detectDisplayMode overwrites it before
	 * the constructor's switch reads it.
	 */
	int orientation = 10;
	/**
	 * Divisor for the wide-layout text sizes; at 2, 26 becomes 13 and 36 becomes 18.
	 */
	float density = 2; 		/* 확장 레이아웃 글꼴 크기 환산 계수 */

	/** 화면 방향 및 해상도 구분 */
	public void detectDisplayMode() {
		// Reads the display size and rotation, then sets the layout flags. The flags are only ever
		// set to true here, never cleared, so a second call cannot undo an earlier compact choice.
		DisplayMetrics metrics = new DisplayMetrics();

		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The width and height are read from the Activity's default display, which requires the
		// context to be an Activity.
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
        // Display.getOrientation returns a Surface rotation constant (0, 90, 180 or 270 degrees),
        // which the constructor maps to portrait or landscape.
        this.orientation = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay().getOrientation();

		// Compact and large-screen settings come straight from DisplayConfig; both can be true at
		// once, in which case the builders prefer compact.
		if (DisplayConfig.isCompact)
			this.useCompactLayout = true;
		if (DisplayConfig.isLargeScreen)
			this.useWideLayout = true;
		// Any non-standard display forces the compact layout even when isCompact is false.
		// Alt margins additionally need isSmallScreen.
		if (!DisplayConfig.supportsWideLayout()) { /* 표준 해상도가 아닐 경우 */
			// Clearing isStandardDisplay is half of the condition the builders use for alternate
			// margins.
			this.useCompactLayout = true;
			this.isStandardDisplay = false;

			// Alternate margins need a small screen as well, so a non-standard display that is not
			// small still uses compact sizes with the normal margins.
			if (DisplayConfig.isSmallScreen)
				useAltMargins = true;
		}
	}

	/** Clicks on Button*/
	@Override public void onClick(View v) {
		// Views are matched by reference against the fields set by the last build, so a click from
		// any other view does nothing.
		if (v == this.buyButton) {
			// The dialog closes first, then the logger gets the buy event along with whether the
			// special category notice was shown.
			dismiss();					//  다이얼로그 팝업을 닫음
			PurchaseLogger.onPurchaseClicked(isSpecialNotice);
		} else if (v == this.cancelButton) {
			// Cancel notifies the logger instance first, then closes the dialog and sets the state
			// to "None".
			PurchaseLogger.getInstance().cancelPurchase();

			dismiss(); // 다이얼로그 팝업을 닫음
			PurchaseLogger.setDialogState("None");
		}
	}

	/** 하드웨어 key로 back 누를시 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// The back key runs the cancel steps in a different order: close, set the state to "None",
		// then cancel the purchase.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss(); // 다이얼로그 팝업을 닫음
			PurchaseLogger.setDialogState("None");
			PurchaseLogger.getInstance().cancelPurchase();
		}
		// True is returned for every key, not only back, so this dialog consumes all key-down
		// events and the default Dialog handling never runs.
		return true;
	}

} /** EOC */
