/*
 * Runnable for a scheduled job: it asks the collector for one memory reading using the given timer
 * and adds it to the collector's pendingSamples. A null reading is dropped.
 */
package jobs;

import app.perf.MemoryGaugeCollector;

import metrics.MemoryMetricReading;

import util.Timer;

/**
 * Takes a single memory reading and queues it.
 */
public class MemorySampleRunnable implements Runnable {
    public final MemoryGaugeCollector collector;
    public final int kind;
    public final Timer timer;

    public MemorySampleRunnable(MemoryGaugeCollector collector, int kind, Timer timer) {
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
