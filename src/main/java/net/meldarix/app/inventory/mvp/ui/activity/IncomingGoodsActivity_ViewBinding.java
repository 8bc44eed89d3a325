/*
 * Connects IncomingGoodsActivity's fields to views in the given source by id, and routes clicks on
 * the goods and material tab containers to onViewClicked. Each lookup uses findRequiredView or
 * findRequiredViewAsType, which fail when an id is absent or the view has a different type, so the
 * layout must contain every id listed. unbind reverses this: it clears every field, detaches both
 * click listeners and drops the target, and a second call throws IllegalStateException.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class IncomingGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
     */
    private IncomingGoodsActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set on these two views.
     */
    private View goodsListView;
    private View materielListView;

    @UiThread
    public IncomingGoodsActivity_ViewBinding(final IncomingGoodsActivity target, View source) {
        this.target = target;

        // Reused temporary for the two views that need both a field and a click listener.
        View view;
        target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
        target.tvOddNumbers = Utils.findRequiredViewAsType(source, R.id.tv_odd_numbers, "field 'tvOddNumbers'", TextView.class);
        target.tvDispatchState = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_state, "field 'tvDispatchState'", TextView.class);
        target.tvOutWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_out_warehouse, "field 'tvOutWarehouse'", TextView.class);
        target.tvIntoWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_into_warehouse, "field 'tvIntoWarehouse'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.viewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'viewGoods'");
        target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
        // The description names both the field and the method, so a failed lookup reports both
        // users of this id.
        view = Utils.findRequiredView(source, R.id.ll_goods_list, "field 'llGoodsList' and method 'onViewClicked'");
        target.llGoodsList = Utils.castView(view, R.id.ll_goods_list, "field 'llGoodsList'", AutoLinearLayout.class);
        goodsListView = view;
        // The debouncing listener drops repeated rapid taps, then passes the tapped view to
        // onViewClicked, which tells the two tabs apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewMateriel = Utils.findRequiredView(source, R.id.view_materiel, "field 'viewMateriel'");
        target.tvMaterialList = Utils.findRequiredViewAsType(source, R.id.tv_material_list, "field 'tvMaterialList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_materiel_list, "field 'llMaterielList' and method 'onViewClicked'");
        target.llMaterielList = Utils.castView(view, R.id.ll_materiel_list, "field 'llMaterielList'", AutoLinearLayout.class);
        materielListView = view;
        // Same routing as the goods tab; onViewClicked's switch takes the ll_materiel_list branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShipments = Utils.findRequiredViewAsType(source, R.id.tv_shipments, "field 'tvShipments'", TextView.class);
        target.tvIncoming = Utils.findRequiredViewAsType(source, R.id.tv_incoming, "field 'tvIncoming'", TextView.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", AutoRelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
        target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
        target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
        target.tvImmediately = Utils.findRequiredViewAsType(source, R.id.tv_immediately, "field 'tvImmediately'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.llMatching = Utils.findRequiredViewAsType(source, R.id.ll_matching, "field 'llMatching'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomingGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseTitleView = null;
        target.tvOddNumbers = null;
        target.tvDispatchState = null;
        target.tvOutWarehouse = null;
        target.tvIntoWarehouse = null;
        target.tvMore = null;
        target.viewGoods = null;
        target.tvGoodsList = null;
        target.llGoodsList = null;
        target.viewMateriel = null;
        target.tvMaterialList = null;
        target.llMaterielList = null;
        target.tvShipments = null;
        target.tvIncoming = null;
        target.llMenu = null;
        target.recyclerview = null;
        target.tvLeftButton = null;
        target.tvRightButton = null;
        target.llFoot = null;
        target.tvImmediately = null;
        target.ivClose = null;
        target.llMatching = null;

        // The anonymous listeners capture the activity, so they are removed to stop these views
        // from keeping it reachable.
        goodsListView.setOnClickListener(null);
        goodsListView = null;
        materielListView.setOnClickListener(null);
        materielListView = null;
    }
}
