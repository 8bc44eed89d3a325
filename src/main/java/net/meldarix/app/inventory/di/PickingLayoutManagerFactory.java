/*
 * Puts PickingModule.provideLayoutManager behind Dagger's Factory interface as a source of
 * RecyclerView.LayoutManager. Each get() asks the module for a new LinearLayoutManager built from
 * the view's activity.
 */
package net.meldarix.app.inventory.di;

import android.support.v7.widget.RecyclerView;

public final class PickingLayoutManagerFactory implements dagger.internal.Factory {
  private final PickingModule module;

    @Override
    public Object get() {
        return provideLayoutManager();
    }

    public PickingLayoutManagerFactory(PickingModule module) {
    this.module = module;
  }



    public RecyclerView.LayoutManager provideLayoutManager() {
        // Needs the module's view to be non-null, since the module calls view.getActivity(). A
        // null return throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PickingLayoutManagerFactory create(PickingModule module) {
        return new PickingLayoutManagerFactory(module);
    }
}
