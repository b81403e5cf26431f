package com.dalbetra.banksmart.android.appcore.components.customerregistration;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityRegistrationContainerBinding;

/**
 * The host of the registration steps (RegistrationContainerActivityV6). The subclass lists its steps, in order, in
 * the title-fragment list (addFragments); the first is shown in the container, a step that is done moves on with
 * next(), and back (the device's or a step's own back button) returns to the step before, or leaves from the first.
 */
public abstract class BackPressHost extends BaseActivity<ActivityRegistrationContainerBinding> {

    private final List<TitleFragment> titleFragmentList = new ArrayList<>();

    public abstract void addFragments();

    protected List<TitleFragment> getTitleFragmentList() {
        return titleFragmentList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration_container;
    }

    /** The layout is a plain one (no data-binding expressions): its binding is made over the inflated views. */
    @Override
    protected void inflateLayout() {
        setContentView(getLayoutId());
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        setMBinding(new ActivityRegistrationContainerBinding(DataBindingUtil.getDefaultComponent(), root));
    }

    @Override
    public void setupViews() {
        addFragments();
        if (getSupportFragmentManager().findFragmentById(R.id.registrationContainer) == null) {
            show(0);
        }
    }

    @Override
    public void setupEventListeners() {
    }

    @Override
    public void setupObservers() {
    }

    /** Shows the step after the one on screen; each step shown after the first is on the back stack. */
    public void next() {
        int step = getSupportFragmentManager().getBackStackEntryCount() + 1;
        if (step < titleFragmentList.size()) {
            show(step);
        }
    }

    private void show(int step) {
        TitleFragment titleFragment = titleFragmentList.get(step);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.registrationContainer, titleFragment.getFragment(), titleFragment.getTitle());
        if (step > 0) {
            transaction.addToBackStack(titleFragment.getTitle());
        }
        transaction.commit();
    }
}
