/*
 * Shows a list of stock batches, one row per batch. setData stores the main unit, the sub unit and
 * the ratio, copies the given list and redraws every row. setData must be called with both units
 * non-null before any row is filled. Each row shows a 1-based batch label, the remaining quantity
 * written in those units, the purchase price per unit, the production date, the location, the
 * supplier and the batch code. A tap on a row passes the row's position and its batch to the
 * listener given to the constructor.
 */
package net.meldarix.app.inventory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class BatchAdapter3 extends RecyclerView.Adapter {
	/**
	 * Owned by the adapter: setData clears and refills this list, so later changes to the caller's
	 * list do not show up here.
	 */
	private List<MateriaBatch> batches = new ArrayList<>();
	private Context context;
	private final OnBatchClickListener listener;
	/**
	 * Factor used to split the surplus into whole main units plus a sub-unit remainder; it is read
	 * only when the two unit ids differ.
	 */
	private double ratio;
	private UnitBean subUnit;
	private UnitBean mainUnit;

	/**
	 * A null or empty list leaves no rows. The units are stored before notifyDataSetChanged so
	 * that the rebind that follows already sees them.
	 */
	public void setData(List<MateriaBatch> batchList, UnitBean unit, UnitBean subUnit, double ratio) {
		this.mainUnit = unit;
		this.subUnit = subUnit;
		this.ratio = ratio;

		replaceBatches(batchList);
		notifyDataSetChanged();
	}

	private void replaceBatches(List<MateriaBatch> batchList) {
		batches.clear();
		if (batchList != null && batchList.size() > 0)
			batches.addAll(batchList);
	}

	public BatchAdapter3(Context context, OnBatchClickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_good_batch_list, parent, false);
		return new BatchViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Until both units are set, binding stops here and a recycled row keeps the text it showed
		// before.
		if (mainUnit == null || subUnit == null) return;
		BatchViewHolder batchViewHolder = (BatchViewHolder) holder;
		MateriaBatch materiaBatch = batches.get(position);
		// The label counts from one, so position 0 shows 批次1.
		batchViewHolder.sortText.setText("批次" + (position + 1));
		StringBuilder builder = new StringBuilder();
		// A surplus that cannot be parsed counts as 0.
		double surplus = NumberUtils.parseDouble(materiaBatch.getSurplus(), 0);
		if (mainUnit.getMuId().equals(subUnit.getMuId())) {
			// Up to three decimals with trailing zeros dropped: 2.5 shows as "2.5" and 3.0 as "3".
			DecimalFormat df = new DecimalFormat("###.###");
			builder.append(df.format(surplus));
			builder.append(mainUnit.getName());
		} else {
			// whole main units, the remainder is shown in the sub unit
			long pieces = (long) NumberUtils.roundDown(surplus, ratio, 3);
			double m = NumberUtils.remainder(surplus, pieces * ratio);
			DecimalFormat df = new DecimalFormat("###");
			builder.append(df.format(pieces));
			builder.append(mainUnit.getName());
			// The sub-unit part and its "+" appear only for a nonzero remainder, and only its
			// absolute value is printed.
			if (m != 0) {
				builder.append("+");
				DecimalFormat df2 = new DecimalFormat("###.###");
				builder.append(df2.format(Math.abs(m)));
				builder.append(subUnit.getName());
			}
		}

		batchViewHolder.surplusText.setText(builder.toString());
		// The result reads "<price>元/<unit name>".
		String newDate = NumberUtils.formatPrice(materiaBatch.getPurchasePrice()) + "元/";
		String unit = StringUtils.asString(materiaBatch.getPurchaseUnit());
		// The main unit name is used only when the purchase unit matches mainUnit.getMuId(). Any
		// other value falls back to the sub unit name.
		newDate = StringUtils.asString(mainUnit.getMuId()).equals(unit) ? newDate + mainUnit.getName() : newDate + subUnit.getName();
		batchViewHolder.priceText.setText(newDate);
		bindViewHolder(batchViewHolder, position, materiaBatch);
	}

	private void bindViewHolder(BatchViewHolder holder, final int position, final MateriaBatch post) {
		String productionTimeText = InventoryUtils.formatTimestampSeconds(
				NumberUtils.parseLong(post.getProductionTime(), 0),
				context.getString(R.string.data_time_format)
		);
		// A raw value of "0" shows "--" rather than a formatted time of zero.
		if ("0".equals(StringUtils.asString(post.getProductionTime())))
			productionTimeText = "--";//显示--
		holder.dateText.setText(productionTimeText);
		// Shows getWName and getAName joined by a hyphen.
		holder.stockBelongText.setText(String.format("%s-%s", StringUtils.asString(post.getWName()), StringUtils.asString(post.getAName())));
		holder.supplierText.setText(post.getSupplier());
		holder.batchCodeText.setText(post.getBatchCode());
		// The position is captured at bind time and is refreshed whenever the row is bound again.
		holder.container.setOnClickListener(view -> onItemClicked(position, post, view));
	}

	private void onItemClicked(int position, MateriaBatch post, View view) {
		listener.onClickItem(position, post);
	}

	@Override
	public int getItemCount() {
		return batches.size();
	}

	public interface OnBatchClickListener {
		void onClickItem(int position, MateriaBatch post);
	}

	private static class BatchViewHolder extends RecyclerView.ViewHolder {
		private LinearLayout container;
		private TextView sortText;
		private TextView batchCodeText;
		private TextView dateText;
		private TextView priceText;
		private TextView supplierText;
		private TextView surplusText;
		private TextView stockBelongText;

		public BatchViewHolder(final View itemView) {
			super(itemView);
			unbinder(itemView);
		}

		private void unbinder(View itemView) {
			container = itemView.findViewById(R.id.ll_view);
			sortText = itemView.findViewById(R.id.txv_batch_sort);
			batchCodeText = itemView.findViewById(R.id.txv_batch_code);
			dateText = itemView.findViewById(R.id.txv_product_date);
			priceText = itemView.findViewById(R.id.tv_inprice);
			supplierText = itemView.findViewById(R.id.tv_supplier);
			surplusText = itemView.findViewById(R.id.txv_surplus);
			stockBelongText = itemView.findViewById(R.id.tv_stock_belong);
		}
	}
}
