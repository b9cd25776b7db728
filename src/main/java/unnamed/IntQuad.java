/*
 * Carries four independent int fields with plain getters and setters that do no checking and keep
 * no link between the fields, on top of MutableIntRange and usable as an Indicator.
 */
package unnamed;

public class IntQuad extends MutableIntRange implements Indicator {
    public int first;
    public int second;
    public int third;
    public int fourth;

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    public int getThird() {
        return this.third;
    }

    public int getFourth() {
        return this.fourth;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public void setFourth(int fourth) {
        this.fourth = fourth;
    }
}
