package net.meldarix.app.inventory.mvp.ui.utils.listener;

import net.meldarix.app.inventory.entity.MateriaDetail;

/**
 * 配料明细动作监听
 */
public interface MateriaDetailListener {
    /**
     * 重置全部
     */
    public void onReset();

    /**
     * 添加
     */
    public void onAdd(MateriaDetail materiaDetail);

    /**
     * 编辑
     */
    public void onEdit(MateriaDetail materiaDetail);

    /**
     * 删除
     */
    public void onDelete(MateriaDetail materiaDetail);
}
