/*
 * Static helpers that turn a primitive Int or Boolean into a boxed object.
 */
package app.core

public object BoxingUtils {
   
   @JvmStatic
   public fun boxInt(i: Int): java.lang.Integer {
      // The constructor makes a new Integer on each call rather than reusing a cached instance.
      return java.lang.Integer(i)
   }
   
   @JvmStatic
   public fun boxBoolean(z: Boolean): Boolean? {
      return z
   }
}
