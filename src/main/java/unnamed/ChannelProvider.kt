package unnamed

import ae.velvolix.localization.Country

/**
 * The card-payment channel of the user's country: the channel id and the publishable key that the
 * card tokenisation client is built with.
 */
interface ChannelProvider {
    fun getKey(): String
    fun getChannelId(): String

    companion object {
        /** The channel for a country; every country uses the one configured channel. */
        fun create(country: Country): ChannelProvider = ChannelConfig()
    }
}
