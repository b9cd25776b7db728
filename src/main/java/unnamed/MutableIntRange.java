/*
 * Mutable pair of int bounds exposed through the Indicator getters; the setters store values as
 * given, with no ordering check between start and end.
 */
package unnamed;

public class MutableIntRange implements Indicator{

    public int start;
    public int end;

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
