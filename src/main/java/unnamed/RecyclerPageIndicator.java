package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.rd.PageIndicatorView;

/**
 * Page dots for a paged RecyclerView: the count follows the adapter and the selected dot follows
 * the page that the snap helper settles on.
 */
public class RecyclerPageIndicator extends PageIndicatorView {

    private final RecyclerView.AdapterDataObserver countObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            setCount(observedAdapter == null ? 0 : observedAdapter.getItemCount());
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    private RecyclerView.Adapter<?> observedAdapter;

    private void observeAdapter(RecyclerView.Adapter<?> adapter) {
        if (adapter == observedAdapter) return;
        if (observedAdapter != null) observedAdapter.unregisterAdapterDataObserver(countObserver);
        observedAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(countObserver);
        countObserver.onChanged();
    }

    public RecyclerPageIndicator(Context context) {
        super(context);
    }

    public RecyclerPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachToRecyclerView(@NonNull final RecyclerView recyclerView, @NonNull final SnapHelper snapHelper) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        observeAdapter(adapter);
        setCount(adapter == null ? 0 : adapter.getItemCount());
        setSelection(0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                observeAdapter(rv.getAdapter());
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getLayoutManager() == null) return;
                View snapped = snapHelper.findSnapView(rv.getLayoutManager());
                if (snapped != null) setSelection(rv.getLayoutManager().getPosition(snapped));
            }
        });
    }
}
