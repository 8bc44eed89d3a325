/*
 * Binds one row per purchase batch of a single goods line, showing batch number, code, production
 * date, supplier, storage place, remaining quantity and purchase price, plus two editable quantity
 * fields. The unit list and unit name come in through the setters and are shared by every row;
 * rows already drawn keep the old values until they are rebound. Each row's edit fields are tied
 * both ways to its BatchInfoBean. Typing writes the text into the bean, and binding puts the
 * bean's stored text back into the fields. That stored text includes the per-batch shares that
 * IncomingGoodsAdapter writes into the same beans.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.utils.DecimalInputFilter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class BatchInfoAdapter extends BaseQuickAdapter<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean, BaseViewHolder> {
    private String baseUnit;
    /**
     * Unit label used for the remaining quantity and the price when no unit from the list can be
     * resolved. It is also always used for the two captions beside the edit fields.
     */
    private String unitName;
    /**
     * Unit choices shared by every batch row. The name match and the minimum-unit fallback in
     * binding read from here. setUnits replaces the reference, and no copy is made.
     */
    private ArrayList<UnitBean> units = new ArrayList<>();

    public BatchInfoAdapter(ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> data) {
        super(R.layout.item_incom_batch_info, data);
    }

    /**
     * Delegates to the protected bindBatchInfo, which a subclass may override.
     */
    @Override
    protected void convert(BaseViewHolder helper, IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean item) {
        bindBatchInfo(helper, item);
    }


    /**
     * 对批次数据适配绑定
     *
     * @param help
     * @param item
     */
    protected void bindBatchInfo(BaseViewHolder help, IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean item) {

        //查找进货单位，找不到时使用最小单位
        UnitBean selectedUnit = null;
        UnitBean unit = null;

        // The loop has no break. If several units share the purchase unit name, or several are
        // flagged as minimum with isMin "1", the last one in the list wins.
        List<UnitBean> unitList = getUnits();
        if (null != unitList && !unitList.isEmpty()) {
            for (UnitBean bean : unitList) {
                UnitBean tmpUnit = bean;
                if (StringUtils.safeString(tmpUnit.getName()).equals(item.getPurchaseUnitName())) {
                    selectedUnit = tmpUnit;
                }
                if (StringUtils.safeString(tmpUnit.getIsMin()).equals("1")) {
                    unit = tmpUnit;
                }
            }
        }

        // With no name match the minimum unit is used. If neither exists, both stay null and the
        // plain unitName path below is taken.
        if (null == selectedUnit) {
            selectedUnit = unit;
        }


        item.setBatchInfo(true);
        // The label counts from 1, so the row at adapter position 0 shows the batch string
        // followed by 1.
        int batchSort = (help.getAdapterPosition() + 1);
        help.setText(R.id.txv_batch_sort, mContext.getString(R.string.batch) + batchSort);
        String batchCode = StringUtils.safeString(item.getBatchCode());
        help.setText(R.id.txv_batch_code, StringUtils.isEmpty(batchCode) ? "--" : batchCode);
        // The production time string is parsed to a long, falling back to 0, and then formatted
        // with the data_time_format pattern. The result is shown only when the raw value is not
        // the literal "0".
        String productData = InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(item.getProductionTime(), 0L), mContext.getString(R.string.data_time_format));
        help.setText(R.id.txv_product_date, "0".equals(StringUtils.safeString(item.getProductionTime())) ? "--" : productData);
        String supplier = StringUtils.safeString(item.getSupplier());
        help.setText(R.id.tv_supplier, StringUtils.isEmpty(supplier) ? "--" : supplier);
        help.setText(R.id.tv_stock_belong, StringUtils.safeString(item.getwName()) + "/" + StringUtils.safeString(item.getaName()));

        String inPrice = item.getPurchasePrice();

        // With a resolved unit, the remaining quantity is formatted through both the chosen unit
        // and the minimum unit, and the price is per purchase unit name. Otherwise the parsed
        // double is followed by unitName, so "12" with unit "kg" shows "12.0kg".
        if (null != selectedUnit) {
            help.setText(R.id.txv_surplus, InventoryUtils.formatQuantityWithUnits(NumberUtils.parseDouble(item.getNum(), 0.0), selectedUnit, unit, 1));
            help.setText(R.id.tv_inprice, inPrice + "元/" + StringUtils.safeString(item.getPurchaseUnitName()));
        } else {
            help.setText(R.id.txv_surplus, NumberUtils.parseDouble(item.getNum(), 0.0) + StringUtils.safeString(unitName));
            help.setText(R.id.tv_inprice, inPrice + "元/" + StringUtils.safeString(unitName));
        }

        help.setText(R.id.tv_incoming_unit, StringUtils.safeString(unitName));
        help.setText(R.id.tv_shipments_unit, StringUtils.safeString(unitName));

        EditText editTextOut = help.getView(R.id.et_shipments);
        EditText editTextIn = help.getView(R.id.et_incoming_goods);

        //输入小数点过滤
        InputFilter[] filters = {new DecimalInputFilter()};
        // The same filter array goes on both fields, so decimal filtering applies whatever input
        // type is chosen below.
        editTextOut.setFilters(filters);
        editTextIn.setFilters(filters);


        // Goods type "0" accepts whole numbers only. Other types accept decimals only when no unit
        // was resolved or the resolved unit is the minimum unit, and whole numbers for any larger
        // unit.
        if ("0".equals(StringUtils.safeString(item.getType()))) {
            editTextIn.setInputType(InputType.TYPE_CLASS_NUMBER);
            editTextOut.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else {
            if (null == selectedUnit || "1".equals(StringUtils.safeString(selectedUnit.getIsMin()))) {
                //允许输入浮点数
                editTextOut.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editTextIn.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                editTextIn.setInputType(InputType.TYPE_CLASS_NUMBER);
                editTextOut.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

        // A recycled row still holds the watchers of the item it showed before; they are taken off
        // so that this item's text is not written into that one.
        if (editTextIn.getTag() instanceof TextWatcher) {
            // Only the incoming field's tag is checked. Both fields are always tagged together
            // further down, so the shipments tag holds a watcher too.
            editTextIn.removeTextChangedListener((TextWatcher) editTextIn.getTag());
            editTextOut.removeTextChangedListener((TextWatcher) editTextOut.getTag());
        }
        // Copies the full text of every change straight into this row's bean, with no parsing. The
        // watcher captures item, so the view tag is how a later bind finds it and detaches it.
        TextWatcher inWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setIncomingGoodsEditText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextIn.addTextChangedListener(inWatcher);
        editTextIn.setTag(inWatcher);

        TextWatcher outWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setShipmentsEditText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextOut.addTextChangedListener(outWatcher);
        editTextOut.setTag(outWatcher);

        // Runs after the new watchers are attached, so setText fires them and the bean receives
        // its own stored text again.
        editTextIn.setText(StringUtils.safeString(item.getIncomingGoodsEditText()));
        editTextOut.setText(StringUtils.safeString(item.getShipmentsEditText()));

    }

    public void setBaseUnit(String baseUnit) {
        this.baseUnit = baseUnit;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public ArrayList<UnitBean> getUnits() {
        return units;
    }

    /**
     * Only rows bound after this call use the new list.
     */
    public void setUnits(ArrayList<UnitBean> units) {
        this.units = units;
    }

}
