package unnamed

/**
 * The sign-in servers that the API names by absolute URL (token and refresh endpoints). Each host
 * is read through a setting whose default is the given host, so a run can point it elsewhere.
 */
object AuthServers {
    private val servers = linkedMapOf(
        "https://auth.carshare.example/" to "auth.server.url",
        "https://fusionauth.prod.carshare.example/" to "fusionauth.server.url",
    )

    /** The URL as the client sends it: a sign-in server's host replaced by its setting. */
    @JvmStatic
    fun resolve(url: String): String {
        for ((base, key) in servers) {
            if (url.startsWith(base)) return System.getProperty(key, base)!! + url.removePrefix(base)
        }
        return url
    }
}
