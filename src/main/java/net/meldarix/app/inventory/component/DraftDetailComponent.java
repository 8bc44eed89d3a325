/*
 * Injection entry point that fills a DraftDetailActivity's presenter, adapter and goods list.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DraftDetailActivity;

public interface DraftDetailComponent {
    void inject(DraftDetailActivity activity);
}
