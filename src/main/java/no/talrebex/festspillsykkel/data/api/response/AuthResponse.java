/*
 * Gson reply shape that adds a nested session to the base success and messages fields.
 */
package no.talrebex.festspillsykkel.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import no.talrebex.festspillsykkel.data.api.model.Member;

public class AuthResponse extends BaseResponse {

    public class Session {
        public String token;
        public String code;
        public Member member;
        @SerializedName("sms_timeout_at") public Date smsTimeoutAt;
    }

    /**
     * Typed by the inner Session, not the package-level one.
     */
    public Session session;
}
