/*
 * Plain data holder for one ad. The fields start empty or null and have no behavior attached.
 */
package com.garvinix.note9samsungtheme;

final class AdItem {
	/*
	 * 广告包名
	 */
	String adId = "";
	String packageName = "";
	/**
	 * 广告跳转intent
	 */
	String intentStr = null;
	/**
	 * 广告保存数据库时存储信息
	 */
	String saveInfo = "";
	/**
	 * 图标本地路径
	 */
	String iconPath = null;
	String title = null;
}
