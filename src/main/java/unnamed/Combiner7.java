package unnamed;

/**
 * Combines one value of each of seven sources into one result.
 */
public interface Combiner7<T1, T2, T3, T4, T5, T6, T7, R> {
    R combine(T1 value1, T2 value2, T3 value3, T4 value4, T5 value5, T6 value6, T7 value7);
}
