package app.category;

import androidx.annotation.NonNull;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import app.di.AppDependencies;

public class ViewModelFactory implements g0_2.b_2 {

    private final AppDependencies appDependencies;

    public ViewModelFactory(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
    }

    @NonNull
    @Override
    public <T extends f0_2> T a(@NonNull Class<T> modelClass) {
        return (T) new CategoryViewModel(GenomappApp.getInstance(), appDependencies);
    }

    @NonNull
    @Override
    public f0_2 b(@NonNull Class modelClass, @NonNull u0.a_2 extras) {
        return h0_2.b(this, modelClass, extras);
    }
}
