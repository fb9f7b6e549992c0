/*
 * Drives the Clean activity under Robolectric and checks what it shows, what it toasts and what it
 * hands to the game's native side. Each test builds the activity first, because the tests then
 * call Clean's static hooks, which rely on that running instance. Native calls are read back, in
 * order, as the messages logged under the cocos2dcpp tag. The billing request always fails here,
 * so the success, timeout and cancel paths are driven by calling Clean.payCallback directly.
 */
package yct.game.jlmmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CleanTest {

    private static Clean start() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // before any assertion.
        return Robolectric.buildActivity(Clean.class).setup().get();
    }

    /** What the stand-in native core was told, in order. */
    private static List<String> nativeCalls() {
        List<String> calls = new ArrayList<>();
        // Only messages under this tag count, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void startShowsTheEngineView() {
        // Set to 1 beforehand so the later check for 0 shows that startup reset it.
        Clean.Isexit = 1;
        Clean clean = start();

        assertSame(clean, Clean.ac);
        assertEquals(0, Clean.Isexit);
        ViewGroup content = clean.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
    }

    @Test
    public void payIsRefusedByTheBillingStandIn() throws InterruptedException {
        start();
        Clean.Pay(13);

        assertEquals(6, Clean.Payprice);
        // The Toast may appear only after Pay returns, so the test polls every 20 ms for up to 10
        // seconds instead of reading once.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Pay(13) is expected to show the billing index as 013, and the refused payment to reach
        // native code as payCallBack(-1,0).
        assertEquals("购买道具：[013] 失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("payCallBack(-1,0)"), nativeCalls());
    }

    @Test
    public void billingResultsReachTheGame() {
        start();
        Clean.PayPoint = 5;

        // Result code 1 with "0" counts as success and passes PayPoint on (payCallBack(1,5)). Code
        // 1 with "10" is a timeout (payCallBack(-1,-1)). Code 3 is a cancel (payCallBack(-1,0)).
        Clean.payCallback.onResult(1, "005", "0");
        assertEquals("购买道具：[005] 成功！", ShadowToast.getTextOfLatestToast());
        Clean.payCallback.onResult(1, "005", "10");
        assertEquals("短信计费超时", ShadowToast.getTextOfLatestToast());
        Clean.payCallback.onResult(3, "005", "0");
        assertEquals("购买道具：[005] 取消！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("payCallBack(1,5)", "payCallBack(-1,-1)", "payCallBack(-1,0)"), nativeCalls());
    }

    @Test
    public void cancelledExitKeepsTheGameRunning() {
        Clean clean = start();
        Clean.onkeydang();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the negative button runs onCancelExit. Idling the main looper then runs any
        // posted work before the Toast and isFinishing checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
        assertFalse(clean.isFinishing());
    }

    @Test
    public void musicSettingReachesTheGame() {
        Clean clean = start();
        Clean.Setyanse();
        // The first Setyanse finds no saved value, which reads as music on. commit() writes
        // synchronously, so the second call already sees false.
        clean.getSharedPreferences("cmgame_settings", Context.MODE_PRIVATE).edit().putBoolean("music", false).commit();
        Clean.Setyanse();

        assertEquals(List.of("sColor(true)", "sColor(false)"), nativeCalls());
    }
}
