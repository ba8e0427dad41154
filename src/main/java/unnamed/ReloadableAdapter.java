package unnamed;

/**
 * An adapter that can be told to redraw all its rows, as WeakHandler does on each message.
 */
interface ReloadableAdapter {
    void notifyDataSetChanged();
}
