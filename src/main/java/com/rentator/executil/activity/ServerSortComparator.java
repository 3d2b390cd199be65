/*
 * Raw comparator that casts both arguments to HushServer and passes their sort rules to
 * compareValues, where null orders before any value.
 */
package com.rentator.executil.activity;

import kotlin.comparisons.ComparisonsKt;
import com.rentator.executil.entity.HushServer;

import java.util.Comparator;

// Orders servers by their sort rule.
public final class ServerSortComparator<T> implements Comparator {
    @Override
    public final int compare(final Object first, final Object second) {
        return ComparisonsKt.compareValues(((HushServer) first).getSortRule(), ((HushServer) second).getSortRule());
    }
}
