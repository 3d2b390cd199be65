/*
 * Samples this process's used Java heap in kilobytes, stamped from a Timer. startCollecting
 * schedules repeating MemoryPollRunnable polls and collectOnce a single MemorySampleRunnable, both
 * on the same single-thread executor, so a one-off sample never runs at the same time as a
 * periodic one.
 */
package app.perf;

import android.annotation.SuppressLint;

import com.google.protobuf.GeneratedMessageLite;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jobs.MemorySampleRunnable;

import logging.PerfLogger;

import metrics.MemoryMetricReading;

import util.NumberUtils;
import util.Timer;

import work.MemoryPollRunnable;

/**
 * Stores and collects {@link MemoryMetricReading} on a certain frequency.
 */
public final class MemoryGaugeCollector {

  public static final PerfLogger LOG = PerfLogger.getInstance();

  public final ConcurrentLinkedQueue<MemoryMetricReading> pendingSamples;
  public final ScheduledExecutorService executor;
  public final Runtime runtime;

  /**
   * Future of the periodic task; null until startCollecting succeeds.
   */
  public ScheduledFuture scheduledTask = null;

  public long periodMillis = -1;

  @SuppressLint("ThreadPoolCreation")
  public MemoryGaugeCollector() {
    executor = Executors.newSingleThreadScheduledExecutor();
    runtime = Runtime.getRuntime();
    pendingSamples = new ConcurrentLinkedQueue<MemoryMetricReading>();
  }

  public final MemoryMetricReading readMemoryMetric(Timer timer) {
    if (timer == null) {
      return null;
    }

    long currTime = timer.startMicros + timer.elapsedMicros();
    MemoryMetricReading.Builder builder = MemoryMetricReading.newBuilder();
    builder.setTimestampMicros(currTime);
    // Used heap is allocated minus free, in whole kilobytes: total 67,108,864 and free 16,777,216
    // bytes give 50,331,648 / 1024 = 49,152.
    long currUserJavaHeapKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024L;
    int usedHeapKb = NumberUtils.toInt(currUserJavaHeapKb);
    builder.setUsedHeapKb(usedHeapKb);
    return builder.build();
  }

  public final synchronized void startCollecting(long periodMillis, final Timer timer) {
    // Kept even if the task is rejected; a non-positive period makes scheduleAtFixedRate throw.
    this.periodMillis = periodMillis;
    try {
      scheduledTask = executor.scheduleAtFixedRate(new MemoryPollRunnable(this, 2,
            timer), 0, periodMillis, TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException e) {
      LOG.warn();
    }
  }

  public final void collectOnce(final Timer timer) {
    synchronized (this) {
      try {
        // Zero delay queues the sample to run as soon as the executor thread is free; its future
        // is not kept.
        executor.schedule(new MemorySampleRunnable(this, 3,
              timer),
            0,
            TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException e) {
        LOG.warn();
      }
    }
  }
}
