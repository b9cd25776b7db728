package org.norvevik.g.common.api;

import org.norvevik.g.utils.XInterface;

/**
 * The adapter's form of GMS HasApiKey: an API client that names the API key it was made for.
 */
public interface HasApiKey<XO extends Api.ApiOptions> extends XInterface {

    com.google.android.gms.common.api.HasApiKey getGInstanceHasApiKey();

    Object getZInstanceHasApiKey();

    Object getApiKey();
}
