/*
 * Calendar-based date helpers that work from the current moment. They test whether now lies
 * between two month-day dates, count whole days between two dates, count the days left until a
 * yearly exam date given as month-day, and pick the current or previous year around a fixed
 * month-day cutoff. Month-day inputs are "MM-dd" strings split on a dash. Parse failures are
 * caught and turn into false, 0 or the current calendar year.
 */
package com.obnoria.bogueducation.utils;

import com.common.myapplibrary.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * 当前是否时间范围内
     * @param start  如 06-10
     * @param end   如 09-01
     */
    public static boolean isRange(String start, String end) {
        try {
            // Only the month and day are replaced, so both bounds keep this year and the current
            // clock time; a match needs the start to come before the end within the same year.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.set(Calendar.MONTH, Integer.parseInt(start.split("-")[0]) - 1);
            startCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(start.split("-")[1]));
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(Calendar.MONTH, Integer.parseInt(end.split("-")[0]) - 1);
            endCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(end.split("-")[1]));
            Date dstart = startCalendar.getTime();
            Date dend = endCalendar.getTime();
            long time = System.currentTimeMillis();

            // Both bounds are inclusive.
            if (time >= dstart.getTime() && time <= dend.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    public static int getDifferDay(Date start, Date end) {
        int by = 0;
        // The millisecond gap is divided by 86,400,000 with integer division, so 36 hours gives 1
        // and a negative gap gives a negative count; a null date lands in the catch and gives 0.
        try {
            by = (int) ((end.getTime() - start.getTime())/(1000*60*60*24));
        } catch (Exception e) {
            return 0;
        }
        return by;
    }

   //获取高考倒计时
    public static int getGaokaoDay(String gaokao) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            Calendar examCalendar = Calendar.getInstance();
            examCalendar.set(Calendar.MONTH, Integer.parseInt(gaokao.split("-")[0]) - 1);
            examCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(gaokao.split("-")[1]));
            Date now = calendar.getTime();
            Date exam = examCalendar.getTime();

            //当 日期跟高考日期相等考试中，那么为0
            if (calendar.get(Calendar.MONTH)==examCalendar.get(Calendar.MONTH) && (calendar.get(Calendar.DAY_OF_MONTH)==examCalendar.get(Calendar.DAY_OF_MONTH) || calendar.get(Calendar.DAY_OF_MONTH)==examCalendar.get(Calendar.DAY_OF_MONTH)+1)){
                // Reached on the exam's month-day or the next day in the same month; for example,
                // "06-07" gives 0 on June 7 and June 8.
                return 0;
            }
            if (now.getTime()>exam.getTime()){
                // Once this year's date has passed, the target moves to the same month-day next
                // year; for example, on July 1 with "06-07" the count runs to next June 7.
                examCalendar.set(Calendar.YEAR,examCalendar.get(Calendar.YEAR)+1);
            }
            exam = examCalendar.getTime();
            LogUtil.v("TAG--","当前时间="+format.format(now.getTime())+"高考时间="+format.format(exam.getTime()));
            LogUtil.v("TAG--","高考倒计时="+getDifferDay(now, exam));
            return getDifferDay(now, exam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    public static int getSmall610Year() {
        try {
            // The "yyyy-MMdd" pattern makes the part after the dash a month-day number; for
            // example, March 5 reads as 0305, which is 305. Any value below 610 steps back one
            // year.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MMdd");
            String nowDate = format.format(System.currentTimeMillis());
            String[] split = nowDate.split("-");
            int year = Integer.parseInt(split[0]);

            if (Integer.parseInt(split[1]) < 610) {
                year--;
            }
            return year;
        } catch (Exception e) {
            // If anything fails, the plain current year is returned.
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.YEAR);
        }
    }

    /**
     * The cutoff is 09-01: a MMdd value below 901 gives the previous year.
     */
    public static int getSmall901Year() {
        try {
            // With the same scheme, August 15 reads as 815, which is below 901, so the previous
            // year is returned.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MMdd");
            String nowDate = format.format(System.currentTimeMillis());
            String[] split = nowDate.split("-");
            int year = Integer.parseInt(split[0]);

            if (Integer.parseInt(split[1]) < 901) {
                year--;
            }
            return year;
        } catch (Exception e) {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.YEAR);
        }
    }
}
