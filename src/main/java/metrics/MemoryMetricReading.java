package metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * One memory reading of this process (proto3): when it was taken, in microseconds, and the Java
 * heap in use, in KB.
 * <pre>
 * message MemoryMetricReading {
 *   int64 timestamp_micros = 1;
 *   int32 used_heap_kb = 2;
 * }
 * </pre>
 */
public final class MemoryMetricReading extends GeneratedMessageLite<MemoryMetricReading, MemoryMetricReading.Builder> {
    private static final MemoryMetricReading DEFAULT_INSTANCE = new MemoryMetricReading();
    private static volatile Parser<MemoryMetricReading> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(MemoryMetricReading.class, DEFAULT_INSTANCE);
    }

    private long timestampMicros_;
    private int usedHeapKb_;

    private MemoryMetricReading() {
    }

    public long getTimestampMicros() {
        return timestampMicros_;
    }

    public int getUsedHeapKb() {
        return usedHeapKb_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MemoryMetricReading, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTimestampMicros(long value) {
            copyOnWrite();
            instance.timestampMicros_ = value;
            return this;
        }

        public Builder setUsedHeapKb(int value) {
            copyOnWrite();
            instance.usedHeapKb_ = value;
            return this;
        }
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MemoryMetricReading();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"timestampMicros_", "usedHeapKb_"};
                // proto3; 2 fields numbered 1 to 2, none repeated, map or checked; an int64 (2)
                // and an int32 (4)
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000"
                        + "\u0001\u0002\u0002\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<MemoryMetricReading> parser = PARSER;
                if (parser == null) {
                    synchronized (MemoryMetricReading.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<MemoryMetricReading>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
