// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served here: only the members the app calls.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Option picker with one to three linked lists: the second list shows the entry of
 * options2Items at the first pick, the third the entry of options3Items at the first two picks.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mItems1;
    private List<List<T>> mItems2;
    private List<List<List<T>>> mItems3;
    private Column[] mColumns = new Column[0];
    private final int[] mPicks = new int[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** Null second/third lists mean fewer columns. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        int count = 1;
        if (options2Items != null) {
            count = options3Items != null ? 3 : 2;
        }
        mColumnsLayout.removeAllViews();
        mColumns = new Column[count];
        for (int i = 0; i < count; i++) {
            mColumns[i] = new Column(i);
        }
        refresh();
    }

    public void setSelectOptions(int option1) {
        mPicks[0] = option1;
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPicks[0] = option1;
        mPicks[1] = option2;
        mPicks[2] = option3;
        refresh();
    }

    @Override
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mPicks[0], mPicks[1], mPicks[2], mClickView);
        }
    }

    @Override
    protected void onColumnPicked(int column) {
        mPicks[column] = mColumns[column].getCurrent();
        refresh();
    }

    // fills each column from the picks to its left, keeping each pick inside its list
    private void refresh() {
        if (mColumns.length == 0) {
            return;
        }
        for (int i = 0; i < mPicks.length; i++) {
            if (i >= mColumns.length) {
                mPicks[i] = 0;
                continue;
            }
            List<?> items;
            if (i == 0) {
                items = mItems1;
            } else if (i == 1) {
                items = at(mItems2, mPicks[0]);
            } else {
                items = at(at(mItems3, mPicks[0]), mPicks[1]);
            }
            List<String> texts = new ArrayList<>();
            if (items != null) {
                for (Object item : items) {
                    texts.add(textOf(item));
                }
            }
            mColumns[i].setItems(texts, mPicks[i]);
            mPicks[i] = mColumns[i].getCurrent();
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
