/*
 * Shared reply fields: a success flag and a list of verification messages.
 */
package no.talrebex.festspillsykkel.data.api.response;

import java.util.List;

public class BaseResponse {
    public boolean success;

    public class Messages {
        public List<String> verification;
    }

    public Messages messages;
}
