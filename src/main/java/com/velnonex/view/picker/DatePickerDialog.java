/*
 * Builds a year, month and day picker dialog entirely in code. Builder keeps the year range, the
 * caps for the last year and the first selection. create lays out three NumberPickers side by side
 * above two text buttons. limit sets the maxima of the month and day wheels from the current year
 * and month, both while create sets the first values and whenever the year or month wheel moves.
 * Either button dismisses the dialog and then calls the listener.
 */
package com.velnonex.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velnonex.helper.ScreenHelper;

import java.util.Calendar;

/**
 * 日期选择对话框：年、月、日三个滚轮，取消 / 确定。
 * Built with {@link Builder}. The selected year, month and day are given less one (month 0-11,
 * day 0-30, and year likewise), and the chosen date is reported as [year, month(1-12), day].
 * The last date offered is maxYear-maxMonth-maxDay.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    /**
     * Private, so Builder.create is the only way to get an instance.
     */
    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Left null unless set. Both button handlers call it without a check, so it must be set
         * before the dialog is shown.
         */
        private OnDateSelectedListener onDateSelectedListener;
        private int minYear = 1900;
        private int maxYear = 2100;
        /**
         * With the defaults of 12 and 31, the last year is not cut short.
         */
        private int maxMonth = 12;
        private int maxDay = 31;
        /**
         * create adds one back, so by default the year wheel opens on DateUtil.getYear(), January,
         * day 1.
         */
        private int selectYear = DateUtil.getYear() - 1;
        private int selectMonth = 0;
        private int selectDay = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            onDateSelectedListener = listener;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /**
         * The month (1-12) of maxYear after which no month is offered.
         */
        public Builder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        /**
         * The day of maxYear's maxMonth after which no day is offered.
         */
        public Builder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        /**
         * The year less one.
         */
        public Builder setSelectYear(int selectYear) {
            this.selectYear = selectYear;
            return this;
        }

        /**
         * The month less one (0-11).
         */
        public Builder setSelectMonth(int selectMonth) {
            this.selectMonth = selectMonth;
            return this;
        }

        /**
         * The day less one (0-30).
         */
        public Builder setSelectDay(int selectDay) {
            this.selectDay = selectDay;
            return this;
        }

        public DatePickerDialog create() {
            // Final so that the button handlers can dismiss it.
            final DatePickerDialog dialog = new DatePickerDialog(context);
            // This must come before setContentView, which happens at the end of create.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            final NumberPicker year = new NumberPicker(context);
            final NumberPicker month = new NumberPicker(context);
            final NumberPicker day = new NumberPicker(context);
            // Each maximum is set before its minimum, so the range is never empty.
            year.setMaxValue(maxYear);
            year.setMinValue(minYear);
            year.setValue(selectYear + 1);
            month.setMaxValue(12);
            month.setMinValue(1);
            day.setMaxValue(31);
            day.setMinValue(1);
            // limit runs before the month is set, so that in maxYear the month wheel is already
            // capped at maxMonth. It runs again after, so that the day wheel fits the chosen
            // month. For example, selectMonth 1 gives month 2, and the day wheel then ends at 28,
            // or 29 in a leap year.
            limit(year, month, day);
            month.setValue(selectMonth + 1);
            limit(year, month, day);
            day.setValue(selectDay + 1);
            // Only the year wheel is stopped from wrapping; month and day keep NumberPicker's
            // default.
            year.setWrapSelectorWheel(false);

            // Shared by the year and month wheels only, since a change of day never alters any
            // limit. Each change reruns limit on the current values.
            NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    limit(year, month, day);
                }
            };
            year.setOnValueChangedListener(onChange);
            month.setOnValueChangedListener(onChange);

            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            // Width 0 with weight 1 splits the row into three equal columns.
            wheels.addView(year, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(month, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            TextView cancel = button("取消");
            TextView sure = button("确定");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On both buttons, dismissal comes before the callback.
                    dialog.dismiss();
                    onDateSelectedListener.onCancel();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The month goes out as 1-12 straight from the wheel, one more than the
                    // setters take.
                    onDateSelectedListener.onDateSelected(
                            new int[]{year.getValue(), month.getValue(), day.getValue()});
                }
            });
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            // The root stacks the wheel row above the button row, on white.
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.addView(wheels);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Months stop at maxMonth in maxYear; days stop at the month's length, and at maxDay in
         * maxYear's maxMonth.
         */
        private void limit(NumberPicker year, NumberPicker month, NumberPicker day) {
            boolean lastYear = year.getValue() == maxYear;
            // For example, with maxYear 2100 and maxMonth 6, the months in 2100 run 1-6 while
            // other years get all 12. If the current month is above the new maximum, NumberPicker
            // lowers it to that maximum.
            month.setMaxValue(lastYear ? maxMonth : 12);
            Calendar calendar = Calendar.getInstance();
            // clear() and day 1 keep the Calendar from carrying over today's fields or rolling
            // past the end of the month, so getActualMaximum reads the length of the chosen month.
            calendar.clear();
            calendar.set(year.getValue(), month.getValue() - 1, 1);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Only maxYear's maxMonth is capped by maxDay. A 30-day month with maxDay 15 ends at
            // 15, while maxDay 31 leaves it at 30.
            day.setMaxValue(lastYear && month.getValue() == maxMonth ? Math.min(days, maxDay) : days);
        }

        private TextView button(String text) {
            TextView textView = new TextView(context);
            // 12 dp of padding is converted to pixels for this screen; setTextSize(16) is in sp.
            int padding = ScreenHelper.dp2px(context, 12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setText(text);
            return textView;
        }
    }
}
