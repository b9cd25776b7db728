// Stand-in for the Places SDK's autocomplete screen modes (the old widget.Autocomplete API is not in the served Places 6).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}
