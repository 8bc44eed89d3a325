// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): sees every request of the app's
// Retrofit client before it is sent, and every response with its body text.
package net.shandian.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    Request beforeRequest(Interceptor.Chain chain, Request request);

    Response afterResponse(String httpResult, Interceptor.Chain chain, Response response);
}
