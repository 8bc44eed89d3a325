/*
 * Binds each batch of a picking record to a card showing its order number, batch code, production
 * date, supplier, warehouse/area and purchase price, plus two editable quantities: consumed
 * (remainNum) and returned (returnNum). Quantities are split over a default unit and a min unit,
 * both taken from the list given to setUnits, with the unit given to setDefaultUnit taking
 * priority. When no unit list is set, only the plain text fields are bound. Edits flow back into
 * the BatchBean through text watchers attached only while a field has focus. The consume toggle
 * and the return-all button rewrite both the fields and the bean.
 */
package net.meldarix.app.inventory.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.DecimalInputFilter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;

/**
 * 描述：领料批次列表item
 */
public class PickingBatchAdapter extends BaseQuickAdapter<PickingDetail.BatchBean, BaseViewHolder> {
    /**
     * Read when each row is bound, so changes made through the setters reach existing rows only
     * after they are rebound.
     */
    private UnitBean defaultUnit;
    private List<UnitBean> units;


    public PickingBatchAdapter(ArrayList<PickingDetail.BatchBean> list) {
        super(R.layout.item_material_operate, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PickingDetail.BatchBean item) {
        bindBatch(helper, item);
    }

    protected void bindBatch(final BaseViewHolder helper, final PickingDetail.BatchBean res) {
        // Adapter positions start at 0, so the first card is numbered 1.
        int position = helper.getAdapterPosition() + 1;
        //批次排序
        helper.setText(R.id.txv_batch_sort, mContext.getString(R.string.batch) + position);
        //批号
        String batchNo = StringUtils.valueOf(res.getBatchCode());
        helper.setText(R.id.txv_batch_code, StringUtils.isEmpty(batchNo) ? "--" : batchNo);
        //生产日期
        String dateTime = InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(res.getProductionTime(), 0L), mContext.getString(R.string.data_time_format));
        // A production time of exactly "0" shows "--"; other values are formatted as a seconds
        // timestamp with the data_time_format pattern.
        helper.setText(R.id.txv_product_date, "0".equals(StringUtils.valueOf(res.getProductionTime())) ? "--" : dateTime);
        //供应商
        String supplierStr = StringUtils.valueOf(res.getSupplier());
        helper.setText(R.id.tv_supplier, StringUtils.isEmpty(supplierStr) ? "--" : supplierStr);
        //库存归属 显示：仓库/库区
        helper.setText(R.id.tv_stock_belong, StringUtils.valueOf(res.getWarehouseName()) + "/" + StringUtils.valueOf(res.getAreaName()));

        //获取控件
        EditText et_consume_3 = helper.getView(R.id.et_consume_3);
        EditText et_consume_1 = helper.getView(R.id.et_consume_1);
        EditText et_surplus_3 = helper.getView(R.id.et_surplus_3);
        EditText et_surplus_1 = helper.getView(R.id.et_surplus_1);

        // 设置输入过滤
        InputFilter[] filters = {new DecimalInputFilter()};
        // Only the min-unit fields (_3) get the decimal filter; the default-unit fields (_1) get
        // no filter here.
        et_consume_3.setFilters(filters);
        et_surplus_3.setFilters(filters);

        // Without a unit list nothing below runs, so a recycled row's price, surplus and quantity
        // views keep what the previous row put there.
        if (units != null && !units.isEmpty()) {
            //获取采购单位名称
            String purchaseUnit = StringUtils.valueOf(res.getPurchaseUnit());
            // The default unit from the setter is kept if present. Otherwise the first unit
            // flagged isDefault is used. The min unit is the last one flagged isMin, falling back
            // to the default unit.
            UnitBean unitDefault = defaultUnit;
            UnitBean unitMin = null;
            // The purchase unit arrives as a unit id, compared with getMuId, and is replaced by
            // that unit's name on a match; otherwise the raw value is kept.
            for (UnitBean unit : units) {
                if ("1".equals(unit.getIsMin())) {
                    unitMin = unit;
                }
                if ("1".equals(unit.getIsDefault())) {
                    if (unitDefault == null) {
                        unitDefault = unit;
                    }
                }
                //判断采购单位类型 获取对应的名称
                if (purchaseUnit.equals(unit.getMuId())) {
                    purchaseUnit = StringUtils.valueOf(unit.getName());
                }
            }
            // If no unit is flagged isMin, both parts of the split use the default unit.
            if (unitMin == null) unitMin = unitDefault;

            //采购价格=采购单位和采购价格
            String priceInfo = res.getPurchasePrice() + "元/" +
                    (StringUtils.isEmpty(purchaseUnit) ?
                            unitDefault.getName() : purchaseUnit);
            // An empty purchase unit falls back to the default unit's name, so price 12.5 with a
            // default unit named box shows "12.5元/box".
            helper.setText(R.id.tv_inprice, priceInfo);

            //剩余库存=默认单位+辅助单位换算
            String surplus = UnitUtils.formatQuantity(unitDefault, unitMin, res.getSurplus());
            helper.setText(R.id.txv_surplus, surplus);
            // remainNum starts from the full surplus on the first bind. Later binds keep the
            // consume value already held by the model, and the toggle label follows its state.
            if (StringUtils.isEmpty(StringUtils.valueOf(res.getRemainNum()))) {
                res.setRemainNum(res.getSurplus());
            }
            helper.setText(R.id.tv_consume, res.isConsume() ? "全部剩余" : "全部耗损");
            //1为最小单位
            if ("1".equals(unitDefault.getIsMin())) {
                et_consume_1.setVisibility(View.GONE);
                et_surplus_1.setVisibility(View.GONE);
                helper.setGone(R.id.tv_consume_2, false);
                helper.setGone(R.id.tv_surplus_2, false);
                helper.setText(R.id.tv_consume_4, unitDefault.getName() + "");
                helper.setText(R.id.tv_surplus_4, "" + unitDefault.getName());
            } else {
                // setGone(id, true) makes the view visible again, which a recycled row needs if a
                // min-unit bind hid these views earlier.
                helper.setGone(R.id.et_consume_1, true);
                helper.setGone(R.id.tv_consume_2, true);
                helper.setGone(R.id.et_surplus_1, true);
                helper.setGone(R.id.tv_surplus_2, true);
                helper.setText(R.id.tv_consume_2, unitDefault.getName() + "+");
                helper.setText(R.id.tv_consume_4, unitMin.getName());

                helper.setText(R.id.tv_surplus_2, unitDefault.getName() + "+");
                helper.setText(R.id.tv_surplus_4, unitMin.getName() + "");
            }
            //解析归还数/消耗数
            String[] numRemain = UnitUtils.splitQuantity(unitDefault, unitMin, res.getRemainNum());
            // Index 0 fills the _1 fields, which are labelled with the default unit, and index 1
            // fills the _3 fields, which are labelled with the min unit.
            String[] numBack = UnitUtils.splitQuantity(unitDefault, unitMin, res.getReturnNum());
            et_consume_1.setText(numRemain[0]);//消耗值 1
            et_consume_3.setText(numRemain[1]);//消耗值 3

            et_surplus_1.setText(numBack[0]);//归还值 1
            et_surplus_3.setText(numBack[1]);//归还值 3

            //消耗
            final UnitBean unitDefault1 = unitDefault;
            // Final copies let the listeners below capture this bind's views and units.
            final EditText editText4 = et_consume_1;
            final EditText editText2 = et_consume_3;
            final EditText editText1 = et_surplus_1;
            final EditText editText3 = et_surplus_3;
            final UnitBean unitMin1 = unitMin;
            helper.getView(R.id.tv_consume).setOnClickListener(v -> {
                // Flips the bean's consume flag first, so the label and fields below follow the
                // new state.
                res.setIsConsume();
                helper.setText(R.id.tv_consume, res.isConsume() ? "全部剩余" : "全部耗损");
                //当全部耗损时,归还量为0
                if (res.isConsume()) {
                    // Besides the return side, the consume fields and remainNum are zeroed too.
                    editText4.setText("0");
                    editText2.setText("0");
                    editText1.setText("0");
                    editText3.setText("0");
                    res.setRemainNum("0");
                    res.setReturnNum("0");
                } else {
                    // Switching back restores the consume fields and remainNum from the surplus,
                    // but leaves the return fields and returnNum at 0.
                    String[] nums = UnitUtils.splitQuantity(unitDefault1, unitMin1, res.getSurplus());
                    editText4.setText(nums[0]);
                    editText2.setText(nums[1]);
                    res.setRemainNum(res.getSurplus());
                }
            });
            //全部归还
            helper.getView(R.id.tv_surplus).setOnClickListener(v -> {
                //将消耗值赋值给归还值
                res.setReturnNum(res.getRemainNum());
                // Copies the consume fields' text into the return fields; returnNum was already
                // set directly above, so this text change does not need a watcher to update the
                // bean.
                helper.setText(R.id.et_surplus_1, editText4.getText().toString());
                helper.setText(R.id.et_surplus_3, editText2.getText().toString());
            });

            //剩余文本监听
            TextWatcher watcherRemain = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                // Rebuilds remainNum from both consume fields on every change, combining the
                // default-unit and min-unit parts with combineQuantity rather than storing only
                // the edited part.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String[] nums = new String[]{editText4.getText().toString(), editText2.getText().toString()};
                    BigDecimal bigDecimal = UnitUtils.combineQuantity(unitDefault1, nums);
                    res.setRemainNum(bigDecimal.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };

            //剩余文本监听
            TextWatcher watchergappRemain = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                // Same computation as watcherRemain, kept as a separate instance so the _3 consume
                // field can add and remove its own watcher without touching the _1 field's.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String[] nums = new String[]{editText4.getText().toString(), editText2.getText().toString()};
                    BigDecimal bigDecimal = UnitUtils.combineQuantity(unitDefault1, nums);
                    res.setRemainNum(bigDecimal.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };

            //归还文本监听
            TextWatcher watcherBack = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                // Rebuilds returnNum from both return fields, the same way the consume watchers
                // rebuild remainNum.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String[] nums = new String[]{editText1.getText().toString(), editText3.getText().toString()};
                    BigDecimal bigDecimal = UnitUtils.combineQuantity(unitDefault1, nums);
                    res.setReturnNum(bigDecimal.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };

            //归还文本监听
            TextWatcher watchergappBack = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                // Separate instance for the _3 return field, for the same reason as
                // watchergappRemain.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String[] nums = new String[]{editText1.getText().toString(), editText3.getText().toString()};
                    BigDecimal bigDecimal = UnitUtils.combineQuantity(unitDefault1, nums);
                    res.setReturnNum(bigDecimal.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };

            et_consume_1.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    //获取文本框的值
                    String getValue = editText4.getText().toString();
                    // Text that parses to 0, including empty or unparseable text (0 is passed as
                    // the fallback), is cleared on focus so typing replaces it. The clear runs
                    // before the watcher is attached, so it does not change remainNum.
                    double aDouble = NumberUtils.parseDouble(getValue, 0);
                    // 判断是否为0
                    if (aDouble == 0) {
                        editText4.setText("");
                    }
                    // Attaching the watcher only while focused keeps setText calls from binding
                    // and from the buttons from writing back into the bean.
                    editText4.addTextChangedListener(watcherRemain);
                } else {
                    editText4.removeTextChangedListener(watcherRemain);
                }
            });

            //消耗的文本框
            et_consume_3.setOnFocusChangeListener((v, hasFocus) -> {
                // Same focus handling for the consume min-unit field, feeding remainNum.
                if (hasFocus) {
                    //获取文本框的值
                    String getValue = editText2.getText().toString();
                    double aDouble = NumberUtils.parseDouble(getValue, 0);
                    // 判断是否为0
                    if (aDouble == 0) {
                        editText2.setText("");
                    }
                    editText2.addTextChangedListener(watchergappRemain);
                } else {
                    editText2.removeTextChangedListener(watchergappRemain);
                }
            });


            //归还的文本框
            et_surplus_1.setOnFocusChangeListener((v, hasFocus) -> {
                // Same focus handling for the return default-unit field, feeding returnNum.
                if (hasFocus) {
                    //获取文本框的值
                    String getValue = editText1.getText().toString();
                    double aDouble = NumberUtils.parseDouble(getValue, 0);
                    // 判断是否为0
                    if (aDouble == 0) {
                        editText1.setText("");
                    }
                    editText1.addTextChangedListener(watcherBack);
                } else {
                    editText1.removeTextChangedListener(watcherBack);
                }
            });


            //归还的文本框
            et_surplus_3.setOnFocusChangeListener((v, hasFocus) -> {
                // Same focus handling for the return min-unit field.
                if (hasFocus) {
                    //获取文本框的值
                    String getValue = editText3.getText().toString();
                    double aDouble = NumberUtils.parseDouble(getValue, 0);
                    // 判断是否为0
                    if (aDouble == 0) {
                        editText3.setText("");
                    }
                    editText3.addTextChangedListener(watchergappBack);
                } else {
                    editText3.removeTextChangedListener(watchergappBack);
                }
            });
        }
    }

    /**
     * Units are read at bind time; a list set here reaches existing rows only after they are
     * rebound.
     */
    public void setUnits(List<UnitBean> units) {
        this.units = units;
    }

    /**
     * Takes priority over any unit flagged isDefault in the unit list.
     */
    public void setDefaultUnit(UnitBean defaultUnit) {
        this.defaultUnit = defaultUnit;
    }
}
