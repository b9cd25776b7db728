/*
 * Tracking request whose body carries the token, reference id, a details block, English and Arabic
 * names, an English description, optional flags, extras and one JSON object per item. Its URL adds
 * client, token and pair query parameters to the base URL. Key names come from singleton resolvers
 * and RequestKeys constants. The headers are a single pair built at construction, and the method
 * is always the default one.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.json.JSONObject;

public final class TrackingRequest implements NetworkRequest {
    public final String url;
    public final String token;
    public final Map defaultHeaders;
    public final String code;
    public final String nameEn;
    public final String nameAr;
    public final String descriptionEn;
    public final String descriptionAr;
    public final boolean important;
    public final Map extras;
    public final String referenceId;
    public final String appVersion;
    public final List items;
    public final List queryParams;

    @Override
    public final Map buildBody() {
        Map body = new HashMap<>();
        TypeNameDecoder valueKey = ValueKey.instance;
        String valueName = valueKey.resolveName();
        String descriptionKey = RequestKeys.DESCRIPTION_AR;
        String description = this.descriptionAr;
        // The value key maps to the Arabic description, or an empty string when null, together
        // with the client name.
        Pair details = PairUtils.of(valueName, MapsKt.mapOf(PairUtils.of(descriptionKey, description == null ? "" : description),
                PairUtils.of(RequestKeys.CLIENT, ClientName.instance.resolveName())));
        TypeNameDecoder typeKey = TypeKey.instance;
        // This block is paired with the type key set to 0.
        Map detailsMap = MapsKt.mapOf(details, PairUtils.of(typeKey.resolveName(), 0));
        body.put(RequestKeys.TOKEN, this.token);
        body.put(RequestKeys.REFERENCE_ID, referenceId != null ? this.referenceId : "");
        body.put(RequestKeys.DETAILS, detailsMap);
        // A null or empty name is sent as only the type key with -1, and a present name as type 0
        // plus the value. For example, nameEn "Car" gives {typeKey: 0, valueKey: "Car"}.
        if (nameEn == null || nameEn.length() == 0) {
            body.put(RequestKeys.NAME_EN, MapUtils.singletonMap(PairUtils.of(typeKey.resolveName(), -1)));
        } else {
            body.put(RequestKeys.NAME_EN, MapsKt.mapOf(PairUtils.of(typeKey.resolveName(), 0), PairUtils.of(valueKey.resolveName(), nameEn)));
        }

        if (nameAr == null || nameAr.length() == 0) {
            body.put(RequestKeys.NAME_AR, MapUtils.singletonMap(PairUtils.of(typeKey.resolveName(), -1)));
        } else {
            body.put(RequestKeys.NAME_AR, MapsKt.mapOf(PairUtils.of(typeKey.resolveName(), 0), PairUtils.of(valueKey.resolveName(), nameAr)));
        }

        // The same -1/0 rule covers descriptionEn, while descriptionAr goes only into the details
        // block.
        if (descriptionEn == null || descriptionEn.length() == 0) {
            body.put(RequestKeys.DESCRIPTION_EN, MapUtils.singletonMap(PairUtils.of(typeKey.resolveName(), -1)));
        } else {
            body.put(RequestKeys.DESCRIPTION_EN, MapsKt.mapOf(PairUtils.of(typeKey.resolveName(), 0), PairUtils.of(valueKey.resolveName(), descriptionEn)));
        }
        // important is sent as 1 only when true, and false leaves the key out.
        if (this.important) {
            body.put(RequestKeys.IMPORTANT, 1);
        }

        // code must not be null, since length() is called without a check, and an empty code omits
        // the key.
        if (code.length() > 0) {
            body.put(RequestKeys.CODE, code);
        }

        // extras must not be null either, and an empty map omits the key.
        if (!extras.isEmpty()) {
            body.put(RequestKeys.EXTRAS, extras);
        }

        // Each item becomes an entry keyed by its name. A later item with the same name replaces
        // an earlier one, and a name equal to a fixed key overwrites that entry.
        for (ApiRequest item : (List<ApiRequest>) this.items) {
            String name = item.name;
            Map itemMap = MapsKt.toMap(ArrayUtils.asList(new Pair[]{PairUtils.of(TypeKey.instance.resolveName(), item.type.id),
                    PairUtils.of(ValueKey.instance.resolveName(), item.value)}));
            body.put(name, new JSONObject(itemMap));
        }

        return body;
    }

    @Override
    public final Map getHeaders() {
        return this.defaultHeaders;
    }

    @Override
    public final RequestMethod getRequestType() {
        return DefaultRequestMethod.instance;
    }

    @Override
    public final String buildUrl() {
        Uri uri = Uri.parse(this.url);
        Uri.Builder builder = uri.buildUpon();
        String clientParam = ClientParamKey.instance.resolveName();
        ConfigProvider config = DefaultConfigProvider.instance;
        // The client parameter takes the form clientName/appVersion.
        builder.appendQueryParameter(clientParam, ClientName.instance.resolveName() + "/" + this.appVersion);
        builder.appendQueryParameter(TokenParamKey.instance.resolveName(), token);

        // The same parameter name is appended once per entry of queryParams, so it may repeat in
        // the URL.
        for (Pair pair : (List<Pair>) this.queryParams) {
            builder.appendQueryParameter(PairParamKey.instance.resolveName(), (String) pair.c() + "/" + (String) pair.d());
        }

        return builder.build().toString();
    }

    public TrackingRequest(String url, String token, String nameEn, String nameAr, String descriptionEn, String descriptionAr,  List items, Map extras, String appVersion, String referenceId, boolean important, List queryParams, String code) {
        this.url = url;
        this.token = token;
        this.nameEn = nameEn;
        this.nameAr = nameAr;
        this.descriptionEn = descriptionEn;
        this.descriptionAr = descriptionAr;
        this.items = items;
        this.extras = extras;
        this.appVersion = appVersion;
        this.referenceId = referenceId;
        this.important = important;
        this.queryParams = queryParams;
        this.code = code;
        // The headers are built once here from one fixed key and value.
        this.defaultHeaders = MapUtils.singletonMap(PairUtils.of(HeaderKey.instance.resolveName(), HeaderValue.instance.resolveName()));
    }

}
