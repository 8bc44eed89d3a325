/*
 * Binds each material detail to an editable purchase row and writes the user's edits back into
 * that same detail object, which the rows and the caller share. The quantity, unit price and total
 * price boxes recompute one another through TextWatchers. Each watcher is attached only while its
 * own box has focus, so setText calls made during binding do not feed back into the model. Unit
 * switching, clearing a row and picking a date change the detail and then call notifyItemChanged,
 * so bindDetail redraws the row from the model. Stock, supplier and the second popup action are
 * passed to the PurchaseEditListener.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.ActionItem;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.SnsPopupWindow;
import net.shandian.arms.utils.TimeUtils;

public class PurchaseEditAdapter2 extends BaseQuickAdapter<MateriaDetail, BaseViewHolder> {

    /**
     * Callbacks for the actions the adapter does not handle itself. Every call site first checks
     * for a null listener, so these taps do nothing until one is set.
     */
    public interface PurchaseEditListener {
        /**
         * Called from the second entry (position 1) of the "more" popup.
         */
        void onDetailAction(MateriaDetail detail);
        /**
         * Called when the stock row or its title is tapped, and when the stock value is tapped
         * (that tap is forwarded to the title).
         */
        void onStockSelect(MateriaDetail detail);
        /**
         * Called the same way as onStockSelect, but from the supplier row, title and value.
         */
        void onSupplierSelect(MateriaDetail detail);
    }

    private PurchaseEditListener listener;

    public void setListener(PurchaseEditListener listener) {
        this.listener = listener;
    }


    public PurchaseEditAdapter2(@Nullable List<MateriaDetail> data) {
        super(R.layout.item_purchase_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MateriaDetail item) {
        bindDetail(helper, item);
    }

    /**
     * Runs on every bind. It re-reads all shown values from the detail and installs fresh
     * listeners whose lambdas capture this detail and this holder. The stored quantity
     * (editTotalNum) is counted in minimum units. The box shows that amount divided by the value
     * of the current unit.
     */
    protected void bindDetail(final BaseViewHolder holder, final MateriaDetail detail){

        UnitBean unitBean2;

        EditTextEx edt_price = (EditTextEx)holder.getView(R.id.edt_price);
        // The price strings are shown exactly as the watchers last stored them.
        edt_price.setText(detail.getInputPrice());

        EditTextEx edt_total_price = (EditTextEx)holder.getView(R.id.edt_total_price);
        edt_total_price.setText(detail.getInputTotalPrice());

        // A zero quantity disables both price boxes. The quantity watcher switches them on and off
        // by the same rule.
        double num = NumberUtils.toDouble(detail.getEditTotalNum(),0.0);
        if(num == 0.0){
            edt_price.setEnabled(false);
            edt_total_price.setEnabled(false);
        }else{
            edt_price.setEnabled(true);
            edt_total_price.setEnabled(true);
        }
        // Swaps the selected unit for the instance in the current list that has the same name.
        // Marks the unit whose isMin is "1" as the minimum unit; if several units are marked, the
        // last one wins.
        final List<UnitBean> unitBeans = detail.getUnit();
        if (unitBeans!=null&&!unitBeans.isEmpty()){
            //同步选中单位和最小单位
            for (UnitBean unitBean1:unitBeans){
                if (detail.getSelectUnitBean() != null && StringUtils.toSafeString(unitBean1.getName()).equals(detail.getSelectUnitBean().getName())){
                    detail.setSelectUnitBean(unitBean1);
                }
                if (StringUtils.toSafeString(unitBean1.getIsMin()).equals("1")){
                    detail.setMinUnitBean(unitBean1);
                }
            }
        }
        // The selected unit is used first, then the minimum unit. When both are null, the unit
        // name is empty and the conversion factor is 1.
        UnitBean unitBean = detail.getSelectUnitBean();

        if (unitBean != null){
            unitBean2 = unitBean;
        }else {
            unitBean2 = detail.getMinUnitBean();
        }
        String unitStr = StringUtils.toSafeString(unitBean2 != null ? unitBean2.getName() : "");
        ((TextView) holder.getView(R.id.txv_gname)).setText(detail.getName());

        ((TextView) holder.getView(R.id.tv_barcode_title)).setText("物料编码：");
        ((TextView) holder.getView(R.id.tv_barcode)).setText(detail.getBarCode());

        ((TextView) holder.getView(R.id.tv_gtype)).setText(detail.getTypeStr());

        // If the unit value is missing or cannot be parsed it falls back to 1, and values below 1
        // are raised to 1, so the division never uses zero. For example, unit value "12" with
        // editTotalNum 36 shows 3. A unit value of "0" gives factor 1 and shows 36.
        double v = unitBean2 != null ? NumberUtils.toDouble(unitBean2.getValue(), 1f) : 1;
        double minValue = v < 1 ? 1 : v;
        double minNum = detail.getEditTotalNum()/minValue;

        EditTextEx edt_number = (EditTextEx) holder.getView(R.id.edt_number);
        //设置数字输入框显示样式
        if (unitBean2 != null && !StringUtils.toSafeString(unitBean2.getIsMin()).equals("1")) {
            edt_number.setInputType(InputType.TYPE_CLASS_NUMBER);
            edt_number.setText(NumberUtils.formatInteger(minNum));
        } else {
            edt_number.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edt_number.setText(NumberUtils.formatDecimal(minNum));
        }

        ((TextView) holder.getView(R.id.tv_gunit)).setText(unitStr);
        ImageView unitSwitch = ((ImageView) holder.getView(R.id.iv_switch));
        // The switch icon opens the unit picker for this row.
        unitSwitch.setOnClickListener((View view)->{
                showUnitPicker(unitBeans, detail, holder, view);
        });

        // Turns the typed amount back into minimum units. For example, typing 2 with a unit value
        // of 12 stores 24. A zero or blank amount clears both prices and stores "0" for each.
        // Otherwise the total becomes price × quantity, formatted to 2 decimals; for example, 2.5
        // × 4 gives 10.
        final TextWatcher watcherNum = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typing in the focused box counts. Text set by code while another box has
                // focus is ignored.
                if (edt_number.hasFocus()) {
                    double v = unitBean2 != null ? NumberUtils.toDouble(unitBean2.getValue(), 1f) : 1;
                    double minValue = v < 1 ? 1 : v;
                    detail.setEditTotalNum(NumberUtils.toDouble(s, 0.0) * minValue);
                    // The setText("") calls on the price boxes here do not run those boxes'
                    // watchers, because the price boxes are not focused and their watchers are
                    // detached.
                    if(NumberUtils.toDouble(edt_number.getText(),0) == 0){
                        edt_price.setEnabled(false);
                        edt_total_price.setEnabled(false);
                        edt_price.setText("");
                        edt_total_price.setText("");
                        detail.setInputPrice("0");
                        detail.setInputTotalPrice("0");
                    }else{
                        edt_price.setEnabled(true);
                        edt_total_price.setEnabled(true);
                        double temp = NumberUtils.toDouble(edt_price.getText(),0)*NumberUtils.toDouble(edt_number.getText(),0);
                        String cal = NumberUtils.format(temp,2);
                        detail.setInputTotalPrice(cal);
                        edt_total_price.setText(cal);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        };

        // The watcher is added when the box gains focus and removed when it loses focus. Because
        // of this, the setText calls in bindDetail and in the other watchers never run it.
        edt_number.setOnFocusChangeListener((view, hasFocus) -> updateNumberWatcher(edt_number, watcherNum, view, hasFocus));

        ImageView iv_moreButton =((ImageView)holder.getView(R.id.iv_more));
        //更多按钮事件
        iv_moreButton.setOnClickListener((View view)-> {
                showMorePopup( detail, holder, view);
        });
        TextView unit = (TextView) holder.getView(R.id.tv_price_unit);

        TextView txv_stock_title = ((TextView) holder.getView(R.id.txv_stock_title));
        TextView txv_stock = ((TextView) holder.getView(R.id.txv_stock));

        // A tap on the stock title reaches onStockSelect through onStockClick.
        txv_stock_title.setOnClickListener((View view)->{
                onStockClick(detail, view);
        });
        // A tap anywhere on the stock row goes straight to the listener.
        holder.getView(R.id.ll_stock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onStockSelect(detail);
                }
            }
        });
        // A tap on the stock value is forwarded as a click on the title, so it ends in
        // onStockSelect as well.
        txv_stock.setOnClickListener((View view)->{
                clickStockTitle(txv_stock_title, view);
        });
        String stockName = String.format("%s-%s", detail.getStockName(), detail.getAreaName());
        txv_stock.setText(stockName);
        //供应商记录点击监听
        TextView txv_supplier_title = ((TextView) holder.getView(R.id.txv_supplier_title));
        txv_supplier_title.setOnClickListener((View view)->{
                onSupplierClick(detail, view);
        });
        holder.getView(R.id.ll_supplier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSupplierSelect(detail);
                }
            }
        });
        TextView txv_supplier = ((TextView) holder.getView(R.id.txv_supplier));
        txv_supplier.setOnClickListener((View view)->{
                clickSupplierTitle(txv_supplier_title, view);
        });
        String supplierName = detail.getSuppierName();
        // An empty supplier name is shown as "--".
        txv_supplier.setText(StringUtils.isEmpty(supplierName) ? "--" : supplierName);

        //生产日期
        TextView txv_create_title = ((TextView) holder.getView(R.id.txv_create_title));
        TextView txv_end_title = ((TextView) holder.getView(R.id.txv_end_title));

        txv_create_title.setOnClickListener((View view)->{
            showProductionDatePicker(detail, holder, view);
        });
        TextView txv_create = ((TextView) holder.getView(R.id.txv_create));
        // Dates are stored in seconds and converted to milliseconds here. A stored 0 means the
        // date is unset and is shown as "--".
        long createDate = detail.getCreateDate() * 1000L;
        if (createDate==0L){
            txv_create.setText("--");
        }else {
            txv_create.setText(TimeUtils.millisToString(createDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        }

        txv_create.setOnClickListener((View view)->{
                clickProductionDateTitle(txv_create_title, view);
        });
        //失效日期
        txv_end_title.setOnClickListener((View view)->{
            showExpiryDatePicker(detail, holder, view);
        });
        TextView edt_end = ((TextView) holder.getView(R.id.txv_end));
        // The expiry date follows the same rule: seconds in storage, and 0 shown as "--".
        long edtDate = detail.getEdtDate() * 1000L;
        if (edtDate==0L){
            edt_end.setText("--");
        }else {
            edt_end.setText(TimeUtils.millisToString(edtDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        }

        edt_end.setOnClickListener((View view)->{
                clickExpiryDateTitle(txv_end_title, view);
        });

        //设置单价
        unit.setText(String.format("元/%s", unitStr));

        EditTextEx edt_good_number = ((EditTextEx) holder.getView(R.id.edt_good_number));
        edt_good_number.setText(detail.getgNumber());

        // Copies the typed goods number into the detail, turning a null value into a safe string.
        final TextWatcher watcherGoodNumber = new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edt_good_number.hasFocus()) {
                    detail.setgNumber(StringUtils.toSafeString(s));
                }
            }
        };
        edt_good_number.setOnFocusChangeListener((view, hasFocus) -> updateGoodNumberWatcher(edt_good_number, watcherGoodNumber, view, hasFocus));

        // Stores the price formatted to 2 decimals, then sets total = price × quantity. For
        // example, price 3 with quantity 5 writes 15 into both the model and the total box.
        final TextWatcher watcherPrice = new TextWatcher()  {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(edt_price.hasFocus()){
                    detail.setInputPrice(NumberUtils.format(s,2));
                    double temp = NumberUtils.toDouble(edt_price.getText(),0)*NumberUtils.toDouble(edt_number.getText(),0);
                    String cal = NumberUtils.format(temp,2);
                    detail.setInputTotalPrice(cal);
                    edt_total_price.setText(cal);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        };

        edt_price.setOnFocusChangeListener((view, hasFocus) -> updatePriceWatcher(edt_price, watcherPrice, view, hasFocus));

        // Works out the unit price from the total by dividing it by the quantity to 2 decimal
        // places; for example, a total of 10 over a quantity of 3 gives about 3.33. A zero
        // quantity instead disables and clears both price boxes and stores "0" for each.
        final TextWatcher watcherTotal = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edt_total_price.hasFocus()){
                    detail.setInputTotalPrice(NumberUtils.format(s,2));
                    double num = NumberUtils.toDouble(edt_number.getText(),0);
                    if(num == 0){
                        edt_price.setEnabled(false);
                        edt_total_price.setEnabled(false);
                        edt_price.setText("");
                        edt_total_price.setText("");
                        detail.setInputPrice("0");
                        detail.setInputTotalPrice("0");
                    }else{
                        String cal = NumberUtils.format(NumberUtils.divide(NumberUtils.toDouble(edt_total_price.getText(),0),num,2),2);
                        detail.setInputPrice(cal);
                        edt_price.setText(cal);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        };
        edt_total_price.setOnFocusChangeListener((view, hasFocus) -> updateTotalWatcher(edt_total_price, watcherTotal, view, hasFocus));
    }

    /**
     * Lists the unit names in list order and opens the picker at index 0. A null list opens
     * nothing.
     */
    private void showUnitPicker(List<UnitBean> unitBeans, MateriaDetail detail,
                                BaseViewHolder holder, View view){
        List<String> select = new ArrayList<>();
        if (unitBeans==null){
            return;
        }
        for (int i = 0; i < unitBeans.size(); i++) {
            select.add(unitBeans.get(i).getName());
        }
        SinglePicker.showSingle(mContext,
                "单位切换", 0, select, (int pos)->{
                    onUnitSelected(unitBeans, detail, holder, pos);
                });
    }

    /**
     * Resets the stored quantity to 0 before switching units. The rebind then shows 0 under the
     * new unit and disables both price boxes.
     */
    private void onUnitSelected(List<UnitBean> unitBeans, MateriaDetail detail,
                                BaseViewHolder holder, int pos){
        UnitBean ub = unitBeans.get(pos);
        detail.setEditTotalNum(0);
        detail.setSelectUnitBean(ub);
        notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Same add-on-focus, remove-on-blur pattern as the other update*Watcher helpers.
     */
    private static void updateNumberWatcher(EditTextEx numberEdit, TextWatcher watcherNum,
                                            View v, boolean hasFocus){
        if (hasFocus) {
            numberEdit.addTextChangedListener(watcherNum);
        } else {
            numberEdit.removeTextChangedListener(watcherNum);
        }
    }

    /**
     * A new popup is built for every tap. Its item callback works on this row's detail and holder.
     */
    private void showMorePopup(MateriaDetail detail, BaseViewHolder holder, View view){
        SnsPopupWindow mSnsPopupWindow = new SnsPopupWindow(mContext);
        mSnsPopupWindow.update();
        mSnsPopupWindow.setmItemClickListener((item, position) -> {
            onMoreItemSelected(detail, holder, item, position);
        });
        mSnsPopupWindow.showPopupWindow(view);
    }

    /**
     * Position 0 clears the quantity, both prices, the goods number, both dates, the stock and the
     * area, then rebinds the row; the supplier is kept. Position 1 goes to the listener. Any other
     * position is ignored.
     */
    private void onMoreItemSelected(MateriaDetail detail, BaseViewHolder holder,
                                    ActionItem item, int position){
        switch (position) {
            case 0:// 清空此行
                detail.setEditTotalNum(0);
                detail.setInputPrice("");
                detail.setInputTotalPrice("");
                detail.setgNumber("");
                detail.setCreateDate(0);
                detail.setEdtDate(0);
                detail.setStockId("");
                detail.setStockName("");
                detail.setAreaId("");
                detail.setAreaName("");
                notifyItemChanged(holder.getAdapterPosition());
                break;
            case 1:
                if(listener!=null){
                    listener.onDetailAction(detail);
                }
                break;
            default:
                break;
        }
    }

    private void onStockClick(MateriaDetail detail, View view){
        if(listener!=null){
            listener.onStockSelect(detail);
        }
    }

    /**
     * Forwards the tap so that the title's listener does the work.
     */
    private static void clickStockTitle(TextView txv_stock, View view){
        txv_stock.performClick();
    }

    private void onSupplierClick(MateriaDetail detail, View view){
        if(listener!=null){
            listener.onSupplierSelect(detail);
        }
    }

    private static void clickSupplierTitle(TextView txv_supplier, View view){
        txv_supplier.performClick();
    }

    /**
     * Preselects the current production date within a range of 10 years either side of now. The
     * expiry date is read when the picker opens and passed to the selection handler.
     */
    private void showProductionDatePicker(MateriaDetail detail,
                                          BaseViewHolder holder, View view){
        Date date = TimeUtils
                .millisToDate(detail.getCreateDate() * 1000L);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        Date date1 = TimeUtils.millisToDate(detail.getEdtDate() * 1000L);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(date1);

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -10);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);

        DatePickerHelper.showDatePicker(mContext, "请选择生产时间",
                startDate, endDate,selectedDate,
                (Date date2)->{
                    onProductionDateSelected(date1, detail, holder, date2);
                });
    }

    private void onProductionDateSelected(Date edtDate,
                                          MateriaDetail detail,
                                          BaseViewHolder holder, Date date1){

        // Only a production date earlier than the present moment is accepted; a later one shows a
        // toast and changes nothing. If the accepted date falls after the expiry date, the expiry
        // date is moved to match, so production never follows expiry. The row is rebound in both
        // cases.
        if (date1.before(Calendar.getInstance().getTime())) {
            if (date1.after(edtDate)){
                detail.setEdtDate(date1.getTime() / 1000);
            }
            detail.setCreateDate(date1.getTime() / 1000);
        }else {
            ToastUtils.show(R.string.create_time_re_select);
        }
        notifyItemChanged(holder.getAdapterPosition());
    }
    private static void clickProductionDateTitle(TextView txv_create, View view){
        txv_create.performClick();
    }

    /**
     * Preselects the current expiry date and reads the production date when the picker opens, for
     * the comparison in onExpiryDateSelected.
     */
    private void showExpiryDatePicker(MateriaDetail detail, BaseViewHolder holder, View view){
        Date date = TimeUtils
                .millisToDate(detail.getCreateDate() * 1000L);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(date);

        Date date1 = TimeUtils.millisToDate(detail.getEdtDate() * 1000L);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date1);

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -10);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);

        DatePickerHelper.showDatePicker(mContext, "请选择失效时间",
                startDate, endDate,selectedDate,
                (Date date2)->{
                    onExpiryDateSelected(date, detail, holder,date2);
                });
    }

    private void onExpiryDateSelected(Date date, MateriaDetail detail,
                                      BaseViewHolder holder, Date date1){
        // Any expiry date is accepted. If it falls before the production date, the production date
        // is pulled back to the same moment. Both are stored in seconds.
        if (date1.before(date)) {
            detail.setCreateDate(date1.getTime() / 1000);
        }
        detail.setEdtDate(date1.getTime() / 1000);
        notifyItemChanged(holder.getAdapterPosition());
    }

    private static void clickExpiryDateTitle(TextView txv_end, View view){
        txv_end.performClick();
    }

    /**
     * Keeps the goods number watcher attached only while its box has focus.
     */
    private static void updateGoodNumberWatcher(EditTextEx edtGoodNumber, TextWatcher watcherGoodNumber, View view, boolean hasFocus){
        if (hasFocus) {
            edtGoodNumber.addTextChangedListener(watcherGoodNumber);
        } else {
            edtGoodNumber.removeTextChangedListener(watcherGoodNumber);
        }
    }

    private static void updatePriceWatcher(EditTextEx edtPrice, TextWatcher watcherPrice, View v, boolean hasFocus){
        if (hasFocus) {
            edtPrice.addTextChangedListener(watcherPrice);
        } else {
            edtPrice.removeTextChangedListener(watcherPrice);
        }
    }

    /**
     * Keeps the total price watcher attached only while its box has focus.
     */
    private static void updateTotalWatcher(EditTextEx edt, TextWatcher watcher, View v, boolean hasFocus){
        if (hasFocus) {
            edt.addTextChangedListener(watcher);
        } else {
            edt.removeTextChangedListener(watcher);
        }
    }
}
