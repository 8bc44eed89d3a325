/*
 * Binds one stock batch per row and lets the user enter how much to take from it in two fields,
 * one in the big unit and one in the small unit. Each row shows the batch code, production date,
 * supplier, warehouse/area, purchase price and remaining stock. The bigUnit and smallUnit fields
 * are shared by every row and read without a null check, so both setters must run before the first
 * row binds. Each input field gets its own watcher, attached only while that field has focus. The
 * watcher recombines both fields into a small-unit total, caps it at the batch's stock and stores
 * it on the batch with setSelectValues.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class MaterialBatchInfoAdapter extends BaseQuickAdapter<MateriaBatch, BaseViewHolder> {

  /**
   * Unit of the first input field, whose value is the multiplier into small units; the watchers
   * read it on every keystroke, so replacing it changes how later typing converts.
   */
  private UnitBean bigUnit;
  /**
   * Unit of the second field and of the stored total; when its muId equals bigUnit's, the row is
   * treated as single-unit and the big field is hidden.
   */
  private UnitBean smallUnit;

  public MaterialBatchInfoAdapter(@Nullable List<MateriaBatch> data) {
    super(R.layout.item_material_batch_info, data);
  }

  public void setBigUnit(UnitBean bigUnit) {
    this.bigUnit = bigUnit;
  }

  public void setSmallUnit(UnitBean smallUnit) {
    this.smallUnit = smallUnit;
  }

  protected void bindBatch(BaseViewHolder helper, final MateriaBatch item) {
    // Row label is the batch string followed by the 1-based adapter position, so the third row
    // ends in 3.
    int pos = helper.getAdapterPosition() + 1;
    helper.setText(R.id.txv_batch_sort, mContext.getString(R.string.batch) + pos);
    String batchCode = StringUtils.valueOf(item.getBatchCode());
    helper.setText(R.id.txv_batch_code, StringUtils.isEmpty(batchCode) ? "--" : batchCode);
    // An unparsable production time becomes 0, but the "--" placeholder is chosen only when the
    // raw value's text is exactly "0".
    long productTime = NumberUtils.toLong(item.getProductionTime(), 0L);
    String productData = InventoryUtils.formatTimestampSeconds(productTime, mContext.getString(R.string.data_time_format));
    helper.setText(R.id.txv_product_date, "0".equals(StringUtils.valueOf(item.getProductionTime())) ? "--" : productData);
    String supplier = StringUtils.valueOf(item.getSupplier());
    helper.setText(R.id.tv_supplier, StringUtils.isEmpty(supplier) ? "--" : supplier);
    // Fixed label meaning "Stock:".
    helper.setText(R.id.txv_surplus_title, "库存：");
    helper.setText(R.id.tv_stock_belong, StringUtils.valueOf(item.getWName()) + "/" + StringUtils.valueOf(item.getAName()));
    final String mPurchasePrice = item.getPurchasePrice();
    final String mPurchaseUnit = item.getPurchaseUnit();
    EditTextEx bigUnitNumEd = helper.getView(R.id.edit_unit1);
    TextView bigUnitTv = helper.getView(R.id.tv_big_unit);
    EditTextEx smallUnitNumEd = helper.getView(R.id.edit_unit2);
    TextView smallUnitTv = helper.getView(R.id.tv_small_unit);
    String bigUnitID = StringUtils.valueOf(bigUnit.getMuId());
    String smallUnitID = StringUtils.valueOf(smallUnit.getMuId());
    if (bigUnitID.equals(smallUnitID)) {
      bigUnitNumEd.setVisibility(View.GONE);
      bigUnitTv.setVisibility(View.GONE);
    } else {
      bigUnitNumEd.setVisibility(View.VISIBLE);
      bigUnitTv.setVisibility(View.VISIBLE);
    }
    bigUnitTv.setText(String.format("%s+", bigUnit.getName()));
    smallUnitTv.setText(smallUnit.getName());
    // The price is quoted per big unit only when the batch's purchase unit id equals the big
    // unit's id; any other value, null included, falls back to the small unit name.
    String calPurchaseUnit = bigUnitID.equals(mPurchaseUnit) ? StringUtils.valueOf(bigUnit.getName()) : StringUtils.valueOf(smallUnit.getName());
    helper.setText(R.id.tv_inprice, mPurchasePrice + "元/" + calPurchaseUnit);
    String surplus = UnitUtils.formatAmount(bigUnit, smallUnit, item.getSurplus());
    helper.setText(R.id.txv_surplus, surplus);
    // Runs before the fields are filled below, and before this bind's watchers exist, so filling
    // them cannot trigger this row's watchers.
    InventoryUtils.detachWatcher(bigUnitNumEd);
    InventoryUtils.detachWatcher(smallUnitNumEd);

    // The saved selection, a small-unit total, is turned back into two field values.
    // formatQuantityWithUnits returns a comma-separated pair: the first part fills the big field,
    // or "0" when empty, and the second part fills the small field.
    double mTempEndValue = NumberUtils.toDouble(Double.valueOf(item.getSelectValues()), 0);
    String mTempEdValue = InventoryUtils.formatQuantityWithUnits(mTempEndValue, bigUnit, smallUnit, 0);
    String[] mTempEdNum = mTempEdValue.split(",");
    if (mTempEdNum[0] != null && mTempEdNum[0].length() > 0) {
      bigUnitNumEd.setText(mTempEdNum[0]);
    } else {
      bigUnitNumEd.setText("0");
    }
    smallUnitNumEd.setText(mTempEdNum[1]);
    // Negative stock is clamped to 0, so on such a batch any positive entry trips the cap in the
    // watchers.
    double selectValues = NumberUtils.toDouble(item.getSurplus(), 0) < 0 ? 0 : NumberUtils.toDouble(item.getSurplus(), 0);
    final double stockValue = selectValues;

    final TextWatcher bigUnitWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The big field is read as an int and the small field as a double, and an unparsable
        // big-unit value counts as 1. Example: value 12 with fields 2 and 5 gives 2 * 12 + 5 = 29.
        int mUnit1 = NumberUtils.toInt(bigUnitNumEd, 0);
        double mUnit2 = NumberUtils.toDouble(smallUnitNumEd, 0);
        double editValue = NumberUtils.toDouble(bigUnit.getValue(), 1);
        double totalCount = mUnit2 + mUnit1 * editValue;
        // With stock 20, a total of 29 shows a toast meaning the quantity exceeds stock and
        // refills both fields from the stock. The small field is written first, so when the
        // focused big field is written it re-runs this watcher against the capped pair and stores
        // that instead.
        if (totalCount > stockValue) {
          ToastUtils.show("输入数量超过了库存量");
          String mTempEdValue = InventoryUtils.formatQuantityWithUnits(stockValue, bigUnit, smallUnit, 0);
          String[] mTempEdNum = mTempEdValue.split(",");
          smallUnitNumEd.setText(mTempEdNum[1]);
          if (mTempEdNum[0] != null && mTempEdNum[0].length() > 0) {
            bigUnitNumEd.setText(mTempEdNum[0]);
          } else {
            bigUnitNumEd.setText("0");
          }
          // setText puts the cursor back at the start, so it is moved to the end of the refilled
          // text.
          bigUnitNumEd.setSelection(bigUnitNumEd.getText().length());
        } else {
          // A negative total, such as "-3" typed in the small field, resets both fields to "0",
          // and 0 is stored.
          if (totalCount < 0) {
            bigUnitNumEd.setText("0");
            smallUnitNumEd.setText("0");
          }
          totalCount = totalCount < 0 ? 0 : totalCount;
          item.setSelectValues(totalCount);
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
        // Same computation as the big-field watcher; only the refill order and the field whose
        // cursor is moved differ.
        int mUnit1 = NumberUtils.toInt(bigUnitNumEd, 0);
        double mUnit2 = NumberUtils.toDouble(smallUnitNumEd, 0);
        double editValue = NumberUtils.toDouble(bigUnit.getValue(), 1);
        double totalCount = mUnit2 + mUnit1 * editValue;
        if (totalCount > stockValue) {
          ToastUtils.show("输入数量超过了库存量");
          String mTempEdValue = InventoryUtils.formatQuantityWithUnits(stockValue, bigUnit, smallUnit, 0);
          String[] mTempEdNum = mTempEdValue.split(",");
          if (mTempEdNum[0] != null && mTempEdNum[0].length() > 0) {
            bigUnitNumEd.setText(mTempEdNum[0]);
          } else {
            bigUnitNumEd.setText("0");
          }
          smallUnitNumEd.setText(mTempEdNum[1]);
          smallUnitNumEd.setSelection(smallUnitNumEd.getText().length());
        } else {
          if (totalCount < 0) {
            bigUnitNumEd.setText("0");
            smallUnitNumEd.setText("0");
          }
          totalCount = totalCount < 0 ? 0 : totalCount;
          item.setSelectValues(totalCount);
        }
      }
    };
    // A view keeps a single focus listener, so each bind replaces the previous one. Text that code
    // writes into an unfocused field never reaches its watcher.
    bigUnitNumEd.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        bigUnitNumEd.addTextChangedListener(bigUnitWatcher);
      } else {
        bigUnitNumEd.removeTextChangedListener(bigUnitWatcher);
      }
    });
    smallUnitNumEd.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        smallUnitNumEd.addTextChangedListener(smallUnitWatcher);
      } else {
        smallUnitNumEd.removeTextChangedListener(smallUnitWatcher);
      }
    });
    // Each watcher is also stored in its field's tag, keyed by the field's own id.
    bigUnitNumEd.setTag(bigUnitNumEd.getId(), bigUnitWatcher);
    smallUnitNumEd.setTag(smallUnitNumEd.getId(), smallUnitWatcher);
    // A recycled field can already hold focus, and then no focus change will fire, so the watcher
    // is attached directly.
    if (bigUnitNumEd.hasFocus()) {
      bigUnitNumEd.addTextChangedListener(bigUnitWatcher);
    }
    if (smallUnitNumEd.hasFocus()) {
      smallUnitNumEd.addTextChangedListener(smallUnitWatcher);
    }
  }

  /**
   * Every row bind goes through bindBatch.
   */
  @Override
  protected void convert(BaseViewHolder helper, MateriaBatch item) {
    bindBatch(helper, item);
  }
}
