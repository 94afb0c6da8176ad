/*
 * Callback that receives a result code and a message count.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

/**
 * 获取消息数量
 * 
 * 
 */
public interface GetMessageNumberDelegate {
	public void setResponse(int result, int number);
}
