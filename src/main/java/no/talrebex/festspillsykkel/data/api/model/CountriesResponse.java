/*
 * Gson target whose countries array fills this list of Country objects.
 */
package no.talrebex.festspillsykkel.data.api.model;

import java.util.ArrayList;

public class CountriesResponse {

   public ArrayList<Country> countries;
}
