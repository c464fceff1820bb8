/*
 * Runs an ordered sequence of operators, feeding each one's output into the next. Builder collects
 * the operators and records, for each operator class name, the positions where its instances were
 * added. OpChain takes both from the builder when it is constructed.
 */
package app.op;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OpChain<T>
{
  public final List<Operator<T>> operators;
  public final Map<String, List<Integer>> operatorIndices;
  
  public OpChain(Builder<T> builder)
  {
    operators = builder.operators;
    // The index map is wrapped read-only, but the list is the builder's own, so operators added to
    // the builder later also run in apply.
    operatorIndices = Collections.unmodifiableMap(builder.operatorIndices);
  }
  
  public T apply(T image)
  {
    // With no operators the input is returned unchanged.
    Iterator<Operator<T>> iterator = operators.iterator();
    while (iterator.hasNext()) {
      image = iterator.next().apply(image);
    }
    return image;
  }
  
  public static class Builder<T>
  {
    public final List<Operator<T>> operators = new ArrayList<>();
    // Operator class name -> positions of its instances in the chain
    public final Map<String, List<Integer>> operatorIndices = new HashMap<>();
    
    public Builder<T> add(Operator<T> operator)
    {
      java.util.Objects.requireNonNull(operator, "Adding null Op is illegal.");
      operators.add(operator);
      String name = operator.getClass().getName();
      if (!operatorIndices.containsKey(name)) {
        operatorIndices.put(name, new ArrayList<>());
      }
      // The new operator's index is size minus one; adding A, B, A gives {A=[0, 2], B=[1]}.
      operatorIndices.get(name).add(operators.size() - 1);
      return this;
    }
  }
}
