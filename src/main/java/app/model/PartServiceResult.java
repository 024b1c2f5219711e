/*
 * Gson model for the lookup result; the parts JSON array maps to partDetails, which stays null
 * when the key is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartServiceResult {

    @SerializedName("parts")
    @Expose
    public List<PartDetails> partDetails = null;

}
