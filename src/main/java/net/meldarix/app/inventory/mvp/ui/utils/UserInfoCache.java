/*
 * Reads and writes user records in the users table through DatabaseHelper, mapping the same ten
 * columns to and from UserInfoEntity. The single instance loads every row into userList when it is
 * first created. getUserById queries the table again on each call and returns the first matching
 * row, or null. saveUser hands the insert to ThreadPoolManager's executor and returns at once, and
 * nothing here adds the saved user to userList.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.UserInfoEntity;
import net.shandian.arms.common.DatabaseHelper;
import net.shandian.arms.common.ThreadPoolManager;

public class UserInfoCache {

    /**
     * Marked volatile so that a thread which sees the instance set in getInstance also sees the
     * fields the constructor wrote.
     */
    private static volatile UserInfoCache instance;

    /**
     * Snapshot taken in the constructor; neither saveUser nor getUserById changes it.
     */
    private List<UserInfoEntity> userList;

    /**
     * Always an application context, given by getInstance, so the cache keeps no Activity alive.
     */
    private Context context;

    private String tableName = "users";

    private UserInfoCache(Context context) {
        this.context = context;

        // The whole table is read on the thread that makes the first getInstance call.
        Cursor cursor = DatabaseHelper.getInstance(context).queryAll(tableName);
        userList = new ArrayList<>();

        // A null cursor or zero rows leaves userList empty rather than null.
        if (cursor != null && cursor.getCount() > 0) {

            while (cursor.moveToNext()) {

                UserInfoEntity record = new UserInfoEntity();
                // These column names must match the keys that insertUser writes.
                record.setShopId(cursor.getString(cursor.getColumnIndex("shopId")));
                record.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                record.setBrandId(cursor.getString(cursor.getColumnIndex("brandId")));
                record.setRoleId(cursor.getString(cursor.getColumnIndex("roleId")));
                record.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                record.setName(cursor.getString(cursor.getColumnIndex("name")));
                record.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                record.setWarrantCode(cursor.getString(cursor.getColumnIndex("warrantCode")));
                record.setRoleName(cursor.getString(cursor.getColumnIndex("roleName")));
                record.setRoleType(cursor.getString(cursor.getColumnIndex("roleType")));

                userList.add(record);

            }
        }
        if (cursor != null) {
            cursor.close();
        }

    }

    public static UserInfoCache getInstance(Context context) {
        // Double-checked locking: once the instance exists, the outer test skips the lock. The
        // inner test stops two threads that both saw null from each making an instance. The
        // context argument matters only on the first call.
        if (instance == null) {
            synchronized (UserInfoCache.class) {
                if (instance == null) {
                    instance = new UserInfoCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public UserInfoEntity getUserById(String userId) {
        Cursor cursor = DatabaseHelper.getInstance(context).query(tableName, "userId", userId);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {

                    // Only the first row is mapped and returned; further rows with the same userId
                    // are ignored.
                    while (cursor.moveToNext()) {

                        UserInfoEntity record = new UserInfoEntity();
                        record.setShopId(cursor.getString(cursor.getColumnIndex("shopId")));
                        record.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                        record.setBrandId(cursor.getString(cursor.getColumnIndex("brandId")));
                        record.setRoleId(cursor.getString(cursor.getColumnIndex("roleId")));
                        record.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                        record.setName(cursor.getString(cursor.getColumnIndex("name")));
                        record.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                        record.setWarrantCode(cursor.getString(cursor.getColumnIndex("warrantCode")));
                        record.setRoleName(cursor.getString(cursor.getColumnIndex("roleName")));
                        record.setRoleType(cursor.getString(cursor.getColumnIndex("roleType")));
                        cursor.close();
                        return record;
                    }

                    if (cursor != null) {
                        cursor.close();
                    }

                }
            } catch (Exception e) {
                // A failure while reading is printed, and the method then ends with null.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * Returns before the insert runs, so a getUserById right after may not find the user yet. If
     * the executor refuses the task, the exception is printed, not thrown.
     */
    public void saveUser(final UserInfoEntity user) {
        try {
            ThreadPoolManager.getInstance().getExecutor().execute(() -> insertUser(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Insert failures are logged and otherwise dropped.
     */
    private void insertUser(UserInfoEntity user) {
        ContentValues userValues = new ContentValues();
        try {
            // Each value goes through StringUtils.toStr under the same column names that the
            // constructor and getUserById read.
            userValues.put("shopId", StringUtils.toStr(user.getShopId()));
            userValues.put("userId", StringUtils.toStr(user.getUserId()));
            userValues.put("brandId", StringUtils.toStr(user.getBrandId()));
            userValues.put("roleId", StringUtils.toStr(user.getRoleId()));
            userValues.put("userName", StringUtils.toStr(user.getUserName()));
            userValues.put("name", StringUtils.toStr(user.getName()));
            userValues.put("mobile", StringUtils.toStr(user.getMobile()));
            userValues.put("warrantCode", StringUtils.toStr(user.getWarrantCode()));
            userValues.put("roleName", StringUtils.toStr(user.getRoleName()));
            userValues.put("roleType", StringUtils.toStr(user.getRoleType()));


            DatabaseHelper.getInstance(context).insert(tableName, userValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
