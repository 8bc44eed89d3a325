/*
 * Serializable description of one key/value text cell: key and value strings, optional text sizes
 * and color resources, a span count, and one-line and right-aligned flags. The static factories
 * fill in the strings, colors and span count and leave both sizes at the DETAIL_VALUE sentinel.
 * They differ only in whether they set the right-aligned flag or the one-line flag.
 */
package net.meldarix.app.inventory.entity;

import android.support.annotation.ColorRes;

import java.io.Serializable;

public class DetailTextBean implements Serializable {

    /**
     * Sentinel for a size or color that nothing has set yet; all four size and color fields start
     * at this value.
     */
    public static final int DETAIL_VALUE = -1;
    /**
     * Stays at 2 unless a factory or setSpanCount changes it.
     */
    private int spanCount = 2;

    private String keyStr;
    private int keySize = DETAIL_VALUE;
    @ColorRes
    private int keyColor = DETAIL_VALUE;
    private String valueStr;
    private int valueSize = DETAIL_VALUE;
    @ColorRes
    private int valueColor = DETAIL_VALUE;
    /**
     * Defaults to false; of the factories, only the six-argument overload sets it.
     */
    private boolean isOnlyOneLine;
    private boolean isRight = false;

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getKeyColor() {
        return keyColor;
    }

    public void setKeyColor(@ColorRes int keyColor) {
        this.keyColor = keyColor;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public int getValueColor() {
        return valueColor;
    }

    public void setValueColor(@ColorRes int valueColor) {
        this.valueColor = valueColor;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public boolean isOnlyOneLine() {
        return isOnlyOneLine;
    }

    public void setOnlyOneLine(boolean onlyOneLine) {
        isOnlyOneLine = onlyOneLine;
    }

    public int getKeySize() {
        return keySize;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public int getValueSize() {
        return valueSize;
    }

    public void setValueSize(int valueSize) {
        this.valueSize = valueSize;
    }

    /**
     * Builds a cell with isRight and isOnlyOneLine left false and both sizes left at DETAIL_VALUE.
     */
    public static DetailTextBean creatDetailTextBean(int spanCount, String key, @ColorRes int keyColor, String valueStr, @ColorRes int valueColor) {
        DetailTextBean detailTextBean = new DetailTextBean();
        detailTextBean.setSpanCount(spanCount);
        detailTextBean.setKeyStr(key);
        detailTextBean.setKeyColor(keyColor);
        detailTextBean.setValueStr(valueStr);
        detailTextBean.setValueColor(valueColor);

        return detailTextBean;
    }

    /**
     * Sets the same fields as creatDetailTextBean and also marks the cell right-aligned; the
     * one-line flag stays false.
     */
    public static DetailTextBean creatDetailTextBeanAndRight(int spanCount, String key, @ColorRes int keyColor, String valueStr, @ColorRes int valueColor) {
        DetailTextBean detailTextBean = new DetailTextBean();
        detailTextBean.setSpanCount(spanCount);
        detailTextBean.setKeyStr(key);
        detailTextBean.setKeyColor(keyColor);
        detailTextBean.setValueStr(valueStr);
        detailTextBean.setValueColor(valueColor);
        detailTextBean.setRight(true);
        return detailTextBean;
    }

    /**
     * Overload that copies isOnlyValue into the one-line flag while isRight stays false.
     */
    public static DetailTextBean creatDetailTextBean(int spanCount, String key, @ColorRes int keyColor, String valueStr, @ColorRes int valueColor, boolean isOnlyValue) {
        DetailTextBean detailTextBean = new DetailTextBean();
        detailTextBean.setSpanCount(spanCount);
        detailTextBean.setKeyStr(key);
        detailTextBean.setKeyColor(keyColor);
        detailTextBean.setValueStr(valueStr);
        detailTextBean.setValueColor(valueColor);
        detailTextBean.setOnlyOneLine(isOnlyValue);
        return detailTextBean;
    }

}
