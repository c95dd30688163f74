/*
 * A marker type for a nine-parameter function returning R. It declares no members.
 */
package app.core

public interface NineParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : ResultType<R> {
   
}
