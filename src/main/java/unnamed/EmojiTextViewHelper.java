/*
 * Routes emoji-support calls for a TextView to one of two helpers chosen at construction.
 * EnabledHelper adds or removes an EmojiInputFilter and wraps or unwraps the view's transformation
 * method, depending on its enabled flag. CompatHelper owns its own EnabledHelper and forwards to
 * it only once EmojiCompat is configured; until then it returns inputs unchanged and only records
 * the flag. The outer class simply forwards each call to the chosen helper. Every BaseHelper
 * method throws a NullPointerException, so behaviour comes only from the subclass overrides.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Helper for making a TextView emoji-compatible.
 *
 */
public final class EmojiTextViewHelper {
    public final BaseHelper helper;

    public EmojiTextViewHelper(final TextView textView,  boolean useEnabledHelper) {
        Preconditions2.h(textView, "textView cannot be null");
        // Passing false picks CompatHelper, which waits for EmojiCompat configuration. Passing
        // true picks EnabledHelper, which changes filters and transformation immediately.
        if (!useEnabledHelper) {
            helper = new CompatHelper(textView);
        } else {
            helper = new EnabledHelper(textView);
        }
    }

    /**
     * Adds or removes the emoji InputFilter in the given filters.
     */
    public InputFilter[] applyFilters(final InputFilter[] filters) {
        return helper.applyFilters(filters);
    }

    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * Refreshes the transformation method when {@code update} is true.
     */
    public void updateTransformation(boolean update) {
        helper.updateTransformation(update);
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    /**
     * Wraps the given transformation method when the helper is enabled, unwraps it otherwise.
     */
    public TransformationMethod wrapTransformationMethod(final TransformationMethod transformationMethod) {
        return helper.wrapTransformationMethod(transformationMethod);
    }

    public static class BaseHelper {
        public BaseHelper() {
        }

        public InputFilter[] applyFilters(final InputFilter[] inputFilters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void updateTransformation(boolean init) {
            throw null;
        }
        
        public void setEnabled(boolean enabled) {
            throw null;
        }

        public TransformationMethod wrapTransformationMethod(final TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public static class CompatHelper extends BaseHelper {
        /**
         * The delegate holds the enabled flag even while calls are skipped, so state set early is
         * kept for later.
         */
        public final EnabledHelper enabledDelegate;

        public CompatHelper(final TextView textView) {
            enabledDelegate = new EnabledHelper(textView);
        }

        @Override
        public InputFilter[] applyFilters(final InputFilter[] inputFilters) {
            if (shouldSkip()) {
                return inputFilters;
            }
            return enabledDelegate.applyFilters(inputFilters);
        }

        @Override
        public boolean isEnabled() {
            // isEnabled is not gated by shouldSkip, so it reports the stored flag even before
            // EmojiCompat is configured.
            return enabledDelegate.isEnabled();
        }

        @Override
        public void updateTransformation(final boolean update) {
            if (shouldSkip()) {
                return;
            }
            enabledDelegate.updateTransformation(update);
        }

        @Override
        public void setEnabled(final boolean enabled) {
            // Before configuration, only the flag is stored and the TextView is untouched. A later
            // setEnabled or updateTransformation(true) after configuration applies the change.
            if (shouldSkip()) {
                enabledDelegate.setEnabledNoUpdate(enabled);
                return;
            }

            enabledDelegate.setEnabled(enabled);
        }

        @Override
        public TransformationMethod wrapTransformationMethod(final TransformationMethod transform) {
            if (shouldSkip()) {
                return transform;
            }
            return enabledDelegate.wrapTransformationMethod(transform);
        }

        /** True while emoji processing is not available, so calls are skipped. */
        public final boolean shouldSkip() {
            // Checked on every call, so the helper starts acting as soon as EmojiCompat.isConfigured() returns true,
            // without being rebuilt.
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }
    }

    public static class EnabledHelper extends BaseHelper {
        public final TextView textView;
        public final EmojiInputFilter inputFilter;
        /**
         * The flag starts as true. applyFilters and wrapTransformationMethod read it to choose
         * add/wrap or remove/unwrap.
         */
        public boolean enabled;

        public EnabledHelper(final TextView textView) {
            this.textView = textView;
            enabled = true;
            // Each helper creates one filter instance, and addEmojiFilter compares against exactly
            // this instance.
            inputFilter = new EmojiInputFilter(textView);
        }

        @Override
        public InputFilter[] applyFilters(final InputFilter[] inputFilters) {
            if (!enabled) {
                return removeEmojiFilters(inputFilters);
            }
            return addEmojiFilter(inputFilters);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void updateTransformation(final boolean update) {
            if (update) {
                // Passing false does nothing. Passing true re-reads and replaces the view's
                // current transformation method.
                updateTransformationMethod();
            }
        }

        @Override
        public void setEnabled(final boolean enabled) {
            // The flag must be set first, because both update calls read it to decide whether to
            // add or remove the emoji handling.
            this.enabled = enabled;
            updateTransformationMethod();
            updateFilters();
        }

        @Override
        public TransformationMethod wrapTransformationMethod(final TransformationMethod transform) {
            if (enabled) {
                return wrapTransformation(transform);
            }
            return unwrapTransformationMethod(transform);
        }

        public final InputFilter[] addEmojiFilter(final InputFilter[] inputFilters) {
            // The check uses identity, so only this helper's own filter counts as present. For
            // example, [A, B] becomes [A, B, filter], and a second call returns that array
            // unchanged. Another helper's EmojiInputFilter does not stop one from being appended.
            final int unwrappedLength = inputFilters.length;
            for (int i = 0; i < unwrappedLength; i++) {
                if (inputFilters[i] == inputFilter) {
                    return inputFilters;
                }
            }

            final InputFilter[] updated = new InputFilter[inputFilters.length + 1];
            System.arraycopy(inputFilters, 0, updated, 0, unwrappedLength);
            updated[inputFilters.length] = inputFilter;
            return updated;
        }

        /**
         * Keys are array positions. Any EmojiInputFilter matches, not only this helper's own filter.
         */
        public final SparseArray<InputFilter> findEmojiFilters(final InputFilter[] inputFilters) {
            final SparseArray<InputFilter> emojiFilters = new SparseArray<>(1);
            for (int i = 0; i < inputFilters.length; i++) {
                final InputFilter inputFilter = inputFilters[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    emojiFilters.put(i, inputFilter);
                }
            }
            return emojiFilters;
        }

        /**
         * Removes every EmojiInputFilter and keeps the order of the rest, e.g. [A, EmojiInputFilter, B] becomes [A, B]. With
         * no EmojiInputFilter the original array is returned.
         */
        public final InputFilter[] removeEmojiFilters(final InputFilter[] inputFilters) {
            final SparseArray<InputFilter> emojiFilters = findEmojiFilters(inputFilters);
            if (emojiFilters.size() == 0) {
                return inputFilters;
            }

            final int inLength = inputFilters.length;
            // The result's size is the input length minus the matches, so three filters with one
            // emoji filter give an array of two.
            final
            InputFilter[] tmp = new InputFilter[inputFilters.length - emojiFilters.size()];

            int j = 0;
            for (int i = 0; i < inLength; i++) {
                // indexOfKey returns a non-negative index only when position i held an emoji
                // filter, which is then skipped.
                if (emojiFilters.indexOfKey(i) >= 0) {
                    continue;
                }
                tmp[j] = inputFilters[i];
                j++;
            }
            return tmp;
        }

        public void setEnabledNoUpdate(boolean enabled) {
            this.enabled = enabled;
        }

        public final TransformationMethod unwrapTransformationMethod(final TransformationMethod transformationMethod) {
            // Only one level of EmojiTransformationMethod is removed.
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).getOriginalTransformationMethod();
            }
            return transformationMethod;
        }

        public final void updateFilters() {
            // Starting from the view's current filters keeps any other filters already set on it.
            final InputFilter[] inputFilters = textView.getFilters();
            textView.setFilters(applyFilters(inputFilters));
        }

        public void updateTransformationMethod() {
            // Calling this twice while enabled leaves a single wrapper, because wrapTransformation
            // returns an existing EmojiTransformationMethod as is.
            final TransformationMethod wrapped = wrapTransformationMethod(textView.getTransformationMethod());
            textView.setTransformationMethod(wrapped);
        }

        public final TransformationMethod wrapTransformation(final TransformationMethod transformationMethod) {
            // An existing EmojiTransformationMethod is returned as is so wrappers never nest; a
            // PasswordTransformationMethod is never wrapped.
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }

            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }

            // A null method is also wrapped here, since instanceof is false for null.
            return new EmojiTransformationMethod(transformationMethod);
        }
    }
}
