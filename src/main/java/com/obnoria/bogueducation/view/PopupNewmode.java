/*
 * Shows a popup that slides up from the bottom, lists the subject combinations for the stored
 * selection pattern as tags, lets the user pick one and submits a student number, name and three
 * subjects. The constructor runs initView, which wires the buttons and tag clicks and starts a
 * chain of requests. getQueryCombsByPattern loads the combinations through initDate into datas and
 * the adapter, then getQueryChooseStep fetches the saved step and, unless it is step 1, calls
 * setData to show the current mode, group and checked tag. Tag taps and setData both write
 * sub1–sub3, which submitFourthStep checks and sends, and a "200" response triggers onCallback.
 */
package com.obnoria.bogueducation.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.loading.Wating;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.CombsByPatternEntity;
import com.obnoria.bogueducation.entity.SelectedsubStepEntity;
import com.obnoria.bogueducation.entity.StoreTypeEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupNewmode extends BasePopupWindow {
    private GroupListAdapter adapter;
    private ImageView btnClose;
    private Button btnSubmit;
    private EditText etInputName;
    private EditText etInputNum;
    /**
     * Called only after a submit whose response state is "200"; if left null, a successful submit
     * just shows the server message.
     */
    public OnCallback onCallback = null;
    private TagFlowLayout tagList;
    private TextView tvCurGroup;
    private TextView tvCurMode;
    private int width = 0;
    private int dp_5 = 0;
    /**
     * sub1–sub3 start empty, so a submit before a tag is tapped or a saved selection is loaded
     * stops at the subject check.
     */
    private String sub1 = "";
    private String sub2 = "";
    private String sub3 = "";
    /**
     * Must stay index-aligned with the tag views, because tag click positions and the adapter's
     * selection callbacks index straight into it.
     */
    private List<CombsByPatternEntity> datas = new ArrayList<>();
    private Context context;
    /**
     * One progress dialog for submits: started when a submit subscribes, stopped on error or
     * completion.
     */
    private Wating wating = new Wating();

    //设置回调接口
    public interface OnCallback {
        void onSelect();
    }

    public PopupNewmode(Context context) {
        super(context);
        this.context = context;
        // 5dp converted to pixels for this screen's density.
        dp_5 = DisplayUtil.dip2px(context, 5.0f);
        // trueWidth counts three gaps plus 30dp.
        int trueWidth = dp_5 * 3 + DisplayUtil.dip2px(context, 30.0f);
        // The cast requires context to be an Activity, otherwise it throws ClassCastException.
        // Example at 2x density: trueWidth is 10 * 3 + 60 = 90 px, so a 1080 px window gives (1080
        // - 90) / 4 = 247 px.
        width = (DisplayUtil.getWindowWidth((Activity) context) - trueWidth) / 4;
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setAlignBackground(false);
        // Alpha 0x4d over black gives a dimmed backdrop behind the popup.
        setBackgroundColor(Color.parseColor("#4d000000"));
        // Runs last, after the window setup, and immediately starts the network loading chain.
        initView();
    }

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    public PopupNewmode(Context context, List<StoreTypeEntity> list) {
        this(context);
        this.context = context;
        initView();
    }

    private void initView() {
        tvCurMode = findViewById(R.id.tvCurMode);  //当前模式
        tvCurGroup = findViewById(R.id.tvCurGroup);  //当前科组合
        tagList = findViewById(R.id.tagList);  //标签控件
        etInputNum = findViewById(R.id.etInputNum);
        etInputName = findViewById(R.id.etInputName);
        btnClose = findViewById(R.id.btnClose);
        btnSubmit = findViewById(R.id.btnSubmit);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before submitFourthStep validates, so a failed check only shows
                // a toast with the popup already gone.
                dismiss();
                submitFourthStep();
            }
        });

        tagList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes datas directly, which works because datas and the adapter share
                // one list after initDate.
                sub1 = datas.get(position).getSubjectOne();
                sub2 = datas.get(position).getSubjectTwo();
                sub3 = datas.get(position).getSubjectThree();
                tvCurGroup.setText("当前选科组合" + "  " + sub1 + "+" + sub2 + "+" + sub3);
                return false;
            }
        });

        // Combinations load first; the saved step is applied on top of the loaded tags only after
        // that.
        getQueryCombsByPattern();
    }

    private void initDate(List<CombsByPatternEntity> data) {
        datas.clear();
        datas.addAll(data);
        // GroupListAdapter's constructor reassigns datas to this data list, so the copy just made
        // is replaced and datas and the adapter share one list; choice flags set on datas
        // therefore show in the tags.
        adapter = new GroupListAdapter(data);
        tagList.setAdapter(adapter);
    }

    /**
     * @param mode ：当前模式
     * @param combId ：当前选中的组合id
     */
    public void setData(String mode, String sub1, String sub2, String sub3, String combId) {
        // Requires initDate to have run first, since adapter is null until then, and combId
        // non-null, since equals is called on it. Flags are only set to true, never cleared, and
        // every entry with a matching id is marked.
        this.sub1 = sub1;
        this.sub2 = sub2;
        this.sub3 = sub3;
        // A switch on a null String throws NullPointerException, so null and "" both become "" and
        // fall through to type -1.
        if (TextUtils.isEmpty(mode)) mode = "";
        int type = -1;
        switch (mode) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
        }
        // type -1 reaches default and leaves the mode text as it was; for example mode "3" changes
        // nothing.
        switch (type) {
            case 0:
                tvCurMode.setText("当前选科模式" + "  " + "六选三");
                break;
            case 1:
                tvCurMode.setText("当前选科模式" + "  " + "3+1+2");
                break;
            case 2:
                tvCurMode.setText("当前选科模式" + "  " + "七选三");
                break;
            default:
                break;
        }
        // String concatenation turns a null subject into the text "null" here.
        tvCurGroup.setText("当前选科组合" + "  " + sub1 + "+" + sub2 + "+" + sub3);

        for (int i = 0; i < datas.size(); i++) {
            CombsByPatternEntity entity = datas.get(i);
            if (combId.equals(entity.getId())) {
                datas.get(i).setChoice(true);
            }
        }
        // Rebuilds the tag views so each getView call reads the updated isChoice flags.
        adapter.notifyDataChanged();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts one full own height below its final place (from Y 1) and slides up to 0.
        TranslateAnimation showAnim
                = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        showAnim.setDuration(450);
        return showAnim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirror of the show animation: slides down by its own height over the same 450 ms.
        TranslateAnimation dismissAnim
                = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        dismissAnim.setDuration(450);
        return dismissAnim;
    }

    @Override
    public View onCreateContentView() {
        // initView's findViewById calls look up their views in this layout.
        return createPopupById(R.layout.layout_pop_xuanke_newmode);
    }

    //适配器
    private class GroupListAdapter extends TagAdapter<CombsByPatternEntity> {
        /**
         * Holds only the most recently inflated item's view; each getView call overwrites it.
         */
        private CheckedTextView ctvChoice;

        public GroupListAdapter(List<CombsByPatternEntity> data) {
            super(data);
            datas = data;
        }

        @Override
        public View getView(FlowLayout parent, int position, CombsByPatternEntity data) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; the checked mark comes from the entity's isChoice flag,
            // so those flags drive what is displayed.
            View view = mInflater.inflate(R.layout.layout_item_xuanke_newmode, null);
            ctvChoice = view.findViewById(R.id.ctvChoice);
            ctvChoice.setText(data.getSubjectOne() + "+" + data.getSubjectTwo() + "+" + data.getSubjectThree());
            ctvChoice.setChecked(data.isChoice());
            return view;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            // Selection lives on the entity, and notifyDataChanged redraws every tag from those
            // flags.
            datas.get(position).setChoice(true);
            notifyDataChanged();
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            datas.get(position).setChoice(false);
            notifyDataChanged();
        }
    }

    /**
     * 获取当前选科模式下的科目组合
     */
    private void getQueryCombsByPattern() {
        // The pattern comes from the "subMode" entry of the "sxbinfo" preferences and is sent as
        // an empty string if missing.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
        String subMode = sharedPreferences.getString("subMode", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("pattern", subMode);
        NetWorkManager.getInstance(context).retrofit.create(SelectedsubInterface.class)
                .getQueryCombsByPattern(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<CombsByPatternEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final HttpResult<List<CombsByPatternEntity>> o) {
                        // Only state "200" fills the list; any other state shows the server
                        // message and getQueryChooseStep is never reached, so setData does not
                        // run.
                        if ("200".equals(o.getState())) {
                            List<CombsByPatternEntity> data = o.getData();
                            initDate(data);
                            // Chained after initDate rather than run in parallel because setData
                            // uses the adapter initDate creates.
                            getQueryChooseStep();
                        } else {
                            ToastUtils.showToast(o.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getQueryChooseStep() {
        NetWorkManager.getInstance(context).retrofit.create(SelectedsubInterface.class)
                .getQueryChooseStep()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SelectedsubStepEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<SelectedsubStepEntity> stringHttpResult) {
                        if ("200".equals(stringHttpResult.getState())) {
                            SelectedsubStepEntity data = stringHttpResult.getData();
                            // A null payload or current step 1 leaves the popup with no preset
                            // mode, group or checked tag.
                            if (data == null) return;
                            int currentStep = data.getCurrentStep();
                            if (1 == currentStep) {
                                return;
                            }
                            // Example: pattern "1" with subjects A, B, C shows mode "3+1+2", group
                            // "A+B+C" and checks the tag whose id equals combId.
                            setData(data.getPattern(), data.getSelectOne(), data.getSelectTwo(), data.getSelectThree(),
                                    data.getCombId());
                        } else {
                            ToastUtils.showToast(stringHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void submitFourthStep() {
        String num = etInputNum.getText().toString();
        String name = etInputName.getText().toString();
        // Checks run in the order number, name, subjects; the first empty one shows its toast and
        // stops the submit.
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showToast("请输入学号", 100);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名", 100);
            return;
        }
        if (TextUtils.isEmpty(sub1) || TextUtils.isEmpty(sub2) || TextUtils.isEmpty(sub3)) {
            ToastUtils.showToast("请选择科目", 100);
            return;
        }

        // Only the typed name and number plus the three chosen subjects are sent; the mode and
        // combination id are not.
        HashMap<String, String> map = new HashMap<>();
        map.put("studentName", name);
        map.put("studentNumber", num);
        map.put("subject1", sub1);
        map.put("subject2", sub2);
        map.put("subject3", sub3);
        NetWorkManager.getInstance(context).retrofit.create(SelectedsubInterface.class)
                .submitFourthStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog opens when the subscription starts, before any response
                        // arrives.
                        wating.startProgressDialog(context);
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // The server message is toasted whatever the state, but onCallback fires
                        // only for "200".
                        if ("200".equals(stringHttpResult.getState())) {
                            if (onCallback != null) {
                                onCallback.onSelect();
                            }
                        }
                        ToastUtils.showToast(stringHttpResult.getMsg(), 100);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Either onError or onComplete ends the stream, so both stop the dialog.
                        wating.stopProgressDialog();
                        ToastUtils.showToast("提交失败", 100);
                    }

                    @Override
                    public void onComplete() {
                        wating.stopProgressDialog();
                    }
                });
    }
}
