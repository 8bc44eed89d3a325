/*
 * Binds one row per inbound goods line, with its name, warehouse and area, unit, and the outbound,
 * already-stored and consumed quantities. When outbound minus stored minus consumed is still above
 * zero, the row shows two edit fields: one for the quantity to store and one for the quantity to
 * ship, in the line's chosen unit. Each edit is saved on the line and reported with the row
 * position to a QuantityChangeListener, if one is set. It is also spread across the line's batches
 * in list order, multiplied by the unit's value, and BatchInfoAdapter later shows these per-batch
 * shares. A row with nothing left hides the fields and gets no watchers.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.utils.DecimalInputFilter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 入库
 */

public class IncomingGoodsAdapter extends BaseQuickAdapter {


    public IncomingGoodsAdapter(List data) {
        super(R.layout.item_incoming, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter hands items over as Object. Every item must be an IncomingGoodsEntity
        // ListBean, or the cast throws ClassCastException.
        bindIncomingItem(helper, (IncomingGoodsEntity.SuccessBean.ListBean) item);
    }

    /**
     * Receives the raw typed text and the row's adapter position. It is called only when a watcher
     * treats the text as a change.
     */
    public interface QuantityChangeListener {
        // 出库
        void onShipmentsChanged(String shipments, int position);

        // 入库
        void onIncomingGoodsChanged(String incomingGoodsNums, int position);
    }

    /**
     * Optional. While it is null, edits are still stored and distributed but not reported.
     */
    public QuantityChangeListener listener;


    /**
     * 对入库数据适配绑定
     *
     * @param help
     * @param item
     */
    protected void bindIncomingItem(BaseViewHolder help, IncomingGoodsEntity.SuccessBean.ListBean item) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse this row, together
        // with the watchers added below, for another item.
        help.setIsRecyclable(false);
        help.setText(R.id.tv_receipt_name, item.getName());
        // The warehouse is concatenated as is, so a null warehouse shows the text "null".
        help.setText(R.id.tv_warehouse, item.getWarehouse() + "-" + StringUtils.safeString(item.getwArea()));
        help.setText(R.id.tv_incoming_unit, item.getUnit());
        help.setText(R.id.tv_shipments_unit, item.getUnit());

        EditText editTextOut = help.getView(R.id.et_shipments);
        EditText editTextIn = help.getView(R.id.et_incoming_goods);


        UnitBean selectedUnit = null;
        UnitBean unit = null;

        // Same lookup as for batches, but over this line's own unit data, matching the line's unit
        // name. The last match and the last minimum unit win.
        List<UnitBean> units = item.getUnitData();
        if (null != units && !units.isEmpty()) {
            for (UnitBean bean : units) {
                UnitBean tmpUnit = bean;
                if (StringUtils.safeString(tmpUnit.getName()).equals(item.getUnit())) {
                    selectedUnit = tmpUnit;
                }
                if (StringUtils.safeString(tmpUnit.getIsMin()).equals("1")) {
                    unit = tmpUnit;
                }
            }
        }
        if (null == selectedUnit) {
            selectedUnit = unit;
        }

        // The resolved unit is stored on the line. Without one, the three quantities are raw
        // strings with the unit name appended.
        if (null != selectedUnit) {
            item.setSelectUnit(selectedUnit);
            help.setText(R.id.tv_out_num, InventoryUtils.formatQuantityWithUnits(NumberUtils.parseDouble(item.getOutNum(), 0.0), selectedUnit, unit, 1));
            help.setText(R.id.tv_into_num, InventoryUtils.formatQuantityWithUnits(NumberUtils.parseDouble(item.getOverIntoNum(), 0.0), selectedUnit, unit, 1));
            help.setText(R.id.tv_wastage, InventoryUtils.formatQuantityWithUnits(NumberUtils.parseDouble(item.getOverConsumeNum(), 0.0), selectedUnit, unit, 1));
        } else {
            help.setText(R.id.tv_out_num, item.getOutNum() + item.getUnit());
            help.setText(R.id.tv_into_num, item.getOverIntoNum() + item.getUnit());
            help.setText(R.id.tv_wastage, item.getOverConsumeNum() + item.getUnit());

        }

        // Remaining quantity is outbound minus stored minus consumed, passed through
        // NumberUtils.format with 3 digits before the comparison. For example, 10 - 6 - 4 gives 0,
        // so the fields are hidden and taps on the name and warehouse are not registered.
        Double residueOut = Double.valueOf(NumberUtils.format(NumberUtils.parseDouble(item.getOutNum(), 0.0) -
                NumberUtils.parseDouble(item.getOverIntoNum(), 0.0) -
                NumberUtils.parseDouble(item.getOverConsumeNum(), 0.0), 3));
        if (residueOut <= 0) {
            help.setGone(R.id.ll_edit_text, false);
        } else {
            // Taps on the name and warehouse reach the adapter's item-child click listener, but
            // only for rows that are still open.
            help.addOnClickListener(R.id.tv_receipt_name);
            help.addOnClickListener(R.id.tv_warehouse);
            help.setGone(R.id.ll_edit_text, true);

            //输入小数点过滤
            InputFilter[] filters = {new DecimalInputFilter()};
            editTextOut.setFilters(filters);
            editTextIn.setFilters(filters);


            if ("0".equals(StringUtils.safeString(item.getgType()))) {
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

            // Same remainder as above, but unformatted. The watchers compare against it when the
            // text has not changed.
            double inventory = NumberUtils.parseDouble(item.getOutNum(), 0.0) -
                    NumberUtils.parseDouble(item.getOverConsumeNum(), 0.0) -
                    NumberUtils.parseDouble(item.getOverIntoNum(), 0.0);
            // Multiplier from the entered unit to batch quantities. It is the unit's value, 1 when
            // there is no unit, and 0 when the value cannot be parsed.
            double unitValue = 1;
            if (null != selectedUnit) {
                unitValue = NumberUtils.parseDouble(selectedUnit.getValue(), 0.0);
            }
            final double finalUnits = unitValue;

            editTextIn.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Skips only when the typed value equals the stored value and the stored value
                    // times the unit differs from the whole remainder. A rebind's setText with the
                    // same text is therefore ignored, unless that text covers the full remainder,
                    // in which case it is reported and distributed again.
                    if (NumberUtils.parseDouble(s.toString(), 0.0) == NumberUtils.parseDouble(item.getIncomingGoodsEditText(), 0.0)
                            && inventory != NumberUtils.parseDouble(item.getIncomingGoodsEditText(), 0.0) * finalUnits) {
                        //没有改变，不处理数据
                    } else {
                        //数据改变做相应处理
                        item.setIncomingGoodsEditText(s.toString());
                        if (null != listener) {
                            listener.onIncomingGoodsChanged(s.toString(), help.getAdapterPosition());
                        }
                        // Each batch can take its num minus its entered shipment. A batch that
                        // fits the rest of the value gets it, and every later batch is set to "0";
                        // a larger value empties batches in order. Example: unit value 10 and
                        // typed 3 give 30, so batches of 12 and 25 with no shipment get "1.2" and
                        // then "1.8".
                        double value = NumberUtils.parseDouble(item.getIncomingGoodsEditText(), 0.0) * finalUnits;
                        List<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> batchs = item.getBatchInfo();

                        for (int i = 0; i < batchs.size(); i++) {

                            Double shipments = NumberUtils.parseDouble(batchs.get(i).getNum(), 0.0) -
                                    NumberUtils.parseDouble(batchs.get(i).getShipmentsEditText(), 0.0);

                            if (value <= shipments) {
                                batchs.get(i).setIncomingGoodsEditText(String.valueOf(value / finalUnits));
                                for (int j = i + 1; j < batchs.size(); j++) {
                                    batchs.get(j).setIncomingGoodsEditText("0");
                                }
                                break;
                            } else {
                                // A batch with no room left is skipped without being written. If
                                // the total exceeds every batch, the excess is assigned to none of
                                // them.
                                if (shipments > 0) {
                                    value = value - shipments;
                                    batchs.get(i).setIncomingGoodsEditText(String.valueOf(shipments / finalUnits));
                                }
                            }
                        }


                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            editTextOut.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (NumberUtils.parseDouble(s.toString(), 0.0) == NumberUtils.parseDouble(item.getShipmentsEditText(), 0.0)
                            && inventory != NumberUtils.parseDouble(item.getShipmentsEditText(), 0.0) * finalUnits) {
                        //没有改变，不处理数据
                    } else {
                        //数据改变做相应处理
                        item.setShipmentsEditText(s.toString());
                        if (null != listener) {
                            listener.onShipmentsChanged(s.toString(), help.getAdapterPosition());
                        }
                        // Mirrors the incoming distribution. Here each batch's room is its num
                        // minus its entered incoming quantity, so the two fields share one batch
                        // capacity.
                        double value = NumberUtils.parseDouble(item.getShipmentsEditText(), 0.0) * finalUnits;
                        List<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> batchs = item.getBatchInfo();

                        for (int i = 0; i < batchs.size(); i++) {

                            Double shipments = NumberUtils.parseDouble(batchs.get(i).getNum(), 0.0) -
                                    NumberUtils.parseDouble(batchs.get(i).getIncomingGoodsEditText(), 0.0);

                            if (value <= shipments) {
                                batchs.get(i).setShipmentsEditText(String.valueOf(value / finalUnits));
                                for (int j = i + 1; j < batchs.size(); j++) {
                                    batchs.get(j).setShipmentsEditText("0");
                                }
                                break;
                            } else {
                                if (shipments > 0) {
                                    value = value - shipments;
                                    batchs.get(i).setShipmentsEditText(String.valueOf(shipments / finalUnits));
                                }
                            }
                        }


                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Restores the saved text after the watchers are attached. The resulting onTextChanged
            // calls go through the unchanged check above.
            editTextIn.setText(StringUtils.safeString(item.getIncomingGoodsEditText()));
            editTextOut.setText(StringUtils.safeString(item.getShipmentsEditText()));
        }


    }

    public void setListener(QuantityChangeListener listener) {
        this.listener = listener;
    }
}
