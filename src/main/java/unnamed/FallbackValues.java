package unnamed;

/**
 * What a stream gives in place of a failure ({@link ObservableCreator#wrap(FallbackValues)}).
 */
public enum FallbackValues {
    /** Nothing: the failure ends the stream quietly (it is reported). */
    DEFAULT
}
