/*
 * Lets the user edit the remaining and returned quantity of each batch of one picked material,
 * then hands the batches back to the calling screen. initViews reads the PickingDetail passed
 * under the "pickingDetail" extra and sets each batch's remaining amount to its surplus. It then
 * gives the batches, the units and the selected unit to PickingBatchAdapter. onSubmitClick checks
 * the adapter's data and returns it as the "batch" extra with result code 110, while the return
 * button and back just close the screen.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.PickingBatchAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class MaterialOperateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private PickingBatchAdapter adapter;
    private RecyclerView recyclerView;
    private TextView submitButton, returnButton;
    private PickingDetail pickingDetail;
    private BaseTitleView titleView;

    private void initViews() {
        // The caller must put a PickingDetail under "pickingDetail"; the title, batches and units
        // below all come from it.
        pickingDetail = (PickingDetail) getIntent().getExtras().getSerializable("pickingDetail");

        recyclerView = (RecyclerView) findViewById(R.id.rv_material_operate);
        returnButton = (TextView) findViewById(R.id.btn_return);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        titleView = ((BaseTitleView) this.findViewById(R.id.titleView));
        titleView.setTitleText(StringUtils.toSafeString(pickingDetail.getMaterialName()));
        titleView.isShowBackImage(true);
        titleView.setBackOnClick(this::onTitleBackClick);

        ArrayList<PickingDetail.BatchBean> batchList = pickingDetail.getBatch();
        // Every batch starts with its remaining amount equal to its surplus, so a batch the user
        // never touches passes the first check in onSubmitClick.
        for (PickingDetail.BatchBean b: batchList) {
            b.setRemainNum(b.getSurplus());
        }
        adapter = new PickingBatchAdapter(batchList);
        adapter.setUnits(pickingDetail.getMaterialUnit());
        adapter.setDefaultUnit(pickingDetail.getSelectedUnit());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        submitButton.setOnClickListener(this::onSubmitClick);
        returnButton.setOnClickListener(this::onReturnClick);
    }

    private void onTitleBackClick(View view) {
        onBackPressed();
    }

    private void onSubmitClick(View view) {
        boolean hasError = false;
        ArrayList<PickingDetail.BatchBean> data = new ArrayList<>();
        // Copying into a new ArrayList gives putExtra a Serializable list, whatever list type the
        // adapter returns.
        data.addAll(adapter.getData());
        // Batches are checked in order and the loop stops at the first bad one, reporting its
        // 1-based position. With surplus 5, a remaining amount of 6 on the second batch shows a
        // toast for batch 2 and nothing is returned. compareTo ignores scale, so 5.0 and 5 count
        // as equal.
        for (int i = 0; i < data.size(); ++i) {
            BigDecimal remainNum = new BigDecimal(data.get(i).getRemainNum());
            BigDecimal returnNum = new BigDecimal(data.get(i).getReturnNum());
            if (remainNum.compareTo(new BigDecimal(data.get(i).getSurplus())) > 0) {
                hasError = true;
                ToastUtils.showToast("批次" + (i + 1) + "剩余量不能大于库存量，请重新填写");
                break;
            }
            // The returned amount may equal the remaining amount but may not exceed it.
            if (returnNum.compareTo(remainNum) > 0) {
                hasError = true;
                ToastUtils.showToast("批次" + (i + 1) + "回库量不能大于剩余量，请重新填写");
                break;
            }
        }

        if (!hasError) {
            Intent intent = new Intent();
            intent.putExtra("batch", data);
            // The calling screen must check for result code 110 to read the edited batches.
            setResult(110, intent);
            finish();
        }
    }

    private void onReturnClick(View view) {
        // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller gets no
        // batches.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_material_operate);
        initViews();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
    }
}
