/*
 * Empty marker event; its type alone carries the signal.
 */
package no.talrebex.festspillsykkel.data.events;

public class TripStartedEvent {

}
