/*
 * Stand-in for com.shuhart.stepview.StepView (a JitPack-only library): a row of step labels in
 * which the current step and the steps before it are marked done. Only the members the app calls.
 */
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StepView extends LinearLayout {
    private final List<String> steps = new ArrayList<>();
    private int currentStep = 0;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setSteps(List<String> steps) {
        this.steps.clear();
        if (steps != null) this.steps.addAll(steps);
        currentStep = 0;
        render();
    }

    /**
     * The animate flag is ignored here and the step changes at once, unlike StepView, which
     * animates the move when animate is true.
     */
    public void go(int step, boolean animate) {
        if (step >= 0 && (steps.isEmpty() || step < steps.size())) {
            currentStep = step;
            render();
        }
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getStepCount() {
        return steps.size();
    }

    private void render() {
        removeAllViews();
        for (int i = 0; i < steps.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText((i + 1) + ". " + steps.get(i));
            label.setGravity(Gravity.CENTER);
            label.setPadding(8, 8, 8, 8);
            boolean reached = i <= currentStep;
            label.setTextColor(reached ? Color.parseColor("#1565C0") : Color.parseColor("#757575"));
            label.setTypeface(null, i == currentStep ? Typeface.BOLD : Typeface.NORMAL);
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
