/*
 * Shows the slots held in MainActivity.datas as a draggable list where the user can place an
 * incoming school, tick and clear entries, reorder rows by long-press drag, and save. The adapter
 * is given that shared static list, and every handler here (set, swap, null-out) edits it before
 * calling notify; a null element marks an empty slot. Any full-data refresh fires the observer
 * registered in addListener, which re-checks the slots and asks the server for a reliability index
 * shown in tvHelidu. Saving sends the non-null entries to the add or the update call, chosen by
 * whether a volunteerId came in the intent.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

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
import android.view.WindowManager;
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
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.VolunteerSchoolBean;
import com.obnoria.bogueducation.entity.VolunteerSchoolBean.Universities;
import com.obnoria.bogueducation.utils.ListSwapUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * 填报志愿
 */
public class VolunteerPreviewActivity extends BActivity {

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
     * School passed in under the "data" extra, waiting to be placed into a slot; set back to null
     * once placed, so it can fill only one slot.
     */
    private Universities schoolBean = null;

    /**
     * A non-empty value means an existing record is being edited: saveVolunteer then calls update
     * instead of add, and isChange is forced to "1".
     */
    private String volunteerId = "";
    private String isChange = "0";

    //志愿类型
    private String recruit = "";
    /**
     * Last index returned by the server, reset to "0" whenever the slots fail the gap or
     * minimum-count check; it is sent along with the save request.
     */
    private String reliableIndex = "0";

    @Override
    protected int findViewByLayout() {
        // Registering in Contents.tempActivity lets the tvMajorNum click finish this screen
        // together with the others in that list; onDestroy removes it again.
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
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        int[] screenSize = ScreenUtil.getScreenSize(this);
        // The content panel takes 85% of the screen height, e.g. a 2000 px tall screen gives 1700
        // px.
        layout.getLayoutParams().height = (int) (screenSize[1] * 0.85f);
    }

    @Override
    protected void initData() {
        // The adapter is built over MainActivity.datas, the same list that the click, drag and
        // delete handlers change before they call notify.
        previewlistAdapter = new PreviewlistAdapter(this, MainActivity.datas, R.layout.layout_item_volunteersmart_preview);
        recyclerList.setAdapter(previewlistAdapter);
        dropItme(recyclerList, previewlistAdapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recruit = bundle.getString("recruit", "");
            volunteerId = bundle.getString("volunteerId", "");
            isChange = bundle.getString("isChange", "0");
            // A non-empty volunteerId overrides any isChange extra with "1".
            if (!TextUtils.isEmpty(volunteerId)) {
                isChange = "1";
            }
            schoolBean = (Universities) bundle.getSerializable("data");
        }
        // Placeholder before any server result: the styled range from index 3 to 6 covers the
        // newline and "0%".
        SpannableStringBuilder mSpannableBuilder = StringUtils.changePartTextSizeAndColor(this, "合理度" + "\n" + "0%", 18, Color.parseColor("#FFA00B"), 3, 6);
        tvHelidu.setText(mSpannableBuilder);

        // First check on open; the data observer is only registered later in addListener, so it
        // would not cover this.
        getReliableIndex();

    }

