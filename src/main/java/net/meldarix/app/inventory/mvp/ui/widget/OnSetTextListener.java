package net.meldarix.app.inventory.mvp.ui.widget;

/**
 * OnTextListener for {@link android.widget.TextView#setText(CharSequence)}
 */

public interface OnSetTextListener {
    /**
     * when you OnSet Text,this will be called
     *
     * @param oldText text going to be set
     */
    CharSequence WhenOnSetText(CharSequence oldText);
}
