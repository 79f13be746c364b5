/*
 * Builds a rounded, bordered text-entry field as a RelativeLayout that holds an EditText, a hidden
 * status icon and, for secure fields, a show/hide toggle. At construction, readAttributes copies
 * the XML attributes into fields and then calls setupViews, which uses them to set the EditText's
 * line count, IME action, allowed digits and input type. The flags textVisible, lineCount and
 * extraInputFlag feed updateInputType, which runs again whenever the toggle or setValidationState
 * changes them. setValidationState drives the status icon and text colour, and through
 * getAccessibility the spoken description, which is regenerated only when no content description
 * came from XML.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import drawable.RoundedBackground;
import app.font.AppFonts;
import app.ui.AttributeIds;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import java.util.Objects;

/**
 * Composite field whose children are built in code, so its behaviour comes from the custom
 * attributes read at construction, not from XML children.
 */
public class CustomEditText extends RelativeLayout {
    private final Context context;
    public EditText editText;
    private ImageView statusIcon;
    private ImageView secureToggle;
    /**
     * Content description found after setup; null or empty means the description is generated from
     * the text and kept up to date.
     */
    private String baseDescription = "";
    /**
     * True when characters are shown; for a secure field it starts false, set by readAttributes.
     */
    private boolean textVisible = true;

    /**
     * The only constructor takes an AttributeSet, so all child views are built here through
     * readAttributes.
     */
    public CustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    /**
     * Helper for creating a rounded background with border.
     */
    private Drawable createBorder(final Context context, final int borderColor) {
        // Fill and stroke share the same colour, so the border blends into the background; the 16
        // dp radius is converted to pixels first.
        final RoundedBackground drawable = new RoundedBackground();
        drawable.setRadius(DimensionUtils.toPx(context, 16));
        drawable.setColor(ContextCompat.getColor(context, borderColor));
        drawable.setStroke(1,
                ContextCompat.getColor(context, borderColor));

        return drawable;
    }


    /**
     * Inicializa las vistas.
     */
    private void setupViews() {
        // Clears any earlier children so that a rebuild does not stack duplicate views.
        removeAllViews();

        final var verticalPadding = DimensionUtils.toPx(context, 6);
        // Horizontal padding is 24 dp; vertical padding is 6 dp for secure fields, which carry the
        // 44 dp toggle, and 18 dp otherwise.
        setPadding(DimensionUtils.toPx(context, 24), secure ? verticalPadding : DimensionUtils.toPx(context, 18), DimensionUtils.toPx(context, 24), secure ? verticalPadding : DimensionUtils.toPx(context, 18));
        setBackground(createBorder(context, R.color.grey20_secondary4));

        // EditText
        editText = new EditText(context);
        final RelativeLayout.LayoutParams editTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        editTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        editTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        if (lineCount > 1) {
            editText.setGravity(Gravity.TOP);
            // Height is 20 dp per line, capped at ten rows: lineCount 3 gives 3 × toPx(20), while
            // lineCount 7 gives 10 × toPx(20).
            editTextParams.height = DimensionUtils.toPx(context, 20) * (lineCount > 5 ? 10 : lineCount);

            // Este es el LISTENER CLAVE para deshabilitar el scroll padre.
            // This is the KEY LISTENER to disable parental scroll.
            editText.setOnTouchListener((v, event) -> {
                // Si el EditText tiene el foco (fue presionado/tocado), detenemos el scroll del padre.
                // If EditText has been touched, we stop parental scroll.
                if (editText.hasFocus()) {
                    // Stops ancestors such as a scrolling container from intercepting later touch
                    // events, so the multi-line field can scroll its own content.
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // Si el evento es de scroll, se permite de nuevo la intercepción del padre y se consume.
                    // If this is a scroll event, the parent may intercept again and the event is consumed.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for cursor
                // placement and selection.
                return false;
            });
        }

        editText.setLayoutParams(editTextParams);
        editText.setPadding(0, 0, 0, 0);
        editText.setTypeface(AppFonts.getCircularBook(context));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        editText.setHint(hint);
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.grey60_grey40));
        editText.setTextColor(ContextCompat.getColor(context, R.color.grey80_primary4));



