/*
 * Gson model for the top level of the part lookup reply, whose PartServiceResult key holds the
 * result.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartResponse {

    @SerializedName("PartServiceResult")
    @Expose
    public PartServiceResult partServiceResult;
}
