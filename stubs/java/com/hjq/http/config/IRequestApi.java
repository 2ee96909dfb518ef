// Stand-in for EasyHttp (com.hjq.http, getActivity's library before 12.0, not served here):
// a request description. Its public fields with a value are sent as query parameters.
package com.hjq.http.config;

public interface IRequestApi {

    /** The address: a full URL, or a path under the configured server's host. */
    String getApi();
}
