/*
 * Gson model whose data field is filled from the JSON key "data"; @Expose keeps the field when
 * Gson filters by exposure.
 */
package unnamed;

import ae.velvolix.datamodel.nimbus.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse extends BaseModel {
    @SerializedName("data")
    @Expose
    private User data;

    public User getData() {
        return data;
    }
}
