package app.countryselector;

import app.counseling.CounselingFragment;

/**
 * The country and state selector under the name ScreenNavigator.GENETIC_COUNSELING_COUNTRY uses;
 * app.counseling.CounselingFragment holds the screen and reads the counseling_type, name and
 * description that app.counseling2.CounselingFragment sends.
 */
public class CountrySelectorFragment extends CounselingFragment {
}
