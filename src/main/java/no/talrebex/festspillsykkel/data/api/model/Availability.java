package no.talrebex.festspillsykkel.data.api.model;

/**
 * Speeds, locks and station ids arrive as text and JSON fields; bikes and locks are kept as
 * strings and parsed on each call.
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
