/*
 * Maps each part of the user data to named entries in a PreferenceStore2 and back. observeUserData
 * builds seven sources; each source's call fills a new object for one part from the store and
 * emits it with a single onNext. A seven-way combiner then zips the sources into one
 * UserDataBundle. Each save method writes the fields of one part to the keys that part's source
 * reads.
 */
package unnamed;

public final class UserDataStoreImpl implements UserDataStore {

    /**
     * Package-private and not final; the sources and save methods read this field when they run,
     * not when observeUserData is called.
     */
    PreferenceStore2 store;

    public UserDataStoreImpl(PreferenceStore2 store) {
        this.store = store;
    }

    @Override
    public final Observable2<UserDataBundle> observeUserData() {
        // Defaults passed to store.get for options: empty sessionId and deviceId, version -1 and
        // false for the three flags.
        Observable2<StoredOptions> optionsSource
                = Observable2.create(new OnSubscribe<StoredOptions>() {
            @Override
            public final void call(Emitter<StoredOptions> emitter) {
                StoredOptions options = new StoredOptions();
                options.sessionId = store.get("bc391985", "");
                options.version = store.getInt("dc3829ca", -1);
                options.autoPlay = store.get("fea1dad2", false);
                options.debug = store.get("30EB1D24", false);
                options.explicit = store.get("640d7ef2", false);
                options.deviceId = store.get("dezvnufzfgfh", "");
                emitter.onNext(options);
            }
        });
        Observable2<MediaAttachment> profileSource
                = Observable2.create(new OnSubscribe<MediaAttachment>() {
            @Override
            public final void call(Emitter<MediaAttachment> emitter) {
                // Profile strings default to null, the two flags to false and maxWidth to 0.
                MediaAttachment profile = new MediaAttachment();
                profile.url = store.get("bc391986", null);
                profile.title = store.get("bc391987", null);
                profile.altText = store.get("bc391988", null);
                profile.autoplay = store.get("bc391991", false);
                profile.muted = store.get("bc391989", false);
                profile.maxWidth = store.getInt("bc391990", 0);
                emitter.onNext(profile);
            }
        });
        Observable2<UserProfile> accountInfoSource
                = Observable2.create(new OnSubscribe<UserProfile>() {
            @Override
            public final void call(Emitter<UserProfile> emitter) {
                UserProfile accountInfo = new UserProfile();
                accountInfo.name = store.get("dd6cdfd4", null);
                accountInfo.location = store.get("b492ab85", null);
                // Reads the string array that saveAccountInfo writes in first, second, third
                // order.
                accountInfo.settings = AccessTokens.fromArray(store.get("b6baee82"));
                accountInfo.url = store.get("1AEBF873", null);
                emitter.onNext(accountInfo);
            }
        });
        Observable2<ImageAttachment> sessionDataSource =
                Observable2.create(new OnSubscribe<ImageAttachment>() {
            @Override
            public final void call(Emitter<ImageAttachment> emitter) {
                ImageAttachment sessionData = new ImageAttachment();
                // A null or unparsable stored text leaves image null, through
                // JsonUtils.parseJsonObject.
                sessionData.image = JsonUtils.parseJsonObject(store.get("E2BE93BE", null));
                sessionData.imageUrl = store.get("ac4b0484", "");
                emitter.onNext(sessionData);
            }
        });
        Observable2<DateRange> credentialsSource
                = Observable2.create(new OnSubscribe<DateRange>() {
            @Override
            public final void call(Emitter<DateRange> emitter) {
                DateRange credentials = new DateRange();
                // Both dates go through UserSession.parse; saveCredentials writes them with
                // UserSession.format.
                credentials.endDate = UserSession.parse(store.get("91c7f993", null));
                credentials.startDate = UserSession.parse(store.get("fjaepo468", null));
                credentials.label = store.get("640d7ef3", null);
                // id falls back to "1" rather than null.
                credentials.id = store.get("06F57689", "1");
                emitter.onNext(credentials);
            }
        });
        Observable2<PreferencesData> preferencesSource
                = Observable2.create(new OnSubscribe<PreferencesData>() {
            @Override
            public final void call(Emitter<PreferencesData> emitter) {
                PreferencesData preferences = new PreferencesData();
                // Every preference string defaults to null and notificationsEnabled to false.
                preferences.theme = store.get("0527c943", null);
                preferences.notificationsEnabled = store.get("0ca7c943", false);
                preferences.locale = store.get("15d11067", null);
                preferences.skin = store.get("36B128F0", null);
                preferences.currency = store.get("3B5D79B8", null);
                preferences.audioQuality = store.get("02cgc931", null);
                preferences.downloadQuality = store.get("12ezc939", null);
                preferences.lyricsMode = store.get("02drc937", null);
                preferences.equalizer = store.get("12egc936", null);
                preferences.shuffleMode = store.get("06tgc948", null);
                preferences.repeatMode = store.get("09egr922", null);
                emitter.onNext(preferences);
            }
        });
        Observable2<NoFreemiumData> networkConfigSource
                = Observable2.create(new OnSubscribe<NoFreemiumData>() {
            @Override
            public final void call(Emitter<NoFreemiumData> emitter) {
                NoFreemiumData networkConfig = new NoFreemiumData();
                networkConfig.url = store.get("df8d32a3", null);
                // status defaults to -1; the text fields default to empty strings and url to null.
                networkConfig.status = store.getInt("7dd779f3", -1);
                networkConfig.signUpText = store.get("18e18a80", "");
                networkConfig.waitText = store.get("4f668916", "");
                networkConfig.connectingText = store.get("e68209f5", "");
                networkConfig.paymentUrl = store.get("ac6c1e02", "");
                emitter.onNext(networkConfig);
            }
        });
        // Takes the parts in source order, options, profile, account info, session data,
        // credentials, preferences, network config, but passes them to UserDataBundle as options,
        // account info, session data, network config, credentials, preferences, profile.
        Combiner7<StoredOptions, MediaAttachment, UserProfile,
                ImageAttachment, DateRange, PreferencesData, NoFreemiumData, UserDataBundle>
                combiner = new Combiner7<StoredOptions, MediaAttachment, UserProfile,
                ImageAttachment, DateRange, PreferencesData, NoFreemiumData, UserDataBundle>() {
            @Override
            public final UserDataBundle combine(StoredOptions value1,
                                                MediaAttachment value2,
                                                UserProfile value3,
                                                ImageAttachment value4,
                                                DateRange value5,
                                                PreferencesData value6,
                                                NoFreemiumData value7) {
                return new UserDataBundle(value1, value3, value4,
                        value7, value5, value6, value2);
            }
        };
        ObjectChecks.requireNonNull(optionsSource, "source1 is null");
        ObjectChecks.requireNonNull(profileSource, "source2 is null");
        ObjectChecks.requireNonNull(accountInfoSource, "source3 is null");
        ObjectChecks.requireNonNull(sessionDataSource, "source4 is null");
        ObjectChecks.requireNonNull(credentialsSource, "source5 is null");
        ObjectChecks.requireNonNull(preferencesSource, "source6 is null");
        ObjectChecks.requireNonNull(networkConfigSource, "source7 is null");
        // The array-based zipper hands array element i to the combiner's parameter i, so the
        // sources array below must follow that same order; a swapped entry would feed a part to
        // the wrong parameter.
        ArrayFunction zipper = FunctionAdapters.toArrayFunction(combiner);
        ObservableSource2[] sources = new ObservableSource2[7];
        sources[0] = optionsSource;
        sources[1] = profileSource;
        sources[2] = accountInfoSource;
        sources[3] = sessionDataSource;
        sources[4] = credentialsSource;
        sources[5] = preferencesSource;
        sources[6] = networkConfigSource;
        ObjectChecks.requireNonNull(zipper, "zipper is null");
        ObjectChecks.requireNonNull(sources, "sources is null");
        return AssemblyHooks.onAssembly(new ZipObservable(sources, zipper));
    }

