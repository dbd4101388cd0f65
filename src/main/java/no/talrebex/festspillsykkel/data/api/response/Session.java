/*
 * Session after login: Gson reads the API key from either apiKey or api_key, alongside the member.
 */
package no.talrebex.festspillsykkel.data.api.response;

import com.google.gson.annotations.SerializedName;

import no.talrebex.festspillsykkel.data.api.model.Member;

public class Session {
    @SerializedName(value = "apiKey", alternate = "api_key") public String apiKey;
    public Member member;
}
