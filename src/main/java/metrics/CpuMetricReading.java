package metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * One CPU reading of this process (proto3): when it was taken and the user and system CPU time
 * used so far, all in microseconds.
 * <pre>
 * message CpuMetricReading {
 *   int64 timestamp_micros = 1;
 *   int64 user_time_micros = 2;
 *   int64 system_time_micros = 3;
 * }
 * </pre>
 */
public final class CpuMetricReading extends GeneratedMessageLite<CpuMetricReading, CpuMetricReading.Builder> {
    private static final CpuMetricReading DEFAULT_INSTANCE = new CpuMetricReading();
    private static volatile Parser<CpuMetricReading> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(CpuMetricReading.class, DEFAULT_INSTANCE);
    }

    private long timestampMicros_;
    private long userTimeMicros_;
    private long systemTimeMicros_;

    private CpuMetricReading() {
    }

    public long getTimestampMicros() {
        return timestampMicros_;
    }

    public long getUserTimeMicros() {
        return userTimeMicros_;
    }

    public long getSystemTimeMicros() {
        return systemTimeMicros_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CpuMetricReading, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTimestampMicros(long value) {
            copyOnWrite();
            instance.timestampMicros_ = value;
            return this;
        }

        public Builder setUserTimeMicros(long value) {
            copyOnWrite();
            instance.userTimeMicros_ = value;
            return this;
        }

        public Builder setSystemTimeMicros(long value) {
            copyOnWrite();
            instance.systemTimeMicros_ = value;
            return this;
        }
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CpuMetricReading();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"timestampMicros_", "userTimeMicros_", "systemTimeMicros_"};
                // proto3; 3 fields numbered 1 to 3, none repeated, map or checked; each an int64 (2)
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000"
                        + "\u0001\u0002\u0002\u0002\u0003\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CpuMetricReading> parser = PARSER;
                if (parser == null) {
                    synchronized (CpuMetricReading.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<CpuMetricReading>(DEFAULT_INSTANCE);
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
