/*
 * Reply wrapping one member under the JSON key member, plus the base fields.
 */
package no.talrebex.festspillsykkel.data.api.response;

import com.google.gson.annotations.SerializedName;

import no.talrebex.festspillsykkel.data.api.model.Member;

public class MemberResponse extends BaseResponse {
    @SerializedName("member") public Member member;
}
