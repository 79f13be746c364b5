/*
 * Drives the optional registration screen. The bound layout calls the toggle methods, which flip
 * four LiveData flags and keep the three gender flags mutually exclusive. submitForm turns the
 * flags into an IndexedSelection for the view model, then restarts the app at the main screen.
 * resetSelections must run in onCreate before any toggle, because every toggle unboxes the current
 * flag value.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.databinding.RegistrationOptionalBinding;
import com.garlelia.genomapp.model.IndexedSelection;
import com.garlelia.genomapp.ui.activities.MainActivity;

public class RegistrationOptionalActivity extends AppCompatActivity {
    public MutableLiveData<Boolean> consentGiven = new MutableLiveData<>();
    public MutableLiveData<Boolean> maleSelected = new MutableLiveData<>();
    public MutableLiveData<Boolean> otherSelected = new MutableLiveData<>();
    public MutableLiveData<Boolean> femaleSelected = new MutableLiveData<>();

    public RegistrationActions viewModel;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);

        RegistrationOptionalBinding binding = RegistrationOptionalBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        binding.setActivity(this);
        binding.setHandler(this);

        // Gives every flag a non-null value; the toggles and sendRegistration unbox getValue() and
        // would throw a NullPointerException on a null.
        resetSelections();

        // The view model is held only through the submit call this screen needs.
        viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void resetSelections() {
        maleSelected.setValue(false);
        otherSelected.setValue(false);
        femaleSelected.setValue(false);
        consentGiven.setValue(false);
    }

    private void openMainScreen() {
        Intent openScreenBt = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops this screen and the rest of the back stack, so
        // Back cannot return to registration.
        openScreenBt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openScreenBt.putExtra("first_view", "processfile");
        startActivity(openScreenBt);
    }

    /**
     * Turning one gender on turns the other two off; turning it off again leaves all three false,
     * which submits as -1.
     */
    public void toggleMale() {
        maleSelected.setValue(!maleSelected.getValue());
        if (maleSelected.getValue() == true)
        {
            femaleSelected.setValue(false);
            otherSelected.setValue(false);
        }
    }

    public void toggleOther() {
        otherSelected.setValue(!otherSelected.getValue());
        if (otherSelected.getValue() == true)
        {
            maleSelected.setValue(false);
            femaleSelected.setValue(false);
        }
    }

    public void toggleFemale() {
        femaleSelected.setValue(!femaleSelected.getValue());
        if (femaleSelected.getValue() == true)
        {
            maleSelected.setValue(false);
            otherSelected.setValue(false);
        }
    }

    public void toggleConsent() {
        consentGiven.setValue(!consentGiven.getValue());
    }

    /**
     * The selection is handed to the view model before navigating away.
     */
    public void submitForm() {
        sendRegistration();
        openMainScreen();
    }

    private void sendRegistration() {
        // Male maps to 0 and female to 1; otherSelected is never checked, so "other" and no choice
        // both give -1. For example, with only otherSelected true, gender is -1.
        int gender;
        if (maleSelected.getValue()) {
            gender = 0;
        } else if (femaleSelected.getValue()) {
            gender = 1;
        } else {
            gender = -1;
        }
        // The consent flag travels as the selection's boolean part.
        IndexedSelection selection = new IndexedSelection(gender, consentGiven.getValue());
        viewModel.submit(selection);
    }
}
