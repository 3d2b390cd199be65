/*
 * Exercises three classes only through what they visibly do. l11 writes keys into wj1's map a as
 * tasks are reported to it, ll's field a is the same object ml.x() returns with either
 * constructor, and oo0 forwards l, v and F to every listener in its set, in call order.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalsTest {
    @Test
    public void l11TimesEachWatcherFromItsStartTaskToItsEndTask() {
        qj1 start = new qj1();
        qj1 end = new qj1();
        wj1 log = new wj1();
        l11 watcher = new l11(Set.of(new k11(start, end)), log);
        watcher.e(end, "render");
        watcher.e(start, "load");
        // Of the three calls so far, only d on start has written a key; the e calls left the map
        // empty.
        watcher.d(start, "load", new Exception());
        assertEquals(Set.of("f.task.load"), log.a.keySet());
        watcher.t(end, "render");
        // Calling t on end adds both s.task.render and s.label.ttc; the ttc value must parse as a
        // non-negative long.
        assertEquals(Set.of("f.task.load", "s.task.render", "s.label.ttc"), log.a.keySet());
        assertTrue(Long.parseLong(log.a.get("s.label.ttc")) >= 0);
    }

    @Test
    public void llBuildsFromTheDefaultMessage() {
        assertSame(ml.x(), new ll().a);
        assertSame(ml.x(), new ll(7).a);
        assertTrue(new ll() instanceof bb2);
    }

    @Test
    public void oo0CallsEachListener() {
        List<Object> calls = new ArrayList<>();
        zt listener = new zt() {
            public void l() {
                calls.add("l");
            }

            public void v() {
                calls.add("v");
            }

            public void F(c30 value) {
                calls.add(value);
            }
        };
        oo0 listeners = new oo0(Set.of(listener));
        c30 value = new c30();
        listeners.l();
        listeners.v();
        listeners.F(value);
        assertEquals(List.of("l", "v", value), calls);
    }
}
