// Stand-in for Android-PickerView 4.x (not served by Maven Central): picks one item, or an item and one of
// its sub items, on one or two linked wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> items1;
    private List<List<T>> items2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel2.setVisibility(View.GONE);
        wheel1.setOnValueChangedListener((picker, oldValue, newValue) -> fillSecond(newValue, 0));
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setPicker(List<T> items) {
        setPicker(items, null);
    }

    /** items2.get(i) holds the sub items of items.get(i). The selection set before is shown again. */
    public void setPicker(List<T> items, List<List<T>> items2) {
        this.items1 = items;
        this.items2 = items2;
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, mPickerOptions.option2);
    }

    public void setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        fill(wheel1, items1, option1);
        fillSecond(wheel1.getValue(), option2);
    }

    private void fillSecond(int option1, int option2) {
        List<T> sub = items2 != null && option1 < items2.size() ? items2.get(option1) : null;
        fill(wheel2, sub, option2);
    }

    private static void fill(NumberPicker wheel, List<?> items, int select) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        setRange(wheel, 0, labels.length - 1, Math.max(0, Math.min(select, labels.length - 1)));
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int option2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
            // Only two levels exist in this stub, so the third position is always 0 and the view
            // argument is null, while the library passes the third wheel's position and the
            // clicked view.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), option2, 0, null);
        }
    }
}
