/*
 * Gson model for one part from the product service, holding its description and standard package
 * quantity under the JSON keys in the annotations.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartDetails {

    @SerializedName("as400Description")
    @Expose
    public String as400Description;

    @SerializedName("standardPkgQty")
    @Expose
    public Integer standardPkgQty;

}
