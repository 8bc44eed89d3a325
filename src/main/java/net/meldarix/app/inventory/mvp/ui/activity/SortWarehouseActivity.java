/*
 * Lets the user reorder and select warehouses, then sends the selected ones back over EventBus.
 * initData passes any earlier selection to the presenter, wires drag-and-drop and selection
 * callbacks onto the injected adapter, and then asks the presenter to load the list. The commit
 * button shows how many entries in the injected warehouses list are selected. Reset and commit
 * both work on the selected flags of that same list.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerSortWarehouseComponent;
import net.meldarix.app.inventory.di.SortWarehouseModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseContract;
import net.meldarix.app.inventory.mvp.presenter.SortWarehousePresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseSortAdapter;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

public class SortWarehouseActivity extends BaseActivity<SortWarehousePresenter>
        implements WareHouseContract.WareHouseView {

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * The adapter and the warehouse list come from dependency injection instead of being built
     * here.
     */
    @Inject
    WarehouseSortAdapter warehouseAdapter;
    @Inject
    List<WareHouseEntity> warehouses;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSortWarehouseComponent
                .builder()
                .appComponent(appComponent)
                .sortWarehouseModule(new SortWarehouseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_sort_warehouse;
    }

    private void onBackClick(View view) {
        killMyself();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        baseTitleView.setLeftImageOnClick(this::onBackClick);
        // The earlier selection arrives as the "wareHouse" extra and is given to the presenter
        // before any warehouses are loaded.
        if (getIntent().getSerializableExtra("wareHouse") != null) {
            List<WareHouseEntity> wh = (List<WareHouseEntity>) getIntent()
                    .getSerializableExtra("wareHouse");
            presenter.setSelectedIds(wh);
        }
        ArmsUtils.configRecyclerView(rvWarehouse, new LinearLayoutManager(this));
        // The ItemTouchHelper takes the adapter's drag callback and is attached to the list, so
        // rows can be moved by touch.
        ItemDragAndSwipeCallback callback =
                new ItemDragAndSwipeCallback(warehouseAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvWarehouse);
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }
            // Refresh the whole list once a drag has finished
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                warehouseAdapter.notifyDataSetChanged();
            }
            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }
        };
        // Drags start from the ll_warehouse view inside each row, and the last argument turns on
        // drag by long press.
        warehouseAdapter.enableDragItem(itemTouchHelper, R.id.ll_warehouse, true);
        warehouseAdapter.setOnItemDragListener(listener);
        // Any change to an item's selection recounts the selected entries and updates the commit
        // button text.
        warehouseAdapter.setSelectedChangeListener(this::updateCommitButton);
        rvWarehouse.setAdapter(warehouseAdapter);
        // Loading starts last, after the adapter and its listeners are in place.
        presenter.loadWarehouses();
    }

    /**
     * Counts the selected entries in warehouses; for example, 3 selected gives the text "确定(3)",
     * and 0 selected gives the plain text with no count.
     */
    private void updateCommitButton() {
        int selectedCount = 0;
        for (WareHouseEntity entity : warehouses) {
            if (entity.isSelected()) {
                selectedCount++;
            }
        }
        if (selectedCount == 0) {
            btnCommit.setText("确定");
        } else {
            btnCommit.setText(String.format("确定(%d)", selectedCount));
        }
    }

    @OnClick({R.id.btn_reset, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Clears the flag on every entry and redraws the whole list so the checkmarks
                // disappear.
                for (WareHouseEntity entity : warehouses) {
                    entity.setSelected(false);
                }
                warehouseAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_commit:
                // Keeps the selected entries in the order of the warehouses list; if none are
                // selected, an empty list is still posted.
                List<WareHouseEntity> selectedWarehouses = new LinkedList<>();
                for (WareHouseEntity entity : warehouses) {
                    if (entity.isSelected()) {
                        selectedWarehouses.add(entity);
                    }
                }
                // Posted with the tag "SORT_WAREHOUSE", so only subscribers to that tag get the
                // result, and the screen closes right after.
                EventBus.getDefault().post(selectedWarehouses, "SORT_WAREHOUSE");
                killMyself();
                break;
            default:
                break;
        }
    }
}
