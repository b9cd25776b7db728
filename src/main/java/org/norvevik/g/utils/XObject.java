package org.norvevik.g.utils;

/**
 * Base of every wrapper class: holds the GMS (or Firebase) instance it delegates to.
 */
public class XObject implements XGettable {
    private Object gInstance;

    /**
     * A null box leaves the instance unset; such wrappers attach theirs later with setGInstance.
     */
    public XObject(XBox box) {
        if (box != null) {
            this.gInstance = box.getGInstance();
        }
    }

    @Override
    public Object getGInstance() {
        return gInstance;
    }

    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;
    }
}
