/*
 * Builds and shows bottom option pickers from a shared custom layout with a title, a finish button
 * and a cancel button, in a one-level and a two-level variant. The most recently shown picker is
 * held in one static field. The layout's button handlers read that field, and a shared dismiss
 * listener clears it only when the dismissed picker is still the one stored. Pressing finish
 * dismisses the picker and then calls returnData, which runs the select listener and passes the
 * chosen indexes to the caller's callback. Pressing cancel only dismisses, so the callback is not
 * called.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.Area;

public class PickerDialogs {
    /**
     * Replaced on every show call, so button handlers always act on the latest picker, not on the
     * one whose layout they belong to.
     */
    private static OptionsPickerView pickerView;

    private static final OnDismissListener CLEAR_ON_DISMISS = new OnDismissListener() {
        @Override
        public void onDismiss(Object o) {
            // The identity check keeps a late dismiss of an older picker from clearing a newer
            // one.
            if (pickerView == o) {
                pickerView = null;
            }
        }
    };

    /**
     * Shows a single-column picker over items and reports the chosen index through callback.
     */
    public static void showSinglePicker(Context context, String title, int defaultIndex, List<? extends com.contrarywind.interfaces.IPickerViewData> items, final OneLevelCallback callback) {
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Runs only when returnData is called, which the finish button does.
                callback.callBack(options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_multiple_opition, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Leaves the title row with no click handler of its own.
                        v.findViewById(R.id.ll_title).setOnClickListener(null);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        tvTitle.setText(title);
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                                pickerView.returnData();
                            }
                        });
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setSelectOptions(0)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setLineSpacingMultiplier(6f)
                .build();
        // Attached after build so the static field is cleared when this picker closes.
        pickerView.setOnDismissListener(CLEAR_ON_DISMISS);
        // Overrides the zero selection set in the builder, so defaultIndex is the first row
        // highlighted.
        pickerView.setSelectOptions(defaultIndex);
        // With null or empty items no data is set, and the picker still shows.
        if (items != null && !items.isEmpty()) {
            pickerView.setPicker(items);
        }
        pickerView.show();
    }

    /**
     * Shows a two-column picker. The first column comes from items and the second from the list in
     * subJects at the first column's selected index, following the library's setPicker convention.
     */
    public static void showLinkedPicker(Context context, String title, int defaultIndex1, int defaultIndex2, List<? extends com.contrarywind.interfaces.IPickerViewData> items,
                                        ArrayList<List<Area>> subJects, final TwoLevelCallback callback) {
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options3 is ignored because only two columns are set.
                callback.callBack(options1, options2);
            }
        })
                .setLayoutRes(R.layout.pickerview_multiple_opition, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.ll_title).setOnClickListener(null);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        tvTitle.setText(title);
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                                pickerView.returnData();
                            }
                        });
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(20)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setSelectOptions(0)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setLineSpacingMultiplier(3f)
                .build();
        pickerView.setOnDismissListener(CLEAR_ON_DISMISS);
        // Both columns start at the given indexes instead of the builder's zeros.
        pickerView.setSelectOptions(defaultIndex1, defaultIndex2);
        if (items != null && !items.isEmpty()) {
            // subJects is passed only together with a non-empty items list.
            pickerView.setPicker(items, subJects);
        }
        pickerView.show();
    }

    /**
     * Receives the first-column index chosen in showSinglePicker.
     */
    public interface OneLevelCallback {
        void callBack(int options1);
    }

    /**
     * Receives the first-column and second-column indexes chosen in showLinkedPicker.
     */
    public interface TwoLevelCallback {
        void callBack(int options1, int options2);
    }
}
