/*
 * ApiRequest over a list supplied by the caller, using a newly created SourceId and
 * DefaultSourceMapper.
 */
package unnamed;

import java.util.ArrayList;

public final class ListBackedSource extends ApiRequest {
    public ListBackedSource(ArrayList data) {
        super(SourceId.Companion.create(), data, DefaultSourceMapper.INSTANCE);
    }

}
