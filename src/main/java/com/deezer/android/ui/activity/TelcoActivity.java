package com.deezer.android.ui.activity;

import android.support.annotation.Nullable;

import unnamed.Item;
import unnamed.ToolbarHost;

/**
 * The screen of the mobile-operator association: the steps of the flow (choose email or phone,
 * enter it, enter the operator's code, success) show in it one after the other. It keeps the
 * operator the user chose and the picture shown at the top of each step.
 */
public class TelcoActivity extends ToolbarHost {
    /** The operator the user is associating an account with. */
    @Nullable
    public Item item;
    /** The id of the picture the steps show ({@link unnamed.InputStepFragment}); none hides it. */
    @Nullable
    public String imageId;
}
