package firebase.appname;

import com.google.firebase.m_2;

import injection.ProvisionChecks;
import app.injection.ScopedProvider;

import provision.InstanceSource;

/**
 * Supplies the value from provideAppName, reading the options from the source each time.
 */
public final class AppNameProvider implements ScopedProvider<String> {
  private final InstanceSource<m_2> provider;

  public AppNameProvider(InstanceSource<m_2> provider) {
    this.provider = provider;
  }

  public static String provideAppName(m_2 options) {
    return ProvisionChecks.checkProvided(AppNameUtils.getAppName(options));
  }

  public static AppNameProvider create(InstanceSource<m_2> provider) {
    return new AppNameProvider(provider);
  }

  @Override
  public String get() {
    // Fetches the options anew on every get(); nothing is cached here.
    return provideAppName(provider.get());
  }
}
