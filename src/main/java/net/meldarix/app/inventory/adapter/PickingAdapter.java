/*
 * Binds picking details into list rows. Each row shows material info, a display unit and a base
 * unit, and editable amounts for what remains and what is returned. The display unit is the
 * selected unit, or else the default one, and each amount is split into a display-unit field (_1)
 * and a base-unit field (_3). The PickingDetail is the shared state: binds, watchers and buttons
 * all read and write its remain amount, return amount, selected unit and view flag. Per-batch rows
 * are rebuilt on each bind and their totals are written back into the item. Any manual edit or
 * button press that changes an amount clears that batch breakdown through resetBatchViews. A
 * field's text watcher is attached only while that field has focus, so text set in code is not
 * written back.
 */
package net.meldarix.app.inventory.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.widget.PickingView;

public class PickingAdapter extends BaseQuickAdapter {
	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		convertDetail(helper, (PickingDetail) item);
	}

	public PickingAdapter(List data) {
		super(R.layout.item_material_check, data);
	}


	protected void convertDetail(final BaseViewHolder helper, final PickingDetail item) {
		helper.setText(R.id.txv_picking_name, item.getMaterialName());
		helper.setText(R.id.txv_simple_code, item.getBarCode());
		helper.setText(R.id.txv_picking_type, item.getTypeStr());
		// Shows the number of batches, or an empty string when the item has none.
		helper.setText(R.id.tv_classification, item.getBatch() != null ? String.valueOf(item.getBatch().size()) : "");
		helper.addOnClickListener(R.id.txv_weight);
		helper.addOnClickListener(R.id.txv_picking_name);
		final LinearLayout ll_batch = helper.getView(R.id.ll_batch);
		final EditText consume_3 = helper.getView(R.id.et_consume_3);
		final EditText consume_1 = helper.getView(R.id.et_consume_1);
		final EditText surplus_3 = helper.getView(R.id.et_surplus_3);
		final EditText surplus_1 = helper.getView(R.id.et_surplus_1);
		final TextView tv_has_material = helper.getView(R.id.tv_has_material);
		// Only the _3 fields get the decimal filter; the _1 fields are left without one.
		final InputFilter[] filters = {new DecimalInputFilter()};
		consume_3.setFilters(filters);   //设置输入小数过滤器
		surplus_3.setFilters(filters);
		UnitBean temp = item.getSelectedUnit();
		UnitBean baseUnit = null;
		List<UnitBean> materialUnit = item.getMaterialUnit();
		// With no material units the rest of the binding is skipped. A unit with isMin "1" becomes
		// the base unit, the last such one if there are several. A default unit is used only when
		// no unit is selected yet, and the first default found wins.
		if (materialUnit != null && !materialUnit.isEmpty()) {
			for (UnitBean unit : materialUnit) {
				if ("1".equals(unit.getIsMin()))//找出基础单位
					baseUnit = unit;
				if ("1".equals(unit.getIsDefault()) && temp == null) {//找出默认单位
					temp = unit;
				}

			}
			// Without a base unit, the display unit also serves as the base.
			if (baseUnit == null) baseUnit = temp;
			tv_has_material.setText(UnitUtils.formatQuantity(temp, baseUnit, item.getNumber()));
			// The first bind sets the remain amount to the full number and keeps the display unit
			// as the selected one, so later binds keep the value the user edited.
			if (item.getSelectedUnit() == null) {
				item.setRemainNum(item.getNumber());//剩余数量初始化
				item.setSelectedUnit(temp);
			}
			// When the display unit is itself the base unit, only the _3 fields stay visible and
			// they are labelled with its name. Otherwise the layout reads "<_1> unit+ <_3> base".
			if ("1".equals(temp.getIsMin())) {//隐藏基础单位
				consume_1.setVisibility(View.GONE);
				surplus_1.setVisibility(View.GONE);
				helper.setGone(R.id.tv_consume_2, false);
				helper.setGone(R.id.tv_surplus_2, false);
				helper.setText(R.id.tv_consume_4, "" + temp.getName());
				helper.setText(R.id.tv_surplus_4, "" + temp.getName());
			} else {
				helper.setGone(R.id.et_consume_1, true);
				helper.setGone(R.id.tv_consume_2, true);
				helper.setGone(R.id.et_surplus_1, true);
				helper.setGone(R.id.tv_surplus_2, true);
				helper.setText(R.id.tv_consume_2, temp.getName() + "+");
				helper.setText(R.id.tv_consume_4, baseUnit.getName());

				helper.setText(R.id.tv_surplus_2, temp.getName() + "+");
				helper.setText(R.id.tv_surplus_4, "" + baseUnit.getName());
			}

			//动态添加 Batch
			ArrayList<PickingDetail.BatchBean> batch = item.getBatch();
			if (batch != null) {
				ll_batch.removeAllViews();
				boolean isClassify = false;
				BigDecimal total_remain = BigDecimal.ZERO, total_return = BigDecimal.ZERO;
				for (int i = 0; i < batch.size(); i++) {
					PickingDetail.BatchBean item1 = batch.get(i);
					BigDecimal remain = new BigDecimal(item1.getRemainNum());
					BigDecimal surplus = new BigDecimal(item1.getSurplus());
					BigDecimal returnNum = new BigDecimal(item1.getReturnNum());
					surplus.subtract(remain);
					if (remain.compareTo(surplus) == 0) continue;//超领无批次
					if (remain.compareTo(returnNum) <= 0) continue;// 超退无批次
					isClassify = true;
					item.setView(isClassify);
					helper.setGone(R.id.ll_operate, item.getView());
					PickingView view = new PickingView(mContext);
					view.getTxvSortNo().setText(String.valueOf(i + 1));
					view.getTxvBatchNo().setText(item1.getBatchCode());
					BigDecimal num = NumberUtils.parseDecimal(item1.getRemainNum(), 0.0);
					total_remain = total_remain.add(num);
					BigDecimal ret = NumberUtils.parseDecimal(item1.getReturnNum(), 0.0);
					total_return = total_return.add(ret);
					String s = UnitUtils.formatQuantity(temp, baseUnit, num.toString());
					String s1 = UnitUtils.formatQuantity(temp, baseUnit, ret.toString());
					view.getTxvCount().setText(s);
					view.getTvSurplus().setText(s1);
					view.getTvSurplus().setVisibility(View.VISIBLE);
					ll_batch.addView(view);
				}

				// When at least one batch is shown, the item's amounts become the batch sums: kept
				// remains of 3 and 2 give a remain amount of 5.
				if (isClassify) {
					item.setRemainNum(NumberUtils.formatDecimal(total_remain));
					item.setReturnNum(NumberUtils.formatDecimal(total_return));
				}
			}
			// The first element of each split fills the _1 field and the second fills the _3
			// field.
			String[] remain = UnitUtils.splitQuantity(temp, baseUnit, item.getRemainNum());
			String[] type = UnitUtils.splitQuantity(temp, baseUnit, item.getReturnNum());
			// The watchers of the item this holder showed before are detached first, so the texts
			// set below are not written into that item.
			InventoryUtils.detachWatcher(consume_1);
			InventoryUtils.detachWatcher(consume_3);
			InventoryUtils.detachWatcher(surplus_1);
			InventoryUtils.detachWatcher(surplus_3);
			consume_1.setText(remain[0]);
			consume_3.setText(remain[1]);
			surplus_1.setText(type[0]);
			surplus_3.setText(type[1]);
			final EditText finalCon_1 = consume_1;
			final EditText finalSur_1 = surplus_1;
			final EditText finalCon_3 = consume_3;
			final EditText finalSur_3 = surplus_3;
			final UnitBean finalTemp = temp;
			final UnitBean finalBaseUnit = baseUnit;
			//消耗数量点击事件
			helper.getView(R.id.tv_consume).setOnClickListener(v -> {
				item.setIsConsume();

				helper.setText(R.id.tv_consume, item.isConsume() ? "全部剩余" : "全部耗损");
				resetBatchViews(helper, item, ll_batch);
				if (item.isConsume()) {
					finalCon_1.setText("0");
					finalCon_3.setText("0");
					finalSur_1.setText("0");
					finalSur_3.setText("0");
					item.setRemainNum("0");
					item.setReturnNum("0");
				} else {
					String[] re = UnitUtils.splitQuantity(finalTemp, finalBaseUnit, item.getNumber());
					finalCon_1.setText(re[0]);
					finalCon_3.setText(re[1]);
					item.setRemainNum(item.getNumber());
				}
			});
			//退货点击事件
			helper.getView(R.id.tv_surplus).setOnClickListener(v -> onSurplusClicked(helper, item, ll_batch, finalCon_1, finalCon_3, v));

			// The remain amount is recomputed from both consume fields in the display unit. The
			// batch rows are cleared only when the new total differs from the stored one, so
			// retyping the same value keeps the breakdown.
			final TextWatcher watcher0 = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String[] strings = {finalCon_1.getText().toString(), finalCon_3.getText().toString()};
					BigDecimal parse = UnitUtils.parseQuantity(finalTemp, strings);
					if (parse.compareTo(NumberUtils.parseDecimal(item.getRemainNum(), 0.0)) != 0) {
						resetBatchViews(helper, item, ll_batch);
					}
					item.setRemainNum(parse.toString());

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			};
			final TextWatcher base_watcher0 = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String[] strings = {finalCon_1.getText().toString(), finalCon_3.getText().toString()};
					BigDecimal parse = UnitUtils.parseQuantity(finalTemp, strings);
					if (parse.compareTo(NumberUtils.parseDecimal(item.getRemainNum(), 0.0)) != 0) {
						resetBatchViews(helper, item, ll_batch);
					}
					item.setRemainNum(parse.toString());

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			};
			// Same as the consume watchers, but it reads the surplus fields and keeps the return
			// amount.
			final TextWatcher watcher1 = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String[] strings = {finalSur_1.getText().toString(), finalSur_3.getText().toString()};
					BigDecimal parse = UnitUtils.parseQuantity(finalTemp, strings);
					if (parse.compareTo(NumberUtils.parseDecimal(item.getReturnNum(), 0.0)) != 0) {
						resetBatchViews(helper, item, ll_batch);
					}
					item.setReturnNum(parse.toString());

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			};
			final TextWatcher base_watcherR0 = new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String[] strings = {finalSur_1.getText().toString(), finalSur_3.getText().toString()};
					BigDecimal parse = UnitUtils.parseQuantity(finalTemp, strings);
					if (parse.compareTo(NumberUtils.parseDecimal(item.getReturnNum(), 0.0)) != 0) {
						resetBatchViews(helper, item, ll_batch);
					}
					item.setReturnNum(parse.toString());

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			};
			// The watchers are parked, not attached, unless a field already has focus. The setText
			// calls above therefore never reach the item.
			swapWatcher(consume_1, watcher0);
			swapWatcher(consume_3, base_watcher0);
			swapWatcher(surplus_1, watcher1);
			swapWatcher(surplus_3, base_watcherR0);
			consume_1.setOnFocusChangeListener((v, hasFocus) -> onConsumeFocusChange(finalCon_1, watcher0, v, hasFocus));
			consume_3.setOnFocusChangeListener((v, hasFocus) -> onBaseConsumeFocusChange(finalCon_3, base_watcher0, v, hasFocus));
			surplus_1.setOnFocusChangeListener((v, hasFocus) -> onSurplusFocusChange(finalSur_1, watcher1, v, hasFocus));
			surplus_3.setOnFocusChangeListener((v, hasFocus) -> onReturnFocusChange(finalSur_3, base_watcherR0, v, hasFocus));


		}


	}


	/**
	 * Copies the consume fields' text into the return fields, so the return equals the remain in
	 * the same split form. The batch breakdown is cleared first.
	 */
	private void onSurplusClicked(BaseViewHolder helper, PickingDetail item, LinearLayout ll_batch, EditText con_1, EditText con_3, View v) {
		//一键退货：退货数量取剩余数量
		resetBatchViews(helper, item, ll_batch);
		item.setReturnNum(item.getRemainNum());
		helper.setText(R.id.et_surplus_1, con_1.getText().toString());
		helper.setText(R.id.et_surplus_3, con_3.getText().toString());
	}

	/**
	 * On focus, a zero or unparseable value is cleared so the user can type fresh. The field is
	 * cleared before the watcher is attached, so the stored amount is untouched. Losing focus
	 * detaches the watcher, so later text set in code writes nothing back.
	 */
	private static void onConsumeFocusChange(EditText temp, TextWatcher watcher0, View v, boolean hasFocus) {
		if (hasFocus) {
			if (NumberUtils.parseDouble(temp.getText().toString(), 0) == 0) temp.setText("");
			temp.addTextChangedListener(watcher0);
		} else {
			temp.removeTextChangedListener(watcher0);
		}
	}

	/**
	 * Same focus handling as for the display-unit consume field, applied to the base-unit consume
	 * field.
	 */
	private static void onBaseConsumeFocusChange(EditText temp, TextWatcher watcher0, View v, boolean hasFocus) {
		if (hasFocus) {
			if (NumberUtils.parseDouble(temp.getText().toString(), 0) == 0) temp.setText("");
			temp.addTextChangedListener(watcher0);
		} else {
			temp.removeTextChangedListener(watcher0);
		}
	}

	/**
	 * Same focus handling, applied to the display-unit return field.
	 */
	private static void onSurplusFocusChange(EditText temp, TextWatcher watcher1, View v, boolean hasFocus) {
		if (hasFocus) {
			if (NumberUtils.parseDouble(temp.getText().toString(), 0) == 0) temp.setText("");
			temp.addTextChangedListener(watcher1);
		} else {
			temp.removeTextChangedListener(watcher1);
		}
	}

	/**
	 * Same focus handling, applied to the base-unit return field.
	 */
	private static void onReturnFocusChange(EditText temp, TextWatcher watcher1, View v, boolean hasFocus) {
		if (hasFocus) {
			if (NumberUtils.parseDouble(temp.getText().toString(), 0) == 0) temp.setText("");
			temp.addTextChangedListener(watcher1);
		} else {
			temp.removeTextChangedListener(watcher1);
		}
	}

	/**
	 * Keeps the watcher as a tag under the field's own id, so the holder remembers the watcher for
	 * the item bound last.
	 */
	private static void swapWatcher(EditText et, TextWatcher watcher) {
		InventoryUtils.detachWatcher(et);
		et.setTag(et.getId(), watcher);
		if (et.hasFocus()) et.addTextChangedListener(watcher);
	}

	/**
	 * Drops the per-batch breakdown: the item's view flag is cleared, the rows are removed, and
	 * every batch whose two amounts are both non-null gets "0" for each. ll_operate is hidden only
	 * if at least one batch has both amounts set.
	 */
	private void resetBatchViews(BaseViewHolder helper, PickingDetail item, LinearLayout ll_batch) {
		item.setView(false);
		ArrayList<PickingDetail.BatchBean> batch = item.getBatch();
		if (batch != null) {
			ll_batch.removeAllViews();
			for (PickingDetail.BatchBean item1 : batch) {
				if (item1.getReturnNum() == null || item1.getRemainNum() == null) continue;
				helper.setGone(R.id.ll_operate, item.getView());
				item1.setReturnNum("0");
				item1.setRemainNum("0");
			}
		}
	}
}
