/*
 * Lets an object supply an Android Context. T appears in no method.
 */
package com.sydetec.photoeditor.c.context;

import android.content.Context;

public interface ContextProvider<T> {
    Context getContext();
}
