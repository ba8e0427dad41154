package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of a profile: its round picture, name and kind, with a mark on the current profile or, in
 * edit mode, a control that asks to delete the profile. A tap goes to the list with the row's
 * position.
 */
public final class ProfileHolder extends BaseViewHolder {
    @NonNull
    public final ProfileListAdapter adapter;
    @NonNull
    public final View root;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView type;
    @NonNull
    public final View selectedIndicator;
    @NonNull
    public final View lockIndicator;
    @NonNull
    public final ImageTransform transform;

    public ProfileHolder(@NonNull View itemView, @NonNull ProfileListAdapter adapter) {
        super(itemView, adapter);
        this.adapter = adapter;
        this.root = itemView;
        this.avatar = (ImageView) itemView.findViewById(R.id.profile_avatar);
        this.name = (TextView) itemView.findViewById(R.id.item_title);
        this.type = (TextView) itemView.findViewById(R.id.item_subtitle);
        this.selectedIndicator = itemView.findViewById(R.id.profile_selected);
        this.lockIndicator = itemView.findViewById(R.id.profile_locked);
        this.lockIndicator.setContentDescription(Strings.get("action.delete"));
        this.lockIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.clickListener.onProfileDelete(adapter.profiles.get(getAdapterPosition()));
            }
        });
        this.transform = ImageTransforms.create(itemView.getContext(), true);
    }
}
