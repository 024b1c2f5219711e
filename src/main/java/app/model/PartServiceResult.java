package app.model;

import c.b.b.w.Expose;
import c.b.b.w.SerializedName;

import java.util.List;

/**
 * Parts block of the reply; the list stays null when "parts" is absent.
 */
public class PartServiceResult {

    @SerializedName("parts")
    @Expose
    public List<PartDetails> partDetails = null;

}
