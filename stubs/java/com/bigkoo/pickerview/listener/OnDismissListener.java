// Stand-in for Android-PickerView 4.x (not served by Maven Central): told when a picker closes; o is the picker.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
