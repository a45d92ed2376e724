package rs.nis.snnp.mobile.api

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.InitHomeData
import rs.nis.snnp.mobile.common.security.AuthorizationInterceptor
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.ConnectException
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class MembersApiTest : AppTest() {

    @Test
    fun callsReachTheConfiguredServerWithTheMembersToken() {
        backend.answer("initHomePage", Answers.initHome())
        val response = MembersApi.create(RuntimeEnvironment.getApplication()).initHomePage(InitHomeData(Answers.CARD_NUMBER)).execute().body()!!
        assertTrue(response.success)
        assertEquals("GOLD", response.loyaltyCardData?.cardLevel)
        val request = backend.requestsTo("initHomePage").single()
        assertEquals(Answers.TOKEN, request.authorization)
        assertEquals("""{"cardNumber":"${Answers.CARD_NUMBER}"}""", request.body)
    }

    /**
     * A chain whose first failures calls throw, and which then answers.
     */
    private fun chain(failures: Int, failure: () -> IOException, sent: MutableList<Request>, canceled: Boolean = false): Interceptor.Chain {
        val request = Request.Builder().url("http://127.0.0.1/web/api/rest/01.00/members/initHomePage").build()
        val call = Proxy.newProxyInstance(Call::class.java.classLoader, arrayOf(Call::class.java)) { _, method, _ ->
            if (method.name == "isCanceled") canceled else throw UnsupportedOperationException(method.name)
        } as Call
        return Proxy.newProxyInstance(Interceptor.Chain::class.java.classLoader, arrayOf(Interceptor.Chain::class.java)) { _, method, args ->
            when (method.name) {
                "request" -> request
                "call" -> call
                "proceed" -> {
                    val proceeded = args[0] as Request
                    sent.add(proceeded)
                    if (sent.size <= failures) throw failure()
                    Response.Builder().request(proceeded).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
                }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as Interceptor.Chain
    }

    @Test
    fun aCallThatFailsEightTimesIsTriedANinthTimeWithTheToken() {
        val sent = mutableListOf<Request>()
        val response = AuthorizationInterceptor(RuntimeEnvironment.getApplication()).intercept(chain(8, { ConnectException("refused") }, sent))
        assertEquals(200, response.code)
        assertEquals(9, sent.size)
        assertTrue(sent.all { it.header("Authorization") == Answers.TOKEN })
    }

    @Test
    fun aCallThatMayHaveReachedTheServerOrWasCancelledIsNotSentAgain() {
        for ((failure, canceled) in listOf<Pair<() -> IOException, Boolean>>(
            { SocketTimeoutException("read timed out") } to false, { ConnectException("refused") } to true)) {
            val sent = mutableListOf<Request>()
            try {
                AuthorizationInterceptor(RuntimeEnvironment.getApplication()).intercept(chain(1, failure, sent, canceled))
                fail("The failure reaches the caller")
            } catch (e: IOException) {
                assertEquals(1, sent.size)
            }
        }
    }

    @Test
    fun withoutAConnectionTheNinthFailureShowsTheNoConnectionMessage() {
        Robolectric.buildActivity(HomePageActivity::class.java).setup()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val sent = mutableListOf<Request>()
        try {
            AuthorizationInterceptor(RuntimeEnvironment.getApplication()).intercept(chain(9, { ConnectException("refused") }, sent))
            fail("The ninth failure reaches the caller")
        } catch (e: ConnectException) {
            assertEquals(9, sent.size)
        }
        AppHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast())
    }
}
