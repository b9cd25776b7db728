package unnamed;

/** How far the user watched a story (table storyview). */
public class StoryView {
    public String storyId;
    public Integer lastViewedSlideIndex;
    public Long lastUpdated;
}
