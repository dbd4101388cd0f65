/*
 * Adds JSON Accept and User-Agent headers to every OkHttp request, plus an Authorization header
 * once an API key is known. The key persists in SharedPreferences across restarts. Token and
 * smsCode live only in memory, and intercept never sends them. clearSession drops all three and
 * the stored key.
 */
package no.talrebex.festspillsykkel.data;

import android.content.SharedPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthenticationInterceptor implements Interceptor {
    private static final String API_KEY = "api_key";
    private final SharedPreferences prefs;
    private String apiKey;
    private String token;
    private String smsCode;

    public AuthenticationInterceptor(SharedPreferences prefs) {
        this.prefs = prefs;
        // Restores a key saved by an earlier setApiKey; with none saved, requests go out
        // unauthenticated.
        String key = prefs.getString(API_KEY, null);
        if (key != null) {
            setApiKey(key);
        }
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
        // apply writes to disk asynchronously, but intercept reads the field, so the new key takes
        // effect at once.
        prefs.edit().putString(API_KEY, this.apiKey).apply();
    }

    public void clearSession() {
        token = null;
        smsCode = null;
        apiKey = null;
        prefs.edit().remove(API_KEY).apply();
    }

    public boolean hasApiKey() {
        return apiKey != null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request.Builder builder = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("User-Agent", "BysykkelAndroid/1.0.1");

        // With key abc the header reads Token token="abc".
        if (apiKey != null) {
            builder.addHeader("Authorization", "Token token=\"" + apiKey + "\"");
        }

        return chain.proceed(builder.build());
    }

}
