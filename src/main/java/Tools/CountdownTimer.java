/*
 * Counts down a set number of milliseconds by the wall clock, and freezes the count while either
 * the caller's pause or the app-level pause is active. The remaining time is derived from
 * startTime, which is pushed forward by the paused span once both pauses lift; pauseTime records
 * when the first pause began. A new timer starts paused, so start must be called before it counts.
 */
package Tools;

public class CountdownTimer
{
	// 启始时间
	private long startTime;
	// 暂停时间
	private long pauseTime;
	// 是否暂停
	private boolean paused;
	// 程序是否被暂停
	private boolean appPaused;

    // 倒数时间
    private long millisecond = 0;
	
	public CountdownTimer(long millis)
	{
		setMillis(millis);
		reset();
	}
	
	// 返回倒数毫秒
	public long getMillis()
	{
		return millisecond;
	}
	
	// 返回剩余毫秒
	public long getSurplusMillis()
	{
		long time = System.currentTimeMillis();
		long remainingWithoutPause = startTime + millisecond - time;
		long temp = 0;
		// 如果没被暂停的话
		if (!paused && !appPaused)
			temp = 0;
		else
			// 返回程序暂停时间
			temp = time - pauseTime;
		
		// Example: a 10000 ms timer started at t=0 and paused at t=3000 is read at t=5000. That
		// gives 0+10000-5000 plus 5000-3000, which is 7000, the value it held at the pause.
		long remaining = remainingWithoutPause + temp;
		return remaining <= 0 ? 0 : remaining;
	}
	
	// 通知程序暂停
	public void notifyPaused()
	{
		if (!appPaused)
		{
			appPaused = true;
			if (!paused)
				pauseTime = System.currentTimeMillis();
		}
	}
	
	// 通知程序恢复
	public void notifyStarted()
	{
		if (appPaused)
		{
			appPaused = false;
			if (!paused)
				startTime += System.currentTimeMillis() - pauseTime;
		}
	}
	
	// 暂停
	public void pause()
	{
		if (!paused)
		{
			paused = true;
			if (!appPaused)
				pauseTime = System.currentTimeMillis();
		}
	}
	
	// 是否暂停
	public boolean paused()
	{
		return paused;
	}
	
	// 重置
	public void reset()
	{
		paused = true;
		startTime = pauseTime = System.currentTimeMillis();
	}
	
	// 设置倒数秒
	public void setMillis(long millis)
	{
		millisecond = millis;
	}
	
	// 设置剩余秒
	public void setSurplusMillis(long surplus)
	{	
		long time = System.currentTimeMillis();
		pauseTime = time;
		// startTime is chosen so that startTime + millisecond - time equals surplus. Resetting
		// pauseTime keeps the value at surplus while the timer is paused.
		startTime = time + surplus - millisecond;
	}
	
	// 设置一个启动
	public void start()
	{
		if (paused)
		{
			paused = false;
			if (!appPaused)
				startTime += System.currentTimeMillis() - pauseTime;
		}
	}
	
	// 立即超时
	public void timeout()
	{
		// With startTime at 0, the remaining value comes out negative for any real clock time,
		// paused or not, so getSurplusMillis returns 0.
		startTime = 0;
	}
}
