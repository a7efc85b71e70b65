/*
 * Lets the user close their account. On start, initData asks the server for the text stored under
 * sys_code_close_account and renders it in the WebView. The exit button opens a dialog where the
 * user picks or types a reason, and confirming sends that reason to closeAccount. The field reason
 * is shared between the radio-group listener and the confirm handler, so the last selection
 * survives cancelling and reopening the dialog. A successful close wipes stored preferences, posts
 * REFRESH_HOME on EventBus and finishes the screen.
 */
package com.obnoria.bogueducation.activity.personal;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.WebViewUtil;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.SystemInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AccountDelActivity extends BaseCommonActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btnExit)
    Button btnExit;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Closing reason sent with the request. It starts empty and is overwritten by each radio
     * choice and by non-empty typed text. It is never reset, so a choice made in an earlier dialog
     * carries over. If neither a choice nor text is supplied, the empty string is sent.
     */
    String reason = "";

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_acc_del;
    }

    @Override
    protected void initData() {
        // getSystemCode sends this one string as both the type and the codeKey parameter.
        getSystemCode("sys_code_close_account");
    }

    @Override
    protected void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showDialog();
            }
        });
    }

    private void showDialog() {
        // A fresh dialog with new views and listeners is inflated on every tap, while reason keeps
        // its value across dialogs.
        AlertDialog dialog = BaseDialog.creatDialog(AccountDelActivity.this, R.layout.dialog_layout_acc_del, Gravity.CENTER);
        RadioGroup rgroup = dialog.findViewById(R.id.rGroup);
        EditText etInput = dialog.findViewById(R.id.etInput);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnConfirm = dialog.findViewById(R.id.btnConfirm);

        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the three known buttons set reason; any other id leaves the previous value
                // in place.
                switch (i) {
                    case R.id.rb1:
                        reason = "感觉没有帮助";
                        break;
                    case R.id.rb2:
                        reason = "注销个人信息";
                        break;
                    case R.id.rb3:
                        reason = "使用其他软件";
                        break;
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //输入的原因优先于选项
                String input = etInput.getText()+"";
                // Appending an empty string turns the Editable into a String. When the field is
                // empty, the radio choice already in reason is kept.
                if(!TextUtils.isEmpty(input)){
                    reason = input;
                }
                // The dialog is already dismissed here, so a failed request leaves the user on
                // this screen with no dialog open.
                closeAccount(reason);
            }
        });
    }

    /**
     * 获取注销说明
     */
    private void getSystemCode(String code) {
        // Both keys carry the same value, for example type=sys_code_close_account and
        // codeKey=sys_code_close_account.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", code);
        map.put("codeKey", code);

        CommonInterface systemInterface = NetWorkManager.getInstance(this)
                .retrofit.create(CommonInterface.class);
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // WebView and toast calls are made.
        systemInterface.getSystemInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        //开启弹框

                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SystemInfoEntity> result) {
                        // State is compared as the string "200"; any other state shows the
                        // server's message. A 200 with null data leaves the WebView without
                        // content.
                        if ("200".equals(result.getState())) {
                            if (result.getData()!=null) {
                                // The codeValue string of the response is handed to WebViewUtil
                                // for display in this activity's WebView.
                                WebViewUtil.getInstance(webView,null).setData(result.getData().getCodeValue());
                            }
                        } else {
                            ToastUtils.showToast(result.getMsg(), 1);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        //关闭弹框
                        stopLoading();
                        // A failed stream calls onError instead of onComplete, so the loading
                        // indicator must be stopped here as well.
                        ToastUtils.showToast("网络异常", 1);
                    }

                    @Override
                    public void onComplete() {
                        //关闭弹框
                        stopLoading();
                    }
                });
    }

    private void closeAccount(String reason) {
        HashMap<String, String> map = new HashMap<>();
        // closeReason may be an empty string when no option was picked and nothing was typed.
        map.put("closeReason", reason);

        PersonalInterface helpInterface = NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class);
        helpInterface.closeAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // Preferences are cleared before REFRESH_HOME is posted, so anything
                        // reacting to the event reads already-cleared values.
                        if ("200".equals(result.getState())) {
                            ToastUtils.showToast("提交成功",100);
                            SharedPreferencesUtils.ClearData();
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_HOME));
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failure only stops the loading indicator: no message is shown and the
                        // screen stays open.
                        stopLoading();
                    }
                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
