/*
 * Builds one bordered group of cells for a record, showing product name, price with a won suffix,
 * purchase date and expiry date, taken from record values 2, 3, 0 and 1. The constructor formats
 * the two dates and copies screen-class flags from DisplayConfig. It then reads the display
 * rotation and calls exactly one of buildLandscapeLayout or buildPortraitLayout. That method
 * creates all child views and keeps references to the four value views, which setTextAt and the
 * setters later update. All sizes are fixed pixel values chosen by the compact, largeScreen and
 * smallScreen flags and by an exact 320 dpi check.
 */
package com.cynetix.lguiab.manager.gui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynetix.lguiab.util.DisplayConfig;

@SuppressWarnings("unused")
public class ProductItemView extends LinearLayout{

    /**
     * The value views below are created by whichever layout method runs, and they are the targets
     * of setTextAt and the setters. After the constructor returns, all four are non-null.
     */
    private TextView regDateView;
    private TextView endDateView;
    private TextView productNameView;
    private TextView priceView;
    /**
     * Never assigned in this class, so it stays null and setAId only ever skips its update.
     */
    private TextView aIdView;
    /**
     * Horizontal holder for the price value and its separate " 원" suffix, so the suffix keeps its
     * own colour and size next to the number.
     */
    private LinearLayout priceRow;
    Context context;
    Record record;
    /**
     * Only ever compared with exactly 320, so any other density, for example 480, gets the default
     * text sizes.
     */
    int densityDpi;
    /**
     * Display strings built by the constructor from record values 0 and 1. The layouts show them,
     * and the setters do not rewrite them.
     */
    String regDate;
    String endDate;
    /**
     * These flags are copied from DisplayConfig in the constructor, and compact is also forced on
     * when wide layouts aren't supported. They are read only while a layout is built, so later
     * changes to DisplayConfig don't alter a view that is already built.
     */
    boolean compact = false;
    boolean largeScreen = false;
    boolean smallScreen = false;
    boolean wideMode = true;

    /**
     * Set only by buildLandscapeLayout, to 424, 444 or 605. buildPortraitLayout uses a local of
     * the same name, so after a portrait build this field keeps the 0 from the constructor.
     */
    int layoutWidth;

