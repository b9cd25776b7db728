package unnamed;

/** The init data as last received, with when it came and how long it holds (ms). */
public class CachedInitData {
    public String data;
    public long cacheTtl;
    public long cachedAt;
}
