/*
 * Binds the four views that PickingMaterialActivity declares with @BindView in the activity
 * layout; the header widgets are found by the activity itself. The constructor sets them and
 * attaches no listeners, and unbind() clears them once.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class PickingMaterialActivity_ViewBinding implements Unbinder {
    private PickingMaterialActivity target;

    /**
     * Runs on the UI thread; each lookup throws IllegalStateException if its id is missing under
     * source or has the wrong type.
     */
    @UiThread
    public PickingMaterialActivity_ViewBinding(PickingMaterialActivity target, View source) {
        this.target = target;

        target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
        target.rvMateriel = Utils.findRequiredViewAsType(source, R.id.id_list_materiel, "field 'rvMateriel'", RecyclerView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.txvTakeCommit = Utils.findRequiredViewAsType(source, R.id.id_take_commit, "field 'txvTakeCommit'", TextView.class);
    }

    /**
     * Drops target first, so a second call throws instead of nulling the fields again; with no
     * listeners attached, only the fields need clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        PickingMaterialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseTitleView = null;
        target.rvMateriel = null;
        target.tvAdd = null;
        target.txvTakeCommit = null;
    }
}
