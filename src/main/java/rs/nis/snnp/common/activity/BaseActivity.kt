/*
 * Base for the app's activities: on create and on each resume, before the superclass runs, it
 * stores the application context and itself in CommonGlobalContext, so code reached from either
 * step already sees this activity as current. It also reports connectivity and shows long toasts
 * from any thread.
 */
package rs.nis.snnp.common.activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R

/**
 * Keeps CommonGlobalContext's context and current activity pointing at the activity the user sees.
 */
abstract class BaseActivity : AppCompatActivity {

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    @Suppress("DEPRECATION")
    val isInternetAvailable: Boolean
        get() {
            // activeNetworkInfo is deprecated; a missing service and no active network both give
            // false.
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return connectivityManager?.activeNetworkInfo?.isConnected == true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so fragments restored there already find this activity as
        // current.
        setCurrent()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        setCurrent()
        super.onResume()
    }

    private fun setCurrent() {
        CommonGlobalContext.instance.context = applicationContext
        CommonGlobalContext.instance.currentActivity = this
    }

    /**
     * May be called from any thread; the message is shown on the UI thread.
     */
    fun showErrorMessage(message: String) {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_LONG).show() }
    }

    fun showMessageForNotConnectException() {
        showErrorMessage(getString(R.string.no_internet_connection))
    }
}
