package unnamed;

/** The widget types a widget can show. */
public class WidgetValidator {
    public static boolean isValid(String type) {
        return "DEFAULT".equals(type) || "STORIES".equals(type);
    }
}
