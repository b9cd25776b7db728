/*
 * Turns a Fuel HTTP response into a non-null value of type T.
 */
package unnamed;

import com.github.kittinunf.fuel.core.Response;

import org.jetbrains.annotations.NotNull;

public interface ResponseDeserializer<T> {
    @NotNull
    T deserialize(@NotNull Response response);
}
