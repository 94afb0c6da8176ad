package cn.egame.terminal.snsforgame.bean;

/**
 * 列表数据标记接口，GetDataTask返回的各种bean都实现它
 */
public interface IData {
}
