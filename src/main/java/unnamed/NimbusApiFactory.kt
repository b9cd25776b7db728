/*
 * Builds a Retrofit client whose OkHttp stack rewrites URLs, follows redirects and stamps auth,
 * version and language headers on each request. Application interceptors run in the order added:
 * URL resolution through AuthServers, then the redirect interceptor, then authInterceptor, so
 * headers land on the resolved URL. The token authenticator is consulted on authentication
 * challenges, and converters are tried null-on-empty first, then scalars, then Gson.
 */
package unnamed

import ae.velvolix.api.RedirectInterceptor
import ae.velvolix.api.TokenAuthenticator
import ae.velvolix.localization.LocaleManager
import com.google.gson.Gson
import okhttp3.ConnectionSpec
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class NimbusApiFactory(val gson: Gson,
        val prefsRepo: SessionCache, val localeUtils: LocaleManager,
        val tokenAuthenticator: TokenAuthenticator,
        val redirectInterceptor: RedirectInterceptor) {

    /**
     * Reads the stored authorization on every call, so a credential updated in the session cache
     * is used by the next request; bearer and provider headers are added only when a credential
     * exists, with the provider defaulting to fusionauth.
     */
    private fun authInterceptor(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val credential = this.prefsRepo.authorization

        val authReq = request.newBuilder().url(request.url)
        authReq.addHeader("x-ekar-authorization", Credentials.basic("admin", "<NIMBUS_PASSWORD>"))
        if (credential != null) {
            authReq.addHeader("Authorization", "Bearer " + credential.accessToken)
            authReq.addHeader("x-ekar-auth-provider", credential.provider ?: "fusionauth")
        }
        authReq.addHeader("x-ekar-android-version", "9.1.7_xmsg_445")

        // The language header is best effort; any failure leaves the request without it
        try {
            // The request counts as targeting an allowed base URL when its URL contains any of
            // them, and that flag selects which locale tag is sent.
            val is_uae = AppSession.instance.allowedBaseUrls.any({ b -> request.url.toString().contains(b) })
            authReq.addHeader("Accept-Language", localeUtils.localeTag(is_uae))
        } catch (ex: Exception) {
        }

        return chain.proceed(authReq.build())
    }

    fun buildClient(): Retrofit {

        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        // Only restricted TLS is allowed, unless the debug flag also permits cleartext.
        val immutableSpecs = buildList<ConnectionSpec> {
            add(ConnectionSpec.RESTRICTED_TLS)
            if (DebugFlags.isDebug)
                add(ConnectionSpec.CLEARTEXT)
        }

        val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .authenticator(tokenAuthenticator)
                .addNetworkInterceptor(interceptor)
                .connectionSpecs(immutableSpecs)
                .addInterceptor({ chain -> chain.proceed(chain.request().newBuilder().url(AuthServers.resolve(chain.request().url.toString())).build()) })
                .addInterceptor(redirectInterceptor)
                .addInterceptor({ chain -> authInterceptor(chain) })
                .build()

        return Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.service.example/")!!)
                .client(client)
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }
}
