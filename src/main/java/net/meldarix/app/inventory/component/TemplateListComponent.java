/*
 * Declares the one injection entry point that DaggerTemplateListComponent implements for
 * TemplateListActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.TemplateListActivity;

public interface TemplateListComponent {
    void inject(TemplateListActivity activity);
}
