// Stand-in for the Places SDK's autocomplete screen: the user types a place ("name" or "name @ lat,lng") and it is returned as a Place.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * No place service is reachable, so nothing is looked up: the typed text is the place's name
 * and address, and coordinates written after an '@' become its location. Only the fields the
 * caller asked for are filled. Back cancels (RESULT_CANCELED).
 */
public class AutocompleteActivity extends Activity {

    private static final Pattern COORDINATES =
            Pattern.compile("^(.*?)\\s*@\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*$");

    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        query = new EditText(this);
        query.setSingleLine(true);
        query.setInputType(InputType.TYPE_CLASS_TEXT);
        String country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
        query.setHint(country == null || country.isEmpty() ? "Search" : "Search (" + country + ")");
        Button choose = new Button(this);
        choose.setText("Choose");
        choose.setOnClickListener(v -> choose());
        root.addView(query, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(choose, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void choose() {
        String text = query.getText().toString().trim();
        if (text.isEmpty()) {
            query.setError("Type a place");
            return;
        }
        String name = text;
        LatLng location = null;
        Matcher matcher = COORDINATES.matcher(text);
        if (matcher.matches()) {
            double lat = Double.parseDouble(matcher.group(2));
            double lng = Double.parseDouble(matcher.group(3));
            if (lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180) {
                location = new LatLng(lat, lng);
                name = matcher.group(1).isEmpty() ? matcher.group(2) + "," + matcher.group(3) : matcher.group(1);
            }
        }
        ArrayList<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        if (fields == null) {
            fields = new ArrayList<>();
        }
        Place.Builder builder = Place.builder();
        if (fields.contains(Place.Field.ID.name())) {
            builder.setId(UUID.nameUUIDFromBytes(text.getBytes()).toString());
        }
        if (fields.contains(Place.Field.DISPLAY_NAME.name())) {
            builder.setDisplayName(name);
        }
        if (fields.contains(Place.Field.FORMATTED_ADDRESS.name())) {
            builder.setFormattedAddress(name);
        }
        if (location != null && fields.contains(Place.Field.LOCATION.name())) {
            builder.setLocation(location);
        }
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, builder.build()));
        finish();
    }
}
