/*
 * Shows one batch of one material, both passed in the launching intent, as a two-column grid of
 * label/value rows under a header with the material name and batch number. readIntent must run
 * first, because onCreate and fillDetails dereference materiaDetail and materiaBatch without a
 * null check. buildStockText fills the unit fields through the stock callback, and fillDetails
 * then reads them. The storage and loss areas open the storage and consume screens with the batch
 * number, material id and whole batch.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.DetailTextAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.DetailTextBean;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class MaterialBatchDetailsActivity extends BaseActivity {

    /**
     * Shared by fillDetails, which rebuilds it and hands it to the adapter, and by the span lookup
     * in initRecycler, which reads each row's span from it.
     */
    private List<DetailTextBean> details = new ArrayList<>();
    private DetailTextAdapter adapter;
    private RecyclerView recyclerView;
    private TextView nameText;
    private TextView batchText;
    private BaseTitleView titleView;

    /**
     * These unit fields and surplus are assigned only inside the CalculatingStock callback in
     * buildStockText.
     */
    private UnitBean defaultUnit;//默认单位
    private UnitBean minUnit;//最小单位
    private StringBuilder unitText;
    private StringBuilder consumeUnitText;
    private double surplus;

    /**
     * Batch number taken from the intent (default 0); shown in the header through batch_str and
     * passed on to both follow-up screens.
     */
    private int position;

    private MateriaDetail materiaDetail;
    private MateriaBatch materiaBatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_batch_details);
        readIntent();
        titleView = (BaseTitleView) findViewById(R.id.titleView);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        nameText = (TextView) findViewById(R.id.name_tv);
        batchText = (TextView) findViewById(R.id.batch_tv);

        RelativeLayout storageRl = (RelativeLayout) findViewById(R.id.storage_rl);
        RelativeLayout lossRl = (RelativeLayout) findViewById(R.id.loss_rl);

        storageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (materiaDetail != null && materiaBatch != null) {
                    //入库
                    Intent intent = new Intent(MaterialBatchDetailsActivity.this, MaterialStorageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // The material is identified only by its id here, while the batch goes across
                    // as the whole Serializable object.
                    bundle.putSerializable("mid", materiaDetail.getId());
                    bundle.putSerializable("batch", materiaBatch);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        lossRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (materiaDetail != null && materiaBatch != null) {
                    // A batch whose surplus reads as 0 or less is refused with a toast, so the
                    // consume screen never opens for an empty batch.
                    if (NumberUtils.doubleOrDefault(materiaBatch.getSurplus(), 0.0) <= 0.0) {
                        ToastUtils.showShort("当前批次余量小于等于0，不能进行耗损操作！");
                        return;
                    }
                    MaterialConsumeActivity.launch(MaterialBatchDetailsActivity.this, materiaDetail.getId(), position, materiaBatch);
                }
            }
        });


        nameText.setText(materiaDetail.getName());
        batchText.setText(getResources().getString(R.string.batch_str, position));
        // initRecycler must run before fillDetails, because fillDetails calls adapter.setData and
        // the adapter is only created in initRecycler.
        initTitleBar();
        initRecycler();
        fillDetails();
    }


    /**
     * Rebuilds the whole row list from materiaDetail and materiaBatch. The first argument of each
     * row is its span: 1 is half of the two-column grid, and 2 is a full-width row.
     */
    private void fillDetails() {
        // Called for its side effects only: the unit fields and the two unit texts used below come
        // from its callback, and its returned string is not used here.
        buildStockText(materiaDetail);

        details.clear();

        details.add(DetailTextBean.creatDetailTextBean(1, "简码：", R.color.color_1B88EE, materiaDetail.getBC(), R.color.color_1B88EE));
        details.add(DetailTextBean.creatDetailTextBean(1, "品牌：", R.color.color_1B88EE, materiaDetail.getBrandName(), R.color.color_1B88EE));
        details.add(DetailTextBean.creatDetailTextBean(1, "保质期：", R.color.color_1B88EE, materiaDetail.getValidity() + "" + materiaDetail.getValidityType(), R.color.color_1B88EE));
        // defaultUnit and minUnit are whatever the callback set during buildStockText.
        details.add(DetailTextBean.creatDetailTextBean(1, "默认单位：", R.color.color_1B88EE, defaultUnit.getName(), R.color.color_1B88EE));
        details.add(DetailTextBean.creatDetailTextBean(1, "最小单位：", R.color.color_1B88EE, minUnit.getName(), R.color.color_1B88EE));
        details.add(DetailTextBean.creatDetailTextBean(1, "物料单位：", R.color.color_1B88EE, unitText.toString(), R.color.color_1B88EE));

        // For long values a full-width label row is followed by a full-width value row with an
        // empty label.
        details.add(DetailTextBean.creatDetailTextBean(2, "分类：", R.color.color_1B88EE, "", R.color.color_1B88EE));
        StringBuilder cateName = new StringBuilder();
        // A category whose pid is "0" contributes only its parent name; any other contributes
        // "PName-Name". For example, two entries (pid "0", PName A) and (PName B, Name C) give
        // "A;B-C".
        for (int i = 0; i < materiaDetail.getCate().size(); i++) {
            MateriaDetail.CateBean cate = materiaDetail.getCate().get(i);
            if (cate.getPid().equals("0")) {
                cateName.append(cate.getPName());
            } else {
                cateName.append(cate.getPName()).append("-").append(cate.getName());
            }
            // The separator goes between entries only, so there is no trailing ";" after the last
            // one.
            if (materiaDetail.getCate().size() > 0 && i < materiaDetail.getCate().size() - 1) {
                cateName.append(";");
            }
        }
        details.add(DetailTextBean.creatDetailTextBean(2, "", R.color.color_1B88EE, cateName.toString(), R.color.color_1B88EE));

        details.add(DetailTextBean.creatDetailTextBean(2, "单位切换：", R.color.color_1B88EE, "", R.color.color_1B88EE));
        details.add(DetailTextBean.creatDetailTextBean(2, "", R.color.color_1B88EE, consumeUnitText.toString(), R.color.color_1B88EE));

        details.add(DetailTextBean.creatDetailTextBean(2, "批次编码：", R.color.color_1B88EE, materiaBatch.getBatchCode(), R.color.color_1B88EE));
        details.add(DetailTextBean.creatDetailTextBean(2, "货号：", R.color.color_1B88EE, materiaBatch.getArticleNo(), R.color.color_1B88EE));

        // The production time is treated as seconds and formatted with data_time_format. A raw
        // value of exactly "0" is shown as "--" instead of a formatted zero timestamp.
        String detailStartTime = InventoryUtils.formatTimestampSeconds(NumberUtils.longOrDefault(materiaBatch.getProductionTime(), 0L), getString(R.string.data_time_format));
        if (StringUtils.toSafeString(materiaBatch.getProductionTime()).equals("0")) {
            detailStartTime = "--";
        }
        details.add(DetailTextBean.creatDetailTextBean(1, "生产日期：", R.color.color_1B88EE, detailStartTime, R.color.color_1B88EE));


        // The expiry time follows the same rule as the production time: seconds formatted, and a
        // raw "0" shown as "--".
        String detailEndTime = InventoryUtils.formatTimestampSeconds(NumberUtils.longOrDefault(materiaBatch.getExpiryTime(), 0L), getString(R.string.data_time_format));
        if (StringUtils.toSafeString(materiaBatch.getExpiryTime()).equals("0")) {
            detailEndTime = "--";
        }
        details.add(DetailTextBean.creatDetailTextBean(1, "失效日期：", R.color.color_1B88EE, detailEndTime, R.color.color_1B88EE));

        details.add(DetailTextBean.creatDetailTextBean(2, "备注：", R.color.color_1B88EE, materiaBatch.getRemark(), R.color.color_1B88EE));

        adapter.setData(details);
    }

    /**
     * Clears and reuses the two unit StringBuilders, so calling it again does not append a second
     * copy. It returns the stock string only if CalculatingStock has invoked the callback before
     * returning.
     */
    private String buildStockText(MateriaDetail materiaDetailBean) {
        StringBuilder sb = new StringBuilder();
        if (unitText == null)
            unitText = new StringBuilder();
        if (consumeUnitText == null)
            consumeUnitText = new StringBuilder();

        unitText.setLength(0);
        consumeUnitText.setLength(0);
        MateriaDetail.CalculatingStock(materiaDetailBean, new MateriaDetail.CallBack() {
            @Override
            public void callBack(String stackStr, UnitBean defaultUnitBean, UnitBean minUnitBean, String unitStr, String consumeUnitStr, double surplusValue) {
                sb.append(stackStr);
                defaultUnit = defaultUnitBean;
                minUnit = minUnitBean;
                unitText.append(unitStr);
                consumeUnitText.append(consumeUnitStr);

                surplus = surplusValue;

            }
        });

        return sb.toString();
    }

    /**
     * Position defaults to 0 when the extra is absent; the two objects come from the
     * "materiaDetail" and "materiaBatch" serializable extras.
     */
    private void readIntent() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        materiaDetail = (MateriaDetail) intent.getSerializableExtra("materiaDetail");
        materiaBatch = (MateriaBatch) intent.getSerializableExtra("materiaBatch");

    }


    private void initRecycler() {
        // Two columns, so a row with span 1 takes half the width and a row with span 2 takes a
        // full line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions beyond the row list get the full width instead of indexing past the
                // end of details.
                if (position >= details.size()) {
                    return 2;
                }
                return details.get(position).getSpanCount();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Created with no data; fillDetails supplies the rows afterwards.
        adapter = new DetailTextAdapter(this, null);
        recyclerView.setAdapter(adapter);


    }

    private void initTitleBar() {
        titleView.setTitleText("批次详情");
        titleView.isShowBackImage(true);
        titleView.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialBatchDetailsActivity.this.finish();
            }
        });
    }
}
