package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The screen's fragment that keeps the account provider's client across configuration changes:
 * the parts of the screen's component registered in it (by their class), the client built with
 * the APIs and scopes they ask for, connected while the screen shows, and the results of the
 * activities that they start, handed back to them.
 */
public final class FragmentContainer extends Fragment {
    /** The registered parts, by their class. */
    public final Map<Class, GoogleApiPresenter> components = new LinkedHashMap<>();
    /** The account provider's client; null until the screen first starts. */
    @Nullable
    public GoogleApiClient client;

    /**
     * Registers a part of the type with the screen's listener: the part is made, reports to the
     * listener and works through this container's client.
     */
    public final <L> void put(Class<? extends GoogleApiPresenter<L>> type, L listener) {
        GoogleApiPresenter<L> presenter;
        try {
            presenter = type.newInstance();
        } catch (java.lang.InstantiationException | java.lang.IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        presenter.container = this;
        presenter.listener = listener;
        components.put(type, presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStart() {
        super.onStart();
        if (client == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getContext());
            for (GoogleApiPresenter presenter : components.values()) {
                for (Object api : presenter.getApis()) {
                    Api.ApiOptions.HasOptions options = presenter.buildSignInOptions((Api) api);
                    if (options != null) {
                        builder.addApi((Api) api, options);
                    } else {
                        builder.addApi((Api) api);
                    }
                }
                for (Object scope : presenter.getScopes()) {
                    builder.addScope((Scope) scope);
                }
            }
            client = builder.build();
        }
        client.connect();
    }

    @Override
    public void onStop() {
        if (client != null) {
            client.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (GoogleApiPresenter presenter : components.values()) {
            if (presenter.handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }
}
