/*
 * Field-less event marking an unauthorized HTTP reply; only its type carries meaning.
 */
package no.talrebex.festspillsykkel.data.events;

public class HttpUnauthorizedEvent {
    public HttpUnauthorizedEvent() {

    }
}
