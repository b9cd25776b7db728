package unnamed;

public interface WidgetRefreshListener {
    void onRefreshRequested();
}
