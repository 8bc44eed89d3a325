/*
 * Fills a warehouse row: name, a shared or non-shared label with its own colour, code, owner, the
 * summed count of goods kinds, the material kind count and a full address. Province, city and area
 * codes are turned into names through the ShopDataManager singleton before they are joined with
 * the place text. All of this happens in bindWarehouse, which convert calls once for each bound
 * row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;

public class WarehouseAdapter2 extends BaseQuickAdapter<WareHouseEntity, BaseViewHolder> {

    public WarehouseAdapter2(List<WareHouseEntity> list) {
        super(R.layout.item_warehouse, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WareHouseEntity item) {
        bindWarehouse(helper, item);
    }

    protected void bindWarehouse(BaseViewHolder helper, WareHouseEntity item) {
        TextView txvHouseName = helper.getView(R.id.txv_house_name);
        txvHouseName.setText(StringUtils.safeString(item.getName()));

        TextView txvHouseType = helper.getView(R.id.txv_house_type);
        String isShared = item.getIsShared();
        // isShared is parsed with 0 as the fallback, so 0 selects the non-shared label and any
        // other parsed number selects shared.
        int typeInt = NumberUtils.parseInt(isShared, 0);
        if (typeInt == 0) {
            txvHouseType.setText("非共享");
            txvHouseType.setTextColor(Color.parseColor("#EA3B44"));
        } else {
            txvHouseType.setText("共享");
            txvHouseType.setTextColor(Color.parseColor("#01B891"));
        }

        TextView txvHouseCode = helper.getView(R.id.txv_house_code);
        txvHouseCode.setText(StringUtils.safeString(item.getCode()));

        TextView txvBelongType = helper.getView(R.id.txv_belong_type);
        txvBelongType.setText(StringUtils.safeString(item.getOwnerName()));

        TextView txvGoods = helper.getView(R.id.txv_common_goods);
        // Three kind counts are added, each parsed with 0 as the fallback. For example, 3 normal,
        // 2 gram-weighed and 1 kilogram-weighed kinds show 6.
        int commonNum = NumberUtils.parseInt(item.getKindGoods(), 0) +
                NumberUtils.parseInt(item.getKindWeightG(), 0) +
                NumberUtils.parseInt(item.getKindWeightKg(), 0);
        txvGoods.setText(StringUtils.safeString(commonNum));

        TextView txvWeightGoods = helper.getView(R.id.txv_weight_goods);
        txvWeightGoods.setText(NumberUtils.formatInt(item.getKindMaterial()));


        TextView txvHouseAddress = helper.getView(R.id.txv_house_address);
        String province = ShopDataManager.getInstance().getAreaName(mContext, StringUtils.safeString(item.getProvince()));
        String city = ShopDataManager.getInstance().getAreaName(mContext, StringUtils.safeString(item.getCity()));
        String area = ShopDataManager.getInstance().getAreaName(mContext, StringUtils.safeString(item.getArea()));
        // The parts are joined with no separator, in province, city, area, place order.
        String address = province + city + area + StringUtils.safeString(item.getPlace());
        txvHouseAddress.setText(address);

    }
}
