/*
 * Stores banner ads and draft recipe/case entries in a local SQLite database through xUtils
 * DbUtils, all via one static handle. Each method follows the same pattern: if the handle is still
 * null it only opens the database and returns its failure value (false, null, or
 * Integer.MAX_VALUE) without doing the work, so the first call after start-up does nothing unless
 * createDb was called before. DbException is caught and logged, never rethrown.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.util.Log;

import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建表用于存储本地数据
 */

public class DbManager {
    /**
     * Shared by all methods; null until createDb runs.
     */
    public static DbUtils dbUtils;

    //创建一个数据表
    public static void createDb(Context mContext) {
        // Opens or creates the database at version 1 with no upgrade listener.
        dbUtils = DbUtils.create(mContext, "easteat_db", 1, null);
        dbUtils.configAllowTransaction(true); // 有事务的操作
        dbUtils.configDebug(true);  //打开日志
    }

    /**
     * 存储banner的list集合
     */
    public static boolean inSertBannerList(Context mContext, ArrayList<HomeAdBean> list) {
        Log.e("我的标签", "inSertBannerList: " + list.toString());
        try {
            // On a null handle this branch only opens the database, so the insert is skipped and
            // false is returned.
            if (dbUtils == null) {
                createDb(mContext);
            } else {
                // The table is created here on first insert; read methods do not create it.
                dbUtils.createTableIfNotExist(HomeAdBean.class);
                dbUtils.saveAll(list);
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.showEventBusLog(e.getMessage());
        }
        return false;
    }

    /**
     * 删除本地存储的banner list
     */
    public static boolean deleteBannerList(Context mContext) {
        try {
            if (dbUtils == null) {
                createDb(mContext);
            } else {
                // Rows are deleted by passing the entity list; the table is then read again and
                // that second result is deleted as well.
                List<HomeAdBean> bannerList = getBannerList(mContext);
                dbUtils.deleteAll(bannerList);
                dbUtils.deleteAll(getBannerList(mContext));
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取一个本地的存储banner的list
     */
    public static List<HomeAdBean> getBannerList(Context mContext) {
        List<HomeAdBean> list = null;
        try {
            if (dbUtils == null) {
                createDb(mContext);
            } else {
                // On a first call with no handle, list stays null, so callers must handle null.
                list = dbUtils.findAll(Selector.from(HomeAdBean.class));

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }


    public static boolean inSertCaipuOrCase(Context mContext, CaseAndCaipuDBClass cacdbc) {
        List<CaseAndCaipuDBClass> mCaseAndCaipuDBClasses;
        try {
            if (dbUtils == null) {
                createDb(mContext);
            } else {
                dbUtils.createTableIfNotExist(CaseAndCaipuDBClass.class);
                dbUtils.save(cacdbc);
                mCaseAndCaipuDBClasses = dbUtils.findAll(Selector.from(CaseAndCaipuDBClass.class));
                // The generated id is taken from the last row that findAll returns, e.g. rows with
                // ids 3, 7, 9 give 9, and is written back into the caller's object.
                cacdbc.setId(mCaseAndCaipuDBClasses.get(mCaseAndCaipuDBClasses.size() - 1).getId());
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.showEventBusLog(e.getMessage());
        }
        return false;
    }

    /**
     * 根据Id获取一个草稿箱的实体类
     */
    public static CaseAndCaipuDBClass getCaipuOrCaseById(Context mContext, int id) {
        CaseAndCaipuDBClass mCaseAndCaipuDBClass = null;
        try {
            if (dbUtils == null) {
                createDb(mContext);
            } else {
                // findFirst yields the single row for this id, and null stays the result on a
                // failed lookup or a first call.
                mCaseAndCaipuDBClass = dbUtils.findFirst(Selector.from(CaseAndCaipuDBClass.class).where("id", "=", id));
            }
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.showEventBusLog(e.getMessage());
        }
        return mCaseAndCaipuDBClass;
    }

    /**
     * 获取存储草稿箱实体的所有数据，并存在一个list中
     */

    public static List<CaseAndCaipuDBClass> getAllCaipuOrCase(Context mContext) {
        // Starts as an empty list, so a first call with no handle returns empty while a
        // DbException returns null.
        List<CaseAndCaipuDBClass> mCaseAndCaipuDBClassList = new ArrayList<>();
        try {
            if (dbUtils == null) {
                createDb(mContext);
            } else {
                mCaseAndCaipuDBClassList = dbUtils.findAll(Selector.from(CaseAndCaipuDBClass.class));
            }
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.showEventBusLog(e.getMessage());
            return null;
        }
        return mCaseAndCaipuDBClassList;
    }


    /**
     * 更新草稿箱内容
     * @param cacdbc 编辑的草稿箱内容
     */
    public static void modifyCaipuOrCaseById(Context mContext, CaseAndCaipuDBClass cacdbc) {
        try {
            if (dbUtils == null) {
                createDb(mContext);
            } else {
                // Overwrites the stored row whose id matches the object's id.
                dbUtils.update(cacdbc, WhereBuilder.b("id","=",cacdbc.getId()));
            }
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.showEventBusLog(e.getMessage());
        }
    }


    /**
     * 根据内容获取该草稿箱的Id
     */
    public static int getSameIdByBean(Context mContext, CaseAndCaipuDBClass cacdbc) {
        try {
            if (dbUtils == null) {
                createDb(mContext);
            } else {
                List<CaseAndCaipuDBClass> list = dbUtils.findAll(Selector.from(CaseAndCaipuDBClass.class)
                        .where("info","=",cacdbc.getInfo()));
                // When several drafts share the same info, the id of the last match is returned.
                return list.get(list.size() - 1).getId();

            }
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.showEventBusLog(e.getMessage());
        }
        // Integer.MAX_VALUE signals that no id was found, either after an error or on a first
        // call.
        return Integer.MAX_VALUE;
    }

    /**
     * 删除草稿箱中的Item
     */
    public static void deleteCaipuOrCaseBean(Context mContext,CaseAndCaipuDBClass cacdbc){
        try {
            if (dbUtils == null) {
                createDb(mContext);
            } else {
                // Deletes by id only; other fields of the passed object are ignored.
                dbUtils.delete(CaseAndCaipuDBClass.class, WhereBuilder.b("id","=",cacdbc.getId()));
            }
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.showEventBusLog(e.getMessage());
        }
    }


}
