/*
 * Mirrors the five lb.ConnectionState constants as static fields, so Java code can write
 * ConnectionState.Connected from this package. Each field holds the same instance as its lb
 * counterpart, so == comparisons between them hold. The private constructor keeps the class from
 * being instantiated.
 */
package state;

/**
 * The values of lb.ConnectionState under the name that Java callers import.
 */
public final class ConnectionState {
    public static final lb.ConnectionState Idle = lb.ConnectionState.Idle;
    public static final lb.ConnectionState Connecting = lb.ConnectionState.Connecting;
    public static final lb.ConnectionState Connected = lb.ConnectionState.Connected;
    public static final lb.ConnectionState Stopping = lb.ConnectionState.Stopping;
    public static final lb.ConnectionState Stopped = lb.ConnectionState.Stopped;

    private ConnectionState() {
    }
}
