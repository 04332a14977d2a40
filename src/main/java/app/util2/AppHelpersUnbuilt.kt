package app.util2

import androidx.appcompat.widget.z_2
import bj.a1_2
import bj.o0_2
import dg.d_2
import e2.a_2
import y.b_2

/**
 * Members of AppHelpers that cannot be built: they use obfuscated internals of outside libraries
 * (coroutine job states, ad-session checks, document files). Kept out of the build (build/excluded.txt).
 */
object AppHelpersUnbuilt {
    val completingAlreadyState: b_2 = b_2("COMPLETING_ALREADY", 7)

    val completingWaitingChildrenState: b_2 = b_2("COMPLETING_WAITING_CHILDREN", 7)

    val completingRetryState: b_2 = b_2("COMPLETING_RETRY", 7)

    val tooLateToCancelState: b_2 = b_2("TOO_LATE_TO_CANCEL", 7)

    val sealedState: b_2 = b_2("SEALED", 7)

    val emptyInactiveOption: o0_2 = o0_2(false)

    val emptyActiveOption: o0_2 = o0_2(true)


    /**
     * Returns the field a of an a1_2 when it is non-null, and returns the argument unchanged
     * otherwise.
     */
    fun unwrapException(throwable: Any?): Any? {
        return if (throwable is a1_2) throwable.a ?: throwable
        else throwable
    }

    fun getTrimmedText(view: z_2): String {
        return view.text.toString().trim()
    }

    fun checkAdSessionNotFinished(adSession: d_2) {
        check(!adSession.g) { "AdSession is finished" }
    }

    fun checkAdSessionStarted(adSession: d_2) {
        check(
            adSession.f
        ) { "AdSession is not started" }
        checkAdSessionNotFinished(adSession)
    }

    fun checkImpressionAllowed(adSession: d_2) {
        check(adSession.b.e()) { "Impression event is not expected from the Native AdSession" }
    }


    /**
     * Children where e() is true are recursed into before the dot-prefix check, so hidden
     * filtering applies only to the other children. When a() is false, the result is 0.
     */
    fun sizeOfFiles(file: a_2, includeHiddenFiles: Boolean): Long {
        return if (file.a()) {
            var size: Long = 0
            for (child in file.g()) {
                if (child.e()) {
                    size += sizeOfFiles(child, includeHiddenFiles)
                } else if (child.d().startsWith(".") && !includeHiddenFiles) {
                    continue
                } else {
                    size += child.f()
                }
            }
            size
        } else {
            0
        }
    }

    fun countFiles(file: a_2, includeHiddenFiles: Boolean): Int {
        return if (file.a()) {
            var count = 0
            for (child in file.g()) {
                // Each recursed child counts itself plus everything counted beneath it.
                if (child.e()) {
                    count += 1
                    count += countFiles(child, includeHiddenFiles)
                } else if (child.d().startsWith(".") && !includeHiddenFiles) {
                    continue
                } else {
                    count += 1
                }
            }
            count
        } else {
            0
        }
    }
}
