/*
 * Fetches the disclaimer HTML on an Anko background context and loads it into the
 * TermsOfUseInfoFragment web view. The request runs synchronously on the calling thread, and only
 * the web view load is posted to the UI thread. A missing or unsuccessful response and any thrown
 * error all end in the same error message on the home page activity.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.util.Log
import org.jetbrains.anko.AnkoAsyncContext
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.response.DisclaimerResponseData

internal class DisclaimerLoader(private val fragment: TermsOfUseInfoFragment) : Function1<AnkoAsyncContext<TermsOfUseInfoFragment>, Unit> {
    override fun invoke(ctx: AnkoAsyncContext<TermsOfUseInfoFragment>) {
        try {
            val currentActivity = CommonGlobalContext.instance.currentActivity!!
            val response = MembersApi.create(currentActivity)
                    .fetchDisclaimer().execute()

            val data: DisclaimerResponseData? = response.body()

            // A null body makes data?.success null, which is not true, so it also takes this
            // failure path.
            if (data?.success != true) {
                fragment.homePageActivity.showErrorMessage("Unsuccessfully fetch TOS." )
                return
            }

            fragment.homePageActivity.runOnUiThread {
                val disclaimerHtml: String = data?.disclaimerText ?: ""

                // Given as data with no base URL, so '#' and '%' in the HTML need no encoding.
                fragment.termsOfUseWebView?.loadDataWithBaseURL(null, disclaimerHtml, "text/html", "UTF-8", null)
            }
        } catch (ex: Throwable) {
            Log.e(fragment.TAG, "Invalid fetched full station details.", ex)
            fragment.homePageActivity.showErrorMessage("Unsuccessfully fetch TOS." )
        }
    }
}
