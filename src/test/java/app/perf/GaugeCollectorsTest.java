package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.system.OsConstants;

import app.value.ValueContainer;

import com.google.firebase.perf.session.gauges.GaugeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowOs;
import org.robolectric.shadows.ShadowProcess;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import metrics.CpuMetricReading;
import metrics.MemoryMetricReading;
import metrics.ProcessState;
import util.Timer;

@RunWith(RobolectricTestRunner.class)
public class GaugeCollectorsTest {
    private static void waitFor(Queue<?> queue, int size) throws InterruptedException {
        for (int i = 0; i < 100 && queue.size() < size; i++) {
            Thread.sleep(50);
        }
        assertTrue(queue.size() >= size);
    }

    @Test
    public void cpuCollectorReadsThisProcessAndSchedulesReadings() throws InterruptedException {
        // The device's values: this process's id and Linux's 100 clock ticks a second.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        ShadowOs.setSysconfValue(OsConstants._SC_CLK_TCK, 100);
        CpuGaugeCollector cpu = new CpuGaugeCollector();
        Timer timer = new Timer();
        assertNull(cpu.readCpuMetric(null));
        CpuMetricReading reading = cpu.readCpuMetric(timer);
        long cpuMicros = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getProcessCpuTime() / 1000;
        long used = reading.getUserTimeMicros() + reading.getSystemTimeMicros();
        // The reading also counts waited-for children (the app's pings): a second's room for them.
        assertTrue(reading.getUserTimeMicros() > 0 && used <= cpuMicros + 1_000_000);
        assertTrue(reading.getTimestampMicros() >= timer.startMicros);
        cpu.startCollecting(20, timer);
        waitFor(cpu.pendingSamples, 3);
        cpu.executor.shutdownNow();
    }

    @Test
    public void memoryCollectorReadsTheHeapAndSchedulesReadings() throws InterruptedException {
        MemoryGaugeCollector memory = new MemoryGaugeCollector();
        Timer timer = new Timer();
        assertNull(memory.readMemoryMetric(null));
        MemoryMetricReading reading = memory.readMemoryMetric(timer);
        assertTrue(reading.getUsedHeapKb() > 0 && reading.getUsedHeapKb() <= Runtime.getRuntime().totalMemory() / 1024);
        assertTrue(reading.getTimestampMicros() >= timer.startMicros);
        memory.collectOnce(timer);
        waitFor(memory.pendingSamples, 1);
        memory.startCollecting(20, timer);
        waitFor(memory.pendingSamples, 4);
        memory.executor.shutdownNow();
    }

    @Test
    public void gaugeTaskFlushesTheGaugesOrHandsOnTheValues() {
        GaugeManager manager = GaugeManager.a();
        CpuMetricReading cpu = CpuMetricReading.newBuilder().setUserTimeMicros(5).build();
        manager.cpuGaugeCollector.pendingSamples.add(cpu);
        new GaugeTask(0, manager, ProcessState.FOREGROUND, "session-t11").run();
        assertEquals(List.of(cpu), manager.cpuReadings.get("session-t11"));
        assertSame(ProcessState.FOREGROUND, manager.processStates.get("session-t11"));
        List<Object> handed = new ArrayList<>();
        ValueContainer values = new ValueContainer(Map.of("k", "v"));
        new GaugeTask(1, (callbacks.BiCallback) (name, value) -> {
            handed.add(name);
            handed.add(value);
        }, values, "config").run();
        assertEquals(List.of("config", values), handed);
    }

    @Test
    public void valueSupplierGivesTheGaugeManagerForKindZeroOnly() {
        assertSame(GaugeManager.a(), new ValueSupplier(0).get());
        assertNull(new ValueSupplier(1).get());
    }
}
