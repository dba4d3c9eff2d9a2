/*
 * Remembers which owner objects had a throwable reported and, when automatic app event logging is
 * on, analyzes the throwable and saves it as CrashShield instrument data. Reports are ignored
 * until enable() sets the flag, and isReported reads the same set that reportCrash fills.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    /**
     * The set is backed by weak keys, so a recorded owner leaves it once nothing else references
     * it, and it never keeps an owner alive.
     */
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled = false

    fun enable()  {
        enabled = true
    }

    fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun reportCrash(throwable: Throwable, owner: Any) {
        if (!enabled) {
            return
        }

        reportedObjects.add(owner)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(
                throwable,
                InstrumentData.Type.CrashShield
            ).save()
        }

        crashOnMainThread(throwable)
    }

    private fun crashOnMainThread(throwable: Throwable) {
        if (CrashShield.isEnabled()) {
            Handler(Looper.getMainLooper()).post { throw RuntimeException(throwable) }
        }
    }

    @JvmStatic
    fun isReported(owner: Any): Boolean {
        return reportedObjects.contains(owner)
    }
}
