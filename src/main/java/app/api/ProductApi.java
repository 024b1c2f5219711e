package app.api;

import app.model.PartResponse;

import h.t.d_2;
import h.t.p;

/**
 * Product lookup by item number.
 */
public interface ProductApi {
    /**
     * Looks up one product; the item number is passed as the "item" parameter.
     */
    @d_2("ccsg-product-iapi")
    h.b_2<PartResponse> fetchProduct(@p("item") String itemNumber);
}
