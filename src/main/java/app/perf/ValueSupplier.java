/*
 * A Provider whose kind picks the value: 0 returns GaugeManager.a(), and any other kind reads
 * RandomSource.random, which initialises that class, then returns null.
 */
package app.perf;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.Random;

import providers.Provider;

import rng.RandomSource;

public final class ValueSupplier implements Provider {
    public final int kind;
    @Override
    public final Object get() {
        switch (kind){
            case 0:return GaugeManager.a();
            default:{
                Random random = RandomSource.random;
                return null;
            }
        }
    }
    public ValueSupplier(int kind){
        this.kind = kind;
    }
}
