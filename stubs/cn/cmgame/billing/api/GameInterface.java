/*
 * Stand-in for the billing SDK's GameInterface. It takes no payment: every billing request
 * is answered as failed. Its exit asks in a plain dialog; music follows the setting saved under
 * "cmgame_settings", on until the user turns it off.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class GameInterface {
    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    private static SharedPreferences settings;

    public static void initializeApp(Activity activity) {
        settings = activity.getSharedPreferences("cmgame_settings", Context.MODE_PRIVATE);
    }

    public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
            String cpParam, IPayCallback callback) {
        callback.onResult(2, billingIndex, null); // 2: failed
    }

    public static void exit(Context context, final GameExitCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> callback.onConfirmExit())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
                .show();
    }

    public static boolean isMusicEnabled() {
        return settings == null || settings.getBoolean("music", true);
    }
}
