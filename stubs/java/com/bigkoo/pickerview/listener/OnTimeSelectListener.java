// Stand-in for Android-PickerView 4.x (not served by Maven Central): gets the chosen date of the time picker (returnData).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
