package com.dalbetra.banksmart.android.core.formbuilder;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * One rendered form field: the {@link FormField} it was built from and the view that shows it.
 * Checkbox and radio fields also keep their buttons, so the form can read the choice back.
 */
public class FormFieldView {
    private FormField formField;
    private View view;
    private List<MaterialCheckBox> checkBoxes;
    private List<AppCompatRadioButton> radioButtons;

    public FormField getFormField() {
        return formField;
    }

    public void setFormField(FormField formField) {
        this.formField = formField;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public List<MaterialCheckBox> getCheckBoxes() {
        return checkBoxes;
    }

    public void setCheckBoxes(List<MaterialCheckBox> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    public List<AppCompatRadioButton> getRadioButtons() {
        return radioButtons;
    }

    public void setRadioButtons(List<AppCompatRadioButton> radioButtons) {
        this.radioButtons = radioButtons;
    }

    /** The view as a text input; only for fields rendered as a TextInputLayout. */
    public TextInputLayout getTextInputLayout() {
        return (TextInputLayout) view;
    }
}
