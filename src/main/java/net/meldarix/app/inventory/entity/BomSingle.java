/*
 * Holds one page of a bill-of-materials list: the summary rows, plus the total row count and page
 * count as strings.
 */
package net.meldarix.app.inventory.entity;

import java.util.List;

public class BomSingle {
    private List<ListBean> list;
    /**
     * Both counts arrive as strings and must be parsed before any comparison or arithmetic.
     */
    private String totalCount;
    private String totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalPage() {
        return totalPage;
    }

    /**
     * A read-only summary row with no setters, so its fields change only through reflection-based
     * filling.
     */
    public static class ListBean {
        private String id;
        private String bomNum;
        private String itemName;
        private String isPublic;
        private String createName;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getBomNum() {
            return bomNum;
        }

        public String getItemName() {
            return itemName;
        }

        public String getIsPublic() {
            return isPublic;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
