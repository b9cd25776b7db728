/*
 * Mutable record of a title, subtitle, nullable timestamp and count.
 */
package unnamed;

public class CacheEntryInfo {
    public String title;
    public String subtitle;
    public Long timestamp;
    public int count;
}
