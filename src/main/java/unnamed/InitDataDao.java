package unnamed;

/** The init data kept on the device (table init_data). */
public interface InitDataDao {
    void deleteAll();

    void insert(CachedInitData data);

    CachedInitData getLatest();
}
