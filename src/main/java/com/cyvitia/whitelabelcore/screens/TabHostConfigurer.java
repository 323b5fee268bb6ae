/*
 * The main screen hands its tab layout to this interface. initTabStacks returns nothing, so
 * implementers fill the given map in place.
 */
package com.cyvitia.whitelabelcore.screens;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Stack;

/** Gives the main screen its tabs: a stack per tab first, then the tabs themselves. */
public interface TabHostConfigurer {

    void initTabStacks(HashMap<String, Stack<Fragment>> tabStacks);

    void setupTabs(TabHost tabHost);
}
