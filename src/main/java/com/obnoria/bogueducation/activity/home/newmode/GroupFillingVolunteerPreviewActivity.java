/*
 * Shows the shared MainActivity.datasGpFill list of volunteer slots as a reorderable preview,
 * where a null entry is an empty slot. Rows can be dragged to reorder, checked and cleared to
 * null, or filled and replaced with the school passed in the "data" extra. Each full data-set
 * change re-runs getReliableIndex, which posts the filled entries to the server and shows the
 * returned rate in tvHelidu. Saving sends the same list with that rate, empties every slot on
 * success and opens MyvolunteerActivity. The activity registers itself in Contents.tempActivity so
 * that a tap on a major count can finish every registered activity.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.personal.MyvolunteerActivity;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.NewGroupVolunteerSchoolBean;
import com.obnoria.bogueducation.entity.ReasonableEntity;
import com.obnoria.bogueducation.utils.ListSwapUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupFillingVolunteerPreviewActivity extends BActivity {
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvHelidu)
    TextView tvHelidu;

    private PreviewlistAdapter previewlistAdapter = null;
    /**
     * School waiting to be put into a slot. It is cleared after one placement, so each visit fills
     * or replaces at most one slot; while it is null, tapping a row does nothing.
     */
    private NewGroupVolunteerSchoolBean.Universities schoolBean = null;
    /**
     * A non-empty id means an existing card is being edited: initData then forces isChange to "1",
     * and the save request carries both values.
     */
    private String volunteerId = "";
    private String isChange = "0";
    private String recruit="";
    /**
     * Rate from the last successful query, or "0" when the list has a gap or fewer than three
     * entries; it is sent as-is on save.
     */
    private String reliableIndex = "0";
    @Override
    protected int findViewByLayout() {
        // Added to the shared list here and removed in onDestroy; the major-count click finishes
        // every activity in this list, this one included.
        Contents.tempActivity.add(this);
        return R.layout.layout_dialog_volunteer_preview;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.tempActivity.remove(this);
    }

    @Override
    protected void initView() {
        // The immersive layout is applied only on devices without a navigation bar.
        if (!ScreenUtil.checkDeviceHasNavigationBar(this)) {
            setImmerseLayout(false);
        }
        getWindow().setLayout(-1, -1);
        int screenHeight = ScreenUtil.getScreenSize(this)[1];
        // The content panel takes 85% of the screen height; for example, a 2000 px screen gives
        // 1700 px.
        layout.getLayoutParams().height = (int) (screenHeight * 0.85F);
    }


    @Override
    protected void initData() {
        // The adapter is handed the shared list itself; every handler below edits
        // MainActivity.datasGpFill and then notifies this adapter.
        previewlistAdapter = new PreviewlistAdapter(this, MainActivity.datasGpFill, R.layout.layout_item_volunteersmart_preview);
        recyclerList.setAdapter(previewlistAdapter);
        dropItme(recyclerList, previewlistAdapter);
        Bundle b=getIntent().getExtras();
        if (b!=null){
            recruit=b.getString("recruit","");
            volunteerId=b.getString("volunteerId","");
            isChange=b.getString("isChange","0");
            if (!TextUtils.isEmpty(volunteerId)){
                // Any non-empty volunteerId overrides the passed isChange with "1".
                isChange="1";
            }
            schoolBean=(NewGroupVolunteerSchoolBean.Universities) b.getSerializable("data");
        }

        // Placeholder shown until the first query returns; "合理度\n0%" is six chars long, so indices
        // 3 to 6 style the newline through the percent sign, the same span the query result
        // styles.
        SpannableStringBuilder style = StringUtils.changePartTextSizeAndColor(this, "合理度\n0%", 18, Color.parseColor("#FFA00B"), 3, 6);
        tvHelidu.setText(style);

        // First calculation on open; the observer registered in addListener handles later changes.
        getReliableIndex();
    }

    @Override
    protected void addListener() {
        // onChanged fires for notifyDataSetChanged (delete, replace, drag end) but not for the
        // notifyItemMoved calls during a drag, so the rate is asked for once per drop rather than
        // once per step.
        previewlistAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                getReliableIndex();
            }
        });
    }

    /**
     * Queries the rate only for a gap-free list of at least three schools; otherwise it resets
     * reliableIndex to "0" and hides the label.
     */
    private void getReliableIndex(){
        List<NewGroupVolunteerSchoolBean.Universities> universities1=new ArrayList<>();
        int m=0;
        for (int i=0;i<MainActivity.datasGpFill.size();i++){
            NewGroupVolunteerSchoolBean.Universities u=MainActivity.datasGpFill.get(i);
            if (u!=null){
                universities1.add(u);
                // m ends as one past the index of the last filled slot.
                m=i+1;
            }
        }
        // A gap exists when m exceeds the count of filled slots; for [A, null, B], m is 3 but only
        // 2 are filled, while [A, B, C, null] gives 3 and 3 and passes.
        if (m>universities1.size()){
            reliableIndex="0";
            tvHelidu.setVisibility(View.INVISIBLE);
            return;
        }
        if (universities1.size()<3){//3个志愿卡合理度
            reliableIndex="0";
            tvHelidu.setVisibility(View.INVISIBLE);
            return;
        }
        NewGroupVolunteerSchoolBean volunteerSchoolBean1= new NewGroupVolunteerSchoolBean();
        volunteerSchoolBean1.setUniversities(universities1);
        volunteerSchoolBean1.setMajorMax(MainActivity.maxMajor);
        // The group maximum is the total slot count, empty slots included.
        volunteerSchoolBean1.setGroupMax(MainActivity.datasGpFill.size());
        queryReliableIndex(volunteerSchoolBean1);
    }


    //单击
    @OnClick({R.id.btnClose, R.id.btnDel, R.id.btnSave,R.id.viewbg})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.viewbg:
            case R.id.btnClose:
                // Tapping the background and the close button both just finish the preview.
                finish();
                break;
            case R.id.btnDel://删除
                clearSchool();
                break;
            case R.id.btnSave://保存
                // Applies the same gap and minimum-of-three checks as getReliableIndex, but
                // reports them with a toast and sends nothing.
                List<NewGroupVolunteerSchoolBean.Universities> universities=new ArrayList<>();
                int m=0;
                for (int i=0;i<MainActivity.datasGpFill.size();i++){
                    NewGroupVolunteerSchoolBean.Universities u=MainActivity.datasGpFill.get(i);
                    if (u!=null){
                        universities.add(u);
                        m=i+1;
                    }
                }
                if (m>universities.size()){
                    ToastUtils.showToast("填报志愿中不能有间隔",100);
                    return;
                }
                if (universities.size()<3){//3个志愿卡保存
                    ToastUtils.showToast("填报志愿至少三个及以上",100);
                    return;
                }
                NewGroupVolunteerSchoolBean volunteerSchoolBean= new NewGroupVolunteerSchoolBean();
                volunteerSchoolBean.setRecruit(recruit);
                volunteerSchoolBean.setReliableIndex(reliableIndex);
                // Id and isChange are sent only when editing; a new card carries neither.
                if (!TextUtils.isEmpty(volunteerId)){
                    volunteerSchoolBean.setId(volunteerId);
                    volunteerSchoolBean.setIsChange(isChange);
                }
                volunteerSchoolBean.setUniversities(universities);

                LogUtil.v("TAG--","volunteerSchoolBean="+ GsonUtils.gsonToString(volunteerSchoolBean));
                saveVolunteer(volunteerSchoolBean);
                break;
        }
    }

    /**
     * 清除学校
     */
    private void clearSchool() {
        // Records whether any checked entry was found, so a tap with nothing checked only shows a
        // toast.
        boolean o=false;
        for (int i=0;i<MainActivity.datasGpFill.size();i++){
            if (MainActivity.datasGpFill.get(i)!=null){
                if (MainActivity.datasGpFill.get(i).isSelect()){
                    // Checked entries become null in place rather than being removed, so the list
                    // keeps its length and the remaining rows keep their positions; the gaps this
                    // leaves block saving until they are filled or dragged to the end.
                    MainActivity.datasGpFill.set(i,null);
                    o=true;
                }
            }
        }
        if (!o){
            ToastUtils.showToast("请勾选需要删除的学校",100);
            return;
        }
        // This refresh triggers onChanged, which recalculates the rate for the reduced list.
        previewlistAdapter.notifyDataSetChanged();
    }

    /**
     * 长按移动排序
     */
    private void dropItme(MyRecyclerView mRecyclerView, PreviewlistAdapter adapter) {

        // Drag starts on long press; swipe flags are 0, so onSwiped never runs.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //得到当前拖拽的滑动方向的方向
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //设置可拖拽的方向
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                            ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                }
                // Any other layout manager returns 0, which disables dragging.
                return 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // The shared list is updated before notifyItemMoved so the data follows each step
                // of the drag; returning true lets the drag go on to further targets.
                ListSwapUtils.swap(MainActivity.datasGpFill, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Every non-idle state starts a drag here, so the row is highlighted and the
                // device vibrates for 70 ms.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//不是静止状态
                    viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.bgColor));
                    //执行一次震动
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70); //震动70毫秒
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                // A full refresh after the drop renumbers every row and rewrites each university's
                // group number; it also triggers onChanged, so the rate is queried again.
                adapter.notifyDataSetChanged();
            }

        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

    }

    private class PreviewlistAdapter extends CommonRecyclerAdapter<NewGroupVolunteerSchoolBean.Universities> {

        public PreviewlistAdapter(Context mContext, List<NewGroupVolunteerSchoolBean.Universities> mList, int mLayoutId) {
            super(mContext, mList, mLayoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, NewGroupVolunteerSchoolBean.Universities volunteerSchoolBean) {
            CheckedTextView ctvChoice = holder.getView(R.id.ctvChoice);
            TextView tvNo = holder.getView(R.id.tvNo);
            TextView tvSchoolName = holder.getView(R.id.tvSchoolName);
            TextView tvMajorNum = holder.getView(R.id.tvMajorNum);
            tvNo.setText(String.valueOf(holder.getListPosition() + 1));
            if (volunteerSchoolBean != null) {
                ctvChoice.setEnabled(true);
                tvSchoolName.setText(volunteerSchoolBean.getUniversityName());
                tvMajorNum.setVisibility(View.VISIBLE);
                tvMajorNum.setText(volunteerSchoolBean.getMajors().size() + "个专业");
                ctvChoice.setChecked(volunteerSchoolBean.isSelect());
                tvNo.setAlpha(1.0f);
                volunteerSchoolBean.setUniversityGrop(tvNo.getText()+"");
            } else {
                ctvChoice.setEnabled(false);
                tvSchoolName.setText("");
                tvMajorNum.setVisibility(View.INVISIBLE);
                ctvChoice.setChecked(false);
                tvNo.setAlpha(0.5f);
            }

            // One listener serves the row, the checkbox and the major count; pos is the row's
            // position in the shared list.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int pos, Object o) {
                    switch (v.getId()){
                        case R.id.layout://替换
                            // With no pending school, row taps do nothing; an occupied slot asks
                            // for confirmation, and an empty slot is filled at once.
                            if (schoolBean==null){return;}
                            NewGroupVolunteerSchoolBean.Universities u=MainActivity.datasGpFill.get(pos);
                            if (u!=null){
                                //提示
                                showDialog(pos, MainActivity.datasGpFill.get(pos));

                            }else {
                                MainActivity.datasGpFill.set(pos,schoolBean);
                                notifyDataSetChanged();
                                schoolBean=null;
                            }
                            break;
                        case R.id.ctvChoice:
                            // Flips the select flag on the shared entry; clearSchool later nulls
                            // every entry whose flag is set.
                            MainActivity.datasGpFill.get(pos).setSelect(!MainActivity.datasGpFill.get(pos).isSelect());
                            ctvChoice.setChecked(volunteerSchoolBean.isSelect());
                            break;
                        case R.id.tvMajorNum://跳转到学校详情
                            // Carries the edit state and the school's codes to the detail screen.
                            Bundle b=new Bundle();
                            b.putString("volunteerId",volunteerId);
                            b.putString("isChange",isChange);
                            b.putString("recruitCode",volunteerSchoolBean.getRecruitCode());
                            b.putString("majorGroupCode",volunteerSchoolBean.getMajorGroupCode());
                            b.putString("isObey",volunteerSchoolBean.getIsObey());
                            b.putString("universityId",  volunteerSchoolBean.getUniversityId());
                            mystartActivity(GroupFillingVolunteerSchoolDetailsActivity.class,b);
                            //销毁之前
                            for (Activity activity : Contents.tempActivity) {
                                activity.finish();
                            }
                            break;
                    }
                }
            },R.id.layout,R.id.ctvChoice,R.id.tvMajorNum);
        }

    }

    /**
     * 替换志愿卡提示
     */
    private void showDialog(int pos,NewGroupVolunteerSchoolBean.Universities u) {
        AlertDialog dialog;
        // The confirm dialog names the current school and the pending one; close and cancel leave
        // both unchanged.
        dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_save_tips, Gravity.CENTER);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnSubmit = dialog.findViewById(R.id.btnSubmit);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnCancel.setText("不替换");
        btnSubmit.setText("替换");
        tvTitle.setText("是否将\"" + u.getUniversityName() + "\"替换成\"" + schoolBean.getUniversityName() + "\"");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Replaces the slot with the pending school and clears it, so no further slot can
                // be replaced this visit; the refresh recalculates the rate.
                MainActivity.datasGpFill.set(pos,schoolBean);
                previewlistAdapter.notifyDataSetChanged();
                schoolBean = null;
            }
        });
    }
    /**
     * 保存志愿卡
     */
    public void saveVolunteer(NewGroupVolunteerSchoolBean volunteerSchoolBean) {
        // The request runs on an io thread and its result is handled on the main thread. Loading
        // starts on subscribe and stops on error or completion.
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class)
                .saveMajorGroupVolunteerLog(volunteerSchoolBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // On state "200", an edit also posts REFRESH_VOLUNTEER_LIST. Every slot is
                        // then set to null, which keeps the list size, before MyvolunteerActivity
                        // opens and this screen finishes. Any other state shows the server message
                        // and keeps the list.
                        if ("200".equals(httpResult.getState())) {
                            if (!TextUtils.isEmpty(volunteerId)) {
                                EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_VOLUNTEER_LIST));
                            }
                            for (int i=0;i<MainActivity.datasGpFill.size();i++){
                                MainActivity.datasGpFill.set(i,null);
                            }
                            mystartActivity(MyvolunteerActivity.class);
                            finish();
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("保存失败，请稍后重试", 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
    /**
     * 获取志愿合理度指数
     */
    public void queryReliableIndex(NewGroupVolunteerSchoolBean volunteerSchoolBean) {
        // On state "200", stores the rate and shows it; any other state only toasts the server
        // message. An error only stops loading, so the label keeps its earlier text and
        // visibility.
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class)
                .queryMajorGroupVolunteerRate(volunteerSchoolBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ReasonableEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<ReasonableEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            reliableIndex=httpResult.getData().getRate();
                            String str = "合理度\n" + reliableIndex + "%";
                            // Styles from index 3 to the end; for rate "85" the text "合理度\n85%" is
                            // seven chars long, so indices 3 to 7 take size 18 and the orange
                            // colour.
                            SpannableStringBuilder style = StringUtils.changePartTextSizeAndColor(GroupFillingVolunteerPreviewActivity.this, str, 18, Color.parseColor("#FFA00B"), 3, str.length());
                            tvHelidu.setText(style);
                            tvHelidu.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

}
