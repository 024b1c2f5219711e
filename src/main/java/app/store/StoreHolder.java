/*
 * Keeps a public reference to the OrderHost passed at construction.
 */
package app.store;

import app.host.OrderHost;

public class StoreHolder {
    public OrderHost repository;

    public StoreHolder(OrderHost store) {
        this.repository = store;
    }
}
