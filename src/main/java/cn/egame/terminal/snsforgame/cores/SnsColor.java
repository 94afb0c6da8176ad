/*
 * The two text colours for dynamic text, BLUE and RED.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 动态文字颜色，见EgameSns.getColorString
 */
public enum SnsColor {
	BLUE, RED
}
