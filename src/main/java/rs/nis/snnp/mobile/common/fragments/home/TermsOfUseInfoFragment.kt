package rs.nis.snnp.mobile.common.fragments.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.fragments.BaseFragment

/**
 * Shows the terms of use in a WebView. The text is loaded each time the data is refreshed.
 */
class TermsOfUseInfoFragment : BaseFragment<FragmentShowDataBase> {
    internal  var termsOfUseWebView: WebView? = null

    /**
     * Android re-creates fragments through the no-argument constructor.
     */
    constructor() : super()
    constructor(layout: Int) : super(layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate " + tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(rs.nis.snnp.mobile.common.R.layout.fragment_terms_of_use_info, container, false)

        Log.i("TEST", "onCreateView " + tag)
        view.findViewById<LinearLayout>(rs.nis.snnp.mobile.common.R.id.terms_of_use_title_info).apply {
            // Tapping the title acts as the back button.
            this.setOnClickListener {
                CommonGlobalContext.instance.currentActivity?.onBackPressed()
            }
        }

        termsOfUseWebView = view.findViewById(rs.nis.snnp.mobile.common.R.id.terms_of_use_web_view_info)

        return view
    }

    override fun _refreshData() {
        initializeValue()
    }

    fun initializeValue() {
        // Polls every 100 ms until the view is shown, and stops without loading once the fragment
        // is no longer added (its next refresh loads anew). If the check throws, the error is
        // logged and the load still goes ahead.
        Thread {
            try {
                // Wait until the fragment view is visible before loading content
                while (true) {
                    if (view?.isShown == true) {
                        break
                    }
                    if (!isAdded) return@Thread

                    Thread.sleep(100)
                }
            } catch (ex: Throwable) {
                Log.e(TAG, "Invalid check view is shown", ex)
            }

            doAsync {
                DisclaimerLoader(this@TermsOfUseInfoFragment)(this)
            }
        }.start()
    }
}
