/*
 * Looks up one part by item number on the product service and publishes the outcome on the default
 * EventBus. doInBackground builds an OkHttp client and a Retrofit service, then enqueues the call.
 * It therefore returns null at once, and the reply arrives later through PartCallback, which calls
 * deliver and then report. Subscribers receive a PartServiceResult on success, the string
 * Invalid_Item for a failed or empty reply, and the exception itself if the client cannot be
 * built. The ProductApi it builds is kept in the static productApi, which each run replaces.
 */
package app.network;

import android.os.AsyncTask;

import app.api.ApiKeyInterceptor;
import app.api.ProductApi;
import app.model.PartResponse;

import app.util.AppUtils;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

public class PartFetchTask extends AsyncTask<Object, Integer, Object> {

    public static ProductApi productApi;

    /**
     * The product service's address: the system property "product.service.url", else the supplier's.
     */
    private static final String BASE_URL = System.getProperty("product.service.url", "https://www.parts-supplier.example/");

    /**
     * Static entry point for PartCallback; it does the same as calling report on the task.
     */
    public static void deliver(PartFetchTask task, PartResponse response) {
        task.report(response);
    }

    /**
     * A reply without a PartServiceResult counts as invalid, so subscribers never receive a null
     * result object.
     */
    public final void report(PartResponse response) {
        if (response != null && response.partServiceResult != null) {
            EventBus.getDefault().post(response.partServiceResult);
        } else {
            EventBus.getDefault().post("Invalid_Item");
        }
    }

    @Override
    public Object doInBackground(Object... params) {

        // params[0] must be an Integer operation code. Only 1 sends a request, and then params[1]
        // must be the item number as a String; any other code returns null without a request.
        int operation = (Integer) params[0];
        if (operation == 1) {
            String itemNumber = (String) params[1];
            // Sets the static AppUtils.apiKey before the client and its ApiKeyInterceptor are
            // built.
            AppUtils.apiKey = "TUJ3b19UEXPYczS4NUTEUX4kBNPBwoYuOqTYPD==";


            OkHttpClient client;

            try {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(new ApiKeyInterceptor());

                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // At level NONE the logging interceptor records nothing.
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                builder.addInterceptor(logging);


                client = builder.build();
            } catch (Exception e) {
                // The exception is posted first so subscribers learn of it, then rethrown, which
                // ends doInBackground.
                EventBus.getDefault().post(e);
                throw new RuntimeException(e);
            }

            Retrofit retrofit = new Retrofit.
                    Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();


            productApi = retrofit.create(ProductApi.class);

            Call<PartResponse> call = productApi.fetchProduct(itemNumber);
            // enqueue sends the request asynchronously, so doInBackground does not wait; the
            // result comes back only through PartCallback.
            call.enqueue(new PartCallback(this));
        }

        return null;
    }
}
