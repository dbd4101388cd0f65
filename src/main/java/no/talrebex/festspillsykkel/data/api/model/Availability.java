package no.talrebex.festspillsykkel.data.api.model;

/**
 * Bikes and locks arrive as text and are kept as strings, parsed on each call; id is the
 * station's id.
 */
public class Availability {

    public String bikes; //This one can be -1 if station is out of service

    public String locks;

    public int id;

    /**
     * Out of service only when both bikes and locks parse to -1. Text that is not a number throws
     * NumberFormatException.
     */
    public boolean isStationInService(){
        if(Integer.parseInt(bikes) == -1 && Integer.parseInt(locks) == -1) {
            return false;
        }else {
            return true;
        }
    }

}
