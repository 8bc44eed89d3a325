/*
 * Saves, lists and updates operation records in a local table through DatabaseHelper, scoped to
 * the shop id that ShopDataManager reports at each call. A single lazily created instance holds
 * the application context. Queries turn rows into OperationRecord objects, decoding the goods list
 * with GsonUtils, and saves encode it back. Remark updates run on a ThreadPoolManager executor and
 * report no result.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.common.DatabaseHelper;
import net.shandian.arms.common.ThreadPoolManager;

/**
 * 工具类，使用local存储数据。
 */
public class OperationRecordStore {

    private Context context;

    private List<OperationRecord> records;

    private static OperationRecordStore instance;

    private OperationRecordStore(Context context) {
        this.context = context;
    }

    /**
     * Creation uses double-checked locking. Only the first caller's context is used, reduced to
     * its application context.
     */
    public static OperationRecordStore getInstance(Context context) {
        if (instance == null) {
            synchronized (OperationRecordStore.class) {
                if (instance == null) {
                    instance = new OperationRecordStore(context.getApplicationContext());

                }
            }
        }
        return instance;
    }

    /**
     * 查询当前店铺的记录数据，如果数据为null或getCount() <= 0，将返回空列表数据。
     */
    public List<OperationRecord> queryRecords(String tableName) {

        // Rows are filtered to the current shop and ordered by operationTime descending.
        Cursor cursor = DatabaseHelper.getInstance(context).query(tableName,
                "shopId", ShopDataManager.getInstance().getShopId(context),
                "operationTime DESC");


        // A fresh list replaces the field on each call, so a null cursor or no rows returns an
        // empty list.
        records = new ArrayList<>();
        if (cursor != null) {

            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        OperationRecord record = new OperationRecord();
                        record.setAbbreviation(cursor.getString(cursor.getColumnIndex("abbreviation")));
                        // A goods column that does not parse as a JSON array gives an empty list
                        // instead of failing the row.
                        record.setGoodInfoList(GsonUtils.fromJsonList(cursor.getString(cursor.getColumnIndex("goodInfoList")), GoodInfoEntity.class));
                        record.setOperationTime(cursor.getString(cursor.getColumnIndex("operationTime")));
                        record.setOperator(cursor.getString(cursor.getColumnIndex("operator")));
                        record.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                        record.setId(cursor.getString(cursor.getColumnIndex("id")));
                        record.setShopId(cursor.getString(cursor.getColumnIndex("shopId")));
                        records.add(record);
                    }
                }
            } catch (Exception e) {
                // A failure mid-read keeps the rows already added, and the cursor is closed in
                // either case.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return records;
    }

    public boolean saveRecord(String tableName, OperationRecord record) {
        //使用ContentValues来对要添加的数据进行组装
        ContentValues values = new ContentValues();
        try {
            // 向该对象中插入值
            values.put("abbreviation", record.getAbbreviation()); // 明细简称
            // The record's own id and shopId are not written; the shop comes from ShopDataManager.
            values.put("goodInfoList", GsonUtils.toJson(record.getGoodInfoList())); // 商品数组。
            values.put("operationTime", record.getOperationTime());  //点货时间.
            values.put("operator", record.getOperator()); //操作人.
            values.put("remarks", record.getRemarks()); //点货备注.
            values.put("shopId", ShopDataManager.getInstance().getShopId(context));

            // Returns DatabaseHelper's insert result. Any exception yields false.
            return DatabaseHelper.getInstance(context).insert(tableName, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void updateRecordAsync(String tableName, String id, String remarks) {
        try {
            // Returns immediately and the update runs later on the pool; a failed submission is
            // only printed.
            ThreadPoolManager.getInstance().getExecutor().execute(() -> updateRecord(tableName, id, remarks));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateRecord(String tableName, String id, String remarks) {
        try {
            DatabaseHelper.getInstance(context).update(tableName, id, remarks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
