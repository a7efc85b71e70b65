/*
 * Shows the fill list shared through MainActivity.datasPXFill as slots grouped in tens, and lets
 * the user place, replace or clear a major in those slots. initView builds the group labels and
 * slot-number groups from the list's size, and initData then shows the group whose index is kept
 * in the static ParallelVoluntaryActivity.cur. Tapping a group shows its slots in the second list,
 * and tapping a slot changes datasPXFill directly. Saving runs a fixed order of steps: myClick
 * validates the slots, getReliableIndex asks the server for a rate, and on success
 * queryReliableIndex calls saveVolunteer to post the list.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ScreenUtil;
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
import com.obnoria.bogueducation.entity.NewParalleVolunteerSchoolMajorBean;
import com.obnoria.bogueducation.entity.ReasonableEntity;
import com.obnoria.bogueducation.utils.ListSwapUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParallelVolunteerPreviewActivity extends BActivity {
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.recyclerList2)
    MyRecyclerView recyclerList2;
    /**
     * Both adapters are created in initData, and the group adapter's click handler writes into
     * previewlistAdapter, so it must exist before any group is tapped.
     */
    private GroupListAdapter groupListAdapter;
    private PreviewlistAdapter previewlistAdapter = null;
    // 志愿id
    private String volunteerId = "";
    // 是否是编辑
    private String isChange = "0";
    // 可靠指数
    private String reliableIndex = "0";
    private String recruit = "";

    /**
     * Labels shown by GroupListAdapter, such as "01-10" or "11-20", in the same order as groups;
     * the adapter receives this list in its constructor.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Each inner list holds the 1-based slot numbers of one group; the index of a group matches
     * the index of its label in list.
     */
    private List<List<Integer>> groups = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        // The activity adds itself to Contents.tempActivity here and removes itself in onDestroy.
        Contents.tempActivity.add(this);
        return R.layout.layout_dialog_volunteer_preview_newmode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.tempActivity.remove(this);
    }

    /**
     * Major passed in the "data" extra and waiting to be placed; it is set back to null once
     * placed, so one opening of this screen places it at most once.
     */
    private NewParalleVolunteerSchoolMajorBean.MajorBean bean = null;
    @Override
    protected void initView() {
        if (!ScreenUtil.checkDeviceHasNavigationBar(this)) {
            setImmerseLayout(false);
        }
        // 获得当前窗体
        Window window = this.getWindow();
        // 窗体铺满屏幕
        window.setLayout(-1, -1);
        // Index 1 of the size array is used as the height; for a 2000 px screen the panel becomes
        // 1500 px tall.
        int screenHeight = ScreenUtil.getScreenSize(this)[1];
        layout.getLayoutParams().height = (int) (screenHeight * 0.75f);

        // Worked example: with 23 slots, size = 2 and mod = 3, giving groups [1..10], [11..20] and
        // [21..23] with labels "01-10", "11-20" and "21-23". Only the first label is written with
        // a leading zero.
        int size = MainActivity.datasPXFill.size() / 10;
        int mod = MainActivity.datasPXFill.size() % 10;
        for (int i = 0; i < size; i++) {
            List<Integer> lists = new ArrayList<>();
            for (int j = i*10+1; j <= (i+1)*10; j++) {
                lists.add(j);
            }
            groups.add(lists);
            if(i==0){
                list.add("01-10");
            } else {
                list.add((i*10+1)+"-"+((i+1)*10));
            }
        }
        // A last, shorter group holds the slots left over after the full groups of ten; with
        // exactly 20 slots, mod is 0 and no such group is added.
        if (mod > 0) {
            list.add((size*10+1)+"-"+(size*10+mod));
            List<Integer> lists = new ArrayList<>();
            for (int j = size*10+1; j <= size*10+mod; j++) {
                lists.add(j);
            }
            groups.add(lists);
        }
    }

    @Override
    protected void initData() {
        groupListAdapter = new GroupListAdapter(this);
        recyclerList.setAdapter(groupListAdapter);

        previewlistAdapter = new PreviewlistAdapter(this);
        recyclerList2.setAdapter(previewlistAdapter);
        if(!groups.isEmpty()){
            // cur is static and can still point past the last group if the fill list is now
            // shorter, so it falls back to the first group. When there are no groups, the preview
            // list is left without data.
            if(ParallelVoluntaryActivity.cur>groups.size()-1){
                ParallelVoluntaryActivity.cur = 0;
            }
            previewlistAdapter.setData(groups.get(ParallelVoluntaryActivity.cur));
        }
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            recruit = bundle.getString("recruit", "");

            volunteerId = bundle.getString("volunteerId", "");
            isChange = bundle.getString("isChange", "0");
            // A non-empty volunteerId always marks the screen as editing, whatever value
            // "isChange" carried.
            if(!TextUtils.isEmpty(volunteerId)){
                isChange = "1";
            }

            // 待填入的专业
            bean = (NewParalleVolunteerSchoolMajorBean.MajorBean) bundle.getSerializable("data");
        }
    }

    @Override
    protected void addListener() {
    }

    private class GroupListAdapter extends CommonRecyclerAdapter<String> {

        public GroupListAdapter(Context context) {
            super(context, list, R.layout.item_layout_volunteer_parallel_fill);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            LinearLayout layoutGroup = (LinearLayout) holder.getView(R.id.layoutGroup);
            CheckedTextView tvFillName = (CheckedTextView) holder.getView(R.id.tvFillName);
            ImageView ivFill = (ImageView) holder.getView(R.id.ivFill);
            TextView tvGroup = (TextView) holder.getView(R.id.tvGroup);
            tvFillName.setVisibility(View.GONE);
            tvGroup.setText(s);
            // The tick marks only the row whose position equals the selected group index.
            if (holder.getLayoutPosition() == ParallelVoluntaryActivity.cur) {
                ivFill.setVisibility(View.VISIBLE);
            } else {
                ivFill.setVisibility(View.INVISIBLE);
            }
            layoutGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored in the static field so it outlives this screen. The
                    // labels are redrawn to move the tick, and the tapped group's slot numbers
                    // replace the preview data.
                    ParallelVoluntaryActivity.cur = holder.getListPosition();
                    notifyDataSetChanged();
                    previewlistAdapter.setData(groups.get(holder.getListPosition()));
                }
            });
        }
    }

    private class PreviewlistAdapter extends CommonRecyclerAdapter<Integer> {
        public PreviewlistAdapter(Context context) {
            super(context, R.layout.item_layout_volunteer_parallel_fill);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, Integer s) {
            LinearLayout layoutGroup = (LinearLayout) holder.getView(R.id.layoutGroup);
            CheckedTextView tvFillName = (CheckedTextView) holder.getView(R.id.tvFillName);
            ImageView ivFill = (ImageView) holder.getView(R.id.ivFill);
            TextView tvGroup = (TextView) holder.getView(R.id.tvGroup);
            layoutGroup.setVisibility(View.GONE);
            tvFillName.setVisibility(View.VISIBLE);
            // Slot numbers start at 1, so slot s is read and written at index s - 1 of
            // datasPXFill.
            tvFillName.setText("志愿" + s);

            // A slot shows as checked only when it holds a major.
            tvFillName.setChecked(MainActivity.datasPXFill.get(s - 1) != null);

            tvFillName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three cases: a pending major and a filled slot ask before replacing; no
                    // pending major and a filled slot clear the slot; an empty slot takes the
                    // pending major, and if bean is null the slot stays null.
                    if(bean!=null && MainActivity.datasPXFill.get(s-1)!=null ){
                        showDialog(s-1,MainActivity.datasPXFill.get(s-1));
                    } else if(bean==null && MainActivity.datasPXFill.get(s-1)!=null ){
                        MainActivity.datasPXFill.set(s-1, null);
                        notifyDataSetChanged();
                    } else {
                        MainActivity.datasPXFill.set(s-1, bean);
                        notifyDataSetChanged();
                        // Clearing bean keeps a second tap from placing the same major again; that
                        // tap on a filled slot would clear it instead.
                        bean = null;
                    }
                }
            });
        }
    }

    /**
     * ws is the 0-based index into datasPXFill. This is reached only when bean is non-null, which
     * the title depends on because it reads bean's major name.
     */
    private void showDialog(int ws, NewParalleVolunteerSchoolMajorBean.MajorBean majorBean) {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_save_tips, Gravity.CENTER);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        TextView btnSubmit = (TextView) dialog.findViewById(R.id.btnSubmit);
        ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);

        btnCancel.setText("不替换");
        btnSubmit.setText("替换");

        tvTitle.setText("是否将\""+majorBean.getMajorName()+"\"替换成\""+bean.getMajorName()+"\"");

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
                // The pending major overwrites the slot and is then cleared, as in the direct
                // placement path.
                MainActivity.datasPXFill.set(ws, bean);
                previewlistAdapter.notifyDataSetChanged();
                bean = null;
            }
        });
    }

    @OnClick({R.id.btnSave, R.id.viewbg})
    public void myClick(View v) {
        switch (v.getId()) {
            //  保存志愿
            case R.id.btnSave:
                // k ends as the 1-based position of the last filled slot, and datas holds the
                // filled slots in order. If k is larger than the count, an empty slot lies before
                // the last filled one: with slots 1, 2 and 4 filled, k = 4 while the count is 3,
                // and the save is refused.
                List<NewParalleVolunteerSchoolMajorBean.MajorBean> datas = new ArrayList<>();
                int k = 0;
                for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
                    NewParalleVolunteerSchoolMajorBean.MajorBean majorBean = MainActivity.datasPXFill.get(i);
                    if(majorBean!=null){
                        datas.add(majorBean);
                        k = i+1;
                    }
                }

                if(k>datas.size()){
                    ToastUtils.showToast("填报志愿中不能有间隔", 100);
                    return;
                }
                // At least six filled slots are required before any request is made.
                if(datas.size()<6){
                    ToastUtils.showToast("填报志愿至少六个及以上", 100);
                    return;
                }
                // Saving is not done here: getReliableIndex requests the rate, and only a
                // successful rate response goes on to saveVolunteer.
                getReliableIndex();
                break;

            case R.id.viewbg:
                finish();
                break;
        }
    }

    private void dropItme(MyRecyclerView recyclerView, PreviewlistAdapter adapter) {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != 0) {
                    // 长按震动
                    viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.bgColor));
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);    //震动70毫秒
                    vib.vibrate(70);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                ListSwapUtils.swap(MainActivity.datas, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }

    // 保存志愿接口
    public void saveVolunteer() {
        // The same gap check and six-slot minimum are applied again, so a direct call with an
        // invalid list posts nothing.
        List<NewParalleVolunteerSchoolMajorBean.MajorBean> datas = new ArrayList<>();
        int k = 0;
        for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
            NewParalleVolunteerSchoolMajorBean.MajorBean majorBean = MainActivity.datasPXFill.get(i);
            if(majorBean!=null){
                datas.add(majorBean);
                k = i+1;
            }
        }

        if(k>datas.size()){
            ToastUtils.showToast("填报志愿中不能有间隔", 100);
            return;
        }
        if(datas.size()<6){
            ToastUtils.showToast("填报志愿至少六个及以上", 100);
            return;
        }
        // The request carries recruit, the rate last stored in reliableIndex, and the volunteer id
        // only when an existing entry is being edited.
        NewParalleVolunteerSchoolMajorBean bean = new NewParalleVolunteerSchoolMajorBean();
        bean.setRecruit(recruit);
        bean.setReliableIndex(reliableIndex);
        if(!TextUtils.isEmpty(volunteerId)){
            bean.setId(volunteerId);
        }
        bean.setMajors(datas);

        NetWorkManager.getInstance(this)
                .retrofit.create(NewGaokaoInterface.class)
                .saveMajorParallelVolunteerLog(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // A state of "200" means success; any other state shows the server's
                        // message and keeps the slots as they are.
                        if ("200".equals(result.getState())) {
                            // The refresh event is posted only when an existing entry was edited.
                            if(!TextUtils.isEmpty(volunteerId)){
                                EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_VOLUNTEER_LIST));
                            }
                            // Each slot is set to null, not removed, so the list keeps its size
                            // and the same grouping appears next time.
                            for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
                                MainActivity.datasPXFill.set(i, null);
                            }
                            mystartActivity(MyvolunteerActivity.class);
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request stops the loading indicator here, because onComplete is
                        // not called after an error.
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
     * Repeats the slot checks. If they fail, reliableIndex is reset to "0" and no request is sent,
     * so no save follows.
     */
    private void getReliableIndex(){
        List<NewParalleVolunteerSchoolMajorBean.MajorBean> datas = new ArrayList<>();
        int k = 0;
        for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
            NewParalleVolunteerSchoolMajorBean.MajorBean majorBean = MainActivity.datasPXFill.get(i);
            if(majorBean!=null){
                datas.add(majorBean);
                k = i+1;
            }
        }

        if(k>datas.size()){
            reliableIndex = "0";
            return;
        }
        if(datas.size()<6){
            reliableIndex = "0";
            return;
        }
        NewParalleVolunteerSchoolMajorBean bean = new NewParalleVolunteerSchoolMajorBean();
        bean.setRecruit(recruit);
        bean.setMajors(datas);
        // 最大数目
        bean.setMajorMax(MainActivity.maxMajor);
        queryReliableIndex(bean);
    }

    /**
     * 获取合理度
     */
    public void queryReliableIndex(NewParalleVolunteerSchoolMajorBean bean) {
        NetWorkManager.getInstance(this)
                .retrofit.create(NewGaokaoInterface.class)
                .queryParallelVolunteerRate(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ReasonableEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<ReasonableEntity> result) {

                        if ("200".equals(result.getState())) {
                            // The rate is kept as a string for the save request that follows. The
                            // save starts its own request, whose onSubscribe shows loading again.
                            reliableIndex = result.getData().getRate();
                            saveVolunteer();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the rate cannot be fetched, saveVolunteer is not called and nothing
                        // is saved.
                        ToastUtils.showToast("合理度获取失败，请稍后重试", 100);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
