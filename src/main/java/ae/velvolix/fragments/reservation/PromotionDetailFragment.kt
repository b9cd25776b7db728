/*
 * Shows the details of one coupon. newInstance stores the CouponInfo in the fragment arguments
 * under "model_item". onCreateView inflates the binding and records a screen event. onViewCreated
 * makes links in two text views clickable and binds the coupon read back from the arguments. The
 * lateinit binding must not be used before onCreateView runs.
 */
package ae.velvolix.fragments.reservation

import ae.velvolix.R
import ae.velvolix.base.BaseFragment
import ae.velvolix.datamodel.nimbus.CouponInfo

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import unnamed.Analytics
import unnamed.FragPromotionDetailBinding

class PromotionDetailFragment : BaseFragment() {

    lateinit var binding: FragPromotionDetailBinding

    companion object {

        fun newInstance(
            couponInfo: CouponInfo
        ): PromotionDetailFragment {
            val fragment = PromotionDetailFragment()
            val args = Bundle()

            // This key must match the one read in onViewCreated; the system keeps arguments when
            // it recreates the fragment, but it does not keep constructor parameters.
            args.putParcelable("model_item", couponInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragPromotionDetailBinding.inflate(layoutInflater, container, false)
        Analytics.trackEvent("screen_coupon_detail")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.detailsText.movementMethod =
            LinkMovementMethod.getInstance()
        binding.summaryText.movementMethod =
            LinkMovementMethod.getInstance()
        // If there are no arguments or no entry under this key, the binding receives null.
        binding.setCouponInfo(arguments?.getParcelable("model_item"))
    }

    override fun getScreenName(): String {
        return "PromotionDetailFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
