/*
 * Shows a one-wheel bottom picker of strings from the pickerview library, with a custom layout
 * that supplies the title, a finish button and a cancel button. Finish closes the picker and calls
 * returnData, which makes the library call the select listener with the current wheel position,
 * and that index goes to SingleSelectCallback. Cancel only closes the picker, so the callback is
 * not called.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

import net.meldarix.app.inventory.R;

public class SinglePicker {

    public static void showSingle(Context context, final String title, int select, final List<String> list, final SingleSelectCallback callback) {

        /*
         * Holder so the finish and cancel listeners, which are created inside the builder chain,
         * can reach the picker built at the end of that chain.
         */
        final OptionsPickerView[] pvCustomOptions = new OptionsPickerView[1];
        // The library reports positions for up to three wheels; only the first matters because a
        // single list is set below.
        pvCustomOptions[0] = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                callback.callBack(options1);
            }
        }).setLayoutRes(R.layout.pickerview_multiple_opition, new CustomListener() {
            // customLayout wires the layout's own views. setOnClickListener(null) still marks the
            // title bar clickable, so taps on it are taken by the bar itself.
            @Override
            public void customLayout(View v) {
                (v.findViewById(R.id.ll_title)).setOnClickListener(null);
                ((TextView) v.findViewById(R.id.tv_title)).setText(title);
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions[0].dismiss();
                        pvCustomOptions[0].returnData();
                    }
                });

                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions[0].dismiss();
                    }
                });
            }
        })
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setSelectOptions(0)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setLineSpacingMultiplier(6)
                .build();
        // The builder started at position 0, and here the wheel moves to select, the index in list
        // to show as chosen when the picker opens. For example, select 2 with list [A, B, C] opens
        // on C.
        pvCustomOptions[0].setSelectOptions(select);
        pvCustomOptions[0].setPicker(list);
        pvCustomOptions[0].show();
    }

    public interface SingleSelectCallback {
        void callBack(int index);
    }

}
