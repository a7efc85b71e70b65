/*
 * Shows a popup of StoreTypeEntity tags, four to a row in a flow layout, that slides down from
 * above and picks one entry. Content only appears through the two-argument constructor: it chains
 * to the one-argument constructor, which sizes tags and styles the popup, then finds the layout
 * and attaches the adapter. The tag width and margin worked out in the constructor are read by the
 * adapter each time it builds a tag view. A tag click marks that tag alone as selected, reports
 * the entity and position to the callback if one is set, and closes the popup. notifyDataChanged
 * lets the caller mark a selection again later.
 */
package com.obnoria.bogueducation.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.common.myapplibrary.utils.DisplayUtil;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.StoreTypeEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupCity extends BasePopupWindow {


    private TagFlowLayout tagCity= null;
    public OnSelectCallback onSelectCallback=null;
    private int width = 0;
    private int dp_5 = 0;
    private List<StoreTypeEntity> datas = new ArrayList<>();
    private TypeTagAdapter typeTagAdapter=null;


    public PopupCity(Context context) {
        super(context);
        // Used as each tag's left and bottom margin.
        dp_5 = DisplayUtil.dip2px(context, 5);
        // 每行四个标签，扣除间距后平分屏幕宽度
        int totalCount = dp_5 * 3;
        totalCount += DisplayUtil.dip2px(context, 30);
        // The cast requires the context to be an Activity. For example, a 1080 px window at
        // density 3 gives dp_5 = 15 and totalCount = 45 + 90 = 135, so width = 945 / 4 = 236 px
        // after integer division.
        width = (DisplayUtil.getWindowWidth((Activity) context) - totalCount) / 4;
        setBackPressEnable(true);//是否响应返回键
        setAlignBackground(true);
        setBackgroundColor(Color.parseColor("#4d000000"));//设置 PopupWindow 弹窗背景
    }

    public PopupCity(Context mContext, List<StoreTypeEntity> datas) {
        this(mContext);
        this.datas = datas;
        // findViewById in initDate needs the content view from onCreateContentView, so this runs
        // after this(mContext).
        initDate(datas);

    }

    private void initDate(List<StoreTypeEntity> datas) {
        tagCity = (TagFlowLayout) findViewById(R.id.tagCity);
        typeTagAdapter=new TypeTagAdapter(datas);
        tagCity.setAdapter(typeTagAdapter);
        tagCity.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Passing a one-element array replaces any earlier selection, so only one tag is
                // checked at a time.
                typeTagAdapter.setSelectedList(new int[]{position});
                if (onSelectCallback !=null)
                    onSelectCallback.onSelect(datas.get(position),position);
                dismiss();
                return false;
            }
        });
    }

    /**
     * current is an index into datas. If the popup came from the one-argument constructor there is
     * no adapter, and the call does nothing.
     */
    public void notifyDataChanged(int current) {
        if (typeTagAdapter==null)
            return;
        typeTagAdapter.setSelectedList(new int[]{current});
        typeTagAdapter.notifyDataChanged();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Starts one full popup height above its place and slides down into view. The dismiss
        // animation reverses this path.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(450);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(450);
        return animation;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_pop_city);
    }


    public void setOnSelectCallback(OnSelectCallback onSelectCallback) {
        this.onSelectCallback = onSelectCallback;
    }

    public interface OnSelectCallback {
        void onSelect(StoreTypeEntity entity,int position);
    }

    private class TypeTagAdapter extends TagAdapter<StoreTypeEntity>{

        public TypeTagAdapter(List<StoreTypeEntity> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, StoreTypeEntity entity) {
            // With a null parent the item's XML layout params are not applied, so explicit params
            // are set below: fixed width, wrapped height, left and bottom margins.
            View view = getContext().getLayoutInflater().inflate(R.layout.layout_item_dropmenu, null);
            CheckedTextView btnTag = (CheckedTextView) view.findViewById(R.id.btnTag);
            btnTag.setText(entity.getValue());
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp_5;
            params.bottomMargin = dp_5;
            params.width = width;
            view.setLayoutParams(params);
            return view;
        }

        @Override
        public void onSelected(int position, View view) {
            // The library's selection state is mirrored onto the CheckedTextView so that its
            // checked look follows the selection.
            super.onSelected(position, view);
            CheckedTextView btnTag = (CheckedTextView) view.findViewById(R.id.btnTag);
            btnTag.setChecked(true);
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            CheckedTextView btnTag = (CheckedTextView) view.findViewById(R.id.btnTag);
            btnTag.setChecked(false);
        }
    }
}
