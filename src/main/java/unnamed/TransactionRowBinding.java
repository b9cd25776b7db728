/*
 * Binds a TransactionEntry to a row of four text views: amount with currency, date, origin value
 * and origin type name. setViewModel, or setVariable with id 7, stores the entry, sets flag 0x1
 * and requests a rebind, while invalidateAll sets 0x2. Whenever either bit is set, executeBindings
 * recomputes all four views. Along the way it derives extra flag bits that decide which fields to
 * read and whether the origin value is shown.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TransactionRowBinding extends TransactionRowBindingBase  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;

    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the first executeBindings treats all inputs as changed.
     */
    public long dirtyFlags = -1;

    public TransactionRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public TransactionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                                            , (TextView) bindings[1]
                                            , (TextView) bindings[4]
                                            , (TextView) bindings[3]
                                            , (TextView) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.originValueView.setTag(null);
        this.originTypeNameView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(TransactionEntry ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable id 7, the id setVariable accepts, before scheduling a
        // rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change made during binding sets new
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        TransactionEntry ViewModel = this.viewModel;
        long viewModelDirty = dirtyFlags & 0x3L;
        String viewModelOriginTypeName;
        String viewModelOriginType;
        boolean viewModelOriginTypeNameIsNull;
        boolean originTypeEqualsManual;
        String createdAtFormatted;
        String amountWithCurrency;

        // Mask 0x3 is non-zero after setViewModel (0x1) or invalidateAll (0x2). With a null entry
        // the amount is 0 and every string is null.
        if (viewModelDirty != 0) {
            float viewModelAmount;
            String viewModelCurrency;
            String viewModelCreatedAt;
            if (ViewModel != null) {
                // read viewModel.originTypeName
                viewModelOriginTypeName = ViewModel.getOriginTypeName();
                // read viewModel.originType
                viewModelOriginType = ViewModel.getOriginType();
                // read viewModel.amount
                viewModelAmount = ViewModel.getAmount();
                // read viewModel.currency
                viewModelCurrency = ViewModel.getCurrency();
                // read viewModel.createdAt
                viewModelCreatedAt = ViewModel.getCreatedAt();
            } else {
                viewModelAmount = 0f;
                viewModelOriginTypeName = null;
                viewModelOriginType = null;
                viewModelCurrency = null;
                viewModelCreatedAt = null;
            }

            // read viewModel.originTypeName == null
            viewModelOriginTypeNameIsNull = viewModelOriginTypeName == null;
            String amountFormatted = FormatHelper.formatFloat(viewModelAmount);
            // The createdAt text is parsed with FormatHelper's getDateTimeSecondsFormat pattern
            // and printed again with getSlashDateTimeFormat for dateView.
            Date createdAtDate = FormatHelper.parseDate(viewModelCreatedAt, FormatHelper.INSTANCE.getDateTimeSecondsFormat());
            if (viewModelDirty != 0) {
                // Bit 0x80 records a null origin type name and 0x40 a non-null one. Only the null
                // case later swaps in an empty string.
                dirtyFlags |= viewModelOriginTypeNameIsNull ? 0x80L : 0x40L;
            }

            // read viewModel.originType.equalsIgnoreCase("manual")
            if (viewModelOriginType != null) {
                originTypeEqualsManual = viewModelOriginType.equalsIgnoreCase("manual");
            } else {
                originTypeEqualsManual = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x20 marks an origin type of "manual", matched case-insensitively; 0x10
                // marks any other type, including null.
                dirtyFlags |= originTypeEqualsManual ? 0x20L : 0x10L;
            }

            String amountFormattedWithSpace;
            if (amountFormatted != null) {
                amountFormattedWithSpace = amountFormatted.concat(" ");
            } else {
                amountFormattedWithSpace = null;
            }
            createdAtFormatted = FormatHelper.formatDate(createdAtDate, FormatHelper.INSTANCE.getSlashDateTimeFormat());
            // The amount text is the formatted amount, then a space, then the currency, or nothing
            // when the currency is null. For example, if formatFloat gives "12.50" and the
            // currency is "EUR", the result is "12.50 EUR"; with a null currency it is "12.50 ".
            amountWithCurrency = amountFormattedWithSpace != null ? amountFormattedWithSpace.concat(viewModelCurrency != null ? viewModelCurrency : "") : null;
        } else {
            viewModelOriginTypeName = null;
            viewModelOriginType = null;
            createdAtFormatted = null;
            originTypeEqualsManual = false;
            amountWithCurrency = null;
            viewModelOriginTypeNameIsNull = false;
        }

        // read viewModel.originType.equalsIgnoreCase("migrated"), only needed when the type is not "manual"
        boolean originTypeManualOrMigrated = (dirtyFlags & 0x10L) != 0 && viewModelOriginType != null ? viewModelOriginType.equalsIgnoreCase("migrated") : false;
        long bindingDirty = dirtyFlags & 0x3L;
        if (bindingDirty != 0) {
            if (viewModelOriginTypeNameIsNull) {
                viewModelOriginTypeName = "";
            }
        } else {
            viewModelOriginTypeName = null;
        }

        int originValueVisibility;
        if (bindingDirty != 0) {
            if (originTypeEqualsManual) {
                originTypeManualOrMigrated = true;
            }
            if (bindingDirty != 0) {
                dirtyFlags |= originTypeManualOrMigrated ? 0x208L : 0x104L;
            }
            // A manual or migrated type hides the origin value: "Migrated" gives GONE and
            // "transfer" gives VISIBLE. Bits 0x208 or 0x104 record which branch was taken, and
            // 0x100 means the origin value must be read.
            originValueVisibility = originTypeManualOrMigrated ? View.GONE : View.VISIBLE;
        } else {
            originValueVisibility = 0;
            originTypeManualOrMigrated = false;
        }

        // read viewModel.originValue
        String viewModelOriginValue = (dirtyFlags & 0x100L) != 0 && ViewModel != null ? ViewModel.getOriginValue() : null;
        long textDirty = dirtyFlags & 0x3L;
        String originValueText = textDirty != 0 ? originTypeManualOrMigrated ? "" : viewModelOriginValue : null;
        // When neither bit of 0x3 is set, no view is touched, so the nulls computed above are
        // never written.
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.amountView, amountWithCurrency);
            TextViewBindingAdapter.setText(this.dateView, createdAtFormatted);
            TextViewBindingAdapter.setText(this.originValueView, originValueText);
            this.originValueView.setVisibility(originValueVisibility);
            TextViewBindingAdapter.setText(this.originTypeNameView, viewModelOriginTypeName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Any other id is rejected and leaves the current entry unchanged.
        if (7 == variableId) {
            setViewModel((TransactionEntry) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
