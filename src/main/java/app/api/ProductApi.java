/*
 * Declares one Retrofit GET call; the item number is sent as the "item" query parameter.
 */
package app.api;

import app.model.PartResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Product lookup by item number.
 */
public interface ProductApi {
    @GET("ccsg-product-iapi")
    Call<PartResponse> fetchProduct(@Query("item") String itemNumber);
}
