package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list of users: the user's name and a follow button (follow or unfollow, as the
 * signed-in user follows the user). A tap opens the user's profile. The empty state shows the
 * binder's row; when a page failed after items were shown, a last row offers the next page again.
 */
public final class FollowAdapter extends ListStateAdapter implements ContentDisplay<Object> {
    @NonNull
    private final FollowActions actions;
    @NonNull
    private final Resumable pager;
    /** 1 when the list loads page by page. */
    private final int pagingFlag;
    @NonNull
    final Items data = new Items();
    private boolean loadingMore;

    public FollowAdapter(@NonNull FollowActions actions, @NonNull ImageAction errorAction, @NonNull Resumable pager,
                         @NonNull ItemBinder emptyBinder, int pagingFlag) {
        super(errorAction);
        this.actions = actions;
        this.pager = pager;
        this.emptyBinder = emptyBinder;
        this.pagingFlag = pagingFlag;
    }

    /** What the error state shows. */
    public final void setError(@NonNull ErrorItem error) {
        setErrorItem(error);
    }

    /** Shows or hides the row that asks for the next page again. */
    public final void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore != loadingMore) {
            this.loadingMore = loadingMore;
            notifyDataSetChanged();
        }
    }

    @Override
    public final void show(Object item, Object payload) {
        int position = data.items.indexOf(item);
        if (position >= 0 && getState() == STATE_CONTENT) {
            notifyItemChanged(position, payload);
        }
    }

    @Override
    protected final int getContentCount() {
        return data.size() + (loadingMore && pagingFlag == 1 ? 1 : 0);
    }

    @Override
    protected final int getContentViewType(int position) {
        return position < data.size() ? 0 : 1;
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View row = inflater.inflate(R.layout.item_row_load_more, parent, false);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.onPause();
                }
            });
            return new RecyclerView.ViewHolder(row) {
            };
        }
        return new UserHolder(inflater.inflate(R.layout.item_row_user, parent, false));
    }

    @Override
    protected final void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).bind(data.items.get(position));
        }
    }

    /** The users that the list shows. */
    static final class Items {
        final List<Artwork> items = new ArrayList<>();

        void setItems(@NonNull List<Artwork> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        int size() {
            return items.size();
        }
    }

    final class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView title;
        private final Button follow;
        private Artwork user;

        UserHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.item_title);
            this.follow = (Button) itemView.findViewById(R.id.item_follow);
            itemView.setOnClickListener(this);
            follow.setOnClickListener(this);
        }

        void bind(Artwork user) {
            this.user = user;
            title.setText(user.getTitle());
            follow.setText(Strings.get(user.isFollowed() ? "action.unfollow" : "action.follow"));
        }

        @Override
        public void onClick(View view) {
            if (view == follow) {
                actions.onFollowClick(user);
            } else {
                actions.openProfile(user);
            }
        }
    }
}
