/*
 * Shows a list of languages in a RecyclerView, one row per entry, with each row's text being the
 * locale manager's name for that language. The row whose language is the manager's current one
 * shows its arrow icon and every other row hides it. Tapping a row hands its language to the
 * selection function given at construction; the adapter itself does not refresh any rows.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.localization.Language;
import ae.velvolix.localization.LocaleManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    @NotNull
    private final List<Language> languages;
    @NotNull
    private final LocaleManager localeUtils;
    @NotNull
    private final Function1<Language, Unit> onLanguageSelected;

    public LanguageAdapter(@NotNull List<? extends Language> languages,
                           @NotNull LocaleManager localeUtils,
                           @NotNull Function1<? super Language, Unit> onLanguageSelected) {
        // The raw casts let a list and a function declared with wildcards be stored under the
        // exact types; the adapter only reads from the list and only passes Language values to the
        // function.
        this.languages = (List)languages;
        this.localeUtils = localeUtils;
        this.onLanguageSelected = (Function1)onLanguageSelected;
    }

    @NotNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item, parent, false);
        Objects.requireNonNull(itemView);
        return new LanguageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(@NotNull LanguageViewHolder holder, int position) {
        Language language = (Language)languages.get(position);
        holder.getTextView().setText((CharSequence)localeUtils.getLanguageName(language));
        // 0 and 8 are View.VISIBLE and View.GONE. The match is by reference, so only the very
        // instance returned by getLanguage shows the arrow.
        holder.getArrowView().setVisibility(
                language == localeUtils.getLanguage() ? 0 : 8
        );
        // Each bind sets a new listener for this position's language, so a recycled row reports
        // the language it was last bound to.
        holder.itemView.setOnClickListener((view) -> notifySelected(this, language, view));
    }

    /**
     * The tapped view is ignored; only the language is passed on.
     */
    private static final void notifySelected(LanguageAdapter adapter, Language language, View it) {
        adapter.onLanguageSelected.invoke(language);
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final TextView textView;
        @NotNull
        private final ImageView arrowView;

        public LanguageViewHolder(@NotNull View view) {
            super(view);
            // Both views are looked up once per holder and cast directly, so the row layout must
            // contain these ids with these view types.
            View itemView = view.findViewById(R.id.languageTextView);
            textView = (TextView)itemView;
            itemView = view.findViewById(R.id.arrowIcon);
            arrowView = (ImageView)itemView;
        }

        @NotNull
        public final TextView getTextView() {
            return this.textView;
        }

        @NotNull
        public final ImageView getArrowView() {
            return this.arrowView;
        }
    }
}
