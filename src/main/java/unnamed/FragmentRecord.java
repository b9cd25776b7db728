package unnamed;

/** A story group the SDK holds. */
public class FragmentRecord {
}
