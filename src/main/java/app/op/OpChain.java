package app.op;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Ordered pipeline in which each operator receives the previous operator's output.
 */
public class OpChain<T>
{
  public final List<Operator<T>> operators;
  public final Map<String, List<Integer>> operatorIndices;
  
  public OpChain(Builder<T> paramBuilder)
  {
    operators = paramBuilder.operators;
    // Only the outer index map is read-only. The operator list and the index lists are the
    // builder's own objects, not copies.
    operatorIndices = Collections.unmodifiableMap(paramBuilder.operatorIndices);
  }
  
  /**
   * An empty chain returns the input unchanged.
   */
  public T apply(T image)
  {
    Iterator<Operator<T>> localIterator = operators.iterator();
    while (localIterator.hasNext()) {
      image = localIterator.next().apply(image);
    }
    return image;
  }
  
  public static class Builder<T>
  {
    public final List<Operator<T>> operators = new ArrayList();
    // Operator class name -> positions of its instances in the chain
    public final Map<String, List<Integer>> operatorIndices = new HashMap();
    
    public Builder<T> add(Operator<T> paramOperator)
    {
      java.util.Objects.requireNonNull(paramOperator, "Adding null Op is illegal.");
      operators.add(paramOperator);
      String str = paramOperator.getClass().getName();
      if (!operatorIndices.containsKey(str)) {
        operatorIndices.put(str, new ArrayList());
      }
      ((List)operatorIndices.get(str)).add(Integer.valueOf(operators.size() - 1));
      return this;
    }
  }
}
