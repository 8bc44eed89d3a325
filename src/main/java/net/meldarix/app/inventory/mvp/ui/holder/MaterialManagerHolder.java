package net.meldarix.app.inventory.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.Observable;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.Picking;
import net.shandian.arms.base.BaseHolder;

public class MaterialManagerHolder extends BaseHolder<Picking> {

    @BindView(R.id.picking_name)
    TextView pickingName;

    public MaterialManagerHolder(View itemView) {
        super(itemView);
    }

    /**
     * position is unused. The row shows only the picking name, which goes through Observable.just and is set
     * by showPickingName.
     */
    @Override
    public void setData(Picking data, int position) {
        Observable.just(data.getName())
                .subscribe((String pickingStr) -> showPickingName(pickingStr));
    }

    private void showPickingName(String data) {
        pickingName.setText(data);
    }
}
