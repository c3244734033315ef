package com.sydetec.photoeditor;

import com.squareup.picasso.Picasso;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * Gives the next test its own Picasso. Between tests Robolectric empties the background loopers'
 * queues, which can drop a load's "decoded" message to Picasso's stats thread while the load goes
 * on; its "transformed" message then divides by a zero decode count and the stats thread dies,
 * taking every later load of the shared singleton with it.
 */
public class FreshPicasso extends ExternalResource {

    @Override
    protected void after() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
