/*
 * Renders menu tiles from MenuInfoEntity items in item_menu_content rows: convert casts each item,
 * and bindMenuContent sets the title text and the image.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class MenuContentAdapter extends BaseQuickAdapter {
    public MenuContentAdapter(@Nullable List data) {
        super(R.layout.item_menu_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MenuInfoEntity bean = (MenuInfoEntity) item;
        bindMenuContent(helper, bean);
    }

    protected void bindMenuContent(BaseViewHolder holder, MenuInfoEntity bean) {
        // The title goes through StringUtils.toText, while getImgSrc is passed straight to
        // setImageResource as a drawable resource id.
        holder.setText(R.id.txvMenuTitle, StringUtils.toText(bean.getTitle()));
        holder.setImageResource(R.id.ivMenuImg, bean.getImgSrc());
    }
}
