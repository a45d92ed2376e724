package rs.nis.snnp.mobile.common.activity

import android.content.Intent
import android.os.Bundle
import rs.nis.snnp.common.activity.BaseActivity

/**
 * The app's start: each country's launcher sets its options in create, then the home page opens.
 */
open class LauncherActivity : BaseActivity {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        create(savedInstanceState)
    }

    open fun create(savedInstanceState: Bundle?) {
        startActivity(Intent(this, HomePageActivity::class.java))
        finish()
    }
}
