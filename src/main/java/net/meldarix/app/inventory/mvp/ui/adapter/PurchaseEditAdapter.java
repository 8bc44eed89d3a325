/*
 * Binds each purchase-edit row for a goods entity: quantity, unit price, total price, goods
 * number, stock and area, supplier, and production and expiry dates. Four TextWatchers each run
 * only while their own field has focus and write edits back into the entity. A quantity or price
 * change recomputes total as price times quantity at two decimals. A total change recomputes price
 * as total divided by quantity. A zero quantity disables and clears both price fields. Stock,
 * supplier and delete choices are delegated to PurchaseEditListener. Date pickers and the popup
 * clear action edit the entity and then call notifyItemChanged, so convert redraws the row from
 * the entity. Dates are kept in seconds and multiplied by 1000 for display.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.ActionItem;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.SnsPopupWindow;
import net.shandian.arms.utils.TimeUtils;

public class PurchaseEditAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {

    /**
     * May stay null; every place that uses it checks for null first.
     */
    private PurchaseEditListener listener;


    public PurchaseEditAdapter(@Nullable List<GoodInfoEntity> data) {
        super(R.layout.item_purchase_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodInfoEntity item) {
        bindPurchaseItem(helper,item);
    }

    protected void bindPurchaseItem(BaseViewHolder helper, final GoodInfoEntity good) {
        final EditTextEx edt_price = helper.getView(R.id.edt_price);
        edt_price.setText(good.getInputPrice());

        final EditTextEx edt_total_price = helper.getView(R.id.edt_total_price);
        edt_total_price.setText(good.getInputTotalPrice());
        // Price fields are editable only with a nonzero stored quantity; empty or unparseable
        // quantity counts as 0.
        if (NumberUtils.toDouble(good.getOutCount(),0d) == 0){
            edt_price.setEnabled(false);
            edt_total_price.setEnabled(false);
        } else {
            edt_price.setEnabled(true);
            edt_total_price.setEnabled(true);
        }
        TextView tv_gname = helper.getView(R.id.txv_gname);
        tv_gname.setText(good.getgName());

        ImageView iv_more = helper.getView(R.id.iv_more);
        iv_more.setOnClickListener(
                (v)->this.showMoreMenu(good,helper,v)
        );

        TextView tv_gnumber_title = helper.getView(R.id.tv_barcode_title);

        TextView txv_barcode = helper.getView(R.id.tv_barcode);
        txv_barcode.setText(good.getBarCode());

        TextView tv_gtype = helper.getView(R.id.tv_gtype);
        EditTextEx edt_number = helper.getView(R.id.edt_number);
        TextView txv_gunit = helper.getView(R.id.tv_gunit);
        ImageView iv_switch = helper.getView(R.id.iv_switch);
        iv_switch.setVisibility(View.GONE);
        TextView tv_price_unit = helper.getView(R.id.tv_price_unit);

        TextView txv_stock_title = helper.getView(R.id.txv_stock_title);
        TextView txv_stock = helper.getView(R.id.txv_stock);
        // The title opens stock selection through onStockClick, and the ll_stock container calls
        // the same listener method directly.
        txv_stock_title.setOnClickListener(
                (v)->onStockClick(good,v)
        );
        View ll_stock = helper.getView(R.id.ll_stock);
        ll_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStockSelected(good);
                }
            }
        });

        // Tapping the value label performs a click on the title, so both labels start the same
        // selection.
        txv_stock.setOnClickListener((v)->triggerStockTitleClick(txv_stock_title,v));

        // Shows stock and area joined by a dash, e.g. "Main-A1"; String.format renders a null name
        // as "null".
        txv_stock.setText(String.format("%s-%s",good.getStockName(),good.getAreaName()));

        TextView txv_supplier_title = helper.getView(R.id.txv_supplier_title);
        txv_supplier_title.setOnClickListener((v)->onSupplierClick(good,v));
        View ll_supplier = helper.getView(R.id.ll_supplier);
        ll_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSupplierSelected(good);
                }
            }
        });
        TextView txv_supplier = helper.getView(R.id.txv_supplier);
        txv_supplier.setOnClickListener((v)->triggerSupplierTitleClick(txv_supplier_title,v));
        String suppierName = good.getSuppierName();
        // Shows "--" when the supplier name is empty.
        txv_supplier.setText(StringUtils.isEmpty(suppierName)? "--" : suppierName);

        TextView txv_create_title =  helper.getView(R.id.txv_create_title);
        TextView txv_end_title =  helper.getView(R.id.txv_end_title);

        txv_create_title.setOnClickListener((v)->this.showCreateDatePicker(good,helper,v));
        TextView txv_create = helper.getView(R.id.txv_create);
        // The stored date is in seconds and the long literal makes the product long arithmetic. A
        // stored 0 means unset and is shown as "--".
        long createDate = good.getCreateDate() * 1000l;
        if (createDate == 0l){
            txv_create.setText("--");
        } else {
            // Formatted as year-month-day with the device's default locale.
            txv_create.setText(TimeUtils.format(createDate,new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        }
        txv_create.setOnClickListener((v)-> triggerCreateTitleClick(txv_create_title,v));

        txv_end_title.setOnClickListener((v)->this.showEndDatePicker(good,helper,v));
        TextView txv_end = helper.getView(R.id.txv_end);
        long edtDate = good.getEdtDate() * 1000l;
        if(edtDate == 0l){
            txv_end.setText("--");
        } else{
            txv_end.setText(TimeUtils.format(edtDate,new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        }
        txv_end.setOnClickListener((v)->triggerEndTitleClick(txv_end_title,v));

        String unit = StringUtils.asString(good.getUnit());
        final String gType = StringUtils.asString(good.getgType());
        // Type "1" is weighed goods and accepts decimals; any other type takes whole numbers and
        // its quantity is shown as an integer.
        if (!gType.equals("1")){ //非称重商品
            tv_gtype.setText("普通商品");
            edt_number.setInputType(InputType.TYPE_CLASS_NUMBER);
            edt_number.setText(NumberUtils.toIntString(good.getOutCount()));
        } else {
            tv_gtype.setText("称重商品");
            edt_number.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL |InputType.TYPE_CLASS_NUMBER);
            edt_number.setText(NumberUtils.toDecimalString(good.getOutCount()));
        }
        txv_gunit.setText(unit);
        // Price unit label, e.g. unit "kg" gives "元/kg".
        tv_price_unit.setText(String.format("元/%s",unit));
        //采购数量
        TextWatcher countWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edt_number.hasFocus()) {
                    return;
                }
                // Stores the quantity first, so the total-price watcher reads the new value from
                // the entity.
                if (!gType.equals("1")){
                    good.setOutCount(NumberUtils.toIntString(s));
                } else {
                    good.setOutCount(NumberUtils.toDecimalString(s));
                }
                // Reads the field text rather than the stored value. These setText calls do not
                // reach the price watchers, because those fields are unfocused and their watchers
                // are detached.
                if (NumberUtils.toDouble(edt_number.getText(),0d) == 0){
                    edt_price.setEnabled(false);
                    edt_total_price.setEnabled(false);
                    edt_price.setText("");
                    edt_total_price.setText("");
                    good.setInputPrice("0");
                    good.setInputTotalPrice("0");
                } else {
                    edt_price.setEnabled(true);
                    edt_total_price.setEnabled(true);
                    // Total is price times quantity rounded to scale 2 by formatScale; e.g. price
                    // 2.5 and quantity 4 give a product of 10.
                    String totalPrice = NumberUtils.formatScale(NumberUtils.toDouble(edt_price.getText(),0d) * NumberUtils.toDouble(edt_number.getText(),0d),2);
                    good.setInputTotalPrice(totalPrice);
                    edt_total_price.setText(totalPrice);
                }
            }
        };

        edt_number.setOnFocusChangeListener((View v, boolean hasFocus)-> toggleCountWatcher(edt_number,countWatch,v,hasFocus));


        final EditTextEx edt_good_number  = helper.getView(R.id.edt_good_number);
        edt_good_number.setText(good.getgNumber());

        TextWatcher gNumberWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edt_good_number.hasFocus()){
                    return;
                }

                // The goods number is stored as raw text with no parsing.
                good.setgNumber(StringUtils.asString(s));
            }
        };
        edt_good_number.setOnFocusChangeListener((View v, boolean hasFocus)->toggleNumberWatcher(edt_good_number,gNumberWatch,v,hasFocus));

        TextWatcher priceWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edt_price.hasFocus()){
                    return;
                }

                // The price is stored at scale 2, while the total is computed from the raw field
                // texts.
                good.setInputPrice(NumberUtils.formatScale(s,2));
                String totalCost = NumberUtils.formatScale(NumberUtils.toDouble(edt_price.getText(),0d)  * NumberUtils.toDouble(edt_number.getText(),0d),2);
                good.setInputTotalPrice(totalCost);
                // Updating the total field does not trigger its own watcher, because that field is
                // not focused while the price field is.
                edt_total_price.setText(totalCost);
            }
        };
        edt_price.setOnFocusChangeListener((v,hasFocus)->togglePriceWatcher(edt_price,priceWatch,v,hasFocus));

        TextWatcher priceTotal = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edt_total_price.hasFocus()){
                    return;
                }
                good.setInputTotalPrice(NumberUtils.formatScale(s,2));
                // Uses the stored quantity, which the count watcher keeps in step with the
                // quantity field.
                double outCount = NumberUtils.toDouble(good.getOutCount(),0d);
                if (outCount == 0){
                    edt_price.setEnabled(false);
                    edt_total_price.setEnabled(false);
                    edt_price.setText("");
                    edt_total_price.setText("");
                    good.setInputPrice("0");
                    good.setInputTotalPrice("0");
                } else {
                    double total = NumberUtils.toDouble(edt_total_price.getText(),0d);
                    // Derives the unit price from the total, e.g. total 10 and quantity 4 give
                    // divide(10, 4, 2), which is 2.5, then formatted at scale 2. Writing the price
                    // field does not trigger the price watcher because that field is unfocused.
                    String price = NumberUtils.formatScale(NumberUtils.divide(total, outCount, 2),2);
                    good.setInputPrice(price);
                    edt_price.setText(price);
                }
            }
        };
        edt_total_price.setOnFocusChangeListener((v, hasFocus)->toggleTotalWatcher(edt_total_price,priceTotal,v,hasFocus));
    }

    /**
     * Shows a popup in which position 0 clears the row's purchase data and position 1 asks the
     * listener to delete the row.
     */
    private void showMoreMenu(final GoodInfoEntity good, final BaseViewHolder helper, View v) {
        Context activity = mContext;
        final SnsPopupWindow snsPopup = new SnsPopupWindow(activity);
        snsPopup.update();
        snsPopup.setmItemClickListener((ActionItem actionItem, int position) -> {
            switch (position) {
                // Resets every purchase input; the zero dates are then shown as "--".
                // notifyItemChanged redraws the row at its current adapter position.
                case 0://采购，清空
                    good.setOutCount("");
                    good.setInputPrice("");
                    good.setInputTotalPrice("");
                    good.setgNumber("");
                    good.setCreateDate(0l);
                    good.setEdtDate(0l);
                    good.setStockId("");
                    good.setStockName("");
                    good.setAreaId("");
                    good.setAreaName("");
                    notifyItemChanged(helper.getAdapterPosition());
                    break;
                case 1://删除
                    if (listener != null) {
                        listener.onDeleteRequested(good);
                    }
                    break;
            }
        });
        snsPopup.showPopupWindow(v);
    }
    // 定义listeners接口
    public interface PurchaseEditListener {
        void onDeleteRequested(GoodInfoEntity item);
        void onStockSelected(GoodInfoEntity item);
        void onSupplierSelected(GoodInfoEntity item);
    }

    public void setListener(PurchaseEditListener listener) {
        this.listener = listener;
    }


    private void onStockClick(GoodInfoEntity goods,View v) {
        if (listener != null) {
            listener.onStockSelected(goods);
        }
    }

    private static void triggerStockTitleClick(TextView txv_stock_title,View v) {
        txv_stock_title.performClick();
    }

    private void onSupplierClick(GoodInfoEntity goods,View v) {
        if (listener != null) {
            listener.onSupplierSelected(goods);
        }
    }

    private static void triggerSupplierTitleClick(TextView txv_supplier_title,View v) {
        txv_supplier_title.performClick();
    }

    /**
     * Preselects the current production date and limits the picker to ten years either side of
     * today. The expiry date is captured now and checked in onCreateDatePicked.
     */
    private void showCreateDatePicker(GoodInfoEntity goods,BaseViewHolder holder,View v){
        long time = goods.getCreateDate() * 1000l;
        Date date = TimeUtils.toDate(time);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        long endTime = goods.getEdtDate() * 1000l;
        Date endDate = TimeUtils.toDate(endTime);
        final Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR,-10);
        Calendar endDate1 = Calendar.getInstance();
        endDate1.add(Calendar.YEAR,10);

        DatePickerHelper.showDatePicker(mContext, "请选择生产时间", startDate, endDate1, calendar,
                picked -> onCreateDatePicked(endDate, goods, holder, picked));
    }

    private void onCreateDatePicked(Date endDate,GoodInfoEntity goods,BaseViewHolder holder,Date date){
        // A production date that is not strictly before the current moment is rejected with a
        // toast, and the entity is left unchanged.
        if (!date.before(Calendar.getInstance().getTime())){
            ToastUtils.show(R.string.create_time_re_select);
        } else {
            // If the new production date is after the stored expiry date, the expiry is moved to
            // the same date so that expiry is never earlier than production.
            if (date.after(endDate)){
                goods.setEdtDate(date.getTime() / 1000l);
            }
            goods.setCreateDate(date.getTime() / 1000l);
        }
        // Redraws the row in both branches.
        notifyItemChanged(holder.getAdapterPosition());
    }

    private static void triggerCreateTitleClick(TextView txv_create_title,View v) {
        txv_create_title.performClick();
    }


    /**
     * Mirrors showCreateDatePicker for the expiry date, capturing the production date so
     * onEndDatePicked can keep the order between the two.
     */
    private void showEndDatePicker(GoodInfoEntity goods,BaseViewHolder holder,View v){
        long createTime = goods.getCreateDate() * 1000l;
        Date createDate = TimeUtils.toDate(createTime);
        final Calendar createCalendar = Calendar.getInstance();
        createCalendar.setTime(createDate);

        long endTime = goods.getEdtDate() * 1000l;
        Date date = TimeUtils.toDate(endTime);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR,-10);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR,10);

        DatePickerHelper.showDatePicker(mContext, "请选择失效时间", startDate, endDate, calendar,
                picked -> onEndDatePicked(createDate, goods, holder, picked));
    }

    private void onEndDatePicked(Date createDate,GoodInfoEntity goods,BaseViewHolder holder,Date date){
        // An expiry date before the production date pulls production back to it. Unlike the
        // production date, the expiry date is not checked against today.
        if (date.before(createDate)){
            goods.setCreateDate(date.getTime() / 1000l);
        }
        goods.setEdtDate(date.getTime() / 1000l);
        notifyItemChanged(holder.getAdapterPosition());
    }

    private static void triggerEndTitleClick(TextView txv_end_title,View v) {
        txv_end_title.performClick();
    }

    /**
     * Adds the watcher on focus gain and removes it on focus loss. The number, price and total
     * toggles that follow work the same way for their own fields.
     */
    private static void toggleCountWatcher(EditTextEx editText,TextWatcher watcher,View v,boolean hasFocus){
        if (!hasFocus) {
            editText.removeTextChangedListener(watcher);
        } else {
            editText.addTextChangedListener(watcher);
        }
    }


    private static void toggleNumberWatcher(EditTextEx editText,TextWatcher watcher,View v,boolean hasFocus){
        if (!hasFocus) {
            editText.removeTextChangedListener(watcher);
        } else {
            editText.addTextChangedListener(watcher);
        }
    }

    private static void togglePriceWatcher(EditTextEx editText,TextWatcher watcher,View v,boolean hasFocus){
        if (!hasFocus) {
            editText.removeTextChangedListener(watcher);
        } else {
            editText.addTextChangedListener(watcher);
        }
    }

    private static void toggleTotalWatcher(EditTextEx editText,TextWatcher watcher,View v,boolean hasFocus){
        if (!hasFocus) {
            editText.removeTextChangedListener(watcher);
        } else {
            editText.addTextChangedListener(watcher);
        }
    }
}
