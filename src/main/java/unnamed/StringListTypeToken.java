package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for a list of strings.
 */
@SuppressWarnings("serial")
public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
