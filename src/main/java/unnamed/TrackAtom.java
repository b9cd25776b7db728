/*
 * Container box with the fixed type "trak".
 */
package unnamed;

public class TrackAtom extends Box {
    public TrackAtom() {
        super("trak");
    }
}
