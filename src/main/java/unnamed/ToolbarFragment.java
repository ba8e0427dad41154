/*
 * Inflates a toolbar layout, exposes its icon and label views through public fields, and hands the
 * toolbar widget to the host activity. The activity must implement ToolbarHost, or the cast in
 * onCreateView throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.deezer.android.ui.actionbar.BaseToolbar;

import unnamed.R.id;
import unnamed.R.layout;

public final class ToolbarFragment extends BaseFragment {
    public ImageView iconView;
    public TextView labelView;

    public ToolbarFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout.fragment_featurette_toolbar, container, false);
        iconView = (ImageView) view.findViewById(id.fragment_featurette_toolbar_icon);
        labelView = (TextView) view.findViewById(id.fragment_featurette_toolbar_label);
        BaseToolbar toolbar = (BaseToolbar) view.findViewById(id.toolbar);
        ToolbarHost host = (ToolbarHost) getActivity();
        // The handover happens on every view creation, so a recreated view gives the host its new
        // toolbar.
        host.setToolbar(toolbar);
        return view;
    }

    @Override
    public void bindPresenter(BaseFragment2 presenter) {
    }
}
