/*
 * Tests three parts of DependencyGraph. visit orders dependencies before the things that depend on
 * them and throws on a cycle. createImpression checks its arguments. sendAdapterStatus builds an
 * adapter_status map and hands it either to the event sink or to a report from the factory, chosen
 * by the static flag on.F7.b. The third test supplies its own xj1 and rv0 that only collect the
 * maps, so each output can be compared whole.
 */
package graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.internal.ads.av0;
import com.google.android.gms.internal.ads.eh1;
import com.google.android.gms.internal.ads.gh1;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.k31;
import com.google.android.gms.internal.ads.ml1;
import com.google.android.gms.internal.ads.ol1;
import com.google.android.gms.internal.ads.on;
import com.google.android.gms.internal.ads.pl1;
import com.google.android.gms.internal.ads.qv0;
import com.google.android.gms.internal.ads.rv0;
import com.google.android.gms.internal.ads.wj1;
import com.google.android.gms.internal.ads.xj1;
import com.google.android.gms.internal.ads.yh1;
import com.google.android.gms.internal.ads.zu0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DependencyGraphTest {
    @Test
    public void visitAddsDependenciesFirstAndThrowsOnACycle() {
        DependencyGraph graph = new DependencyGraph();
        // The raw cast lets the test fill the dependencies field with string keys; a key with no
        // entry, like net at first, has no dependencies.
        SimpleArrayMap<Object, ArrayList<Object>> edges = (SimpleArrayMap) graph.dependencies;
        edges.put("app", new ArrayList<>(List.of("db", "net")));
        edges.put("db", new ArrayList<>(List.of("net")));
        ArrayList<Object> sorted = new ArrayList<>();
        HashSet<Object> visiting = new HashSet<>();
        // From app, visit goes to db, then to net; net is added first, db next and app last, and
        // the second path to net adds nothing more.
        graph.visit("app", sorted, visiting);
        assertEquals(List.of("net", "db", "app"), sorted);
        // Each key leaves visiting once its dependencies are done, so the set is empty after a
        // full visit.
        assertTrue(visiting.isEmpty());
        // A dependency from net to app closes the loop app, db, net, app, which visit must detect.
        edges.put("net", new ArrayList<>(List.of("app")));
        RuntimeException e = assertThrows(RuntimeException.class, () -> graph.visit("app", new ArrayList(), new HashSet()));
        assertEquals("This graph contains cyclic dependencies", e.getMessage());
    }

    @Test
    public void createImpressionRejectsNoOwnerAndJavascriptTypesWithANativeOwner() {
        String none = "Impression owner is none";
        assertEquals(none, assertThrows(IllegalArgumentException.class, () -> DependencyGraph.createImpression(
                ml1.DEFINED_BY_JAVASCRIPT, null, pl1.NONE, pl1.NATIVE)).getMessage());
        // A DEFINED_BY_JAVASCRIPT value as first or second argument is refused when the third is
        // NATIVE, even with the other argument null.
        assertThrows(IllegalArgumentException.class, () -> DependencyGraph.createImpression(ml1.DEFINED_BY_JAVASCRIPT, null, pl1.NATIVE, pl1.NATIVE));
        assertThrows(IllegalArgumentException.class, () -> DependencyGraph.createImpression(null, ol1.DEFINED_BY_JAVASCRIPT, pl1.NATIVE, pl1.NATIVE));
        // Accepted with JAVASCRIPT third and NONE fourth. The four arguments are kept, in order,
        // in adapterRegistry, sessionSink, adapter and dependencies.
        DependencyGraph impression = DependencyGraph.createImpression(ml1.DEFINED_BY_JAVASCRIPT, ol1.DEFINED_BY_JAVASCRIPT, pl1.JAVASCRIPT, pl1.NONE);
        assertSame(ml1.DEFINED_BY_JAVASCRIPT, impression.adapterRegistry);
        assertSame(ol1.DEFINED_BY_JAVASCRIPT, impression.sessionSink);
        assertSame(pl1.JAVASCRIPT, impression.adapter);
        assertSame(pl1.NONE, impression.dependencies);
    }

    @Test
    public void sendAdapterStatusSendsTheEventOrTheReportByTheFlag() {
        List<Map<String, String>> events = new ArrayList<>();
        List<Map<String, String>> reports = new ArrayList<>();
        xj1 sink = new xj1() {
            @Override
            public void a(wj1 event) {
                events.add(event.a);
            }
        };
        // Each report the factory makes adds its map a to reports when c() runs, so reports holds
        // only what was sent.
        rv0 factory = new rv0() {
            @Override
            public qv0 a() {
                return new qv0() {
                    @Override
                    public void c() {
                        reports.add(a);
                    }
                };
            }
        };
        // Only com.ads.Known is registered. Its name gives ancn and its version 1, 2, 3 gives
        // adapter_v 1.2.3, while com.ads.Unknown adds nothing to the map.
        av0 adapters = new av0(Map.of("com.ads.Known", new zu0("Known", new iz(1, 2, 3), null)));
        // The yh1 map turns the error message timeout into the areec value TIMED_OUT.
        DependencyGraph graph = new DependencyGraph(new yh1(Map.of("timeout", "TIMED_OUT")), adapters, factory, sink);
        eh1 info = new eh1(List.of("com.ads.Unknown", "com.ads.Known"), "aai-1");
        k31 error = new k31(new c5.l_2(3, "timeout"));
        // The flag is static and shared, so the old value is put back in finally, even if a call
        // throws.
        Object flag = on.F7.b;
        try {
            on.F7.b = true;
            graph.sendAdapterStatus(new gh1("gqi-1"), info, 2, error, 150L);
            on.F7.b = false;
            // With the flag false the map goes to a report, and with no error the map has no arec
            // or areec.
            graph.sendAdapterStatus(new gh1("gqi-2"), info, 0, null, 7L);
        } finally {
            on.F7.b = flag;
        }
        assertEquals(Map.of("action", "adapter_status", "gqi", "gqi-1", "aai", "aai-1", "adapter_l", "150", "sc", "2",
                "arec", "3", "areec", "TIMED_OUT", "ancn", "Known", "adapter_v", "1.2.3"), events.get(0));
        assertEquals(Map.of("gqi", "gqi-2", "aai", "aai-1", "action", "adapter_status", "adapter_l", "7", "sc", "0",
                "ancn", "Known", "adapter_v", "1.2.3"), reports.get(0));
        // Each call went one way only, never to both.
        assertEquals(1, events.size());
        assertEquals(1, reports.size());
    }
}
