/*
 * Shows the signed-in customer's saved payment cards, lets them pick a card as the default, and
 * opens a screen to add a new one. After the view exists, the toolbar and add button are wired up.
 * Then, if the session has a login, the cards are fetched through the injected repository inside
 * lifecycleScope. The first fetch and the update after a card tap both feed the same path: drop
 * apple_pay wallet entries, refresh the default-card warning and total text, then rebuild the
 * list. The screen is marked secure before each request and unmarked once the flow emits.
 */
package ae.velvolix.fragments

import ae.velvolix.R
import ae.velvolix.activity.HomeActivity
import ae.velvolix.base.DrawerItemBaseFragment
import ae.velvolix.datamodel.PaymentMethodUpdateBody
import ae.velvolix.datamodel.PaymentMethodsCards
import ae.velvolix.fragments.payment.PaymentFragment
import ae.velvolix.utils.setScreenSecure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import unnamed.AppSession
import unnamed.ItemDividerDecoration
import unnamed.PaymentMethodsAdapter
import ae.velvolix.repostories.PaymentMethodsRepository
import unnamed.FragmentProfilePaymentMethodsBinding as ProfilePaymentMethodsBinding
import unnamed.SharedPrefs
import unnamed.ToastHelper
import unnamed.UserSession

class ProfilePaymentMethodsFragment : DrawerItemBaseFragment() {

    lateinit var binding: ProfilePaymentMethodsBinding
    /**
     * Koin resolves this lazily on first use, which is the first load or update call.
     */
    private val repository: PaymentMethodsRepository by inject()


    override fun getScreenName(): String {
        return "ProfilePaymentMethodsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is lateinit and is set only here, so every helper that touches views must
        // run after onCreateView.
        binding = ProfilePaymentMethodsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // Only HomeActivity gets the full-screen switch; any other host keeps its own layout.
        if (activity is HomeActivity) {
            activity.setFullScreen(true, false)
        }

        setupToolbar()
        setupAddCardButton()

        // If the session has no user, customer or login, nothing is fetched, the list stays empty
        // and the secure flag is never set.
        val login = UserSession.getInstance().user?.customer?.login
        login?.let { loginValue ->
            requireContext().setScreenSecure(true)
            loadPaymentMethods(loginValue)
        }
    }

    override fun onBackPressed(): Boolean {

        return false
    }

    private fun setupToolbar() {
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.apply {
            setTitle(activity.getString(R.string.payment_method_title))
            setDisplayHomeAsUpEnabled(true)
        }
        // The up arrow goes through the back dispatcher, so it takes the same path as the system
        // back button.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupAddCardButton() {
        binding.addCardButton.setOnClickListener {
            val fragment = PaymentFragment.newInstance(3, false)
            hostActivityInterface.onFragmentAttached(fragment, true)
        }
    }

    private fun loadPaymentMethods(login: String) {
        lifecycleScope.launch {
            val currencyCode = SharedPrefs.getString("currencyCode")
            // Each value the flow emits replaces the whole list, and collection lasts until the
            // flow completes or the lifecycle scope is cancelled.
            repository.getPaymentMethods(login, currencyCode)
                .collect { cardsModel ->
                    val cardItems =
                        cardsModel.paymentMethodsData?.cards?.filter { it.walletType != "apple_pay" }
                    // If paymentMethodsData or cards is null, the views are left as they were. For
                    // example, three cards with one apple_pay entry give a two-card list.
                    if (cardItems != null) {
                        val arrayList = ArrayList(cardItems)
                        updateDefaultCardVisibility(arrayList)
                        showTotalAmount()
                        showCards(arrayList)
                    }
                    // This runs on every emission, so even a null card list ends the secure state
                    // set before the request.
                    requireContext().setScreenSecure(false)
                }
        }
    }

    private fun showCards(cards: ArrayList<PaymentMethodsCards>) {
        val manager = LinearLayoutManager(requireContext())
        binding.paymentMethodsList.layoutManager = manager
        // Tapping a card with a null id, or with no login in the session, sends no request;
        // otherwise the id goes through toInt and back to a string before it is sent.
        val adapter = PaymentMethodsAdapter(cards) { card ->
            card.id?.toInt()?.let { id ->
                UserSession.getInstance().user?.customer?.login?.let { login ->
                    requireContext().setScreenSecure(true)
                    val currencyCode = SharedPrefs.getString("currencyCode")
                    updatePaymentMethods(login, currencyCode, id.toString())
                }
            }
        }
        binding.paymentMethodsList.adapter = adapter
        // showCards runs after the first load and after each update, and this guard stops another
        // divider from being added on every rebuild.
        if (binding.paymentMethodsList.itemDecorationCount == 0) {
            binding.paymentMethodsList.addItemDecoration(
                ItemDividerDecoration(
                    requireContext(),
                    R.color.border_color_secondary,
                    1f,
                    16f,
                    0f
                )
            )
        }
    }


    private fun showTotalAmount() {
        // Called after each load and update, so the text always shows the current AppSession
        // value.
        binding.totalAmountText.text = AppSession.countryCode
    }

    private fun updateDefaultCardVisibility(cards: ArrayList<PaymentMethodsCards>) {
        // The warning shows only when the default card has an error or has expired. An expired
        // card that is not the default does not show it. Its text is the content's card error
        // message, which ContentSaver keeps in storagePermissionKey.
        val hasDefaultCardWithError = cards.any { it.defaultCard && (it.hasError || it.expired) }
        if (hasDefaultCardWithError) {
            binding.cardWarningLayout.isVisible = true
            binding.cardWarningText.text = AppSession.storagePermissionKey
        } else {
            binding.cardWarningLayout.isVisible = false
        }
    }

    /**
     * Sends the tapped card id with the login and currency code. The reply carries the full card
     * list, which is shown the same way as in loadPaymentMethods.
     */
    private fun updatePaymentMethods(login: String, currencyCode: String, cardId: String) {
        lifecycleScope.launch {
            val requestBody = PaymentMethodUpdateBody(
                login,
                currencyCode,
                cardId
            )

            repository.updatePaymentMethods(requestBody)
                .collect { cardsModel ->
                    val cardItems =
                        cardsModel.paymentMethodsData?.cards?.filter { it.walletType != "apple_pay" }
                    if (cardItems != null) {
                        val arrayList = ArrayList(cardItems)
                        // The confirmation appears only when the reply contains a card list.
                        ToastHelper.showErrorMessage(getString(R.string.payment_method_updated))
                        updateDefaultCardVisibility(arrayList)
                        showTotalAmount()
                        showCards(arrayList)
                    }
                    requireContext().setScreenSecure(false)
                }
        }
    }
}
