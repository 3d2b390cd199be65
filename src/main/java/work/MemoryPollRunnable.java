/*
 * Adds no behaviour of its own: the constructor passes collector, kind and timer straight to
 * MemorySampleRunnable, so each run does exactly what that class's run does.
 */
package work;

import app.perf.MemoryGaugeCollector;

import jobs.MemorySampleRunnable;

import util.Timer;

/**
 * Takes one periodic memory reading and queues it: the same work as a single sample.
 */
public final class MemoryPollRunnable extends MemorySampleRunnable {
    public MemoryPollRunnable(MemoryGaugeCollector collector, int kind, Timer timer) {
        super(collector, kind, timer);
    }
}
