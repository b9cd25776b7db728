package unnamed;

/** What a story shows while its picture or video loads. */
public class PlaceholderConfig {
    public String loaderImage = "";
}