    @Override
    protected void addListener() {
        // onChanged fires for notifyDataSetChanged but not for notifyItemMoved, so a drag is only
        // re-checked when clearView calls notifyDataSetChanged at the end.
        previewlistAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                getReliableIndex();
            }
        });
    }

    /**
     * Collects the non-null slots and, if they have no gap and number at least three, sends them
     * for scoring; otherwise hides the label and resets the index to "0" without a request.
     */
    private void getReliableIndex() {
        int position = 0;
        List<Universities> universities = new ArrayList<>();
        for (int i = 0; i < MainActivity.datas.size(); i++) {
            Universities universitiesBean = MainActivity.datas.get(i);
            if (universitiesBean != null) {
                universities.add(universitiesBean);
                // After the loop, position is one past the index of the last non-null slot.
                position = i + 1;
            }
        }

        // A gap shows as position exceeding the count: for [A, null, C] the count is 2 but
        // position is 3, so the request is skipped.
        if (position > universities.size()) {
            reliableIndex = "0";
            tvHelidu.setVisibility(View.INVISIBLE);
            return;
        }

        if (universities.size() < 3) {
            reliableIndex = "0";
            tvHelidu.setVisibility(View.INVISIBLE);
            return;
        }


        VolunteerSchoolBean volunteerSchoolBean = new VolunteerSchoolBean();
        volunteerSchoolBean.setUniversities(universities);
        volunteerSchoolBean.setMajorMax(MainActivity.maxMajor);
        // uniMax is the full slot count, empty slots included, while the list holds only the
        // filled ones.
        volunteerSchoolBean.setUniMax(MainActivity.datas.size());
        queryReliableIndex(volunteerSchoolBean);

    }

    /**
     * Asks whether the school in the given slot should be swapped for the waiting schoolBean; only
     * the submit button changes data.
     */
    private void showDialog(int position, Universities volunteerSchoolBean) {
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_save_tips, Gravity.CENTER);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        TextView btnSubmit = (TextView) dialog.findViewById(R.id.btnSubmit);
        ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);

        btnCancel.setText("不替换");
        btnSubmit.setText("替换");
        tvTitle.setText("是否将\"" + volunteerSchoolBean.getName() + "\"替换成\"" + schoolBean.getName() + "\"");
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
                // Replacing drops the old entry from the slot; it is not moved elsewhere.
                MainActivity.datas.set(position, schoolBean);
                previewlistAdapter.notifyDataSetChanged();
                // Clearing stops the same waiting school from being placed a second time.
                schoolBean = null;
            }
        });
    }

    //点击事件
    @OnClick({R.id.btnClose, R.id.btnDel, R.id.btnSave, R.id.viewbg})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnDel:
                clearSchool();
                break;
            case R.id.btnSave:

                // Same gap and minimum-count checks as getReliableIndex, but reported to the user
                // as toasts instead of hiding the label.
                int position = 0;
                List<Universities> universities = new ArrayList<Universities>();
                for (int i = 0; i < MainActivity.datas.size(); i++) {
                    Universities universitiesBean = MainActivity.datas.get(i);
                    if (universitiesBean != null) {
                        universities.add(universitiesBean);
                        position = i + 1;
                    }
                }
                if (position > universities.size()) {
                    ToastUtils.showToast("填报志愿中不能有间隔", 100);
                    return;
                }
                if (universities.size() < 3) {
                    ToastUtils.showToast("填报志愿至少三个及以上", 100);
                    return;
                }
                VolunteerSchoolBean volunteerSchoolBean = new VolunteerSchoolBean();
                volunteerSchoolBean.setRecruit(recruit);
                volunteerSchoolBean.setReliableIndex(reliableIndex);
                // The record id and isChange are sent only when editing.
                if (!TextUtils.isEmpty(volunteerId)) {
                    volunteerSchoolBean.setId(volunteerId);
                    volunteerSchoolBean.setIsChange(isChange);
                }
                volunteerSchoolBean.setUniversities(universities);
                LogUtil.v("TAG--", "volunteerSchoolBean=" + GsonUtils.gsonToString(volunteerSchoolBean));
                saveVolunteer(volunteerSchoolBean);
                break;
            case R.id.viewbg:
                finish();
                break;
        }
    }

    //批量删除学校
    private void clearSchool() {
        // Ticked entries are set to null rather than removed, so the slot count and letters stay
        // fixed; this can leave gaps that the save check rejects until they are filled.
        boolean isSelect = false;
        for (int i = 0; i < MainActivity.datas.size(); i++) {
            if (MainActivity.datas.get(i) != null) {
                if (MainActivity.datas.get(i).isSelect()) {
                    isSelect = true;
                    MainActivity.datas.set(i, null);
                }
            }
        }
        // Nothing was ticked, so the list is left as is and no refresh or re-check runs.
        if (!isSelect) {
            ToastUtils.showToast("请勾选需要删除的学校", 100);
            return;
        }
        previewlistAdapter.notifyDataSetChanged();

    }


    /**
     * Attaches drag-to-reorder to the list: a long press picks up a row, each move swaps entries
     * in MainActivity.datas, and releasing the row refreshes the whole list.
     */
    private void dropItme(MyRecyclerView recyclerView, final PreviewlistAdapter adapter) {
        //创建ItemTouchHelper并且创建拖拽处理的Callback回调
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //根据布局管理器的类型返回可拖拽的方向，不支持滑动
                final int dragFlags;
                // Grid layouts may drag in all four directions, linear layouts only up and down,
                // any other layout not at all; swiping is always off.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // The shared list is changed before notifyItemMoved so the data order matches what
                // the adapter is told.
                ListSwapUtils.swap(MainActivity.datas, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //不处理滑动
            }

            @Override
            public boolean isLongPressDragEnabled() {
                //是否可以拖拽
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //拖动状态改变时调用
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //拿到当前拖拽的viewHolder
                    viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.bgColor));
                    // A 70 ms vibration marks the start of a drag.
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(70);//震动70ms
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // A full refresh is needed because notifyItemMoved does not rebind rows, and each
                // row's letter and level come from its position; it also fires the observer that
                // re-checks the index.
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                //在这个方法中进行取消选中状态时候的背景色设置
                adapter.notifyDataSetChanged();
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Binds one slot per row, drawing empty slots in a disabled state, and routes row, checkbox
     * and major-count clicks back to the shared list and the activity.
     */
    private class PreviewlistAdapter extends CommonRecyclerAdapter<VolunteerSchoolBean.Universities> {
        public PreviewlistAdapter(Context mContext, List<VolunteerSchoolBean.Universities> datas, int layoutResId) {
            super(mContext, datas, layoutResId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, VolunteerSchoolBean.Universities volunteerSchoolBean) {

            CheckedTextView ctvChoice = holder.getView(R.id.ctvChoice);
            TextView tvNo = holder.getView(R.id.tvNo);
            TextView tvSchoolName = holder.getView(R.id.tvSchoolName);
            TextView tvMajorNum = holder.getView(R.id.tvMajorNum);
            // The row letter comes from the list position: 0 gives 'A', 2 gives 'C'.
            tvNo.setText(String.valueOf((char) (65 + holder.getListPosition())));

            // Empty slot: the checkbox is disabled and unchecked, the name is blank, and the
            // letter is dimmed.
            if (volunteerSchoolBean == null) {
                ctvChoice.setEnabled(false);
                tvSchoolName.setText("");
                tvMajorNum.setVisibility(View.INVISIBLE);
                ctvChoice.setChecked(false);
                tvNo.setAlpha(0.5f);
            } else {
                ctvChoice.setEnabled(true);
                tvSchoolName.setText(volunteerSchoolBean.getName());
                tvMajorNum.setVisibility(View.VISIBLE);
                tvMajorNum.setText(volunteerSchoolBean.getMajors().size() + "个专业");
                ctvChoice.setChecked(volunteerSchoolBean.isSelect());
                tvNo.setAlpha(1f);
                // The shown letter is stored on the bean as its level, so the level saved follows
                // the row order at the last bind.
                volunteerSchoolBean.setLevel(tvNo.getText() + "");
            }


            // One listener serves the row, the checkbox and the major count; position is the
            // clicked row's index in MainActivity.datas.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    switch (v.getId()) {
                        case R.id.layout:
                            // A row click does something only while a school is waiting: an empty
                            // slot takes it at once, and a filled one asks first.
                            if (schoolBean == null) {
                                return;
                            }
                            if (MainActivity.datas.get(position) != null) {
                                showDialog(position, MainActivity.datas.get(position));
                                return;
                            }
                            MainActivity.datas.set(position, schoolBean);
                            notifyDataSetChanged();
                            schoolBean = null;
                            break;
                        case R.id.ctvChoice://多选
                            // Flips the tick flag stored on the bean itself, which clearSchool
                            // reads later.
                            MainActivity.datas.get(position).setSelect(!MainActivity.datas.get(position).isSelect());
                            ctvChoice.setChecked(volunteerSchoolBean.isSelect());
                            break;
                        case R.id.tvMajorNum:
                            Bundle bundle = new Bundle();
                            // Passes the search parameters from VolunteerSmartActivity.parms and
                            // this school's ids to the details screen, then finishes every
                            // activity in Contents.tempActivity, this one included.
                            bundle.putString("province", VolunteerSmartActivity.parms.get("province"));
                            bundle.putString("recruit", VolunteerSmartActivity.parms.get("recruit"));
                            bundle.putString("score", VolunteerSmartActivity.parms.get("score"));
                            bundle.putString("types", VolunteerSmartActivity.parms.get("types"));
                            bundle.putString("volunteerId", volunteerId);
                            bundle.putString("isChange", isChange);
                            bundle.putString("recruitCode", volunteerSchoolBean.getRecruitCode());
                            bundle.putString("isObey", volunteerSchoolBean.getIsObey());
                            bundle.putString("universityId", volunteerSchoolBean.getUniversityId());

                            mystartActivity(VolunteerSmartDetailsActivity.class, bundle);
                            for (Activity activity : Contents.tempActivity) {
                                activity.finish();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }, R.id.layout, R.id.ctvChoice, R.id.tvMajorNum);

        }

    }

    /**
     * Posts the slots to the add endpoint for a new record or the update endpoint for an existing
     * one, with a loading indicator while the request runs.
     */
    public void saveVolunteer(VolunteerSchoolBean bean) {
        Retrofit retrofit = NetWorkManager.getInstance(this).retrofit;
        VolunteerInterface volunteerInterface = retrofit.create(VolunteerInterface.class);
        Observable<HttpResult<String>> observable;
        if (TextUtils.isEmpty(volunteerId)) {
            observable = volunteerInterface.addVolunteer(bean);
        } else {
            observable = volunteerInterface.updateVolunteer(bean);
        }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                startLoading();
            }

            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                // Success is the state string "200"; any other state shows the server's message
                // and keeps the slots.
                if ("200".equals(stringHttpResult.getState())) {
                    if (!TextUtils.isEmpty(volunteerId)) {
                        // The refresh event is posted only after an update, not after a new record
                        // is added.
                        EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_VOLUNTEER_LIST));
                    }
                    // Every slot is set to null but the list keeps its size, so the next session
                    // starts with the same number of empty slots.
                    for (int i = 0; i < MainActivity.datas.size(); i++) {
                        MainActivity.datas.set(i, null);
                    }
                    mystartActivity(MyvolunteerActivity.class);
                    finish();
                } else {
                    ToastUtils.showToast(stringHttpResult.getMsg(), 100);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error path stops the loading indicator itself; on success it is stopped in
                // onComplete.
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
     * Sends the filled slots for scoring and shows the returned value as a percentage in tvHelidu;
     * a non-200 state only shows a toast.
     */
    public void queryReliableIndex(VolunteerSchoolBean bean) {
        Retrofit retrofit = NetWorkManager.getInstance(this).retrofit;
        Observable<HttpResult<String>> observable = retrofit.create(VolunteerInterface.class).queryReliableIndex(bean);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                startLoading();
            }

            @Override
            public void onNext(HttpResult<String> result) {
                if ("200".equals(result.getState())) {
                    // The returned data is appended with "%", e.g. "75" gives a label ending in
                    // "75%", and the styled range runs from index 3 to the end.
                    reliableIndex = result.getData();

                    String str = "合理度" + "\n" + reliableIndex + "%";
                    SpannableStringBuilder mSpannableBuilder = StringUtils.changePartTextSizeAndColor(VolunteerPreviewActivity.this, str, 18, Color.parseColor("#FFA00B"), 3, str.length());
                    tvHelidu.setText(mSpannableBuilder);
                    tvHelidu.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(result.getMsg(), 100);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only stops the loading indicator; the label keeps its previous
                // text.
                stopLoading();
            }

            @Override
            public void onComplete() {
                stopLoading();
            }
        });
    }

}
