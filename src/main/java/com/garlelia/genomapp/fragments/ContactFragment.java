/*
 * Contact form that sends the user's message through IfcBackend.sendEmail. H0 reads the preloaded
 * message and the root flag from savedData, sets the fonts, fills username and email from
 * AppPreferences, and leaves the send button disabled until the terms checkbox is selected.
 * sendMessage checks all three fields, marks the empty ones red and, when all are filled, sends
 * the message. onResult passes request type 4 to onContactResult, which shows the outcome. A
 * non-empty preloaded message switches the subject and body to support mode.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.IfcBackend;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.ui.activities.MainActivity;

public class ContactFragment extends BaseFragment implements IfcBackend.ResponseCallback {

    private EditText usernameInput;
    private EditText emailInput;
    private EditText messageInput;
    private TextView sendButton;
    private ImageView termsCheckbox;

    /**
     * Must not be null, because H0 and sendMessage call equals("") on it. An empty value selects
     * contact-form mode.
     */
    private String preloadedMessage;

    @Override
    public void A0(Context context) {
        super.A0(context);
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String title = savedData.getString("title");
        // savedData must hold these keys, which NotificationsFragment's contact case supplies.
        preloadedMessage = savedData.getString("preloaded_message");
        boolean isRoot = savedData.getBoolean("is_root");

        View v = inflater.inflate(R.layout.fragment_contact, container, false);

        ((TextView) v.findViewById(R.id.title)).setTypeface(FontCache.getBold(A()));

        ((TextView) v.findViewById(R.id.subtitle)).setTypeface(FontCache.getRegular(A()));

        TextView faqTv = ((TextView) v.findViewById(R.id.faq_tv));
        String baseString = F1().getResources().getString(R.string.TXT_CONTACT_FAQ);
        Spannable spannable = new SpannableString(baseString);
        String auxString = A().getResources().getString(R.string.TXT_CONTACT_FAQ_AUX);
        // Only the part of the FAQ text that matches the aux string gets the colour span.
        int indexAux = baseString.indexOf(auxString);
        spannable.setSpan(new ForegroundColorSpan(A().getResources().getColor(R.color.COLOR_GREENYBLUE)), indexAux, indexAux + auxString.length(), 0);
        faqTv.setText(spannable);
        // The whole FAQ text is tappable, not just the coloured part.
        faqTv.setOnClickListener(this::onHelpTutorialClick);

        ((TextView) v.findViewById(R.id.form_title)).setTypeface(FontCache.getRegular(A()));

        ((TextView) v.findViewById(R.id.username_txt)).setTypeface(FontCache.getMedium(A()));
        usernameInput = ((EditText) v.findViewById(R.id.username));
        usernameInput.setTypeface(FontCache.getRegular(A()));
        usernameInput.setText(AppPreferences.getUsername(A()));

        ((TextView) v.findViewById(R.id.email_txt)).setTypeface(FontCache.getMedium(A()));
        emailInput = ((EditText) v.findViewById(R.id.from_email));
        emailInput.setTypeface(FontCache.getRegular(A()));
        emailInput.setText(AppPreferences.getEmail(A()));

        ((TextView) v.findViewById(R.id.message_txt)).setTypeface(FontCache.getMedium(A()));
        messageInput = ((EditText) v.findViewById(R.id.message));
        messageInput.setTypeface(FontCache.getRegular(A()));

        // This stops the parent from taking drags inside the message box, so the box can scroll
        // its own text. Returning false still lets the EditText handle the touch.
        messageInput.setOnTouchListener((view, motionEvent) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        if(!preloadedMessage.equals("")) messageInput.setText(preloadedMessage);
        termsCheckbox = v.findViewById(R.id.check_terms_accept_bt);
        // The box is cleared on every view creation, so sending always needs a fresh acceptance.
        termsCheckbox.setSelected(false);
        termsCheckbox.setOnClickListener(this::onCheckClick);

        TextView iAcceptTV = ((TextView) v.findViewById(R.id.i_accept));
        iAcceptTV.setTypeface(FontCache.getMedium(A()));
        iAcceptTV.setOnClickListener(this::onIAcceptClick);
        TextView seeTermsTV = ((TextView) v.findViewById(R.id.see_terms_bt));
        seeTermsTV.setTypeface(FontCache.getMedium(A()));
        seeTermsTV.setOnClickListener(this::openPrivacyPolicy);

        sendButton = (TextView) v.findViewById(R.id.send_message_bt);
        sendButton.setTypeface(FontCache.getBold(A()));
        sendButton.setEnabled(false);
        // disabled-state background
        sendButton.setBackground(b0().getDrawable(2131165410));
        // The button only becomes enabled through toggleAcceptTerms or a failed check in
        // sendMessage.
        sendButton.setOnClickListener(this::onSendClick);

        ((MainActivity) F1()).setNavbarTitleImageVisible(false);
        ((MainActivity) A()).setNavbarBackVisible(!isRoot);

        return v;
    }

    private void onHelpTutorialClick(View view) {
        AnalyticsTracker.getInstance(activity).logEventWithParams("Help", new String[]{"Action", "Help_page"}, new String[]{"Pages", "FAQ"});
        Bundle args = null;
        navigateTo(ScreenNavigator.faqTutorial, args);
    }

    private void onCheckClick(View view) {
        toggleAcceptTerms();
    }

    private void onIAcceptClick(View view) {
        toggleAcceptTerms();
    }

    private void openPrivacyPolicy(View view) {
        Bundle args = new Bundle();
        args.putBoolean("back_bt_enabled", true);
        args.putString("mode_view", "Privacy policy");
        navigateTo(ScreenNavigator.htmlViewer, args);
    }

    private void onSendClick(View view) {
        // The network is checked here and again inside sendMessage before sending.
        if(NetworkUtils.isNetworkAvailable(A())) sendMessage();
        else Toast.makeText(A().getApplicationContext(), A().getResources().getString(R.string.TXT_NETWORK_ERROR), Toast.LENGTH_LONG).show();
    }
    /**
     * This listener is only installed by sendMessage. It replaces a red error background with the
     * normal one once the field gets focus.
     */
    private void onUsernameFocusChange(View view, boolean hasFocus) {
        if(hasFocus) usernameInput.setBackground(b0().getDrawable(R.drawable.background_paleblue_roundedsquare));
    }
    private void onEmailFocusChange(View view, boolean hasFocus) {
        if(hasFocus) emailInput.setBackground(b0().getDrawable(R.drawable.background_paleblue_roundedsquare));
    }
    private void onMessageFocusChange(View view, boolean hasFocus) {
        if(hasFocus) messageInput.setBackground(b0().getDrawable(R.drawable.background_paleblue_roundedsquare));
    }

    public void sendMessage(){
        // The button stays disabled while a message is being sent. It is enabled again only when
        // the check fails.
        sendButton.setEnabled(false);
        sendButton.setBackground(b0().getDrawable(2131165410));
        // The backgrounds are reset first so that red marks from an earlier attempt disappear when
        // a field is now filled.
        usernameInput.setBackground(b0().getDrawable(R.drawable.background_paleblue_roundedsquare));
        usernameInput.setOnFocusChangeListener(this::onUsernameFocusChange);
        emailInput.setBackground(b0().getDrawable(R.drawable.background_paleblue_roundedsquare));
        emailInput.setOnFocusChangeListener(this::onEmailFocusChange);
        messageInput.setBackground(b0().getDrawable(R.drawable.background_paleblue_roundedsquare));
        messageInput.setOnFocusChangeListener(this::onMessageFocusChange);

        String username = usernameInput.getText().toString();
        // The sender address is lowercased before it is sent.
        String from =  emailInput.getText().toString().toLowerCase();
        String message = messageInput.getText().toString();
        boolean everythingOK = true;

        // All three checks run even after one fails, so every empty field is marked in a single
        // pass.
        if(username ==null || username.equals("")) {
            usernameInput.setBackground(b0().getDrawable(R.drawable.background_red_square));
            everythingOK = false;
        }
        if(from.equals("")) {
            emailInput.setBackground(b0().getDrawable(R.drawable.background_red_square));
            everythingOK = false;
        }
        if(message == null || message.equals("")) {
            messageInput.setBackground(b0().getDrawable(R.drawable.background_red_square));
            everythingOK = false;
        }

        if(everythingOK){
            AnalyticsHelper.getInstance(A()).logSelectContent("Contact", "Send message", "");
            ProgressDialogHolder.showProgress(A());
            if (NetworkUtils.isNetworkAvailable(A())) {
                String subjetct;
                String messageText;
                // For example, with no preloaded message, username "user1" and message "hi"
                // produce the subject "Contact Form - Android" and the body "USERNAME:
                // user1\nMESSAGE: hi". A preloaded message sends the typed text alone under
                // "Support - Android".
                if(!preloadedMessage.equals("")) {
                    subjetct = "Support - Android";
                    messageText = message;
                } else {
                    subjetct = "Contact Form - Android";
                    messageText = "USERNAME: " + username + "\nMESSAGE: " + message;
                }
                IfcBackend.sendEmail(activity, username, from, subjetct, messageText, this);
            }

        } else {
            // The terms stay accepted, so the user can correct the fields and send again.
            sendButton.setEnabled(true);
            // enabled-state background
            sendButton.setBackground(b0().getDrawable(2131165411));
        }

    }

    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen("Contact");
    }

    @Override
    public void onResult(int requestType, Object data) {
        // All other request types are ignored.
        if(requestType == 4) onContactResult(data);
    }

    private void onContactResult(Object data) {
        ProgressDialogHolder.hideProgress();
        sendButton.setEnabled(false);
        sendButton.setBackground(activity.getResources().getDrawable(2131165410));
        // An empty reply, or one equal to TXT_ERROR_100 or TXT_ERROR_3840, counts as sent. Any
        // other reply counts as an error.
        if(data.equals("") || data.equals(activity.getResources().getString(R.string.TXT_ERROR_100)) || data.equals(activity.getResources().getString(R.string.TXT_ERROR_3840))) {
            Toast.makeText(activity, activity.getResources().getString(R.string.TXT_CONTACT_EMAIL_OK), Toast.LENGTH_LONG).show();
            // Only the message is cleared; username and email stay. The terms are unticked, so the
            // button stays disabled until they are accepted again.
            messageInput.setText("");
            termsCheckbox.setSelected(false);
        } else Toast.makeText(activity, activity.getResources().getString(R.string.TXT_CONTACT_EMAIL_ERROR), Toast.LENGTH_LONG).show();
    }

    public void toggleAcceptTerms(){
        // The checkbox state is flipped first, then the button's enabled state and background are
        // set to match it.
        termsCheckbox.setSelected(!termsCheckbox.isSelected());
        if(termsCheckbox.isSelected()) {
            sendButton.setEnabled(true);
            sendButton.setBackground(b0().getDrawable(2131165411));
        } else {
            sendButton.setEnabled(false);
            sendButton.setBackground(b0().getDrawable(2131165410));
        }
    }

    @Override
    public void x0(Bundle bundle) {
        super.x0(bundle);
    }

    @Override
    public void I0() {
        super.I0();
        // The keyboard is hidden when I0 runs, so it doesn't stay open on the next screen.
        KeyboardUtils.hideKeyboard(activity);
    }

}
