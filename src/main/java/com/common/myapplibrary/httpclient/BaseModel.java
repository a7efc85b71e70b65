/*
 * Connects HTTP calls to subclass handlers by an int tag. Each excutGet or excutPost variant sends
 * its request through the shared OkHttpManager with a new ModelCallBackLisener that holds the
 * caller's tag. That listener sends success to onResponse and errors to onFailure with the same
 * tag, so a single model can tell several requests apart. No-network goes to onNotnet without a
 * tag. The class also owns a Wating loading dialog, which startLoading(true) shows and stopLoading
 * closes.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;

import com.common.myapplibrary.loading.Wating;
import com.common.myapplibrary.utils.LogUtil;

import java.util.HashMap;

/**
 *
 * 实现http请求及回调事件的桥梁
 *
 */
public abstract class BaseModel {
	private OkHttpManager okHttpManager;
	private Context context;
	public BaseModel(Context context){
		this.context = context;
		okHttpManager= OkHttpManager.getInstance(context);
		// The dialog helper is made once per model, so startLoading and stopLoading act on the
		// same dialog.
		wating = new Wating();
	}
	private Wating wating;

	protected void excutGet(int tag,String url){
		// Uses the three-argument executGet without headers, while the other overloads pass
		// explicit header maps, or null.
		okHttpManager.executGet(url, null, new ModelCallBackLisener(tag));
	}
	protected void excutGet(int tag,String url,HashMap<String, String> params){
		okHttpManager.executGet(url, params,null, new ModelCallBackLisener(tag));
	}
	protected void excutGet(int tag,String url,HashMap<String, String> Params,HashMap<String, String> Headerparams){
		okHttpManager.executGet(url, Params,Headerparams, new ModelCallBackLisener(tag));
	}

	protected void excutPost(int tag,String url,HashMap<String, String> params){
		okHttpManager.executPost(url, params,null, new ModelCallBackLisener(tag));
	}
	protected void excutPostJson(int tag,String url,HashMap<String, Object> params){
		// The params map holds Object values, which executPostJson receives along with no headers.
		okHttpManager.executPostJson(url, params,null, new ModelCallBackLisener(tag));
	}
	protected void excutPost(int tag,String url,HashMap<String, String> Params,HashMap<String, String> Headerparams){
		okHttpManager.executPost(url, Params,Headerparams, new ModelCallBackLisener(tag));
	}

	/**
	 * One instance per request. It keeps the tag so the response can be matched to the call that
	 * started it.
	 */
	public class ModelCallBackLisener implements HttpCallBack {
		private int tag;
		public ModelCallBackLisener(int tag){
			this.tag = tag;
		}

		@Override
		public void onSuccess(Object data) {
			// Whatever object arrives is turned into text with toString before the subclass sees
			// it.
			BaseModel.this.onResponse(tag, data.toString());
		}



		@Override
		public void onError(Exception e) {
			if(e!=null)
				LogUtil.v("TAG-Exception=",e.getMessage()+"======end");
			// When the message equals the fixed string checked here, onFailure is skipped and only
			// the loading dialog is closed. Any other message reaches onFailure with the tag.
			if(!"账号异地登录!".equals(e.getMessage()))
				BaseModel.this.onFailure(tag,e);
			else{
				stopLoading();
			}
		}

		@Override
		public void notNet() {
			// The tag is not passed on, so onNotnet cannot tell which request had no network.
			BaseModel.this.onNotnet();


		}
	}

	/**
	 * 成功返回数据
	 * @param responseMsg
	 */
	protected abstract void onResponse(int tag, String responseMsg);

	/**
	 * 失败
	 * @param tag
	 * @param e
	 */
	protected abstract void onFailure(int tag, Exception e);

	/**
	 * 无网络是执行
	 */
	protected abstract void onNotnet();


	/**
	 * 定义一个接口，要求所有调用此LogicClass的对象，都必须实现此接口，以便于将回调事件传递给调用者。
	 */
	public BackDataLisener lisener;

	/**
	 * Caller-side result interface, set through setBackDataLisener; T is the type of the success
	 * payload.
	 */
	public interface BackDataLisener<T> {
		/**
		 * 无网络时回调
		 */
		void onNet();
		/**
		 * 网络访问成功,返回数据
		 * @param responseMsg
		 * @param tag
		 */
		void onSuccess(T responseMsg, int tag);


		void onError(Exception e,int tag);
	}

	/*** 启动等待 */
	public void startLoading(boolean isloading){
		// Passing false does nothing, so a caller can turn the dialog off per request.
		if(isloading) {
			wating.startProgressDialog(context);
		}

	}

	/** 关闭等待  */
	public void stopLoading(){
		wating.stopProgressDialog();
	}




	/**
	 * Keeps the listener in the public lisener field, replacing any earlier one.
	 */
	public void setBackDataLisener(BackDataLisener lisener) {
		this.lisener = lisener;

	}

}
