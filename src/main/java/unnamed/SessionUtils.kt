package unnamed

import org.koin.java.KoinJavaComponent

/**
 * Checks the session before a step that needs a signed-in user.
 */
object SessionUtils {

    /**
     * The sign-in page to open when no credential is stored, so the user signs in before going on;
     * null when the session holds a credential. The sign-in server follows the cached configuration
     * (the migrated one when auth migration is on; the other without a configuration).
     */
    @JvmStatic
    fun validate(session: SessionManager): String? {
        if (session.isAuthenticated) return null
        val migrated = try {
            KoinJavaComponent.get<SessionCache>(SessionCache::class.java).leasingConfig.authMigrationEnabled
        } catch (e: Exception) {
            false
        }
        return AuthUrls.buildAuthUri(migrated).toString()
    }
}
