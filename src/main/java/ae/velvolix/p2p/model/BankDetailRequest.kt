/*
 * Carries a login plus bank account details for Gson serialization, with SerializedName fixing the
 * snake_case JSON keys of four fields.
 */
package ae.velvolix.p2p.model

import com.google.gson.annotations.SerializedName

data class BankDetailRequest(private val login :String, @SerializedName("country_code") private val countryCode :String, @SerializedName("bank_iban") private val bankIban  :String, @SerializedName("bank_account_number") private val bankAccountNumber:String, @SerializedName("bank_account_name")private val bankAccountName :String)
