package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.SaveDraftContract;
import net.meldarix.app.inventory.mvp.model.SaveDraftModel;

/**
 * Binds the draft view given at construction and exposes SaveDraftModel as the SaveDraftContract.SaveDraftModel
 * contract.
 */
public class SaveDraftModule {
  private SaveDraftContract.SaveDraftView view;
  
  public SaveDraftModule(SaveDraftContract.SaveDraftView paramSaveDraftView) {
    this.view = paramSaveDraftView;
  }
  
  SaveDraftContract.SaveDraftModel provideModel(SaveDraftModel paramSaveDraftModel) {
    return paramSaveDraftModel;
  }
  
  SaveDraftContract.SaveDraftView provideView() {
    return this.view;
  }
}
