/*
 * Binds each batch-dispatch row: it shows the item's stock and apply figures scaled into its
 * default unit, lets the user pick one of six allocation modes, and splits a main quantity among
 * the child detail rows listed in a nested BatchDispatchAdapter2. Data moves both ways through the
 * same entity and its child list. Typing in the main box runs applyDispatch, which turns the text
 * into base units, checks it against stock and writes the entity and child counts. Editing a child
 * runs the child adapter's listener, which re-sums the children into the entity count and the main
 * box. When a total exceeds stock, the count is clamped and refreshLater rebinds the row one
 * second later.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchDetail;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.CommonType;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.PickerDialogs;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;

/**
 * 批量配货适配器
 */
public class BatchDispatchAdapter extends BaseQuickAdapter {

    /**
     * Picker options whose typeIds "1" to "6" match the dispatchType cases in applyDispatch; list
     * index is always id minus 1, so position 0 is id 1.
     */
    List<CommonType> dispatchTypes = new ArrayList<>();

    {
        dispatchTypes.add(new CommonType("按申请单比例分配", String.valueOf(1)));
        dispatchTypes.add(new CommonType("按申请单平均分配", String.valueOf(2)));
        dispatchTypes.add(new CommonType("按需求分配", String.valueOf(3)));
        dispatchTypes.add(new CommonType("按需求分配，库存可为负", String.valueOf(4)));
        dispatchTypes.add(new CommonType("优先按需分配，不足按比例分配", String.valueOf(5)));
        dispatchTypes.add(new CommonType("优先按需分配，不足按平均分配", String.valueOf(6)));
    }


    /**
     * Rows use item_batch_dispatch_main; convert casts every element, so data must hold only
     * BatchDispatchEntity objects or binding throws ClassCastException.
     */
    public BatchDispatchAdapter(List data) {
        super(R.layout.item_batch_dispatch_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (BatchDispatchEntity) item);
    }


    boolean enabled = true;

