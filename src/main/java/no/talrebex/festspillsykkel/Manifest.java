/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package no.talrebex.festspillsykkel;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = 
        "no.talrebex.festspillsykkel.permission.C2D_MESSAGE";
  }
}
