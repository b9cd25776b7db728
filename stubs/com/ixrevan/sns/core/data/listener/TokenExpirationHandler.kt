// Stand-in for the KYC SDK's token renewal callback: asked for a fresh access token when one expires.
package com.ixrevan.sns.core.data.listener

interface TokenExpirationHandler {
    fun onTokenExpired(): String?
}
