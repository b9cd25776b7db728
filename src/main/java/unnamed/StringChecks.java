package unnamed;

public class StringChecks {
    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
