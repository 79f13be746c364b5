/*
 * Eagerly created singleton factory that gets an InteropComponent by asking the given app's j
 * method for InteropComponentImpl.
 */
package firebase.interop;

import com.google.firebase.f_2;

import component.InteropComponentImpl;

import v4.InteropComponent;
import v4.InteropComponentFactory;

public class InteropFactory implements InteropComponentFactory {
  private static final InteropFactory instance = new InteropFactory();

  public static InteropFactory getInstance() {
    return instance;
  }

  @Override
  public InteropComponent create(f_2 app) {
    return app.j(InteropComponentImpl.class);
  }
}
