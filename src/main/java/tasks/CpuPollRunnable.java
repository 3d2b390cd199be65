/*
 * Each run asks the collector for one reading timed against the given Timer and appends it to the
 * collector's pendingSamples. The collector owns both the reading logic and the queue. The fields
 * are final, so one instance can be run many times with the same inputs.
 */
package tasks;

import app.perf.CpuGaugeCollector;

import metrics.CpuMetricReading;

import util.Timer;

/**
 * Takes one CPU reading and queues it; a failed reading is skipped.
 */
public final class CpuPollRunnable implements Runnable {
    public final CpuGaugeCollector collector;
    public final int kind;
    public final Timer timer;

    public CpuPollRunnable(CpuGaugeCollector collector, int kind, Timer timer) {
        this.collector = collector;
        this.kind = kind;
        this.timer = timer;
    }

    @Override
    public void run() {
        CpuMetricReading reading = collector.readCpuMetric(timer);
        // A null reading is dropped, so this never adds null to pendingSamples.
        if (reading != null) {
            collector.pendingSamples.add(reading);
        }
    }
}