        // The resource-id overload of setTextCursorDrawable exists only from API 29 (Q), so older
        // devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) editText.setTextCursorDrawable(R.drawable.text_cursor);

        // Removes the EditText's own underline background so only the container's rounded border
        // is drawn.
        editText.setBackground(null);
        editText.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        editText.setVerticalScrollBarEnabled(true);
        editText.setText(text);

        // forwardEditorAction always returns false, so the platform's default handling of the IME
        // action still runs after the caller's listener.
        editText.setOnEditorActionListener(this::forwardEditorAction);

        if (changeWatcher != null) {
            editText.addTextChangedListener(changeWatcher);
        }


        // With the default empty imeAction, or any other unlisted value, no case matches and the
        // IME options stay at the platform default.
        switch (imeAction) {
            case "next":
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            case "done":
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            case "return":
                editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
                break;
        }

        // Only a non-empty cetDigits attribute installs a digits listener that limits input to the
        // listed characters.
        if (!digitsAllowed.equals(""))
            editText.setKeyListener(DigitsKeyListener.getInstance(digitsAllowed));

        // Setting lines, min and max to the same value pins the field to exactly lineCount rows.
        editText.setLines(lineCount);
        editText.setMinLines(lineCount);
        editText.setMaxLines(lineCount);
        editText.setSingleLine(lineCount == 1);

        // Runs after setSingleLine, which edits the input type itself, so the type computed by
        // updateInputType is the one that stays.
        updateInputType();
        editText.setEnabled(!disabled);

        addView(editText);

