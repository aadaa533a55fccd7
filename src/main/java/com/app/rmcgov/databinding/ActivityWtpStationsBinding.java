package com.app.rmcgov.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.rmcgov.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binding of activity_wtp_stations, written by hand in place of the data binding compiler's output
 * (there is no Gradle plugin here). The layout has no binding expressions, so nothing executes.
 */
public class ActivityWtpStationsBinding extends ViewDataBinding {

    public final SmartTabLayout tabStrip;
    public final ViewPager viewPager;

    public ActivityWtpStationsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tabStrip = root.findViewById(R.id.tabStrip);
        viewPager = root.findViewById(R.id.viewPager);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
