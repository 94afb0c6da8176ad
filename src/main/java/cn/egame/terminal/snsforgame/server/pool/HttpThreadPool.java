/*
 * Runs queued Runnables on two worker threads that belong to this ThreadGroup, and the single
 * instance is created when the class loads. execute appends to a FIFO queue and wakes the workers,
 * which block in getTask on the pool's own monitor until work arrives or the pool closes.
 * cancelTask drops pending work and interrupts the workers. waitFinish and closePool mark the pool
 * closed, let the workers finish the remaining queue and exit, then join them. A closed pool stays
 * closed: getInstance still returns it, and execute then throws IllegalStateException.
 */
package cn.egame.terminal.snsforgame.server.pool;

import cn.egame.terminal.snsforgame.utils.Trace;

import java.util.ArrayList;
import java.util.LinkedList;

/**
* 线程池
*/
public final class HttpThreadPool extends ThreadGroup {
    private boolean isClosed = false; 

    /**
     * Pending tasks; read and written only while holding the pool's monitor, which also guards
     * isClosed.
     */
    private LinkedList<Runnable> workQueue;  

    private static final String THREAD_POOL_ID = "HttpPool";//默认名
    private static final int THREAD_COUNT = 2;// 默认数量
    private static final String TAG = "HttpThreadPool";
 
    private static HttpThreadPool mDownQueue = new HttpThreadPool(THREAD_COUNT);  
  
    private ArrayList<WorkThread> workThreadList;
  
    public static HttpThreadPool getInstance() { 
        if (mDownQueue == null)
            mDownQueue = new HttpThreadPool(THREAD_COUNT);
        return mDownQueue;
    } 
    
    private HttpThreadPool(int nThreads) {
        super(THREAD_POOL_ID);
        isClosed = false; 
        workQueue = new LinkedList<Runnable>();
        workThreadList = new ArrayList<WorkThread>();
        // Marks the group, not its threads, as daemon, so the group is destroyed once its last
        // worker ends.
        this.setDaemon(true);
        for (int i = 0; i < nThreads; i++) { //建立线程数组
            WorkThread thread = new WorkThread(i);
            this.workThreadList.add(thread);
            thread.start();
        }
        Trace.d(TAG, "HttpThreadPool is working!"); 
    } 
  
    /**
     * Pending tasks are lost; tasks already running only receive an interrupt and keep running
     * unless they check it.
     */
    public void cancelTask() {
        synchronized (this) { 
            workQueue.clear(); 
            this.interrupt();
        }
    }
 
    /**
     * 
     * @Title: closePool
     * @Description: 等到所有线程结束，并将isClosed设为true
     */
    public void closePool() {
        synchronized (this) {
            if (isClosed) {
                return;
            }
        }
        // 等待期间不能持有锁，否则空闲线程无法从wait()中返回
        this.waitFinish();
        synchronized (this) {
            isClosed = true;
            workQueue.clear();
            this.interrupt();
        }
    } 
  
    public void execute(Runnable r) { 
        synchronized (this) {
            if (isClosed) {
                throw new IllegalStateException();
            }
            if (r != null) {
                // A null task is ignored instead of queued, which matters because a null from
                // getTask is what ends a worker.
                workQueue.add(r); 
                notifyAll(); 
            }
        }
    } 

    /**
     * 
     * @Title: getTask
     * @Description: 若是关闭则退出线程 wait()休眠
     * @param threadId
     * @return Runnable
     * @throws InterruptedException
     */
    private Runnable getTask(int threadId) throws InterruptedException {
        synchronized (this) {
            // A worker gets null only when the queue is empty and the pool is closed, so tasks
            // queued before closing still run.
            while (workQueue.size() == 0) {
                if (isClosed) {
                    return null;
                }
                wait();
            }
            return workQueue.removeFirst();
        }
    }
 
    /**
     * 
     * @Title: waitFinish
     * @Description:先isClosed=ture，notifyAll()； 再enumerate()
     */
    public void waitFinish() {
        synchronized (this) {
            isClosed = true;
            notifyAll();
        } 
        // Joins every thread found in the group; called from outside the pool, this returns after
        // all workers have drained the queue and exited.
        Thread[] threads = new Thread[this.activeCount()];
        int count = this.enumerate(threads);
        for (int i = 0; i < count; i++) {
            try {
                threads[i].join();
            }
            catch (InterruptedException ex) {
                Trace.d(TAG, ex.getLocalizedMessage());
            }
        }
    } 
 
    private class WorkThread extends Thread {
        private int id;

        private Runnable task = null;
  
        public WorkThread(int id) {
            super(HttpThreadPool.this, TAG + id);
            this.id = id;
            Trace.d(TAG, "---creat WorkThread id=" + id);
        }
  
        public void run() {
            // cancelTask's interrupt is meant for the running task: it is cleared before the next
            // one, and only closePool (getTask returning null) ends the worker
            while (true) {
                try {
                    interrupted();
                    task = getTask(id);
                } catch (InterruptedException e) {
                    Trace.d(TAG, e.getLocalizedMessage());
                    continue;
                }
                // Null means the pool is closed and empty; returning ends this worker.
                if (task == null) {
                    return;
                }
                try {
                    task.run();
                } catch (Throwable t) {
                    Trace.d(TAG, t.getLocalizedMessage());
                }
                task = null;
            }
        }
 
    }

}
