package unnamed;

/**
 * The model field is public and not final, so holders can swap it in place.
 */
public class ModelHolder {

    public Model model;

    public ModelHolder(Model model) {
        this.model = model;
    }
}
