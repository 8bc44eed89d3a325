/*
 * Shows a two-wheel bottom picker for choosing a ware, titled from the select_ware string, and
 * reports the chosen pair of indexes through WareSelectCallback. The finish button calls
 * returnData, which makes the library call the select listener with the current positions, and
 * then closes the picker. Cancel closes it without a callback.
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

public class WarePicker {

    public interface WareSelectCallback {
        void callBack(int option1, int option2);
    }


    public static void showDual(final Context context, final int option1, final int option2, final List opt1, final List opt2, final WareSelectCallback callback) {

        // Holder so the button listeners can reach the picker built in the same chain.
        final OptionsPickerView[] pvCustomOptions = new OptionsPickerView[1];
        pvCustomOptions[0] = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // option2 is the position inside the inner list that belongs to the chosen
                // first-wheel entry, not an index into a flat list.
                callback.callBack(options1, option2);
            }
        }).setLayoutRes(R.layout.pickerview_multiple_opition, new CustomListener() {
            @Override
            public void customLayout(View v) {
                (v.findViewById(R.id.ll_title)).setOnClickListener(null);
                ((TextView) v.findViewById(R.id.tv_title)).setText(context.getResources().getString(R.string.select_ware));
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Data is returned before dismiss, so the callback runs while the picker
                        // is still showing.
                        pvCustomOptions[0].returnData();
                        pvCustomOptions[0].dismiss();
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
                .setContentTextSize(20)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setSelectOptions(option1, option2)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(6)
                .build();
        // The wheels start at option1 and option2. These should be valid positions in opt1 and in
        // the matching inner list of opt2.
        pvCustomOptions[0].setSelectOptions(option1, option2);
        // The two-list form of setPicker links the wheels: opt2 holds one inner list per opt1
        // entry, and the second wheel shows the inner list of the selected first item.
        pvCustomOptions[0].setPicker(opt1, opt2);
        pvCustomOptions[0].show();
    }


}
