/*
 * One test walks the home screen's controls. Create order opens the cart and disables both order
 * buttons until the screen resumes, and view order opens ViewOrderActivity. The email text opens a
 * chooser wrapping an ACTION_SEND to the support address, and the phone text opens the dialer with
 * a tel: URI whose number matches the support_phone_number string resource.
 */
package com.evlenex.controlpointasi.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evlenex.controlpointasi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachControlOpensItsScreen() {
        // setup() runs the whole start-up lifecycle, so the buttons are live before the first
        // click.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        home.createOrderButton.performClick();
        assertEquals(YourCartCartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A second tap can't open another screen until the home screen is back.
        assertFalse(home.createOrderButton.isEnabled());
        assertFalse(home.viewOrderButton.isEnabled());
        // A pause and a resume stand in for coming back from the cart, and that return re-enables
        // both buttons.
        controller.pause().resume();
        assertTrue(home.createOrderButton.isEnabled() && home.viewOrderButton.isEnabled());

        home.viewOrderButton.performClick();
        assertEquals(ViewOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.emailSupportText.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual mail intent as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@shop.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        home.phoneNumberText.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The scheme-specific part is the number after "tel:", which must equal the string
        // resource.
        assertEquals(home.getString(R.string.support_phone_number), dial.getData().getSchemeSpecificPart());
    }
}
