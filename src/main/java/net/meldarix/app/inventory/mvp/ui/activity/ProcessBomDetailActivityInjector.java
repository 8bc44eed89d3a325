/*
 * Gives a ProcessBomDetailActivity two lists and two adapters: one pair for detail rows and one
 * for key-value info rows. Each setter is one assignment, independent of the others.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;

public final class ProcessBomDetailActivityInjector {

    /**
     * Stores the caller's list reference, so later edits to it are visible to the activity.
     */
    public static void setDetailItems(ProcessBomDetailActivity activity, List<ProcessBomDetail> details) {
        activity.detailItems = details;

    }

    /**
     * The info rows are BaseKeyValue entries; the DialogKeyValueAdapter set below belongs to the
     * same pair.
     */
    public static void setInfoItems(ProcessBomDetailActivity activity, List<BaseKeyValue> info) {
        activity.infoItems = info;

    }

    public static void setInfoAdapter(ProcessBomDetailActivity activity, DialogKeyValueAdapter adapter) {
        activity.infoAdapter = adapter;
    }


    public static void setDetailAdapter(ProcessBomDetailActivity activity, ProcessBomDetailAdapter adapter) {
        activity.detailAdapter = adapter;
    }


}
