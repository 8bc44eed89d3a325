/*
 * Holds one inventory log entry for a list: id, name, creation time and creator, a count, and its
 * items. The items can come as the top-level list or inside content. ContentBean adds an
 * isUpdateZero flag string next to its own items.
 */
package net.meldarix.app.inventory.entity;

import java.util.List;

public class InventoryLogEntity {
    private String id;
    private String name;
    private String createTime;
    private String createUName;
    private String count;
    private List<ItemsBean> list;
    /**
     * Items can sit in two places, list and content.items, and nothing here merges or prefers
     * either one.
     */
    private ContentBean content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUName() {
        return createUName;
    }

    public String getCount() {
        return count;
    }

    public List<ItemsBean> getList() {
        return list;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * isUpdateZero is a raw string; callers decide how to read it.
         */
        private String isUpdateZero;
        private List<ItemsBean> items;

        public String getIsUpdateZero() {
            return isUpdateZero;
        }

        public List<ItemsBean> getItems() {
            return items;
        }
    }
}
