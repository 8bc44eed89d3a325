/*
 * Binds each batch-dispatch product row in a list and splits the row's total dispatch count over
 * its per-warehouse detail rows. bindMainItem fills the row, builds a nested
 * BatchDispatchSubAdapter over the entity's detail list and wires the main count field to
 * distributeCount. distributeCount writes per-detail counts according to the entity's dispatch
 * type. Edits in a detail field flow the other way through onSubItemInput, which checks the sum
 * against stock and writes it back to the main count. The dispatchEnabled flag is shared by all
 * rows and decides whether a bind recomputes the detail counts; picking a dispatch type sets it
 * and refreshes every row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchDetail;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.CommonType;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.PickerDialogs;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class BatchDispatchMainAdapter extends BaseQuickAdapter<BatchDispatchEntity, BaseViewHolder> {

    /**
     * Picker entries whose list index is the dispatch type minus one. The type ids 1 to 6 are
     * stored as strings and parsed back when one is chosen.
     */
    List<CommonType> dispatchTypes = new ArrayList<>();
    /**
     * When true, each bind reruns the split of the stored count over the details.
     * applyDispatchType turns it on, and bindMainItem turns it off under the position check at its
     * end.
     */
    boolean dispatchEnabled = true;

    public BatchDispatchMainAdapter(List<BatchDispatchEntity> list) {
        super(R.layout.item_batch_dispatch_main, list);
        dispatchTypes.add(new CommonType("按申请单比例分配", String.valueOf(1)));
        dispatchTypes.add(new CommonType("按申请单平均分配", String.valueOf(2)));
        dispatchTypes.add(new CommonType("按需求分配", String.valueOf(3)));
        dispatchTypes.add(new CommonType("按需求分配，库存可为负", String.valueOf(4)));
        dispatchTypes.add(new CommonType("优先按需分配，不足按比例分配", String.valueOf(5)));
        dispatchTypes.add(new CommonType("优先按需分配，不足按平均分配", String.valueOf(6)));
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchDispatchEntity item) {
        bindMainItem(helper, item);
    }

    protected void bindMainItem(BaseViewHolder baseViewHolder, BatchDispatchEntity entity) {
        baseViewHolder.setText(R.id.txv_bom_name, entity.getItemName());
        String str = StringUtils.toSafeString(entity.getBarCode());
        // A missing or empty bar code is shown as a placeholder instead of a blank.
        baseViewHolder.setText(R.id.txv_bc, StringUtils.isEmpty(str) ? "--" : str);
        baseViewHolder.setText(R.id.txv_bar_code_title, "条码");
        // Type "0" and "1" pick two fixed labels; any other value falls to the generic label.
        switch (StringUtils.toSafeString(entity.getType())) {
            case "0":
                str = "普通商品";
                break;
            case "1":
                str = "称重商品";
                break;
            default:
                str = "商品";
                break;
        }
        baseViewHolder.setText(R.id.txv_material_type, str);
        baseViewHolder.setText(R.id.txv_apply_num, entity.getApplyBillNum());
        // Amounts are shown as the value followed directly by the unit string, with no separator.
        baseViewHolder.setText(R.id.txv_stock_amount, entity.getStockCount() + entity.getUnit());
        baseViewHolder.setText(R.id.txv_average_apply_num, entity.getAverageApplyCount() + entity.getUnit());
        baseViewHolder.setText(R.id.txv_apply_amount, entity.getApplyCount() + entity.getUnit());
        // An application-bill count that is missing or unparsable also counts as 0. In that case
        // the dispatch-count and dispatch-type sections are hidden and the error text is shown.
        // Otherwise the error text is only made INVISIBLE, so it keeps its space in the layout.
        if (NumberUtils.toInt(entity.getApplyBillNum(), 0) == 0) {
            baseViewHolder.getView(R.id.ll_dispatch_num_title).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.txv_dispatch_num_title).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.ll_fenxiao_price).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.txv_error_info).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.txv_error_info).setVisibility(View.INVISIBLE);
            baseViewHolder.getView(R.id.ll_dispatch_num_title).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.txv_dispatch_num_title).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.ll_fenxiao_price).setVisibility(View.VISIBLE);
        }
        int dispatchType = entity.getDispatchType();
        // dispatchType must lie in 1..6, because it is used, minus one, as an index into the six
        // picker entries.
        baseViewHolder.setText(R.id.txv_dispatch_type, dispatchTypes.get(dispatchType - 1).getTypeName());
        baseViewHolder.getView(R.id.ll_fenxiao_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens with the current type preselected at index type - 1 and reports
                // the chosen index back to applyDispatchType.
                PickerDialogs.showSinglePicker(mContext, "选择配货方式", entity.getDispatchType() - 1, dispatchTypes, i -> applyDispatchType(baseViewHolder, entity, i));
            }

            private void applyDispatchType(BaseViewHolder baseViewHolder, BatchDispatchEntity entity, int i) {
                baseViewHolder.setText(R.id.txv_dispatch_type, dispatchTypes.get(i).getTypeName());
                // The chosen entry's id string is parsed back to the numeric type, falling back to
                // 6 if parsing fails.
                entity.setDispatchType(NumberUtils.toInt(dispatchTypes.get(i).getTypeId(), 6));
                // Enabling dispatch before the full refresh makes each rebound row rerun
                // distributeCount with detail recomputation, so the detail counts follow the newly
                // chosen type.
                setDispatchEnabled(true);
                notifyDataSetChanged();
            }
        });
        RecyclerView sub_rv = (RecyclerView) (baseViewHolder.getView(R.id.rv_base_materials));
        List<BatchDispatchDetail> data = entity.getList();
        // A fresh nested adapter is built on every bind over the entity's own detail list. Counts
        // that distributeCount writes onto those detail objects appear once the nested list is
        // notified.
        BatchDispatchSubAdapter subAdapter = new BatchDispatchSubAdapter(data);
        sub_rv.setLayoutManager(new LinearLayoutManager(mContext));
        sub_rv.setAdapter(subAdapter);
        // Detail edits are routed to onSubItemInput together with this row's entity and holder, so
        // the main count field can be rebuilt from the details.
        subAdapter.setListener((changedText, data1) -> onSubItemInput(entity, subAdapter, baseViewHolder, changedText, data1));
        subAdapter.notifyDataSetChanged();
        ImageView mImageView = baseViewHolder.getView(R.id.iv_more);
        // Expansion state is kept on the entity, so the block below restores the list visibility
        // and arrow icon when this row is rebound.
        baseViewHolder.getView(R.id.ll_name).setOnClickListener(view -> toggleExpand(sub_rv, entity, mImageView, view));
        if (entity.isShow()) {
            sub_rv.setVisibility(View.VISIBLE);
            mImageView.setImageResource(R.drawable.icon_raw_up);
        } else {
            mImageView.setImageResource(R.drawable.icon_raw_down);
            sub_rv.setVisibility(View.GONE);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String changedText = StringUtils.toSafeString(s);
                // Empty or non-numeric text is treated as 0.
                double total = NumberUtils.toDouble(s, 0);
                int position = baseViewHolder.getAdapterPosition();
                // Typing always redistributes with refreshEnabled true, whatever the current value
                // of dispatchEnabled.
                distributeCount(changedText, total, entity, position, true, subAdapter);
                subAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        EditTextEx edt_main_number = (EditTextEx) baseViewHolder.getView(R.id.edt_main_number);
        // This runs before the new watcher is stored under this tag key, so it sees whatever an
        // earlier bind of this recycled view stored there.
        InventoryUtils.detachWatcher(edt_main_number);
        edt_main_number.setTag(R.id.edt_main_number, textWatcher);
        edt_main_number.setText(entity.getCount());
        // Type "0" items accept whole numbers only; every other type also accepts a decimal point.
        if (StringUtils.toSafeString(entity.getType()).equals("0")) {
            edt_main_number.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            edt_main_number.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        // The watcher is only attached while the field has focus, so programmatic updates don't trigger it
        edt_main_number.setOnFocusChangeListener((v, hasFocus) -> toggleWatcher(edt_main_number, textWatcher, v, hasFocus));
        // A recycled field that already holds focus gets no focus-change event, so the watcher is
        // attached here directly. Doing this after setText keeps the restored count from being
        // seen as typing.
        if (edt_main_number.hasFocus()) {
            edt_main_number.addTextChangedListener(textWatcher);
        }
        // Reapplies the stored count on every bind. The flag decides whether the detail counts are
        // recomputed or only the entity count is set.
        distributeCount(StringUtils.toSafeString(entity.getCount()), NumberUtils.toDouble(entity.getCount(), 0), entity, baseViewHolder.getAdapterPosition(), dispatchEnabled, subAdapter);
        // Clears dispatchEnabled when the holder's adapter position equals the data size. After
        // that, binds stop recomputing details until applyDispatchType sets the flag again.
        if (baseViewHolder.getAdapterPosition() == getData().size()) {
            setDispatchEnabled(false);
        }
    }

    /**
     * Handles a value typed into one detail field. It sums the counts of successful details, using
     * the new text for the edited one, and accepts the value only if that sum stays within the
     * entity's stock. Example: stock 8 and successful details at 3 and 5, with the first edited to
     * 4, gives 4 + 5 = 9 > 8, so a toast is shown and nothing is stored. On acceptance the detail
     * keeps the text, and the entity count becomes the sum of every detail's count, or empty when
     * that sum is 0 or less.
     */
    private static void onSubItemInput(BatchDispatchEntity entity, BatchDispatchSubAdapter subAdapter, BaseViewHolder baseViewHolder, String changedText, BatchDispatchDetail data) {
        double selectCount = 0;
        double change = 0;
        List<BatchDispatchDetail> subList = entity.getList();
        String id = data.getId();
        if (subList != null && !subList.isEmpty()) {
            for (BatchDispatchDetail detail : subList) {
                if (detail.getIsSuccess() == 1) {
                    // The edited detail is found by comparing id strings, not by object identity.
                    if (StringUtils.toSafeString(detail.getId()).equals(StringUtils.toSafeString(id))) {
                        change = NumberUtils.toDouble(changedText, 0);
                        selectCount += change;
                    } else {
                        selectCount += NumberUtils.toDouble(detail.getCount(), 0);
                    }
                }
            }
        }
        double total = NumberUtils.toDouble(entity.getStockCount(), 0);
        // Dispatch type 4 allows the stock to go negative
        if (entity.getDispatchType() != 4) {
            if (selectCount > total) {
                ToastUtils.show("出货总量不能超过库存量！");
                // Redrawing rebinds the edited field with its stored count, because the rejected
                // text was never saved to the detail.
                subAdapter.notifyDataSetChanged();
            } else {
                data.setCount(StringUtils.toSafeString(changedText));
                double sum = 0;
                if (subList != null && !subList.isEmpty()) {
                    // This sum covers every detail, including those whose isSuccess is not 1,
                    // unlike the stock check above.
                    for (BatchDispatchDetail change1 : subList) {
                        sum += NumberUtils.toDouble(change1.getCount(), 0);
                    }
                }
                if (sum <= 0) {
                    entity.setCount("");
                } else {
                    entity.setCount(StringUtils.toSafeString(sum));
                }
                // Writing to the main field here does not redistribute, because its watcher is
                // attached only while the main field itself has focus.
                baseViewHolder.setText(R.id.edt_main_number, StringUtils.toSafeString(entity.getCount()));
            }
        } else {
            data.setCount(StringUtils.toSafeString(changedText));
            double sum = 0;
            if (subList != null && !subList.isEmpty()) {
                for (BatchDispatchDetail change1 : subList) {
                    sum += NumberUtils.toDouble(change1.getCount(), 0);
                }
            }
            if (sum <= 0) {
                entity.setCount("");
            } else {
                entity.setCount(StringUtils.toSafeString(sum));
            }
            baseViewHolder.setText(R.id.edt_main_number, StringUtils.toSafeString(entity.getCount()));
        }
    }

    /**
     * Flips the nested list between shown and hidden based on its current visibility. It records
     * the new state on the entity and sets the matching arrow icon.
     */
    private static void toggleExpand(RecyclerView sub_rv, BatchDispatchEntity entity, ImageView mImageView, View view) {
        if (sub_rv.getVisibility() == View.VISIBLE) {
            entity.setShow(false);
            mImageView.setImageResource(R.drawable.icon_raw_down);
            sub_rv.setVisibility(View.GONE);
        } else {
            entity.setShow(true);
            sub_rv.setVisibility(View.VISIBLE);
            mImageView.setImageResource(R.drawable.icon_raw_up);
        }
    }

    /**
     * Each add on gaining focus is paired with a remove on losing it, so one focus cycle leaves
     * this watcher attached at most once.
     */
    private static void toggleWatcher(EditTextEx edt_main_number, TextWatcher textWatcher, View v, boolean hasFocus) {
        if (hasFocus) {
            edt_main_number.addTextChangedListener(textWatcher);
        } else {
            edt_main_number.removeTextChangedListener(textWatcher);
        }
    }

    // Splits the total over the successful sub items according to the dispatch type (index + 1 in dispatchTypes)
    public void distributeCount(String countString, double total, BatchDispatchEntity entity, int position, boolean refreshEnabled, BatchDispatchSubAdapter subAdapter) {
        // Negative stock and negative totals are both clamped to 0 below. When refreshEnabled is
        // false, in-stock cases only store countString on the entity, over-stock cases change
        // nothing, and detail counts are left untouched.
        int dispatchType = entity.getDispatchType();
        double stockCount = NumberUtils.toDouble(entity.getStockCount(), 0);
        if (stockCount < 0) {
            stockCount = 0;
        }
        if (total < 0) {
            total = 0;
        }
        // Types 1, 2, 5, 6 and the default branch reject a total above stock with a toast and a
        // row refresh one second later, while still storing the typed count. Type 4 never rejects.
        // Type 3 and any other unlisted value use the default branch.
        switch (dispatchType) {
            case 1:
                if (total <= stockCount) {
                    entity.setCount(countString);
                    List<BatchDispatchDetail> list = entity.getList();
                    if (list != null && !list.isEmpty() && refreshEnabled) {
                        for (BatchDispatchDetail detail : list) {
                            if (detail.getIsSuccess() == 1) {
                                // Proportional split: proportion 0.25 of a total of 40 gives
                                // round(10.0, 0). Rounding is per detail, so the parts need not
                                // add up exactly to the total.
                                detail.setCount(StringUtils.toSafeString(NumberUtils.round(NumberUtils.toDouble(detail.getApplyProportion(), 0) * total, 0)));
                            }
                        }
                    }
                } else {
                    if (refreshEnabled) {
                        entity.setCount(countString);
                        // The toast appears immediately, while the row is rebound only after one
                        // second.
                        refreshAfterDelay(position);
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
            case 2:
                if (total <= stockCount) {
                    entity.setCount(countString);
                    List<BatchDispatchDetail> list = entity.getList();
                    if (list != null && !list.isEmpty() && refreshEnabled) {
                        // The divisor is the application-bill count, not the number of successful
                        // details. A divisor of 0 gives every successful detail 0.
                        final int averageDenominator = NumberUtils.toInt(entity.getApplyBillNum(), 0);
                        for (BatchDispatchDetail detail : list) {
                            if (detail.getIsSuccess() == 1) {
                                // Every successful detail gets the same share; for example, a
                                // total of 12 over 3 bills gives each one divide(12, 3, 0).
                                double average = averageDenominator == 0 ? 0 : NumberUtils.divide(total, averageDenominator, 0);
                                if (average >= 0) {
                                    detail.setCount(StringUtils.toSafeString(average));
                                } else {
                                    detail.setCount("");
                                }
                            }
                        }
                    }
                } else {
                    if (refreshEnabled) {
                        entity.setCount(countString);
                        refreshAfterDelay(position);
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
            case 4:
                // Type 4 stores the typed count before the stock check, so it is kept even above
                // stock.
                entity.setCount(countString);
                if (total <= stockCount) {
                    List<BatchDispatchDetail> list = entity.getList();
                    if (list != null && !list.isEmpty() && refreshEnabled) {
                        for (BatchDispatchDetail detail : list) {
                            if (detail.getIsSuccess() == 1) {
                                double needCount = NumberUtils.toDouble(detail.getApplyCount(), 0);
                                // Need-first fill in list order: a total of 10 over needs 4, 5 and
                                // 3 gives 4, then 5, then the remaining 1. Any later successful
                                // detail with a positive need is then cleared.
                                if (total >= needCount) {
                                    detail.setCount(StringUtils.toSafeString(needCount));
                                    // total is reduced in place, so each detail sees only what
                                    // earlier details left.
                                    total = NumberUtils.subtract(total, needCount);
                                } else {
                                    if (total > 0) {
                                        detail.setCount(StringUtils.toSafeString(total));
                                        total = 0;
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Above stock, each successful detail gets its full requested count, or empty
                    // when that count is not positive.
                    List<BatchDispatchDetail> list = entity.getList();
                    if (list != null && !list.isEmpty() && refreshEnabled) {
                        for (BatchDispatchDetail detail : list) {
                            if (detail.getIsSuccess() == 1) {
                                double needCount = NumberUtils.toDouble(detail.getApplyCount(), 0);
                                if (needCount > 0) {
                                    detail.setCount(StringUtils.toSafeString(needCount));
                                } else {
                                    detail.setCount("");
                                }
                            }
                        }
                    }
                }
                break;
            case 5:
                // The entity's total requested count decides between filling every request in full
                // and a proportional split.
                double totalApply = NumberUtils.toDouble(entity.getApplyCount(), 0);
                if (total <= stockCount) {
                    entity.setCount(countString);
                    // When the total covers all requests, each detail gets exactly its request.
                    // For example, a total of 20 against requests summing to 15 places 15, and the
                    // surplus 5 is not put on any detail.
                    if (total >= totalApply) {
                        List<BatchDispatchDetail> list = entity.getList();
                        if (list != null && !list.isEmpty() && refreshEnabled) {
                            for (BatchDispatchDetail detail : list) {
                                if (detail.getIsSuccess() == 1) {
                                    double needCount = NumberUtils.toDouble(detail.getApplyCount(), 0);
                                    if (needCount > 0) {
                                        detail.setCount(StringUtils.toSafeString(needCount));
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    } else {
                        // Short of the requests, detail counts come from the same rounded
                        // proportional formula as type 1.
                        List<BatchDispatchDetail> list = entity.getList();
                        if (list != null && !list.isEmpty() && refreshEnabled) {
                            for (BatchDispatchDetail detail : list) {
                                if (detail.getIsSuccess() == 1) {
                                    detail.setCount(StringUtils.toSafeString(NumberUtils.round(NumberUtils.toDouble(detail.getApplyProportion(), 0) * total, 0)));
                                }
                            }
                        }
                    }
                } else {
                    if (refreshEnabled) {
                        entity.setCount(countString);
                        refreshAfterDelay(position);
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
            case 6:
                // Same as type 5, but a shortfall is split evenly by the application-bill count,
                // as in type 2.
                double requestTotal = NumberUtils.toDouble(entity.getApplyCount(), 0);
                if (total <= stockCount) {
                    entity.setCount(countString);
                    if (total >= requestTotal) {
                        List<BatchDispatchDetail> list = entity.getList();
                        if (list != null && !list.isEmpty() && refreshEnabled) {
                            for (BatchDispatchDetail detail : list) {
                                if (detail.getIsSuccess() == 1) {
                                    double needCount = NumberUtils.toDouble(detail.getApplyCount(), 0);
                                    if (needCount > 0) {
                                        detail.setCount(StringUtils.toSafeString(needCount));
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    } else {
                        List<BatchDispatchDetail> list = entity.getList();
                        if (list != null && !list.isEmpty() && refreshEnabled) {
                            final int averageDenominator = NumberUtils.toInt(entity.getApplyBillNum(), 0);
                            for (BatchDispatchDetail detail : list) {
                                if (detail.getIsSuccess() == 1) {
                                    double average = averageDenominator == 0 ? 0 : NumberUtils.divide(total, averageDenominator, 0);
                                    if (average >= 0) {
                                        detail.setCount(StringUtils.toSafeString(average));
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (refreshEnabled) {
                        entity.setCount(countString);
                        refreshAfterDelay(position);
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
            default:
                // Covers type 3: the need-first fill also used by type 4, but here guarded by the
                // stock check.
                if (total <= stockCount) {
                    entity.setCount(countString);
                    List<BatchDispatchDetail> list = entity.getList();
                    if (list != null && !list.isEmpty() && refreshEnabled) {
                        for (BatchDispatchDetail detail : list) {
                            if (detail.getIsSuccess() == 1) {
                                double needCount = NumberUtils.toDouble(detail.getApplyCount(), 0);
                                if (total >= needCount) {
                                    detail.setCount(StringUtils.toSafeString(needCount));
                                    total = NumberUtils.subtract(total, needCount);
                                } else {
                                    if (total > 0) {
                                        detail.setCount(StringUtils.toSafeString(total));
                                        total = 0;
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (refreshEnabled) {
                        entity.setCount(countString);
                        refreshAfterDelay(position);
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
        }

        // The nested list is notified in every case, including branches that changed no detail.
        subAdapter.notifyDataSetChanged();
    }

    /**
     * Only changes the flag; rows pick up the new value on their next bind.
     */
    public void setDispatchEnabled(boolean dispatch) {
        this.dispatchEnabled = dispatch;
    }

    // Re-binds the item one second later on the main thread
    public void refreshAfterDelay(int position) {
        // The emitted tick value is ignored; only the position captured at call time is used.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Long data) -> refreshItem(position, data));
    }

    private void refreshItem(int position, Long it) {
        notifyItemChanged(position);
    }
}
