/*
 * Holds the API base address in a reassignable public static field.
 */
package no.talrebex.festspillsykkel.data;

public class Endpoint {
    public static String ADDRESS = "https://citybikes.example/api/";
}
