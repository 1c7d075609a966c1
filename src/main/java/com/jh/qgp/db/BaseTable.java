/*
 * Each subclass describes one local table by overriding all four values, including the minimum
 * version for its update mode.
 */
package com.jh.qgp.db;

/**
 * 本地数据表的描述：表名、列名及升级方式。
 */
public abstract class BaseTable {

	public abstract String getTableName();

	public abstract String[] getColumnInfo();

	public abstract int getUpdateMode();

	public abstract int getMinUpdateVerson();
}
