/*
 * Maps URI query keys to DeepLinkRunner callbacks that write parsed values onto a DeepLink.
 * Boolean keys such as showLyrics or download each set one bit through FlagHandler, while the
 * other keys copy or parse their string into a field. Both tables are filled once in the static
 * initializer. Callers look up a key with getFlagHandler or getParamHandler and get null for an
 * unknown key. The flag table holds only autoplay, while the param table holds every key, autoplay
 * included.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

final class DeepLinkHandlers {

    private static final DeepLinkRunner showLyricsFlag;
    private static final DeepLinkRunner autoplayFlag;
    private static final DeepLinkRunner downloadFlag;
    private static final DeepLinkRunner fromWidgetFlag;
    private static final DeepLinkRunner alarmModeFlag;

    private static final DeepLinkRunner startIdParam;
    private static final DeepLinkRunner startIndexParam;
    private static final DeepLinkRunner referrerParam;
    private static final DeepLinkRunner subPageParam;
    private static final DeepLinkRunner urlParam;

    private static final Map<String, DeepLinkRunner> flagMap;
    private static final Map<String, DeepLinkRunner> paramMap;

    static {
        // The bit values are distinct powers of two, so several flags can share one int without
        // clashing; showLyrics plus download gives 1 | 4 = 5.
        showLyricsFlag = createFlagHandler(1);
        autoplayFlag = createFlagHandler(2);
        downloadFlag = createFlagHandler(4);
        fromWidgetFlag = createFlagHandler(8);
        alarmModeFlag = createFlagHandler(16);
        startIdParam = new DeepLinkRunner(
                new DeepLinkRunner.Callback() {
                    public final void handle(@NonNull DeepLink deepLink, @NonNull String value) {
                        deepLink.startId = value;
                    }
                }
        );
        startIndexParam = new DeepLinkRunner(
                new DeepLinkRunner.Callback() {
                    public final void handle(@NonNull DeepLink deepLink, @NonNull String value) {
                        // -1 is stored first, so a value that fails to parse leaves -1 rather than
                        // an earlier index. A parsed negative number is clamped to 0, so "-3"
                        // gives 0 and "7" gives 7.
                        deepLink.startIndex = -1;
                        try {
                            deepLink.startIndex = Math.max(0, Integer.valueOf(value));
                        } catch (NumberFormatException ex) {
                            Log2.error();
                        }
                    }
                }
        );
        referrerParam = new DeepLinkRunner(
                new DeepLinkRunner.Callback() {
                    public final void handle(@NonNull DeepLink deepLink, @NonNull String value) {
                        deepLink.referrer = value;
                    }
                }
        );
        subPageParam = new DeepLinkRunner(
                new DeepLinkRunner.Callback() {
                    public final void handle(@NonNull DeepLink deepLink, @NonNull String value) {
                        deepLink.subPage = value;
                    }
                }
        );
        urlParam = new DeepLinkRunner(
                new DeepLinkRunner.Callback() {
                    public final void handle(@NonNull DeepLink deepLink, @NonNull String value) {
                        deepLink.tag = value;
                    }
                }
        );
        // Double-brace initialisation creates an anonymous HashMap subclass and fills it as it is
        // constructed.
        flagMap = new HashMap<String, DeepLinkRunner>() {
            {
                put("autoplay", DeepLinkHandlers.autoplayFlag);
            }
        };
        paramMap = new HashMap<String, DeepLinkRunner>() {
            {
                put("showLyrics", DeepLinkHandlers.showLyricsFlag);
                put("autoplay", DeepLinkHandlers.autoplayFlag);
                put("download", DeepLinkHandlers.downloadFlag);
                put("from_widget", DeepLinkHandlers.fromWidgetFlag);
                put("alarm_mode", DeepLinkHandlers.alarmModeFlag);
                put("start_id", DeepLinkHandlers.startIdParam);
                // start_id and sng_id share one runner, so either key sets startId; when both are
                // applied, the later one overwrites the earlier.
                put("sng_id", DeepLinkHandlers.startIdParam);
                put("start_index", DeepLinkHandlers.startIndexParam);
                put("referrer", DeepLinkHandlers.referrerParam);
                put("sub_page", DeepLinkHandlers.subPageParam);
                put("url", DeepLinkHandlers.urlParam);
            }
        };
    }

    @NonNull
    private static DeepLinkRunner createFlagHandler(int flag) {
        return new DeepLinkRunner(new FlagHandler(flag));
    }

    @Nullable
    static DeepLinkRunner getFlagHandler(@NonNull String key) {
        return lookupHandler(flagMap, key);
    }

    @Nullable
    private static DeepLinkRunner lookupHandler(@NonNull Map<String, DeepLinkRunner> map, @NonNull String key) {
        return map.get(key);
    }

    @Nullable
    static DeepLinkRunner getParamHandler(@NonNull String key) {
        return lookupHandler(paramMap, key);
    }

    static final class FlagHandler implements DeepLinkRunner.Callback {
        private final int flag;

        FlagHandler(int flagValue) {
            flag = flagValue;
        }

        /**
         * Only text that Boolean.parseBoolean reads as true, meaning "true" in any case, sets the
         * bit. "false", "1" or any other text leaves the flags as they were, and this handler
         * never clears a bit.
         */
        public final void handle(@NonNull DeepLink deepLink, @NonNull String value) {
            if (Boolean.parseBoolean(value)) {
                deepLink.addFlag(flag);
            }
        }
    }

}
