/*
 * Contract for a screen host: it supplies a Context and can be asked to refresh.
 */
package app.host;

import android.content.Context;

public interface ScreenHost {
    Context getContext();
    void refresh();
}
