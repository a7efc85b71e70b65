/*
 * A filter screen where the user picks a grade, a subject, a course type and, for the "同步课程" type
 * only, a textbook edition, then saves those picks. The grade, subject and type choices come from
 * fixed lists. Editions are fetched from the server for the chosen grade and subject ids. Each tag
 * listener updates the shared label, id and vid fields. Commit writes those fields to the "ktsx"
 * preferences, and initData reads them back when the activity is started with extras.
 */
package com.obnoria.bogueducation.activity.home.curriculum;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.CurriculumInterface;
import com.obnoria.bogueducation.entity.BookVersionEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CurriculumScreenActivity extends BActivity {
  @BindView(R.id.btnCommit)
  Button btnCommit;
  @BindView(R.id.btnReset)
  Button btnReset;
  @BindView(R.id.layoutEdition)
  LinearLayout layoutEdition;
  @BindView(R.id.tagEdition)
  TagFlowLayout tagEdition;
  @BindView(R.id.tagGrade)
  TagFlowLayout tagGrade;
  @BindView(R.id.tagSub)
  TagFlowLayout tagSub;
  @BindView(R.id.tagType)
  TagFlowLayout tagType;
  @BindView(R.id.titleBar)
  BaseTitleBar titleBar;

  private List<String> gradeDatas = Arrays.asList("高一", "高二", "高三");
  private List<String> subsDatas = Arrays.asList("语文", "数学", "英语", "物理", "化学", "生物", "历史", "地理", "政治");
  private List<String> typeDatas = Arrays.asList("同步课程", "专题课程");
  private List<BookVersionEntity> versionDatas = new ArrayList<>();
  /**
   * Width in pixels of each grade and subject tag, computed in initView and read by those two
   * adapters in getView.
   */
  private int width = 0;
  private int dp_10 = 0;
  private GradeTagAdapter gradeTagAdapter = null;
  private SubTagAdapter subTagAdapter = null;
  private TypeTagAdapter typeTagAdapter = null;
  private EditionTagAdapter editionTagAdapter = null;
  /**
   * Opened in initView on the "ktsx" preferences and used only by commit.
   */
  private SharedPreferences.Editor editor = null;
  /**
   * An empty string means nothing is picked. Commit refuses to save while gradeStr, subStr or
   * typeStr is empty; editionStr may stay empty.
   */
  private String gradeStr = "", subStr = "", typeStr = "", editionStr = "";
  /**
   * gradeId and subjectId are the server ids sent by getBookVersion. vid is the toid of the chosen
   * edition and is used to preselect it after a fetch.
   */
  private String gradeId = "", subjectId = "", vid = "";


  @Override
  protected void initView() {
    setImmerseLayout(titleBar.layout_title, true);
    dp_10 = DisplayUtil.dip2px(this, 10);
    // Four 10dp left margins plus 30dp are reserved, and the rest is split into four columns. At 3
    // px per dp, dp_10 is 30 and allRightWidth is 120 + 90 = 210. On a 1080 px window, width =
    // (1080 - 210) / 4 = 217 after integer division.
    int allRightWidth = dp_10 * 4 + DisplayUtil.dip2px(this, 30);
    width = (DisplayUtil.getWindowWidth(this) - allRightWidth) / 4;
    editor = getSharedPreferences("ktsx", MODE_PRIVATE).edit();
  }

  @Override
  protected void initData() {
    gradeTagAdapter = new GradeTagAdapter(gradeDatas);
    tagGrade.setAdapter(gradeTagAdapter);
    subTagAdapter = new SubTagAdapter(subsDatas);
    tagSub.setAdapter(subTagAdapter);
    typeTagAdapter = new TypeTagAdapter(typeDatas);
    tagType.setAdapter(typeTagAdapter);
    // versionDatas starts empty and is refilled in place by getBookVersion.
    editionTagAdapter = new EditionTagAdapter(versionDatas);
    tagEdition.setAdapter(editionTagAdapter);
    // Saved picks are restored only when the activity is started with extras. A start without
    // extras begins blank, and commit then also opens the list screen.
    if (getIntent().getExtras() != null) {
      SharedPreferences sharedPreferences = getSharedPreferences("ktsx", MODE_PRIVATE);
      gradeStr = sharedPreferences.getString("grade", "");
      subStr = sharedPreferences.getString("sub", "");
      typeStr = sharedPreferences.getString("type", "");
      editionStr = sharedPreferences.getString("edition", "");
      vid = sharedPreferences.getString("vid", "");
      gradeId = sharedPreferences.getString("gradeId", "");
      subjectId = sharedPreferences.getString("subjectId", "");
      // indexOf returns -1 when the saved label is not in the list, for example an empty string.
      gradeTagAdapter.setSelectedList(gradeDatas.indexOf(gradeStr));
      subTagAdapter.setSelectedList(subsDatas.indexOf(subStr));
      typeTagAdapter.setSelectedList(typeDatas.indexOf(typeStr));
      // Editions are fetched only for the synchronous type. onNext then preselects the one whose
      // toid matches the restored vid.
      layoutEdition.setVisibility("同步课程".equals(typeStr) ? View.VISIBLE : View.GONE);
      if ("同步课程".equals(typeStr)) {
        getBookVersion();
      }
    }
  }

  @Override
  protected void addListener() {
    tagGrade.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position indexes gradeDatas directly, so gradeStr always matches one of the cases below.
        gradeStr = gradeDatas.get(position);
        gradeTagAdapter.setSelectedList(position);
        // grade ids as used by the server
        switch (gradeStr) {
          case "高一":
            gradeId = "3";
            break;
          case "高二":
            gradeId = "4";
            break;
          case "高三":
            gradeId = "5";
            break;
        }
        // Editions depend on both grade and subject, so they are requested only for the
        // synchronous type and only once both ids are set.
        if ("同步课程".equals(typeStr) && !TextUtils.isEmpty(gradeId) && !TextUtils.isEmpty(subjectId)) {
          getBookVersion();
        }
        // The old edition may not exist for the new grade, so it is cleared. The response is
        // delivered later on the main thread, after this handler returns, so vid is already empty
        // and onNext selects no edition.
        editionStr = "";
        vid = "";
        editionTagAdapter.setSelectedList(new HashSet<>());
        return false;
      }
    });
    tagSub.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        subStr = subsDatas.get(position);
        subTagAdapter.setSelectedList(position);
        // subject ids as used by the server
        switch (subStr) {
          case "语文":
            subjectId = "21";
            break;
          case "数学":
            subjectId = "22";
            break;
          case "英语":
            subjectId = "23";
            break;
          case "物理":
            subjectId = "24";
            break;
          case "化学":
            subjectId = "25";
            break;
          case "生物":
            subjectId = "26";
            break;
          case "历史":
            subjectId = "27";
            break;
          case "地理":
            subjectId = "28";
            break;
          case "政治":
            subjectId = "29";
            break;
        }
        // Same rule as the grade listener: fetch only when the type is synchronous and both ids
        // are known.
        if ("同步课程".equals(typeStr) && !TextUtils.isEmpty(gradeId) && !TextUtils.isEmpty(subjectId)) {
          getBookVersion();
        }
        editionStr = "";
        vid = "";
        editionTagAdapter.setSelectedList(new HashSet<>());
        return false;
      }
    });
    tagType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        typeStr = typeDatas.get(position);
        typeTagAdapter.setSelectedList(position);
        layoutEdition.setVisibility("同步课程".equals(typeStr) ? View.VISIBLE : View.GONE);
        // The thematic type has no edition, so any chosen edition is dropped.
        if ("专题课程".equals(typeStr)) {
          editionStr = "";
          vid = "";
          editionTagAdapter.setSelectedList(new HashSet<>());
        }
        // vid is kept when switching to the synchronous type, so onNext can reselect the earlier
        // edition if the fetched list still contains its toid.
        if ("同步课程".equals(typeStr) && !TextUtils.isEmpty(gradeId) && !TextUtils.isEmpty(subjectId)) {
          getBookVersion();
        }
        return false;
      }
    });
    tagEdition.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        // codename is what the tag shows and is saved as the edition label; toid becomes vid.
        editionStr = versionDatas.get(position).getCodename();
        vid = versionDatas.get(position).getToid();
        editionTagAdapter.setSelectedList(position);
        return false;
      }
    });
  }

  @OnClick({R.id.btnReset, R.id.btnCommit, R.id.btn_title_left})
  public void myClick(View v){
    switch (v.getId()){
      case R.id.btn_title_left:
        finish();
        break;
      case R.id.btnReset:
        // Reset clears only the screen state. The preferences keep the last committed values until
        // the next commit.
        gradeTagAdapter.setSelectedList(new HashSet<>());
        subTagAdapter.setSelectedList(new HashSet<>());
        typeTagAdapter.setSelectedList(new HashSet<>());
        editionTagAdapter.setSelectedList(new HashSet<>());
        layoutEdition.setVisibility(View.GONE);
        gradeStr = "";
        subStr = "";
        typeStr = "";
        editionStr = "";
        gradeId = "";
        subjectId = "";
        vid = "";
        break;
      case R.id.btnCommit:
        // The checks run in order grade, subject, type, and only the first missing pick is
        // reported.
        if (TextUtils.isEmpty(gradeStr)) {
          ToastUtils.showToast("请选择年级", 100);
          return;
        }
        if (TextUtils.isEmpty(subStr)) {
          ToastUtils.showToast("请选择选科", 100);
          return;
        }
        if (TextUtils.isEmpty(typeStr)) {
          ToastUtils.showToast("请选择类型", 100);
          return;
        }
        editor.putString("grade", gradeStr);
        editor.putString("sub", subStr);
        editor.putString("type", typeStr);
        editor.putString("edition", editionStr);
        editor.putString("vid", vid);
        editor.putString("gradeId", gradeId);
        editor.putString("subjectId", subjectId);
        // commit writes synchronously, so the values are stored before finish or the next activity
        // starts.
        editor.commit();
        // Without extras, the saved filter opens the list screen. In every case result code 101 is
        // set before finishing, so a caller that started this screen for a result can reload.
        if (getIntent().getExtras() == null) {
          mystartActivity(CurriculumListActivity.class);
        }
        setResult(101);
        finish();
        break;
    }
  }

  /**
   * Sends gradeId and subjectId as a parameter map. The request runs on the io scheduler and the
   * results arrive on the main thread, so the observer may touch views.
   */
  private void getBookVersion() {
    HashMap<String, String> map = new HashMap<>();
    map.put("gradeId", gradeId);
    map.put("subjectId", subjectId);
    NetWorkManager.getInstance(this).retrofit.create(CurriculumInterface.class)
        .getBookVersion(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<HttpResult<List<BookVersionEntity>>>() {
          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
            // The loader started here is stopped in onError or onComplete. RxJava calls exactly
            // one of them at the end, so each path stops it once.
            startLoading();
          }

          @Override
          public void onNext(HttpResult<List<BookVersionEntity>> t) {
            // Only state "200" counts as success. Any other state shows the server's message and
            // leaves the current editions as they are.
            if ("200".equals(t.getState())) {
              if (t.getData() != null) {
                // The same list object given to editionTagAdapter in initData is cleared and
                // refilled, then the adapter is told to redraw.
                versionDatas.clear();
                versionDatas.addAll(t.getData());
                editionTagAdapter.notifyDataChanged();
                layoutEdition.setVisibility(View.VISIBLE);
                // The section is shown before this check, but the saved edition is preselected
                // only for the synchronous type.
                if (!"同步课程".equals(typeStr))
                  return;
                // Selects the first edition whose toid equals vid. If none matches, no edition is
                // selected.
                for (int i = 0; i < versionDatas.size(); i++) {
                  String toid = versionDatas.get(i).getToid();
                  if (vid.equals(toid)) {
                    editionTagAdapter.setSelectedList(i);
                    break;
                  }
                }
              } else {
                // A successful response with null data hides the edition section.
                layoutEdition.setVisibility(View.GONE);
              }
            } else {
              ToastUtils.showToast(t.getMsg(), 100);
            }
          }

          @Override
          public void onError(Throwable e) {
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
  protected int findViewByLayout() {
    return R.layout.activity_home_curriculum_screen;
  }

  private class EditionTagAdapter extends TagAdapter<BookVersionEntity> {

    public EditionTagAdapter(List<BookVersionEntity> datas) {
      super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, BookVersionEntity s) {
      // Inflating with a null parent ignores the root layout params from the XML. The edition and
      // type tags therefore keep default params, while the grade and subject adapters set their
      // own.
      TextView tv = (TextView) getLayoutInflater()
          .inflate(R.layout.layout_item_xuanke_tag, null);
      tv.setText(s.getCodename());
      return tv;
    }
  }

  private class TypeTagAdapter extends TagAdapter<String> {

    public TypeTagAdapter(List<String> datas) {
      super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
      TextView tv = (TextView) getLayoutInflater()
          .inflate(R.layout.layout_item_xuanke_tag, null);
      tv.setText(s);
      return tv;
    }
  }

  private class SubTagAdapter extends TagAdapter<String> {

    public SubTagAdapter(List<String> datas) {
      super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
      TextView tv = (TextView) getLayoutInflater()
          .inflate(R.layout.layout_item_xuanke_tag, null);
      tv.setText(s);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
          (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      // Each tag takes a 10dp left margin plus width. Four of them add up to 4 * dp_10 + 4 *
      // width, which is the window width minus 30dp, so four tags fit on a row.
      layoutParams.leftMargin = dp_10;
      layoutParams.bottomMargin = dp_10;
      layoutParams.width = width;
      tv.setLayoutParams(layoutParams);
      return tv;
    }
  }

  private class GradeTagAdapter extends TagAdapter<String> {

    public GradeTagAdapter(List<String> datas) {
      super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
      TextView tv = (TextView) getLayoutInflater()
          .inflate(R.layout.layout_item_xuanke_tag, null);
      tv.setText(s);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
          (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.leftMargin = dp_10;
      layoutParams.bottomMargin = dp_10;
      layoutParams.width = width;
      tv.setLayoutParams(layoutParams);
      return tv;
    }
  }

}
