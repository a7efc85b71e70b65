/*
 * Shows the user's saved exam score, subject track, admission batch and rank, and gates the two
 * volunteer-filling flows behind login, batch and score checks. initData fetches one score record,
 * and setScoreInfo writes it both to the shared score field and to the four text views. The same
 * method takes an edited score back from RevisegradeActivity through onActivityResult. myClick
 * reads that field to decide whether to send the user to edit the score first or to pass it to
 * VolunteerOnekeyActivity or VolunteerSmartActivity. When logType is "1", the important message
 * stored in preferences appears in a dialog on entry, and the tips link opens it in
 * WebViewActivity.
 */
package com.obnoria.bogueducation.activity.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.WebViewUtil;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerOnekeyActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartActivity;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.ProvinceListEnity;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.entity.SystemInfoEntity;
import com.obnoria.bogueducation.utils.CheckDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class VoluntaryFillingActivity extends BActivity {

	@BindView(R.id.titleBar)
	BaseTitleBar titleBar;

	@BindView(R.id.tvScore)
	TextView tvScore;
	@BindView(R.id.tvSub)
	TextView tvSub;
	@BindView(R.id.tvBatch)
	TextView tvBatch;
	@BindView(R.id.tvRanking)
	TextView tvRanking;

	@BindView(R.id.btnVolunteerOnekey)
	ImageButton btnVolunteerOnekey;//一键志愿
	@BindView(R.id.btnVolunteerSmart)
	ImageButton btnVolunteerSmart;//智能志愿
	@BindView(R.id.btnTips)
	TextView btnTips;//重要提示

	@Override
	protected int findViewByLayout() {
		return R.layout.activity_home_voluntaryfilling;
	}


	@Override
	protected void initView() {
		setImmerseLayout(titleBar.layout_title,false);
		// Replaces the paint flags outright with underline plus anti-aliasing, so the tips text
		// reads as a link.
		btnTips.setPaintFlags(Paint. UNDERLINE_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG );
	}
	@Override
	protected void initData() {
		// The request runs asynchronously, so the dialog below can appear before the score
		// arrives.
		getUserScore();

		// 获取当前登录身份
		String logType = (String) SharedPreferencesUtils.getParam("logType","0");
		// The preference defaults to "0", so the dialog only shows when the stored login type is
		// exactly "1".
		if("1".equals(logType)) {
			//重要提示弹窗
			String string = (String) SharedPreferencesUtils.getParam("json", "");
			if (!TextUtils.isEmpty(string)) {
				// The stored JSON is parsed as one ListBean, and a null result skips the dialog.
				// The tips button repeats the same parse.
				ProvinceListEnity.ListBean dataEntity  = GsonUtils.gsonJson(string, ProvinceListEnity.ListBean.class);
				if(dataEntity !=null){
					showDialog(dataEntity.getImportantMsg());
				}
			}
		}

	}
	@Override
	protected void addListener() {

	}
	private void showDialog(String string){
		AlertDialog dialog = BaseDialog.creatDialog(VoluntaryFillingActivity.this, R.layout.dialog_layout_tips, Gravity.CENTER);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		// Only the agree button closes the dialog, because taps outside it are ignored.
		dialog.setCanceledOnTouchOutside(false);

		WebView webView =dialog.findViewById(R.id.webview);
		TextView btnAgree =dialog.findViewById(R.id.btnAgree);

		// The message text is loaded into the dialog's WebView through WebViewUtil.
		WebViewUtil.getInstance(webView,null).setData(string);

		btnAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@OnClick({R.id.tvBatch,R.id.tvRanking,R.id.tvScore,R.id.tvSub, R.id.btnVolunteerOnekey, R.id.btnVolunteerSmart, R.id.btnTips, R.id.btn_title_left})
	public void myClick(View v) {
		// Each branch picks what to launch from the clicked view's id. Request code 102 is the one
		// onActivityResult listens for.
		Bundle bundle = null;
		switch (v.getId()) {
			case R.id.tvBatch:
			case R.id.tvRanking:
			case R.id.tvScore:
			case R.id.tvSub:
				// Any of the four score views opens the score editor, but only after the login
				// check; when checkNoLogin returns true the click ends here.
				if(CheckDialog.checkNoLogin(this)){
					break;
				}
				mystartActivityForResult(RevisegradeActivity.class,102);
				break;
			case R.id.btn_title_left:
				finish();
				break;
			case R.id.btnVolunteerOnekey://一键志愿
			{//判断登录
				if(CheckDialog.checkNoLogin(this)){
					break;
				}
				//判断填报批次
				if(CheckDialog.cheakNoFillinVolunteer(this)){
					break;
				}
				//判断成绩是否为空
				if(score == null){
					mystartActivityForResult(RevisegradeActivity.class,102);
					ToastUtils.showToast("请先添加成绩",100);
					break;
				}
				Bundle bundles = new Bundle();
				// The score travels as a Serializable under "data", the same key onActivityResult
				// reads the edited score from.
				bundles.putSerializable("data",score);
				mystartActivity(VolunteerOnekeyActivity.class,bundles);
				break;
			}
		case R.id.btnVolunteerSmart://智能志愿
		{//判断登录
			if(CheckDialog.checkNoLogin(this)){
				break;
			}
			//判断填报批次
			if(CheckDialog.cheakNoFillinVolunteer(this)){
				break;
			}
			//判断成绩是否为空
			if(score == null){
				mystartActivityForResult(RevisegradeActivity.class,102);
				ToastUtils.showToast("请先添加成绩",100);
				break;
			}
			Bundle bundles = new Bundle();
			bundles.putSerializable("data",score);
			mystartActivity(VolunteerSmartActivity.class,bundles);
			break;
		}
			case R.id.btnTips:
				// Re-reads the stored message on each tap, so it reflects the current preferences.
				// An empty string shows a toast and opens nothing.
				String string = (String) SharedPreferencesUtils.getParam("json", "");
				if(TextUtils.isEmpty(string)){
					ToastUtils.showToast("暂无提示消息",100);
					return;
				}
				ProvinceListEnity.ListBean itemEntity  = GsonUtils.gsonJson(string, ProvinceListEnity.ListBean.class);
				if(itemEntity ==null){
					return;
				}
				bundle = new Bundle();
				bundle.putString("title","重要提示");
				bundle.putString("content",itemEntity.getImportantMsg());
				mystartActivity(WebViewActivity.class, bundle);
				break;
		}

	}

	/**
	 * Current score shared by the display and the click logic. Null means no score exists, which
	 * makes both volunteer buttons redirect to the editor. Only setScoreInfo and the fetch
	 * callback assign it.
	 */
	private ScoreEntity.Score score = null;
	//获取用户成绩等信息
	private void getUserScore() {
		String logType = (String) SharedPreferencesUtils.getParam("logType", "0");
		HashMap<String, String> map = new HashMap<>();
		map.put("logType", logType);
		// pageNum 1 with pageSize 1 asks for a single record, the first on the server's first
		// page.
		map.put("pageNum", "1");//当前页码
		map.put("pageSize", "1");//每页最大显示条数

		NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class)
				.getUserScore(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<HttpResult<ScoreEntity>>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Loading starts on subscribe and stops on either error or completion, so
						// each request ends its indicator.
						startLoading();
					}

					@Override
					public void onNext(HttpResult<ScoreEntity> response) {
						// A "200" state with null data returns early and leaves the score and
						// views untouched. A "200" with a null or empty list sets score to null
						// and blanks the views.
						if ("200".equals(response.getState())) {
							if(response.getData() ==null){
								return;
							}
							List<ScoreEntity.Score> scoreList = response.getData().getList();
							score = null;
							if(scoreList !=null && scoreList.size() >0){
								score = scoreList.get(0);
							}
							setScoreInfo(score);
						} else {
							// Any other state only shows the server's message, and the current
							// score stays as it was.
							ToastUtils.showToast(response.getMsg(), 100);
						}
					}

					@Override
					public void onError(Throwable e) {
						// A failed request only stops the loading indicator, and the views keep
						// what they showed.
						stopLoading();
					}

					@Override
					public void onComplete() {
						stopLoading();
					}
				});
	}
	/**
	 * Writes the field first, so the click logic sees the same value the views show. Each text is
	 * set from the score and then blanked if its source string is empty. For example, a null rank
	 * first yields "null 位", and the isEmpty check below then clears it.
	 */
	private void setScoreInfo(ScoreEntity.Score scoreEntity) {
		score = scoreEntity;
		if(score ==null){
			tvScore.setText("");
			tvSub.setText("");
			tvBatch.setText("");
			tvRanking.setText("");
			return;
		}
		tvScore.setText(score.getScore());
		// Any type other than "1", null included, first shows "文科". The empty check below blanks
		// it when type is null or empty.
		tvSub.setText("1".equals(score.getType())?"理科":"文科");
		// A null recruit is mapped to "" so the string switch does not throw. Only "0", "1" and
		// "2" set a label, so "1" gives "本二批". An empty value or "-1" is blanked below.
		switch (score.getRecruit() == null ? "" : score.getRecruit()){
			case "0":
				tvBatch.setText("本一批");
				break;
			case "1":
				tvBatch.setText("本二批");
				break;
			case "2":
				tvBatch.setText("专科批");
				break;
		}
		tvRanking.setText(score.getRank()+" 位");
		if(TextUtils.isEmpty(score.getScore())){
			tvScore.setText("");
		}
		if(TextUtils.isEmpty(score.getType())){
			tvSub.setText("");
		}
		if(TextUtils.isEmpty(score.getRecruit())||"-1".equals(score.getRecruit())){
			tvBatch.setText("");
		}
		if(TextUtils.isEmpty(score.getRank())){
			tvRanking.setText("");
		}

		//设置第一志愿填报批次
		MainActivity.setFillinnum(score.getRecruit());
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 102 with result 101 and extras updates the score; any other result leaves
		// it as it was. The extra may decode to null, which setScoreInfo treats as no score and
		// blanks the views.
		if(102 == requestCode && 101 == resultCode){
			if(data != null && data.getExtras()!=null){
				Bundle bundle = data.getExtras();
				ScoreEntity.Score score = (ScoreEntity.Score) bundle.getSerializable("data");
				setScoreInfo(score);
			}
		}
	}
	//获取信息
	private void getSystemCode(String type) {
		HashMap<String, String> map = new HashMap<>();
		map.put("type", type);
		map.put("codeKey", type);
		NetWorkManager.getInstance(this).retrofit.create(CommonInterface.class)
				.getSystemInfo(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<HttpResult<SystemInfoEntity>>() {
					@Override
					public void onSubscribe(Disposable d) {
						startLoading();
					}

					@Override
					public void onNext(HttpResult<SystemInfoEntity> response) {
						if ("200".equals(response.getState())) {
							if(response.getData() !=null){
								showDialog(response.getData().getCodeValue());
							}
						} else {
							ToastUtils.showToast(response.getMsg(), 1);
						}
					}

					@Override
					public void onError(Throwable e) {
						stopLoading();
						ToastUtils.showToast("网络异常", 1);
					}

					@Override
					public void onComplete() {
						stopLoading();
					}
				});
	}


}
