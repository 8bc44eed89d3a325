/*
 * Holds an icon and title pair, built from ready values or from resource ids resolved through the
 * Context's Resources; the fields are public and setItemTv replaces only the title.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
	public Drawable mDrawable;
	public CharSequence mTitle;

	public ActionItem(Drawable drawable, CharSequence title) {
		this.mDrawable = drawable;
		this.mTitle = title;
	}

	/**
	 * Leaves mDrawable null, so any consumer must handle a title-only item.
	 */
	public ActionItem(CharSequence title) {
		this.mDrawable =null;
		this.mTitle = title;

	}

	public ActionItem(Context context, int titleId, int drawableId) {
		this.mTitle = context.getResources().getText(titleId);
		this.mDrawable = context.getResources().getDrawable(drawableId);
	}

	public ActionItem(Context context, CharSequence title, int drawableId) {
		this.mTitle = title;
		this.mDrawable = context.getResources().getDrawable(drawableId);
	}

	public void setItemTv(CharSequence title){
		this.mTitle = title;
	}
}
