/*
 * Binding helpers that place an EditText's caret and attach its keyboard action listener.
 */
package com.garlelia.genomapp.binding;

import android.widget.EditText;
import android.widget.TextView;

public class EditTextHelper {
    public static void setTextSelectionToEnd(EditText editText, String name) {
        if (name == null)
            return;

        // Caret goes to index name.length(). A name longer than the field's text makes
        // setSelection throw.
        editText.setSelection(name.length());
    }

    public static void setEditorActionListener(EditText editText, TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }
}
