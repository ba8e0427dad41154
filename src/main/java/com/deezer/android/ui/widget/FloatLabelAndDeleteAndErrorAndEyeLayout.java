package com.deezer.android.ui.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import unnamed.R;

/**
 * A password field: a labelled field with an error beside it, a clear button, and an eye button
 * that shows or hides the password while the user types it.
 */
public class FloatLabelAndDeleteAndErrorAndEyeLayout extends FloatLabelAndDeleteAndErrorLayout {
    private final ImageView eyeButton;

    public FloatLabelAndDeleteAndErrorAndEyeLayout(Context context) {
        this(context, null);
    }

    public FloatLabelAndDeleteAndErrorAndEyeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        eyeButton = new ImageView(context);
        eyeButton.setId(R.id.float_label_eye);
        eyeButton.setImageResource(R.drawable.field_eye_icon);
        eyeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPasswordShown(!eyeButton.isActivated());
            }
        });
        addIcon(eyeButton);
    }

    /**
     * Shows the password in clear or masks it again; the cursor stays at the end of the text.
     */
    private void setPasswordShown(boolean shown) {
        EditText field = getEditText();
        eyeButton.setActivated(shown);
        field.setTransformationMethod(shown
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        field.setSelection(field.length());
    }
}
