/*
 * Thread base whose run calls doWork, swallows any Throwable it throws, and always calls onExit
 * afterwards. start sets running to true before the thread begins; nothing in this class resets
 * it.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

public abstract class WorkerThread extends Thread {
    protected boolean running = false;

    public WorkerThread(final String name) {
        super(name);
    }

    public abstract void doWork();

    public abstract void onExit();

    @Override
    public void run() {
        try {
            doWork();
        } catch (Throwable t) {
        } finally {
            onExit();
        }
    }

    @Override
    public void start() {
        running = true;
        super.start();
    }
}
