package rs.nis.snnp.common.handler.request.exception.handlers

import android.util.Log

/**
 * Handles a failed backend call: the failure is logged, and the caller goes on with no response.
 * The no-connection message is already shown by the interceptor.
 */
class HandleExecuteCallExceptions(throwable: Throwable) {
    init {
        Log.e(HandleExecuteCallExceptions::class.java.name, "Backend call failed.", throwable)
    }
}
