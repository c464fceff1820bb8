/*
 * A single-step transformation that maps a value of type T to a result of the same type.
 */
package app.op;

public interface Operator<T>
{
  T apply(T object);
}
