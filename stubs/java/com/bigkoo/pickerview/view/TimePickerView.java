// Stand-in for Android-PickerView 4.x (not served by Maven Central): picks a date (and time) on one wheel
// per field shown (setType), kept within the range given (setRangDate).
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                final int field = FIELDS[i];
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> change(field, newValue));
            }
        }
        setDate(options.date);
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        refresh();
    }

    private void change(int field, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        boolean monthMoves = field == Calendar.YEAR || field == Calendar.MONTH;
        if (monthMoves) {
            current.set(Calendar.DAY_OF_MONTH, 1);
        }
        current.set(field, field == Calendar.MONTH ? value - 1 : value);
        if (monthMoves) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
    }

    /** Keeps the date within the range and shows it on the wheels. */
    private void refresh() {
        Calendar date = current;
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null && date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = field == Calendar.YEAR ? (start != null ? start.get(Calendar.YEAR) : 1900)
                    : date.getActualMinimum(field) + offset;
            int max = field == Calendar.YEAR ? (end != null ? end.get(Calendar.YEAR) : 2100)
                    : date.getActualMaximum(field) + offset;
            setRange(wheels[i], min, max, date.get(field) + offset);
            wheels[i].setWrapSelectorWheel(mPickerOptions.cyclic);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The view argument is always null in this stub, while the library passes the view
            // that was clicked.
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), null);
        }
    }
}
