/*
 * Holds a reflective handle to CallbackReceiver.onReceive; @JvmField makes it a plain static field
 * for Java, and a changed onReceive signature makes initialisation throw.
 */
package nb

import android.content.Context
import android.content.Intent
import java.lang.reflect.Method

object ReceiverReflection {
    /** CallbackReceiver.onReceive, looked up once. */
    @JvmField
    val method: Method = CallbackReceiver::class.java.getMethod("onReceive", Context::class.java, Intent::class.java)
}
