package unnamed;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a loaded item into the cover it was loaded for.
 */
public final class CoverTransformers {
    private CoverTransformers() {
    }

    /**
     * Keeps only the answer for this cover's id and makes it a cover with the server's title;
     * an answer for another item is dropped.
     */
    public static Observable.Transformer<JSONObject, Cover> forCover(final Cover cover) {
        return new Observable.Transformer<JSONObject, Cover>() {
            @Override
            public Observable<Cover> call(Observable<JSONObject> loaded) {
                return loaded.filter(new Func1<JSONObject, Boolean>() {
                    @Override
                    public Boolean call(JSONObject item) {
                        return cover.id().equals(item.optString("ID"));
                    }
                }).map(new Func1<JSONObject, Cover>() {
                    @Override
                    public Cover call(JSONObject item) {
                        return new Cover(cover.id(), item.optString("TITLE", cover.getTitle()));
                    }
                });
            }
        };
    }
}
