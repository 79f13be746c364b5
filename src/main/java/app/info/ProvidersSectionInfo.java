/*
 * Loads the providers sections from a bundled JSON asset picked by the TXT_LANGUAGE string,
 * through BaseSectionInfoViewModel.loadFromAssets.
 */
package app.info;

import android.content.Context;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.BaseSectionInfoViewModel;

import dependencies.AppDependencies;

public class ProvidersSectionInfo extends BaseSectionInfoViewModel {
  public ProvidersSectionInfo(AppDependencies appDependencies) {
    super(appDependencies);
  }

  @Override
  public void load(Context context) {
    // Each load first sets expanded to false, before the asset is read.
    expanded.setValue(false);
    String path;
    // Only an exact "en" picks English; every other language value loads the Spanish file.
    if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
      path = "content/providers_en.json";
    } else {
      path = "content/providers_es.json";
    }
    loadFromAssets(context, path);
  }
}
