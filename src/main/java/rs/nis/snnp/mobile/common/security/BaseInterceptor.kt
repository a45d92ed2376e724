/*
 * Base class for OkHttp interceptors in which intercept hands each call to the subclass's
 * interceptChain, and subclasses can send requests through processRequest. processRequest can
 * attach the stored access token as an Authorization header and retries connection and
 * unknown-host failures with short pauses. On the last attempt, those two failures can first show
 * a connectivity message on the current activity before being rethrown.
 */
package rs.nis.snnp.mobile.common.security

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.api.request.RefreshTokenRequestData
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

abstract class BaseInterceptor : Interceptor {
    /**
     * Holds the runtime class name, so log lines name the concrete subclass rather than
     * BaseInterceptor.
     */
    var TAG: String = javaClass.name

    @Throws(IOException::class, CloneNotSupportedException::class, InterruptedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Delegates unchanged, so any exception from the subclass reaches OkHttp's caller.
        return interceptChain(chain)
    }

    /**
     * With authorization true the stored access token is added; with false the request is sent as
     * given. The token is read again on every attempt, so a token replaced between attempts is
     * used by the next one.
     */
    @Throws(IOException::class, CloneNotSupportedException::class, InterruptedException::class)
    protected fun processRequest(chain: Interceptor.Chain, request: Request, authorization: Boolean): Response {
            // Retry up to eight times, pausing between attempts, before the final attempt. Only a
            // request that could not connect is tried again: one that may have reached the server,
            // or a cancelled call, fails at once.
            for (i in 1..8) {
                try {
                    return if (authorization) {
                        // The token is read while holding the RefreshTokenRequestData class lock,
                        // so the read cannot overlap any other code that holds that same lock.
                        val authenticatedRequest = synchronized(RefreshTokenRequestData::class.java) {
                            Log.i(
                                TAG,
                                "Adding access token for auth"
                            )
                            // newBuilder leaves the original request untouched for later attempts;
                            // addHeader appends, so any Authorization header already on the
                            // request stays beside the new one.
                            request.newBuilder()
                                    .addHeader(
                                        "Authorization",
                                        PreferencesHelper.getInstance().tokenData.accessToken
                                    ).build()
                        }
                        chain.proceed(authenticatedRequest)
                    } else {
                        chain.proceed(request)
                    }
                } catch (e: Throwable) {
                    // Connection and unknown-host failures are swallowed here, but an interrupted
                    // sleep throws InterruptedException out of the method. Pauses add up to at most
                    // 8 × 200 ms = 1.6 s before the ninth attempt.
                    if (chain.call().isCanceled() || (e !is ConnectException && e !is UnknownHostException)) throw e
                    Thread.sleep(200)
                }
            }
            // Ninth and last attempt: every failure here reaches the caller.
            try {
                return if (authorization) {
                    val authenticatedRequest = synchronized(RefreshTokenRequestData::class.java) {
                        request.newBuilder()
                                .addHeader(
                                        "Authorization",
                                        PreferencesHelper.getInstance().tokenData.accessToken
                                ).build()
                    }
                    chain.proceed(authenticatedRequest)
                } else {
                    chain.proceed(request)
                }
            } catch (e: ConnectException) {
                val currentActivity = CommonGlobalContext.getInstance().currentActivity
                // The message appears only when an activity is current and reports no internet; in
                // every case the exception is then rethrown.
                if (currentActivity == null || !currentActivity.isInternetAvailable) CommonGlobalContext.getInstance().currentActivity?.showMessageForNotConnectException()
                throw e
            }
            catch (e: UnknownHostException) {
                val currentActivity = CommonGlobalContext.getInstance().currentActivity
                // Same handling as the ConnectException branch above.
                if (currentActivity == null || !currentActivity.isInternetAvailable) CommonGlobalContext.getInstance().currentActivity?.showMessageForNotConnectException()
                throw e
            }
        }

    /**
     * Subclasses implement this, and intercept calls it for every request passing through the
     * interceptor.
     */
    @Throws(IOException::class, CloneNotSupportedException::class, InterruptedException::class)
    protected abstract fun interceptChain(chain: Interceptor.Chain): Response
}
