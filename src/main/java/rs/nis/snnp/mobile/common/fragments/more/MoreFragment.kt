/*
 * Builds the more tab's view, opens the terms-of-use screen through the home page activity, and
 * fills the member's name, phone and e-mail from GlobalContext each time _refreshData runs. The
 * binding lives only between onCreateView and onDestroyView, and every text write goes through it
 * with null-safe calls, so a refresh after the view is gone changes nothing.
 */
package rs.nis.snnp.mobile.common.fragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.databinding.FragmentMoreBinding
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext

/**
 * The more tab: the member's name, phone and e-mail, and the terms of use.
 */
class MoreFragment : BaseFragment<FragmentShowDataBase> {
    /**
     * Kept so _refreshData can reach the views; null while no view exists.
     */
    private var binding: FragmentMoreBinding? = null

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMoreBinding.inflate(inflater, container, false)
        binding.moreShowTermsOfUse.setOnClickListener {
            homePageActivity.loadFragment(R.id.action_profile_more, HomePageFragmentType.MORE_TOS_INFO)
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped here so the fragment does not hold views that were destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun _refreshData() {
        // Read once before posting, so all three texts come from the same customer data.
        val customerData = GlobalContext.getInstance().customerData
        homePageActivity.runOnUiThread {
            // Only non-null parts are joined: a first name with no last name gives just the first
            // name, with no trailing space, and no customer data gives "".
            binding?.profileNameTextView?.text = listOfNotNull(customerData?.firstName, customerData?.lastName).joinToString(" ")
            binding?.profilePhoneNumberTextView?.text = customerData?.phoneNumber ?: ""
            binding?.profileEmailTextView?.text = customerData?.email ?: ""
        }
    }
}
