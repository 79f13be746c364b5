/*
 * Shows a modal popup whose content is stored first by setContent and then read when the dialog
 * builds its view. onCreateView inflates the layout and styles the close icon, title and message.
 * It then fills the top slot with the spinner, the image or neither. Last, it calls addButtons to
 * create up to two text buttons in the buttons block. A button click runs dismiss and then the
 * matching PopupListener method, while the close icon only dismisses. The fields are read in
 * onCreateView, so setContent has to run before the view is created for its values to appear.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

import app.font.AppFonts;

import uikit.ProgressSpinnerItem;
import drawable.RoundedBackground;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomPopupFragment extends DialogFragment {

    /**
     * Until setContent replaces them, these defaults give no close icon, no image, no spinner,
     * empty texts and no listener.
     */
    private boolean showClose = false;
    /**
     * -1 marks "no image"; any other value is passed to setImageResource in onCreateView.
     */
    private int imageResId = -1;
    private boolean showSpinner = false;

    private String titleText = "";
    private String messageText = "";
    private String firstButtonText = "";
    private String secondButtonText = "";
    /**
     * May stay null; both notify methods check it before calling.
     */
    private PopupListener listener = null;

    /**
     * One callback per button; each runs after the dialog has been asked to dismiss.
     */
    public interface PopupListener {
        void onFirstAction();
        void onSecondAction();
    }

    /**
     * Assigned in onCreateView from the inflated layout and filled by addButtons, so it is null
     * before the view exists.
     */
    private LinearLayout buttonsBlock;

    /**
     * Gives the spinner three items that share one width resource and the value 1000, each with
     * its own color and radius resource. Their fourth and fifth numbers start 90 apart (0, 90,
     * 180), and each pair spans 270, e.g. 180 to 450. The items are set before buildSpinners runs,
     * and the spinner is made visible here because onCreateView does not do so on this path.
     */
    private void configureSpinner(CustomSpinner spinner) {
        List<ProgressSpinnerItem> spinnerValues = new ArrayList<>();
        spinnerValues.add(new ProgressSpinnerItem(R.dimen.customUiSpinnerWidth, 1000, requireActivity().getResources().getColor(R.color.primary1), 0, 270, R.dimen.customUiSpinnerRadius1));
        spinnerValues.add(new ProgressSpinnerItem(R.dimen.customUiSpinnerWidth, 1000, requireActivity().getResources().getColor(R.color.primary3_secondary8), 90, 360, R.dimen.customUiSpinnerRadius2));
        spinnerValues.add(new ProgressSpinnerItem(R.dimen.customUiSpinnerWidth, 1000, getContext().getResources().getColor(R.color.secondary3), 180, 450, R.dimen.customUiSpinnerRadius3));

        spinner.setCustomSpinnerValues(spinnerValues);
        spinner.setVisibility(View.VISIBLE);
        spinner.buildSpinners();
    }

    /**
     * Returns a rounded shape with radius 50, filled with the color resource and edged by a
     * one-unit stroke in the stroke resource; both arguments are resource ids resolved through
     * ContextCompat, not color values.
     */
    private Drawable createButtonBackground(final Context context, final int stroke, final int color ) {
        final RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setRadius(50);
        roundedBackground.setColor(ContextCompat.getColor( context, color) );
        roundedBackground.setStroke(1, ContextCompat.getColor( context, stroke));
        return roundedBackground;
    }

    private void onFirstButtonClicked(final View view) {
        notifyFirstButton();
    }

    private void onSecondButtonClicked(final View view) {
        notifySecondButton();
    }

    /**
     * Only dismisses; unlike the two button handlers, the listener is not told.
     */
    private void onCloseClicked(final View view) {
        dismiss();
    }

    /**
     * Must run after onCreateView has set buttonsBlock, and each call appends new views, so
     * calling it again adds the buttons a second time. An empty text skips that button; the texts
     * are compared with equals, so they must not be null.
     */
    public void addButtons() {
        // The 8 dp gap applies only when both buttons exist: the first gets it as bottom margin
        // and the second as top margin, giving 16 dp between them. With a single button the margin
        // is 0.
        final int margin = (secondButtonText.equals("") || firstButtonText.equals("")) ? 0 : 8;

        if (!firstButtonText.equals("")) {
            final TextView textView = new TextView(getContext());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            params.setMargins(0,0,0, DimensionUtils.toPixels(requireActivity(), margin ));
            textView.setLayoutParams(params);
            // 17 dp of padding above and below the text sets the button's height around the label.
            textView.setPadding(0, DimensionUtils.toPixels(requireActivity(), 17), 0, DimensionUtils.toPixels(getContext(), 17));

            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(AppFonts.getCircularBook(getContext()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize18));
            textView.setTextColor(getContext().getResources().getColor(R.color.primary4) );

            // Filled with primary1, with stroke and text both in primary4.
            textView.setBackground(createButtonBackground( getContext(), R.color.primary4, R.color.primary1 ) );
            textView.setText(firstButtonText);

            // The click goes through notifyFirstButton, so dismiss runs before the listener is told.
            textView.setOnClickListener(this::onFirstButtonClicked);
            buttonsBlock.addView(textView);
        }

        if (!secondButtonText.equals("")) {
            final TextView textView = new TextView(getContext());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            params.setMargins(0, DimensionUtils.toPixels(requireActivity(), margin ),0,0);
            textView.setLayoutParams(params);
            textView.setPadding(0, DimensionUtils.toPixels(requireActivity(), 17), 0, DimensionUtils.toPixels(getContext(), 17));

            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(AppFonts.getCircularBook(getContext()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize18));
            // The second button reverses the scheme: text and stroke share primary1_secondary3
            // over a primary4_secondary4 fill.
            textView.setTextColor(getContext().getResources().getColor(R.color.primary1_secondary3) );

            textView.setBackground(createButtonBackground( getContext(), R.color.primary1_secondary3, R.color.primary4_secondary4 ) );
            textView.setText(secondButtonText);

            // Routes through notifySecondButton, so the dialog is dismissed before onSecondAction
            // runs.
            textView.setOnClickListener(this::onSecondButtonClicked);
            buttonsBlock.addView(textView);
        }
    }

    /**
     * Only stores the values; the view reads them later. The isCancelable value is passed to
     * setCancelable immediately.
     */
    public void setContent(final boolean showClose, final int imageId, final boolean showSpinner, final String title, final String message, final String button1Text, final String button2Text, final boolean isCancelable, final PopupListener listener) {
        this.showClose = showClose;
        this.imageResId = imageId;
        this.showSpinner = showSpinner;
        this.titleText = title;
        this.messageText = message;
        this.firstButtonText = button1Text;
        this.secondButtonText = button2Text;
        this.listener = listener;

        setCancelable( isCancelable );
    }

    /**
     * The IllegalStateException from dismiss is dropped so the listener still runs. A null listener is
     * allowed and is skipped.
     */
    public void notifySecondButton() {
        try { dismiss(); } catch (IllegalStateException ignore) { }
        if ( listener != null )
            listener.onSecondAction();
    }

    /**
     * Same steps as notifySecondButton, ending in onFirstAction; being public, it can trigger the
     * first action without a click.
     */
    public void notifyFirstButton() {
        try { dismiss(); } catch (IllegalStateException ignore) { }
        if ( listener != null )
            listener.onFirstAction();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // requestFeature has to be called before any content is set on the window, so it comes
        // first; the nested requireNonNull throws if the dialog or its window is missing.
        Objects.requireNonNull( Objects.requireNonNull( getDialog() ).getWindow() ).requestFeature( Window.FEATURE_NO_TITLE );
        // A transparent window background leaves only the inflated layout's own shape visible.
        getDialog().getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
        getDialog().setTitle("");

        // The two-argument inflate attaches the view to the container when the container is not
        // null.
        final View view = inflater.inflate(R.layout.fragment_custompopup, container);

        final ImageView closeIcon = view.findViewById( R.id.close);
        closeIcon.setOnClickListener(this::onCloseClicked);
        closeIcon.setContentDescription(getResources().getString(R.string.TXT_CUSTOMPOUP_CLOSE));

        final ImageView image = view.findViewById( R.id.image);
        final CustomSpinner spinner = view.findViewById( R.id.spinner);

        final TextView title = view.findViewById( R.id.title);
        title.setTypeface(AppFonts.getCircularBold(getContext()));

        final TextView message = view.findViewById( R.id.message);
        // ScrollingMovementMethod lets a message taller than its view scroll inside it.
        message.setMovementMethod( new ScrollingMovementMethod() );
        message.setTypeface(AppFonts.getCircularLight(getContext()));

        buttonsBlock = view.findViewById( R.id.buttons_block);

        final Drawable drawable = Objects.requireNonNull(ResourcesCompat.getDrawable( getResources(), R.drawable.ui_close, null));
        drawable.setTint( getResources().getColor( R.color.grey100_grey20 ));
        closeIcon.setImageDrawable(drawable);
        // INVISIBLE rather than GONE keeps the icon's space, so the layout is the same whether or
        // not it shows.
        closeIcon.setVisibility( showClose ? View.VISIBLE : View.INVISIBLE );

        // The spinner takes precedence: with showSpinner set, imageResId is ignored.
        if (showSpinner) {
            image.setVisibility( View.GONE );
            configureSpinner(spinner);
        } else if (imageResId != -1) {
            image.setImageResource(imageResId);
            image.setVisibility( View.VISIBLE );
            spinner.setVisibility( View.GONE );
        } else {
            // Neither spinner nor image: both slots collapse with GONE.
            image.setVisibility( View.GONE );
            spinner.setVisibility( View.GONE );
        }

        title.setText(titleText);
        message.setText(messageText);

        // Runs last, after buttonsBlock has been assigned.
        addButtons();

        return view;
    }
}
