package net.meldarix.app.inventory.mvp.ui.utils;

/**
 * Purchase-order status code to text. The codes follow the audit-state filter of the order list
 * (0 待审核, 1 审核不通过, 2 审核通过, 3 已完成, 4 已取消); an unknown or null code gives "".
 */
public class StatusTextUtils {

    public static String getStatusText(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "0":
                return "待审核";
            case "1":
                return "审核不通过";
            case "2":
                return "审核通过";
            case "3":
                return "已完成";
            case "4":
                return "已取消";
            default:
                return "";
        }
    }
}