    /**
     * Rebuilds the whole row on every bind, including a new child adapter, new listeners and a new
     * text watcher, then runs one distribution pass with the stored count.
     */
    protected void bindItem(BaseViewHolder holder, BatchDispatchEntity entity) {
        holder.setText(R.id.txv_bom_name, entity.getItemName());
        String barCode = StringUtils.toText(entity.getBarCode());
        holder.setText(R.id.txv_bc, StringUtils.isEmpty((CharSequence) barCode) ? "--" : barCode);
        String type = StringUtils.toText(entity.getType());
        String typeName = "物料";
        // Type codes 0, 1 and 2 get their own labels; any other value, including an empty one,
        // keeps the generic default label.
        switch (type) {
            case "0":
                typeName = "成品";
                break;
            case "1":
                typeName = "半成品";
                break;
            case "2":
                typeName = "普通物料";
                break;
        }
        holder.setText(R.id.txv_material_type, typeName);
        holder.setText(R.id.txv_apply_num, entity.getApplyBillNum());
        // divide is the unit factor used to turn base-unit quantities into display quantities; for
        // example, stock 30 with factor 12 shows 30 ÷ 12 = 2.5 followed by the unit name.
        double divide = 1.00;
        UnitBean defaultUnit = entity.getDefaultUnit();
        if (defaultUnit != null) {
            divide = NumberUtils.toDouble(defaultUnit.getValue(), 1.0);
            // Stores the unit name on the entity as well, because the following setText calls
            // append entity.getUnitName() to every amount.
            entity.setUnitName(StringUtils.toText(defaultUnit.getName()));
        }
        // Factors below 1, and unparsable ones that fall back to 1.0, leave quantities unscaled,
        // so a display amount is never larger than its base amount.
        if (divide < 1) {
            divide = 1.0;
        }
        holder.setText(R.id.txv_stock_amount, StringUtils.toText(NumberUtils.divide(NumberUtils.toDouble(entity.getStockCount(),0), divide, 3)) + entity.getUnitName());
        holder.setText(R.id.txv_average_apply_num, StringUtils.toText(NumberUtils.divide(NumberUtils.toDouble(entity.getAverageApplyCount(),0), divide, 3)) + entity.getUnitName());
        holder.setText(R.id.txv_apply_amount, StringUtils.toText(NumberUtils.divide(NumberUtils.toDouble(entity.getApplyCount(),0), divide, 3)) + entity.getUnitName());
        holder.setText(R.id.txv_main_unit, entity.getUnitName());

        // A missing or non-numeric bill count parses to 0 and is handled like a real zero: the
        // mode and quantity controls are hidden and the error text is shown. Otherwise the error
        // view is set INVISIBLE, which keeps its space in the layout.
        int applyBillNum = NumberUtils.toInt(entity.getApplyBillNum(), 0);
        if (applyBillNum == 0) {
            holder.getView(R.id.ll_dispatch_num_title).setVisibility(View.GONE);
            holder.getView(R.id.txv_dispatch_num_title).setVisibility(View.GONE);
            holder.getView(R.id.ll_fenxiao_price).setVisibility(View.GONE);
            holder.getView(R.id.txv_error_info).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.txv_error_info).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ll_dispatch_num_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.txv_dispatch_num_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_fenxiao_price).setVisibility(View.VISIBLE);
        }

        int dispatchType = entity.getDispatchType();
        // dispatchType must be between 1 and 6 here; any other value makes the list lookup throw.
        holder.setText(R.id.txv_dispatch_type, dispatchTypes.get(dispatchType - 1).getTypeName());

        holder.getView(R.id.ll_fenxiao_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current mode by passing dispatchType minus 1 as the
                // selected index.
                PickerDialogs.showSinglePicker(mContext, "选择配货方式", entity.getDispatchType() - 1, dispatchTypes, new PickerDialogs.OneLevelCallback() {
                    @Override
                    public void callBack(int position) {
                        applyDispatchType(holder, entity, position);
                    }
                });
            }

            // Shows the picked name and stores its numeric id on the entity, using 5 if the id
            // does not parse. notifyDataSetChanged then rebinds every row, and bindItem ends with
            // applyDispatch, so the new mode redistributes the current count.
            private void applyDispatchType(BaseViewHolder holder, BatchDispatchEntity entity, int position) {
                holder.setText(R.id.txv_dispatch_type, dispatchTypes.get(position).getTypeName());
                int dispatchTypeId = NumberUtils.toInt(dispatchTypes.get(position).getTypeId(), 5);
                entity.setDispatchType(dispatchTypeId);
                List<BatchDispatchDetail> childData = entity.getList();
                if (childData != null && childData.isEmpty()) {
                    for (BatchDispatchDetail detailEntity : childData) {
                        detailEntity.setDistributionId("-2");
                        detailEntity.setDistributionId(StringUtils.toText(dispatchTypeId));
                    }
                }
                notifyDataSetChanged();
            }
        });

        RecyclerView rvDistribute = (RecyclerView) holder.getView(R.id.rv_base_materials);
        List<BatchDispatchDetail> childData = entity.getList();
        // A fresh child adapter is attached on each bind, so the listener below always closes over
        // the entity currently bound to this holder.
        BatchDispatchAdapter2 adapter1 = new BatchDispatchAdapter2(childData);
        rvDistribute.setLayoutManager(new LinearLayoutManager(mContext));
        rvDistribute.setAdapter(adapter1);
        // A copy is needed because lambdas may only capture effectively final locals, and divide
        // is reassigned above.
        double finalDivide = divide;
        // Called when one child quantity is edited. It first builds a trial total in which the
        // edited row uses the new number and the other rows use their stored counts, counting only
        // rows with isSuccess 1. For example, with stored counts 4 and 6 and the first edited to
        // 9, the trial total is 9 + 6 = 15.
        adapter1.setListener((number, item) -> {
            List<BatchDispatchDetail> childList = entity.getList();
            double total = 0;
            if (childList != null && !childList.isEmpty()) {
                for (BatchDispatchDetail detailEntity : childList) {
                    if (detailEntity.getIsSuccess() == 1) {
                        String itemId = StringUtils.toText(detailEntity.getId());
                        String itemId1 = StringUtils.toText(item.getId());
                        if (itemId.equals(itemId1)) {
                            total += NumberUtils.toDouble(number, 0.0);
                        } else {
                            total += NumberUtils.toDouble(detailEntity.getCount(), 0.0);
                        }
                    }
                }
            }
            double stockAmount = NumberUtils.toDouble(entity.getStockCount(), 0.0);
            // Mode 4 allows stock to go negative, so only the other modes reject a trial total
            // above the stock count.
            if (entity.getDispatchType() != 4) {
                if (total > stockAmount) {
                    ToastUtils.showToast("出货总量不能超过库存量！");
                    // On rejection the child's count is left unchanged, and the refresh redraws
                    // the children so the rejected text is replaced by the stored value.
                    adapter1.notifyDataSetChanged();
                    return;
                }
                // After committing the edit, the entity count is re-summed from every child's
                // count, including rows whose isSuccess is not 1.
                item.setCount(StringUtils.toText(number));
                double childTotal = 0.0;
                if (childList != null && !childList.isEmpty()) {
                    for (BatchDispatchDetail detailEntity : childList) {
                        childTotal += NumberUtils.toDouble(detailEntity.getCount(), 0.0);
                    }
                }
                // A non-positive sum is stored as an empty string, which parses back to 0 when the
                // main box is written below.
                if (childTotal <= 0) {
                    entity.setCount("");
                } else {
                    entity.setCount(StringUtils.toText(childTotal));
                }
                // The main box is written while focus is on a child field, so its watcher, which
                // is only attached on focus, does not run applyDispatch again.
                holder.setText(R.id.edt_main_number, StringUtils.toText(
                        NumberUtils.divide(NumberUtils.toDouble(entity.getCount(), 0.0), finalDivide, 3)
                ));
            } else {
                item.setCount(StringUtils.toText(number));
                double childTotal = 0.0;
                if (childList != null && !childList.isEmpty()) {
                    for (BatchDispatchDetail detailEntity : childList) {
                        childTotal += NumberUtils.toDouble(detailEntity.getCount(), 0.0);
                    }
                }
                if (childTotal <= 0) {
                    entity.setCount("");
                } else {
                    entity.setCount(StringUtils.toText(childTotal));
                }
                holder.setText(R.id.edt_main_number, StringUtils.toText(
                        NumberUtils.divide(NumberUtils.toDouble(entity.getCount(), 0.0), finalDivide, 3)
                ));
            }
        });

        adapter1.notifyDataSetChanged();
        ImageView ivMore = (ImageView) holder.getView(R.id.iv_more);
        // The expanded state is kept on the entity, not on the view, so that recycled views can
        // restore it during the next bind.
        holder.getView(R.id.ll_name).setOnClickListener(v -> {
            if (rvDistribute.getVisibility() == View.VISIBLE) {
                entity.setShow(false);
                ivMore.setImageResource(R.drawable.icon_raw_down);
                rvDistribute.setVisibility(View.GONE);
            } else {
                entity.setShow(true);
                rvDistribute.setVisibility(View.VISIBLE);
                ivMore.setImageResource(R.drawable.icon_raw_up);
            }
        });
        // Views are reused across entities, so visibility and the arrow icon have to be set from
        // isShow on every bind.
        if (entity.isShow()) {
            rvDistribute.setVisibility(View.VISIBLE);
            ivMore.setImageResource(R.drawable.icon_raw_up);
        } else {
            ivMore.setImageResource(R.drawable.icon_raw_down);
            rvDistribute.setVisibility(View.GONE);
        }

        EditTextEx editTextEx = (EditTextEx) holder.getView(R.id.edt_main_number);
        // This runs before the new watcher is created and tagged, so it acts on whatever the
        // reused view was given by an earlier binding.
        InventoryUtils.detachWatcher(editTextEx);
        double finalDivide1 = divide;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                NumberUtils.multiply(
                        NumberUtils.toDouble(s, 0),
                        finalDivide1
                );
                // Each keystroke redistributes the typed main quantity across the children and
                // refreshes the child list.
                int adapterPosition = holder.getAdapterPosition();
                applyDispatch(editTextEx, entity, adapterPosition, true, adapter1);
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };


        // The stored base-unit count is shown in display units before any watcher is attached, so
        // this prefill does not trigger a redistribution.
        editTextEx.setText(StringUtils.toText(NumberUtils.divide(
                NumberUtils.toDouble(entity.getCount(), 0.0),
                finalDivide, 3
        )));
        // 只在获得焦点时监听输入，避免代码回填文本时触发重新分配
        editTextEx.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editTextEx.addTextChangedListener(watcher);
            } else {
                editTextEx.removeTextChangedListener(watcher);
            }
        });
        // The watcher is kept on the view under the edt_main_number key, so a later bind of the
        // same view can find the current one.
        editTextEx.setTag(R.id.edt_main_number, watcher);
        // If the view already has focus when it is rebound, no focus change will fire to attach
        // the watcher, so it is attached here directly.
        if (editTextEx.hasFocus()) {
            editTextEx.addTextChangedListener(watcher);
        }

        // Distributes the stored count once at bind time, so children reflect the current mode
        // even before the user types.
        applyDispatch(editTextEx, entity, holder.getAdapterPosition(), true, adapter1);
    }

    /**
     * Turns the main box text into a base-unit total, applies the entity's dispatch mode to set
     * the entity and child counts, then writes the result back in display units. isOk gates the
     * child updates and the over-stock handling in most branches; the callers in bindItem always
     * pass true. position is only used to schedule the delayed row refresh.
     */
    public void applyDispatch(EditTextEx editTextEx, BatchDispatchEntity entity, int position, boolean isOk, BatchDispatchAdapter2 adapter1) {
        int dispatchType = entity.getDispatchType();
        double stockAmount = NumberUtils.toDouble(entity.getStockCount(), 0.0);
        // Negative stock is handled as 0, so in every mode except 4 any positive total counts as
        // over stock.
        if (stockAmount < 0) {
            stockAmount = 0;
        }
        double temp = 1;
        UnitBean defaultUnit = entity.getDefaultUnit();
        if (defaultUnit != null) {
            temp = NumberUtils.toDouble((defaultUnit.getValue()), 1.0);
            entity.setUnitName(StringUtils.toText(defaultUnit.getName()));
        }
        temp = temp < 1 ? 1 : temp;
        // Display text is converted into base units; for example, "2.5" with factor 12 gives 30.
        // Empty or unparsable text counts as 0.
        double total = NumberUtils.toDouble(editTextEx.getText(), 0.0) * temp;
        if (total < 0) total = 0;
        // The box showing the rounded stock amount means exactly the stock.
        if (total > stockAmount && StringUtils.toText(NumberUtils.divide(stockAmount, temp, 3)).equals(String.valueOf(editTextEx.getText()))) total = stockAmount;
        // The cases follow dispatchTypes ids: 1 proportional, 2 even, 4 by demand without a stock
        // check, 5 and 6 by demand with a proportional or even fallback, and default (mode 3)
        // fills demand in list order.
        switch (dispatchType) {
            case 1:
                if (total <= stockAmount) {
                    entity.setCount(NumberUtils.formatNumber(total));
                    List<BatchDispatchDetail> childList = entity.getList();
                    if (childList != null && !childList.isEmpty() && isOk) {
                        for (BatchDispatchDetail item : childList) {
                            if (item.getIsSuccess() == 1) {
                                // Each successful row gets the total times its apply proportion,
                                // formatted with 0 digits; for example, a total of 100 and a
                                // proportion of 0.25 give 25.
                                double v = total * NumberUtils.toDouble(item.getApplyProportion(), 0.0);
                                item.setCount(StringUtils.toText(NumberUtils.formatNumber(v, 0)));
                            }
                        }
                    }
                } else {
                    if (isOk) {
                        // Over stock, the entity count is clamped to the stock and the children
                        // keep their old counts. While the box has focus the clamped value is not
                        // written back below, so the delayed rebind shows it. That rebind displays
                        // the rounded stock, which the exact-stock check above then reads back as
                        // the full stock amount.
                        entity.setCount(NumberUtils.formatNumber(stockAmount));
                        refreshLater(position);
                        ToastUtils.showToast("出货总量不能超过库存量！");
                    }
                }
                break;
            case 2:
                if (total <= stockAmount) {
                    entity.setCount(NumberUtils.formatNumber(total));
                    List<BatchDispatchDetail> childList = entity.getList();
                    if (childList != null && !childList.isEmpty() && isOk) {
                        // The divisor is the size of the whole child list, rows with isSuccess
                        // other than 1 included, but only successful rows receive the share.
                        int applyCount = childList.size();
                        for (BatchDispatchDetail item : childList) {
                            if (item.getIsSuccess() == 1) {
                                double v = NumberUtils.splitEvenly(total, applyCount, 0);
                                if (v < 0) {
                                    item.setCount("");
                                } else {
                                    item.setCount(StringUtils.toText(v));
                                }
                            }
                        }
                    }
                } else {
                    if (isOk) {
                        entity.setCount(NumberUtils.formatNumber(stockAmount));
                        refreshLater(position);
                        ToastUtils.showToast("出货总量不能超过库存量！");
                    }
                }
                break;
            case 4:
                // Mode 4 never compares against stock. When children exist, each successful row
                // gets its own apply count and the entity count is replaced by their sum; for
                // example, apply counts 3, 0 and 5 give 3, "" and 5, with an entity count of 8.
                entity.setCount(NumberUtils.formatNumber(total));
                List<BatchDispatchDetail> childList = entity.getList();
                if (childList != null && !childList.isEmpty() && isOk) {
                    double childTotal = 0.0;
                    for (BatchDispatchDetail item : childList) {
                        if (item.getIsSuccess() == 1) {
                            double v = NumberUtils.toDouble(item.getApplyCount(), 0.0);
                            if (v > 0) {
                                item.setCount(StringUtils.toText(v));
                                childTotal += v;
                            } else {
                                item.setCount("");
                            }
                        }
                    }
                    entity.setCount(NumberUtils.formatNumber(childTotal));
                }
                break;
            case 5:
                // When the typed total covers the entity's apply count, every successful child
                // gets exactly its apply count. Otherwise the total is split by apply proportion,
                // and that fallback runs whatever the value of isOk.
                double applyCount = NumberUtils.toDouble(entity.getApplyCount(), 0.0);
                if (total <= stockAmount) {
                    entity.setCount(NumberUtils.formatNumber(total));
                    if (total >= applyCount) {
                        List<BatchDispatchDetail> childList5 = entity.getList();
                        if (childList5 != null && !childList5.isEmpty() && isOk) {
                            for (BatchDispatchDetail item : childList5) {
                                if (item.getIsSuccess() == 1) {
                                    double v = NumberUtils.toDouble(item.getApplyCount(), 0.0);
                                    if (v > 0) {
                                        item.setCount(StringUtils.toText(v));
                                    } else {
                                        item.setCount("");
                                    }
                                }
                            }
                        }
                    } else {
                        List<BatchDispatchDetail> childList5 = entity.getList();
                        if (childList5 != null && !childList5.isEmpty()) {
                            for (BatchDispatchDetail item : childList5) {
                                if (item.getIsSuccess() == 1) {
                                    double v = total * NumberUtils.toDouble(item.getApplyProportion(), 0.0);
                                    item.setCount(StringUtils.toText(NumberUtils.formatNumber(v, 0)));
                                }
                            }
                        }
                    }
                } else {
                    if (isOk) {
                        entity.setCount(NumberUtils.formatNumber(stockAmount));
                        refreshLater(position);
                        ToastUtils.showToast("出货总量不能超过库存量！");
                    }
                }
                break;
            case 6:
                // Same demand-first rule as mode 5, but a short total is split evenly over the
                // child list size instead of by proportion.
                double applyCount6 = NumberUtils.toDouble(entity.getApplyCount(), 0.0);
                if (total <= stockAmount) {
                    entity.setCount(NumberUtils.formatNumber(total));
                    if (total >= applyCount6) {
                        List<BatchDispatchDetail> childList6 = entity.getList();
                        if (childList6 != null && !childList6.isEmpty() && isOk) {
                            for (BatchDispatchDetail item : childList6) {
                                if (item.getIsSuccess() == 1) {
                                    double v = NumberUtils.toDouble(item.getApplyCount(), 0.0);
                                    if (v > 0) {
                                        item.setCount(StringUtils.toText(v));
                                    } else {
                                        item.setCount("");
                                    }
                                }
                            }
                        }
                    } else {
                        List<BatchDispatchDetail> childList6 = entity.getList();
                        if (childList6 != null && !childList6.isEmpty() && isOk) {
                            int count = childList6.size();
                            for (BatchDispatchDetail item : childList6) {
                                if (item.getIsSuccess() == 1) {
                                    double v = NumberUtils.splitEvenly(total, count, 0);
                                    if (v < 0) {
                                        item.setCount("");
                                    } else {
                                        item.setCount(StringUtils.toText(v));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (isOk) {
                        entity.setCount(NumberUtils.formatNumber(stockAmount));
                        refreshLater(position);
                        ToastUtils.showToast("出货总量不能超过库存量！");
                    }
                }
                break;
            default:
                // Fills each successful row's demand in list order until the total runs out. For
                // example, a total of 10 with apply counts 4, 8 and 3 gives 4, then 6 (the
                // remainder), then "".
                if (total <= stockAmount) {
                    entity.setCount(NumberUtils.formatNumber(total));
                    List<BatchDispatchDetail> childList0 = entity.getList();
                    if (childList0 != null && !childList0.isEmpty() && isOk) {
                        for (BatchDispatchDetail item : childList0) {
                            if (item.getIsSuccess() == 1) {
                                double v = NumberUtils.toDouble(item.getApplyCount(), 0.0);
                                if (total >= v) {
                                    item.setCount(StringUtils.toText(v));
                                    total = NumberUtils.subtract(total, v);
                                } else {
                                    if (total > 0) {
                                        item.setCount(StringUtils.toText(total));
                                        total = 0;
                                    } else {
                                        item.setCount("");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (isOk) {
                        entity.setCount(NumberUtils.formatNumber(stockAmount));
                        refreshLater(position);
                        ToastUtils.showToast("出货总量不能超过库存量！");
                    }
                }
                break;
        }
        // The count is converted back to display units and written only when the box is unfocused,
        // so text the user is typing is not replaced mid-edit.
        String proportion = StringUtils.toText(NumberUtils.divide(NumberUtils.toDouble(entity.getCount(), 0.0), temp, 3));
        if (!editTextEx.hasFocus()) {
            editTextEx.setText(proportion);
        }
        adapter1.notifyDataSetChanged();
    }

    /**
     * Waits one second, then rebinds the row on the main thread so the clamped count and its toast
     * are shown after the current edit. It uses the position captured at the time of the call.
     */
    public void refreshLater(int position) {
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long it) -> {
                    refreshItem(position, it);
                });
    }

    /**
     * Rebinding runs bindItem again, which refills the main box from the entity count and
     * redistributes it.
     */
    private void refreshItem(int position, Long it) {
        notifyItemChanged(position);
    }
}
