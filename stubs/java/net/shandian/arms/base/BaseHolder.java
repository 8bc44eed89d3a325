// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): a RecyclerView holder whose views
// ButterKnife binds; DefaultAdapter hands it each item.
package net.shandian.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    private final Unbinder unbinder;

    public BaseHolder(View itemView) {
        super(itemView);
        unbinder = ButterKnife.bind(this, itemView);
    }

    public abstract void setData(T data, int position);

    /** Drops the bound views (DefaultAdapter.releaseAllHolder). */
    protected void onRelease() {
        unbinder.unbind();
    }
}