    @Override
    public final void saveOptions(StoredOptions options) {
        store.put("dc3829ca", String.valueOf(options.version));
        store.put("fea1dad2", String.valueOf(options.autoPlay));
        store.put("640d7ef2", String.valueOf(options.explicit));
        store.put("30EB1D24", options.debug);
        store.put("bc391985", options.sessionId);
        store.put("dezvnufzfgfh", options.deviceId);
    }

    @Override
    public final void saveAccountInfo(UserProfile userProfile) {
        store.put("dd6cdfd4", userProfile.name);
        store.put("b492ab85", userProfile.location);
        store.put("1AEBF873", userProfile.url);
        AccessTokens settings = userProfile.settings;
        store.put("b6baee82", new String[]{settings.first, settings.second, settings.third});
    }

    @Override
    public final void saveSessionData(ImageAttachment sessionData) {
        store.put("ac4b0484", sessionData.imageUrl);
        if (sessionData.image == null) {
            store.remove("E2BE93BE");
        }
    }

    @Override
    public final void saveProfile(MediaAttachment profile) {
        store.put("bc391986", profile.url);
        store.put("bc391987", profile.title);
        store.put("bc391988", profile.altText);
        store.put("bc391989", profile.muted);
        store.put("bc391991", profile.autoplay);
        store.putInt("bc391990", profile.maxWidth);
        store.apply();
    }

    @Override
    public final void saveNetworkConfig(NoFreemiumData networkConfig) {
        store.put("df8d32a3", networkConfig.url);
        store.putInt("7dd779f3", networkConfig.status);
        store.put("18e18a80", networkConfig.signUpText);
        store.put("4f668916", networkConfig.waitText);
        store.put("e68209f5", networkConfig.connectingText);
        store.put("ac6c1e02", networkConfig.paymentUrl);
    }

    @Override
    public final void saveCredentials(DateRange credentials) {
        store.put("640d7ef3", credentials.label);
        store.put("06F57689", credentials.id);
        store.put("91c7f993", UserSession.format(credentials.endDate));
        store.put("fjaepo468", UserSession.format(credentials.startDate));
    }

    @Override
    public final void savePreferences(PreferencesData preferences) {
        store.put("0527c943", preferences.theme);
        store.put("0ca7c943", preferences.notificationsEnabled);
        store.put("15d11067", preferences.locale);
        store.put("3B5D79B8", preferences.currency);
        store.put("02cgc931", preferences.audioQuality);
        store.put("12ezc939", preferences.downloadQuality);
        store.put("02drc937", preferences.lyricsMode);
        store.put("12egc936", preferences.equalizer);
        store.put("06tgc948", preferences.shuffleMode);
        store.put("09egr922", preferences.repeatMode);
        store.put("36B128F0", preferences.skin);
    }

}
