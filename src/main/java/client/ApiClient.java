/*
 * getService builds the Retrofit service lazily and rebuilds it whenever baseUrl returns a
 * different URL, so changing the system property redirects later calls; the token is read per
 * request, so login and logout need no rebuild.
 */
package client;

import android.text.TextUtils;

import com.oblatix.app.R;
import com.oblatix.app.SMApplication;

import api.ApiService;
import app.session.SessionManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one HTTP client of the app. The base URL is the setting api_base_url (a system property of
 * the same name overrides it); each request carries the session token.
 */
public final class ApiClient {
    private static ApiService service;
    private static String serviceUrl;

    private ApiClient() {
    }

    /**
     * Synchronized so two threads cannot build two services at once or see service and serviceUrl
     * out of step.
     */
    public static synchronized ApiService getService() {
        String url = baseUrl();
        if (service == null || !url.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = SessionManager.accessToken;
                        // A null or empty token sends the request without an Authorization header.
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Stored only after the build succeeds, so a failed build is retried on the next call.
            serviceUrl = url;
        }
        return service;
    }

    public static ApiService getInstance() {
        return getService();
    }

    public static String baseUrl() {
        // Needs SMApplication.context, set in onCreate; calling earlier throws
        // NullPointerException.
        return System.getProperty("api_base_url", SMApplication.context.getString(R.string.api_base_url));
    }
}
