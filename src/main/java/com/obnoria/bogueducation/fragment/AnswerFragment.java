/*
 * Shows one question, taken from the "data" argument, as a title and a list of options in which at
 * most one can be selected. Tapping an option marks it and clears every other option in the shared
 * list, then redraws the whole list so each row's checked state follows its option's select flag.
 */
package com.obnoria.bogueducation.fragment;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.ItemQuestionsEntity;

import java.util.List;

//答题
public class AnswerFragment extends BFragment {

    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.recyclerOption)
    MyRecyclerView recyclerOption;

    private ItemQuestionsEntity entity = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_answer_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments holding a serializable ItemQuestionsEntity
        // under "data".
        entity = (ItemQuestionsEntity) getArguments().getSerializable("data");
        tvSubject.setText(entity.getTitle());

        List<ItemQuestionsEntity.Option> datas = entity.getOptions();
        // The adapter works on the entity's own option list, so selections change the options held
        // by entity.
        AnswerListAdapter adapter = new AnswerListAdapter(getActivity(), datas, R.layout.layout_item_option);
        recyclerOption.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
    }

    private class AnswerListAdapter extends CommonRecyclerAdapter<ItemQuestionsEntity.Option> {

        public AnswerListAdapter(Context context, List<ItemQuestionsEntity.Option> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, ItemQuestionsEntity.Option model) {
            CheckedTextView tvOption = holder.getView(R.id.tvOption);
            tvOption.setChecked(model.isSelect());

            tvOption.setText(model.getTitle());

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object data) {
                    // Sets select to true only at the tapped position and false everywhere else:
                    // tapping index 2 of 4 options leaves false, false, true, false, whatever was
                    // selected before.
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).setSelect(position == i);
                    }
                    notifyDataSetChanged();
                }
            }, R.id.tvOption);
        }
    }
}
