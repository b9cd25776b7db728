/*
 * Abstract wrapper over a boxed Play services GoogleApi that acts as a HasApiKey by handing itself
 * to HasApiKeyBridge for both conversions. dynamicCast passes existing wrappers through and puts
 * any XGettable holding a GoogleApi into a fresh instance of the nested XImpl.
 */
package org.norvevik.g.common.api;

import com.google.android.gms.common.api.GoogleApi;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;

import unnamed.HasApiKeyBridge;

public abstract class ExtensionApi<XO extends Api.ApiOptions> extends XObject implements HasApiKey<XO> {

    public ExtensionApi(XBox box) {
        super(box);
    }

    /**
     * ExtensionApi is checked first, so an object that is both a wrapper and XGettable comes back
     * unchanged rather than rewrapped.
     */
    public static ExtensionApi dynamicCast(Object obj){
        if(obj instanceof ExtensionApi){
            return (ExtensionApi)obj;
        }else if(obj instanceof XGettable){
            Object actual = ((XGettable)obj).getGInstance();
            // Throws ClassCastException when the wrapped value is not a GoogleApi.
            com.google.android.gms.common.api.GoogleApi converted = (com.google.android.gms.common.api.GoogleApi)actual;
            return new XImpl(new XBox(converted));
        }else{
            // Only objects that are neither type reach here, so the cast returns null for null and
            // throws ClassCastException for anything else.
            return (ExtensionApi)obj;
        }
    }

    public static boolean isInstance(Object obj){
        if(!(obj instanceof XGettable)){
            return false;
        }

        Object actual = ((XGettable)obj).getGInstance();
        return actual instanceof com.google.android.gms.common.api.GoogleApi;
    }

    @Override
    public com.google.android.gms.common.api.HasApiKey getGInstanceHasApiKey() {
        return HasApiKeyBridge.toGmsHasApiKey(this);
    }

    @Override
    public Object getZInstanceHasApiKey() {
        return HasApiKeyBridge.toObject(this);
    }

    public static class XImpl<XO extends Api.ApiOptions> extends ExtensionApi<XO> {
        public XImpl(XBox box) {
            super(box);
        }

        @Override
        public Object getApiKey(){
            throw new RuntimeException("Not Supported");
        }

    }

}
