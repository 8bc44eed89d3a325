package net.meldarix.app.inventory.mvp.ui.utils.listener;

/**
 * 序列监听器
 */
public interface IndexListener {

    /**
     * 选择当前位置
     *
     * @param index 位置
     */
    public void onSelect(int index);

    /**
     * 选择位置的名称
     *
     * @param index 位置
     * @param name  名称
     */
    public void onSelectNamed(int index, String name);

    /**
     * 移除当前点
     *
     * @param index 位置
     */
    public void onRemove(int index);
}
