package ae.velvolix.datamodel.nimbus

import ae.velvolix.datamodel.Balance
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The customer's credit wallet: its balance (amount and currency). A positive amount is money the
 * customer still owes, which blocks deleting the account.
 */
data class Wallet(
    @Expose
    @SerializedName("balance")
    val balance: Balance? = null,
)
