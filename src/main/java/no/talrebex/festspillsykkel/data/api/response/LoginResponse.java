/*
 * Login reply; its session is the package-level Session carrying the API key.
 */
package no.talrebex.festspillsykkel.data.api.response;

public class LoginResponse extends BaseResponse {
    public Session session;
}
