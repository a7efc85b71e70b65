// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served here: only the members the app calls.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date picker with year, month and day lists (as setType shows them), kept inside the range
 * (1900-2100 unless setRangDate gave one).
 */
public class TimePickerView extends BasePickerView {

    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mBase;
    private final List<Column> mColumns = new ArrayList<>();
    private final List<Integer> mFields = new ArrayList<>();

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mMonthFrom;
    private int mDayFrom;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : dateOf(1900, 0, 1);
        mEnd = options.endDate != null ? options.endDate : dateOf(2100, 11, 31);
        mBase = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        mYear = mBase.get(Calendar.YEAR);
        mMonth = mBase.get(Calendar.MONTH);
        mDay = mBase.get(Calendar.DAY_OF_MONTH);
        // Only the first three entries of type are read, so this stub offers year, month and day
        // columns and nothing else. The library's TimePickerView also turns on hour, minute and
        // second columns from the later entries.
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
        for (int i = 0; i < fields.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                mColumns.add(new Column(mColumns.size()));
                mFields.add(fields[i]);
            }
        }
        refresh();
    }

    @Override
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            Calendar picked = (Calendar) mBase.clone();
            picked.set(mYear, mMonth, mDay);
            mOptions.timeSelectListener.onTimeSelect(picked.getTime(), mClickView);
        }
    }

    @Override
    protected void onColumnPicked(int column) {
        int index = mColumns.get(column).getCurrent();
        int field = mFields.get(column);
        if (field == Calendar.YEAR) {
            mYear = mStart.get(Calendar.YEAR) + index;
        } else if (field == Calendar.MONTH) {
            mMonth = mMonthFrom + index;
        } else {
            mDay = mDayFrom + index;
        }
        refresh();
    }

    // keeps year, month and day inside the range and refills the lists
    private void refresh() {
        int startYear = mStart.get(Calendar.YEAR);
        int endYear = mEnd.get(Calendar.YEAR);
        int startMonth = mStart.get(Calendar.MONTH);
        int endMonth = mEnd.get(Calendar.MONTH);
        mYear = clamp(mYear, startYear, endYear);
        mMonthFrom = mYear == startYear ? startMonth : 0;
        int monthTo = mYear == endYear ? endMonth : 11;
        mMonth = clamp(mMonth, mMonthFrom, monthTo);
        int maxDay = dateOf(mYear, mMonth, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayFrom = mYear == startYear && mMonth == startMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        int dayTo = mYear == endYear && mMonth == endMonth
                ? Math.min(maxDay, mEnd.get(Calendar.DAY_OF_MONTH)) : maxDay;
        mDay = clamp(mDay, mDayFrom, dayTo);

        for (int i = 0; i < mColumns.size(); i++) {
            int field = mFields.get(i);
            if (field == Calendar.YEAR) {
                mColumns.get(i).setItems(numbers(startYear, endYear, 0, label(0)), mYear - startYear);
            } else if (field == Calendar.MONTH) {
                mColumns.get(i).setItems(numbers(mMonthFrom, monthTo, 1, label(1)), mMonth - mMonthFrom);
            } else {
                mColumns.get(i).setItems(numbers(mDayFrom, dayTo, 0, label(2)), mDay - mDayFrom);
            }
        }
    }

    private String label(int i) {
        String[] labels = mOptions.labels;
        return labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
    }

    // texts of from..to, each shown plus shift and followed by the label
    private static List<String> numbers(int from, int to, int shift, String label) {
        List<String> list = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            list.add((v + shift) + label);
        }
        return list;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }
}
