package net.meldarix.app.inventory.mvp.ui.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the platform date picker between min and max, starting on selected (today when null),
 * and hands the picked day to the callback. The time of day is taken from selected; callers that
 * need a day boundary set it themselves.
 */
public class DatePickerHelper {

    public interface OnDatePickedListener {
        void onDatePicked(Date date);
    }

    public static void show(Context context, String title, Calendar min, Calendar max, Calendar selected,
                            final OnDatePickedListener listener) {
        final Calendar initial = (Calendar) (selected != null ? selected : Calendar.getInstance()).clone();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            initial.set(year, month, dayOfMonth);
            listener.onDatePicked(initial.getTime());
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        }
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        dialog.setTitle(title);
        dialog.show();
    }

    public static void showDatePicker(Context context, String title, Calendar min, Calendar max, Calendar selected,
                                      OnDatePickedListener listener) {
        show(context, title, min, max, selected, listener);
    }
}
