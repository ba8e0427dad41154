/*
 * An abstract Query subtype with no members of its own, which InsertTask extends.
 */
package unnamed;

abstract class AbstractQueryTask<T> extends Query<T>
{
}
