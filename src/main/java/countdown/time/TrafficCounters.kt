/*
 * Property delegation onto CountdownTimeUtil: reading or writing pending or counter goes straight
 * to the delegated property, and baseline is read-only here, so no value is copied.
 */
package countdown.time

/**
 * The countdown's state under the names HushServerManager uses: pending is
 * CountdownTimeUtil.expired, counter its countdownSeconds, baseline its limitSeconds.
 */
object TrafficCounters {
    var pending: Boolean by CountdownTimeUtil::expired
    var counter: Long by CountdownTimeUtil::countdownSeconds
    val baseline: Long by CountdownTimeUtil::limitSeconds
}
