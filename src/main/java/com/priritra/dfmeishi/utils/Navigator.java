package com.priritra.dfmeishi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens screens of the newer part. Callers reach it as Navigator.Companion (the Kotlin companion
 * shape), from Java and Kotlin alike.
 * The members are static: Kotlin reads X.Companion as the nested class, Java as the field.
 */
public final class Navigator {

    public static final Companion Companion = new Companion();

    private Navigator() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Starts cls with the extras in bundle (may be null). finish closes the calling screen
         * afterwards when the context is an activity. A context that is not an activity starts
         * the screen in a new task.
         */
        public static void startActivity(Context context, Class<?> cls, boolean finish, Bundle bundle) {
            if (context == null || cls == null) {
                return;
            }
            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (finish && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
