/*
 * Plain stand-in for the MagicFilter save-callback holder (camera and GPU filter renderer; not
 * rebuilt), under the name the app calls: c.a_2.a_3 hears where a picture was saved.
 */
package com.seu.magicfilter.c;

public class a_2 {

    public interface a_3 {
        void a(String path);
    }
}
