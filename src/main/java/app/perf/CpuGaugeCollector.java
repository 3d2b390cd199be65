/*
 * Samples this process's CPU time from its /proc stat line and converts clock ticks into
 * microsecond readings stamped from a Timer. startCollecting stores the period and schedules a
 * CpuPollRunnable at a fixed rate on a single-thread executor, with the first run at once. The
 * sample queue is concurrent, so it can be filled and drained on different threads.
 */
package app.perf;

import android.annotation.SuppressLint;
import android.system.Os;
import android.system.OsConstants;

import com.google.protobuf.GeneratedMessageLite;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.PerfLogger;

import metrics.CpuMetricReading;

import tasks.CpuPollRunnable;

import util.Timer;

/**
 * Stores and collects {@link CpuMetricReading} on a certain frequency.
 */
public final class CpuGaugeCollector {

  public static final PerfLogger LOG = PerfLogger.getInstance();

  public static final long ONE_SECOND_MICROS = TimeUnit.SECONDS.toMicros(1);

  /**
   * Kernel clock ticks per second, read once; tick counts are divided by it to get seconds.
   */
  public final long clockTicks;
  public final String statPath;
  public final ConcurrentLinkedQueue<CpuMetricReading> pendingSamples;
  public final ScheduledExecutorService executor;

  public ScheduledFuture collectionTask = null;

  /**
   * Stays -1 until startCollecting is called.
   */
  public long periodMillis = -1;

  @SuppressLint("ThreadPoolCreation")
  public CpuGaugeCollector() {
    clockTicks = Os.sysconf(OsConstants._SC_CLK_TCK);
    statPath = "/proc/" + Integer.toString(android.os.Process.myPid()) + "/stat";
    pendingSamples = new ConcurrentLinkedQueue<CpuMetricReading>();
    executor = Executors.newSingleThreadScheduledExecutor();
  }

  public final CpuMetricReading readCpuMetric(Timer timer) {
    if (timer == null) {
      return null;
    }
    try (BufferedReader reader = new BufferedReader(new FileReader(statPath))) {
      long currTime = timer.startMicros + timer.elapsedMicros();
      // Zero-based fields 13 to 16 are utime, stime, cutime and cstime.
      String[] statsText = reader.readLine().split(" ");
      long utime = Long.parseLong(statsText[13]);
      long cutime = Long.parseLong(statsText[15]);
      long stime = Long.parseLong(statsText[14]);
      long cstime = Long.parseLong(statsText[16]);
      CpuMetricReading.Builder builder = CpuMetricReading.newBuilder();
      builder.setTimestampMicros(currTime);
      // With clockTicks 100, stime+cstime = 250 gives 2.5 s, rounded to 2,500,000 µs.
      long systemTime =
          Math.round(((double) (stime + cstime) / clockTicks) * ONE_SECOND_MICROS);
      builder.setSystemTimeMicros(systemTime);
      long userTime =
          Math.round(((double) (utime + cutime) / clockTicks) * ONE_SECOND_MICROS);
      builder.setUserTimeMicros(userTime);
      return builder.build();
    } catch (IOException
        | ArrayIndexOutOfBoundsException
        | NumberFormatException
        | NullPointerException e) {
      // A missing file, a null line, too few fields or a non-numeric field yields null rather than
      // a partial reading.
      LOG.warn();
      return null;
    }
  }

  public final synchronized void startCollecting(long periodMillis, final Timer timer) {
    // Stored even if the executor rejects the task; a period of zero or less makes
    // scheduleAtFixedRate throw IllegalArgumentException, which is not caught.
    this.periodMillis = periodMillis;
    try {
      collectionTask =
          executor.scheduleAtFixedRate(
              new CpuPollRunnable(this, 3, timer), 0, periodMillis, TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException e) {
      LOG.warn();
    }
  }

}
