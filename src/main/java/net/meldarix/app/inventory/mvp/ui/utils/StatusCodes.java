/*
 * Converts audit, delivery and stock status labels to numeric string codes and back. Each family
 * uses its own numbering, so the same label can map to different codes, as "未出货" is 3 for delivery
 * and 1 for stock. A null argument throws NullPointerException, since switch on a String
 * dereferences it.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

public class StatusCodes {
    /**
     * 审核描述转代码
     */
    public static String auditTextToCode(String code) {
        switch (code){
            case "审核中":
                return "1";
            case "已取消":
                return "2";
            case "审核未通过":
                return "3";
            case "审核通过":
                return "4";
            default:
                // Unknown audit labels map to "0", a code that auditCodeToText turns into an empty
                // string.
                return "0";
        }
    }

    /**
     * 审核代码转描述
     */
    public static String auditCodeToText(String code) {
        switch (code){
            case "1":
                return "审核中";
            case "2":
                return "已取消";
            case "3":
                return "审核未通过";
            case "4":
                return "审核通过";
            default:
                return "";
        }
    }

    public static String deliveryTextToCode(String text) {
        switch (text){
            case "未调度":
                return "1";
            case "配货中":
                return "2";
            case "未出货":
                return "3";
            case "全部取消":
                return "4";
            case "待入货":
                return "5";
            case "已完成":
                return "6";
            // Two spellings of this label, which differ only in the width of the closing
            // parenthesis, map to the same code.
            case "已完成（异常）":
            case "已完成（异常)":
                return "7";
            case "配货完成":
                return "8";
            default:
                return "0";

        }
    }

    public static String deliveryCodeToText(String code) {
        switch (code){
            case "1":
                return "未调度";
            case "2":
                return "配货中";
            case "3":
                return "未出货";
            case "4":
                return "全部取消";
            case "5":
                return "待入货";
            case "6":
                return "已完成";
            case "7":
                // Code 7 always returns the mixed-width spelling, so the all-full-width label does
                // not round-trip unchanged.
                return "已完成（异常)";
            case "8":
                return "配货完成";
            default:
                return "";

        }
    }

    public static String stockCodeToText(String code) {
        switch (code){
            case "1":
                return "未出货";
            case "2":
                return "待入货";
            case "3":
                return "配货中";
            case "4":
                return "已取消";
            case "5":
                return "已完成";
            case "6":
                // Stock code 6 returns the ASCII-parenthesis spelling, which stockTextToCode maps
                // back to 6.
                return "已完成(异常)";
            default:
                return "";

        }
    }

    public static String stockTextToCode(String text) {
        switch (text){
            case "未出货":
                return "1";
            case "待入货":
                return "2";
            case "配货中":
                return "3";
            case "已取消":
                return "4";
            case "已完成":
                return "5";
            // Accepts the mixed-width spelling and the ASCII spelling.
            case "已完成（异常)":
            case "已完成(异常)":
                return "6";
            default:
                // Unlike the audit and delivery converters, an unknown stock label maps to an
                // empty string rather than "0".
                return "";
        }
    }
}
