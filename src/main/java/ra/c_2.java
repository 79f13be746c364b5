/*
 * Configures TLS sockets on Android through the SSLSockets API and standard SSLParameters. w()
 * returns an instance only when h_2.p() is true, d_2.x() is at least 29 and the platform
 * parameters class named there loads by reflection; otherwise it returns null. g() turns session
 * tickets on for supported sockets and sets the application protocol names that h_2.b builds from
 * the given list. n() reads back the negotiated protocol.
 */
package ra;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import ka.d0_2;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@SuppressLint("NewApi")
class c_2 extends d_2 {

  c_2(Class<?> sslParametersClass) {
    super(sslParametersClass, null, null, null, null, null);
  }

  @Nullable
  public static h_2 w() {

    if (!h_2.p()) {
      return null;
    }

    try {
      if (d_2.x() >= 29) {
        Class<?> sslParametersClass = Class.forName("com.android.org.conscrypt.SSLParametersImpl");
        return new c_2(sslParametersClass);
      } else {
        return null;
      }
    } catch (ReflectiveOperationException ignored) {
      return null;
    }
  }

  private void y(SSLSocket sslSocket) {

    // Only sockets that SSLSockets reports as supported are changed; any other socket keeps its
    // ticket setting.
    if (SSLSockets.isSupportedSocket(sslSocket)) {
      SSLSockets.setUseSessionTickets(sslSocket, true);
    }
  }

  @SuppressLint("NewApi")
  @IgnoreJRERequirement
  @Override
  public void g(SSLSocket socket, String hostname, List<d0_2> protocols) {

    try {
      y(socket);
      // The parameters are read, changed and written back, since changes take effect only through
      // setSSLParameters.
      SSLParameters parameters = socket.getSSLParameters();
      String[] protocolNames =
          h_2.b(protocols).toArray(new String[0]);
      parameters.setApplicationProtocols(protocolNames);
      socket.setSSLParameters(parameters);
    } catch (IllegalArgumentException e) {
      // The leading throw only satisfies the compiler; sneakyThrow itself throws the IOException
      // even though g declares no checked exception.
      throw sneakyThrow(new IOException("Android internal error", e));
    }
  }

  @Nullable
  @IgnoreJRERequirement
  @Override
  public String n(SSLSocket socket) {

    String protocol = socket.getApplicationProtocol();
    // Both null and an empty string mean no protocol was negotiated, and both come back as null.
    if (protocol != null && !protocol.isEmpty()) {
      return protocol;
    }
    return null;
  }

  // Throws a checked exception from a method that does not declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
