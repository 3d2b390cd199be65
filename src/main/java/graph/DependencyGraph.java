/*
 * Serves two roles through four untyped fields. With the no-argument constructor the fields hold a
 * pool, a node-to-dependency-list map, a list and a set, and visit orders nodes so that
 * dependencies come first. The other constructors store either ad-impression settings, checked by
 * createImpression, or the error mapper, adapter lookup, report factory and event sink used by
 * sendAdapterStatus. sendAdapterStatus reads a flag and builds either an event passed to the sink
 * or a report finished by its c call. Each carries latency, status code, optional error details
 * and the first matching adapter's name and versions.
 */
package graph;

import com.google.android.gms.internal.ads.av0;
import com.google.android.gms.internal.ads.eh1;
import com.google.android.gms.internal.ads.en;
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

import j5.r_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import androidx.core.util.Pools.SimplePool;

import androidx.collection.SimpleArrayMap;

public final class DependencyGraph {
    /**
     * What each field holds depends on the constructor used, and callers cast it to the type that
     * constructor stored.
     */
    public final Object adapter;
    public final Object dependencies;
    public final Object adapterRegistry;
    public final Object sessionSink;

    public DependencyGraph() {
        adapter = new SimplePool(10);
        dependencies = new SimpleArrayMap<>();
        adapterRegistry = new ArrayList<>();
        sessionSink = new HashSet<>();
    }

    // Depth-first visit that adds each node after all of its dependencies.
    public final void visit(Object node, ArrayList sorted, HashSet visiting) {
        // Nodes already placed are skipped, so a shared dependency appears only once.
        if (sorted.contains(node)) {
            return;
        }
        else if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        } else {
            visiting.add(node);
            // Works only with the no-argument constructor, since only it stores a SimpleArrayMap
            // here; a node without an entry has no dependencies.
            final ArrayList dependencies = (ArrayList) ((SimpleArrayMap) this.dependencies).getOrDefault(node, null);
            if (dependencies != null) {
                final int size = dependencies.size();

                for(int index = 0; index < size; ++index) {
                    this.visit(dependencies.get(index), sorted, visiting);
                }
            }

            // Removed before being added, so the set holds just the nodes on the active path.
            visiting.remove(node);
            sorted.add(node);
        }
    }

    public DependencyGraph(ml1 creativeType, ol1 impressionType, pl1 owner, pl1 eventsOwner) {
        // Values do not match the field names: the creative type goes in adapterRegistry, the
        // impression type in sessionSink, and the two owners in adapter and dependencies.
        adapterRegistry = creativeType;
        sessionSink = impressionType;
        adapter = owner;
        dependencies = eventsOwner;
    }

    public DependencyGraph(yh1 errorMapper, av0 adapterLookup, rv0 eventFactory, xj1 eventSink) {
        adapter = errorMapper;
        dependencies = adapterLookup;
        adapterRegistry = eventFactory;
        sessionSink = eventSink;
    }

    /**
     * Rejects an owner of NONE, and a NATIVE owner combined with a creative or impression type of
     * DEFINED_BY_JAVASCRIPT; other combinations are accepted, and eventsOwner is not checked.
     */
    public static DependencyGraph createImpression(ml1 creativeType, ol1 impressionType, pl1 owner, pl1 eventsOwner) {
        if (owner == pl1.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        } else if (creativeType == ml1.DEFINED_BY_JAVASCRIPT && owner == pl1.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        } else if (impressionType == ol1.DEFINED_BY_JAVASCRIPT && owner == pl1.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        } else {
            return new DependencyGraph(creativeType, impressionType, owner, eventsOwner);
        }
    }

    /**
     * Needs the instance built with the error mapper, adapter lookup, report factory and event
     * sink, because it casts the fields to those types.
     */
    public final void sendAdapterStatus(gh1 request, eh1 adapterInfo, int statusCode, k31 error, long latency) {
        en flag = on.F7;
        boolean useEventSink = (Boolean) r_2.d.c.a(flag);
        Object errorMapper = adapter;
        Object adapterLookup = this.dependencies;
        // When the flag is true, a wj1 event is built for the sink and the method returns early;
        // when false, control falls through to the qv0 report.
        if (useEventSink) {
            wj1 event = wj1.b("adapter_status");
            event.e(request);
            event.a.put("aai", adapterInfo.w);
            event.a("adapter_l", String.valueOf(latency));
            event.a("sc", Integer.toString(statusCode));
            if (error != null) {
                // The error code and mapped reason are added only when an error is given; a null
                // mapped reason leaves out areec.
                event.a("arec", Integer.toString(error.b.a));
                String reason = ((yh1) errorMapper).a(error.getMessage());
                if (reason != null) {
                    event.a("areec", reason);
                }
            }
            av0 adapters = (av0) adapterLookup;
            // Takes the first adapter name that resolves to a known adapter.
            Iterator iterator = adapterInfo.t.iterator();
            zu0 found;
            // Stops at the first name the lookup resolves. If none resolve, or the list is empty,
            // found ends as null and no adapter keys are added.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = adapters.a((String) iterator.next());
            } while (found == null);
            if (found != null) {
                event.a("ancn", found.a);
                iz version = found.b;
                if (version != null) {
                    event.a("adapter_v", version.toString());
                }
                iz sdkVersion = found.c;
                if (sdkVersion != null) {
                    event.a("adapter_sv", sdkVersion.toString());
                }
            }
            ((xj1) sessionSink).a(event);
            return;
        }
        qv0 report = ((rv0) this.adapterRegistry).a();
        // This path records the request's b field under gqi and passes the whole adapter info to
        // b, rather than storing its w field.
        report.a.put("gqi", request.b);
        report.b(adapterInfo);
        report.a("action", "adapter_status");
        report.a("adapter_l", String.valueOf(latency));
        report.a("sc", Integer.toString(statusCode));
        if (error != null) {
            report.a("arec", Integer.toString(error.b.a));
            String reason = ((yh1) errorMapper).a(error.getMessage());
            if (reason != null) {
                report.a("areec", reason);
            }
        }
        av0 adapters = (av0) adapterLookup;
        // Takes the first adapter name that resolves to a known adapter.
        Iterator iterator = adapterInfo.t.iterator();
        zu0 found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = adapters.a((String) iterator.next());
        } while (found == null);
        if (found != null) {
            report.a("ancn", found.a);
            iz version = found.b;
            if (version != null) {
                report.a("adapter_v", version.toString());
            }
            iz sdkVersion = found.c;
            if (sdkVersion != null) {
                report.a("adapter_sv", sdkVersion.toString());
            }
        }
        report.c();
    }
}
