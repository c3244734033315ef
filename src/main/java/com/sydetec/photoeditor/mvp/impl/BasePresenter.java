/*
 * Declares the single start method that each presenter here implements.
 */
package com.sydetec.photoeditor.mvp.impl;

public interface BasePresenter {
    void start();
}
