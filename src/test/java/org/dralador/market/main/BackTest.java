/*
 * Sends a full back key press to the main screen twice. The first press, with the drawer open,
 * only affects the drawer. The second opens the exit confirmation dialog, and its positive button
 * finishes the activity.
 */
package org.dralador.market.main;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mxn.soul.flowingdrawer_core.LeftDrawerLayout;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.ui.view.impl.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Back closes an open drawer; else it asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {

    private static void back(MainActivity main) {
        // The down event is sent before the up: Activity starts tracking back on key down and
        // calls onBackPressed only on the matching key up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The condition is always true; the call just goes through Wait.until once after the key
        // events.
        Wait.until(() -> true);
    }

    @Test
    public void backClosesTheDrawerElseAsksBeforeLeaving() {
        TestApp.server();
        MainActivity main = Main.launch().get();
        LeftDrawerLayout drawer = Main.openDrawer(main);
        back(main);
        // After one back press the drawer's a() reads false, and the screen stays open.
        assertFalse(drawer.a());
        assertFalse(main.isFinishing());

        back(main);
        // The second press, with no drawer to close, shows the confirmation dialog instead of
        // finishing.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_exit_title), ((TextView) exit.findViewById(R.id.confirm_dialog_title)).getText().toString());
        assertFalse(main.isFinishing());
        Main.click(exit.findViewById(R.id.positive_btn));
        assertTrue(main.isFinishing());
    }
}
