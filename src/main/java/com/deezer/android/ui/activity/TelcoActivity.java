package com.deezer.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import unnamed.Item;
import unnamed.ToolbarHost;

/**
 * The screen of the mobile-operator association: the steps of the flow (choose email or phone,
 * enter it, enter the operator's code, success) show in it one after the other. It keeps the
 * operator the user chose and the picture shown at the top of each step.
 */
public class TelcoActivity extends ToolbarHost {
    /** The extras that name the operator chosen on the welcome screen. */
    public static final String EXTRA_OPERATOR_NAME = "operator_name";
    public static final String EXTRA_OPERATOR_OFFER = "operator_offer";
    public static final String EXTRA_OPERATOR_LOGO = "operator_logo";

    /** The operator the user is associating an account with. */
    @Nullable
    public Item item;
    /** The id of the picture the steps show ({@link unnamed.InputStepFragment}); none hides it. */
    @Nullable
    public String imageId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (item == null && getIntent().hasExtra(EXTRA_OPERATOR_NAME)) {
            item = new Item();
            item.name = getIntent().getStringExtra(EXTRA_OPERATOR_NAME);
            item.operatorName = getIntent().getStringExtra(EXTRA_OPERATOR_OFFER);
            item.md5 = getIntent().getStringExtra(EXTRA_OPERATOR_LOGO);
            item.login = "";
        }
    }
}
