/*
 * Compound view that shows a number of up to three characters, one per TextView inflated from
 * layout_days. setNum splits the string form of the value into characters and right-aligns them
 * into tvNum1 to tvNum3, hiding the hundreds slot unless it is needed.
 */
package com.obnoria.bogueducation.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoria.bogueducation.R;

public class DaysView extends LinearLayout {

    private TextView tvNum1;
    private TextView tvNum2;
    private TextView tvNum3;

    public DaysView(Context context) {
        // Passes null attributes on, so both constructors inflate the layout and bind the three
        // views.
        this(context, null);
    }

    public DaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_days, this);
        // The layout is inflated with this view as its root, so these ids resolve inside it.
        this.tvNum1 = (TextView) findViewById(R.id.tvNum1);
        this.tvNum2 = (TextView) findViewById(R.id.tvNum2);
        this.tvNum3 = (TextView) findViewById(R.id.tvNum3);
    }

    //自定义的时候，其他地方生成好，传进来
    public void setNum(int num) {
        setNum(String.valueOf(num));
    }

    //自定义的时候，其他地方生成好，传进来
    public void setNum(String num) {
        // Null or empty strings leave the views unchanged, and so do strings longer than three
        // characters, since no case matches them. Characters are used as they are, so "-5" shows
        // '-' and '5'.
        if (!TextUtils.isEmpty(num)) {
            char[] chars = num.toCharArray();

            switch (chars.length) {
                case 1:
                    tvNum1.setText("0");
                    tvNum2.setText("0");
                    // With one character, tvNum2 keeps a leading zero; for example, 7 shows "07".
                    // One- and two-character values both show two slots.
                    tvNum3.setText(chars[0] + "");
                    tvNum1.setVisibility(GONE);
                    tvNum2.setVisibility(VISIBLE);
                    tvNum3.setVisibility(VISIBLE);
                    break;

                case 2:
                    tvNum1.setText("0");
                    tvNum2.setText(chars[0] + "");
                    tvNum3.setText(chars[1] + "");
                    tvNum1.setVisibility(GONE);
                    tvNum2.setVisibility(VISIBLE);
                    tvNum3.setVisibility(VISIBLE);
                    break;

                case 3:
                    tvNum1.setText(chars[0] + "");
                    tvNum2.setText(chars[1] + "");
                    tvNum3.setText(chars[2] + "");
                    // Only a three-character value shows the hundreds slot; for example, 120 shows
                    // 1, 2 and 0.
                    tvNum1.setVisibility(VISIBLE);
                    tvNum2.setVisibility(VISIBLE);
                    tvNum3.setVisibility(VISIBLE);
                    break;
            }
        }


    }
}
