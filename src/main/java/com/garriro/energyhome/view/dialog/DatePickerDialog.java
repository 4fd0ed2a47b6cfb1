/*
 * A Builder is the only way to make the dialog. build copies the cancel flag onto the dialog,
 * while onCreate reads the year range and the wrap flags from the same Builder when the dialog is
 * first shown. Setter calls made after build but before showing therefore still count, except
 * setCancelable. Both buttons dismiss the dialog, and only the confirm button then calls the
 * listener.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.garriro.energyhome.R;

import java.util.Calendar;

/**
 * A year and month picker at the bottom of the screen. It opens on the current month (kept within
 * the year range) and hands the pick to the listener as a year and a month from 1 to 12.
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {
    private final Builder builder;
    private NumberPicker np_year;
    private NumberPicker np_month;

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month);
    }

    private DatePickerDialog(Builder builder) {
        super(builder.context, R.style.ActionSheetDialogStyle);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Calendar now = Calendar.getInstance();
        np_year = findViewById(R.id.np_year);
        np_year.setMinValue(builder.minYear);
        np_year.setMaxValue(builder.maxYear);
        // The current year is clamped into the range: a current year past maxYear opens at
        // maxYear, and one before minYear opens at minYear.
        np_year.setValue(Math.max(builder.minYear, Math.min(builder.maxYear, now.get(Calendar.YEAR))));
        np_year.setWrapSelectorWheel(builder.loopYear);
        np_month = findViewById(R.id.np_month);
        np_month.setMinValue(1);
        np_month.setMaxValue(12);
        // Calendar months count from 0, so January is 0, and the wheel's 1 to 12 needs the +1.
        np_month.setValue(now.get(Calendar.MONTH) + 1);
        np_month.setWrapSelectorWheel(builder.loopMonth);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog. The wheel values are read after the dismiss, from views
        // the dialog still holds.
        dismiss();
        if (v.getId() == R.id.tv_sure && builder.listener != null) {
            builder.listener.onDatePickCompleted(np_year.getValue(), np_month.getValue());
        }
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        /**
         * This is read when the Builder is made. Without setYearRange, the range is that single
         * year, so the year wheel has one value.
         */
        private int minYear = Calendar.getInstance().get(Calendar.YEAR);
        private int maxYear = minYear;
        private boolean cancelable = true;
        /**
         * Both wrap flags default to false, so the wheels stop at their ends unless turned on.
         */
        private boolean loopYear;
        private boolean loopMonth;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The range takes effect when the dialog is first created, because onCreate reads these
         * fields then.
         */
        public Builder setYearRange(int minYear, int maxYear) {
            this.minYear = minYear;
            this.maxYear = maxYear;
            return this;
        }

        /**
         * Whether back and a touch outside close the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether the years wheel round from the last to the first.
         */
        public Builder loopYear(boolean loopYear) {
            this.loopYear = loopYear;
            return this;
        }

        public Builder loopMonth(boolean loopMonth) {
            this.loopMonth = loopMonth;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this Builder, so later setter calls reach
         * dialogs not yet shown.
         */
        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog(this);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
