/*
 * Checks a hostname by passing the host and session to HttpsURLConnection's default verifier, read
 * at each call, and returning its answer unchanged.
 */
package com.belbelio.plugin;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class PluginHostnameVerifier
  implements HostnameVerifier
{
  public boolean verify(String paramString, SSLSession paramSSLSession)
  {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
  }
}
