package app.store;

import c.b.b.y.a_2;

import com.evlenex.controlpointasi.data.OrderDetails;

import java.util.List;

/**
 * Concrete subclass that fixes the type argument to a list of OrderDetails.
 */
public class OrderListToken extends a_2<List<OrderDetails>> {
    public OrderListToken(SessionStore store) {
    }
}
