package com.jaltezo.sdk.ui.expandable

/** A row of an expandable list that holds the rows shown under it when it is opened. */
interface ExpandableItem<T> {
    fun getChildItems(): ArrayList<T>?
}
