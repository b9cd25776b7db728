package unnamed;

/** The user's profile as the SDK holds it. */
public class UserProfile {
}
