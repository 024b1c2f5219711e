/*
 * Gson type token that captures the generic type List of OrderDetails for deserialization.
 */
package app.store;

import com.google.gson.reflect.TypeToken;

import com.evlenex.controlpointasi.data.OrderDetails;

import java.util.List;

public class OrderListToken extends TypeToken<List<OrderDetails>> {
    public OrderListToken(SessionStore store) {
    }
}
