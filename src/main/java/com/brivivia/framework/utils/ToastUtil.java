/*
 * Shows short toasts on the context FwManager holds, so FwManager.init must run before any call.
 */
package com.brivivia.framework.utils;

import android.widget.Toast;

import com.brivivia.framework.FwManager;

public class ToastUtil {
    /**
     * Shows a short toast on FwManager's context.
     */
    public static void show(String msg) {
        Toast.makeText(FwManager.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
