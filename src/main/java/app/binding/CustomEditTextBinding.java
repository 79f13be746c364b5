/*
 * Connects a CustomEditText to two-way data binding. getText reads the value back, bindText pushes
 * a new value in, and bindAfterTextChanged notifies the binding after each edit so that it reads
 * getText again. The remaining methods pass the validation state, the editor-action listener and
 * the text-change listener straight to the view.
 */
package app.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;

public class CustomEditTextBinding {


    public static String getText(CustomEditText editText) {
        return editText.getText();
    }

    public static void bindState(CustomEditText editText, boolean stateOk, boolean dirty) {
        editText.setValidationState(stateOk, dirty, false);
    }

    public static void bindEditorActionListener(CustomEditText editText, TextView.OnEditorActionListener editorActionListener) {
        editText.setEditActionListener(editorActionListener);
    }

    public static void bindChangeListener(CustomEditText editText, TextWatcher watcher) {
        editText.setEditChangeListener(watcher);
    }

    /**
     * A null listener means the attribute has no inverse binding, so no watcher is added.
     */
    public static void bindAfterTextChanged(CustomEditText editText, final InverseBindingListener textAttrChanged) {
        if (textAttrChanged != null) {
            editText.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    textAttrChanged.onChange();
                }
            });
        }
    }

    public static void bindText(CustomEditText editText, String text) {
        String currentText = editText.getText();
        // Skips the write when the text already matches. Without this, an edit would notify the
        // binding, the binding would push the same value back, and setText would fire the watcher
        // again in a loop.
        if (!currentText.equals(text)) {
            editText.setText(text);
        }
    }
}
