/*
 * Shows a contact form whose name and email come from stored user info and whose message may be
 * preloaded from launch arguments, then sends it through the view model. The fragment binds itself
 * to the layout, so its public LiveData and ObservableField members hold the form's state.
 * validateInputs recomputes sendEnabled whenever the message, the email text or the terms toggle
 * changes. onCreateView must run readArguments before setupFaqText, which reads the preloaded
 * message and the spinner from the binding. A send shows the spinner, and the view model's message
 * LiveData reports back an empty string for success or an error text, which onMessageSent turns
 * into a toast and a form reset.
 */
package app.contact;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;

import app.databinding.ContactFragmentBinding;

import app.analytics.Analytics;
import app.analytics.Tracker;

import app.main.ScreenNavigator;
import app.main.SpinnerHelper;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.modules.container.MainActivity;

import toolbar.ToolbarButton;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment {

    /**
     * Created in onCreateView by calling the factory directly, not through a ViewModelProvider, so
     * each new view gets a fresh view model and repository.
     */
    public ContactViewModelContract viewModel;

    private ContactFragmentBinding binding;

    /**
     * Holds the FAQ sentence with its trailing link text colored; set once by setupFaqText.
     */
    public final MutableLiveData<SpannableString> faqText = new MutableLiveData<>();
    /**
     * Validates on each keystroke of the email field, using only the trimmed text.
     */
    public TextWatcher emailWatcher;

    /**
     * These three start as placeholders and are replaced in onCreateView by the view model's own
     * LiveData, which is what the observers watch.
     */
    public MutableLiveData<String>         usernameLiveData = new MutableLiveData<>();
    public MutableLiveData<String>         emailLiveData = new MutableLiveData<>();
    public MutableLiveData<String>         statusMessage = new MutableLiveData<>();
    /**
     * Has no value until setupFaqText sets it to false; readers use Boolean.TRUE.equals, so null
     * counts as not accepted.
     */
    public final MutableLiveData<Boolean>  termsAccepted = new MutableLiveData<>();
    public final MutableLiveData<Boolean>  sendEnabled = new MutableLiveData<>();
    public MutableLiveData<String>         messageLiveData  = new MutableLiveData<>();
    /**
     * True only when the loaded username is exactly the string checked in onUsernameChanged.
     */
    public final MutableLiveData<Boolean>  isDemoUser = new MutableLiveData<>();
    /**
     * The form values start as empty strings, so the validation that trims and tests them has a
     * value before user info arrives.
     */
    public final ObservableField<String> username = new ObservableField<>("");
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> message = new ObservableField<>("");

    /**
     * Filled by readArguments; setupFaqText copies it into the message field.
     */
    private String preloadedMessage;
    /**
     * Both flags choose the mail subject in the repository; support wins if both are set.
     */
    private boolean isTypeSupport = false;
    private boolean isTypeDeleteAccount = false;

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        Tracker.getInstance(getContext()).logScreen("Contact");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Any change to the message, typed or set in code, re-runs validation with the current
        // email; ObservableField only notifies when the value actually changes.
        message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                validateInputs(email.get().trim().toLowerCase());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must come first, because setupFaqText below reads preloadedMessage, which this fills.
        readArguments();

        // Here we create an email watcher to validate the user email.
        emailWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trimmedEmail = s.toString().trim();
                validateInputs(trimmedEmail);
            }
            @Override
            public void beforeTextChanged(CharSequence est, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        };

        // Initialize the binding.
        binding = ContactFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // The fragment itself is the layout's viewModel variable, so the layout reaches click
        // handlers and fields through this object.
        binding.setViewModel(this);
        // Lets the layout observe the LiveData fields for as long as the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AppDependencies provider = new AppDependencies();
        ContactViewModelFactory factory = new ContactViewModelFactory(provider);
        viewModel = factory.create(ContactViewModel.class);

        binding.emailEdit.setOnTouchListener((v, event) -> disallowParentIntercept(v, event));

        setupToolbar();
        // Needs the binding above, since it initialises the spinner, and it resets the message,
        // terms and send state.
        setupFaqText();

        // ViewModel binding.
        viewModel.loadUserInfo();

        usernameLiveData = viewModel.getUserName();
        usernameLiveData.observe(getViewLifecycleOwner(), userName -> {
            onUsernameChanged(userName);
        });

        emailLiveData = viewModel.getEmail();
        emailLiveData.observe(getViewLifecycleOwner(), value -> {
            setEmail(value);
        });

        messageLiveData = viewModel.getMessage();
        // This LiveData has no value until a send completes or fails, so onMessageSent only runs
        // after a result is posted.
        messageLiveData.observe(getViewLifecycleOwner(), this::onMessageSent);

        return root;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Observers are tied to the view lifecycle, so they stop before onMessageSent could touch
        // the released binding.
        KeyboardUtils.hideKeyboard(activity);
        binding = null;
    }

    private void setupFaqText() {

        String faqAux = requireActivity().getResources().getString(R.string.TXT_CONTACT_FAQ_AUX);
        // The colored part is the auxiliary string after the space: with "Read our FAQ" and "here"
        // the text is "Read our FAQ here", indexOf gives 13 and the span covers 13 to 17.
        String faqText = requireActivity().getResources().getString(R.string.TXT_CONTACT_FAQ) + " " + faqAux;
        SpannableString spannableString = new SpannableString(faqText);
        int startIndex = faqText.indexOf(faqAux);
        int endIndex = startIndex + faqAux.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.primary1_secondary3));
        spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, 0);
        this.faqText.setValue(spannableString);

        // Setting the message can trigger the validation callback; the explicit false values below
        // then leave the form unaccepted and unsendable whatever it computed.
        if (!preloadedMessage.equals("")) {
            this.message.set(preloadedMessage);
        } else {
            this.message.set("");
        }
        this.termsAccepted.setValue(false);
        this.sendEnabled.setValue(false);

        SpinnerHelper.initSpinnerValues(activity, binding.spinner);
    }

    private void setupToolbar() {

        String title = getResources().getString(R.string.TXT_TITLE_CONTACT);
        // The button and listener lists hold one entry each, the back button and its handler at
        // the same position.
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add(this::onBackClicked);

        ((MainActivity)requireActivity()).setupToolbar(title, buttons, listeners);
    }

    private void setEmail(String emailAddress) {

        email.set(emailAddress);
    }

    private void openPrivacyPolicy() {

        Bundle args = new Bundle();
        // Keys passed along to the HTML_VIEWER screen with the request.
        args.putBoolean("back_bt_enabled", true);
        args.putString("mode_view", "Privacy policy");
        forwardToActivity(ScreenNavigator.HTML_VIEWER, args);
    }

    private void openHelp() {

        forwardToActivity(ScreenNavigator.HELP_TUTORIAL_FAQ, null);
    }

    private void onBackClicked(View view) {

        ((MainActivity)requireActivity()).onBackPressed();
    }

    public void onHelpClicked() {

        // Names and values pair by position: Action is Pages and Help_page is FAQ.
        String[] paramNames = {"Action", "Help_page"};
        String[] paramValues = {"Pages", "FAQ"};
        Analytics.getInstance(activity).logBatch("Help", paramNames, paramValues);

        openHelp();
    }

    public void onPrivacyClicked() {

        openPrivacyPolicy();
    }

    public void onTermsToggled() {

        // A null value counts as false, so the first toggle after setup sets true.
        boolean accepted = Boolean.TRUE.equals(termsAccepted.getValue());
        termsAccepted.setValue(!accepted);
        // Re-validates because acceptance is one of the three conditions for sending.
        String trimmedEmail = email.get().trim().toLowerCase();
        validateInputs(trimmedEmail);
    }

    public void onSendClicked() {

        // Send is disabled first and only re-enabled here when a field is empty; after a valid
        // request it stays off until an input change runs validateInputs again.
        sendEnabled.setValue(false);
        String userName = username.get();
        String emailAddress = email.get().trim().toLowerCase();
        String body = message.get();

        // Only emptiness is checked here; the email pattern is tested only in validateInputs.
        boolean valid = userName != null && !userName.equals("");
        valid = valid && !emailAddress.equals("");
        valid = valid && body != null && !body.equals("");

        if (valid) {
            // The spinner stays up until onMessageSent hides it when the view model posts a
            // result.
            SpinnerHelper.showSpinner(binding.spinner);
            viewModel.sendMessage(isTypeSupport, isTypeDeleteAccount, userName, emailAddress, body);
        } else {
            this.sendEnabled.setValue(true);
        }
    }

    private void readArguments() {

        // The message falls back to an empty string when the key is absent.
        preloadedMessage = data.getString("preloaded_message", "");
        isTypeSupport  = data.getBoolean("is_type_support");
        isTypeDeleteAccount = data.getBoolean("is_type_delete_account");
    }

    // Keeps the scrolling parent from taking over touches on the text field.
    private static boolean disallowParentIntercept(View v, MotionEvent event) {

        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the touch for the text field itself, so it still handles the
        // event normally.
        return false;
    }

    private void validateInputs(String trimmedEmail) {

        boolean accepted = Boolean.TRUE.equals(termsAccepted.getValue());
        boolean patternOk = Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches();
        boolean validMessage = !message.get().isEmpty();
        sendEnabled.setValue(patternOk && accepted && validMessage );
    }

    private void onMessageSent(String error) {

        SpinnerHelper.hideSpinner(binding.spinner);

        // The repository posts an empty string on success and an error text otherwise.
        if (error.equals("")) {
            sendEnabled.setValue(false);
            Toast.makeText(activity, activity.getResources().getString(R.string.TXT_CONTACT_EMAIL_OK), Toast.LENGTH_LONG).show();
            // Clearing the message re-runs validation through the onCreate callback, and terms are
            // reset so the user must accept again for the next message.
            this.message.set("");
            this.termsAccepted.setValue(false);
        } else {
            // On error the form keeps its contents; sendEnabled stays false from onSendClicked
            // until an input changes.
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        }
    }

    private void onUsernameChanged(String userName) {
        username.set(userName);
        // Demo state is an exact, case-sensitive match against the fixed demo username.
        isDemoUser.setValue(userName.equals("DemoUsername"));
    }
}
