// Stand-in for Firebase Performance's GaugeManager (not served): flushes the app's CPU and memory collectors into per-session records kept on this device; it sends nothing.
package com.google.firebase.perf.session.gauges;

import app.perf.CpuGaugeCollector;
import app.perf.MemoryGaugeCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import metrics.CpuMetricReading;
import metrics.MemoryMetricReading;
import metrics.ProcessState;

public class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    public final CpuGaugeCollector cpuGaugeCollector = new CpuGaugeCollector();
    public final MemoryGaugeCollector memoryGaugeCollector = new MemoryGaugeCollector();
    /** The readings flushed for each session id, and the process state each flush reported. */
    public final Map<String, List<CpuMetricReading>> cpuReadings = new ConcurrentHashMap<>();
    public final Map<String, List<MemoryMetricReading>> memoryReadings = new ConcurrentHashMap<>();
    public final Map<String, ProcessState> processStates = new ConcurrentHashMap<>();

    /** The gauge manager, as its provider supplies it. */
    public static GaugeManager a() {
        return instance;
    }

    /** Flushes the readings collected so far into the session's record. */
    public static void d(GaugeManager manager, String sessionId, ProcessState state) {
        manager.flush(sessionId, state);
    }

    private synchronized void flush(String sessionId, ProcessState state) {
        List<CpuMetricReading> cpu = cpuReadings.computeIfAbsent(sessionId, k -> new ArrayList<>());
        while (!cpuGaugeCollector.pendingSamples.isEmpty()) {
            cpu.add(cpuGaugeCollector.pendingSamples.poll());
        }
        List<MemoryMetricReading> memory = memoryReadings.computeIfAbsent(sessionId, k -> new ArrayList<>());
        while (!memoryGaugeCollector.pendingSamples.isEmpty()) {
            memory.add(memoryGaugeCollector.pendingSamples.poll());
        }
        processStates.put(sessionId, state);
    }
}
