package com.torrinia.lottery.chart;

/**
 * 文本走势图
 */
public class TextTable extends BaseChartTable {
}
