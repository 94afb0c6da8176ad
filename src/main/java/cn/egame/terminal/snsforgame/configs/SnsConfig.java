/*
 * Compile-time switches that pick the server environment, plus a fixed debug-mode code string.
 */
package cn.egame.terminal.snsforgame.configs;

/**
 * 基本配置类
 * 
 */
public class SnsConfig {

	public static final boolean IS_RELEASE = true;// 是否是线上环境

	public static final boolean IS_CP_VERSION = false;// 是否是CP版本
	/** 调试模式跳转码 */
	public static final String DEBUG_MODE_CODE = "#*5698327*#";

}
