package ae.belvatro.libraryuaepass.business.configuration;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import unnamed.UaePassConfiguration;

public final class ConfigurationHandler {

    /**
     * Static and shared by every caller; it stays null until setConfigurationModel runs, so call
     * that before getConfigurationModel.
     */
    public static UaePassConfiguration configurationModel;
    public static final ConfigurationHandler INSTANCE = new ConfigurationHandler();

    /**
     * Gets configuration model.
     *
     * @return the configuration model
     */
    @NotNull
    public final UaePassConfiguration getConfigurationModel() {
        if (configurationModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configurationModel");
            return null;
        }
        return configurationModel;
    }

    /**
     * Sets configuration model.
     *
     * @param configurationModel the configuration model
     */
    public final void setConfigurationModel(@NotNull UaePassConfiguration configurationModel) {
        Intrinsics.checkNotNullParameter(configurationModel, "<set-?>");
        // Writes the static field, so the last call wins for the whole process.
        this.configurationModel = configurationModel;
    }

    /**
     * Server type used to build the account linking URLs.
     * TX - TrustedX
     */
    public enum ServerType {
        /**
         * A new constant needs a case in tokenUrl, authorizeUrl and userInfoUrl, or those calls
         * throw NoWhenBranchMatchedException.
         */
        TX,
        N6,
        IDS_HUB
    }


    /**
     * Token url string.
     *
     * @param baseURL the base url
     * @param serverType the server type
     * @return the string
     */
    @NotNull
    public final String tokenUrl(@NotNull String baseURL, @NotNull ServerType serverType) {
        Intrinsics.checkNotNullParameter(baseURL, "baseURL");
        Intrinsics.checkNotNullParameter(serverType, "serverType");
        switch (serverType) {
            case TX:
                return Intrinsics.stringPlus(baseURL, "trustedx-authserver/oauth/main-as/token");

            case N6:
                return Intrinsics.stringPlus(baseURL, "oauth2/token");

            case IDS_HUB:
                return Intrinsics.stringPlus(baseURL, "idshub/token");

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Authorize url string.
     *
     * @param baseURL the baseurl
     * @param serverType the server type
     * @return the string
     */
    @NotNull
    public final String authorizeUrl(@NotNull String baseURL, @NotNull ServerType serverType) {
        Intrinsics.checkNotNullParameter(baseURL, "baseURL");
        Intrinsics.checkNotNullParameter(serverType, "serverType");
        switch (serverType) {
            case TX:
                // The TX and N6 authorize paths end with a slash while the IDS_HUB one does not;
                // the token and userinfo paths never do.
                return Intrinsics.stringPlus(baseURL, "trustedx-authserver/oauth/main-as/");

            case N6:
                return Intrinsics.stringPlus(baseURL, "oauth2/authorize/");

            case IDS_HUB:
                return Intrinsics.stringPlus(baseURL, "idshub/authorize");

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * User info url string.
     *
     * @param baseURL the base url
     * @param serverType the server type
     * @return the string
     */
    @NotNull
    public final String userInfoUrl(@NotNull String baseURL, @NotNull ServerType serverType) {
        Intrinsics.checkNotNullParameter(baseURL, "baseURL");
        Intrinsics.checkNotNullParameter(serverType, "serverType");
        switch (serverType) {
            case TX:
                return Intrinsics.stringPlus(baseURL, "trustedx-resources/openid/v1/users/me");

            case N6:
                return Intrinsics.stringPlus(baseURL, "oauth2/userinfo");

            case IDS_HUB:
                return Intrinsics.stringPlus(baseURL, "idshub/userinfo");

            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
