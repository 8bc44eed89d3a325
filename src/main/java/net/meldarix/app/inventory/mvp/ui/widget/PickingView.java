/*
 * Inflates view_picking into this layout and caches its batch row and four text views. It exposes
 * them through getters so that callers fill in the picking details; the class itself sets no text
 * or visibility.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.meldarix.app.inventory.R;

/**
 * 拣货信息视图
 */

public class PickingView extends LinearLayout {
    private LinearLayout pickingView;
    private LinearLayout llBatch;
    private TextView txvSortNo;
    private TextView txvBatchNo;
    private TextView txvCount;
    private TextView tvSurplus;

    public PickingView(Context context) {
        super(context);
        initView(context);
    }

    public PickingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PickingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, inflate returns the root itself, so pickingView is this
        // PickingView rather than a separate child layout.
        pickingView = (LinearLayout) inflater.inflate(R.layout.view_picking, this);
        // Lookups run on this view after inflation has attached the children, so each found view
        // is a descendant; an id missing from the layout leaves its field null.
        llBatch = (LinearLayout) findViewById(R.id.ll_batch);
        txvSortNo = (TextView) findViewById(R.id.txv_sortNo);
        txvBatchNo = (TextView) findViewById(R.id.txv_batchNo);
        txvCount = (TextView) findViewById(R.id.txv_count);
        tvSurplus = (TextView) findViewById(R.id.tv_surplus);
    }

    public LinearLayout getPickingView() {
        return pickingView;
    }

    /**
     * The setters here only swap the stored references; the views already in the layout stay as
     * they are, and later getters return the new objects.
     */
    public void setPickingView(LinearLayout pickingView) {
        this.pickingView = pickingView;
    }

    public LinearLayout getLlBatch() {
        return llBatch;
    }

    public void setLlBatch(LinearLayout llBatch) {
        this.llBatch = llBatch;
    }

    public TextView getTxvSortNo() {
        return txvSortNo;
    }

    public void setTxvSortNo(TextView txvSortNo) {
        this.txvSortNo = txvSortNo;
    }

    public TextView getTxvBatchNo() {
        return txvBatchNo;
    }

    public void setTxvBatchNo(TextView txvBatchNo) {
        this.txvBatchNo = txvBatchNo;
    }

    public TextView getTxvCount() {
        return txvCount;
    }

    public void setTxvCount(TextView txvCount) {
        this.txvCount = txvCount;
    }

    public TextView getTvSurplus() {
        return tvSurplus;
    }

    public void setTvSurplus(TextView tvSurplus) {
        this.tvSurplus = tvSurplus;
    }
}
