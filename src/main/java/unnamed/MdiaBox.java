package unnamed;

/**
 * aligned(8) class MediaBox extends Box(’mdia’){
 * }
 */
public class MdiaBox extends Box {

    /**
     * Passes the four-character box type "mdia" to Box.
     */
    public MdiaBox() {
        super("mdia");
    }

}