    @SuppressWarnings("deprecation")
    public ProductItemView(Context con, Record record) {
        super(con);

        endDate = null;
        densityDpi = 0;
        layoutWidth = 0;
        this.record = null;

        context = con;
        this.record = record;

        // Record value 0 must have at least 12 characters, or substring throws
        // StringIndexOutOfBoundsException. Characters 4-5, 6-7, 8-9 and 10-11 are joined as a/b, a
        // tab, then c:d; the first four characters and anything after index 11 are dropped. For
        // "012345678901" the result is "45/67\t89:01".
        regDate = record.getValue(0).substring(4, 6)+"/"+
                record.getValue(0).substring(6, 8)+"\t"+
                record.getValue(0).substring(8, 10)+":"+
                record.getValue(0).substring(10,12);

        // Record value 1 is sliced the same way and has the same 12-character minimum.
        endDate = record.getValue(1).substring(4, 6)+"/"+
                record.getValue(1).substring(6, 8)+"\t"+
                record.getValue(1).substring(8, 10)+":"+
                record.getValue(1).substring(10, 12);

        Display display;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The Context must be an Activity, or this cast throws ClassCastException. Of these
        // metrics, only densityDpi is kept, for the 320 dpi text-size checks.
        display = ((Activity)context).getWindowManager().getDefaultDisplay();
        display.getMetrics(displaymetrics);

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        densityDpi = displaymetrics.densityDpi;

        // The rotation comes from the WindowManager system service through the deprecated
        // getOrientation. It returns a Surface.ROTATION_* value, and the constructor's
        // @SuppressWarnings covers this call.
        display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int orientation = display.getOrientation();
        if(DisplayConfig.isCompact) {
            compact = true;
        }
        if(DisplayConfig.isLargeScreen) {
            largeScreen = true;
        }
        if(DisplayConfig.isSmallScreen) {
            smallScreen = true;
        }
        // A device that can't take the wide layout is always treated as compact, whatever
        // isCompact says. As a result, both layout methods pick their smallest size preset.
        if(!DisplayConfig.supportsWideLayout()) {
            compact = true;
            wideMode = false;
            if(DisplayConfig.isSmallScreen) {
                smallScreen = true;
            }
        }

        // Each layout method adds a single vertical outer container to this view, so the whole
        // item is centred here.
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        // On API 11-13 the rotation values map to the opposite layouts
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT<=Build.VERSION_CODES.HONEYCOMB_MR2) {
            switch(orientation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    buildLandscapeLayout(record);
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    buildPortraitLayout(record);
                    break;
            }
        } else {
            // Rotation 0 or 180 builds the portrait form and 90 or 270 the landscape form. Since
            // the Surface rotation values are only these four, exactly one layout method runs.
            switch(orientation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    buildPortraitLayout(record);
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    buildLandscapeLayout(record);
                    break;
            }
        }
    }

    /**
     * Builds the landscape form. The compact branch makes two 38-pixel rows, each with a label
     * cell before its values. The other branch makes one row of four value cells with no labels.
     * Both branches assign productNameView, priceView, regDateView, endDateView and priceRow, and
     * both set the layoutWidth field.
     */
    private void buildLandscapeLayout(Record record) {

        if(compact) {
            // 424 is the exact sum of a row's cells: a 120 label, a 180 value and a 120 date box,
            // plus four 1-pixel dividers (1+120+1+180+1+120+1).
            this.layoutWidth = 424;
            LinearLayout.LayoutParams params = null;

            LinearLayout outerLayout = new LinearLayout(context);
            outerLayout.setOrientation(LinearLayout.VERTICAL);
            // The outer container stacks border lines and rows vertically. Each 1-pixel
            // LinearLayout that has only a background colour acts as a border line.
            outerLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            outerLayout.setGravity(Gravity.CENTER);
            addView(outerLayout);

            LinearLayout ll1 = new LinearLayout(context);

            // LayoutParams sizes here are raw pixels, while setTextSize(float) takes scaled sp, so
            // widths don't grow with density but text does. This top line uses the darker edge
            // colour; the line between the two rows uses the lighter #d4d7dd.
            params = new LinearLayout.LayoutParams(layoutWidth, 1);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            outerLayout.addView(ll1);

            LinearLayout ll2 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(layoutWidth, 38);
            ll2.setLayoutParams(params);
            ll2.setGravity(Gravity.CENTER);
            ll2.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.addView(ll2);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1, 38);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

            // Label cell for the first row. The second row repeats the same 120x38 label style for
            // the price label.
            TextView tv = new TextView(context);

            params = new LinearLayout.LayoutParams(120, 38);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText("상품명");
            tv.setBackgroundColor(Color.parseColor("#f9f9f9"));
            tv.setTextColor(Color.parseColor("#2c3b65"));
            tv.setTextSize(12);
            tv.setPadding(8,0,6,0);
            ll2.addView(tv);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1, 38);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

            productNameView = new TextView(context);

            params = new LinearLayout.LayoutParams(180, 38);
            productNameView.setLayoutParams(params);
            productNameView.setGravity(Gravity.CENTER_VERTICAL);
            productNameView.setText(record.getValue(2));
            productNameView.setTextColor(Color.parseColor("#535353"));
            productNameView.setTextSize(12);
            productNameView.setPadding(8,0,6,0);
            ll2.addView(productNameView);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1, 38);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

            // Date box holding a small grey label above the formatted purchase date, both at 11.3
            // sp inside the 38-pixel-high cell, with 3 pixels of top padding.
            LinearLayout ll3 = new LinearLayout(context);
            ll3.setOrientation(LinearLayout.VERTICAL);
            params = new LinearLayout.LayoutParams(120, 38);
            ll3.setLayoutParams(params);
            ll3.setBackgroundColor(Color.parseColor("#f5f4ec"));
            ll3.setPadding(6,3,0,0);
            ll2.addView(ll3);

            TextView tv2 = new TextView(context);

            tv2.setText("구매일");
            tv2.setTextSize(11.3f);
            tv2.setTextColor(Color.parseColor("#808080"));
            ll3.addView(tv2);

            regDateView = new TextView(context);

            regDateView.setText(regDate);
            regDateView.setTextSize(11.3f);
            regDateView.setTextColor(Color.parseColor("#808080"));
            ll3.addView(regDateView);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1, 38);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(layoutWidth, 1);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
            outerLayout.addView(ll1);

            ll2 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(layoutWidth, 38);
            ll2.setLayoutParams(params);
            ll2.setGravity(Gravity.CENTER);
            ll2.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.addView(ll2);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1, 38);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

            tv = new TextView(context);

            params = new LinearLayout.LayoutParams(120, 38);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText("가격");
            tv.setBackgroundColor(Color.parseColor("#f9f9f9"));
            tv.setTextColor(Color.parseColor("#2c3b65"));
            tv.setTextSize(12);
            tv.setPadding(8,0,6,0);
            ll2.addView(tv);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1, 38);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

            // The price and its suffix share the 180-pixel value column. Both wrap their content,
            // so the suffix follows the number directly.
            priceRow = new LinearLayout(context);
            priceRow.setOrientation(LinearLayout.HORIZONTAL);
            priceRow.setGravity(Gravity.CENTER_VERTICAL);
            params = new LinearLayout.LayoutParams(180, 38);
            priceRow.setLayoutParams(params);
            priceRow.setPadding(8,3,6,0);
            ll2.addView(priceRow);

            priceView = new TextView(context);

            // Record value 3 is shown exactly as given; no number formatting is applied here.
            priceView.setText(record.getValue(3));
            priceView.setTextColor(Color.parseColor("#ff6a42"));
            priceView.setTextSize(14);
            priceRow.addView(priceView);

            TextView tv3 = new TextView(context);
            params = new LinearLayout.LayoutParams(WC, WC);
            tv3.setLayoutParams(params);
            tv3.setText(" 원");
            tv3.setTextColor(Color.parseColor("#535353"));
            tv3.setTextSize(14);
            priceRow.addView(tv3);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1, 38);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

            LinearLayout ll4 = new LinearLayout(context);

            ll4.setOrientation(LinearLayout.VERTICAL);
            params = new LinearLayout.LayoutParams(120, 38);
            ll4.setLayoutParams(params);
            ll4.setBackgroundColor(Color.parseColor("#f5f4ec"));
            ll4.setPadding(6,3,0,0);
            ll2.addView(ll4);

            TextView tv4 = new TextView(context);

            tv4.setText("만료일");
            tv4.setTextSize(11.3f);
            tv4.setTextColor(Color.parseColor("#808080"));
            ll4.addView(tv4);

            // endDate is sliced the same way as regDate and fills the date box of the second row.
            endDateView = new TextView(context);

            endDateView.setText(endDate);
            endDateView.setTextSize(11.3f);
            endDateView.setTextColor(Color.parseColor("#808080"));
            ll4.addView(endDateView);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1, 38);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

        } else {	// compact 단말 이외의 단말

            // The default widths add up to layoutWidth: 140+105+97+97 for the cells plus five
            // 1-pixel dividers gives 444. With largeScreen the cells total 189+125+125+125+5 =
            // 569, so the centred row leaves spare width inside its 605-pixel parent.
            this.layoutWidth = 444;
            int height = 45;
            int width1 = 140;
            int width2 = 105;
            int width3 = 97;
            int width4 = 97;
            int textSize = 14;

            if(largeScreen) {
                this.layoutWidth = 605;
                height = 60;
                width1 = 189;
                width2 = 125;
                width3 = 125;
                width4 = 125;
            }

            // Only an exact 320 dpi lowers the value text to 11 sp, and largeScreen raises it back
            // to 14. For example, a 320 dpi device that isn't large gets 11, while a 480 dpi
            // device gets 14.
            if(densityDpi==320) {
                textSize = 11;
                if(largeScreen) {
                    textSize = 14;
                }
            }

            LinearLayout.LayoutParams params = null;

            LinearLayout outerLayout = new LinearLayout(context);

            outerLayout.setOrientation(LinearLayout.VERTICAL);
            outerLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            outerLayout.setGravity(Gravity.CENTER);
            addView(outerLayout);

            LinearLayout ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(layoutWidth,1);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
            outerLayout.addView(ll1);

            LinearLayout ll2 = new LinearLayout(context);

            // The row has a fixed width, but its height wraps its children. Those children are all
            // the height value tall: 45 pixels, or 60 on large screens.
            params = new LinearLayout.LayoutParams(layoutWidth,WC);
            ll2.setLayoutParams(params);
            ll2.setGravity(Gravity.CENTER);
            ll2.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.addView(ll2);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1,height);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

            productNameView = new TextView(context);

            params = new LinearLayout.LayoutParams(width1,height);
            productNameView.setLayoutParams(params);
            productNameView.setGravity(Gravity.CENTER);
            productNameView.setText(record.getValue(2));
            productNameView.setTextColor(Color.parseColor("#535353"));
            productNameView.setTextSize(textSize);
            productNameView.setPadding(8,0,6,0);
            ll2.addView(productNameView);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1,height);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
            ll2.addView(ll1);

            priceRow = new LinearLayout(context);
            priceRow.setOrientation(LinearLayout.HORIZONTAL);
            priceRow.setGravity(Gravity.CENTER_VERTICAL);
            params = new LinearLayout.LayoutParams(width2,height);
            priceRow.setLayoutParams(params);
            priceRow.setPadding(8,0,6,0);
            ll2.addView(priceRow);

            priceView = new TextView(context);

            priceView.setText(record.getValue(3));
            priceView.setTextColor(Color.parseColor("#ff6a42"));
            priceView.setTextSize(textSize);
            priceRow.addView(priceView);

            TextView tv3 = new TextView(context);
            params = new LinearLayout.LayoutParams(WC,WC);
            tv3.setLayoutParams(params);
            tv3.setText(" 원");
            tv3.setTextColor(Color.parseColor("#535353"));
            // The suffix size depends only on density, not on largeScreen: 12 sp at exactly 320
            // dpi, otherwise 15 sp. This means the suffix can be larger than the 14 sp price
            // beside it.
            if(densityDpi==320) {
                tv3.setTextSize(12);
            } else {
                tv3.setTextSize(15);
            }
            priceRow.addView(tv3);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1,height);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
            ll2.addView(ll1);

            // This form has no labels, so the date cells show only the formatted text, centred at
            // a fixed 10 sp on a tinted background.
            regDateView = new TextView(context);

            params = new LinearLayout.LayoutParams(width3,height);
            regDateView.setLayoutParams(params);
            regDateView.setGravity(Gravity.CENTER);
            regDateView.setText(regDate);
            regDateView.setBackgroundColor(Color.parseColor("#f5f4ec"));
            regDateView.setTextColor(Color.parseColor("#2c3b65"));
            regDateView.setTextSize(10);
            regDateView.setPadding(8,0,6,0);
            ll2.addView(regDateView);

            ll1 = new LinearLayout(context);

            params = new LinearLayout.LayoutParams(1,height);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
            ll2.addView(ll1);

            endDateView = new TextView(context);

            params = new LinearLayout.LayoutParams(width4,height);
            endDateView.setLayoutParams(params);
            endDateView.setGravity(Gravity.CENTER);
            endDateView.setText(endDate);
            endDateView.setBackgroundColor(Color.parseColor("#f5f4ec"));
            endDateView.setTextColor(Color.parseColor("#2c3b65"));
            endDateView.setTextSize(10);
            endDateView.setPadding(8,0,6,0);
            ll2.addView(endDateView);

            ll1 = new LinearLayout(context);

            // Closing right edge in the darker colour; the inner dividers use #d4d7dd. This form
            // adds a border line only above the row.
            params = new LinearLayout.LayoutParams(1,height);
            ll1.setLayoutParams(params);
            ll1.setBackgroundColor(Color.parseColor("#858da6"));
            ll2.addView(ll1);

        }
    }

    /**
     * Builds the portrait form: a fixed-size outer box holding a top line, a row with a label, the
     * product name and the purchase-date box, a separating line, then a row with a label, the
     * price and the expiry box. Sizes come from three presets, checked as compact first, then
     * largeScreen. smallScreen together with exactly 320 dpi only shrinks the text.
     */
    private void buildPortraitLayout(Record record) {

        // This local layoutWidth shadows the field, so the field is not updated here. The default
        // widths add up: 100+132+120 plus four dividers gives 356. layoutHeight is 1+45+1+45 = 92,
        // which is the two lines plus the two rows.
        int layoutWidth = 356;
        int layoutHeight = 92;
        int width1 = 100;
        int width2 = 132;
        int width3 = 120;
        int height = 45;
        int topPadding = 0;

        // compact takes precedence over largeScreen. Compact totals are 75+105+81+4 = 265 wide and
        // 1+40+1+40 = 82 high; the large preset gives 120+167+145+4 = 436 wide and 1+68+1+68 = 138
        // high. Keep these sums matched to the outer box's fixed size when changing any width or
        // height.
        if(compact) {
            layoutWidth = 265;
            layoutHeight = 82;
            width1 = 75;
            width2 = 105;
            width3 = 81;
            height = 40;
            // Only the compact preset pads the date boxes from the top, by 5 pixels.
            topPadding = 5;
        } else {
            if(largeScreen) {
                layoutWidth = 436;
                layoutHeight = 138;
                width1 = 120;
                width2 = 167;
                width3 = 145;
                height = 68;
                topPadding = 0;
            }
        }

        LinearLayout.LayoutParams params = null;

        LinearLayout outerLayout = new LinearLayout(context);
        outerLayout.setOrientation(LinearLayout.VERTICAL);
        // Unlike the landscape form, the outer box here has a fixed width and height.
        params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
        outerLayout.setLayoutParams(params);
        outerLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        outerLayout.setGravity(Gravity.CENTER);
        addView(outerLayout);



        LinearLayout ll1 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(layoutWidth,1);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#858da6"));
        outerLayout.addView(ll1);

        // The rows get no explicit LayoutParams; their height follows the height-pixel cells they
        // hold.
        LinearLayout ll2 = new LinearLayout(context);

        ll2.setOrientation(LinearLayout.HORIZONTAL);
        ll2.setGravity(Gravity.CENTER);
        outerLayout.addView(ll2);

        ll1 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(1,height);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#858da6"));
        ll2.addView(ll1);

        // The label sits in its own width1 box, and its 12-pixel top padding places the text
        // inside that fixed cell.
        LinearLayout ll3 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(width1,height);
        ll3.setLayoutParams(params);
        ll3.setBackgroundColor(Color.parseColor("#f9f9f9"));
        ll2.addView(ll3);

        TextView tv = new TextView(context);

        tv.setText("상품명");
        tv.setTextColor(Color.parseColor("#2c3b65"));
        // Smaller text is used only when the density is exactly 320 and DisplayConfig marked the
        // screen small. Every other combination gets 14 sp labels and values.
        if(densityDpi==320&&smallScreen) {tv.setTextSize(11);} else {tv.setTextSize(14);}
        tv.setPadding(8,12,6,0);
        ll3.addView(tv);

        ll1 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(1,height);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
        ll2.addView(ll1);

        productNameView = new TextView(context);

        params = new LinearLayout.LayoutParams(width2,height);
        productNameView.setLayoutParams(params);
        productNameView.setText(record.getValue(2));
        productNameView.setTextColor(Color.parseColor("#535353"));
        if(densityDpi==320&&smallScreen) {productNameView.setTextSize(11);} else {productNameView.setTextSize(14);}
        productNameView.setPadding(8,12,6,0);
        ll2.addView(productNameView);

        ll1 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(1,height);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
        ll2.addView(ll1);

        // 구매일
        LinearLayout ll4 = new LinearLayout(context);
        ll4.setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(width3,height);
        ll4.setLayoutParams(params);
        ll4.setBackgroundColor(Color.parseColor("#f5f4ec"));
        // topPadding is 5 for compact and 0 otherwise; the label and the date stack from the top
        // of the box.
        ll4.setPadding(6,topPadding,0,0);
        ll2.addView(ll4);

        TextView tv2 = new TextView(context);
        tv2.setText("구매일");
        // The date label and value drop from 11.3 sp to 8 sp under the same 320 dpi and
        // small-screen condition.
        if(densityDpi==320&&smallScreen) {tv2.setTextSize(8);} else {tv2.setTextSize(11.3f);}
        tv2.setTextColor(Color.parseColor("#808080"));
        ll4.addView(tv2);

        regDateView = new TextView(context);

        regDateView.setText(regDate);
        if(densityDpi==320&&smallScreen) {regDateView.setTextSize(8);} else {regDateView.setTextSize(11.3f);}
        regDateView.setTextColor(Color.parseColor("#808080"));
        ll4.addView(regDateView);

        ll1 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(1,height);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#858da6"));
        ll2.addView(ll1);

        ll1 = new LinearLayout(context);

        // Separator between the two rows, counted as one of the two 1-pixel lines in layoutHeight.
        params = new LinearLayout.LayoutParams(layoutWidth,1);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
        outerLayout.addView(ll1);

        // 가격, 만료일
        ll2 = new LinearLayout(context);

        ll2.setOrientation(LinearLayout.HORIZONTAL);
        ll2.setGravity(Gravity.CENTER);
        outerLayout.addView(ll2);

        ll1 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(1,height);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#858da6"));
        ll2.addView(ll1);

        ll3 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(width1,height);
        ll3.setLayoutParams(params);
        ll3.setBackgroundColor(Color.parseColor("#f9f9f9"));
        ll2.addView(ll3);

        tv = new TextView(context);

        tv.setText("가격");
        tv.setTextColor(Color.parseColor("#2c3b65"));
        if(densityDpi==320&&smallScreen) {tv.setTextSize(11);} else {tv.setTextSize(14);}
        tv.setPadding(8,12,6,0);
        ll3.addView(tv);

        ll1 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(1,height);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
        ll2.addView(ll1);

        // 가격
        priceRow = new LinearLayout(context);
        priceRow.setOrientation(LinearLayout.HORIZONTAL);
        // The price cell has the same width2 as the product name above it, so the two value
        // columns line up. The suffix shrinks under the same condition as the price.
        params = new LinearLayout.LayoutParams(width2,height);
        priceRow.setLayoutParams(params);
        priceRow.setPadding(8,12,6,0);
        ll2.addView(priceRow);

        priceView = new TextView(context);

        priceView.setText(record.getValue(3));
        priceView.setTextColor(Color.parseColor("#ff6a42"));
        if(densityDpi==320&&smallScreen) {priceView.setTextSize(11);} else {priceView.setTextSize(14);}
        priceRow.addView(priceView);

        TextView tv3 = new TextView(context);
        params = new LinearLayout.LayoutParams(WC,WC);
        tv3.setLayoutParams(params);
        tv3.setText(" 원");
        tv3.setTextColor(Color.parseColor("#535353"));
        if(densityDpi==320&&smallScreen) {tv3.setTextSize(11);} else {tv3.setTextSize(14);}
        priceRow.addView(tv3);

        ll1 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(1,height);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#d4d7dd"));
        ll2.addView(ll1);

        // The expiry box mirrors the purchase-date box above, with the same width3 and topPadding.
        ll4 = new LinearLayout(context);

        ll4.setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(width3,height);
        ll4.setLayoutParams(params);
        ll4.setBackgroundColor(Color.parseColor("#f5f4ec"));
        ll4.setPadding(6,topPadding,0,0);
        ll2.addView(ll4);

        TextView tv4 = new TextView(context);

        tv4.setText("만료일");
        if(densityDpi==320&&smallScreen) {tv4.setTextSize(8);} else {tv4.setTextSize(11.3f);}
        tv4.setTextColor(Color.parseColor("#808080"));
        ll4.addView(tv4);

        endDateView = new TextView(context);

        endDateView.setText(endDate);
        if(densityDpi==320&&smallScreen) {endDateView.setTextSize(8);} else {endDateView.setTextSize(11.3f);}
        endDateView.setTextColor(Color.parseColor("#808080"));
        ll4.addView(endDateView);

        // Closing right edge. No border is added below this row, so layoutHeight counts only the
        // top line and the middle separator.
        ll1 = new LinearLayout(context);

        params = new LinearLayout.LayoutParams(1,height);
        ll1.setLayoutParams(params);
        ll1.setBackgroundColor(Color.parseColor("#858da6"));
        ll2.addView(ll1);
    }

    /**
     * The indices match the record value indices used during construction: 0 is the purchase date,
     * 1 the expiry date, 2 the product name and 3 the price. Other indices are ignored. Text is
     * set as given, so a raw 12-character value is not reformatted the way the constructor formats
     * record values 0 and 1.
     */
    public void setTextAt(int index, String text) {
        if(index == 0) {
            regDateView.setText(text);
        } else if(index == 1) {
            endDateView.setText(text);
        } else if(index == 2) {
            productNameView.setText(text);
        } else if(index == 3) {
            priceView.setText(text);
        }
    }

    public void setAId(String aId) {
        // none of the layouts shows an id
        if(aIdView != null) {
            aIdView.setText(aId);
        }
    }

    /**
     * These setters write straight into the views built by the layout method, with no date
     * reformatting. They target the same views as setTextAt indices 0 to 3.
     */
    public void setRegDate(String regDate) {
        regDateView.setText(regDate);
    }

    public void setEndDate(String endDate) {
        endDateView.setText(endDate);
    }

    public void setProductName(String productName) {
        productNameView.setText(productName);
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    /**
     * Shorthand for WRAP_CONTENT, used for the price suffix and, in the wide landscape row, for
     * the row height. Because it is a static constant, it is set before any constructor runs, even
     * though it is declared last.
     */
    private static final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
}
