package work;

import app.perf.MemoryGaugeCollector;

import metrics.MemoryMetricReading;

import util.Timer;

/**
 * Takes one periodic memory reading and queues it.
 */
public final class MemoryPollRunnable implements Runnable {
    public final MemoryGaugeCollector collector;
    public final int kind;
    public final Timer timer;

    public MemoryPollRunnable(MemoryGaugeCollector collector, int kind, Timer timer) {
        this.collector = collector;
        this.kind = kind;
        this.timer = timer;
    }

    @Override
    public void run() {
        MemoryMetricReading reading = collector.readMemoryMetric(timer);
        if (reading != null) {
            collector.pendingSamples.add(reading);
        }
    }
}
