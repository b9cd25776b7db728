package unnamed;

/** A user attribute kept on the device: its name and a hash of its value. */
public class StoredItem {
    public String id;
    public String hash;
}
