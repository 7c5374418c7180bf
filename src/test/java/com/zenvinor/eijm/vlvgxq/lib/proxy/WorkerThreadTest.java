/*
 * Checks WorkerThread's run: doWork sees running already true, and onExit follows it whether
 * doWork returns or throws.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WorkerThreadTest {

    private static List<String> run(boolean throwing) throws InterruptedException {
        // A thread-safe list, because the worker writes to it and the test thread reads it after
        // join.
        List<String> events = new CopyOnWriteArrayList<>();
        WorkerThread worker = new WorkerThread("worker") {
            @Override
            public void doWork() {
                events.add("doWork running=" + running);
                if (throwing) {
                    throw new IllegalStateException("work");
                }
            }

            @Override
            public void onExit() {
                events.add("onExit");
            }
        };
        worker.start();
        // Waits up to 5 seconds for the worker before the events are read.
        worker.join(5000);
        return events;
    }

    @Test
    public void onExitFollowsDoWorkEvenWhenItThrows() throws Exception {
        assertEquals(List.of("doWork running=true", "onExit"), run(false));
        assertEquals(List.of("doWork running=true", "onExit"), run(true));
    }
}
