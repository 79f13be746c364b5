/*
 * Lets the user pick at most one of three gender options, then saves the choice and moves on to
 * the notifications screen. Each option has an icon and a selected LiveData that the bound layout
 * reads, and each click handler toggles its own option and clears the other two. Continue maps the
 * selection to an index, saves it through the view model with the opt-in false, and passes the
 * same index to the next screen as the selected_gender extra.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomProgressBar;

import app.databinding.GenderSelectorBinding;

import app.category.CountedFlag;

public class UiGenderSelectorActivity extends AppCompatActivity {
    public RegistrationViewModelContract viewModel;
    public final MutableLiveData<Drawable> femaleIcon = new MutableLiveData<>();
    public final MutableLiveData<Drawable> maleIcon = new MutableLiveData<>();
    public final MutableLiveData<Drawable> neutralIcon = new MutableLiveData<>();

    public final MutableLiveData<Boolean> femaleSelected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> maleSelected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> neutralSelected = new MutableLiveData<>();

    /**
     * Holds the index from the last continue tap: 0 for male, 1 for female, -1 otherwise.
     * openNotificationsSelector reads it.
     */
    private int selectedGender = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.configureWindow(this);

        GenderSelectorBinding binding = GenderSelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        showProgress();
        initViews();

        viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        femaleIcon.setValue(ResourcesCompat.getDrawable(
                getResources(), R.drawable.ui_gender_female, null
        ));
        maleIcon.setValue(ResourcesCompat.getDrawable(
                getResources(), R.drawable.ui_gender_male, null
        ));
        neutralIcon.setValue(ResourcesCompat.getDrawable(
                getResources(), R.drawable.ui_gender_neutral, null
        ));

        // All options start unselected. The toggles rely on false rather than null, since a null
        // value would become false on the first click and need a second click.
        femaleSelected.setValue(false);
        maleSelected.setValue(false);
        neutralSelected.setValue(false);
    }

    private void showProgress() {
        CustomProgressBar progressBar = NavbarInflater.inflateProgressNavbar(this).findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setCustomProgressBarValues(20.0F);
    }

    public void onFemaleClick() {
        // Flips false to true or true to false, e.g. tapping female twice selects it and then
        // clears it, while any tap clears male and neutral.
        femaleSelected.setValue(Boolean.FALSE.equals(femaleSelected.getValue()));
        maleSelected.setValue(false);
        neutralSelected.setValue(false);
    }

    public void onMaleClick() {
        maleSelected.setValue(Boolean.FALSE.equals(maleSelected.getValue()));
        femaleSelected.setValue(false);
        neutralSelected.setValue(false);
    }

    public void onNeutralClick() {
        neutralSelected.setValue(Boolean.FALSE.equals(neutralSelected.getValue()));
        femaleSelected.setValue(false);
        maleSelected.setValue(false);
    }

    public void onContinueClick() {
        // Saving comes first so selectedGender is set before openNotificationsSelector puts it in
        // the extra.
        saveGenderSelection();
        openNotificationsSelector();
    }

    private void saveGenderSelection() {
        // Reset so a value from an earlier tap cannot carry into this one.
        selectedGender = -1;

        // No selection (or the neutral option) stays -1
        if (Boolean.TRUE.equals(maleSelected.getValue())) {
            selectedGender = 0;

        } else if (Boolean.TRUE.equals(femaleSelected.getValue())) {
            selectedGender = 1;
        }

        // The opt-in is false here; the notifications screen saves again with the same gender and
        // its own opt-in.
        CountedFlag registration = new CountedFlag(selectedGender, false);
        viewModel.saveRegistration(registration);
    }

    private void openNotificationsSelector() {
        Intent intent = new Intent(this, UiNotificationsSelectorActivity.class);
        // Clearing the task leaves this screen off the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("selected_gender", selectedGender);

        startActivity(intent);
    }
}
