/*
 * Holds the checkout host's Context and a public order list that starts empty for other code to
 * fill.
 */
package app.store;

import android.content.Context;

import app.host.CheckoutHost;
import app.host.SessionProvider;

import com.evlenex.controlpointasi.data.OrderDetails;

import java.util.ArrayList;
import java.util.List;

public class SessionStore implements SessionProvider {
    public Context context;
    public List<OrderDetails> orderList = new ArrayList<OrderDetails>();

    public SessionStore(CheckoutHost ctx) {
        context = ctx.getContext();
    }
}
