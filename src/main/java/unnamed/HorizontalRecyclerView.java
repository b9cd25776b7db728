package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    public HorizontalRecyclerView(Context context, ListConfig listConfig) {
        super(context);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // 0 is HORIZONTAL orientation, not reversed.
        setLayoutManager(new LinearLayoutManager(context, 0, false));
        setAdapter(new ItemListAdapter(listConfig.config.stories));
    }
}
