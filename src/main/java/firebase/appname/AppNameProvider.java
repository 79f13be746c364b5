/*
 * Dagger-style provider that takes FirebaseOptions from an injected provider and turns them into
 * an app name string through AppNameUtils.
 */
package firebase.appname;

import com.google.firebase.FirebaseOptions;

import dagger.internal.Preconditions;
import app.injection.ScopedProvider;

import javax.inject.Provider;

public final class AppNameProvider implements ScopedProvider<String> {
  private final Provider<FirebaseOptions> provider;

  public AppNameProvider(Provider<FirebaseOptions> provider) {
    this.provider = provider;
  }

  public static String provideAppName(FirebaseOptions options) {
    // Throws NullPointerException instead of returning null when no name comes back.
    return Preconditions.checkNotNullFromProvides(AppNameUtils.getAppName(options));
  }

  public static AppNameProvider create(Provider<FirebaseOptions> provider) {
    return new AppNameProvider(provider);
  }

  @Override
  public String get() {
    // Asks the options provider again on every get, so nothing is cached here.
    return provideAppName(provider.get());
  }
}
