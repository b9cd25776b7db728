/*
 * A section header for an expandable list, holding a caption and the step summaries grouped under
 * it. The constructor points childList and childItems at the same list, but the setters replace
 * each reference separately, so after setChildList the interface's getChildItems still returns the
 * earlier list until setChildItems is also called.
 */
package com.jaltezo.sdk.data.models;

import com.jaltezo.sdk.ui.expandable.ExpandableItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SectionHeader implements ExpandableItem<JourneySummaryInternal.StepSummary> {

    @NotNull
    private ArrayList<JourneySummaryInternal.StepSummary> childList;
    @Nullable
    private String sectionText;
    /**
     * Nullable, unlike childList, so getChildItems may return null once this is set to null.
     */
    @Nullable
    private ArrayList<JourneySummaryInternal.StepSummary> childItems;

    public SectionHeader(@NotNull ArrayList<JourneySummaryInternal.StepSummary> childList, @Nullable String sectionText) {
        this.childList = childList;
        this.sectionText = sectionText;
        this.childItems = childList;
    }

    public void setChildItems(@Nullable ArrayList<JourneySummaryInternal.StepSummary> childItems) {
        this.childItems = childItems;
    }

    @Nullable
    @Override
    public ArrayList<JourneySummaryInternal.StepSummary> getChildItems() {
        return this.childItems;
    }

    @NotNull
    public final ArrayList<JourneySummaryInternal.StepSummary> getChildList() {
        return this.childList;
    }

    public final void setChildList(@NotNull ArrayList<JourneySummaryInternal.StepSummary> list) {
        this.childList = list;
    }

    @Nullable
    public final String getSectionText() {
        return this.sectionText;
    }

    public final void setSectionText(@Nullable String sectionText) {
        this.sectionText = sectionText;
    }
}
