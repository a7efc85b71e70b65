/*
 * Shows one saved parallel-filling volunteer table, lets the user reorder or delete its rows, and
 * then saves it or passes it on for editing. initData reads the log entry from the intent, and
 * getVolunteerDetails loads the header figures, the reliability index and the rows into datas,
 * which VolunteerAdapter displays. Rows can be reordered by long-press drag, by the up and down
 * buttons, or by the position picker, and each of these changes datas in place. Drags and button
 * moves then call getReliableIndex, which turns the rows into request beans and refreshes
 * reliableIndex and the progress ring. Saving sends the rows with batch, id and the latest
 * reliableIndex. The modify button copies the rows into MainActivity.datasPXFill and opens
 * ParallelVoluntaryActivity, and both actions are refused until the loaded table reports canModify
 * as "1".
 */
package com.obnoria.bogueducation.activity.home.newmode;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.IconButton;
import com.common.myapplibrary.view.MyRecyclerView;
import com.moos.library.CircleProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.entity.MyVolunteerEntity;
import com.obnoria.bogueducation.entity.NewParalleVolunteerSchoolMajorBean;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.entity.NewVolunteerInfoEntity;
import com.obnoria.bogueducation.entity.ReasonableEntity;
import com.obnoria.bogueducation.utils.ListSwapUtils;
import com.obnoria.bogueducation.utils.SelectPickeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 新高考志愿表-平行填报-详情-修改
 */
public class ParallelVolunteerDetailsActivity extends BActivity {


