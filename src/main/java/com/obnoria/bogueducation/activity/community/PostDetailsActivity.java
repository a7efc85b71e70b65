/*
 * Shows one community post with its paged comments, and lets the user like it, comment on it or
 * report it; when the screen closes it returns the updated post. initData first draws the post
 * passed in the intent extra "data", then fetches the post again and loads comment page 1.
 * Pull-to-refresh repeats both steps, and load-more appends the next page. The field data is the
 * one copy of the post that setPostInfo, replyPost and likesSave all update, and finish hands it
 * back as the activity result. Each network call builds a Retrofit PostInterface, subscribes on
 * the io scheduler and observes on the main thread, so every callback can touch views directly.
 */
package com.obnoria.bogueducation.activity.community;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.adapter.NineGridViewClickAdapter;
import com.obnoria.bogueducation.api.PostInterface;
import com.obnoria.bogueducation.entity.PostCommentListEntity;
import com.obnoria.bogueducation.entity.PostListEntity;
import com.obnoria.bogueducation.utils.CheckDialog;
import com.obnoria.bogueducation.utils.SoftInputUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostDetailsActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgHead)
    RoundedImageView imgHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.alignTv)
    TextView alignTv;
    @BindView(R.id.nineGridview)
    NineGridView nineGridview;
    @BindView(R.id.btnLikenum)
    CheckedTextView btnLikenum;
    @BindView(R.id.tvZanInfo)
    TextView tvZanInfo;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * This is the list given to the adapter when it is built. Later pages go through
     * adapter.setData and adapter.addData, not through this field directly.
     */
    private List<PostCommentListEntity.ListBean> datas=new ArrayList<>();
    private CommentListAdapter adapter = null;
    /**
     * pageNum is the 1-based comment page last requested, and every request asks for pageSize (10)
     * comments.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * id is the post id read from the intent. It stays empty when no post was passed, and the like
     * button then does nothing.
     */
    private String id = "";
    private String content = "";
    /**
     * The comment count is kept as a string because it is shown as "(n)" and copied into data's
     * reply count. replyPost parses it and adds one.
     */
    private String commentNum = "0";

    /**
     * This is the post currently on screen. setPostInfo replaces it with each server copy, and
     * likesSave and replyPost change it in place so that finish can return those changes.
     */
    private PostListEntity.ListBean data = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_community_details;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the extras are read, so the comment list exists even when
        // no post arrives and initData returns early.
        adapter = new CommentListAdapter(this, datas, R.layout.layout_item_community_comment);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This local shadows the field. The field is assigned inside setPostInfo.
            PostListEntity.ListBean data = (PostListEntity.ListBean) bundle.getSerializable("data");
            if (data == null)
                return;

            id = data.getId();

            // The copy from the intent is drawn at once, so the screen is filled before the server
            // reply arrives and overwrites it.
            setPostInfo(data);

            // The details request and the comment request start together, and neither waits for
            // the other.
            getPostDetails();
            getPostCommentList(false);
        }
    }

    /**
     * Copies every visible field of the post into the header views and stores the post as the
     * current data. A null post leaves both the views and the field as they were.
     */
    private void setPostInfo(PostListEntity.ListBean data){
        if (data == null){
            return;
        }

        this.data = data;
        tvTitle.setText(data.getTitle());
        if (TextUtils.isEmpty(data.getHeadImg())){
            imgHead.setImageResource(R.drawable.def_head);
        }else {
            // The stored head image is a relative path, and it is appended to a fixed media host
            // before loading as a circle.
            ImageLoadUtils.showImageViewCircle(this, "https://oss.media.example/" + data.getHeadImg(), imgHead);
        }

        tvName.setText(data.getNickname());
        // Province and city are joined with no separator, and two tabs come before the exam year.
        // For example "A" and "B" with year "Y" show as "AB\t\tY".
        tvInfo.setText(data.getProvince() + data.getCity() + "\t\t" + data.getExaminationYear());

        tvTime.setText(data.getCreateTime());
        alignTv.setText(data.getContent());

        // An empty reply count becomes "0", so the Integer.parseInt in replyPost always gets a
        // number.
        commentNum = TextUtils.isEmpty(data.getReplayNum()) ? "0" : data.getReplayNum();
        tvComment.setText("(" + commentNum + ")");

        if (!(TextUtils.isEmpty(data.getImages()))) {
            nineGridview.setVisibility(View.VISIBLE);
            // The images field is a comma-separated list of paths. For example "a.jpg, b.jpg"
            // gives two entries, which initImgs trims. Java's split drops trailing empty strings,
            // so "a.jpg," gives one entry.
            String[] imgs = data.getImages().split(",");
            ArrayList<ImageInfo> imageInfo = initImgs(imgs);
            NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(this, imageInfo);
            nineGridview.setAdapter(nineGridViewClickAdapter);
        } else {
            nineGridview.setVisibility(View.GONE);
        }

        // getLikesNum is an int, so it is concatenated with "" to set the text.
        btnLikenum.setText(data.getLikesNum() + "");
        // The like button shows as checked only when fabulous is exactly "1".
        btnLikenum.setChecked("1".equals(data.getFabulous()) ? true : false);

        if (data.getLikesInfo() != null && data.getLikesInfo().size() > 0) {
            String likeName = "";
            for (int i = 0; i < data.getLikesInfo().size(); i++) {
                // The names are joined with "、" and no separator comes before the first one. For
                // example A, B, C becomes "A、B、C".
                likeName = TextUtils.isEmpty(likeName) ? data.getLikesInfo().get(i).getUserName() : likeName + "、" + data.getLikesInfo().get(i).getUserName();
            }

            tvZanInfo.setText(likeName);
            if (TextUtils.isEmpty(likeName)) {
                // INVISIBLE keeps the label's space in the layout, so the rows below do not shift
                // when the names disappear.
                tvZanInfo.setVisibility(View.INVISIBLE);
            } else {
                tvZanInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void addListener() {
        // Refresh reloads the post and comment page 1. Load-more only fetches the next comment
        // page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPostInfo();
                getPostCommentList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPostCommentList(true);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.btnLikenum, R.id.layoutInput})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                // Opening the complaint screen needs a login; when CheckDialog.checkNoLogin
                // returns true the click is dropped. Otherwise the post id is passed under "id".
                if (CheckDialog.checkNoLogin(this)){
                    return;
                }
                
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                mystartActivity(ComplaintActivity.class, bundle);
                break;
            case R.id.btnLikenum:
                // A like needs a post id, so with no post loaded the click is ignored before the
                // login check runs.
                if (TextUtils.isEmpty(id)){
                    return;
                }

                if (CheckDialog.checkNoLogin(this)){
                    return;
                }

                likesSave();
                break;
            case R.id.layoutInput:
                if (CheckDialog.checkNoLogin(this)){
                    return;
                }

                inputDialog();
                break;
        }
    }

    /**
     * Builds one ImageInfo per path, using the same prefixed address for the thumbnail and the
     * large image. An empty array gives an empty list.
     */
    private ArrayList<ImageInfo> initImgs(String[] imgs) {
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl("https://oss.media.example/" + imgs[i].trim());
            info.setBigImageUrl("https://oss.media.example/" + imgs[i].trim());
            imageInfo.add(info);
        }
        return imageInfo;
    }

    private void inputDialog() {
        // Opens the comment input as a dialog pinned to the bottom of the screen, and sends the
        // comment when the submit button is pressed.
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_comment_input, Gravity.BOTTOM);
        // Window animation 0 turns off the dialog's enter and exit animation, so it appears at
        // once above the keyboard.
        dialog.getWindow().setWindowAnimations(0);
        EditText etInput = (EditText) dialog.findViewById(R.id.etInput);
        TextView btnSubmit = (TextView) dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored in the content field before the check. TextUtils.isEmpty
                // rejects only zero-length input, so a comment of only spaces is still sent.
                content = etInput.getText() + "";
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入评论", 100);
                    return;
                }

                // Dismissing first fires the dismiss listener below, which hides the keyboard
                // before the request starts.
                dialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("objId", id);
                map.put("content", content);
                replyPost(map);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SoftInputUtils.hideSoftInput(PostDetailsActivity.this, etInput);
            }
        });

        // The 50 ms delay lets the dialog attach its window before the keyboard is asked for and
        // the field takes focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInput(PostDetailsActivity.this);
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();   // 获取焦点 光标出现
            }
        }, 50);
    }

    /**
     * Fetches the post by id for the first load and redraws the header through setPostInfo. Unlike
     * getPostInfo, it never touches the refresh layout's state.
     */
    private void getPostDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        NetWorkManager.getInstance(this).retrofit.create(PostInterface.class)
                .getPostInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PostListEntity.ListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                        
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<PostListEntity.ListBean> result) {
                        // Only the string state "200" counts as success. Any other state shows the
                        // server's message, and a success with no data changes nothing.
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }

                            PostListEntity.ListBean data = result.getData();
                            setPostInfo(data);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Sends a new comment, with the post id as objId and the text as content, then reloads comment
     * page 1 so the new comment appears.
     */
    private void replyPost(HashMap<String, String> map) {
        NetWorkManager.getInstance(this).retrofit.create(PostInterface.class)
                .replyPost(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            getPostCommentList(false);
                            // The count is raised locally instead of being fetched again. For
                            // example "4" becomes "5" on screen and in data.
                            commentNum = String.valueOf(Integer.parseInt(commentNum) + 1);
                            tvComment.setText("(" + commentNum + ")");
                            data.setReplayNum(commentNum);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    private void scrollToEnd() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Fetches the post again during a pull-to-refresh. When it completes it also ends the refresh
     * and load-more animations.
     */
    private void getPostInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        NetWorkManager.getInstance(this).retrofit.create(PostInterface.class)
                .getPostInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PostListEntity.ListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                        // A blocking loading indicator is shown only when no pull gesture is
                        // active; during a pull the refresh header already shows progress.
                        if (RefreshState.None == refreshLayout.getState()){
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<PostListEntity.ListBean> result) {
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }

                            PostListEntity.ListBean data = result.getData();
                            setPostInfo(data);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Loads one page of comments for this post. With isLoad false it replaces the list, and with
     * isLoad true it appends the page.
     */
    private void getPostCommentList(boolean isLoad) {
        // Load-more advances the page before the request and refresh resets it to 1. A failed
        // load-more steps it back, so the next attempt asks for the same page.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("objId", id);
        NetWorkManager.getInstance(this).retrofit.create(PostInterface.class)
                .getCommentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PostCommentListEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                        if (RefreshState.None == refreshLayout.getState()){
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<PostCommentListEntity> result) {
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }

                            // For example, after page 1 a load-more sends pageNum 2 and adds those
                            // ten comments under the first ten.
                            List<PostCommentListEntity.ListBean> list = result.getData().getList();
                            if (isLoad){
                                adapter.addData(list);
                            }else {
                                adapter.setData(list);
                            }
                            // When the server marks this page as the last one, the layout stops
                            // offering load-more until a refresh resets it.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            if (isLoad){
                                pageNum--;
                            }
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After a failure the loading indicator and both refresh animations are
                        // still stopped, so the list does not stay stuck in a loading state.
                        if (isLoad){
                            pageNum--;
                        }
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Toggles the current user's like on the server, then updates the count, the button state and
     * the list of liker names in data and on screen.
     */
    private void likesSave() {
        HashMap<String, String> map = new HashMap<>();
        map.put("objId", id);
        NetWorkManager.getInstance(this).retrofit.create(PostInterface.class)
                .likesSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            if (data == null) {
                                return;
                            }

                            int likeNum = 0;
                            // A post nobody has liked yet comes without likesInfo.
                            if (data.getLikesInfo() == null) {
                                data.setLikesInfo(new ArrayList<>());
                            }

                            // The server's reply decides the new state: "1" means the post is now
                            // liked, and any other value means unliked. The button's previous
                            // checked state is not consulted. For example, 3 likes become 4 on
                            // "1", and 2 otherwise.
                            if ("1".equals(result.getData())) {
                                likeNum = data.getLikesNum() + 1;
                                data.setLikesNum(likeNum);
                                data.setFabulous("1");
                                btnLikenum.setText(likeNum + "");
                                btnLikenum.setChecked(true);

                                // The name comes from the shared preference "name", or is empty
                                // when that preference is unset.
                                String userName = (String) SharedPreferencesUtils.getParam("name","");
                                PostListEntity.LikeInfoBean info = new PostListEntity.LikeInfoBean();
                                info.setUserName(userName);
                                // New likes go to the front and unlikes drop index 0, so this only
                                // mirrors the server while the current user's own entry is the
                                // first name in likesInfo.
                                data.getLikesInfo().add(0, info);
                                ToastUtils.showToast("点赞成功", 100);
                            }else {
                                likeNum = data.getLikesNum() - 1;
                                data.setLikesNum(likeNum);
                                data.setFabulous("0");
                                btnLikenum.setText(likeNum + "");
                                btnLikenum.setChecked(false);

                                // The size check keeps an unlike on an empty name list from
                                // throwing.
                                if (data.getLikesInfo().size() > 0) {
                                    data.getLikesInfo().remove(0);
                                }
                                ToastUtils.showToast("取消点赞", 100);
                            }

                            // The names label is rebuilt from data in the same way as in
                            // setPostInfo, so the header stays consistent after the toggle.
                            String likeName = "";
                            for (int i = 0; i < data.getLikesInfo().size(); i++) {
                                likeName = TextUtils.isEmpty(likeName) ? data.getLikesInfo().get(i).getUserName() : likeName + "、" + data.getLikesInfo().get(i).getUserName();
                            }

                            tvZanInfo.setText(likeName);
                            if (TextUtils.isEmpty(tvZanInfo.getText())) {
                                tvZanInfo.setVisibility(View.INVISIBLE);
                            } else {
                                tvZanInfo.setVisibility(View.VISIBLE);
                            }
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

    @Override
    public void finish() {
        // Every call to finish, including the back arrow in the title bar, returns data under
        // "data" with result code 101. A post that never loaded is returned as null.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        setResult(101, intent);
        super.finish();
    }

    /**
     * Binds each comment row, drawing system comments with the app's own icon and name instead of
     * the author's profile.
     */
    private class CommentListAdapter extends CommonRecyclerAdapter<PostCommentListEntity.ListBean> {
        public CommentListAdapter(Context context, List<PostCommentListEntity.ListBean> datas, int itemId) {
            super(context, datas, itemId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, PostCommentListEntity.ListBean entity) {
            // When isSys is "1" the row ignores the author's fields and shows the launcher icon,
            // the app name with a suffix and a fixed label. Only the content and time come from
            // the comment.
            if ("1".equals(entity.getIsSys())){
                RoundedImageView ivHead = (RoundedImageView) holder.getView(R.id.ivHead);
                ivHead.setImageResource(R.mipmap.ic_launcher);
                holder.setText(R.id.tvName, getResources().getString(R.string.app_name) + "客服");
                holder.setText(R.id.tvInfo, "官方账号");
                holder.setText(R.id.tvContent, entity.getContent());
                holder.setText(R.id.tvTime, entity.getCreateTime());
            }else {
                if (TextUtils.isEmpty(entity.getHeadImg())){
                    holder.setImageResource(R.id.ivHead, R.drawable.def_head);
                }else {
                    holder.setCircularImageByUrl(R.id.ivHead,"https://oss.media.example/" + entity.getHeadImg());
                }
                holder.setText(R.id.tvName, entity.getNickname());
                // The author line has the same format as the post header: province and city
                // joined, then two tabs and the exam year.
                holder.setText(R.id.tvInfo, entity.getProvince() + entity.getCity() + "\t\t" + entity.getExaminationYear());
                holder.setText(R.id.tvContent, entity.getContent());
                holder.setText(R.id.tvTime, entity.getCreateTime());
            }
        }
    }
}
