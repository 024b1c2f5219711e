/*
 * Tests PartFetchTask against a ProductService that is made to run before each test. A known part
 * number arrives as a PartServiceResult carrying its description and pack quantity, and the
 * request carries AppUtils.apiKey. An unknown part, or a stopped service, arrives as the string
 * "Invalid_Item". lookUp registers a fresh Receiver, runs one task, waits up to ten seconds for
 * the first event and always unregisters the Receiver.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.PartDetails;
import app.model.PartServiceResult;

import app.util.AppUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import productservice.ProductService;

/** J3: a part number is looked up on the product service and the answer arrives on the EventBus. */
@RunWith(RobolectricTestRunner.class)
public class PartFetchTaskTest {

    /** Takes the first lookup answer posted on the bus. */
    public static class Receiver {
        /**
         * A count of one, so the first event of either type releases the wait in lookUp.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * volatile because the event may be written by the thread that posts it and is read by the
         * test thread.
         */
        volatile Object event;

        @Subscribe
        public void onPart(PartServiceResult result) {
            event = result;
            done.countDown();
        }

        @Subscribe
        public void onText(String text) {
            event = text;
            done.countDown();
        }
    }

    @Before
    public void startService() {
        ProductService.ensureRunning();
    }

    private static Object lookUp(String item) throws InterruptedException {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            new PartFetchTask().execute(1, item);
            assertTrue("no answer posted", receiver.done.await(10, TimeUnit.SECONDS));
            return receiver.event;
        } finally {
            // Unregistered even when the wait fails, so later lookups do not feed a stale
            // receiver.
            EventBus.getDefault().unregister(receiver);
        }
    }

    @Test
    public void knownPartIsPostedWithDescriptionAndPackQuantity() throws Exception {
        // Reset first, so the check below compares against the key sent by this request and not by
        // an earlier test.
        ProductService.lastApiKey = null;
        PartDetails part = ((PartServiceResult) lookUp("10-2450")).partDetails.get(0);
        assertEquals("HEX CAP SCREW 1/4-20 X 1 ZINC", part.as400Description);
        assertEquals(Integer.valueOf(100), part.standardPkgQty);
        assertEquals(AppUtils.apiKey, ProductService.lastApiKey);
    }

    @Test
    public void unknownPartAndSilentServiceGiveInvalidItem() throws Exception {
        assertEquals("Invalid_Item", lookUp("99-9999"));
        // A stopped service gives no answer, and the task still posts "Invalid_Item"; finally
        // restarts the service for the tests that follow.
        ProductService.stop();
        try {
            assertEquals("Invalid_Item", lookUp("10-2450"));
        } finally {
            ProductService.ensureRunning();
        }
    }
}
