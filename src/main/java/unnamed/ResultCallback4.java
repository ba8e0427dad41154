/*
 * A callback whose onError and onSuccess do nothing by default, so subclasses override only what
 * they need.
 */
package unnamed;

public abstract class ResultCallback4<T>
{

    public ResultCallback4()
    {
    }

    public void onError(int i, String s)
    {
    }

    public void onSuccess(T obj)
    {
    }
}
