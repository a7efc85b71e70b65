/*
 * Shows one course's video catalog as an expandable list, with catalog entries as groups and their
 * videos as children, loaded once from the server using goodsId. initData creates the adapter and
 * starts the request. A "200" reply fills the list, hands the whole entity to the host
 * CurriculumDetailsActivity and expands the group that holds videoId. The chosen video is
 * announced on EventBus as REFRESH_INTRODUCE and then REFRESH_VIDEO, both after loading and on
 * every child tap. videoId is the shared state that also decides which child row is drawn checked.
 */
package com.obnoria.bogueducation.fragment.curriclum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumDetailsActivity;
import com.obnoria.bogueducation.api.CurriculumInterface;
import com.obnoria.bogueducation.entity.CourseVideoEntity;
import com.obnoria.bogueducation.entity.MessageEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CurriculumCatalogFragment extends BFragment {

    @BindView(R.id.expandList)
    ExpandableListView expandList;

    /**
     * Created in initData, so it is null until then; the response handler and expandGroup both
     * rely on it already existing.
     */
    private CatalogListAdapter adapter = null;
    /**
     * Filled from the reply's goods record and used as the title of any group whose own name is
     * empty.
     */
    private String goodsId = "";
    private String goodsName = "";
    /**
     * Id of the selected video. When it is empty after loading, the first video of the first group
     * is chosen instead. Child taps overwrite it, and it is saved with goodsId.
     */
    private String videoId = "";

    /**
     * No-argument constructor that Android uses when it recreates the fragment; the fields then
     * come back from the saved Bundle in onCreate.
     */
    public CurriculumCatalogFragment() {
    }

    /**
     * goodsId is sent as the request parameter, and videoId picks the video to open. Both are held
     * in fields and kept in the saved state, so a recreated fragment gets them back.
     */
    public CurriculumCatalogFragment(String goodsId, String videoId) {
        this.goodsId = goodsId;
        this.videoId = videoId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value is the fallback, so a missing key leaves the constructor
            // value in place.
            this.goodsId = savedInstanceState.getString("goodsId", this.goodsId);
            this.videoId = savedInstanceState.getString("videoId", this.videoId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("goodsId", goodsId);
        outState.putString("videoId", videoId);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter must exist before getCourseVideosList runs, because onNext writes straight
        // into it.
        adapter = new CatalogListAdapter();
        expandList.setAdapter(adapter);

        getCourseVideosList();
    }

    private void getCourseVideosList() {
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("goodsId", goodsId);
        CurriculumInterface curriculumInterface = NetWorkManager.getInstance(getActivity()).retrofit.create(CurriculumInterface.class);
        // The network call runs on the IO scheduler and the callbacks run on the main thread, so
        // the adapter and views are touched only from the UI thread.
        curriculumInterface.getCourseVideosList(mapParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CourseVideoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Shows the loader before any reply arrives; stopLoading in onError or
                        // onComplete hides it.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<CourseVideoEntity> result) {
                        // Any state other than "200" shows the server message and leaves the list
                        // as it was; the loader is still hidden by onComplete.
                        if (!"200".equals(result.getState())) {
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        if (null != result.getData()) {
                            // Stored before setData so the redraw that setData triggers can use it
                            // as the fallback group title.
                            goodsName = result.getData().getGoods().getGoodsName();
                            adapter.setData(result.getData().getList());
                            ((CurriculumDetailsActivity) getActivity()).setInfo(result.getData());

                            // Only a non-empty catalog gets a selection; an empty list expands
                            // nothing and posts no events.
                            if (adapter.getData() != null && adapter.getData().size() > 0) {
                                // 查找当前视频所在的分组和位置
                                int groupPos = 0;
                                // Both indices start at 0, so when videoId matches no video the
                                // first group and its first child are used. For example, a match
                                // at group 2, index 3 gives groupPos 2 and childPos 3.
                                int childPos = 0;
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    for (int j = 0; j < adapter.getData().get(i).getVideoList().size(); j++) {
                                        if (adapter.getData().get(i).getVideoList().get(j).getVideoId().equals(videoId)) {
                                            groupPos = i;
                                            childPos = j;
                                            break;
                                        }
                                    }
                                }
                                // Expanding through the list view calls the adapter's
                                // onGroupExpanded, which collapses every other group.
                                adapter.expandGroup(groupPos);
                                adapter.notifyDataSetChanged();
                                // With no requested video, the first video of the first group
                                // becomes the selection and is stored so its row is drawn checked.
                                // This assumes the first group holds at least one video.
                                if (TextUtils.isEmpty(videoId)) {
                                    videoId = adapter.getData().get(0).getVideoList().get(0).getVideoId();
                                    // The introduction is posted before the video id, the same
                                    // order that a child tap uses.
                                    EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_INTRODUCE, adapter.getData().get(0).getVideoList().get(0).getIntroduction()));
                                    EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_VIDEO, adapter.getData().get(0).getVideoList().get(0).getVideoId()));
                                } else {
                                    // The introduction is read from the position found above, and
                                    // the video event carries videoId itself.
                                    EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_INTRODUCE, adapter.getData().get(groupPos).getVideoList().get(childPos).getIntroduction()));
                                    EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_VIDEO,videoId));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so the loader has to be
                        // stopped here too.
                        ToastUtils.showToast("服务器开小差！", 100);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_curriculum_catalog;
    }

    /**
     * Backs the list with a single list that it owns; setData replaces that list's contents in
     * place. Rows read mData and the fragment's videoId directly rather than going through
     * getGroup or getChild.
     */
    private class CatalogListAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater = null;
        /**
         * Never null, because it is created in the constructor and afterwards only cleared or
         * appended to.
         */
        private List<CourseVideoEntity.CatalogList> mData;

        public CatalogListAdapter() {
            this.inflater = getLayoutInflater();
            this.mData = new ArrayList<>();
        }

        /**
         * Returns the live list, not a copy, so anyone who changes it must call
         * notifyDataSetChanged.
         */
        public List<CourseVideoEntity.CatalogList> getData() {
            return mData;
        }

        /**
         * A null argument is ignored and keeps the current rows; otherwise the contents are
         * swapped and the same list object stays in use.
         */
        public void setData(List<CourseVideoEntity.CatalogList> mData) {
            if (mData == null)
                return;
            this.mData.clear();
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }

        /**
         * Appends after the existing groups; a null argument is ignored.
         */
        public void addData(List<CourseVideoEntity.CatalogList> mData) {
            if (mData == null)
                return;
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }

        // 展开指定分组
        private void expandGroup(int groupPos) {
            // Acts on the fragment's bound ExpandableListView with animation, so it works only
            // after view binding.
            expandList.expandGroup(groupPos, true);
        }

        // 设置手风琴模式
        @Override
        public void onGroupExpanded(int groupPos) {
            // Runs after groupPos opens and collapses every other group, so at most one group
            // stays open. For example, with groups 0 to 2 and group 1 opened, groups 0 and 2 are
            // collapsed.
            for (int i = 0; i < getGroupCount(); i++) {
                if (groupPos != i && expandList.isGroupExpanded(groupPos)) {
                    expandList.collapseGroup(i);
                }
            }
        }

        @Override
        public int getGroupCount() {
            if (mData == null) {
                return 0;
            } else {
                return mData.size();
            }
        }

        @Override
        public int getChildrenCount(int groupPos) {
            // Checks for size 0 first so an empty catalog never calls get; a null entry counts as
            // having no children.
            if ((mData.size() == 0) || (mData.get(groupPos) == null)) {
                return 0;
            }
            return mData.get(groupPos).getVideoList().size();
        }

        @Override
        public Object getGroup(int i) {
            return null;
        }

        @Override
        public Object getChild(int groupPos, int childPos) {
            return null;
        }

        @Override
        public long getGroupId(int i) {
            return 0;
        }

        @Override
        public long getChildId(int i, int i1) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPos, boolean isExpand, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on every call instead of reusing convertView, so no state from
            // another group carries over.
            convertView = inflater.inflate(R.layout.layout_item_curriculum_catalog_group, null);
            // The divider line is hidden above the first group only.
            convertView.findViewById(R.id.vLine).setVisibility(groupPos == 0 ? View.GONE : View.VISIBLE);
            CheckedTextView tvTitle = convertView.findViewById(R.id.ctvTitle);
            // The checked state follows expansion, so the title's look matches whether the group
            // is open.
            tvTitle.setChecked(isExpand);
            // Falls back to the course name when the group has no name of its own.
            tvTitle.setText(TextUtils.isEmpty(mData.get(groupPos).getName()) ? goodsName : mData.get(groupPos).getName());
            return convertView;
        }

        @Override
        public View getChildView(final int groupPos, final int childPos, boolean isLastChild, View convertView, ViewGroup viewGroup) {
            convertView = inflater.inflate(R.layout.layout_item_curriculum_catalog_child, null);
            CheckedTextView tvTitle = convertView.findViewById(R.id.ctvTitle);
            // The label is the 1-based section number, then tab padding, then the video name;
            // childPos 0 shows section 1.
            tvTitle.setText("第" + (childPos + 1) + "节\t\t\t\t\t\t" + mData.get(groupPos).getVideoList().get(childPos).getVideoName());
            // Only the row whose id equals videoId is checked, so each redraw after a tap moves
            // the check mark to the tapped row.
            if (mData.get(groupPos).getVideoList().get(childPos).getVideoId().equals(videoId)) {
                tvTitle.setChecked(true);
            } else {
                tvTitle.setChecked(false);
            }
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts the same two events, in the same order, as the selection made after
                    // loading.
                    EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_INTRODUCE, mData.get(groupPos).getVideoList().get(childPos).getIntroduction()));
                    EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_VIDEO, mData.get(groupPos).getVideoList().get(childPos).getVideoId()));
                    videoId = mData.get(groupPos).getVideoList().get(childPos).getVideoId();
                    // The full redraw checks every child's state again against the new videoId.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // The list view does not select children; taps are handled by the listener set on each
            // row's title.
            return false;
        }

    }

}
