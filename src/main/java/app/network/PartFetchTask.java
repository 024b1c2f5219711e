package app.network;

import android.os.AsyncTask;

import app.api.ApiKeyInterceptor;
import app.api.ProductApi;
import app.model.PartResponse;

import b.b.k.r;

import c.b.b.Gson;

import e.OkHttpClient;

import g.a.a.c_2;

import h.Call;
import h.Retrofit;
import h.s.a.GsonConverterFactory;
import h.s.b.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Runs one part lookup per execution. Only operation code 1 sends a request; any other code
 * returns null and does nothing.
 */
public class PartFetchTask extends AsyncTask<Object, Integer, Object> {

    public static ProductApi productApi;

    private static final String BASE_URL = "https://www.parts-supplier.example/";

    /**
     * Static bridge so PartCallback can reach report on the task that started the call.
     */
    public static void deliver(PartFetchTask task, PartResponse response) {
        task.report(response);
    }

    /**
     * A reply without a PartServiceResult is posted as "Invalid_Item" rather than as null.
     */
    public final void report(PartResponse response) {
        if (response != null && response.partServiceResult != null) {
            c_2.b().b(response.partServiceResult);
        } else {
            c_2.b().b("Invalid_Item");
        }
    }

    @Override
    public Object doInBackground(Object... params) {

        // params[0] must be an Integer and, for code 1, params[1] the item number as a String;
        // other types throw ClassCastException.
        int operation = (Integer) params[0];
        if (operation == 1) {
            String itemNumber = (String) params[1];
            r.i = "TUM0d01URTNOalU0TVRVNE1qSTBNalEzTlRJPQ==";

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


            OkHttpClient client;

            try {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(new ApiKeyInterceptor());

                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                builder.addInterceptor(logging);


                client = builder.build();
            } catch (Exception e) {
                c_2.b().b(e);
                // Rethrown unchecked so the task stops here instead of going on without a client.
                throw new RuntimeException(e);
            }

            Retrofit retrofit = new Retrofit.
                    Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();


            // productApi is static, so every run replaces the instance shared by all tasks.
            productApi = retrofit.create(ProductApi.class);

            Call<PartResponse> call = productApi.fetchProduct(itemNumber);
            // enqueue returns at once and the reply arrives later through PartCallback, so this
            // method returns null before any response.
            call.enqueue(new PartCallback(this));
        }

        return null;
    }
}
