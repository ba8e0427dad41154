/*
 * Builds the labs screen from its binding, makes its toolbar the action bar, and fills the list
 * through a one-row adapter that shows the header binding.
 */
package com.deezer.android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ItemLabHeaderBinding;
import unnamed.LabsScreenFragmentBinding;
import unnamed.LayoutBinder;
import unnamed.R;

/**
 * The labs screen (the settings link's "labs" section): a collapsing header with its title over
 * the list of experimental features, which starts with the header that explains them.
 */
public final class LabsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; its root becomes the whole content view.
        LabsScreenFragmentBinding binding = LayoutBinder.inflate(getLayoutInflater(), R.layout.labs_screen_fragment, null);
        setContentView(binding.root);
        // Runs the pending bindings now rather than on the next frame, so the views hold their
        // bound values at once.
        binding.executePendingBindings();
        setSupportActionBar(binding.toolbar);
        // The collapsing header shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every holder gets the header layout, whatever the view type.
                ItemLabHeaderBinding header = ItemLabHeaderBinding.inflate(getLayoutInflater(), parent);
                header.executePendingBindings();
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(header.root) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // The list has one row, the header; onBindViewHolder sets nothing because the
                // header takes no per-position data.
                return 1;
            }
        });
    }
}
