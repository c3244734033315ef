/*
 * Empty common superclass for the app's support-library fragments.
 */
package com.sydetec.photoeditor.ui.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
