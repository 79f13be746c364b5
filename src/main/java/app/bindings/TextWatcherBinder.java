/*
 * Adds a TextWatcher to an EditText; each call adds one more watcher rather than replacing any.
 */
package app.bindings;

import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherBinder {
    public static void bindTextWatcher(EditText editText, TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }
}
