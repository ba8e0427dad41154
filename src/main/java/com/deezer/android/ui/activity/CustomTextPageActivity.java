package com.deezer.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.R;
import unnamed.ToolbarHost;

/**
 * A full-screen text of the partner customization (terms, an operator's message): a title and the
 * text under it, both given by the intent that opens the screen.
 */
public class CustomTextPageActivity extends ToolbarHost {
    public static final String EXTRA_TITLE = "intent_custom_text_title";
    public static final String EXTRA_CONTENT = "intent_custom_text_content";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup content = (ViewGroup) findViewById(R.id.content);
        getLayoutInflater().inflate(R.layout.activity_custom_text_page, content, true);
        ((TextView) findViewById(R.id.custom_text_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.custom_text_content)).setText(getIntent().getStringExtra(EXTRA_CONTENT));
    }
}
