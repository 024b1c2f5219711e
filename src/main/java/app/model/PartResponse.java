package app.model;

import c.b.b.w.Expose;
import c.b.b.w.SerializedName;

/**
 * Top-level lookup reply; partServiceResult stays null if "PartServiceResult" is missing.
 */
public class PartResponse {

    @SerializedName("PartServiceResult")
    @Expose
    public PartServiceResult partServiceResult;
}
