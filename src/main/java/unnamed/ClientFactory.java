/*
 * Builds Client objects: one ClientProvider is created from the Context up front, and each create
 * call pairs it with the given Configuration inside an i2 wrapped by a ClientWrapper.
 */
package unnamed;

import android.content.Context;

import com.zalmeza.android.fpjs_pro.Configuration;
import com.zalmeza.android.fpjs_pro_internal.i2;

import org.jetbrains.annotations.NotNull;

public final class ClientFactory {

    @NotNull
    public final ClientProvider provider;

    public ClientFactory(@NotNull Context context) {
        this.provider = new ClientProvider(context);
    }

    @NotNull
    public final Client create(@NotNull Configuration configuration) {
        return new ClientWrapper(new i2(this.provider, configuration));
    }
}
