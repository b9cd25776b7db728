/*
 * Binds one document category row. Setting the item redraws the thumbnail and the title text.
 * Setting position or selectedPosition rebuilds the rounded row background and the title color,
 * based on whether the two positions are equal. A full rebind also applies the title font and text
 * size. Each setter only records a dirty bit and requests a rebind; executeBindings takes and
 * clears the bits under the lock and runs just the branches they select. Colors are string
 * resource ids resolved with JalteZoInternal.themeMode, which is read during the pass, so a mode
 * change shows only after those branches run again.
 */
package com.jaltezo.sdk.databinding;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltezo.common.R;
import com.jaltezo.common.extensions.ContextExtensionsKt;
import com.jaltezo.sdk.JalteZoInternal;
import com.jaltezo.sdk.bindings.TextColorBinder;
import com.jaltezo.sdk.data.models.DocumentCategory;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class DocumentListItemBindingImpl extends DocumentListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no views mapped by id; all three views are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DocumentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the thumbnail and 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DocumentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is watched, so only the setters trigger rebinds.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.jaltezo.common.ui.JalteZoTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used for binding lookup, so the views carry no tag afterwards.
        this.mboundView0.setTag(null);
        this.thumbnail.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full rebind bit. It satisfies each mask in executeBindings (0xe, 0x9
                // and 0x8), so every branch runs.
                mDirtyFlags = 0x8L;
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
        // Ids 2, 4 and 6 match the ids the setters notify; any other id is not set and returns
        // false.
        if (2 == variableId) {
            setItem((DocumentCategory) variable);
        }
        else if (4 == variableId) {
            setPosition((Integer) variable);
        }
        else if (6 == variableId) {
            setSelectedPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DocumentCategory Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets only the item bit 0x1, which selects the 0x9 branches.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSelectedPosition(@Nullable Integer SelectedPosition) {
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass sets fresh bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        DocumentCategory item = mItem;
        Integer position = mPosition;
        Integer selectedPosition = mSelectedPosition;
        java.lang.String itemDocumentName = null;
        int detailfontnameandroid = 0;
        boolean isSelected = false;
        int itemDocumentImageId = 0;
        int bulletstextsizepercent = 0;
        int bulletSelectedStrokeDarkColor = 0;
        int bulletSelectedStrokeLightColor = 0;
        int bulletBackgroundColorDark = 0;
        int bulletBackgroundColorLight = 0;
        int bulletSelectedBackgroundDarkColor = 0;
        int bulletSelectedBackgroundLightColor = 0;
        int bulletSelectedTextDarkColor = 0;
        int bulletSelectedTextLightColor = 0;

        // 0xe means position (0x2), selectedPosition (0x4) or a full rebind (0x8); a change to the
        // item alone (0x1) skips the background and color work.
        if ((dirtyFlags & 0xeL) != 0) {
            // These are string resource ids, not color values. ContextExtensionsKt.getColor
            // resolves them together with JalteZoInternal.themeMode.
            bulletSelectedStrokeDarkColor = R.string.bullet_selected_stroke_dark_color;
            bulletBackgroundColorLight = R.string.bullet_background_color_light;
            bulletSelectedTextDarkColor = R.string.bullet_selected_text_dark_color;
            bulletBackgroundColorDark = R.string.bullet_background_color_dark;
            bulletSelectedBackgroundLightColor = R.string.bullet_selected_background_light_color;
            bulletSelectedStrokeLightColor = R.string.bullet_selected_stroke_light_color;
            bulletSelectedBackgroundDarkColor = R.string.bullet_selected_background_dark_color;
            bulletSelectedTextLightColor = R.string.bullet_selected_text_light_color;
            // the boxed positions are compared by value
            isSelected = java.util.Objects.equals(position, selectedPosition);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // With a null item the title stays null and the image id stays 0.
                if (item != null) {
                    // read item.title
                    itemDocumentName = item.getTitle();
                    // read item.drawableResId
                    itemDocumentImageId = item.getDrawableResId();
                }
        }
        // The font and size ids are applied only on a full rebind, because only invalidateAll and
        // the initial all-ones value set 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

                bulletstextsizepercent = R.string.bullets_text_size_percent;
                detailfontnameandroid = R.string.detail_font_name_android;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            View root = this.mboundView0;
            // 8 dp converted to pixels for the current display; for example, at density 2.0 the
            // radius is 16 px.
            float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F,
                    root.getContext().getResources().getDisplayMetrics());
            // A new drawable is built on every pass, so no background is shared between rows.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(cornerRadius);
            if (isSelected) {
                Context context = root.getContext();
                background.setColor(ContextExtensionsKt.getColor(context, bulletSelectedBackgroundDarkColor,
                        bulletSelectedBackgroundLightColor, JalteZoInternal.themeMode));
                // A 3 dp stroke; the int cast truncates, so density 2.625 gives 7.875 and a 7 px
                // stroke.
                float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F,
                        root.getContext().getResources().getDisplayMetrics());
                background.setStroke((int) strokeWidth, ContextExtensionsKt.getColor(context,
                        bulletSelectedStrokeDarkColor, bulletSelectedStrokeLightColor, JalteZoInternal.themeMode));
                root.setBackground(background);
            } else {
                // Unselected rows get a fill and no stroke.
                Context context = root.getContext();
                background.setColor(ContextExtensionsKt.getColor(context, bulletBackgroundColorDark,
                        bulletBackgroundColorLight, JalteZoInternal.themeMode));
                root.setBackground(background);
            }

            if (isSelected) {
                // A selected title passes the selected dark and light text color ids with false;
                // an unselected one passes true and no ids, and TextColorBinder makes the choice.
                TextColorBinder.applyTextColor(this.tvTitle, false, bulletSelectedTextDarkColor, bulletSelectedTextLightColor);
            } else {
                TextColorBinder.applyTextColor(this.tvTitle, true, null, null);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Under 0x9, a new item or a full rebind redraws the thumbnail and the title.
            this.thumbnail.setImageDrawable(ContextCompat.getDrawable(this.thumbnail.getContext(), itemDocumentImageId));
            TextViewBindingAdapter.setText(this.tvTitle, itemDocumentName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The font and size are given as string resource ids for JalteZoTextView to resolve.
            com.jaltezo.common.ui.JalteZoTextView.setWlFontFamily(this.tvTitle, detailfontnameandroid);
            com.jaltezo.common.ui.JalteZoTextView.setWlTextSize(this.tvTitle, bulletstextsizepercent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): selectedPosition
        flag 3 (0x8L): null
    flag mapping end*/
}
