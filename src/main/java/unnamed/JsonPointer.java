package unnamed;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** A JSON pointer ("/a/0/b"): the tokens that lead from a document's root to one of its values. */
public class JsonPointer {
    public final List<String> tokens;

    public JsonPointer(String path) {
        tokens = new ArrayList<>();
        if (path.isEmpty()) return;
        for (String token : path.substring(1).split("/", -1)) {
            tokens.add(token.replace("~1", "/").replace("~0", "~"));
        }
    }

    public JsonPointer(List<String> tokens) {
        this.tokens = tokens;
    }

    /** The pointer to the container of this pointer's value. */
    public JsonPointer getParent() {
        return new JsonPointer(new ArrayList<>(tokens.subList(0, Math.max(0, tokens.size() - 1))));
    }

    public String getLastToken() {
        return tokens.isEmpty() ? "" : tokens.get(tokens.size() - 1);
    }

    /** The value this pointer leads to in the document; an unknown key or index throws. */
    public JsonElement evaluate(JsonElement document) {
        JsonElement element = document;
        for (String token : tokens) {
            if (element.isJsonObject()) {
                if (!element.getAsJsonObject().has(token)) throw new IllegalArgumentException("No key " + token);
                element = element.getAsJsonObject().get(token);
            } else if (element.isJsonArray()) {
                element = element.getAsJsonArray().get(Integer.parseInt(token));
            } else {
                throw new IllegalArgumentException("No container at " + token);
            }
        }
        return element;
    }

    @Override
    public String toString() {
        StringBuilder path = new StringBuilder();
        for (String token : tokens) path.append('/').append(token.replace("~", "~0").replace("/", "~1"));
        return path.toString();
    }
}