        // Status icon
        statusIcon = new ImageView(context);
        // A 22 dp square icon at the right edge, GONE (taking no space) until setValidationState
        // turns on a status.
        final LayoutParams statusIconLayoutParams = new LayoutParams(DimensionUtils.toPx(context, 22), DimensionUtils.toPx(context, 22));
        statusIconLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        statusIconLayoutParams.addRule(CENTER_VERTICAL);
        statusIcon.setLayoutParams(statusIconLayoutParams);
        final Drawable errorIconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_error, null);
        // Fails with a NullPointerException during construction if the drawable cannot be loaded.
        Objects.requireNonNull(errorIconDrawable);
        errorIconDrawable.setTint(ContextCompat.getColor(context, R.color.secondary5));
        statusIcon.setImageDrawable(errorIconDrawable);
        statusIcon.setAdjustViewBounds(true);
        statusIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        statusIcon.setImageDrawable(errorIconDrawable);
        statusIcon.setVisibility(GONE);
        addView(statusIcon);

        // Secure toggle
        if (secure) {
            // The 44 dp square gives the toggle a larger touch target than its icon; it sits at
            // the right edge like the status icon.
            secureToggle = new ImageView(context);
            final LayoutParams secureToggleParams = new LayoutParams(DimensionUtils.toPx(context, 44), DimensionUtils.toPx(context, 44));
            secureToggleParams.addRule(ALIGN_PARENT_RIGHT);
            secureToggleParams.addRule(CENTER_VERTICAL);
            secureToggle.setLayoutParams(secureToggleParams);
            secureToggle.setAdjustViewBounds(true);
            secureToggle.setScaleType(ImageView.ScaleType.CENTER);

            final Drawable showIconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_show, null);
            Objects.requireNonNull(showIconDrawable);
            showIconDrawable.setTint(ContextCompat.getColor(context, R.color.primary3_grey40));

            final Drawable hideIconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_hide, null);
            Objects.requireNonNull(hideIconDrawable);
            hideIconDrawable.setTint(ContextCompat.getColor(context, R.color.primary3_grey40));

            // A secure field starts hidden, so the "show" icon is displayed first.
            secureToggle.setImageDrawable(showIconDrawable);
            // Both tinted drawables are captured so that toggleSecure can swap them without
            // reloading resources.
            secureToggle.setOnClickListener(v -> toggleSecure(hideIconDrawable, showIconDrawable, v));
            // setupViews runs only after readAttributes sets textVisible to !secure, so inside
            // this branch textVisible is false and the SHOW string is chosen.
            secureToggle.setContentDescription(textVisible ? context.getResources().getString(R.string.TXT_TEXTFIELD_SECURE_BUTTON_HIDE) : context.getResources().getString(R.string.TXT_TEXTFIELD_SECURE_BUTTON_SHOW));

            addView(secureToggle);
        }

        // Focus & keyboard for container
        setOnTouchListener(this::focusAndShowKeyboard);

        // Reads the description the View constructor took from XML; if it is empty, the field
        // generates its own now and regenerates it later on toggle and validation changes.
        baseDescription = (String) getContentDescription();
        if (baseDescription == null || baseDescription.isEmpty()) {
            setContentDescription(getAccessibility());
        }
    }
    /**
     * Texto de accesibilidad según el contenido, la visibilidad y el estado de validación.
     */
    private String getAccessibility() {
        // For non-empty text the description starts from the text; otherwise the hint is returned.
        // Example: a hidden secure field holding "abcd" with an invalid status gives "4 <CHARS>,
        // <HIDDEN>, <ERROR>".
        if (editText.getText() != null && (editText.getText() == null || !editText.getText().toString().equals(""))) {
            String resultado = editText.getText().toString();
            if (secure) {
                if (textVisible)
                    resultado += ", " + context.getResources().getString(R.string.TXT_TEXTFIELD_SECURE_SHOWN);
                else
                    resultado = resultado.length() + " " + context.getResources().getString(R.string.TXT_TEXTFIELD_SECURE_CHARS) + ", " + context.getResources().getString(R.string.TXT_TEXTFIELD_SECURE_HIDDEN);
            }
            // Without a status, no success or error suffix is added.
            if (!hasStatus) return resultado;
            return resultado + (isValid ? ", " + context.getResources().getString(R.string.TXT_TEXTFIELD_SUCCESS) :
                    ", " + context.getResources().getString(R.string.TXT_TEXTFIELD_ERROR));
        }

        return hint;
    }
    /**
     * The caller's listener is told of the action, but its return value is ignored.
     */
    private boolean forwardEditorAction(TextView v, int actionId, KeyEvent event) {
        if (editActionListener != null)
            editActionListener.onEditorAction(v, actionId, event);
        return false;
    }


    /**
     * Lógica de show/hide de password.
     */
    private void toggleSecure(Drawable hideDrawable, Drawable showDrawable, View v) {
        // Flips visibility; the icon then shows the action that is available next, for example the
        // "hide" icon while the text is visible.
        textVisible = !textVisible;

        if (textVisible) {
            secureToggle.setImageDrawable(hideDrawable);
            secureToggle.setContentDescription(context.getResources().getString(R.string.TXT_TEXTFIELD_SECURE_BUTTON_HIDE));
        } else {
            secureToggle.setImageDrawable(showDrawable);
            secureToggle.setContentDescription(context.getResources().getString(R.string.TXT_TEXTFIELD_SECURE_BUTTON_SHOW));
        }
        // Reapplies the input type so the password variation is added or removed.
        updateInputType();

        // The cursor position is the text length, which puts the cursor after the last character
        // once the input type has changed.
        final int cursorPos = editText.getText().toString().length();
        if (cursorPos > editText.getText().toString().length()) return;
        editText.setSelection(cursorPos);

        // The description is regenerated only when none was supplied from XML, because it includes
        // the text or its hidden length.
        if (baseDescription == null || baseDescription.isEmpty()) {
            setContentDescription(getAccessibility());
        }

        secureToggle.setContentDescription(textVisible ? context.getResources().getString(R.string.TXT_TEXTFIELD_SECURE_BUTTON_HIDE) : context.getResources().getString(R.string.TXT_TEXTFIELD_SECURE_BUTTON_SHOW));
    }


    /**
     * Enfoca el campo y muestra el teclado.
     */
    private boolean focusAndShowKeyboard(View v, MotionEvent event) {
        // Focus is requested first because the soft keyboard is shown for the focused view.
        editText.requestFocus();
        // Places the cursor at the end of the existing text.
        editText.setSelection(editText.getText().length());
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // Returns false so the touch is not consumed and the container's normal handling still
        // runs.
        return false;
    }


    /**
     * Lee los atributos desde XML.
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        final Resources.Theme theme = context.getTheme();
        // The R.styleable.CustomEditText_* indices used below must match the order of the
        // AttributeIds.CUSTOM_EDIT_TEXT array.
        final TypedArray typedArray = theme.obtainStyledAttributes(attrs, AttributeIds.CUSTOM_EDIT_TEXT, 0, 0);
        try {
            // hasValue checks keep the field defaults (empty strings) when an attribute is absent.
            if (typedArray.hasValue(R.styleable.CustomEditText_cetPlaceholder)) {
                hint = typedArray.getString(R.styleable.CustomEditText_cetPlaceholder);
            }
            if (typedArray.hasValue(R.styleable.CustomEditText_cetDigits)) {
                digitsAllowed = typedArray.getString(R.styleable.CustomEditText_cetDigits);
            }
            if (typedArray.hasValue(R.styleable.CustomEditText_cetAction)) {
                imeAction = typedArray.getString(R.styleable.CustomEditText_cetAction);
            }
            secure = typedArray.getBoolean(R.styleable.CustomEditText_cetIsSecure, false);
            extraInputFlag = typedArray.getBoolean(R.styleable.CustomEditText_cetExtraInput, false);
            // Secure fields start with their text hidden; other fields are always visible.
            textVisible = !secure; // Oculta de entrada inicial si secure=true
            lineCount = typedArray.getInt(R.styleable.CustomEditText_cetLines, 1);
            disabled = typedArray.getBoolean(R.styleable.CustomEditText_cetFieldDisabled, false);

            // setupViews runs only after every attribute is read, because it uses all of them;
            // being inside try, the array is still recycled if setup throws.
            setupViews();
        } finally {
            // The TypedArray goes back to the system pool and must not be read after this.
            typedArray.recycle();
        }
    }


    /**
     * Muestra u oculta el icono de estado y ajusta el margen del toggle.
     */
    private void updateStatusIcons() {
        statusIcon.setVisibility(hasStatus ? VISIBLE : GONE);
        if (secureToggle != null) {
            // While a status is shown, the toggle gets a 16 dp right margin; otherwise the margin
            // returns to zero.
            if (hasStatus) {
                final RelativeLayout.LayoutParams secureToggleParams = (RelativeLayout.LayoutParams) secureToggle.getLayoutParams();
                secureToggleParams.setMargins(0, 0, DimensionUtils.toPx(context, 16), 0);
                secureToggle.setLayoutParams(secureToggleParams);
            } else {
                final RelativeLayout.LayoutParams secureToggleParams = (RelativeLayout.LayoutParams) secureToggle.getLayoutParams();
                secureToggleParams.setMargins(0, 0, 0, 0);
                secureToggle.setLayoutParams(secureToggleParams);
            }
        }
    }


    /**
     * Setea TEXT o PASSWORD, MULTI_LINE si hay varias líneas y CAP_SENTENCES si es requerido.
     * extraInputFlag = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES.
     */
    private void updateInputType() {
        // Example: hidden text, lineCount 3 and extraInputFlag true give TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_MULTI_LINE | TYPE_TEXT_FLAG_CAP_SENTENCES.
        int baseInputType = textVisible ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        if (lineCount > 1) baseInputType = baseInputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        if (extraInputFlag) {
            baseInputType = baseInputType | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        }
        editText.setInputType(baseInputType);
        // setInputType switches password variations to a monospace typeface, so the app font is
        // applied again afterwards.
        editText.setTypeface(AppFonts.getCircularBook(context));
    }


    /**
     * Cambia color de texto y pone icono check/error según estado de validación.
     */
    private void applyValidationStyle() {
        Drawable icon;
        // Valid input gets a check icon in secondary6 and the normal text colour; invalid input
        // gets the error icon, and its text is coloured secondary5.
        if (isValid) {
            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_check, null);
            Objects.requireNonNull(icon);
            icon.setTint(ContextCompat.getColor(context, R.color.secondary6));
            statusIcon.setImageDrawable(icon);
            editText.setTextColor(ContextCompat.getColor(context, R.color.grey80_primary4));
        } else {
            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_error, null);
            Objects.requireNonNull(icon);
            icon.setTint(ContextCompat.getColor(context, R.color.secondary5));
            statusIcon.setImageDrawable(icon);
            editText.setTextColor(ContextCompat.getColor(context, R.color.secondary5));
        }
    }
    /** Accesores */
    public String getText() {
        // Also stores the current text in the public text field before returning it.
        return text = editText.getText().toString();
    }

    /**
     * Cambia el estado de validación.
     *
     * @param newHasStatus nueva intención de mostrar error/success
     * @param newIsValid   nuevo flag de validez
     * @param newExtraInputFlag nuevo flag para TYPE_TEXT_FLAG_CAP_SENTENCES
     */
    public void setValidationState(boolean newHasStatus, boolean newIsValid, boolean newExtraInputFlag) {
        // textVisible stays true if it already was and is forced true for non-secure fields, while
        // a hidden secure field stays hidden.
        this.textVisible = textVisible || !secure;
        this.hasStatus = newHasStatus;
        this.isValid = newIsValid;
        this.extraInputFlag = newExtraInputFlag;

        updateStatusIcons();
        // The icon and text colour are restyled while a status is shown; otherwise the normal
        // text colour is restored.
        if (hasStatus) applyValidationStyle();
        else editText.setTextColor(ContextCompat.getColor(context, R.color.grey80_primary4));
        // Reapplied because newExtraInputFlag may add or remove the capitalisation flag.
        updateInputType();

        if (baseDescription == null || baseDescription.isEmpty()) {
            setContentDescription(getAccessibility());
        }
    }

    /**
     * These initializers run right after super() returns and before the constructor calls
     * readAttributes, so the attribute values read there replace these defaults rather than being
     * overwritten by them.
     */
    private String hint = "";
    private boolean secure = false;
    private boolean extraInputFlag = false;
    private boolean hasStatus = false;
    private boolean isValid = false;
    private String digitsAllowed = "";
    private int lineCount = 1;
    private String imeAction = "";
    private boolean disabled = false;

    /**
     * Read only when an IME action happens, so it can be set at any time after construction.
     */
    private TextView.OnEditorActionListener editActionListener = null;

    public void setEditActionListener(TextView.OnEditorActionListener editActionListener) {
        this.editActionListener = editActionListener;
    }

    private TextWatcher changeWatcher = null;

    public void setEditChangeListener(TextWatcher textWatcher) {
        this.changeWatcher = textWatcher;
        // Each call adds one more watcher to the EditText; watchers added earlier stay attached.
        if (editText != null) editText.addTextChangedListener(textWatcher);
    }

    /**
     * Holds the last value passed to setText or returned by getText; setupViews loads it into the
     * EditText.
     */
    public String text = "";

    public void setText(String text) {
        this.text = text;
        // EditText.setText notifies any attached TextWatchers, so setting text from code also
        // triggers them.
        editText.setText(text);
    }
}
