/*
 * Retrofit callback for a part lookup: a successful reply with a body goes to PartFetchTask for
 * posting. Anything else posts the string Invalid_Item on the default EventBus, so an HTTP error
 * code, a missing body and a network failure all look the same to subscribers.
 */
package app.network;

import app.model.PartResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartCallback implements Callback<PartResponse> {

    public final PartFetchTask task;

    public PartCallback(PartFetchTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<PartResponse> call, Response<PartResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            PartFetchTask.deliver(task, response.body());
        } else {
            EventBus.getDefault().post("Invalid_Item");
        }
    }

    @Override
    public void onFailure(Call<PartResponse> call, Throwable t) {
        EventBus.getDefault().post("Invalid_Item");
    }
}
