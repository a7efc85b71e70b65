/*
 * Wraps one inflated layout and offers short helpers to set text, load images, change visibility
 * and attach click or long-click listeners on its child views by id. Each helper looks the child
 * up again and silently does nothing when the id is missing or the view has the wrong type.
 */
package com.obnoria.bogueducation.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;

public class QyViewHolder {

    private View contentView;
    private Context context;

    public QyViewHolder(Context context,View contentView){
        this.contentView = contentView;
        this.context=context;
    }

    public Context getContext(){
        return context;
    }
    /**
     * Calls findViewById on every use with no caching; it returns null when the id is not in the
     * layout.
     */
    public View getView(int viewId){
        return contentView.findViewById(viewId);
    }

    /**
     *设置文字内容
     */
    public void setText(int viewId, String str){
        View view = getView(viewId);
        // A null or empty string is shown as "" rather than passed straight to setText.
        if(view!=null&&view instanceof TextView){
            ((TextView)view).setText(TextUtils.isEmpty(str)?"":str);
        }
    }

    /**
     *如果值为空设置默认值
     */
    public void setText(int viewId,String value,String defaultValue){
        View view = getView(viewId);
        // Falls back to defaultValue when value is null or empty.
        if(view!=null&&view instanceof TextView){
            ((TextView)view).setText(TextUtils.isEmpty(value)?defaultValue:value);
        }
    }

    /**
     * 加载网络图片
     */
    public void setImage(int viewId, String url){
        View view = getView(viewId);
        if(view!=null&&view instanceof ImageView){
            // Image loading is handed to ImageLoadUtils with this holder's context.
            ImageLoadUtils.showImageView(context, url, (ImageView) view);
        }
    }

    /**
     * 加载网络图片（errorId 不使用）
     */
    public void setImage(int viewId,String url,int errorId){
        View view = getView(viewId);
        if(view!=null&&view instanceof ImageView){
            ImageLoadUtils.showImageView(context, url, (ImageView) view);
        }
    }


    /**
     * 加载网络图片（placeHolderId、errorId 不使用）
     */
    public void setImage(int viewId,String thumbUrl,int placeHolderId,int errorId){
        View view = getView(viewId);
        if(view!=null&&view instanceof ImageView){
            ImageLoadUtils.showImageView(context, thumbUrl, (ImageView) view);
        }
    }

    /**
     * 设置View的显示隐藏
     */
    public void setVisibility(int viewId, int visibality){
        View view = getView(viewId);
        if(view!=null){
            view.setVisibility(visibality);
        }
    }

    /**
     * Each id is handled on its own, so missing ids are skipped and an empty id list does nothing.
     */
    public void setOnClickListener(View.OnClickListener listener, int... id) {
        for (int i = 0; i < id.length; i++) {
            View view = getView(id[i]);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public void setOnClickListener(int id, View.OnClickListener listener){
        View view = getView(id);
        if(view!=null){
            view.setOnClickListener(listener);
        }
    }

    /**
     * Same per-id handling as setOnClickListener, for long clicks.
     */
    public void setOnLongClickListener(View.OnLongClickListener listener, int... id) {
        for (int i = 0; i < id.length; i++) {
            View view = getView(id[i]);
            if (view != null) {
                view.setOnLongClickListener(listener);
            }
        }
    }

    public void setOnLongClickListener(int id, View.OnLongClickListener listener){
        View view = getView(id);
        if(view!=null){
            view.setOnLongClickListener(listener);
        }
    }
}