    /**
     * ButterKnife binds these views from the layout returned by findViewByLayout, so each id here
     * must exist in that layout or binding fails.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar       titleBar;
    @BindView(R.id.progressView)
    CircleProgressView progressView;
    @BindView(R.id.tvNo)
    TextView           tvNo;
    @BindView(R.id.tvScore)
    TextView           tvScore;
    @BindView(R.id.tvRank)
    TextView           tvRank;
    @BindView(R.id.tvCity)
    TextView           tvCity;
    @BindView(R.id.tvSub)
    TextView           tvSub;
    @BindView(R.id.tvHelidu)
    TextView           tvHelidu;
    @BindView(R.id.recyclerList)
    MyRecyclerView     recyclerList;
    @BindView(R.id.btnSave)
    IconButton         btnSave;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    /**
     * Created in initData over datas; the click handlers, the drag callback and the network
     * callbacks all reach it, so it must exist before any of them run.
     */
    private VolunteerAdapter                            adapter   = null;
    /**
     * The rows in their current display order. The drag callback, the picker, getReliableIndex,
     * saveVolunteer and the modify button all read or reorder this list, so its order is the order
     * that gets sent and saved.
     */
    private List<NewVolunteerInfoEntity.VolunteerMajorsBean> datas     = new ArrayList<>();
    /**
     * Log id of the table, taken from the intent extra. It is used for the detail query, the
     * report URL, the save request and the modify hand-off, and it stays "" when no extras arrive.
     */
    private String                                      id        = "";
    /**
     * Batch of the table as returned by the detail query. Reliability requests, saves and the
     * modify hand-off send it as the recruit value.
     */
    private String                                      batch     = "";
    /**
     * First set from the intent entry, then overwritten by the detail response, so the header and
     * the modify hand-off use the server's value once loading succeeds.
     */
    private String                                      score     = "";
    /**
     * Reliability index as text, for example "85". It starts at "0", is replaced by the detail
     * load and by each successful rate request, and is sent unchanged by saveVolunteer.
     */
    private String                                      reliableIndex = "0";
    /**
     * Server flag copied from the detail response. It starts as "", so save and modify are refused
     * until a load returns exactly "1".
     */
    private String                                      canModify = "";
    /**
     * Choices offered by the position picker, filled with 1..n after the first successful load;
     * for 3 rows it holds [1, 2, 3]. Each confirmed deletion drops the last value, so the picker
     * keeps offering one choice per remaining row.
     */
    private List<Integer> orderNum = new ArrayList<>();


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_groupfilling_volunteerdetails;
    }


    @Override
    protected void initView() {
        // Extends the title bar under the status bar through the base class helper.
        setImmerseLayout(titleBar.layout_title, true);
        // Pull-to-refresh and load-more are both turned off. The refresh layout therefore stays
        // idle, and the loading check in getVolunteerDetails depends on that state.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the intent is read, so the list has an adapter even when
        // no extras arrive and nothing is loaded.
        adapter = new VolunteerAdapter(this, datas, R.layout.layout_item_newmode_parallel_volunteer);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The launching screen passes the chosen table as the serializable "data" extra; only
            // its id and score are taken from it here, and the full table is fetched by
            // getVolunteerDetails.
            MyVolunteerEntity.ListBean data = (MyVolunteerEntity.ListBean) bundle.getSerializable("data");
            id = data.getId();
            score = data.getScore();
            getVolunteerDetails();
        }
    }

    @Override
    protected void addListener() {
        // Attaches long-press drag reordering to the list once the listeners are set up.
        dropItme(recyclerList);
    }


    @OnClick({R.id.btn_title_left, R.id.btnSave,R.id.btnReport,R.id.btnModify})
    public void myClick(View view) {
        // Four buttons share this handler, and the view id selects the action.
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnSave:     //保存
                // canModify comes only from the detail response, so a table that has not loaded,
                // or that the server marks as out of date, cannot be saved.
                if (!"1".equals(canModify)) {
                    ToastUtils.showToast("您的当前的分数、科类或批次与此志愿表中的不一致，请修改一致后更改此志愿表！", 100);
                    return;
                }
                // An empty list, including one emptied by deletions, is refused before any request
                // is built.
                if (adapter.getItemCount() <= 0) {
                    ToastUtils.showToast("暂无可填报内容", 100);
                    return;
                }
                saveVolunteer();
                break;
            case R.id.btnReport:
                // The stored token defaults to "" when none is saved, and the report page is
                // opened with the log id and that token appended to Contents.H5_URL.
                String token = (String) SharedPreferencesUtils.getParam("token", "");
                Bundle bundle  = new Bundle();
                bundle.putString("content", Contents.H5_URL + "logId=" + id + "&token=" + token);
                mystartActivity(WebViewActivity.class, bundle);
                break;
            case R.id.btnModify:    //返回修改
                // Modify needs both a known log id and the canModify flag; the id check comes
                // first, so a screen opened without extras reports the missing table.
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast("修改的志愿不存在", 100);
                    return;
                }
                if (!"1".equals(canModify)) {
                    ToastUtils.showToast("您的当前的分数、科类或批次与此志愿表中的不一致，请修改一致后更改此志愿表！", 100);
                    return;
                }
                // Turns each displayed row into a MajorBean with the same field mapping used by
                // getReliableIndex and saveVolunteer. Both selectionRequire and selectTips take
                // getSelectTips, and enrollPro is turned into text by appending "".
                for (int i = 0; i < datas.size(); i++) {
                    NewVolunteerInfoEntity.VolunteerMajorsBean bean  = datas.get(i);
                    NewParalleVolunteerSchoolMajorBean.MajorBean           major = new NewParalleVolunteerSchoolMajorBean.MajorBean();
                    major.setUniversityId(bean.getUniversityId());
                    major.setRecruitCode(bean.getRecruitCode());
                    major.setMajorId(bean.getMajorId());
                    major.setMajorCode(bean.getMajorCode());
                    major.setMajorName(bean.getMajorName());
                    major.setSelectionRequire(bean.getSelectTips());
                    major.setEnrollPro(bean.getEnrollPro() + "");
                    major.setPlanNum(bean.getPlanNum());
                    major.setStudyYear(bean.getStudyYear());
                    major.setTuition(bean.getTuition());
                    major.setFirstChoice(bean.getFirstChoice());
                    major.setSelectTips(bean.getSelectTips());
                    major.setReselection(bean.getReselection());
                    major.setLastYear(bean.getLastYear());
                    major.setLastRecruitNum(bean.getLastRecruitNum());
                    major.setLastMinScore(bean.getLastMinScore());
                    major.setLastMinRank(bean.getLastMinRank());
                    major.setYear(bean.getYear());
                    // set writes into the existing slot at each index instead of appending, so row
                    // i here lands at index i of the shared list and the displayed order is kept.
                    MainActivity.datasPXFill.set(i,major);
                }
                // The score and batch are bundled for the next screen, together with the log id,
                // so that it can edit this same table.
                NewScoreEntity scoreEntity = new NewScoreEntity();
                scoreEntity.setScore(score);
                scoreEntity.setRecruit(batch);
                Bundle mBundle = new Bundle();
                mBundle.putString("volunteerId", id);
                mBundle.putString("recruit", batch);
                mBundle.putSerializable("data",scoreEntity);
                mystartActivity(ParallelVoluntaryActivity.class,mBundle);
                break;
        }

    }


    private void dropItme(MyRecyclerView view) {
        // The callback allows dragging only: swipe flags are zero, so onSwiped never has work to
        // do.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                int swipeFlags = 0;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the grid check must come first
                // or a grid would be limited to vertical moves.
                if (manager instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (manager instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // ItemTouchHelper calls this for every slot the dragged row passes, so each call
                // moves the row by one or a few places.
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition   = target.getAdapterPosition();//得到目标ViewHolder的position
                // Swapping neighbours one by one shifts the row to its target and moves the rows
                // in between by one place. For example, dragging from 1 to 3 swaps (1,2) then
                // (2,3), so the old rows 2 and 3 end at 1 and 2.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(datas, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(datas, i, i - 1);
                    }
                }
                // Only the move is animated here; labels and arrow styles are rebound in clearView
                // once the drag ends.
                adapter.notifyItemMoved(fromPosition, toPosition);
                // Any reorder restyles the save button, the same way the row buttons do.
                btnSave.setBackgroundResource(R.drawable.bg_full_blue_button);
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the row at its new position.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int i) {
                // The view holder is non-null for any state other than idle, so the dragged row's
                // background is set and the device vibrates for 70 ms when a drag starts.
                if (i != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.circle_dialog_bg_white);
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
                // The base call is still made so ItemTouchHelper's default selection handling
                // runs.
                super.onSelectedChanged(viewHolder, i);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

                super.clearView(recyclerView, viewHolder);
                // Resets the background once the drag ends, whether or not the row moved.
                viewHolder.itemView.setBackgroundResource(R.drawable.circle_dialog_bg_white);
                // Rebinds every row once the drag ends, so the "志愿N" labels and the first and last
                // arrow styles match the new order, and asks for the new order's reliability index.
                adapter.notifyDataSetChanged();
                getReliableIndex();
            }
        });
        itemTouchHelper.attachToRecyclerView(view);
    }


    //获取志愿详情
    private void getVolunteerDetails() {
        // The detail query is keyed only by the log id taken from the intent.
        HashMap<String, String> map = new HashMap<>();
        map.put("logId", id);
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class)
                .queryLogInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewVolunteerInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The full-page loading view is shown only while the refresh layout is
                        // idle. Since pull actions are disabled in initView, the first load always
                        // takes this branch.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<NewVolunteerInfoEntity> result) {
                        // The state is compared as the text "200", and any other value shows the
                        // error view together with the server message.
                        if ("200".equals(result.getState())) {
                            // Content is shown before the null check, so a success with no data
                            // leaves an empty page rather than the loading view.
                            statusView.showContent();
                            if (result.getData() == null) {
                                return;
                            }
                            NewVolunteerInfoEntity data = result.getData();
                            // batch and score are replaced here because later requests and the
                            // modify hand-off send these server values.
                            batch = data.getBatch();
                            score = data.getScore();
                            tvNo.setText("NO." + data.getLogNumber());
                            // Each header line is HTML with the value in bold, set through the
                            // shared helper.
                            StringUtils.setHtml(tvScore, "成绩  <font color = '#FFFFFF'><strong>" + score + "</strong></font>");
                            StringUtils.setHtml(tvRank, "位次  <font color = '#FFFFFF'><strong>" + data.getRanking() + "</strong></font>");
                            StringUtils.setHtml(tvCity, "地区  <font color = '#FFFFFF'><strong>" + data.getProvinceName() + "</strong></font>");
                            StringUtils.setHtml(tvSub, "组合  <font color = '#FFFFFF'><strong>" + data.getSubjectCombination() + "</strong></font>");

                            reliableIndex = result.getData().getReliableIndex();
                            // Any failure in this block is caught and skipped, so a bad index
                            // leaves the ring and colors unchanged but still lets the rows load
                            // below.
                            try {
                                // The last character, the "%" sign, is the range passed to
                                // changePartTextSize. For "85" the text is "85%" and the range is
                                // 2..3.
                                String percent     = reliableIndex + "%";
                                SpannableStringBuilder builder  = StringUtils.changePartTextSize(ParallelVolunteerDetailsActivity.this, percent, 10, percent.length() - 1, percent.length());
                                tvHelidu.setText(builder);
                                // The text is set before parsing, so a value that Float.parseFloat
                                // rejects still appears, and the NumberFormatException then skips
                                // the color and progress steps.
                                float  float_yuce  = Float.parseFloat(reliableIndex);
                                progressView.setStartColor(Color.parseColor("#FFFFFF"));
                                // Three color bands are chosen by the value: 90 and above, 60 up
                                // to below 90, and below 60. A value of "75" parses to 75.0 and
                                // takes the second band.
                                if (float_yuce >= 90.00) {
                                    progressView.setEndColor(Color.parseColor("#76CE28"));
                                    tvHelidu.setTextColor(Color.parseColor("#76CE28"));
                                } else if (float_yuce >= 60.00) {
                                    progressView.setEndColor(Color.parseColor("#FFC000"));
                                    tvHelidu.setTextColor(Color.parseColor("#FFC000"));
                                } else {
                                    progressView.setEndColor(Color.parseColor("#FC5157"));
                                    tvHelidu.setTextColor(Color.parseColor("#FC5157"));
                                }
                                // The ring animates from 0 up to the index, with the index used
                                // both as the end point and as the current progress.
                                progressView.setStartProgress(0);
                                progressView.setEndProgress(float_yuce);
                                progressView.setProgress(float_yuce);
                                progressView.startProgressAnimation();
                            } catch (Exception e) {

                            }
                            List<NewVolunteerInfoEntity.VolunteerMajorsBean> list = result.getData().getVolunteerMajors();
                            // The rows go to the adapter first; the empty view then replaces
                            // content when nothing came back.
                            adapter.setData(list);
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // canModify is set only after the rows are shown, so save and modify
                            // stay blocked if an earlier step throws.
                            canModify = result.getData().getCanModify();
                            // Adds the positions 1..n for the picker; for 4 rows it appends 1, 2,
                            // 3, 4.
                            for (int i =1 ;i <= list.size();i++){
                                orderNum.add(i);
                            }
                            // Passes the batch to MainActivity's shared helper once the table has
                            // loaded.
                            MainActivity.setFillinnum(batch);
                        } else {
                            statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls onError instead of onComplete, so a failed request shows
                        // the error view and never reaches the refresh-layout calls below.
                        statusView.showError();
                    }

                    @Override
                    public void onComplete() {
                        // Resets the refresh layout after a normal finish; both calls run even
                        // though pull actions are disabled.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    /**
     * Binds each row from datas and routes the row buttons to the activity's reorder, picker and
     * delete logic.
     */
    private class VolunteerAdapter extends CommonRecyclerAdapter<NewVolunteerInfoEntity.VolunteerMajorsBean> {

        public VolunteerAdapter(Context context, List<NewVolunteerInfoEntity.VolunteerMajorsBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, NewVolunteerInfoEntity.VolunteerMajorsBean item) {
            TextView btnUp     = (TextView) holder.getView(R.id.btnUp);
            TextView btnDown   = (TextView) holder.getView(R.id.btnDown);
            TextView tvMajor   = (TextView) holder.getView(R.id.tvMajorName);
            TextView tvCode    = (TextView) holder.getView(R.id.tvMajorCode);
            TextView tvMoney   = (TextView) holder.getView(R.id.tvMoney);
            TextView tvStudyYr = (TextView) holder.getView(R.id.tvStudyYear);

            // The label is based on the list position, so for example the third row reads "志愿3";
            // this is why moves rebind every row and not only the moved ones.
            holder.setText(R.id.tvNum, "志愿" + (holder.getListPosition() + 1));
            holder.setText(R.id.tvSchoolName, item.getUniversityName());
            holder.setText(R.id.tvRcode, "招生代码[" + item.getRecruitCode() + "]");

            StringUtils.setHtml(tvMajor, "专业名称 <font color = '#333333'><strong>" + item.getMajorName() + "</strong></font>");
            StringUtils.setHtml(tvCode, "专业代码 <font color = '#333333'><strong>" + item.getMajorCode() + "</strong></font>");
            StringUtils.setHtml(tvMoney, "学费 <font color = '#333333'><strong>" + item.getTuition() + "元</strong></font>");
            StringUtils.setHtml(tvStudyYr, "学制 <font color = '#333333'><strong>" + item.getStudyYear() + "年</strong></font>");

            // The first row gets the icon_zy_sy_g up icon and the last row the icon_zy_xy_g down
            // icon. With a single row only the first branch runs, so its down button keeps the
            // normal style.
            if (holder.getListPosition() == 0) {
                btnUp.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zy_sy_g), null, null, null);
                btnUp.setTextColor(Color.parseColor("#CCCCCC"));

                btnDown.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zy_xy), null, null, null);
                btnDown.setTextColor(Color.parseColor("#999999"));
            } else if (getData().size() - 1 == holder.getListPosition()) {
                btnUp.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zy_sy), null, null, null);
                btnUp.setTextColor(Color.parseColor("#999999"));

                btnDown.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zy_xy_g), null, null, null);
                btnDown.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                btnUp.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zy_sy), null, null, null);
                btnUp.setTextColor(Color.parseColor("#999999"));

                btnDown.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zy_xy), null, null, null);
                btnDown.setTextColor(Color.parseColor("#999999"));
            }

            // One listener serves the four row buttons and receives the clicked row's position.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                                          @Override
                                          public void onClick(View view, int position, Object data) {
                                              // The save button is restyled on any row button,
                                              // including a delete whose dialog is then cancelled.
                                              btnSave.setBackgroundResource(R.drawable.bg_full_blue_button);
                                              switch (view.getId()) {
                                                  case R.id.btnTiaoxu:  //调序
                                                      setTiaoxu(position);
                                                      break;
                                                  case R.id.btnDel:      //删除
                                                      showDelMajorTipsDialog(position);
                                                      break;
                                                  case R.id.btnUp:    //上移
                                                      // Up on the first row and down on the last row are
                                                      // ignored, which keeps moveItem within the list
                                                      // bounds.
                                                      if (position == 0) return;
                                                      ParallelVolunteerDetailsActivity.VolunteerAdapter.this.moveItem(adapter, getData(), position, position - 1);
                                                      break;
                                                  case R.id.btnDown:   //下移
                                                      if (getData().size() - 1 == position) return;
                                                      ParallelVolunteerDetailsActivity.VolunteerAdapter.this.moveItem(adapter, getData(), position, position + 1);
                                                      break;
                                              }
                                          }
                                      }
                    , R.id.btnTiaoxu
                    , R.id.btnDel
                    , R.id.btnUp
                    , R.id.btnDown);
        }

        /**
         * 删除志愿弹窗
         */
        private void showDelMajorTipsDialog(int position) {
            // Deletion happens only from the confirm button; cancel just closes the dialog.
            final AlertDialog dialog  = BaseDialog.creatDialog(ParallelVolunteerDetailsActivity.this, R.layout.layout_dialog, Gravity.CENTER);
            TextView          title   = (TextView) dialog.findViewById(R.id.tv_dialog_title);
            TextView          cancel  = dialog.findViewById(R.id.btn_cancel);
            TextView          confirm = dialog.findViewById(R.id.btn_ok);
            title.setText("确定删除当前志愿专业？");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // removeData is given the row's position, and orderNum then drops its last
                    // value. For example, 3 rows [1, 2, 3] become [1, 2], so the picker cannot
                    // offer a slot past the new end.
                    removeData(position);
                    orderNum.remove(orderNum.size()-1);
                }
            });
        }

        /**
         * 	首次招生提示弹窗
         */
        private void showTipsQuestion(String str) {
            // Builds a full-screen notice dialog whose only action closes it.
            final AlertDialog dialog    = BaseDialog.creatDialog(ParallelVolunteerDetailsActivity.this, R.layout.dialog_layout_risk, Gravity.CENTER);
            WindowManager.LayoutParams params    = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            TextView                   tvContent = (TextView) dialog.findViewById(R.id.tvContent);
            TextView                   btnAgree  = dialog.findViewById(R.id.btnAgree);
            // The argument picks the text: exactly "学校" gives the school notice, and any other
            // value gives the major notice.
            if ("学校".equals(str)) {
                tvContent.setText("该院校今年在本省当前批次首次进行招生，考生请酌情填报！");
            } else {
                tvContent.setText("该专业今年在本省当前批次首次进行招生，考生请酌情填报！");
            }
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * 	调剂提示弹窗
         */
        private void showTips() {
            // Builds a full-screen notice dialog from the adjustment layout; its agree button only
            // closes it.
            final AlertDialog dialog    = BaseDialog.creatDialog(ParallelVolunteerDetailsActivity.this, R.layout.dialog_layout_adjustment, Gravity.CENTER);
            WindowManager.LayoutParams params    = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            TextView                   btnAgree  = dialog.findViewById(R.id.btnAgree);
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }


        /**
         * 交换item
         */
        public void moveItem(CommonRecyclerAdapter adapter, List<?> data, int fromPosition, int toPosition) {
            // Moves the row in the given list, animates the move, and then rebinds every row so
            // the numbering and arrow styles match the new order.
            ListSwapUtils.swap(data, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            adapter.notifyItemRangeChanged(0, data.size());
            // Every up or down move, like the end of a drag, asks the server for a new reliability
            // index for the new order. Moves made by the picker do not do this.
            getReliableIndex();
        }


    }

    /**
     * Opens a picker of target positions for the row at curNum and moves that row to the chosen
     * slot.
     */
    public void setTiaoxu(int curNum) {
        // The picker lists orderNum's values with the first option preselected.
        SelectPickeUtils.getInstance(this).showPickerView("志愿调序", orderNum, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // orderNum holds 1..n, so option index k gives value k+1 and target position k.
                // For example, choosing the third option moves the row to position 2.
                ListSwapUtils.swap(datas, curNum, orderNum.get(options1)-1);
                adapter.notifyItemMoved(curNum, orderNum.get(options1)-1);
                // Rebinds all rows after the move so the numbering and arrow styles match, as
                // moveItem does.
                adapter.notifyItemRangeChanged(0, datas.size());
            }
        }).setSelectOptions(0);
    }


    /**
     * Builds the reliability request from datas in its current order, so it must run after the
     * list has been reordered.
     */
    private void getReliableIndex() {
        List<NewParalleVolunteerSchoolMajorBean.MajorBean> majors = new ArrayList<>();
        // This uses the same field mapping as saveVolunteer and the modify button, and a change to
        // one copy must be made in all three to keep the requests consistent.
        for (int i = 0; i < datas.size(); i++) {
            NewParalleVolunteerSchoolMajorBean.MajorBean bean  = new NewParalleVolunteerSchoolMajorBean.MajorBean();
            NewVolunteerInfoEntity.VolunteerMajorsBean           major = datas.get(i);
            bean.setUniversityId(major.getUniversityId());
            bean.setRecruitCode(major.getRecruitCode());
            bean.setMajorId(major.getMajorId());
            bean.setMajorCode(major.getMajorCode());
            bean.setMajorName(major.getMajorName());
            bean.setSelectionRequire(major.getSelectTips());
            bean.setEnrollPro(major.getEnrollPro() + "");
            bean.setPlanNum(major.getPlanNum());
            bean.setStudyYear(major.getStudyYear());
            bean.setTuition(major.getTuition());
            bean.setFirstChoice(major.getFirstChoice());
            bean.setSelectTips(major.getSelectTips());
            bean.setReselection(major.getReselection());
            bean.setLastYear(major.getLastYear());
            bean.setLastRecruitNum(major.getLastRecruitNum());
            bean.setLastMinScore(major.getLastMinScore());
            bean.setLastMinRank(major.getLastMinRank());
            bean.setYear(major.getYear());
            majors.add(bean);
        }
        NewParalleVolunteerSchoolMajorBean bean = new NewParalleVolunteerSchoolMajorBean();
        bean.setRecruit(batch);
        bean.setMajors(majors);
        // The request also carries MainActivity's shared major limit together with the batch.
        bean.setMajorMax(MainActivity.maxMajor);
        queryReliableIndex(bean);
    }


    /**
     * 获取稳定指数
     */
    public void queryReliableIndex(NewParalleVolunteerSchoolMajorBean bean) {
        // Posts the rows and updates the header ring. It is the only place where reliableIndex
        // changes after the first load.
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class)
                .queryParallelVolunteerRate(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ReasonableEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base class loading view covers the screen while the rate is being
                        // fetched.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<ReasonableEntity> result) {
                        if ("200".equals(result.getState())) {
                            // The new rate replaces reliableIndex, so the next save sends it; a
                            // save started while this request is still pending sends the earlier
                            // value.
                            reliableIndex = result.getData().getRate();
                            try {
                                // Redraws the header exactly as the detail load does, with the
                                // same bands and the same handling of a value that does not parse.
                                String percent     = reliableIndex + "%";
                                SpannableStringBuilder builder  = StringUtils.changePartTextSize(ParallelVolunteerDetailsActivity.this, percent, 10, percent.length() - 1, percent.length());
                                tvHelidu.setText(builder);
                                float  float_yuce  = Float.parseFloat(reliableIndex);
                                progressView.setStartColor(Color.parseColor("#FFFFFF"));
                                if (float_yuce >= 90.00) {
                                    progressView.setEndColor(Color.parseColor("#76CE28"));
                                    tvHelidu.setTextColor(Color.parseColor("#76CE28"));
                                } else if (float_yuce >= 60.00) {
                                    progressView.setEndColor(Color.parseColor("#FFC000"));
                                    tvHelidu.setTextColor(Color.parseColor("#FFC000"));
                                } else {
                                    progressView.setEndColor(Color.parseColor("#FC5157"));
                                    tvHelidu.setTextColor(Color.parseColor("#FC5157"));
                                }
                                progressView.setStartProgress(0);
                                progressView.setEndProgress(float_yuce);
                                progressView.setProgress(float_yuce);
                                progressView.startProgressAnimation();
                            } catch (Exception e) {

                            }
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava delivers either onError or onComplete, so both hide the loading
                        // view to make sure it always closes.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }


    /**
     * Builds the save request from batch, id, the latest reliableIndex and the rows in their
     * displayed order, then posts it.
     */
    private void saveVolunteer() {
        NewParalleVolunteerSchoolMajorBean bean = new NewParalleVolunteerSchoolMajorBean();
        // batch and id come from the detail load and the intent; without a load, id may still be
        // set while batch stays "".
        bean.setRecruit(batch);
        bean.setId(id);
        bean.setReliableIndex(reliableIndex);

        // One MajorBean is created per row using the shared field mapping, so the saved order
        // matches the screen.
        List<NewParalleVolunteerSchoolMajorBean.MajorBean> majors = new ArrayList<>();
        NewParalleVolunteerSchoolMajorBean.MajorBean       major;
        for (int i = 0; i < datas.size(); i++) {
            major = new NewParalleVolunteerSchoolMajorBean.MajorBean();
            NewVolunteerInfoEntity.VolunteerMajorsBean   data  = datas.get(i);
            major.setUniversityId(data.getUniversityId());
            major.setRecruitCode(data.getRecruitCode());
            major.setMajorId(data.getMajorId());
            major.setMajorCode(data.getMajorCode());
            major.setMajorName(data.getMajorName());
            major.setSelectionRequire(data.getSelectTips());
            major.setEnrollPro(data.getEnrollPro() + "");
            major.setPlanNum(data.getPlanNum());
            major.setStudyYear(data.getStudyYear());
            major.setTuition(data.getTuition());
            major.setFirstChoice(data.getFirstChoice());
            major.setSelectTips(data.getSelectTips());
            major.setReselection(data.getReselection());
            major.setLastYear(data.getLastYear());
            major.setLastRecruitNum(data.getLastRecruitNum());
            major.setLastMinScore(data.getLastMinScore());
            major.setLastMinRank(data.getLastMinRank());
            major.setYear(data.getYear());
            majors.add(major);
        }
        bean.setMajors(majors);
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class)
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
                        // Only the text "200" counts as success, and it closes the screen after
                        // the toast; any other state keeps the screen open and shows the server
                        // message.
                        if ("200".equals(result.getState())) {
                            ToastUtils.showToast("保存成功", 100);
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the loading view and tells the user that the
                        // table was not saved.
                        stopLoading();
                        ToastUtils.showToast("保存失败，请稍后重试", 100);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading view after a normal finish, matching the onError path
                        // above.
                        stopLoading();
                    }
                });
    }


}
