/*
 * Shows the materials chosen for taking out of stock. Each row has the name, code, type, batch
 * count, stock and a two-field quantity entry in the selected unit plus the minimum unit. Typing
 * is recombined into a minimum-unit total, capped at the detail's stock and saved with
 * setEditTotalNum. When batches have been assigned and their summed selections no longer match
 * that total, the listener's onEdit is called. Batches come from batchMap keyed by detail id and
 * are drawn as PickingView rows under each detail. Taps on the clear menu, unit switcher and name
 * lead to onAdd, a unit picker and onDelete; picking a unit stores it on the detail and redraws
 * every row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.utils.listener.MateriaDetailListener;
import net.meldarix.app.inventory.mvp.ui.widget.PickingView;

public class MaterielTakeAdapter extends BaseQuickAdapter<MateriaDetail, BaseViewHolder> {

  /**
   * Receives onAdd, onEdit and onDelete; while it is null those events are dropped.
   */
  private MateriaDetailListener listener;
  /**
   * Assigned batches per detail id, replaced wholesale by setBatchMap and read both when drawing
   * rows and inside the watchers; every use checks it for null.
   */
  private Map<String, List<MateriaBatch>> batchMap = new HashMap<String, List<MateriaBatch>>();

  public MaterielTakeAdapter(List list) {
    super(R.layout.item_materiel_take, list);
  }

  public void setListener(MateriaDetailListener listener) {
    this.listener = listener;
  }

  public void setBatchMap(Map<String, List<MateriaBatch>> batchMap) {
    this.batchMap = batchMap;
    // Full redraw so every row rebuilds its batch list and later edits compare against the new
    // sums.
    notifyDataSetChanged();
  }

  protected void bindDetail(BaseViewHolder holder, final MateriaDetail detail) {
    // Each handler captures this row's detail, so rebinding a recycled holder points the taps at
    // the new item.
    holder.getView(R.id.right_menu).setOnClickListener(v -> onClearClick(detail, v));
    //单位切换
    holder.getView(R.id.change_unit).setOnClickListener(v -> onUnitClick(detail, v));
    holder.getView(R.id.tv_materiel_name).setOnClickListener(v -> onNameClick(detail, v));
    holder.setText(R.id.tv_materiel_name, detail.getName());
    holder.setText(R.id.tv_materiel_code, detail.getBarCode());
    holder.setText(R.id.txv_type, detail.getTypeStr());
    holder.setText(R.id.tv_batch_num, NumberUtils.format(detail.getBatch()));
    //计算选中的单位与最小单位
    String bigName = "--";
    // Starts from the detail's stored selected and minimum units. The loop below overrides them
    // with units flagged "1" as default and as minimum, and the last flagged unit wins if several
    // are.
    UnitBean bigUnitBean = detail.getSelectUnitBean();
    String smallName = "--";
    UnitBean smallUnitBean = detail.getMinUnitBean();
    List<UnitBean> unitBeans = detail.getUnit();
    if (unitBeans != null && !unitBeans.isEmpty()) {
      for (int i = 0; i < unitBeans.size(); i++) {
        UnitBean item = unitBeans.get(i);
        if ("1".equals(item.getIsDefault())) {
          bigName = StringUtils.valueOf(item.getName());
          bigUnitBean = item;
        }
        if ("1".equals(item.getIsMin())) {
          smallName = StringUtils.valueOf(item.getName());
          smallUnitBean = item;
        }
      }
    }
    final UnitBean defaultUnit = bigUnitBean;
    final UnitBean minUnit = smallUnitBean;
    // Stores the resolved units on the detail; the minimum unit written here is what
    // getMinUnitBean returns later in this method.
    detail.setSelectPriceUnitBean(bigUnitBean);
    detail.setMinUnitBean(smallUnitBean);

    EditText mEditUnit1 = holder.getView(R.id.edit_unit1);
    EditText mEditUnit2 = holder.getView(R.id.edit_unit2);
    // Called before the fields are filled below, while this bind's watchers do not exist yet.
    InventoryUtils.detachWatcher(mEditUnit1);
    InventoryUtils.detachWatcher(mEditUnit2);
    TextView mTvDefaultUnit = holder.getView(R.id.tv_default_unit);
    mTvDefaultUnit.setText(String.format("%s+", bigName));
    TextView mTvMinUnit = holder.getView(R.id.tv_min_unit);
    mTvMinUnit.setText(smallName);
    // Single-unit when both ids match; visibility is decided again near the end of this method
    // from the selected unit's name.
    if (bigUnitBean.getMuId().equals(smallUnitBean.getMuId())) {
      //不是多单位的情况
      mEditUnit1.setVisibility(View.GONE);
      mTvDefaultUnit.setVisibility(View.GONE);
    } else {
      mEditUnit1.setVisibility(View.VISIBLE);
      mTvDefaultUnit.setVisibility(View.VISIBLE);
    }

    String mTempSurplus = UnitUtils.formatAmount(bigUnitBean, smallUnitBean, detail.getSurplus());
    holder.setText(R.id.tv_materiel_num, mTempSurplus);
    // Splits the saved total with the detail's selected unit rather than the default unit resolved
    // above, so after a unit switch the fields show the new unit. The comma-separated pair fills
    // the first field (or "0" when empty) and then the second.
    String mTempEdValue = InventoryUtils.formatQuantityWithUnits(detail.getEditTotalNum(), detail.getSelectUnitBean(), smallUnitBean, 0);
    String[] mTempEdNum = mTempEdValue.split(",");


    if (mTempEdNum[0] != null && mTempEdNum[0].length() > 0) {
      mEditUnit1.setText(mTempEdNum[0]);
    } else {
      mEditUnit1.setText("0");
    }
    mEditUnit2.setText(mTempEdNum[1]);
    // Negative stock is clamped to 0, so any positive entry on such a detail is capped.
    double surplus = NumberUtils.toDouble(detail.getSurplus(), 0) < 0 ? 0 : NumberUtils.toDouble(detail.getSurplus(), 0);
    final double stockValue = surplus;
    final TextWatcher bigUnitWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The multiplier is read on each change, so a unit switched after binding applies at once.
        // Example: selected unit value 10 with fields 3 and 4 gives 3 * 10 + 4 = 34 minimum units;
        // an unparsable value counts as 1.
        int mUnit1 = NumberUtils.toInt(mEditUnit1, 0);
        double mUnit2 = NumberUtils.toDouble(mEditUnit2, 0);
        // The multiplier comes from the unit currently selected in the picker. The refill on
        // overflow splits using the selected unit and the min unit resolved at bind time.
        double editValue = NumberUtils.toDouble(detail.getSelectUnitBean().getValue(), 1);
        double totalCount = mUnit2 + mUnit1 * editValue;
        // With stock 30, a total of 34 shows a toast meaning the quantity exceeds stock and
        // rewrites both fields from the stock value.
        if (totalCount > stockValue) {
          ToastUtils.show("输入数量超过了库存量");
          String mTempEdValue = InventoryUtils.formatQuantityWithUnits(stockValue, detail.getSelectUnitBean(), minUnit, 0);
          String[] mTempEdNum = mTempEdValue.split(",");
          // The small field is refilled first, so the refill of the focused big field re-enters
          // this watcher with the capped total instead of the old small value.
          mEditUnit2.setText(mTempEdNum[1]);
          if (mTempEdNum[0] != null && mTempEdNum[0].length() > 0) {
            mEditUnit1.setText(mTempEdNum[0]);
          } else {
            mEditUnit1.setText("0");
          }
          // setText puts the cursor back at the start, so it is moved to the end of the refilled
          // text.
          mEditUnit1.setSelection(mEditUnit1.getText().length());
        } else {
          // A negative total, such as "-2" typed in the small field, resets both fields to "0",
          // and 0 is saved.
          if (totalCount < 0) {
            mEditUnit1.setText("0");
            mEditUnit2.setText("0");
          }
          totalCount = totalCount < 0 ? 0 : totalCount;
          detail.setEditTotalNum(totalCount);
          //列表中有数数据，并且改变了数量
          if (batchMap != null && batchMap.size() > 0 && sumBatchValues(detail) != totalCount) {
            // Example: batches holding 20 and 10 sum to 30, so a new total of 25 calls onEdit. The
            // size check is on the whole map, so a detail without batches of its own compares
            // against 0 whenever any detail has batches.
            if (listener != null) {
              listener.onEdit(detail);
            }
          }
        }
      }
    };
    final TextWatcher smallUnitWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        int mUnit1 = NumberUtils.toInt(mEditUnit1, 0);
        double mUnit2 = NumberUtils.toDouble(mEditUnit2, 0);
        // Same computation and batch check as the first watcher; only the refill order and the
        // field whose cursor is moved differ.
        double editValue = NumberUtils.toDouble(detail.getSelectUnitBean().getValue(), 1);
        double totalCount = mUnit2 + mUnit1 * editValue;
        if (totalCount > stockValue) {
          ToastUtils.show("输入数量超过了库存量");
          String mTempEdValue = InventoryUtils.formatQuantityWithUnits(stockValue, detail.getSelectUnitBean(), minUnit, 0);
          String[] mTempEdNum = mTempEdValue.split(",");
          if (mTempEdNum[0] != null && mTempEdNum[0].length() > 0) {
            mEditUnit1.setText(mTempEdNum[0]);
          } else {
            mEditUnit1.setText("0");
          }
          mEditUnit2.setText(mTempEdNum[1]);
          mEditUnit2.setSelection(mEditUnit2.getText().length());
        } else {
          if (totalCount < 0) {
            mEditUnit1.setText("0");
            mEditUnit2.setText("0");
          }
          totalCount = totalCount < 0 ? 0 : totalCount;
          detail.setEditTotalNum(totalCount);
          //列表中有数数据，并且改变了数量
          if (batchMap != null && batchMap.size() > 0 && sumBatchValues(detail) != totalCount) {
            if (listener != null) {
              listener.onEdit(detail);
            }
          }
        }
      }
    };
    // A view keeps a single focus listener, so each bind replaces the old one. Text that code
    // writes into an unfocused field never reaches its watcher.
    mEditUnit1.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        mEditUnit1.addTextChangedListener(bigUnitWatcher);
      } else {
        mEditUnit1.removeTextChangedListener(bigUnitWatcher);
      }
    });
    mEditUnit2.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        mEditUnit2.addTextChangedListener(smallUnitWatcher);
      } else {
        mEditUnit2.removeTextChangedListener(smallUnitWatcher);
      }
    });
    // Each watcher is also stored in its field's tag, keyed by the field's own id.
    mEditUnit1.setTag(mEditUnit1.getId(), bigUnitWatcher);
    mEditUnit2.setTag(mEditUnit2.getId(), smallUnitWatcher);
    // A recycled field can already hold focus, and then no focus change will fire, so the watcher
    // is attached directly.
    if (mEditUnit1.hasFocus()) {
      mEditUnit1.addTextChangedListener(bigUnitWatcher);
    }
    if (mEditUnit2.hasFocus()) {
      mEditUnit2.addTextChangedListener(smallUnitWatcher);
    }


    // Final visibility compares the selected and minimum unit names, overriding the id check
    // above. For several units, the label is rewritten with the selected unit's name in place of
    // the default unit's.
    if (detail.getSelectUnitBean().getName().equals(detail.getMinUnitBean().getName())) {
      mEditUnit1.setVisibility(View.GONE);
      mTvDefaultUnit.setVisibility(View.GONE);
    } else {
      mEditUnit1.setVisibility(View.VISIBLE);
      mTvDefaultUnit.setVisibility(View.VISIBLE);
      mTvDefaultUnit.setText(String.format("%s+", StringUtils.valueOf(detail.getSelectUnitBean().getName())));
    }
    mTvMinUnit.setText(detail.getMinUnitBean().getName());
    LinearLayout llBatch = holder.getView(R.id.ll_batch);
    // Recycled rows keep batch views from earlier binds, so they are cleared before rebuilding.
    llBatch.removeAllViews();
    if (this.batchMap != null) {
      List<MateriaBatch> batchs = this.batchMap.get(detail.getId());
      if (batchs != null && batchs.size() > 0) {
        for (int i = 0; i < batchs.size(); i++) {
          MateriaBatch item = batchs.get(i);
          if (item != null) {
            PickingView pickingView = new PickingView(mContext);
            // Each batch row shows a 1-based number, code, purchase price with the yuan sign, and
            // its selected quantity in the selected and minimum units. A null entry is skipped but
            // still uses up a number.
            pickingView.getTxvSortNo().setText(StringUtils.valueOf(i + 1));
            pickingView.getTxvBatchNo().setText(item.getBatchCode());
            pickingView.getTxvCount().setText(NumberUtils.formatPrice(item.getPurchasePrice()) + "元");
            String surplus1 = UnitUtils.formatAmount(detail.getSelectUnitBean(), detail.getMinUnitBean(), StringUtils.valueOf(item.getSelectValues()));
            TextView tvSurplus = pickingView.getTvSurplus();
            tvSurplus.setVisibility(View.VISIBLE);
            tvSurplus.setText(surplus1);
            llBatch.addView(pickingView);
          }
        }
        // The batch header is shown only when this detail has at least one batch.
        holder.getView(R.id.ll_batch_title).setVisibility(View.VISIBLE);
      } else {
        holder.getView(R.id.ll_batch_title).setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void convert(BaseViewHolder holder, MateriaDetail item) {
    bindDetail(holder, item);
  }

  /**
   * 清除
   */
  private void onClearClick(MateriaDetail item, View view) {
    // Only the model is zeroed here; the fields keep their text until the row is rebound.
    item.setEditTotalNum(0);
    if (listener != null) {
      listener.onAdd(item);
    }
  }

  /**
   * 单位切换
   */
  private void onUnitClick(final MateriaDetail item, View view) {
    // Names are added in list order, so the picker index maps straight back to the unit; the
    // picker opens on the first unit.
    final List<UnitBean> unitBeans = item.getUnit();
    List<String> unitNames = new ArrayList<>();
    for (int i = 0; i < unitBeans.size(); i++) {
      unitNames.add(unitBeans.get(i).getName());
    }
    SinglePicker.showSingle(mContext, "单位切换", 0, unitNames, index -> onUnitSelected(unitBeans, item, index));
  }

  private void onUnitSelected(List<UnitBean> data, final MateriaDetail item, int select) {
    // Redrawing every row re-splits each total with the new unit.
    UnitBean unit = data.get(select);
    item.setSelectUnitBean(unit);
    notifyDataSetChanged();
  }

  /**
   * 名字点击事件
   */
  private void onNameClick(MateriaDetail item, View view) {
    // Tapping the name asks the listener to delete the item.
    if (listener != null) {
      listener.onDelete(item);
    }
  }

  /**
   * Adds getSelectValues over the detail's non-null batches, for example 20 + 10 = 30, and returns
   * 0 when there is no map or no list for the id.
   */
  private double sumBatchValues(MateriaDetail detail) {
    double sum = 0;
    if (batchMap != null) {
      List<MateriaBatch> batchs = batchMap.get(detail.getId());
      if (batchs != null && batchs.size() > 0) {
        for (int i = 0; i < batchs.size(); i++) {
          MateriaBatch item = batchs.get(i);
          if (item != null) {
            sum += item.getSelectValues();
          }
        }
      }
    }
    return sum;
  }
}
