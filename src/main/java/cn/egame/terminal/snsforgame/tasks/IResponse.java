/*
 * Lets a network task hand back its beans, a status code and any extra objects in one call.
 */
package cn.egame.terminal.snsforgame.tasks;

import cn.egame.terminal.snsforgame.bean.IData;

import java.util.ArrayList;

/**
 * 网络任务结果回调：list为null表示失败，params为任务附带的其他对象
 */
public interface IResponse {
	public void response(ArrayList<IData> list, int code, Object... params);
}
