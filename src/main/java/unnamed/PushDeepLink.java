/*
 * Opening this link shows a rating-comment dialog over the front activity, its texts looked up by
 * string key. The work goes through ScreenStack.runInFront, which hands over the activity in
 * front. Submitting shows a toast of the apprating.end.title string; the first-input callback and
 * the extra click listener do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Asks the user to rate the app (apprating): the rating dialog shows in place, over the screen in
 * front, and asks how the app could do better.
 */
public final class PushDeepLink extends DeepLink {
    @Override
    void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(Activity front) {
                // The dialog needs the support fragment manager, so a front activity that is not a
                // FragmentActivity shows nothing.
                if (!(front instanceof FragmentActivity)) {
                    return;
                }
                // The strings are passed by key in newInstance's argument order, and the dialog is
                // added under the tag apprating.
                RatingCommentDialogFragment.newInstance(Strings.get("apprating.ifnothappy.title"),
                        Strings.get("apprating.ifnothappy.subtitle"), Strings.get("action.submit"), Strings.get("action.cancel"),
                        new RatingCommentDialogFragment.RatingCommentListener() {
                            @Override
                            public void onSubmit(String inputText) {
                                ButtonLabels.showToast(Strings.get("apprating.end.title"), false);
                            }

                            @Override
                            public void onFirstInput() {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show(((FragmentActivity) front).getSupportFragmentManager(), "apprating");
            }
        });
    }
}
