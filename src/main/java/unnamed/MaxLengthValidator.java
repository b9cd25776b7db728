package unnamed;

/**
 * This class is a TextFieldValidator that checks whether an input data is within a certain
 * maximum length.
 */
public class  MaxLengthValidator extends TextFieldValidator implements Validator {

    public int maxLength;

    /**
     * Constructor of the MaxLengthValidator class.
     *
     * @param maxLength the maximum length that the input data should be
     */
    public MaxLengthValidator(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public boolean isValid() {
        // The base check runs first. A length equal to maxLength still passes.
        return super.isValid() && (getValue().length() <= this.maxLength);
    }
}
