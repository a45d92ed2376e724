package rs.nis.snnp.mobile.common.security

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every call with the member's access token, with the retries of BaseInterceptor.
 */
class AuthorizationInterceptor(context: Context) : BaseInterceptor() {

    override fun interceptChain(chain: Interceptor.Chain): Response {
        return processRequest(chain, chain.request(), true)
    }
}
