/*
 * Shows wheel pickers from the pickerview library: option lists with one to three linked levels,
 * and year-month-day date pickers. Each show call builds a new dialog with a shared style and a
 * custom layout whose cancel button dismisses the dialog and whose confirm button also hands the
 * selection to the caller's listener. A singleton keeps the context passed last plus the most
 * recently built picker of each kind, and the button handlers read those fields when clicked.
 */
package com.obnoria.bogueducation.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obnoria.bogueducation.R;

import java.util.Calendar;
import java.util.List;

public class SelectPickeUtils<T> {

    /**
     * Static and replaced on every getInstance call, so pickers are built with whichever context
     * was passed last.
     */
    private static Context context;
    /**
     * Holds the latest options dialog; its button handlers read this field when clicked, not when
     * the dialog was built.
     */
    private  OptionsPickerView pvOptions = null;
    private TimePickerView pvTime = null;

    /**
     * Stored as a raw type, so the element type T is not checked between calls.
     */
    private static SelectPickeUtils picker;

    private SelectPickeUtils() {

    }

    public static SelectPickeUtils getInstance(Context mContext) {
        context = mContext;
        if (picker == null) {
            picker = new SelectPickeUtils();
        }
        return picker;
    }

    /**
     * 单选
     * @param title
     * @param t1
     * @param listener
     */
    public OptionsPickerView showPickerView(String title, List<T> t1, OnOptionsSelectListener listener) {
        // Null second and third lists give a single wheel.
        return showPickerView(title, t1, null, null,listener);
    }

    /**
     * 二级联动
     * @param title
     * @param t1
     * @param t2
     * @param listener
     */
    public OptionsPickerView showPickerView(String title, List<T> t1, List<T> t2, OnOptionsSelectListener listener) {
        return showPickerView(title, t1, t2, null,listener);
    }

    /**
     * 三级联动
     * @param title
     * @param t1
     * @param t2
     * @param t3
     * @param listener
     */
    public OptionsPickerView  showPickerView(String title, List<T> t1, List<T> t2, List<T> t3, OnOptionsSelectListener listener) {

        // The listener gets the selected indices when returnData is called from the confirm
        // button.
        pvOptions = new OptionsPickerBuilder(context,listener)
                .setTitleText(title)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.parseColor("#3C7EFF"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//确定 取消 的颜色
                .setSubmitColor(Color.parseColor("#3C7EFF"))
                .setContentTextSize(20)//设置字体大小
                .setTitleSize(22)
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setLayoutRes(R.layout.selcet_opition_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        final TextView select = (TextView) v.findViewById(R.id.select);
                        final TextView selectTv= (TextView) v.findViewById(R.id.select_show);
                        // The title is written into the layout's own label.
                        selectTv.setText(title);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击取消时,关闭弹框
                                pvOptions.dismiss();
                            }
                        });
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击确定时,关闭弹框
                                pvOptions.dismiss();
                                // Dismisses first, then passes the wheels' current selection to
                                // the listener.
                                pvOptions.returnData();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.2f)
                .build();
        // t2 and t3 supply the second and third linked levels; a null list leaves that wheel out.
        pvOptions.setPicker(t1, t2, t3);//添加数据
        pvOptions.show();

        // Returned so the caller can keep a handle on the open dialog.
        return pvOptions;
    }


    /**
     * 显示选择时间
     * @param listener
     */
    public void showTimePickerView(OnTimeSelectListener listener){
        // Builds a fresh date dialog on each call and stores it in pvTime for the button handlers.
        pvTime = new TimePickerBuilder(context,listener )
                .setTitleText("日期")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.parseColor("#3C7EFF"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//确定 取消 的颜色
                .setSubmitColor(Color.parseColor("#3C7EFF"))
                .setContentTextSize(20)//设置字体大小
                .setTitleSize(22)
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setType(new boolean[]{true,true,true,false,false,false} )
                .setLabel("年","月","日","时","分","秒")
                .setLayoutRes(R.layout.selcet_opition_layout_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        final TextView select = (TextView) v.findViewById(R.id.select);
                        final TextView selectTv= (TextView) v.findViewById(R.id.select_show);
                        // Sets the fixed date title on the custom layout's label.
                        selectTv.setText("日期");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击取消时,关闭弹框
                                pvTime.dismiss();
                            }
                        });
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击确定时,关闭弹框
                                pvTime.dismiss();
                                // Dismisses first, then passes the chosen date to the listener.
                                pvTime.returnData();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.2f)
                .setDate(Calendar.getInstance())//设置选中时间
                .build();
        pvTime.show();
    }


    /**
     * 显示选择时间
     * @param listener
     */
    public void showTimePickerView(OnTimeSelectListener listener,Calendar start,Calendar end,Calendar select){
        pvTime = new TimePickerBuilder(context,listener )
                .setTitleText("日期")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.parseColor("#3C7EFF"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//确定 取消 的颜色
                .setSubmitColor(Color.parseColor("#3C7EFF"))
                .setContentTextSize(20)//设置字体大小
                .setTitleSize(22)
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setType(new boolean[]{true,true,true,false,false,false} )
                .setLabel("年","月","日","时","分","秒")
                .setLayoutRes(R.layout.selcet_opition_layout_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        final TextView select = (TextView) v.findViewById(R.id.select);
                        final TextView selectTv= (TextView) v.findViewById(R.id.select_show);
                        selectTv.setText("日期");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击取消时,关闭弹框
                                pvTime.dismiss();
                            }
                        });
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击确定时,关闭弹框
                                pvTime.dismiss();
                                pvTime.returnData();
                            }
                        });
                    }
                })
                .setRangDate(start,end)//起始结束时间
                .setLineSpacingMultiplier(2.2f)
                .setDate(select)//设置选中时间
                .build();
        // Shows the dialog right away; the chosen date comes back through the listener when
        // confirm is tapped.
        pvTime.show();
    }
}
