package unnamed;

/**
 * One row of item_payments: the icon drawn at its start and the string resource of its title.
 */
public class ButtonItem {
    private final int leftIcon;
    private final int nameRes;

    public ButtonItem(int leftIcon, int nameRes) {
        this.leftIcon = leftIcon;
        this.nameRes = nameRes;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public int getNameRes() {
        return nameRes;
    }
}
