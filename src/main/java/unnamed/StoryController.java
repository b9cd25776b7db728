package unnamed;

/** What a story's pages ask of the story on show. */
public interface StoryController {
    void pauseStory();

    void resumeStory();

    void nextPage();

    void previousPage();

    /** The page's media is in: its time starts running. */
    void markStoryCompleted();

    void nextStory();

    void previousStory();

    void closeDialog();

    void onCtaClicked();
}
