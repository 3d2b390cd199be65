/*
 * Callback through which the countdown display is redrawn: one call for the remaining-time text,
 * and one per add-time button giving its label and whether it can be pressed.
 */
package countdown.time

/** Told by CountdownTimeUtil, on the main thread, what the countdown and the add-time buttons show. */
interface ButtonLabelListener {
    fun updateTenMinute(text: String, isEnabled: Boolean)

    fun updateCountdown(text: String)

    fun updateThirtyMinute(text: String, isEnabled: Boolean)
}
