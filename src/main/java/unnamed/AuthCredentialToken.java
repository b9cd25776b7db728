/*
 * Captures the generic type AuthCredential for Gson to deserialize into.
 */
package unnamed;

import ae.velvolix.datamodel.nimbus.AuthCredential;

import com.google.gson.reflect.TypeToken;

public final class AuthCredentialToken extends TypeToken<AuthCredential> { }
