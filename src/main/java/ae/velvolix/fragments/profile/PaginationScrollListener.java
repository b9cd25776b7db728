/*
 * Loads the next page of the credit history when the list scrolls near its end. It reads and
 * advances the fragment's currentPage through CreditoryFragment's static accessors and then calls
 * loadPage.
 */
package ae.velvolix.fragments.profile;

import ae.velvolix.R;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;

import unnamed.CreditoryBinding;
import unnamed.EndlessScrollListener;
import unnamed.FormatHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PaginationScrollListener extends EndlessScrollListener {
    public final CreditoryFragment fragment;

    public PaginationScrollListener(@NotNull LinearLayoutManager manager,
                                    @NotNull CreditoryFragment fragment) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int pageNumber) {
        if (!FormatHelper.isNetworkAvailable(fragment.requireActivity())) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.net_unavail), Toast.LENGTH_LONG).show();
        } else if (CreditoryFragment.getCurrentPage(fragment) < CreditoryFragment.getPageCount(fragment) - 1) {
            CreditoryFragment.setCurrentPage(fragment, CreditoryFragment.getCurrentPage(fragment) + 1);
            CreditoryBinding binder = CreditoryFragment.getBinder(fragment);
            // A missing binding throws the uninitialized-property error; by this point currentPage
            // has already been raised.
            if (binder != null) {
                binder.recyclerView.stopScroll();
                CreditoryFragment.loadPage(fragment);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
            }
        }
    }
}
