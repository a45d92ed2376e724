package rs.nis.snnp.mobile.testing

import org.junit.After
import org.junit.Before

/**
 * A test of the app as the signed-in member, against the test's own backend.
 */
abstract class AppTest {
    protected lateinit var backend: TestBackend

    @Before
    fun startSignedIn() {
        AppHost.resetApp()
        backend = TestBackend()
        AppHost.signIn(Answers.CARD_NUMBER, Answers.TOKEN)
    }

    @After
    fun stopBackend() = backend.close()
}
