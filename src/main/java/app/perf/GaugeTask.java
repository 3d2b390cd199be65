/*
 * A Runnable that carries one deferred call chosen by kind: 0 hands the target, name and payload
 * to GaugeManager.d, and any other value passes name and payload to the target as a BiCallback.
 */
package app.perf;

import app.value.ValueContainer;
import app.value.ValueParser;

import callbacks.BiCallback;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.regex.Pattern;

import metrics.ProcessState;

public final class GaugeTask implements Runnable {
    public final Object target;
    public final String name;
    public final int kind;
    public final Object payload;
    @Override
    public final void run() {
        switch (kind){
            case 0:GaugeManager.d((GaugeManager) target, name, (ProcessState) payload);
            break;
            default:
                BiCallback callback = (BiCallback) target;
                ValueContainer container = (ValueContainer) payload;
                // reading the static field loads ValueParser before the callback runs
                Pattern pattern = ValueParser.pattern;
                callback.accept(name, container);
        }
    }
    /**
     * Arguments come as kind, target, payload, name; target and payload must match the casts run
     * makes for that kind, or run throws ClassCastException.
     */
    public GaugeTask(int kind, Object gaugeManager, Object dataCollectionTriggerReading, String tag){
        this.kind = kind;
        target = gaugeManager;
        name = tag;
        payload = dataCollectionTriggerReading;
    }
}
