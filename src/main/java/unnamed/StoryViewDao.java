package unnamed;

/** The database's second handle on the stories watched; nothing reads through it. */
public interface StoryViewDao {
}
