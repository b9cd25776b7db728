/*
 * Full-screen dialog for picking a country from a searchable list. setupCountriesList loads the
 * countries into allCountries, copies them into filteredCountries, and hands that same list to a
 * CountryAdapter with this dialog as its ViewBinder. Each search edit rebuilds filteredCountries
 * in place and notifies the adapter. When bind receives a CountryInfo item, it passes the item and
 * selectedPosition to the listener, then dismisses the dialog. setListener and setSelectedPosition
 * must therefore be called before the user picks, since bind reads both at that moment.
 */
package ae.velvolix.utils.sheets;

import ae.velvolix.R;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActionListener;
import unnamed.CountryAdapter;
import unnamed.CountryInfo;
import unnamed.ProductTypeFormatter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.ViewBinder;

public final class CountryPickerDialog extends DialogFragment implements ViewBinder {
   @Nullable
   public CountryAdapter adapter;
   @Nullable
   public ActionListener listener;
   /**
    * Assigned in onCreateView before setupCountriesList reads it. Reading it earlier throws an
    * uninitialized-property error.
    */
   public RecyclerView countriesRecyclerView;
   @NotNull
   public final List<CountryInfo> filteredCountries = new ArrayList<>();
   @NotNull
   public final List<CountryInfo> allCountries = new ArrayList<>();
   /**
    * Set from outside and passed unchanged to the listener. bind does not use the tapped position.
    */
   public int selectedPosition;
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   /**
    * Bridge that the search TextWatcher calls with the current text.
    */
   public static final void onSearchChanged(CountryPickerDialog dialog, String query) {
      dialog.filterCountries(query);
   }

   public final void filterCountries(String query) {
      try {
         // Clearing first means each query starts from the full list, not from the previous
         // result.
         this.filteredCountries.clear();
         Iterator countryIterator = this.allCountries.iterator();

         while(true) {
            while(true) {
               if (!countryIterator.hasNext()) {
                  CountryAdapter currentAdapter = this.adapter;
                  if (currentAdapter != null) {
                     // The adapter is notified once, after the whole list is rebuilt.
                     currentAdapter.notifyDataSetChanged();
                  }
                  break;
               }

               CountryInfo country = (CountryInfo)countryIterator.next();
               String name = country.getName();
               Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
               Locale englishLocale = Locale.ENGLISH;
               Intrinsics.checkNotNullExpressionValue(englishLocale, "ENGLISH");
               // Both sides are lowercased with Locale.ENGLISH, so matching ignores case. Because
               // it is a substring match, "" keeps every country and "uni" keeps both "United
               // Kingdom" and "Tunisia".
               String lowerName = name.toLowerCase(englishLocale);
               Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
               Locale defaultLocale = Locale.getDefault();
               Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");
               String lowerQuery = query.toLowerCase(englishLocale);
               Intrinsics.checkNotNullExpressionValue(lowerQuery, "toLowerCase(...)");
               if (StringsKt.contains(lowerName, lowerQuery, false)) {
                  this.filteredCountries.add(country);
               }
            }
         }
      } catch (Exception e) {
         // An exception stops the loop, leaving filteredCountries partly refilled and the adapter
         // not notified.
         e.printStackTrace();
      }

   }

   public final void setListener(@NotNull ActionListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
   }

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View layout = inflater.inflate(R.layout.country_picker, container, false);
      EditText searchInput = (EditText)layout.findViewById(R.id.country_code_picker_search);
      searchInput.setFocusable(true);
      // The text is cleared before the watcher is added, so it triggers no filtering.
      searchInput.setText("");
      this.countriesRecyclerView = (RecyclerView)layout.findViewById(R.id.countries_recycler_view);
      this.setupCountriesList();
      // Only afterTextChanged acts. It refilters on every edit using the full current text.
      searchInput.addTextChangedListener((TextWatcher)(new TextWatcher() {
         @Override
         public void afterTextChanged(@NotNull Editable searchQuery) {
            Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
            CountryPickerDialog.onSearchChanged(CountryPickerDialog.this, searchQuery.toString());
         }

         @Override
         public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
            Intrinsics.checkNotNullParameter(s, "s");
         }

         @Override
         public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
         }
      }));
      return layout;
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      // -1 is MATCH_PARENT, so the window is stretched to fill the screen in both directions. This
      // runs in onStart, after the dialog and its window exist.
      if ((dialog != null ? dialog.getWindow() : null) != null) {
         Dialog currentDialog = this.getDialog();
         WindowManager.LayoutParams params;
         if (currentDialog != null) {
            Window window = currentDialog.getWindow();
            if (window != null) {
               params = window.getAttributes();
            } else {
               params = null;
            }
         } else {
            params = null;
         }

         if (params != null) {
            params.width = -1;
         }

         if (params != null) {
            params.height = -1;
         }

         Dialog dialogToUpdate = this.getDialog();
         if (dialogToUpdate != null) {
            Window window = dialogToUpdate.getWindow();
            if (window != null) {
               window.setAttributes(params);
            }
         }
      }

   }

   public final void setupCountriesList() {
      // Without a host activity, nothing is loaded and no adapter is set.
      if (this.getActivity() != null) {
         FragmentActivity hostActivity = this.requireActivity();
         Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity(...)");
         this.allCountries.addAll(ProductTypeFormatter.loadCountries(hostActivity));
         this.filteredCountries.addAll(this.allCountries);
         FragmentActivity activity = this.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
         // Passing this as the ViewBinder routes item callbacks into bind.
         CountryAdapter countryAdapter = new CountryAdapter(activity, this.filteredCountries, (ViewBinder)this);
         this.adapter = countryAdapter;
         RecyclerView recyclerView = this.countriesRecyclerView;
         if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countriesRecyclerView");
            recyclerView = null;
         }

         // Tells RecyclerView that content changes do not change its own size, so it can skip
         // re-measuring.
         recyclerView.setHasFixedSize(true);
         LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
         linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
         recyclerView = this.countriesRecyclerView;
         if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countriesRecyclerView");
            recyclerView = null;
         }

         recyclerView.setLayoutManager(linearLayoutManager);
         recyclerView = this.countriesRecyclerView;
         if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countriesRecyclerView");
            recyclerView = null;
         }

         recyclerView.setAdapter(this.adapter);
      }

   }

   public final void setSelectedPosition(int position) {
      this.selectedPosition = position;
   }

   @Override
   public void bind(@NotNull View view, @Nullable Object item, int position) {
      Intrinsics.checkNotNullParameter(view, "view");

      try {
         ActionListener currentListener = this.listener;
         // If the item is not a CountryInfo or no listener is set, the callback is skipped, but
         // the dialog is still dismissed.
         if (currentListener != null && item instanceof CountryInfo) {
            if (currentListener != null) {
               currentListener.onEvent((CountryInfo)item, this.selectedPosition);
            }
         }

         this.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /** Static form of Companion.newInstance, as Kotlin callers reach it. */
   @NotNull
   public static CountryPickerDialog newInstance() {
      return Companion.newInstance();
   }

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final CountryPickerDialog newInstance() {
         // Plain constructor with no arguments. The listener and position are set afterwards.
         return new CountryPickerDialog();
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
