package com.jaltezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltezo.common.LoadingViewModel;
import com.jaltezo.common.ui.JalteZoButton;
import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.common.extensions.ContextExtensionsKt;
import com.jaltezo.sdk.R;
import com.jaltezo.sdk.data.models.DocumentCategory;
import com.jaltezo.sdk.data.models.Step;
import com.jaltezo.sdk.journey.ui.JourneyViewModel;
import com.jaltezo.sdk.utils.image.BitmapOps;

import java.util.Collections;
import java.util.List;

/**
 * Concrete binding for R.layout.fragment_document_category_jaltezo_sdk. The five views are found
 * by id; the list shows the view model's document categories, a tap on a row goes to the
 * recyclerListener, and continue takes the selected category on to the step's prompt (its capture
 * when the step skips its prompt).
 */
public class FragmentDocumentCategoryJaltezoSdkBindingImpl extends FragmentDocumentCategoryJaltezoSdkBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.btn_continue, 2);
        sViewsWithIds.put(R.id.rec_view_document_types, 3);
        sViewsWithIds.put(R.id.step_info_header, 4);
        sViewsWithIds.put(R.id.step_progress_line, 5);
    }

    public FragmentDocumentCategoryJaltezoSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentDocumentCategoryJaltezoSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (JalteZoButton) bindings[2]
            , (RecyclerView) bindings[3]
            , (JalteZoTextView) bindings[4]
            , (Guideline) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        btnContinue.setText(ContextExtensionsKt.getWhiteLabelString(root.getContext(), R.string.document_category_screen_next));
        btnContinue.setOnClickListener(view -> continueWithSelectedCategory());
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids from the SDK's BR table: 5 is recyclerListener, 8 is viewModel.
        if (5 == variableId) {
            setRecyclerListener(variable);
        }
        else if (8 == variableId) {
            setViewModel((LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecyclerListener(@Nullable Object RecyclerListener) {
        this.mRecyclerListener = RecyclerListener;
    }

    @Override
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (mViewModel instanceof JourneyViewModel && (recViewDocumentTypes.getAdapter() == null || (dirtyFlags & 0x2L) != 0)) {
            JourneyViewModel viewModel = (JourneyViewModel) mViewModel;
            List<DocumentCategory> categories = viewModel.getDocumentCategories().getValue();
            if (categories == null) categories = Collections.emptyList();
            recViewDocumentTypes.setLayoutManager(new LinearLayoutManager(recViewDocumentTypes.getContext()));
            recViewDocumentTypes.setAdapter(new DocumentCategoryAdapter(categories,
                categories.indexOf(viewModel.getSelectedDocumentCategory().getValue())));
        }
    }

    private void continueWithSelectedCategory() {
        if (!(mViewModel instanceof JourneyViewModel)) return;
        JourneyViewModel viewModel = (JourneyViewModel) mViewModel;
        Step.ProcessingStep step = viewModel.getCurrentStep();
        if (step == null) return;
        step.setSelectedDocumentCategory(viewModel.getSelectedDocumentCategory().getValue());
        FragmentHomeJaltezoSdkBindingImpl.showStepScreen(viewModel, Boolean.TRUE.equals(viewModel.getSkipPromptScreen().getValue())
            ? Step.StepState.Camera : Step.StepState.Prompt);
    }

    /** The category rows (document_list_item); the selected row is drawn as selected. */
    private final class DocumentCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<DocumentCategory> categories;
        private int selectedPosition;

        DocumentCategoryAdapter(List<DocumentCategory> categories, int selectedPosition) {
            this.categories = categories;
            this.selectedPosition = selectedPosition;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DocumentListItemBinding row = DocumentListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(row.getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DocumentListItemBinding row = DocumentListItemBinding.bind(holder.itemView);
            row.setItem(categories.get(position));
            row.setPosition(position);
            row.setSelectedPosition(selectedPosition);
            row.executePendingBindings();
            holder.itemView.setOnClickListener(view -> {
                int previous = selectedPosition;
                selectedPosition = holder.getBindingAdapterPosition();
                if (mRecyclerListener instanceof BitmapOps) {
                    ((BitmapOps) mRecyclerListener).onItemSelected(view, selectedPosition, categories.get(selectedPosition), previous);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
