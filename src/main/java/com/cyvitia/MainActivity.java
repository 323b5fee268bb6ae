/*
 * Base for the main screen: each tab tag maps to a stack of fragments, and the top of the current
 * tab's stack is shown in the single realtabcontent frame, tagged with the tab name. Subclasses
 * fill tabStacks and add tabs through the TabHostConfigurer hooks called in onCreate. showFragment
 * pushes and displays, clearTab trims a stack to its root, and back presses pop within the current
 * tab before leaving the activity.
 */
package com.cyvitia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.cyvitia.whitelabelcore.screens.TabHostConfigurer;

import java.util.HashMap;
import java.util.Stack;

/**
 * A tabbed main screen in which every tab keeps its own stack of screens, all shown in the one
 * realtabcontent frame.
 */
public abstract class MainActivity extends SherlockFragmentActivity implements TabHostConfigurer {

    /**
     * Keyed by tab tag. Every tab passed to showFragment with addToStack, or to clearTab, needs an
     * entry here, or those calls fail on the null stack.
     */
    public final HashMap<String, Stack<Fragment>> tabStacks = new HashMap<String, Stack<Fragment>>();
    public String currentTab;
    public String previousTab;
    private TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cyvitia_main);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        // Stacks are prepared before the tabs are added, so tab setup can already use them.
        initTabStacks(tabStacks);
        setupTabs(tabHost);
        // A TabHost that doesn't report its first tab on addTab (Robolectric's) is asked once more.
        if (currentTab == null) tabHost.setCurrentTab(tabHost.getCurrentTab());
        // Intents are handled only after the tabs exist, so a subclass can select a tab from
        // handleIntent.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one the
        // activity started with.
        setIntent(intent);
        handleIntent(intent);
    }

    /** The base's part of intent handling: nothing to do. */
    protected void handleIntent(Intent intent) { }

    public View createTabIndicator(Context context, int titleId, int iconId) {
        final View indicator = LayoutInflater.from(context).inflate(R.layout.cyvitia_tab_indicator, null);
        ((TextView) indicator.findViewById(R.id.tab_title)).setText(titleId);
        ((ImageView) indicator.findViewById(R.id.tab_icon)).setImageResource(iconId);
        return indicator;
    }

    /** Shows the fragment in realtabcontent under the tab's tag, pushing it on the tab's stack first when asked. */
    public void showFragment(String tab, Fragment fragment, boolean animate, boolean addToStack) {
        if (addToStack) tabStacks.get(tab).push(fragment);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.realtabcontent, fragment, tab).commit();
    }

    /** Takes every screen but the root off the tab's stack. */
    public void clearTab(String tab) {
        // Only the stack changes here; the caller still has to show the root, e.g. a stack of 3
        // becomes 1 and an empty stack is left as is.
        final Stack<Fragment> stack = tabStacks.get(tab);
        while (stack.size() > 1) stack.pop();
    }

    public void selectTab(String tab) {
        tabHost.setCurrentTabByTag(tab);
    }

    /** Back takes the top screen off the current tab's stack; at a tab's root it leaves as usual. */
    @Override
    public void onBackPressed() {
        final Stack<Fragment> stack = tabStacks.get(currentTab);
        // A null currentTab or a tab without a stack falls through to the default back behaviour.
        if (stack != null && stack.size() > 1) {
            stack.pop();
            // The screen beneath is shown without being pushed again; e.g. [root, detail] becomes
            // [root] and root is shown with the open transition.
            showFragment(currentTab, stack.lastElement(), true, false);
        } else {
            super.onBackPressed();
        }
    }
}
