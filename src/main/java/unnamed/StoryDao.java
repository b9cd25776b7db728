package unnamed;

import java.util.List;

/** The stories watched (table storyview). */
public interface StoryDao {
    void insert(StoryView... storyViews);

    void updateLastViewed(String storyId, Integer slideIndex, Long lastUpdated);

    StoryView findById(String storyId);

    List<StoryView> findByIds(List<String> storyIds);
}
