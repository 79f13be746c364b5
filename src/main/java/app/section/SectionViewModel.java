package app.section;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The texts of a section screen (section_fragment): its title, subtitle, label and hint, which the
 * section binding shows and follows.
 */
public class SectionViewModel extends ViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> subtitle = new MutableLiveData<>();
    public final MutableLiveData<String> label = new MutableLiveData<>();
    public final MutableLiveData<String> hint = new MutableLiveData<>();
}
