package app.core;

public interface ValueTransform<V> {
  V apply(z01 jr, float scale);
}
