/*
 * Shows the user's credit transaction history as a paged list. onCreateView inflates the binding,
 * and onActivityCreated sets up the RecyclerView, adapter and PaginationScrollListener and starts
 * the first load. fetchCredits asks TransactionLoader for currentPage and appends what it returns
 * to items. The listener moves currentPage forward through the static accessors and calls loadPage
 * for the next page. items, currentPage and pageCount live in this fragment and are shared between
 * the adapter, the loader callback and the listener.
 */
package ae.velvolix.fragments.profile;

import ae.velvolix.R;
import ae.velvolix.base.BaseFragment;
import ae.velvolix.utils.LoadingDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics;
import unnamed.CreditoryAdapter;
import unnamed.CreditoryBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.DividerDecoration;
import unnamed.FormatHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TransactionEntry;
import unnamed.TransactionLoader;
import kotlin.Unit;

public final class CreditoryFragment extends BaseFragment {
    @Nullable
    public CreditoryAdapter adapter;

    /**
     * The adapter keeps this same list, so results are appended in place rather than replacing the
     * list, which keeps the adapter in step.
     */
    @NotNull
    public List<TransactionEntry> items;
    /**
     * Zero-based page index; it starts at 0 and only the scroll listener moves it forward.
     */
    public int currentPage;
    /**
     * Stays 0 until a load succeeds, so the scroll listener requests nothing further before the
     * first page arrives.
     */
    public int pageCount;
    public CreditoryBinding binder;

    public CreditoryFragment() {
        this.items = new ArrayList<>();
    }

    @Override
    @NotNull
    public String getScreenName() {
        return "CreditoryFragment";
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own inflater rather than the one passed in.
        binder = (CreditoryBinding) DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.frag_creditory, container, false);
        View root = binder.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Analytics.logEvent$default(Analytics.INSTANCE, "screen_credit_history", null, 2, null);

        // The adapter is created and the first fetch runs only while no adapter exists, so
        // reattaching this instance does not reload page 0.
        boolean firstSetup = adapter == null;
        {
            try {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                this.binder.recyclerView.setLayoutManager(linearLayoutManager);
                DividerDecoration itemDecoration = new DividerDecoration(requireActivity(), R.drawable.divider);
                this.binder.recyclerView.addItemDecoration(itemDecoration);
                if (firstSetup) {
                    adapter = new CreditoryAdapter(this.items);
                }
                this.binder.recyclerView.setAdapter(this.adapter);
                RecyclerView.Adapter creditoryAdapter = adapter;
                if (creditoryAdapter != null) {
                    creditoryAdapter.notifyDataSetChanged();
                }
                RecyclerView recyclerView = this.binder.recyclerView;
                recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager, this));
                if (firstSetup) {
                    this.fetchCredits();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Accessors used by PaginationScrollListener
    public static final CreditoryBinding getBinder(CreditoryFragment fragment) {
        return fragment.binder;
    }

    public static final void loadPage(CreditoryFragment fragment) {
        fragment.fetchCredits();
    }

    public static final int getCurrentPage(CreditoryFragment fragment) {
        return fragment.currentPage;
    }

    public static final int getPageCount(CreditoryFragment fragment) {
        return fragment.pageCount;
    }

    public static final void setCurrentPage(CreditoryFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
    }

    public final Unit fetchCredits() {
        // With no connection, only a toast is shown; no loading dialog appears and currentPage
        // stays as it is.
        if (!FormatHelper.isNetworkAvailable(this.requireActivity())) {
            Toast.makeText(this.getActivity(), this.getString(R.string.net_unavail), Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }
        try {
            // Stops any fling before the load so scrolling does not trigger further page requests
            // while this one is running.
            this.binder.recyclerView.stopScroll();
            LoadingDialog.Companion.show(this.getActivity());
            (new TransactionLoader(this.getActivity(), (success, pageCount, models) -> {
                // A failed load leaves items and pageCount unchanged, but the dialog is still
                // dismissed and the empty view is still updated.
                if (success) {
                    this.pageCount = pageCount;
                    // With 20 rows already shown and 10 new ones, this notifies an insertion of 10
                    // rows at position 20, so existing rows are not rebound.
                    int lastPos = this.items.size();
                    this.items.addAll((Collection) models);
                    RecyclerView.Adapter adapter = this.adapter;
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyItemRangeInserted(lastPos, models.size());
                }
                LoadingDialog.Companion.dismiss();
                // The empty view is shown only when nothing at all has loaded, including after a
                // failed first page.
                if (this.items.size() == 0) {
                    this.binder.emptyView.setVisibility(View.VISIBLE);
                } else {
                    this.binder.emptyView.setVisibility(View.GONE);
                }
            })).load(this.currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
