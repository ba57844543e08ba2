package com.evdalix.common.base;

import android.support.v4.app.Fragment;

/**
 * Common base of the app's fragments. A support Fragment, so it can be added by a
 * FragmentTransaction and cast from what ARouter's navigation() returns; subclasses override the
 * lifecycle methods they need.
 */
public class BaseFragment extends Fragment {
}
