/*
 * Sets a TemplateListPresenter's package-visible fields after construction: the error handler, a
 * TemplateListAdapter and the template list. Each method is one reference assignment with no null
 * check or copy, so repeating a call overwrites the field.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.ui.adapter.TemplateListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class TemplateListMemberInjector {
  public static void injectErrorHandler(
      TemplateListPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(
      TemplateListPresenter instance, TemplateListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectTemplates(
      TemplateListPresenter instance, List<TemplateInfo> templates) {
    instance.templateList = templates;
  }
}
